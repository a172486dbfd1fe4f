package com.tortemex.newvideo.business.widgets.video

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.util.Log

/**
 * Shared by the small and middle video widgets: both show the same module, fetched by
 * VideoWidgetUpdateWorker, which then hands the rows to every placed video widget.
 */
open class VideoBaseProvider : AppWidgetProvider() {

    override fun onUpdate(context: Context, manager: AppWidgetManager, ids: IntArray) {
        super.onUpdate(context, manager, ids)
        Log.i("小组件", "${javaClass.simpleName} onUpdate：")
        VideoWidgetUpdateWorker.oneTimeWork(context)
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        Log.i("小组件", "${javaClass.simpleName} onEnabled：")
        VideoWidgetUpdateWorker.oneTimeWork(context)
        VideoWidgetUpdateWorker.startLoopTask(context)
    }
}
