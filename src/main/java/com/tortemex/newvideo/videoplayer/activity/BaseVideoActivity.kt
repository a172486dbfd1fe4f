/*
 * Hosts one player, for on-demand video or live content, attaches a playback controller to it and
 * keeps playback in step with the activity lifecycle. A subclass must call setPlayer first, then
 * setData, then makeController, because both setData and the controller setup read the player
 * field. The on-screen controller and the screen-casting controller replace each other: creating
 * one sets the other to null. That null check later decides which of them supplies the position
 * saved to watch history. onPause and onResume share the videoPauseForLife flag so that only
 * playback this activity paused is resumed, and onStop may hand that playback to the floating
 * window.
 */
package com.tortemex.newvideo.videoplayer.activity

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.media.AudioManager
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.elnonor.commonui.ToastUtils
import com.elnonor.core.bean.BaseInfo
import com.elnonor.core.bean.LiveInfo
import com.elnonor.core.bean.MaterialInfo
import com.elnonor.core.bean.SubTitleInfo
import com.elnonor.firebase.GAButtonClickSender
import com.elnonor.language.getLocalString
import com.elnonor.log.AppLogUtils
import com.elnonor.share.content.SimpleBaseInfoShareContent
import com.elnonor.share.manager.ElnoNorVideoShareBoardManager
import com.elnonor.share.ui.ShareBoardDialog
import com.elnonor.utils.ImageUrlUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseFragmentActivity
import com.tortemex.newvideo.business.account.RxLogin
import com.tortemex.newvideo.business.history.HistoryManager
import com.tortemex.newvideo.cast.FsCastHelper
import com.tortemex.newvideo.service.AudioPlayService
import com.tortemex.newvideo.utils.GlideRequestOptionsManager
import com.tortemex.newvideo.utils.GlideTransitionManager
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.videoplayer.AutoStopManager
import com.tortemex.newvideo.videoplayer.bean.VideoViewType
import com.tortemex.newvideo.videoplayer.floatwindow.FloatingWindowPlayerManager
import com.tortemex.newvideo.videoplayer.floatwindow.RxFloatingWindowPermission
import com.tortemex.newvideo.videoplayer.interfaces.POrientationEventListener
import com.tortemex.newvideo.videoplayer.player.BasePlayer
import com.tortemex.newvideo.videoplayer.player.TVLivePlayerV2
import com.tortemex.newvideo.videoplayer.player.controller.TvController
import com.tortemex.newvideo.videoplayer.player.controller.TxVideoPlayerController
import com.tortemex.newvideo.videoplayer.screencasting.ScreenCastingController
import com.tortemex.newvideo.videoplayer.screencasting.ScreenCastingHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import java.lang.ref.WeakReference

