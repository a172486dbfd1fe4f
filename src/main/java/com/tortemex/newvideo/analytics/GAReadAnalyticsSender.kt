/*
 * Logs a reading event under the event id given at construction, usually one of the companion's
 * constants.
 */
package com.tortemex.newvideo.analytics

class GAReadAnalyticsSender(private val eventId: String) : FirBaseAnalyticsSender() {

    companion object {
        const val READ_PROGRESS = "fs_read_progress"
        const val READ_START = "fs_read_start"
        const val READ_COMPLETE = "fs_read_complete"
        const val ARTICLE_SCREEN_VIEW = "fs_screen_view"
    }

    /**
     * Returns GAReadAnalyticsSender rather than the base type, so a chain can keep calling this
     * method.
     */
    fun addReadProgress(progress:Double): GAReadAnalyticsSender {
        bundle.putDouble("fs_progress",progress)
        return this
    }

    override fun getLogEvent(): String = eventId
}
