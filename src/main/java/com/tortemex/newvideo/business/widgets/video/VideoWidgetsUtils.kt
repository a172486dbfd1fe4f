/*
 * Connects the video worker to the placed video widgets. checkAndUpdateWidgets schedules a fetch
 * only when a small or middle video widget is placed. updateAllWidgets hands the rows to both
 * providers.
 */
package com.tortemex.newvideo.business.widgets.video

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import com.elnonor.core.bean.BaseInfo
import com.tortemex.newvideo.business.widgets.video.middle.VideoMiddleWidgetProvider
import com.tortemex.newvideo.business.widgets.video.small.VideoSmallWidgetProvider

object VideoWidgetsUtils {

    fun checkAndUpdateWidgets(context: Context) {
        val manager = AppWidgetManager.getInstance(context)
        val placed = manager.getAppWidgetIds(ComponentName(context, VideoSmallWidgetProvider::class.java)).size +
                manager.getAppWidgetIds(ComponentName(context, VideoMiddleWidgetProvider::class.java)).size
        // A refresh is scheduled only when at least one video widget is placed.
        if (placed > 0) {
            VideoWidgetUpdateWorker.oneTimeWork(context)
        }
    }

    fun updateAllWidgets(context: Context, data: List<BaseInfo>?) {
        // A null list is passed on unchanged, and the small widgets are updated before the middle
        // ones.
        VideoSmallWidgetProvider.updateSmallWidget(context, data)
        VideoMiddleWidgetProvider.updateMiddleWidget(context, data)
    }
}
