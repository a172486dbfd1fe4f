/*
 * A FrameLayout that shows a video player in a system overlay window and can be dragged within
 * fixed bounds. attach() adds the view to the WindowManager and stores the layout params. play()
 * reads those params with !!, so attach() must run before play(). play() picks TVLivePlayerV2 or
 * NiceVideoPlayerV3 from the media info, wires a FloatingWindowController for back, full-screen
 * and drag handling, and starts playback. detach() stops the drag animation, removes the window
 * and releases the player. A back click, a full-screen click or a player state of 7 ends the
 * window through FloatingWindowPlayerManager.instance.stop.
 */
package com.tortemex.newvideo.videoplayer.floatwindow

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.os.Bundle
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

import com.elnonor.core.bean.LiveInfo
import com.elnonor.log.AppLogUtils
import com.elnonor.route.RouteManagerProvider
import com.elnonor.utils.DisplayUtils
import com.elnonor.utils.ImageUrlUtils
import com.elnonor.utils.glide.GlideLoadUtils
import com.tortemex.newvideo.EmptyActivity
import com.tortemex.newvideo.databinding.ViewFloatingWindowBinding
import com.tortemex.newvideo.event.PlayBackPositionUpdateEvent
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.videoplayer.player.BasePlayer
import com.tortemex.newvideo.videoplayer.player.NiceVideoPlayerV3
import com.tortemex.newvideo.videoplayer.player.TVLivePlayerV2

import org.greenrobot.eventbus.EventBus

