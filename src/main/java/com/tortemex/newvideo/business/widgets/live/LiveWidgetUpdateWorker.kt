/*
 * Fetches the first page of the live list, downloads each logo to a local file through Glide, and
 * hands the list to LiveWidgetProvider.updateWidget. Runs are queued either once via oneTimeWork
 * or hourly via startLoopTask. A process-wide flag drops any run that starts while another is
 * still working.
 */
package com.tortemex.newvideo.business.widgets.live

import android.content.Context
import android.util.Log

import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget
import com.tortemex.newvideo.business.live.api.LiveApi
import com.tortemex.newvideo.constant.DataInterface
import com.tortemex.newvideo.serverapi.ServerV2

import java.io.File
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class LiveWidgetUpdateWorker(
    context: Context, params: WorkerParameters
) : Worker(context, params) {

    companion object {

        /**
         * Shared by every worker instance in the process; it is set at the start of doWork and
         * cleared in finally.
         */
        private val isRunning = AtomicBoolean(false)

        fun oneTimeWork(context: Context) {
            val work = OneTimeWorkRequest.Builder(LiveWidgetUpdateWorker::class.java).build()
            WorkManager.getInstance(context).enqueue(work)
        }

        fun startLoopTask(context: Context) {
            val periodicWorkRequest = PeriodicWorkRequest.Builder(
                LiveWidgetUpdateWorker::class.java,
                1, TimeUnit.HOURS
            ).build()
            WorkManager.getInstance(context.applicationContext)
                .enqueueUniquePeriodicWork("LiveUpdateWorker", ExistingPeriodicWorkPolicy.UPDATE, periodicWorkRequest)
        }
    }

    override fun doWork(): Result {
        // An overlapping run reports success without doing anything, so WorkManager does not retry
        // it.
        if (!isRunning.compareAndSet(false, true)) {
            Log.i("小组件", "LiveWidgetUpdateWorker doWork 忽略")
            return Result.success()
        }
        try {
            Log.i("小组件", "LiveWidgetUpdateWorker doWork")
            ServerV2.init()
            // blockingSingle blocks the worker thread until the request emits; an error throws and
            // ends the run with failure.
            val list = LiveApi.getInstance()
                .liveList("tv", DataInterface.PAGE_1,
                    DataInterface.PAGESIZE).blockingSingle()
            Log.i("小组件", "LiveWidgetUpdateWorker doWork 开始下载图片")
            list.forEach { info ->
                info.logo = downloadCover(applicationContext, info.logo)
            }
            LiveWidgetProvider.updateWidget(applicationContext, list)
            return Result.success()
        } catch (e: Exception) {
            e.printStackTrace()
            Log.i("小组件", "LiveWidgetUpdateWorker error")
            return Result.failure()
        } finally {
            isRunning.set(false)
        }
    }

    /**
     * 同步下载图片
     * 1. 无网络
     * 2. 异常
     */
    private fun downloadCover(context: Context, path: String?): String? {
        return if (path.isNullOrEmpty()) {
            null
        } else {
            try {
                val future: FutureTarget<File> = Glide.with(context)
                    .downloadOnly()
                    .load(path)
                    .submit()
                // get blocks until the download finishes; any error, including no network, is
                // caught and yields null.
                val file: File = future.get()
                file.path
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
}
