/*
 * Connects the news worker to the placed widgets. checkAndUpdateWidgets asks for a fresh fetch
 * only when a small or middle news widget exists. updateAllWidgets pushes a fetched list to each
 * placed instance of both sizes.
 */
package com.tortemex.newvideo.business.widgets.news

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.util.Log
import com.elnonor.core.bean.BaseInfo

object NewsWidgetsUtils {

    fun checkAndUpdateWidgets(context: Context) {
        val manager = AppWidgetManager.getInstance(context)
        // Small and middle instances are counted together: for example, 0 small plus 1 middle
        // gives 1, which schedules a fetch.
        val placed = manager.getAppWidgetIds(ComponentName(context, NewsSmallWidgetProvider::class.java)).size +
                manager.getAppWidgetIds(ComponentName(context, NewsMiddleWidgetProvider::class.java)).size
        // A refresh is scheduled only when at least one news widget is placed.
        if (placed > 0) {
            NewsWidgetUpdateWorker.oneTimeWork(context)
        }
    }

    /**
     * Every placed instance gets the same list, with a new RemoteViews built for each id.
     */
    fun updateAllWidgets(context: Context, data: List<BaseInfo>) {
        val manager = AppWidgetManager.getInstance(context)
        for (id in manager.getAppWidgetIds(ComponentName(context, NewsSmallWidgetProvider::class.java))) {
            Log.i("小组件", "NewsSmallWidgetRemoteView update -->$id")
            // An empty list still updates each instance, using the bare layout that
            // buildRemoteViews returns for it.
            manager.updateAppWidget(id, NewsSmallWidgetRemoteView().buildRemoteViews(context, data))
        }
        for (id in manager.getAppWidgetIds(ComponentName(context, NewsMiddleWidgetProvider::class.java))) {
            Log.i("小组件", "NewsMiddleWidgetRemoteView update -->$id")
            manager.updateAppWidget(id, NewsMiddleWidgetRemoteView().buildRemoteViews(context, data))
        }
    }
}
