/*
 * Decides whether the floating-window player service should run, then starts or stops it. init
 * registers lifecycle callbacks that count started activities and remember the last resumed one.
 * start weighs that count, two preference flags and an optional filter before launching the
 * service. It hands the Builder over through IntentUtils under a random UUID, and only that key
 * travels in the intent. stop resets isRunning, clickPlay and startPageHashCode; the callbacks
 * also call it when the app goes to background. activityCount only changes after init, so without
 * it the app always counts as background.
 */
package com.tortemex.newvideo.videoplayer.floatwindow

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build

import com.elnonor.core.bean.BaseInfo
import com.elnonor.core.bean.MaterialInfo
import com.elnonor.log.AppLogUtils
import com.tortemex.newvideo.common.ActivityLifecycleCallback
import com.tortemex.newvideo.preferences.SharePreUtils
import com.tortemex.newvideo.utils.IntentUtils

import java.lang.ref.WeakReference
import java.util.UUID

/**
 * Description: 悬浮窗播放器管理类，暴露出管理接口
 */
class FloatingWindowPlayerManager private constructor() {

    companion object {

        private const val TAG = "FloatWindowPlayerManager"

        /**
         * A Java getter named getInstance would clash with the JvmStatic getInstance below, so the
         * property getter is renamed.
         */
        @get:JvmName("instanceValue")
        val instance: FloatingWindowPlayerManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            FloatingWindowPlayerManager()
        }

