/*
 * Shows audio playback controls as two system overlay windows: a small draggable bubble and a
 * full-screen panel that expands from it. setResourceInfo attaches the bubble on the first
 * non-null item, tapping the bubble attaches the panel, and the panel's layout listener aligns it
 * with the bubble and scales it in. Buttons on the panel forward playback commands to
 * AudioPlayService, while start, pause, updateProgress and updateHasNextView push player state
 * back into both views. Activity lifecycle callbacks hide the bubble and close the panel in the
 * player screen or when the app goes to the background. release saves the bubble position in the
 * companion object, so the next instance reopens it at the same place.
 */
package com.tortemex.newvideo.videoplayer.floatwindow.audio

import android.animation.ValueAnimator
import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Color
import android.graphics.PixelFormat
import android.os.Build
import android.util.DisplayMetrics
import android.view.Display
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.WindowManager.LayoutParams

import androidx.core.content.ContextCompat

import cn.seldato.skin.manager.listener.ISkinUpdate
import cn.seldato.skin.manager.loader.SkinManager

import com.elnonor.core.bean.BaseInfo
import com.elnonor.core.bean.LiveInfo
import com.elnonor.log.AppLogUtils
import com.elnonor.utils.DisplayUtils
import com.elnonor.utils.ImageUrlUtils
import com.elnonor.utils.glide.GlideLoadUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.common.ActivityLifecycleCallback
import com.tortemex.newvideo.databinding.ViewAudioExpandWindowBinding
import com.tortemex.newvideo.databinding.ViewAudioNormalWindowBinding
import com.tortemex.newvideo.listener.UnDoubleClickListener
import com.tortemex.newvideo.service.AudioPlayService
import com.tortemex.newvideo.utils.AppOnForegroundUtils
import com.tortemex.newvideo.videoplayer.floatwindow.WindowTouchListener
import com.tortemex.newvideo.videoplayer.player.controller.TxVideoPlayerController
import com.tortemex.newvideo.videoplayer.utils.NiceUtil

class IAudioWindowHelper(private val context: Application) : AudioWindowHelper, ISkinUpdate {

    private val TAG = "AudioWindowPlayerView"
    private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    /**
     * Both bindings are inflated once here and the same views are added to and removed from the
     * window manager on every attach.
     */
    private val normalView = ViewAudioNormalWindowBinding.inflate(LayoutInflater.from(context))
    private val expandView = ViewAudioExpandWindowBinding.inflate(LayoutInflater.from(context))

    /**
     * Starts as a size in dp and is turned into pixels in init; it is used as both the bubble's
     * width and its height when computing maxY.
     */
    private var normalViewWidth = 52
    private lateinit var normalLayoutParam: LayoutParams
    private var isExpand = false
    private var statusBarHeight = 0
    private var isPlaying = false
    private var activityLifecycleCallback: ActivityLifecycleCallback? = null
    private var screenWidth = 0
    /**
     * Drag bounds for the bubble's window position, given to WindowTouchListener; minX also
     * decides which side the expanded panel opens on.
     */
    private var minX = 0
    private var maxX = 0
    private var minY = 0
    private var maxY = 0

