/*
 * Fetches one content module from the server, downloads its item covers to local files and pushes
 * the resulting rows to the video home-screen widgets. The companion schedules the worker either
 * as a single hourly periodic job or as a single one-off run. doWork runs on a background thread
 * that WorkManager provides, so the blocking Rx calls and Glide's blocking get() both run there.
 * Rows come from one of two places: a URL datasource, of which the first page is fetched, or the
 * resources embedded in the module response. Each row's cover is then rewritten in place to a
 * local path before VideoWidgetsUtils.updateAllWidgets receives the list.
 */
package com.tortemex.newvideo.business.widgets.video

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
import com.tortemex.newvideo.constant.DataInterface
import com.tortemex.newvideo.serverapi.ServerV2

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class VideoWidgetUpdateWorker(context: Context, params: WorkerParameters) :
    Worker(context, params) {

    companion object {
        /**
         * Shared by every worker instance in this process and not persisted, so it only stops runs
         * that overlap inside the same process.
         */
        private val isRunning = AtomicBoolean(false)

        /**
         * 以周期性的方式进行
         */
        fun startLoopTask(context: Context) {
            // The job repeats every 60 minutes under the unique name "VideoUpdateWorker". With the
            // UPDATE policy, a repeat call while the work exists updates that work instead of
            // starting a second chain.
            val request: PeriodicWorkRequest =
                PeriodicWorkRequest.Builder(VideoWidgetUpdateWorker::class.java, 60, TimeUnit.MINUTES)
                    .build()
            WorkManager.getInstance(context.applicationContext)
                .enqueueUniquePeriodicWork(
                    "VideoUpdateWorker", ExistingPeriodicWorkPolicy.UPDATE, request
                )
        }

        /**
         * 一次性工作
         */
        fun oneTimeWork(context: Context) {
            // This request has no unique name, so each call enqueues a separate run. Runs that
            // overlap are filtered out by isRunning in doWork.
            val oneTimeRequest = OneTimeWorkRequest.Builder(VideoWidgetUpdateWorker::class.java)
                .build()

            WorkManager.getInstance(context).enqueue(oneTimeRequest)
        }
    }


    override fun doWork(): Result {
        // 使用原子变量来检查是否已经在执行任务
        if (!isRunning.compareAndSet(false, true)) {
            // 如果任务已在运行，直接返回成功而不执行新任务
            Log.i("小组件","VideoWidgetUpdateWorker doWork 忽略")
            return Result.success()
        }

        // The finally block clears the flag on every exit path, so a failed run cannot block later
        // ones.
        return try {
            Log.i("小组件","VideoWidgetUpdateWorker doWork")
            //初始化网络请求
            ServerV2.init()
            val response =
                ServerV2.getElnoNorContentApi().getModuleInfo("b564e312-0441-4233-8aa6-a3160a01d572").blockingSingle()
            // The !! assertions throw NullPointerException when templateData or datasource is
            // missing; the catch below turns that into Result.failure().
            val templateData = response.data.templateData!!
            val datasource = templateData.datasource!!
            // For type "url", page 1 of the remote list is fetched with DataInterface.PAGESIZE
            // rows; any other type uses the inline resources.
            val rows = if (datasource.type == "url") {
                ServerV2.getElnoNorContentApi().getResourceListByUrl(
                    response.data.templateData!!.datasource!!.url,
                    1,
                    DataInterface.PAGESIZE
                ).blockingSingle().data.rows
            } else {
                response.data.templateData!!.datasource!!.resources
            }
            // When rows are null or empty, the widgets are left as they were and the run still
            // reports success.
            if (!rows.isNullOrEmpty()) {
                // 下载封面并更新对应数据的cover字段
                Log.i("小组件","VideoWidgetUpdateWorker doWork 开始下载图片")
                // Downloads run one after another and each blocks, so run time grows with the
                // number of rows.
                rows.forEach {
                    downloadCover(applicationContext, it)
                }
                Log.i("小组件","VideoWidgetUpdateWorker doWork 结束下载图片")
                VideoWidgetsUtils.updateAllWidgets(applicationContext, rows)
            } else {
                Log.i("小组件","VideoWidgetUpdateWorker doWork 列表为空")
            }
            Result.success()
        } catch (e: Exception) {
            e.printStackTrace()
            Log.i("小组件","VideoWidgetUpdateWorker error")
            Result.failure()
        }finally {
            // 任务完成后重置标志位
            isRunning.set(false)
        }
    }

    /**
     * 下载封面
     * @param context Context 上下文
     * @param item BaseInfo 数据
     */
    private fun downloadCover(context: Context, item: BaseInfo) {
        // Items without a cover are skipped and keep their empty value.
        if (item.cover.isNullOrEmpty()) return
        try {
            // submit().get() blocks until Glide has the 360 variant of the image in its disk
            // cache, then returns that File.
            val file = Glide.with(context)
                .downloadOnly().load(ImageUrlUtils.ImageUrl_360(item.cover))
                .submit().get()
            // The item now carries a local file path, so the widget can load the image from disk;
            // if the download fails, the remote value stays.
            item.cover = file.path
        } catch (e: Exception) {
            // Exceptions are swallowed for each item, so one bad cover does not fail the whole
            // update.
            e.printStackTrace()
        }
    }
}
