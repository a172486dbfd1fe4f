package com.tortemex.newvideo.business.widgets.news

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.util.Log

/**
 * Shared by the small and middle news widgets: NewsWidgetUpdateWorker fetches the latest news
 * once and hands it to every placed news widget.
 */
open class NewsBaseProvider : AppWidgetProvider() {

    override fun onUpdate(context: Context, manager: AppWidgetManager, ids: IntArray) {
        super.onUpdate(context, manager, ids)
        Log.i("小组件", "${javaClass.simpleName} onUpdate：")
        NewsWidgetUpdateWorker.oneTimeWork(context)
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        Log.i("小组件", "${javaClass.simpleName} onEnabled：")
        NewsWidgetUpdateWorker.oneTimeWork(context)
        NewsWidgetUpdateWorker.startLoopTask(context)
    }
}
