/*
 * Refreshes the news widgets in the background. It fetches the first page of the "latest" category
 * and keeps at most four items. Eligible article covers are cached to local files through Glide,
 * then the list is handed to NewsWidgetsUtils.updateAllWidgets. The companion schedules the worker
 * either as a unique 30-minute periodic job or as a single run. A shared AtomicBoolean lets only
 * one doWork run at a time in the process.
 */
package com.tortemex.newvideo.business.widgets.news

import android.content.Context
import android.util.Log

import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.bumptech.glide.Glide
import com.elnonor.core.bean.BaseInfo
import com.elnonor.utils.ImageUrlUtils
import com.tortemex.newvideo.business.home.api.HomeApi
import com.tortemex.newvideo.constant.DataInterface
import com.tortemex.newvideo.serverapi.ServerV2

import java.util.ArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min

class NewsWidgetUpdateWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    companion object {
        private val isRunning = AtomicBoolean(false)

        fun startLoopTask(context: Context) {
            val request = PeriodicWorkRequest.Builder(NewsWidgetUpdateWorker::class.java, 30, TimeUnit.MINUTES).build()
            // The UPDATE policy replaces an existing job under the same name instead of adding a
            // second periodic job.
            WorkManager.getInstance(context.applicationContext).enqueueUniquePeriodicWork("NewsUpdateWorker", ExistingPeriodicWorkPolicy.UPDATE, request)
        }

        fun oneTimeWork(context: Context) {
            val request = OneTimeWorkRequest.Builder(NewsWidgetUpdateWorker::class.java).build()
            // One-time requests are not unique, so several can queue up. The isRunning guard skips
            // any that overlap.
            WorkManager.getInstance(context).enqueue(request)
        }
    }

    override fun doWork(): Result {
        // A skipped run reports success, so WorkManager does not retry it.
        if (!isRunning.compareAndSet(false, true)) {

            Log.i("小组件", "NewsWidgetUpdateWorker doWork 忽略")
            return Result.success()
        }
        return try {
            Log.i("小组件", "NewsWidgetUpdateWorker doWork")
            ServerV2.init()
            // This call blocks the worker thread. A network error throws and leads to
            // Result.failure, which WorkManager does not retry.
            val json = HomeApi.getInstance().homeCategoryResources("latest", 1, DataInterface.PAGESIZE).blockingSingle()
            val temp = ArrayList<BaseInfo>()
            // The tops list takes priority over resources. If both are empty, the widgets are
            // still updated, with an empty list.
            if (json.tops != null && json.tops.isNotEmpty()) {
                temp.addAll(json.tops)
            } else {
                if (json.resources != null && json.resources.isNotEmpty()) {
                    temp.addAll(json.resources)
                }
            }

            // This keeps at most four items. For example, ten items become four and two items stay
            // two.
            val useList = temp.subList(0, min(4, temp.size))

            Log.i("小组件", "NewsWidgetUpdateWorker doWork 开始下载图片")
            for (bean in useList) {
                downloadCover(applicationContext, bean)
            }
            Log.i("小组件", "NewsWidgetUpdateWorker doWork 结束下载图片")

            NewsWidgetsUtils.updateAllWidgets(applicationContext, useList)
            Result.success()
        } catch (e: Exception) {
            e.printStackTrace()
            Log.i("小组件", "NewsWidgetUpdateWorker error")
            Result.failure()
        } finally {
            // The finally block clears the flag even after a failure, so later runs are not
            // blocked.
            isRunning.set(false)
        }
    }

    /**
     * Replaces the item's cover URL with the path of the downloaded file, so the widget can load
     * it locally. The get call blocks until the download finishes. If the download fails, the
     * remote URL stays in place.
     */
    private fun downloadCover(context: Context, item: BaseInfo) {
        if (item.cover != null && item.cover.isNotEmpty() && item.resource_type == "article" && (item.display_type == 3 || item.display_type == 1)) {
            try {
                val urlResult = Glide.with(context)
                        .downloadOnly()
                        .load(ImageUrlUtils.ImageUrl_360(item.cover))
                        .submit().get()
                item.cover = urlResult.path
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
