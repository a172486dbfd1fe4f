/*
 * Reports resource button actions under an event name given at construction; the companion
 * constants name the like, share, favor, watch-later, download, follow and comment events.
 */
package com.elnonor.firebase

/**
 * Google Analytics 上报
 * */
class GAButtonResourceClickSender(private val event: String) : FirBaseAnalyticsSender() {
    companion object {
        const val LIKE_BUTTON_EVENT_ID = "fs_praise"
        const val SHARE_BUTTON_EVENT_ID = "fs_share"
        const val COLLECTION_BUTTON_ID = "fs_favor"
        const val ADD_WATCH_LATER = "fs_add_watchlater"
        const val REMOVE_WATCH_LATER = "fs_remove_watchlater"
        const val DOWNLOAD_BUTTON_EVENT_ID = "fs_download"
        const val FOLLOW_BUTTON_EVENT_ID = "fs_follow"
        const val COMMENT_BUTTON_EVENT_ID = "fs_comment"
    }

    /**
     * Returns the constructor value unchanged, so any string passed in becomes the event.
     */
    override fun getLogEvent() = event
}