        @JvmStatic
        fun getInstance() = instance
    }

    /**
     * Asked only when the inside-play preference is on and the app is in foreground; returning
     * false keeps the window hidden on that activity, which may be null.
     */
    interface FloatingDisplayInsideFilter {
        fun filter(topActivity: Activity?): Boolean
    }

    //是否已经启动了FloatingWindowPlayerService悬浮窗Service
    var isRunning = false
        private set

    //栈顶Activity
    private var mTopActivity: WeakReference<Activity>? = null

    //当前的Activity（前台 + 后台）个数
    private var activityCount = 0

    //点击播放启动的时候，标识，直到stop的时候才不展示
    private var clickPlay: Boolean = false

    //判断是否在指定页面展示的filter
    private var displayInsideFilter: FloatingDisplayInsideFilter? = null

    //启动悬浮窗口的Activity的页面的HashCode
    var startPageHashCode: Int? = null
        private set

    /**
     * Held weakly so a destroyed activity is not retained; null before any resume or after
     * collection.
     */
    val topActivity: Activity?
        get() = mTopActivity?.get()

    /**
     * 可以指定页面展示悬浮条，如果未设置，则默认在所有页面均展示
     */
    fun setDisplayInsideFilter(filter: FloatingDisplayInsideFilter) {
        this.displayInsideFilter = filter
    }

    /**
     * 监听页面生命周期
     */
    fun init(application: Application) = this.apply {
        application.registerActivityLifecycleCallbacks(object : ActivityLifecycleCallback() {
            override fun onActivityStarted(activity: Activity) {
                // Started minus stopped activities, so a value above zero means at least one
                // activity is visible.
                ++activityCount
                AppLogUtils.d(TAG, "${activity.javaClass.simpleName} onActivityStarted. Count: $activityCount")
            }

            override fun onActivityResumed(activity: Activity) {
                AppLogUtils.d(TAG, "${activity.javaClass.simpleName} onActivityResumed")
                // Never cleared on pause, so this stays the last resumed activity even while the
                // app is in background.
                mTopActivity = WeakReference(activity)
            }


            override fun onActivityStopped(activity: Activity) {
                --activityCount
                AppLogUtils.d(TAG, "${activity.javaClass.simpleName} onActivityStopped. Count: $activityCount")
                val foreground = activityCount > 0
                val playStatus = SharePreUtils.getInstance().videoFloatPlayOutside
                // Example: the only visible activity goes to background via Home, the count drops
                // 1 to 0, and it is not finishing. If outside play is off and playback was not
                // click-started, the service stops. An activity that is finishing never triggers
                // this.
                if (!activity.isFinishing && !foreground && !playStatus && !clickPlay) {
                    stop(activity.applicationContext)
                }

            }
        })

    }

    /**
     * 启动悬浮窗Service
     */
    internal fun start(context: Context, builder: Builder) {
        // Without overlay permission nothing is launched and no state changes.
        if (!FloatingWindowUtils.checkOverlaysPermission(context)) {
            AppLogUtils.e(TAG, "启动失败：未获得悬浮窗权限")
            return
        }
        val appForeground = activityCount > 0
        // Example: clickPlay true always shows. In background, the outside preference decides. In
        // foreground, the inside preference decides, using the filter's answer or true when no
        // filter is set. Any other case returns false and start does nothing.
        val playStatus: Boolean = if (builder.clickPlay || (SharePreUtils.getInstance().videoFloatPlayOutside && !appForeground)) {
            true
        } else if (SharePreUtils.getInstance().videoFloatPlayInside && appForeground) {
            displayInsideFilter?.filter(topActivity) ?: true
        } else {
            false
        }

        //悬浮窗在栈顶的Activity中展示
        if (playStatus) {
            AppLogUtils.d(TAG, "条件符合，正在启动悬浮窗服务...")
            // Recording clickPlay here keeps onActivityStopped from stopping a click-started
            // window when the app goes to background.
            clickPlay = builder.clickPlay
            startPageHashCode = builder.pageHashCode
            isRunning = true
            val intent = Intent(context, FloatingWindowPlayerService::class.java)
            val uuidKey: String = UUID.randomUUID().toString()
            intent.putExtra("uuid", uuidKey)

            //以uuid为key暂存Builder，供Service读取
            val objectMap: HashMap<String, Any> = HashMap()
            objectMap["builder"] = builder
            // The service looks the Builder up by this key and stops itself if it is missing.
            IntentUtils.createIntentValue(uuidKey, objectMap)

            // From Android O a background start must go through startForegroundService, and the
            // service then has to call startForeground promptly, which onStartCommand does.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
        }
    }

    /**
     * 停止悬浮窗Service
     */
    internal fun stop(context: Context) {
        // Calls stopService even when the service is not running, so the reset happens
        // unconditionally.
        AppLogUtils.d(TAG, "Stopping FloatingWindow Service")
        isRunning = false
        clickPlay = false
        startPageHashCode = null
        context.stopService(Intent(context, FloatingWindowPlayerService::class.java))
    }

    /**
     * 悬浮窗播放器配置类
     */
    class Builder(val context: Context) {

        /**
         * Taken from the Builder's context in init and copied to startPageHashCode when the
         * service is launched.
         */
        var pageHashCode: Int = 0
            private set
        var clickPlay: Boolean = false
            private set

        //回放
        var playBackId: String = ""
            private set
        var playBackStartTime: Long = 0
            private set
        var playBackEndTime: Long = 0
            private set
        var playBackDayIndex: Int = 0
            private set

        var x: Int = 0
            private set
        var y: Int = 0
            private set
        var position: Long = 0
            private set
        var baseInfo: BaseInfo? = null
            private set
        var materialInfo: MaterialInfo? = null
            private set

        init {
            pageHashCode = context.hashCode()
        }

        fun setLocation(x: Int, y: Int): Builder {
            this.x = x
            this.y = y
            return this
        }

        fun setPosition(pos: Long): Builder {
            this.position = pos
            return this
        }

        fun setBaseInfo(info: BaseInfo?): Builder {
            this.baseInfo = info
            return this
        }

        fun setMaterialInfo(info: MaterialInfo?): Builder {
            this.materialInfo = info
            return this
        }

        fun setIsClickStart(isClick: Boolean): Builder {
            this.clickPlay = isClick
            return this
        }

        fun setPlayBackParams(id: String, start: Long, end: Long, dayIndex: Int): Builder {
            this.playBackId = id
            this.playBackStartTime = start
            this.playBackEndTime = end
            this.playBackDayIndex = dayIndex
            return this
        }

        /**
         * Both methods route through the singleton, using the context this Builder was created
         * with.
         */
        fun start() {
            instance.start(context, this)
        }

        fun stop() {
            instance.stop(context)
        }

    }
}
