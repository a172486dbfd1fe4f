/*
 * Queues a one-time live widget refresh only when at least one live widget is placed, so no fetch
 * happens when none exist.
 */
package com.tortemex.newvideo.business.widgets.live

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context

object LiveWidgetsUtils {

    fun checkAndUpdateWidgets(context: Context) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val componentName = ComponentName(context, LiveWidgetProvider::class.java)
        val appWidgetIdArray = appWidgetManager.getAppWidgetIds(componentName)
        if (appWidgetIdArray.isNotEmpty()) {
            LiveWidgetUpdateWorker.oneTimeWork(context)
        }
    }
}
