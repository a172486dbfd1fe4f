/*
 * Refreshes each placed small video widget with a view built from the given data, and returns
 * without changes when the data is null or empty or no instance is placed.
 */
package com.tortemex.newvideo.business.widgets.video.small

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.util.Log
import com.elnonor.core.bean.BaseInfo
import com.tortemex.newvideo.business.widgets.video.VideoBaseProvider

class VideoSmallWidgetProvider : VideoBaseProvider() {

    companion object {

        fun updateSmallWidget(context: Context, data: List<BaseInfo>?) {
            if (data.isNullOrEmpty()) {
                return
            }

            val manager = AppWidgetManager.getInstance(context)
            val appWidgetIds = manager.getAppWidgetIds(
                ComponentName(
                    context,
                    VideoSmallWidgetProvider::class.java
                )
            )

            if (appWidgetIds == null || appWidgetIds.isEmpty()) {
                return
            }
            for (appWidgetId in appWidgetIds) {
                // Each instance gets its own build, so each may show a different randomly picked
                // item; the empty-data check above is also what keeps the builder's random() from
                // throwing.
                val remoteViews = VideoSmallRemoteView().buildRemoteViews(context, data)
                manager.updateAppWidget(appWidgetId, remoteViews)
                Log.i("小组件", "NewsSmallWidgetProvider update -->$appWidgetId")
            }
        }
    }
}
