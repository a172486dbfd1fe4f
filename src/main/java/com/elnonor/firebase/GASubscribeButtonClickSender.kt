/*
 * Sends fs_follow. Its addFsID puts fs_id straight into the Bundle and ignores empty ids.
 */
package com.elnonor.firebase

class GASubscribeButtonClickSender : GAButtonClickSender() {
    override fun getLogEvent(): String {
        return "fs_follow"
    }

    /**
     * This does not call the parent addFsID, so any extra fields that the parent adds are not
     * written here.
     */
    override fun addFsID(value: String): FirBaseAnalyticsSender {
        if (value.isNotEmpty()) {
            bundle.getBundle().putString(Params_fsId, value)
        }
        return this
    }
}
