/*
 * Logs a button action under the event name passed to the constructor, such as one of the
 * companion's names like fs_favor or fs_share. The name is fixed for the life of the instance, and
 * all parameters come from the base setters.
 */
package com.tortemex.newvideo.analytics

class GAButtonResourceClickSender(event:String) : FirBaseAnalyticsSender() {

    private val event: String

    companion object {
        const val COLLECTION_BUTTON_ID = "fs_favor"
        const val COMMENT_BUTTON_EVENT_ID = "fs_comment"
        const val ADD_WATCH_LATER = "fs_add_watchlater"
        const val REMOVE_WATCH_LATER = "fs_remove_watchlater"
        const val SHARE_BUTTON_EVENT_ID = "fs_share"
        const val LIKE_BUTTON_EVENT_ID = "fs_praise"
        const val DOWNLOAD_BUTTON_EVENT_ID = "fs_download"
    }

    init {
        this.event = event
    }

    override fun getLogEvent(): String {
        return event
    }
}
