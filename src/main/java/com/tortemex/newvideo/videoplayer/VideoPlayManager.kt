/*
 * Keeps one sleep timer for playback: startAutoStop counts down the given seconds. When it
 * finishes, it releases the audio service, stops playback on the page that set it and opens
 * AutoStopFinishActivity. The page is held through a WeakReference, so the timer does not keep it
 * alive. task, autoStopTime and pageReference are shared state: cancelTaskForNew drops a running
 * timer when the page or the time differs, cancelTaskForLifecycle drops it on demand, and
 * toResetTask clears task and autoStopTime.
 */
package com.tortemex.newvideo.videoplayer

import android.app.Activity
import android.content.Intent
import android.os.CountDownTimer
import com.elnonor.log.AppLogUtils
import com.tortemex.newvideo.IfengApplication
import com.tortemex.newvideo.base.BaseActivity
import com.tortemex.newvideo.base.BaseNormalFragment
import com.tortemex.newvideo.service.AudioPlayService
import com.tortemex.newvideo.videoplayer.activity.AutoStopFinishActivity
import com.tortemex.newvideo.videoplayer.bean.VideoDetailPlayListInfo
import java.lang.ref.WeakReference

class VideoPlayManager {

    /**
     * Seconds of the current timer; toResetTask sets it back to 0.
     */
    var autoStopTime = 0
    private var pageReference: WeakReference<Any>? = null
    var videoDetailPlayListInfo: VideoDetailPlayListInfo? = null
    private var task: CountDownTimer? = null

    /**
     * 开始构建一个定时任务
     */
    fun startAutoStop(time: Int, any: Any?) {
        AppLogUtils.d("VideoPlayManagerKt", "构建定时停止任务")
        // Must run before autoStopTime is overwritten, because it compares the new time with the
        // old one.
        cancelTaskForNew(any, time)
        autoStopTime = time
        // A zero or negative time only records the value and starts no countdown.
        if (time <= 0) {
            AppLogUtils.d("VideoPlayManagerKt", "任务为播放完本集或者关闭")
            return
        }
        if (any == null) {
            return
        }
        // Reached when the same page asks again with the same time, so the running countdown goes
        // on unchanged.
        if (task != null) {
            return
        }
        pageReference = WeakReference<Any>(any)
        // Seconds to milliseconds, with a tick every second; for example, 30 gives 30000 ms and
        // about 30 ticks.
        val millisInFuture = time * 1000L
        task =
            object : CountDownTimer(millisInFuture, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    AppLogUtils.d("VideoPlayManagerKt", "定时任务开始倒计时 $millisUntilFinished")
                }

                override fun onFinish() {
                    AudioPlayService.release(IfengApplication.getAppContext())
                    AppLogUtils.d("VideoPlayManagerKt", "定时任务开始执行")
                    // If the page has been collected, only the audio release and the reset happen.
                    if (pageReference?.get() == null) {
                        AppLogUtils.d("VideoPlayManagerKt", "mNiceVideoPlayer is null")
                    } else {
                        AppLogUtils.d("VideoPlayManagerKt", "mNiceVideoPlayer is not null")
                        val pageType: Any = pageReference?.get()!!
                        if (pageType is BaseActivity) {
                            val baseActivity = pageType
                            if (!baseActivity.isFinishing) {
                                baseActivity.stopVideoPlay()
                            }
                        }
                        if (pageType is BaseNormalFragment<*>) {
                            val baseNormalFragment = pageType
                            if (!baseNormalFragment.isDetached) {
                                baseNormalFragment.stopVideoPlay()
                            }
                        }
                        // The finish screen is started from the last entry of the app's activity
                        // list.
                        val mActivityList: List<Activity> = IfengApplication.getInstance().mActivityList
                        val activity = mActivityList[mActivityList.size - 1]
                        activity.startActivity(
                            Intent(
                                activity,
                                AutoStopFinishActivity::class.java
                            )
                        )
                    }
                    // Clearing task here lets a later startAutoStop build a new timer instead of
                    // returning early.
                    toResetTask()
                }
            }
        task?.start()
    }

    /**
     * 停止定时任务，
     */
    private fun cancelTaskForNew(any: Any?, time: Int) {
        AppLogUtils.d("VideoPlayManagerKt", "cancelAutoStop")
        if (task == null) {
            AppLogUtils.d("VideoPlayManagerKt", "没有正在执行的任务")
            return
        }
        if (any != null) {
            AppLogUtils.d("VideoPlayManagerKt", any.toString())
        }
        // Same page and same time leave the task running; either difference resets it. Both checks
        // may call toResetTask, and the second call just finds task already null.
        if (pageReference?.get() != any) {
            AppLogUtils.d("VideoPlayManagerKt", "不是同一个播放器 取消正在执行的任务")
            toResetTask()
        }
        if (time != autoStopTime) {
            AppLogUtils.d(
                "VideoPlayManagerKt",
                " 修改了时间，取消正在执行的任务 time:${time} autoStopTime:${autoStopTime}"
            )
            toResetTask()
        }
    }

    /**
     * 结束这个页面取消任务
     */
    fun cancelTaskForLifecycle() {
        AppLogUtils.d("VideoPlayManagerKt", "结束页面取消任务")
        toResetTask()
    }

    /**
     * 释放资源
     */
    private fun toResetTask() {
        if (null != task) {
            task!!.cancel()
        }
        task = null
        autoStopTime = 0
    }

    companion object {
        /**
         * Lazily created single instance, so all callers share one timer.
         */
        val INSTANCE: VideoPlayManager by lazy { VideoPlayManager() }
    }
}
