/*
 * Manages a video live item on top of a shared player holder: it fits the player to the video's
 * shape, casts to a TV, opens a share board and shows a floating-window guide. bind resets the
 * full-height flag, then installs a resize listener, a state listener and the controller hooks.
 * The resize listener swaps the player's layout params and toggles the shared orientation listener
 * only while that listener tracks this player. start later points the listener at this player and
 * uses the same flag to enable or disable rotation. Casting releases the player and installs a
 * casting controller, and choosing video mode swaps a default controller back in and autostarts.
 */
package com.tortemex.newvideo.business.live.viewholder

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.elnonor.core.bean.LiveInfo
import com.elnonor.core.bean.MaterialInfo
import com.elnonor.core.bean.User
import com.elnonor.firebase.GAButtonClickSender
import com.elnonor.language.getLocalString
import com.elnonor.share.content.SimpleBaseInfoShareContent
import com.elnonor.share.manager.ElnoNorVideoShareBoardManager
import com.elnonor.utils.DisplayUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.business.live.activity.BusinessLiveActivity
import com.tortemex.newvideo.databinding.ItemBusinessLiveBinding
import com.tortemex.newvideo.databinding.ViewFloatingWindowGuideLiveBinding
import com.tortemex.newvideo.preferences.SharePreUtils
import com.tortemex.newvideo.service.AudioPlayService
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.videoplayer.AutoStopManager
import com.tortemex.newvideo.videoplayer.floatwindow.RxFloatingWindowPermission
import com.tortemex.newvideo.videoplayer.player.TVLivePlayerV2
import com.tortemex.newvideo.videoplayer.player.controller.ControllerListener
import com.tortemex.newvideo.videoplayer.player.controller.NiceVideoPlayerController
import com.tortemex.newvideo.videoplayer.player.controller.TxVideoPlayerController
import com.tortemex.newvideo.videoplayer.screencasting.ScreenCastingController
import com.tortemex.newvideo.videoplayer.screencasting.ScreenCastingHelper
import com.tortemex.newvideo.widget.SharedGender
import java.lang.ref.WeakReference

