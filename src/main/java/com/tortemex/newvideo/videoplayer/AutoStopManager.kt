/*
 * Process-wide sleep timer for playback. startAutoStop replaces any running countdown and records
 * the chosen time. For positive times it keeps a weak reference to the calling page and runs a
 * CountDownTimer that sends the remaining milliseconds to the single registered AutoStopCallback
 * once a minute. When the countdown ends, audio playback is released, the page's playback is
 * stopped if the page is still alive, AutoStopFinishActivity opens on top of the newest tracked
 * activity, and all timer state is reset. Times 0 and -1 only set state and start no timer.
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

class AutoStopManager private constructor() {
    var videoDetailPlayListInfo: VideoDetailPlayListInfo? = null
    private var task: CountDownTimer? = null
    var autoStopTime:Int = 0
        private set
    var millisUntilFinished = 0L
        private set
    private var autoStopCallback:AutoStopCallback? = null
    /**
     * Weak, so a pending timer does not keep the Activity or Fragment from being collected.
     */
    private var pageReference: WeakReference<Any?>? = null
    fun setAutoStopCallBack(callBack:AutoStopCallback?){
        autoStopCallback = callBack
    }

    fun startAutoStop(time:Int, any:Any?){
        AppLogUtils.d("VideoPlayManagerKt", "构建定时停止任务")
        cancelTaskForNew()
        autoStopTime = time
        // 0 means off. For -1, millisUntilFinished is set to -1 for readers of that field, and no
        // countdown starts.
        if(time == 0){
            millisUntilFinished = 0L
            AppLogUtils.d("VideoPlayManagerKt", "startAutoStop 任务为关闭")
            return
        }else if(time == -1){
            millisUntilFinished = -1L
            AppLogUtils.d("VideoPlayManagerKt", "startAutoStop 任务为播完本集")
            return
        }else if(time<0){
            AppLogUtils.d("VideoPlayManagerKt", "startAutoStop time error")
        }
        // Without a page no timer starts, though autoStopTime keeps the new value.
        any ?: return
        pageReference = WeakReference(any)
        // time is in seconds: startAutoStop(1800, page) counts down 1,800,000 ms and reports every
        // 60,000 ms.
        task = object: CountDownTimer(time * 1000L, 60 * 1000L){
            override fun onTick(millisUntilFinished: Long) {
                AppLogUtils.d("VideoPlayManagerKt", "定时任务开始倒计时 ${millisUntilFinished}")
                // Qualified with instance because the parameter shadows the property of the same
                // name.
                instance.millisUntilFinished = millisUntilFinished
                autoStopCallback?.onAutoStopTickUpdate(millisUntilFinished)
            }

            override fun onFinish() {
                autoStopCallback?.onAutoStopTickUpdate(0L)
                AudioPlayService.release(IfengApplication.getAppContext())
                AppLogUtils.d("VideoPlayManagerKt", "定时任务开始执行")
                if(pageReference?.get() == null){
                    AppLogUtils.d("VideoPlayManagerKt", "mNiceVideoPlayer is null")
                } else {
                    AppLogUtils.d("VideoPlayManagerKt", "mNiceVideoPlayer is not null")
                    val page = pageReference?.get()!!
                    // Each check skips a page that is already finishing or detached.
                    if(page is BaseActivity && !page.isFinishing){
                        page.stopVideoPlay()
                    }
                    if(page is BaseNormalFragment<*> && !page.isDetached){
                        page.stopVideoPlay()
                    }
                    val activitiesList= IfengApplication.getInstance().mActivityList
                    if (activitiesList.size > 0) {
                        // The last entry of mActivityList is used to launch the finish screen.
                        val activity: Activity = activitiesList[activitiesList.size-1]
                        val intent: Intent = Intent(activity, AutoStopFinishActivity::class.java)
                        activity.startActivity(intent)
                    }
                }
                toResetTask()
            }
        }
        task?.start()
    }

    private fun cancelTaskForNew(){
        toResetTask()
    }

    fun cancelTaskForLifecycle(){
        AppLogUtils.d("VideoPlayManagerKt", "结束页面取消任务")
        toResetTask()
    }

    /**
     * Cancels and drops the timer and zeros both public values. pageReference and the callback
     * stay as they are.
     */
    fun toResetTask(){
        task?.cancel()
        task = null
        autoStopTime = 0
        millisUntilFinished = 0L
    }

    interface AutoStopCallback {
        fun onAutoStopTickUpdate(msUntilFinished: Long)
    }


    companion object {
        /**
         * Renames the Java getter so it does not clash with the explicit getInstance().
         */
        @get:JvmName("instanceValue")
        val instance by lazy { AutoStopManager() }

        @JvmStatic
        fun getInstance() = instance
    }
}
