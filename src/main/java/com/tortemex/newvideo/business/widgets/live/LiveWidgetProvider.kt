/*
 * Turns the system's live-widget lifecycle callbacks into background work. Adding or updating a
 * widget queues a one-time LiveWidgetUpdateWorker run. The first instance also starts the hourly
 * unique job, and removing the last instance cancels it. The worker later calls updateWidget with
 * the fetched list, which paints the same content onto every placed instance.
 */
package com.tortemex.newvideo.business.widgets.live

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.util.Log

import androidx.work.WorkManager

import com.elnonor.core.bean.LiveInfo

class LiveWidgetProvider : AppWidgetProvider() {

    override fun onUpdate(context: Context, manager: AppWidgetManager, ids: IntArray) {
        super.onUpdate(context, manager, ids)
        Log.i("小组件", "${javaClass.simpleName} onUpdate：")
        LiveWidgetUpdateWorker.oneTimeWork(context)
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        Log.i("小组件", "${javaClass.simpleName} onEnabled：")
        LiveWidgetUpdateWorker.oneTimeWork(context)
        LiveWidgetUpdateWorker.startLoopTask(context)
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        Log.i("小组件", "${javaClass.simpleName} onDisabled：")
        // This name must match the unique name used in startLoopTask, or the hourly job keeps
        // running after the last widget is gone.
        WorkManager.getInstance(context.applicationContext).cancelUniqueWork("LiveUpdateWorker")
    }

    companion object {
        fun updateWidget(context: Context, data: List<LiveInfo>?) {
            // A null or empty fetch returns early, so widgets keep their previous content instead
            // of being blanked.
            if (data.isNullOrEmpty()) return
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val appWidgetIdArray = appWidgetManager.getAppWidgetIds(
                ComponentName(
                    context,
                    LiveWidgetProvider::class.java
                )
            )
            if (appWidgetIdArray == null || appWidgetIdArray.isEmpty()) return
            //更新所有appWidget
            for (appWidgetId in appWidgetIdArray) {
                val remoteView =
                    LiveWidgetRemoteView().buildRemoteViews(context, data)
                Log.i(
                    "小组件",
                    "LiveWidgetRemoteView update -->$appWidgetId"
                )
                appWidgetManager.updateAppWidget(appWidgetId, remoteView)
            }
        }
    }

}
