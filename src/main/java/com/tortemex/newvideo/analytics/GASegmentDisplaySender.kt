/*
 * Logs fs_segment_view with fs_type preset to "segment".
 */
package com.tortemex.newvideo.analytics

class GASegmentDisplaySender : FirBaseAnalyticsSender() {

    init {
        addFsType("segment")
    }

    override fun addFsID(value: String): FirBaseAnalyticsSender {
        super.addFsID(value)
        return addFsTitle("第" + value + "项")
    }

    /**
     * Stores the number as text and builds the title around it. For example, 3 gives fs_id "3" and
     * fs_title "第3项".
     */
    fun addFsID(value: Int): FirBaseAnalyticsSender {
        super.addFsID(value.toString())
        return addFsTitle("第" + value + "项")
    }

    override fun getLogEvent(): String {
        return "fs_segment_view"
    }
}