abstract class VideoPlayerHolder(itemBinding: ItemBusinessLiveBinding) :
    PlayerHolder(itemBinding) {

    /**
     * True while a portrait video is laid out at a computed height. start reads it to keep
     * rotation off. bind clears it so a rebound holder starts in the landscape state.
     */
    private var videoIsFullViewHolder: Boolean = false

    override fun bind(liveInfo: LiveInfo, position: Int) {
        super.bind(liveInfo, position)
        videoIsFullViewHolder = false

        // The listener receives the video size. A height at least equal to the width takes the
        // portrait branch, so square videos count as portrait.
        player.setOnResetVideoViewListener { videoWidth, videoHeight ->
            if (videoHeight >= videoWidth) {
                //竖屏视频
                val itemViewWidth = context.resources.displayMetrics.widthPixels
                // Scales the video to screen width and keeps its aspect ratio. For example, a 1080
                // px screen and a 720x1280 video give 1080 / 720 * 1280 = 1920 px.
                val videoViewHeight = (itemViewWidth * 1f / videoWidth * videoHeight).toInt()
                val layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    videoViewHeight
                )
                videoIsFullViewHolder = true
                // Constraining both top and bottom to the parent centres the player vertically.
                layoutParams.topToTop = R.id.ly_player_parent
                layoutParams.bottomToBottom = R.id.ly_player_parent
                orientationEventListener?.run {
                    // The orientation listener is shared, so it is changed only when it currently
                    // tracks this player. Another holder's rotation state stays untouched.
                    if (videoPlayer == player) {
                        orientationEventListener?.disable()
                    }
                }
                player.layoutParams = layoutParams
            } else {
                //横屏非全屏
                videoIsFullViewHolder = false
                // playerParams restores the default layout for landscape video.
                player.layoutParams = playerParams
                orientationEventListener?.run {
                    if (videoPlayer == player) {
                        orientationEventListener?.enable()
                    }
                }
            }
        }
        //播放状态为3且需要引导时显示小窗引导
        player.setPlayerStateChangeListener {
            // The guide is shown only at state 3, and only while the preference is set.
            // showFloatingWindowGuideView clears the preference, so it shows once.
            if (it == 3 && SharePreUtils.getInstance().floatingWindowShowGuideForLive) {
                showFloatingWindowGuideView()
            }
        }
        bindController()
    }

    private fun bindController() {
        val controller = player.controller
        if (controller is TxVideoPlayerController) {
            controller.setTitle(liveInfo.title)
            controller.setCurrentPlayingVideoInfo(this.liveInfo)
            //投tv
            controller.setOnPlayTv {
                startAirplay()
            }
        }
        // The player must already have a controller, because the !! throws otherwise. No callback
        // is passed, so locking only affects the orientation listener.
        setLockScreen(controller!!)
    }

    /**
     * 开启投屏
     */
    private fun startAirplay() {
        // This is the space below the player area. It is raised to at least 456 dp in pixels. For
        // example, a 2000 px root and a player bottom at 700 give 1300, and at density 3 the
        // minimum of 1368 wins.
        var controllerHeight = itemBinding.root.height - itemBinding.lyPlayerParent.bottom
        val titleBarHeight = DisplayUtils.convertDipToPixel(context, 456f)
        if (controllerHeight < titleBarHeight) {
            controllerHeight = titleBarHeight
        }

        // The callback releases local playback first, then installs the casting controller.
        ScreenCastingHelper.start(context, player, controllerHeight) {
            player.release()
            createAirplayController()
        }
    }


    open fun getMaterialInfo(): MaterialInfo? {
        return null
    }

    /**
     * 创建投屏控制器
     */
    private fun createAirplayController() {
        // Captured locally so the video-mode lambda keeps using this same player.
        val player = this.player
        val controller = ScreenCastingController(context)
        player.controller = controller
        controller.setResourceInfo(liveInfo, getMaterialInfo())
        controller.setOnPlayVideoMode {
            // 切回普通播放控制器
            player.controller = createDefaultController(liveInfo)
            player.autoStart()
        }
    }

    override fun start() {
        super.start()
        // FHD drops to HD for logged-out users every time start runs.
        if (player.clarityId == "FHD" && !User.isLogin()) {
            player.clarityId = "HD"
        }
        // Rebinds the shared orientation listener to this player. The portrait flag decides
        // whether rotation stays off.
        orientationEventListener?.run {
            videoPlayer = player
            if (videoIsFullViewHolder) {
                disable()
            } else {
                enable()
            }
        }
    }

    private fun setLockScreen(
        controller: NiceVideoPlayerController,
        callback: ((Boolean) -> Unit)? = null
    ) {
        controller.setControllerListener(object : ControllerListener() {
            override fun onLockScreen(isLocked: Boolean) {
                orientationEventListener?.setLock(isLocked)
                callback?.invoke(isLocked)
            }
        })
    }

    /**
     * 打开分享面板
     */
    override fun openShareBoardDialog(liveInfo: LiveInfo) {
        // supportFragmentManager is needed to show the board, so other contexts do nothing.
        if (context !is FragmentActivity) return
        // Dismisses any board still showing from an earlier call before a new one opens.
        shareBoardDialog?.get()?.dismiss()
        val videoShareBoardManager =
            ElnoNorVideoShareBoardManager(context).apply {
                setShareContent(SimpleBaseInfoShareContent(liveInfo))
                showShareChannel = true
                addMarkCard {
                    GAButtonClickSender()
                        .addFsID("details")
                        .addFsTitle("海报")
                        .addFsLocationPage(BusinessLiveActivity::class.java.simpleName)
                        .fireBiuBiu()
                    SharedGender.startShareCardActivity(context, liveInfo)
                }
                addScreenProjection {
                    GAButtonClickSender()
                        .addFsID("details")
                        .addFsTitle("投屏")
                        .addFsLocationPage("TabLiveDetailActivity")
                        .fireBiuBiu()
                    // Skips casting when a casting controller is already installed.
                    if (player.controller !is ScreenCastingController) {
                        startAirplay()
                    }
                }
                // The local val lets the condition smart-cast to TVLivePlayerV2 to read
                // isPlayBack.
                val player = player
                // The tiny-window item appears only for playMode 2000, only while AudioPlayService
                // is not running, and never for a TVLivePlayerV2 in playback.
                if ((player !is TVLivePlayerV2 || !player.isPlayBack)
                    && player.playMode == 2000 && !AudioPlayService.isRunning()) {
                    addTinyWindow {
                        GAButtonClickSender()
                            .addFsID("小窗播放_button")
                            .addFsTitle("小窗播放_按鈕")
                            .addFsLocationPage("TabLiveDetailActivity")
                            .fireBiuBiu()
                        RxFloatingWindowPermission(it).request { result ->
                            if (result == true) {
                                // Once permission is granted, it goes to the home tab first and
                                // then moves playback into the floating window.
                                IntentUtils.startMainTabActivityToHome(it.context)
                                player.enterFloatWindow()
                            }
                        }
                    }
                }
                // Starts from the current auto-stop time. The last argument is false only when
                // live_status is 2.
                addAutoStopItem(AutoStopManager.getInstance().autoStopTime, object :
                    ElnoNorVideoShareBoardManager.AutoStopTimeSelectListener {
                    override fun onAutoStopTimeSelect(autoStopTime: Int) {
                        (player.controller as? TxVideoPlayerController)?.setAutoStop(autoStopTime)
                    }
                }, liveInfo.live_status != 2)
            }
        // Held weakly so this holder does not keep the dialog alive.
        shareBoardDialog = WeakReference(
            videoShareBoardManager.showShareBoardDialog(context.supportFragmentManager)
        )

    }

    private fun showFloatingWindowGuideView() {
        // Inflating with attach set to true adds the guide straight onto the item root, on top of
        // its content.
        val binding =
            ViewFloatingWindowGuideLiveBinding.inflate(
                LayoutInflater.from(context),
                itemBinding.root,
                true
            )
        // When the praise icon is gone, the guide's more-icon margin is set to 11 dp.
        if (itemBinding.ivPraise.visibility == View.GONE) {
            val params = binding.ivGuideMore.layoutParams as ConstraintLayout.LayoutParams
            params.marginEnd = DisplayUtils.convertDipToPixel(context, 11f)
            binding.ivGuideMore.layoutParams = params
        }
        val text = getLocalString(R.string.floating_window_guide_text)
        val mine = getLocalString(R.string.floating_window_guide_mine_setting)
        val guideText = String.format(
            text,
            mine
        )
        val spannableStringBuild = SpannableStringBuilder(guideText)
        // Highlights the inserted setting name. If the formatted text does not contain it, indexOf
        // returns -1 and no span is set.
        val highlightStart = guideText.indexOf(mine)
        if (highlightStart != -1) {
            spannableStringBuild.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_elnonor)),
                highlightStart,
                highlightStart + mine.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }
        binding.tvGuide.text = spannableStringBuild
        // 点击隐藏
        binding.root.setOnClickListener {
            // A tap removes only this guide view from the item.
            itemBinding.root.removeView(binding.root)
        }
        // The flag is cleared when the guide is shown, not when it is tapped away.
        SharePreUtils.getInstance().floatingWindowShowGuideForLive = false
    }
}
