/*
 * Hosts a muted live-TV player on the main live page. bindData stores the channel, reports a
 * display event and starts playback; restart replays the stored channel; release frees the player.
 * Each start releases the player, sets it up with the channel, then builds a new
 * MainLiveVideoModeController whose cover image and enter-detail click are tied to the stored
 * LiveInfo. mTvPlayingLiveInfo is the shared state: restart and makeLiveController do nothing
 * until bindData has set it.
 */
package com.tortemex.newvideo.business.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.bumptech.glide.Glide
import com.elnonor.commonui.ToastUtils
import com.elnonor.core.bean.LiveInfo
import com.elnonor.core.bean.User
import com.elnonor.firebase.GAResourceViewDisplaySender
import com.elnonor.language.LanguageUtils
import com.elnonor.utils.ImageUrlUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.business.live.dialog.CellularUtil
import com.tortemex.newvideo.databinding.LiveTvModuleViewBinding
import com.tortemex.newvideo.service.AudioPlayService
import com.tortemex.newvideo.utils.GlideRequestOptionsManager
import com.tortemex.newvideo.videoplayer.player.controller.MainLiveVideoModeController

class MainLivePlayerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val viewBind: LiveTvModuleViewBinding
    /**
     * Channel most recently passed to bindData; restart and makeLiveController read it and return
     * early while it is null.
     */
    private var mTvPlayingLiveInfo: LiveInfo? = null
    /**
     * Receives the stored LiveInfo when the controller's enter-detail action fires; while unset,
     * those clicks do nothing.
     */
    private var onEnterLiveDetailClickListener: ((LiveInfo) -> Unit)? = null

    init {
        viewBind = LiveTvModuleViewBinding.inflate(LayoutInflater.from(context), this, true)
        viewBind.player.apply {
            this.setPage(context)
            this.setMute(true)
            // Logged-out users cannot keep FHD clarity: it is lowered to HD and a login hint toast
            // is shown, once, when the view is built.
            if (this.clarityId == "FHD" && !User.isLogin()) {
                this.clarityId = "HD"
                ToastUtils.getInstance().showShortToast(LanguageUtils.getInstance().getString(R.string.toast_player_loginHint))
            }
        }
    }

    fun setEnterLiveDetailClickListener(callBack: (LiveInfo) -> Unit) {
        onEnterLiveDetailClickListener = callBack
    }

    fun bindData(liveInfo: LiveInfo, position: Int) {
        this.mTvPlayingLiveInfo = liveInfo
        liveInfo?.let {
            // Reports a resource display event with this page, a fixed module label and the list
            // position as segment, before playback starts.
            GAResourceViewDisplaySender().setResourceInfo(mTvPlayingLiveInfo!!)
                    .addFsLocationPage("MainLiveFragment")
                    .addFsLocationModule("电视")
                    .addFsLocationSegment(position)
                    .fireBiuBiu()
        }
        start(liveInfo)
    }

    fun restart() {
        mTvPlayingLiveInfo?.let {
            start(it)
        }
    }

    private fun start(liveInfo: LiveInfo) {
        // Releasing first stops any earlier stream, so a rebind or restart does not keep the old
        // source playing.
        viewBind.player.release()
        viewBind.player.setUp(liveInfo)
        makeLiveController(false)
    }

    fun setTvLiveProgrammeTitle(title: String) {
        viewBind.tvCurrentProgram.text = title
    }

    private fun makeLiveController(isModeChange: Boolean) {
        val liveInfo = mTvPlayingLiveInfo ?: return
        viewBind.player.setPlayMode(2000)
        viewBind.player.setMute(true)
        // A new controller is made on every start, so the cover and listener from an earlier
        // channel are not carried over.
        val controller = MainLiveVideoModeController(context)
        viewBind.player.setController(controller)
        controller.setGaLocationPage("MainLiveFragment")
        // The lambda captures this call's liveInfo, so each channel needs its own controller to
        // report the right item.
        controller.setEnterDetailClickListener { onEnterLiveDetailClickListener?.invoke(liveInfo) }

        Glide.with(this).load(ImageUrlUtils.ImageUrl_750(liveInfo.cover)).apply(GlideRequestOptionsManager.makeOptions()).into(controller.imageView())

        viewBind.player.setUp(liveInfo)
        // A mode change starts at once; otherwise playback starts only while AudioPlayService is
        // not running, and CellularUtil decides whether the start callback runs.
        if (isModeChange) {
            viewBind.player.start()
        } else if (!AudioPlayService.isRunning()) {
            CellularUtil.checkCellular(context) { viewBind.player.start() }
        }
    }

    fun release() {
        viewBind.player.release()
    }
}
