/*
 * Shows a "hot point" feed row with a cover, the program's icon and name, and a title, and can
 * play the video inside the row. bindData fills the views and click handlers. The player is
 * created lazily when the first material request succeeds: a ViewStub is inflated and the static
 * cover view is removed, so later binds draw the cover into the controller's image. toPlayVideo
 * fetches the material on the io scheduler and starts looping playback on the main thread.
 * playVideo does this only when canAutoPlay allows it, while a tap on the start icon always does.
 * A single disposable is shared by the material request and the episode lookup, so starting one
 * cancels the other, and releasePlayer disposes whichever is pending.
 */
package com.tortemex.newvideo.common

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.elnonor.commonui.ToastUtils
import com.elnonor.core.bean.BaseInfo
import com.elnonor.core.bean.Module
import com.elnonor.core.bean.VideoInfo
import com.elnonor.firebase.GAResourceClickSender
import com.elnonor.language.LanguageUtils
import com.elnonor.network.NetUtils
import com.elnonor.utils.DisplayUtils
import com.elnonor.utils.ImageUrlUtils
import com.elnonor.utils.ListUtils
import com.elnonor.utils.glide.GlideLoadUtils
import com.tortemex.newvideo.IfengApplication
import com.tortemex.newvideo.R
import com.tortemex.newvideo.business.program.api.ProgramApi
import com.tortemex.newvideo.databinding.ItemHotpointV6Binding
import com.tortemex.newvideo.serverapi.ServerV2
import com.tortemex.newvideo.service.AudioPlayService
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.utils.SharePreUtils
import com.tortemex.newvideo.videoplayer.floatwindow.FloatingWindowPlayerManager
import com.tortemex.newvideo.videoplayer.player.NiceVideoPlayerV3
import com.tortemex.newvideo.videoplayer.player.controller.HotPointController

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class CommonHotPointViewHolder(private var viewBinding: ItemHotpointV6Binding) :
    BaseVerticalViewHolder(
        viewBinding.root
    ), BasePlayerViewHolder {

    constructor(context: Context, viewGroup: ViewGroup) : this(
        ItemHotpointV6Binding.inflate(
            LayoutInflater.from(context), viewGroup, false
        )
    )

    private var module: Module? = null
    /**
     * Holds the last bound item and is null before the first bind; setCenterStartVisibility and
     * toPlayVideo read it.
     */
    private var baseInfo: BaseInfo? = null
    /**
     * Set through setPlayManager; the play setting is taken from the manager at that moment and
     * supplies the shared mute state.
     */
    private var playManager: PlayerViewHolderPlayManager? = null
    private var playSetting: PlayerViewHolderPlaySetting? = null
    /**
     * Both stay null until initPlayer first runs, and after that they are reused for every later
     * item bound to this holder.
     */
    private var player: NiceVideoPlayerV3? = null
    private var controller: HotPointController? = null
    /**
     * Holds either the pending material request or the pending episode lookup, whichever started
     * last.
     */
    private var disposable: Disposable? = null

    /**
     * End margins for the title: 8dp when the detail button is shown and 12dp when it is hidden.
     */
    private var margin8: Int =
        DisplayUtils.convertDipToPixel(viewBinding.root.context, 8f)
    private var margin12: Int =
        DisplayUtils.convertDipToPixel(viewBinding.root.context, 12f)

    /**
     * Left empty; the three-argument bindData does all the binding for this holder.
     */
    override fun bindData(module: Module) {
    }

    override fun bindData(module: Module, baseInfo: BaseInfo, position: Int) {
        val context = itemView.context
        this.module = module
        this.baseInfo = baseInfo
        // Once the player exists, ivCover has been removed from the layout, so the cover must go
        // into the controller's image instead.
        if (player == null) {
            GlideLoadUtils.loadImage(
                context, ImageUrlUtils.ImageUrl_750(baseInfo.cover),
                viewBinding.ivCover, R.color.imageview_default_color
            )
        } else {
            GlideLoadUtils.loadImage(
                context, ImageUrlUtils.ImageUrl_750(baseInfo.cover),
                controller!!.imageView(), R.color.imageview_default_color
            )
        }
        GlideLoadUtils.loadImage(
            context, baseInfo.subscription_icon,
            viewBinding.ivProgramCover, R.color.imageview_default_color
        )
        viewBinding.tvProgramName.text = baseInfo.subscription_name
        viewBinding.tvVideoTitle.text = baseInfo.title
        // The detail button is shown only for a VideoInfo whose type is not 1. For example, a
        // VideoInfo of type 2 shows the button and uses the 8dp margin.
        if (baseInfo !is VideoInfo || baseInfo.type == 1) {
            viewBinding.btToLookDetail.visibility = View.GONE
            val layoutParams =
                viewBinding.tvVideoTitle.layoutParams as ConstraintLayout.LayoutParams
            // requestLayout runs only when the margin actually changes, so rebinding an item of
            // the same kind starts no new layout pass.
            if (layoutParams.marginEnd != margin12) {
                layoutParams.marginEnd = margin12
                viewBinding.tvVideoTitle.requestLayout()
            }
        } else {
            viewBinding.btToLookDetail.visibility = View.VISIBLE
            val layoutParams =
                viewBinding.tvVideoTitle.layoutParams as ConstraintLayout.LayoutParams
            if (layoutParams.marginEnd != margin8) {
                layoutParams.marginEnd = margin8
                viewBinding.tvVideoTitle.requestLayout()
            }
            // The program id and episode are read when the button is clicked, and the lookup
            // cancels any pending material request.
            viewBinding.btToLookDetail.setOnClickListener {
                val program_id = (baseInfo as VideoInfo).program_id
                val episode = baseInfo.episode
                getNormalVideoId(program_id, episode)
            }
        }
        viewBinding.root.setOnClickListener {
            IntentUtils.startResourceActivity(context, baseInfo)
            GAResourceClickSender()
                .setResourceInfo(baseInfo)
                .addFsLocationModule(module._id)
                .addFsLocationPage(module.rootPageId)
                .addFsLocationSegment(position).fireBiuBiu()
        }
        // Tapping the program name or the program icon opens the same author center.
        viewBinding.tvProgramName.setOnClickListener {
            IntentUtils.startAuthorCenterActivity(
                context, baseInfo.subscription_type,
                baseInfo.subscription_id
            )
        }
        viewBinding.ivProgramCover.setOnClickListener {
            IntentUtils.startAuthorCenterActivity(
                context, baseInfo.subscription_type,
                baseInfo.subscription_id
            )
        }
        // The start icon is shown exactly when auto-play is not allowed.
        setCenterStartVisibility(!canAutoPlay())
        // The tap stops the floating window and the audio service, and sets the cellular flag to
        // 1, which makes the network check in canAutoPlay pass from then on. It then marks this
        // holder as the current one and plays without checking canAutoPlay.
        viewBinding.ivStart.setOnClickListener {
            val context = it.context
            FloatingWindowPlayerManager.Builder(context).stop()
            AudioPlayService.release(it.context)
            SharePreUtils.getInstance().playerAutoplayCelluar = 1
            playManager?.setListCenterStartVisibility(false)
            playManager?.setCurrentVH(this)
            toPlayVideo()
        }
    }

    /**
     * ViewStub.inflate works only once, so returning the cached player is what prevents a second
     * inflate.
     */
    private fun initPlayer(videoInfo: VideoInfo): NiceVideoPlayerV3 {
        if (player != null) {
            return player!!
        }
        val view =  viewBinding.videoViewStub.inflate().findViewById<View>(R.id.player_hot_point)
        val player  = view as NiceVideoPlayerV3
        player.setNeedAd(false)
        val context = viewBinding.root.context
        val controller = HotPointController(context)
        // The mute button flips the player's mute state and writes the same value into playSetting
        // when one is present.
        controller.muteImageView.setOnClickListener {
            if (player.isMute) {
                player.setMute(false)
                playSetting?.setMute(false)
            } else {
                player.setMute(true)
                playSetting?.setMute(true)
            }
        }
        player.setController(controller)
        player.setLoopPlay(true)
        this.player = player
        this.controller = controller
        GlideLoadUtils.loadImage(
            controller.imageView().context, ImageUrlUtils.ImageUrl_750(videoInfo.cover),
            controller.imageView(), R.color.imageview_default_color
        )
        // After the cover view is removed, bindData sends covers to the controller's image.
        viewBinding.lyPlayerContent.removeView(viewBinding.ivCover)
        return player
    }

    /**
     * Requires baseInfo to be set, so it may be called only after bindData.
     */
    fun setCenterStartVisibility(isShow: Boolean) {
        Log.d("setPlayIconDisplay", "setPlayIconShow :" + baseInfo!!.title)
        if (isShow) {
            viewBinding.ivStart.visibility = View.VISIBLE
        } else {
            viewBinding.ivStart.visibility = View.GONE
        }
    }

    /**
     * Passing null clears both the manager and the play setting.
     */
    override fun setPlayManager(playManager: PlayerViewHolderPlayManager?) {
        this.playManager = playManager
        this.playSetting = playManager?.playSetting
    }

    override fun playVideo() {
        // For example, on mobile data with the cellular flag still 0, this returns at once and the
        // start icon stays visible.
        if (!canAutoPlay()) {
            return
        }
        toPlayVideo()
    }

    /**
     * Only a VideoInfo can play; for any other item this does nothing.
     */
    private fun toPlayVideo() {
        if (baseInfo !is VideoInfo) {
            return
        }
        // Disposing the earlier request means only the latest material response can start
        // playback.
        disposable?.dispose()
        val videoInfo = baseInfo as VideoInfo
        disposable = ServerV2.getElnoNorContentApi()
            .material(videoInfo.material_id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ material ->
                val player = initPlayer(videoInfo)
                player.setUp(videoInfo, material)
                player.start()
                // Uses the shared mute state when a play setting exists, and starts unmuted
                // otherwise.
                playSetting?.run {
                    player.setMute(isMute())
                } ?: run {
                    player.setMute(false)
                }
            }, {
                // On a failed request the start icon is shown again so the user can retry.
                setCenterStartVisibility(true)
            })
    }

    /**
     * Loads the program's videos for the episode and opens the first one,
     * or shows a toast and opens the program page when there are none.
     */
    private fun getNormalVideoId(program_id: String, episode: String) {
        // This lookup uses the same disposable, so it cancels a pending material request, and a
        // later play request cancels this lookup.
        disposable?.dispose()
        disposable = ProgramApi.getInstance()
            .programSourcesByType(program_id, episode, "1")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ videoItemBeanList ->
                if (!ListUtils.isEmpty(videoItemBeanList)) {
                    val context = viewBinding.root.context
                    IntentUtils.toVideoDetailActivity(
                        context,
                        ((videoItemBeanList[0]) as VideoInfo)._id
                    )
                } else {
                    ToastUtils.getInstance().showShortToast(
                        LanguageUtils.getInstance()
                            .getString(R.string.toast_video_checkPositiveNone)
                    )
                    IntentUtils.toProgramActivity(viewBinding.root.context, program_id)
                }
            }, { obj ->
                obj.printStackTrace()
                // On an error the program page opens, the same fallback used when the list is
                // empty.
                IntentUtils.toProgramActivity(viewBinding.root.context, program_id)
            })
    }

    /**
     * The pending request is disposed first, so its callback cannot set up and start the player
     * after it is released.
     */
    override fun releasePlayer() {
        disposable?.dispose()
        player?.release()
    }

    override fun pausePlayer() {
        player?.pause()
    }

    override fun resumePlayer() {
        player?.restart()
    }

    /**
     * Returns false until the player has been created.
     */
    override fun playerIsPause(): Boolean {
        return player != null && player!!.isPaused
    }

    /**
     * Auto-play needs three things: no audio service running, no floating window running, and
     * either Wi-Fi or a cellular flag of 1. For example, on Wi-Fi with no audio or floating window
     * this returns true even when the flag is 0.
     */
    private fun canAutoPlay(): Boolean {
        return (!AudioPlayService.isRunning()
                && (SharePreUtils.getInstance().playerAutoplayCelluar == 1
                || NetUtils.isWifi(IfengApplication.getAppContext()))
                && !FloatingWindowPlayerManager.getInstance()
            .floatingIsRunning())
    }
}
