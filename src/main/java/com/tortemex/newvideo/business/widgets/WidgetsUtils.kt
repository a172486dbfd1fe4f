/*
 * Fans one refresh request out to the three widget groups, passing the same context to the news,
 * live and video helpers' checkAndUpdateWidgets in that order.
 */
package com.tortemex.newvideo.business.widgets

import android.content.Context

import com.tortemex.newvideo.business.widgets.live.LiveWidgetsUtils
import com.tortemex.newvideo.business.widgets.news.NewsWidgetsUtils
import com.tortemex.newvideo.business.widgets.video.VideoWidgetsUtils

object WidgetsUtils {
    fun checkAndUpdateWidgets(context: Context) {
        NewsWidgetsUtils.checkAndUpdateWidgets(context)
        LiveWidgetsUtils.checkAndUpdateWidgets(context)
        VideoWidgetsUtils.checkAndUpdateWidgets(context)
    }
}