    init {
        normalViewWidth = 52
        val shadowSize = DisplayUtils.convertDipToPixel(context, 4F)
        statusBarHeight = DisplayUtils.getStatusBarHeight(context)
        screenWidth = DisplayUtils.getWindowWidth()
        normalViewWidth = DisplayUtils.convertDipToPixel(context, normalViewWidth)
        val margin = DisplayUtils.convertDipToPixel(context, 16F)
        val bottomHeight = DisplayUtils.convertDipToPixel(context, 48 + 1F)
        // With a dp-to-pixel factor of 2, a 1080x2340 window and no rounding: shadow 8, margin 32,
        // bottom 98, bubble 104, so minX 24, maxX 952, minY 90 and maxY 2146. The shadow is added
        // back so that the visible card, not its shadow, keeps the margin.
        minX = margin - shadowSize
        maxX = screenWidth - margin - normalViewWidth + shadowSize
        minY = bottomHeight - shadowSize
        maxY = DisplayUtils.getWindowHeight() - bottomHeight - normalViewWidth + shadowSize
        AppLogUtils.d(TAG, "DisplayUtils.getWindowHeight():${DisplayUtils.getWindowHeight()}")
        AppLogUtils.d(TAG, "normalViewWidth:${normalViewWidth}")
        AppLogUtils.d(TAG, "shadowSize:${shadowSize}")
        AppLogUtils.d(TAG, "statusBarHeight:${statusBarHeight}")
        AppLogUtils.d(TAG, "maxY:${maxY}")

        normalView.lyNormal.setOnClickListener(object : UnDoubleClickListener() {
            override fun doClickEvent(v: View) {
                AppLogUtils.d(TAG, "lyNormal click")
                attachExpandView()
            }
        })

        expandView.lyFull.setOnClickListener {
            // Shrinks the panel from full size to nothing over 300 ms; the window is removed only
            // when an update reports exactly 0f, which is the animator's last value.
            val change: ValueAnimator = ValueAnimator.ofFloat(1.0f, 0.0f).setDuration(300)
            change.addUpdateListener {
                val v = it.animatedValue as Float
                expandView.lyFullContent.scaleX = v
                expandView.lyFullContent.scaleY = v
                if (v == 0f) {
                    detachExpandView()
                }
            }
            change.start()
        }

        expandView.ivNext.setOnClickListener {
            AudioPlayService.playNext(context)
        }

        expandView.ivClose.setOnClickListener {
            AudioPlayService.release(context)
        }

        expandView.centerStart.setOnClickListener {
            if (isPlaying) {
                AudioPlayService.pause(context)
            } else {
                AudioPlayService.start(context)
            }
        }

        expandView.ivCover.setOnClickListener {
            AudioPlayService.openDetailPage(context)
        }

        expandView.layoutText.setOnClickListener {
            AudioPlayService.openDetailPage(context)
        }

        // Back key down closes the panel after 300 ms. The lambda returns true for every key
        // event, not just for back.
        expandView.root.setKeyEventListener {
            if (it.keyCode == KeyEvent.KEYCODE_BACK && it.action == KeyEvent.ACTION_DOWN) {
                expandView.root.postDelayed({
                    detachExpandView()
                }, 300)
            }
            true
        }

        // Runs after every layout of the panel, so the position is recomputed once the panel's
        // real height is known.
        expandView.root.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            AppLogUtils.d(TAG, "onLayoutChange")
            // Bubble centre line, for example y 1000 plus half of 104 gives 1052; a 300 px panel
            // is then placed at 1052 - 150 + statusBarHeight. The status bar height is added back
            // because the panel window starts at -statusBarHeight.
            val y = normalLayoutParam.y + normalView.root.height / 2
            // 设置 展开控件的中线 与 悬浮中线对齐
            expandView.lyFullContent.y = (y - expandView.lyFullContent.height / 2 + statusBarHeight).toFloat()
            // A bubble resting at exactly minX opens the panel from the left edge with its pivot
            // on the left; any other x opens it from the right edge with its pivot on the right,
            // so the scale grows out of the bubble's side.
            if (normalLayoutParam.x == minX) {
                expandView.lyFullContent.x = minX.toFloat()
                expandView.lyFullContent.pivotX = 0f
            } else {
                expandView.lyFullContent.x = (screenWidth - margin - expandView.lyFullContent.width).toFloat()
                expandView.lyFullContent.pivotX = expandView.lyFullContent.width.toFloat()
            }
            expandView.lyFullContent.pivotY = expandView.lyFullContent.height / 2f
            // attachExpandView leaves the content INVISIBLE, so the open animation plays once per
            // attach and not on later relayouts.
            if (expandView.lyFullContent.visibility == View.INVISIBLE) {
                expandView.lyFullContent.visibility = View.VISIBLE
                val change: ValueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(300)
                change.addUpdateListener {
                    val v = it.animatedValue as Float
                    expandView.lyFull.alpha = v
                    expandView.lyFullContent.scaleX = v
                    expandView.lyFullContent.scaleY = v
                    if (v == 1f) {
                        expandView.tvTitle.requestFocus()
                        expandView.tvTitle.isSelected = true
                    }
                }
                change.start()
            }
        }