@SuppressLint("Registered")
abstract class BaseVideoActivity : BaseFragmentActivity() {
    /**
     * Passed to both controllers and the casting controller as their location page; it stays null
     * until setGALocationPage is called.
     */
    protected var gaLocationPage: String? = null
    /**
     * Because this is lateinit, setData, onResume or onDestroy reached before setPlayer throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var videoPlayer: BasePlayer
    /**
     * Non-null only while the on-screen controller is attached; createAirplayController sets it to
     * null.
     */
    protected var txVideoPlayerController: TxVideoPlayerController? = null
    private var liveInfo: LiveInfo? = null
    private var materialInfo: MaterialInfo? = null
    private var orientationEventListener: POrientationEventListener? = null
    /**
     * Set by onPause only when it pauses a playing video, and cleared once onResume has restarted
     * playback or ruled a restart out.
     */
    protected var videoPauseForLife = false
    private var isLive = false
    /**
     * Non-null only while casting; makeTxVideoController clears it.
     */
    protected var airplayController: ScreenCastingController? = null
    private var fsCastHelper: FsCastHelper? = null
    private lateinit var volumeChangeReceiver: VolumeChangeReceiver
    private var baseInfo: BaseInfo? = null
    /**
     * Cover and title are copied by each setData call and shown by the controller when it is next
     * built or reset.
     */
    private var cover = ""
    private var title = ""
    protected var shareBoardDialog: WeakReference<ShareBoardDialog>? = null
    private var videoViewType: VideoViewType = VideoViewType.VIDEO_DETAIL
    /**
     * The value -1 means the intent carried no speed.
     */
    private var defaultPlaySpeed: Float = -1F
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fsCastHelper = FsCastHelper.getInstance(application)
        // Read once here but applied only in setPlayer, so an extra of exactly -1 counts as
        // absent.
        defaultPlaySpeed = intent.getFloatExtra("play_speed", -1F)
        val intentFilter = IntentFilter(VOLUME_CHANGE_ACTION)
        volumeChangeReceiver = VolumeChangeReceiver()
        registerReceiver(volumeChangeReceiver, intentFilter)
        // The listener is created before any player exists; setPlayer hands the player to it
        // later.
        orientationEventListener = POrientationEventListener(this)
    }

    fun setPlayer(videoPlayer: BasePlayer) {
        this.videoPlayer = videoPlayer
        // For example, an extra of 1.5 sets the player speed to 1.5, while a missing extra leaves
        // the player's own speed unchanged.
        if (defaultPlaySpeed != -1F) {
            this.videoPlayer.videoPlaySpeed = defaultPlaySpeed
        }
        orientationEventListener?.setVideoPlayer(videoPlayer)
    }

    fun setVideoViewType(videoViewType: VideoViewType) {
        this.videoViewType = videoViewType
    }

    fun setGALocationPage(gaLocationPage: String) {
        this.gaLocationPage = gaLocationPage
    }

    /**
     * 用于视频播放
     */
    fun setData(baseInfo: BaseInfo, materialInfo: MaterialInfo?) {
        videoPlayer.releaseOutScreenChange()
        this.baseInfo = baseInfo
        this.materialInfo = materialInfo
        cover = baseInfo.cover
        title = baseInfo.title
        // isLive selects the controller class, but only when no controller exists yet, so an
        // existing controller is reused with its original class.
        isLive = false
        videoPlayer.setUp(baseInfo, materialInfo)
    }

    /**
     * 用于直播播放
     */
    fun setData(liveInfo: LiveInfo) {
        videoPlayer.releaseOutScreenChange()
        // The live item is also stored as baseInfo so that sharing and watch history work for live
        // content.
        baseInfo = liveInfo
        this.liveInfo = liveInfo
        cover = liveInfo.cover
        title = liveInfo.title
        // The cast below requires the player given to setPlayer to be a TVLivePlayerV2; any other
        // BasePlayer throws ClassCastException.
        isLive = true
        (videoPlayer as TVLivePlayerV2).setUp(liveInfo)
    }

    /**
     * Builds the on-screen controller from position 0; canStart false sets everything up without
     * starting playback.
     */
    fun makeController(canStart: Boolean) {
        makeTxVideoController(false, 0, canStart)
    }

    fun makeController() {
        makeTxVideoController(false, 0)
    }

    /**
     * Builds the on-screen controller once, with its callbacks wired, and afterwards only resets
     * it. The controller is re-attached and refilled with the current content on every call,
     * because casting may have swapped it out in the meantime.
     */
    open fun makeTxVideoController(isModeChange: Boolean, position: Long, canStart: Boolean = true) {
        AppLogUtils.d("BaseVideoActivity", "makeTxVideoController isModeChange:$isModeChange,position is $position")
        // onStop compares playMode with this same value to decide whether to cancel the auto-stop
        // task.
        videoPlayer.playMode = 2000
        if (txVideoPlayerController == null) {
            txVideoPlayerController = if (isLive) {
                TvController(this, videoViewType)
            } else {
                TxVideoPlayerController(this, videoViewType)
            }
            txVideoPlayerController?.run {
                setGaLocationPage(this@BaseVideoActivity.gaLocationPage)
                setOnBackPress {
                    finish()
                }
                setOnPlayTv {
                    startAirplay()
                }
                setOnSharedPress {
                    createVideoShareBuilder()
                }
                setOnPlayTypeChange {
                    // Switching to audio requires login. Position and speed are read before
                    // release, because they come from the player, and are then handed to the audio
                    // player activity.
                    RxLogin(this@BaseVideoActivity).login().observeOn(AndroidSchedulers.mainThread()).subscribe {
                        if (it == true) {
                            Log.d("Basee", "isLogin")
                            val currentPosition = videoPlayer.currentPosition
                            val videoPlaySpeed = videoPlayer.videoPlaySpeed
                            videoPlayer.release()
                            IntentUtils.startAudioPlayerActivity(
                                this@BaseVideoActivity,
                                this@BaseVideoActivity.baseInfo,
                                this@BaseVideoActivity.materialInfo,
                                currentPosition,
                                videoPlaySpeed
                            )
                        }
                    }
                }
            }
        } else {
            txVideoPlayerController?.reset()
        }
        // The controller is attached again on each call, since createAirplayController replaces it
        // on the player.
        videoPlayer.setController(txVideoPlayerController)
        txVideoPlayerController?.run {
            setCurrentPlayingVideoInfo(this@BaseVideoActivity.baseInfo)
            setMaterialInfo(this@BaseVideoActivity.materialInfo)
            Glide.with(this@BaseVideoActivity)
                .asDrawable()
                .load(ImageUrlUtils.ImageUrl_360(this@BaseVideoActivity.cover))
                .apply(GlideRequestOptionsManager.makeOptions(R.color.imageview_default_color))
                .transition(GlideTransitionManager.makeTransition())
                .into(this.imageView())
            setTitle(this@BaseVideoActivity.title)
            // The position is 0 for a normal start, or the casting position when returning from
            // casting.
            videoPlayer.setSkipToPosition(position)
            if (canStart) {
                doAutoStart(isModeChange)
            }
        }
        // Clearing this makes makeWatchHistory read the position from the player again.
        airplayController = null
    }

    /**
     * When returning from casting, start is called unconditionally and true is returned; otherwise
     * the result of autoStart is passed through.
     */
    open fun doAutoStart(isModeChange: Boolean): Boolean {
        return if (isModeChange) {
            videoPlayer.start()
            true
        } else {
            videoPlayer.autoStart()
        }
    }

    /**
     * 开启airplay
     */
    private fun startAirplay() {
        // The callback builds the casting controller, which takes over from the on-screen one.
        ScreenCastingHelper.start(this, videoPlayer) {
            createAirplayController()
        }
    }

    /**
     * 创建airplay的controller
     */
    private fun createAirplayController() {
        // A new casting controller is built on each call and replaces whatever controller the
        // player had.
        airplayController = ScreenCastingController(this)
        videoPlayer.setController(airplayController)
        airplayController?.apply {
            setGaLocationPage(this@BaseVideoActivity.gaLocationPage)
            setResourceInfo(this@BaseVideoActivity.liveInfo, this@BaseVideoActivity.materialInfo)
            setOnPlayVideoMode {
                // The cast position is multiplied by 1000 before being passed on; for example, 75
                // becomes 75000 as the skip position for the rebuilt on-screen controller.
                makeTxVideoController(true, FsCastHelper.getInstance(this@BaseVideoActivity).currentPosition * 1000L)
            }
        }
        // With this set to null, makeWatchHistory uses the casting progress instead of the player
        // position.
        txVideoPlayerController = null
    }

    private fun createVideoShareBuilder() {
        // Without content there is nothing to share.
        if (baseInfo == null) return
        // Any board that is still open is dismissed so that only one is shown at a time.
        hideShareBoard()
        val builder = ElnoNorVideoShareBoardManager(this)
        builder.setShareContent(SimpleBaseInfoShareContent(baseInfo!!))

        //小窗
        builder.addTinyWindow { view ->
            GAButtonClickSender().addFsID("小窗播放_button").addFsTitle("小窗播放_按鈕")
                .addFsLocationPage(this@BaseVideoActivity.javaClass.simpleName).fireBiuBiu()
            // Only when permission is granted does the main tab open and the player move into the
            // floating window.
            RxFloatingWindowPermission(view!!).request {
                if (it == true) {
                    IntentUtils.startMainTabActivityToProgram(view.context)
                    this@BaseVideoActivity.videoPlayer.enterFloatWindow()
                }
            }
        }
        //定时停止播放
        builder.addAutoStopItem(AutoStopManager.getInstance().autoStopTime, object : ElnoNorVideoShareBoardManager.AutoStopTimeSelectListener {
            override fun onAutoStopTimeSelect(autoStopTime: Int) {
                txVideoPlayerController!!.setAutoStop(autoStopTime)
            }
        })
        //配置倍速选择回调
        builder.addVideoSpeedItem(txVideoPlayerController!!.videoSpeed, txVideoPlayerController!!.currentVideoSpeedIndex,
            object : ElnoNorVideoShareBoardManager.VideoSpeedSelectListener {
                override fun onVideoSpeedSelect(selection: Int) {
                    txVideoPlayerController!!.setVideoSpeed(selection)
                }
            })
        //------------------------设置字幕--------------------------------------
        if (videoViewType == VideoViewType.VIDEO_DETAIL) {
            builder.addSubTitleSettingItem(
                txVideoPlayerController!!.subTitleInfoList,
                txVideoPlayerController!!.player.subtitleId,
                txVideoPlayerController!!.player.subtitleStyle,
                object : ElnoNorVideoShareBoardManager.VideoSubTitleSelectListener {
                    override fun onVideoSubTitleSelect(subTitleInfo: SubTitleInfo, subtitleStyle: Int) {
                        txVideoPlayerController!!.loadSubTitle(subTitleInfo)
                        txVideoPlayerController!!.changeSubtitleStyleText(subtitleStyle)
                    }
                })
        }

        //复制链接
        builder.addCopyLinkItem()
        val shareBoardDialog = builder.showShareBoardDialog(supportFragmentManager)
        // The dialog is held through a weak reference, so once it has been collected
        // hideShareBoard does nothing.
        this.shareBoardDialog = WeakReference(shareBoardDialog)
    }

    private fun hideShareBoard() {
        shareBoardDialog?.run {
            get()?.dismiss()
        }
    }

    /**
     * Releases the player after the base class has stopped playback.
     */
    override fun stopVideoPlay() {
        super.stopVideoPlay()
        videoPlayer.release()
    }

    fun getPlayer(): BasePlayer {
        return videoPlayer
    }

    open fun enablePlayer(): Boolean {
        return true
    }

    /**
     * 自由的视频播放窗口高度
     */
    open fun getAirplayDialogHeight(): Int {
        return 0
    }

    override fun onResume() {
        super.onResume()
        // Fullscreen is applied again because the window state may have been reset while the
        // activity was away.
        if (videoPlayer.isFullScreen) setFullScreen()
        // If the audio service is running, playback has moved to audio, so the player is released
        // and no restart is attempted.
        if (AudioPlayService.isRunning()) {
            videoPlayer.release()
            videoPauseForLife = false
        }
        if (FloatingWindowPlayerManager.getInstance().isRunning) {
            val startPageHashCode = FloatingWindowPlayerManager.getInstance().startPageHashCode
            // If the floating window was started by another page, or its page is unknown, this
            // activity must not restart its own player.
            if (startPageHashCode == null || startPageHashCode != this.hashCode()) {
                videoPauseForLife = false
            }
        }
        // Only playback this activity paused itself is restarted; a video the user paused stays
        // paused.
        if (videoPauseForLife) {
            videoPlayer.restart()
            videoPauseForLife = false
        }
        orientationEventListener?.enable(this)
    }

    override fun onPause() {
        super.onPause()
        // Only a playing video is paused and flagged, so a user pause survives the trip through
        // the background.
        if (videoPlayer.isPlaying) {
            videoPlayer.pause()
            videoPauseForLife = true
        }
        orientationEventListener?.disable()
    }

    override fun onStop() {
        super.onStop()
        // A pending flag means the video was playing when the activity left the screen, so
        // playback continues in the floating window player.
        if (videoPauseForLife)
            videoPlayer.startFloatWindowPlayer()
        if (videoPlayer.playMode == 2000 && !isBackground(this) && !AudioPlayService.isRunning()) { // 如果当前为视频播放 且不是退出到后台了,如果切换到了听新闻 也不取消
            AppLogUtils.d("VideoDetailActivity", "当前播放模式为视频模式 且不是退出到前台，取消掉任务")
            AutoStopManager.getInstance().cancelTaskForLifecycle()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here matches the registration in onCreate.
        unregisterReceiver(volumeChangeReceiver)
        // History is saved before release, while the player still holds its position.
        makeWatchHistory()
        videoPlayer.release()

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        AppLogUtils.d("video details configuration orientation " + newConfig.orientation)
        orientationEventListener?.changeOrientation(resources.configuration.orientation)
        // In any orientation other than portrait, the share board and every DialogFragment are
        // dismissed.
        if (newConfig.orientation != Configuration.ORIENTATION_PORTRAIT) {
            hideShareBoard()
            supportFragmentManager.fragments.forEach {
                if (it is DialogFragment) {
                    it.dismiss()
                }
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back while casting stops casting and shows a toast, but the key is not consumed, so
        // normal back handling still runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && airplayController != null) {
            fsCastHelper?.stop()
            ToastUtils.getInstance().showShortToast(getLocalString(R.string.toast_airplay_exited))
        }
        // In fullscreen, the volume keys are consumed and show the controller's volume view;
        // outside fullscreen they fall through to the system.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN && videoPlayer.isFullScreen) {
            videoPlayer.controller?.showVolumeView(false)
            return true
        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP && videoPlayer.isFullScreen) {
            videoPlayer.controller?.showVolumeView(true)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Forwards system volume changes to the current controller so its volume display can follow
     * them.
     */
    private inner class VolumeChangeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent != null && intent.action == VOLUME_CHANGE_ACTION) {
                // A missing extra yields -1, which matches no stream; only changes to the music
                // stream are forwarded.
                val type = intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1)
                if (type == AudioManager.STREAM_MUSIC) {
                    videoPlayer.controller?.onSystemVolumeChange()
                }
            }
        }
    }

    /**
     * Saves the current item and position to history. Live content is saved only when its
     * live_status equals 4; any other status skips it. Non-live content is always saved when
     * baseInfo is set.
     */
    fun makeWatchHistory() {
        if (baseInfo == null) return
        if (isLive && liveInfo!!.live_status != 4) {
            return
        }
        // With the on-screen controller, the player position is used. While casting, progress is
        // treated as a percentage of the duration, so progress 40 with duration 3600 gives 1440.0,
        // which toLong truncates. With neither controller, 0 is saved.
        val currentPosition =
            if (txVideoPlayerController != null) {
                videoPlayer.currentPosition
            } else if (airplayController != null) {
                airplayController!!.progress / 100.0 * airplayController!!.duration
            } else {
                0
            }
        HistoryManager.historyCreate(baseInfo!!, currentPosition.toLong())
    }

    companion object {
        /**
         * This is the system broadcast sent on volume changes; the extra below holds the stream
         * type.
         */
        private const val VOLUME_CHANGE_ACTION = "android.media.VOLUME_CHANGED_ACTION"
        private const val EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE"
    }
}