@SuppressLint("ClickableViewAccessibility")
class FloatingWindowPlayerView(
    context: Context,
    attributeSet: AttributeSet?,
    defStyle: Int
) : FrameLayout(context, attributeSet, defStyle) {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    private val TAG = "FloatingWindowPlayerView"

    private val windowManager: WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    /**
     * Set only by attach(); play() passes it to WindowTouchListener with !!, so calling play()
     * first throws a NullPointerException.
     */
    var windowLayoutParam: WindowManager.LayoutParams? = null

    private var windowTouchListener: WindowTouchListener? = null

    private val floatViewBinding: ViewFloatingWindowBinding
    private var player: BasePlayer? = null

    /**
     * Pixel bounds for the window's top-left corner, shared by WindowTouchListener (drag limits)
     * and attach() (default position).
     */
    private var minX =0
    private var maxX = 0
    private var minY = 0
    private var maxY = 0

    init {
        floatViewBinding = ViewFloatingWindowBinding.inflate(LayoutInflater.from(context), this, true)
        minX = DisplayUtils.convertDipToPixel(context, 8f) // 左边距
        minY = DisplayUtils.convertDipToPixel(context, 44f) // 顶边菜单栏
        // Right and bottom limits leave room for the window itself; e.g. if 8dp and 229dp convert
        // to 24 and 687 px on a 1080 px wide window, maxX = 1080 - 24 - 687 = 369.
        maxX = DisplayUtils.getWindowWidth() - minX - DisplayUtils.convertDipToPixel(context, 229f)
        maxY = DisplayUtils.getWindowHeight() - minY - DisplayUtils.convertDipToPixel(context, 130f)
    }

    /**
     * The old player is released and the container cleared first, so repeated calls replace
     * playback instead of stacking players; a null baseInfo ends the floating window instead of
     * playing.
     */
    fun play(builder: FloatingWindowPlayerManager.Builder) {
        player?.release()
        floatViewBinding.root.removeAllViews()
        val baseInfo = builder.baseInfo
        if (baseInfo == null) {
            AppLogUtils.w(TAG, "play() called with null baseInfo, stopping service")
            FloatingWindowPlayerManager.instance.stop(context)
            return
        }
        // Passed to FloatingWindowController: it stays false for NiceVideoPlayerV3 and becomes the
        // negation of isPlayBack for TVLivePlayerV2.
        var entry = false
        val p = if (baseInfo is LiveInfo) {
            // LiveInfo with live_type "tv" or live_status 2 gets the TV player, which also takes
            // the playback start and end times; all other info gets NiceVideoPlayerV3 with ads
            // turned off.
            if (baseInfo.live_type == "tv" || baseInfo.live_status == 2) {
                TVLivePlayerV2(context).apply {
                    setUp(baseInfo)
                    this.setPlayBackTime(builder.playBackStartTime, builder.playBackEndTime)
                    // Each of the three branches registers the same listener: state 7 stops the
                    // floating window.
                    setPlayerStateChangeListener { playerState ->
                        if (playerState == 7) {
                            FloatingWindowPlayerManager.instance.stop(context)
                        }
                    }

                    entry = !this.isPlayBack
                }
            } else {
                NiceVideoPlayerV3(context).apply {
                    setNeedAd(false)
                    // 视频类型的资源需要保存进度
                    isSavePosition = baseInfo.resource_type == "video"

                    setUp(baseInfo, builder.materialInfo)

                    setPlayerStateChangeListener { playerState ->
                        if (playerState == 7) {
                            FloatingWindowPlayerManager.instance.stop(context)
                        }
                    }
                }
            }
        } else {
            NiceVideoPlayerV3(context).apply {
                setNeedAd(false)
                // 视频类型的资源需要保存进度
                isSavePosition = baseInfo.resource_type == "video"

                setUp(baseInfo, builder.materialInfo)

                setPlayerStateChangeListener { playerState ->
                    if (playerState == 7) {
                        FloatingWindowPlayerManager.instance.stop(context)
                    }
                }
            }
        }

        floatViewBinding.root.addView(p, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT))

        val controller = FloatingWindowController(context, entry)
        controller.setOnWindowUIClickListener(object : FloatingWindowController.OnWindowUIClickListener {
            override fun onBackClick() {
                FloatingWindowPlayerManager.instance.stop(context)
            }

            override fun onFullScreenClick() {
                FloatingWindowPlayerManager.instance.stop(context)
                // When the current top activity is the page that opened the window (its hash
                // equals builder.pageHashCode), the app is brought back through EmptyActivity;
                // otherwise a new page is opened at the current position.
                val topActivity = FloatingWindowPlayerManager.instance.topActivity
                if (topActivity != null && topActivity.hashCode() == builder.pageHashCode) {
                    // 返回原页面时同步回放进度
                    if (builder.playBackStartTime != 0L && builder.playBackEndTime != 0L) {
                        EventBus.getDefault().post(
                            PlayBackPositionUpdateEvent(builder.pageHashCode, p.currentPosition)
                        )
                    }
                    val intent: Intent = Intent(context, EmptyActivity::class.java)
                    intent.addCategory(Intent.CATEGORY_LAUNCHER)
                    intent.action = Intent.ACTION_MAIN
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                } else {
                    val statisticsInfo = p.statisticsInfo
                    // Playback goes to the live detail page with its time range, position, id and
                    // day index in a Bundle; other content opens a route URL built from
                    // resource_type, _id and the current position.
                    if (builder.playBackStartTime != 0L && builder.playBackEndTime != 0L) {
                        // 带回播参数进入直播详情页 进入直接继续回播
                        val bundle = Bundle()
                        bundle.putLong("playback_start_time", builder.playBackStartTime)
                        bundle.putLong("playback_end_time", builder.playBackEndTime)
                        bundle.putLong("playback_position", p.currentPosition)
                        bundle.putString("playback_id", builder.playBackId)
                        bundle.putInt("playback_day_index", builder.playBackDayIndex)
                        IntentUtils.toLiveDetailActivity(context, statisticsInfo._id, bundle)
                    } else {
                        val url = "fengshow://${statisticsInfo.resource_type}?_id=${statisticsInfo._id}&play_position=${p.currentPosition}"
                        RouteManagerProvider.getInstance().route.openActivity(url, context)
                    }
                }
            }
        })

        // The controller is set and float mode entered before seeking to builder.position and
        // starting.
        p.setController(controller)
        p.enterFloatWindow()
        p.setSkipToPosition(builder.position)
        p.start()

        // Listening on the controller means drags on the player controls move the whole window,
        // limited to the minX..maxX and minY..maxY bounds.
        windowTouchListener = WindowTouchListener(windowManager, windowLayoutParam!!, this, minX, maxX, minY, maxY)
        controller.setOnTouchListener(windowTouchListener!!)

        GlideLoadUtils.loadImage(context, ImageUrlUtils.ImageUrl_360(baseInfo.cover), controller.imageView())
        player = p
    }

    fun attach(builder: FloatingWindowPlayerManager.Builder) {
        val layoutParam = WindowManager.LayoutParams().apply {
            // 系统提示型窗口，一般都在应用程序窗口之上
            type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                WindowManager.LayoutParams.TYPE_PHONE
            }
            format = PixelFormat.RGBA_8888

            /**
             * 设置窗口行为
             * FLAG_NOT_FOCUSABLE: 不能抢占聚焦点
             * FLAG_NOT_TOUCH_MODAL: 可以触发模态窗口外的事件
             */
            flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL

            // 窗口位置（相对于 gravity）
            x = builder.x
            y = builder.y

            // Zero means no position was given, so the window defaults to the right limit and the
            // top limit; a requested coordinate of exactly 0 is replaced as well.
            if (x == 0) { x = maxX }
            if (y == 0) { y = minY }

            // 显示的窗口位置
            gravity = Gravity.START or Gravity.TOP

            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        // The same params object is kept so play() can hand it to WindowTouchListener for moving
        // this window.
        windowManager.addView(this, layoutParam)
        windowLayoutParam = layoutParam
    }

    fun detach() {
        // The drag animation is cancelled before the view is removed from the window manager.
        windowTouchListener?.cancelAnimation()
        windowTouchListener = null
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.removeView(this)
        player?.release()
    }

}