        //监听皮肤变化更新UI
        SkinManager.getInstance().attach(this)
        // 注册 Activity 切换监听
        registerActivityListener()
    }

    /**
     * The player screen is matched by its simple class name, so renaming that activity breaks the
     * check.
     */
    private fun registerActivityListener() {
        activityLifecycleCallback = object : ActivityLifecycleCallback() {
            override fun onActivityResumed(activity: Activity) {
                super.onActivityResumed(activity)
                if (activity.javaClass.simpleName == "AudioPlayerActivity") {
                    normalView.root.visibility = View.GONE
                    detachExpandView()
                    return
                }
                // Brings the bubble back after it was hidden by the player screen or by going to
                // the background; the bubble stays attached to the window manager while hidden.
                if (this@IAudioWindowHelper.normalView.root.visibility == View.GONE) {
                    normalView.root.visibility = View.VISIBLE
                }
            }

            override fun onActivityStopped(activity: Activity) {
                if (AppOnForegroundUtils.isAppOnBackGroup(activity)) {
                    normalView.root.visibility = View.GONE
                    detachExpandView()
                }
            }
        }
        // The callback is kept in a field so that release can unregister the same instance.
        context.registerActivityLifecycleCallbacks(activityLifecycleCallback!!)
    }

    /**
     * The play/pause button animates forward only from frame 0 and backward only from the last
     * frame. A call made while it sits on any other frame does nothing.
     */
    private fun setPlayingStatus(isPlaying: Boolean) {
        if (isPlaying && expandView.centerStart.frame == 0) {
            expandView.centerStart.speed = TxVideoPlayerController.PLAYLOTTIE_SPEED
            expandView.centerStart.playAnimation()
        } else if (!isPlaying && expandView.centerStart.frame == expandView.centerStart.maxFrame.toInt()) {
            expandView.centerStart.speed = -TxVideoPlayerController.PLAYLOTTIE_SPEED
            expandView.centerStart.playAnimation()
        }
    }

    /**
     * Checks only the bubble's visibility, not whether it is attached to the window manager.
     */
    override fun isDisPlay(): Boolean = normalView.root.visibility == View.VISIBLE

    override fun updateHasNextView(hasNext: Boolean) {
        if (hasNext) {
            expandView.ivNext.visibility = View.VISIBLE
        } else {
            expandView.ivNext.visibility = View.GONE
        }
    }

    /**
     * A null item is ignored. The first non-null item attaches the bubble, and later items only
     * update the panel's cover, title and time.
     */
    override fun setResourceInfo(baseInfo: BaseInfo?) {
        AppLogUtils.d(TAG, "setResourceInfo")
        if (baseInfo == null) {
            return
        }
        if (normalView.root.parent == null) {
            attachNormalView()
        }
        GlideLoadUtils.loadImage(context, ImageUrlUtils.ImageUrl_128(baseInfo.cover), expandView.ivCover, R.color.imageview_default_color)
        expandView.tvTitle.text = baseInfo.title
        expandView.tvTitle.requestFocus()
        expandView.tvTitle.isSelected = true
        // The time label is hidden for a LiveInfo whose live_status is 2 or whose live_type is
        // "tv".
        if (baseInfo is LiveInfo && (baseInfo.live_status == 2 || (baseInfo.live_type == "tv"))) {
            expandView.tvTime.visibility = View.GONE
        } else {
            expandView.tvTime.visibility = View.VISIBLE
        }
        // Theme resources are applied again after each new item.
        onThemeUpdate()
    }

    override fun updateProgress(duration: Long, position: Long) {
        // Shows position and duration as "position/duration", each formatted by
        // NiceUtil.formatTime.
        val currentTime: String = NiceUtil.formatTime(position) + "/" + NiceUtil.formatTime(duration)
        expandView.tvTime.text = currentTime
    }

    override fun pause() {
        // isPlaying decides what the panel's play button sends and whether onThemeUpdate restarts
        // the bubble animation.
        isPlaying = false
        normalView.ivNormalPlayState.pauseAnimation()
        setPlayingStatus(false)
    }

    override fun start() {
        isPlaying = true
        normalView.ivNormalPlayState.playAnimation()
        setPlayingStatus(true)
    }

    override fun release() {
        AppLogUtils.d(TAG, "release")
        // The params exist only if the bubble was ever attached; otherwise the last saved position
        // is kept.
        if (this::normalLayoutParam.isInitialized) {
            normalViewLastX = normalLayoutParam.x
            normalViewLastY = normalLayoutParam.y
        }
        if (normalView.root.parent != null) {
            windowManager.removeView(normalView.root)
        }
        detachExpandView()
        // Detaching from the skin manager and the lifecycle callbacks stops further theme and
        // activity updates to this instance.
        activityLifecycleCallback?.let { context.unregisterActivityLifecycleCallbacks(it) }
        SkinManager.getInstance().detach(this)
    }

    private fun attachNormalView() {
        AppLogUtils.d(TAG, "attachNormalView")
        normalLayoutParam = buildWindowLayoutParams(false)
        // A saved coordinate of 0 means no saved position. The bubble then starts at the right
        // edge (maxX) and 80 dp above maxY.
        normalLayoutParam.x = if (normalViewLastX == 0) {
            maxX
        } else {
            normalViewLastX
        }
        normalLayoutParam.y = if (normalViewLastY == 0) {
            maxY - DisplayUtils.convertDipToPixel(context, 80f)
        } else {
            normalViewLastY
        }
        // The touch listener gets the same LayoutParams object that the panel's layout listener
        // and release read x and y from.
        normalView.root.setOnTouchListener(
                WindowTouchListener(windowManager, normalLayoutParam, normalView.root, minX, maxX, minY, maxY)
        )
        // 挂载悬浮窗
        windowManager.addView(normalView.root, normalLayoutParam)
    }

    private fun attachExpandView() {
        // 先尝试卸载
        if (expandView.root.parent != null) {
            AppLogUtils.d(TAG, "attachExpandView removeView")
            windowManager.removeView(expandView.root)
        }
        AppLogUtils.d(TAG, "attachExpandView")
        val feedWindowLayoutParam = buildWindowLayoutParams(true)
        // 全屏大小，x 和 y 置顶
        feedWindowLayoutParam.x = 0
        // Moving the full-screen window up by the status bar height makes it cover the status bar
        // area; the layout listener adds that height back when it places the content.
        feedWindowLayoutParam.y = -statusBarHeight
        isExpand = true
        expandView.lyFullContent.visibility = View.INVISIBLE
        // 挂载全屏展开框
        windowManager.addView(expandView.root, feedWindowLayoutParam)
    }

    // 构建悬浮窗口的 LayoutParams 参数
    private fun buildWindowLayoutParams(isFullScreen: Boolean): LayoutParams {
        val layoutParam = LayoutParams()
        // TYPE_APPLICATION_OVERLAY is the overlay type from Android O on; older versions use
        // TYPE_PHONE.
        layoutParam.type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) LayoutParams.TYPE_APPLICATION_OVERLAY else LayoutParams.TYPE_PHONE
        // 设置图片格式，效果为背景透明
        layoutParam.format = PixelFormat.TRANSLUCENT
        if (isFullScreen) {
            // The full-screen window leaves out FLAG_NOT_FOCUSABLE so it can take focus and get
            // the back key, and FLAG_LAYOUT_NO_LIMITS lets it reach past the screen bounds. Its
            // height is the real display height.
            layoutParam.flags = layoutParam.flags or LayoutParams.FLAG_LAYOUT_NO_LIMITS
            layoutParam.width = LayoutParams.MATCH_PARENT
            layoutParam.height = getScreenRealHeight(context)
        } else {
            // 静置模式
            layoutParam.flags = LayoutParams.FLAG_NOT_FOCUSABLE or LayoutParams.FLAG_NOT_TOUCH_MODAL
            layoutParam.width = LayoutParams.WRAP_CONTENT
            layoutParam.height = LayoutParams.WRAP_CONTENT
        }
        layoutParam.gravity = Gravity.START or Gravity.TOP
        return layoutParam
    }


    /**
     * Can be called at any time, even repeatedly; the view is removed only while it is attached.
     */
    private fun detachExpandView() {
        AppLogUtils.d(TAG, "detachExpandView")
        isExpand = false
        if (expandView.root.parent != null) {
            windowManager.removeView(expandView.root)
        }
    }

    override fun onThemeUpdate() {
        // An external skin selects the dark animations and colours, with the panel icons loaded
        // through SkinManager; otherwise light resources are set directly.
        if (SkinManager.getInstance().isExternalSkin) {
            normalView.ivNormalPlayState.setAnimation(R.raw.audio_window_playing_dark)
            normalView.lyNormal.setCardBackgroundColor(Color.parseColor("#1B1B1B"))

            expandView.centerStart.setAnimation(R.raw.controller_startbtn_bling)
            expandView.lyFullContent.setCardBackgroundColor(Color.parseColor("#1B1B1B"))
            expandView.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.color_text_primary_dark))
            expandView.tvTime.setTextColor(ContextCompat.getColor(context, R.color.color_text_tertiary_dark))
            expandView.ivNext.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.audio_window_play_next))
            expandView.ivClose.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.audio_window_play_close))

        } else {
            normalView.ivNormalPlayState.setAnimation(R.raw.audio_window_playing_light)
            normalView.lyNormal.setCardBackgroundColor(Color.parseColor("#FFFFFF"))

            expandView.centerStart.setAnimation(R.raw.controller_startbtn_bling_light)
            expandView.lyFullContent.setCardBackgroundColor(Color.parseColor("#FFFFFF"))
            expandView.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.color_text_primary))
            expandView.tvTime.setTextColor(ContextCompat.getColor(context, R.color.color_text_tertiary))
            expandView.ivNext.setImageResource(R.drawable.audio_window_play_next)
            expandView.ivClose.setImageResource(R.drawable.audio_window_play_close)
        }
        // Swapping the animation resource above does not resume playback, so the bubble animation
        // is restarted here while playing.
        if (isPlaying) {
            normalView.ivNormalPlayState.playAnimation()
        }
    }

    //获取屏幕的真实高度
    private fun getScreenRealHeight(context: Context): Int {
        // Real metrics include the system bars, so the panel covers the whole physical screen
        // height.
        val manager: WindowManager = windowManager
        val display: Display = manager.defaultDisplay
        val realMetrics = DisplayMetrics()
        display.getRealMetrics(realMetrics)
        return realMetrics.heightPixels
    }

    /**
     * The last bubble position is kept in the companion object, so it survives from one instance
     * to the next within the process.
     */
    companion object {
        private var normalViewLastX: Int = 0
        private var normalViewLastY: Int = 0
    }
}
