/*
 * Logs fs_object_click with fs_type preset to "button". Each id is also copied into fs_title, cut
 * to 20 characters.
 */
package com.tortemex.newvideo.analytics

class GAButtonClickSender : FirBaseAnalyticsSender() {

    init {
        addFsType("button")
    }

    override fun addFsID(value: String): FirBaseAnalyticsSender {
        addFsTitle(value)
        return super.addFsID(value)
    }

    override fun getLogEvent(): String {
        return "fs_object_click"
    }


}
