/*
 * Pushes a freshly built middle-size video layout to each placed instance of this widget, and does
 * nothing when the data is null or empty or when no instance is placed.
 */
package com.tortemex.newvideo.business.widgets.video.middle

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.util.Log
import com.elnonor.core.bean.BaseInfo
import com.tortemex.newvideo.business.widgets.video.VideoBaseProvider

class VideoMiddleWidgetProvider : VideoBaseProvider() {

    companion object {

        fun updateMiddleWidget(context: Context, data: List<BaseInfo>?) {
            if (data.isNullOrEmpty()) return
            val manager = AppWidgetManager.getInstance(context)
            val appWidgetIds = manager.getAppWidgetIds(ComponentName(context, VideoMiddleWidgetProvider::class.java))
            if (appWidgetIds == null || appWidgetIds.isEmpty()) return
            for (appWidgetId in appWidgetIds) {
                // A new RemoteViews is built inside the loop for each id, so the builder's shuffle
                // runs again per instance and two placed widgets may show different items.
                val remoteViews = VideoMiddleWidgetRemoteView().buildRemoteViews(context, data)
                Log.i("小组件", "NewsMiddleWidgetRemoteView update -->$appWidgetId")
                manager.updateAppWidget(appWidgetId, remoteViews)
            }
        }
    }
}
