/*
 * Sends whatever event name is passed to the constructor, usually one of the read constants below,
 * and can add a reading progress value.
 */
package com.elnonor.firebase

class GAReadAnalyticsSender(private val eventId: String) : FirBaseAnalyticsSender() {
    override fun getLogEvent(): String {
        return eventId
    }

    companion object {
        //文章屏幕显示
        const val ARTICLE_SCREEN_VIEW = "fs_screen_view"
        //开始阅读
        const val READ_START = "fs_read_start"
        //阅读进度  进度
        const val READ_PROGRESS = "fs_read_progress"
        //阅读结束
        const val READ_COMPLETE = "fs_read_complete"
    }

    /**
     * Stored as a Double under fs_progress. It returns the subclass type, but base add* methods
     * return the parent type, so call this before them in a chain.
     */
    fun addReadProgress(progress: Double):GAReadAnalyticsSender {
        bundle.getBundle().putDouble("fs_progress", progress)
        return this
    }
}
