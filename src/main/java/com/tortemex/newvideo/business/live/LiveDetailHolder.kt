/*
 * Manages a live-detail list item's player and its casting to a TV over the Lelink helper. After
 * the base bind, it resizes the player whenever the video size is known, toggling the orientation
 * listener for tall video. A cast request flows from the share board through login, network and
 * permission checks into createTvScreenController. That method swaps the player's controller for a
 * TvScreenController and resolves a playable URL per live type or material, and setTvScreenClarity
 * sends it to the helper. Clarity changes re-enter the same URL resolution, while
 * mTvScreenController, mDefaultController and mSoundModeController are kept so that at most one
 * controller field is non-null after casting starts.
 */
package com.tortemex.newvideo.business.live

import android.Manifest
import android.app.Activity
import android.text.TextUtils
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import com.elnonor.commonui.ToastUtils
import com.elnonor.commonui.dialog.PickViewListBaseDialog
import com.elnonor.core.bean.LiveInfo
import com.elnonor.core.bean.MaterialInfo
import com.elnonor.core.bean.User
import com.elnonor.firebase.GAButtonClickSender
import com.elnonor.language.LanguageUtils
import com.elnonor.share.content.SimpleBaseInfoShareContent
import com.elnonor.share.manager.ElnoNorVideoShareBoardManager
import com.elnonor.utils.NetUtils
import com.tortemex.newvideo.IfengApplication
import com.tortemex.newvideo.R
import com.tortemex.newvideo.business.account.RxLogin
import com.tortemex.newvideo.databinding.ItemLiveDetailBinding
import com.tortemex.newvideo.lelink.LelinkHelper
import com.tortemex.newvideo.serverapi.ServerV2
import com.tortemex.newvideo.service.AudioPlayService
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.utils.LiveAuthUtil
import com.tortemex.newvideo.videoplayer.AutoStopManager
import com.tortemex.newvideo.videoplayer.adapter.VideoClarityPickAdapter
import com.tortemex.newvideo.videoplayer.floatwindow.RxFloatingWindowPermission
import com.tortemex.newvideo.videoplayer.player.TVLivePlayerV2
import com.tortemex.newvideo.videoplayer.player.controller.ControllerListener
import com.tortemex.newvideo.videoplayer.player.controller.NiceVideoPlayerController
import com.tortemex.newvideo.videoplayer.player.controller.SoundModeController
import com.tortemex.newvideo.videoplayer.player.controller.TvScreenController
import com.tortemex.newvideo.videoplayer.player.controller.TxVideoPlayerController
import com.tortemex.newvideo.videoplayer.bean.Clarity
import com.tortemex.newvideo.videoplayer.utils.ClarityUtil
import com.tortemex.newvideo.widget.CustomLelinkPopupWindow
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Subclasses supply the default and sound-mode controllers; this holder layers screen projection,
 * lock-screen wiring and the share board over the base live-detail holder.
 */
abstract class LiveDetailHolder(itemBinding: ItemLiveDetailBinding) : BaseLiveDetailHolder(itemBinding) {

    /**
     * Set by subclasses for list (non-fullscreen) playback; the share-board actions fall back to
     * it when mDefaultController is not a TxVideoPlayerController, and casting clears it.
     */
    protected var mSoundModeController: SoundModeController? = null
    /**
     * 投屏状态的播放器
     */
    protected var mTvScreenController: TvScreenController? = null
    /**
     * Shared application-wide casting helper, so stopping it here stops casting for the whole app,
     * not just this item.
     */
    private val mLeBoPlayerHelper = IfengApplication.getInstance().lelinkHelper

    /**
     * Resets the full-view flag on every bind because the holder is reused for other items before
     * the new video size is known.
     */
    override fun bind(liveInfo: LiveInfo, position: Int) {
        super.bind(liveInfo, position)
        isVideoIsFullViewHolder = false
        // Tall video is stretched to screen width with its aspect kept, e.g. a 720x1280 video on a
        // 1080 px wide screen gives h = (1080 / 720) * 1280 = 1920.
        player.setOnResetVideoViewListener { width, height ->
            if (height >= width) {
                //竖向全屏的播放器
                val h =
                    ((context.resources.displayMetrics.widthPixels.toFloat() / width) * height).toInt()
                val layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    h
                )
                isVideoIsFullViewHolder = true
                layoutParams.topToTop = R.id.cl_parent
                layoutParams.bottomToBottom = R.id.cl_parent
                // Auto-rotation is turned off for tall video, but only when the shared listener is
                // currently attached to this holder's player, so another item's rotation is left
                // alone.
                orientationEventListener?.run {
                    if (this.videoPlayer == player) {
                        orientationEventListener?.disable()
                    }
                }
                player.layoutParams = layoutParams
            } else {
                //横向播放器 直播是自适应
                isVideoIsFullViewHolder = false
                // Wide video goes back to the stored default layout and rotation is re-enabled for
                // this player.
                player.layoutParams = playerParams
                orientationEventListener?.run {
                    if (this.videoPlayer == player) {
                        orientationEventListener?.enable()
                    }
                }
            }
        }
    }


    /**
     * Replaces any listener already on the controller; the lock state is forwarded to the
     * orientation listener first, so rotation is frozen before the optional callback runs.
     */
    fun setLockScreen(controller: NiceVideoPlayerController, callback: ((isLock: Boolean) -> Unit)? = null) {
        controller.setControllerListener(object : ControllerListener {
            override fun onLockScreen(isLock: Boolean) {
                orientationEventListener?.setLock(isLock)
                callback?.invoke(isLock)
            }
        })
    }


    /**
     *  发起乐播投屏服务的预扫描
     */
    private fun doScreenProjectionPre(liveInfo: LiveInfo?, materialInfo: MaterialInfo?) {
        // Needs a non-null live item and an Activity context, and the cast below assumes that
        // Activity is a FragmentActivity; otherwise nothing happens.
        if (liveInfo != null && context is Activity) {
            RxPermissions((context as FragmentActivity)).request(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).subscribe { granted ->
                if (granted) {//允许权限，加载乐播
                    // Device picking happens in the popup; once a device is chosen, the controller
                    // is built with the same items passed in here.
                    CustomLelinkPopupWindow.showLelinkPopuWin(
                        context,
                        "", (context as FragmentActivity).window.decorView
                    ) { _, _ -> createTvScreenController(liveInfo, materialInfo) }
                } else {//拒绝权限申请
                    ToastUtils.getInstance()
                        .showShortToast(LanguageUtils.getInstance().getString(R.string.toast_permission_yourejectdeviceaccess))
                }
            }
        }
    }

    /**
     * 关闭乐播服务
     */
    private fun exitLeboService() {
        // Clearing the field matters because setTvScreenClarity only updates the on-screen clarity
        // while a TV controller is set.
        mLeBoPlayerHelper.stop()
        mTvScreenController = null
    }

    /**
     * 改变屏幕投射状态
     */
    fun changeScreenProjectionMode(liveInfo: LiveInfo, materialInfo: MaterialInfo? = null) {
        // Without a token, login runs first and the whole method is called again only on success,
        // so the checks below run after login.
        if (TextUtils.isEmpty(User.getIfengToken())) {
            RxLogin(context).login().observeOn(AndroidSchedulers.mainThread()).subscribe { success ->
                if (success) {
                    changeScreenProjectionMode(liveInfo, materialInfo)
                }
            }
            return
        }
        // 判断网络是否可用
        if (!NetUtils.isNetAvailable(IfengApplication.getInstance()) && !NetUtils.isWifi(IfengApplication.getInstance())) {
            ToastUtils.getInstance().showShortToast(LanguageUtils.getInstance().getString(R.string.toast_common_neterror))
            return
        }

        // A device already chosen earlier skips the permission request and the device popup.
        if (IfengApplication.getInstance().lelinkServiceInfo != null) {
            createTvScreenController(liveInfo, materialInfo)
        } else {
            this.doScreenProjectionPre(liveInfo, materialInfo)
        }
    }

    private fun createTvScreenController(liveInfo: LiveInfo, materialInfo: MaterialInfo?) {
        // Milliseconds become whole seconds by truncation, e.g. 65432 ms gives 65.
        val seekToTime = player.currentPosition.toInt() / 1000
        // The local player is released before the cast starts so the video does not also keep
        // playing on the phone.
        player.release()
        // A running auto-stop timer is cancelled with a toast, since casting does not keep that
        // timer.
        if (AutoStopManager.getInstance().autoStopTime != 0) {
            ToastUtils.getInstance().showShortToast(LanguageUtils.getInstance().getString(R.string.toast_airplay_airplayingCannotToTimeoff))
            AutoStopManager.getInstance().startAutoStop(0, this)
        } else {
            ToastUtils.getInstance().showShortToast(LanguageUtils.getInstance().getString(R.string.toast_airplay_success))
        }
        val controller = TvScreenController(context)
        player.setController(controller)
        controller.setNiceVideoPlayer(player)
        controller.setBackIvShow(false)
        // Leaving TV mode stops casting, rebuilds the default controller and restarts local
        // playback.
        controller.setOnPlayVideoMode {
            exitLeboService()
            val normalController = createDefaultController(liveInfo)
            player.setController(normalController)
            player.autoStart()
        }
        controller.setDeviceName(
            IfengApplication.getInstance().lelinkServiceInfo.name
        )
        // Material (recorded video) uses its clarity URLs directly; a live item needs an auth URL
        // per live type.
        if (materialInfo != null) {
            // 设置切换清晰度的监听
            controller.setOnChangeClarity {
                showChangeClarityDialog(controller, materialInfo)
            }
            // 设置更换设备的监听
            controller.setOnChangeDevice {
                this.doScreenProjectionPre(liveInfo, materialInfo)
            }
            val clarityList = ClarityUtil.generateVideoClarityList(context, materialInfo)
            controller.setClarityList(clarityList)
            val currentClarityId = player.clarityId
            val nowClarity = ClarityUtil.getClarity(clarityList, currentClarityId)
            controller.setNowClarity(nowClarity)
            // Assumes the player's clarity id is in the generated list; the non-null assertion
            // throws if it is not.
            setTvScreenClarity(nowClarity!!, nowClarity.videoUrl, seekToTime)
        } else {
            // 设置切换清晰度的监听
            controller.setOnChangeClarity {
                showChangeClarityDialog(controller, liveInfo)
            }
            // 设置更换设备的监听
            controller.setOnChangeDevice {
                this.doScreenProjectionPre(liveInfo, materialInfo)
            }
            val clarityList = ClarityUtil.generateLiveClarityList(context, liveInfo)
            controller.setClarityList(clarityList)
            val currentClarityId = player.clarityId
            val nowClarity = ClarityUtil.getClarity(clarityList, currentClarityId)
            controller.setNowClarity(nowClarity)
            // The saved position is only passed on for "tv" streams; "business" streams start from
            // 0 and other types cast nothing.
            getLiveAuthUrl(liveInfo, nowClarity!!, seekToTime)
        }
        // After this, only the TV controller field is non-null, so share-board actions that check
        // the other two do nothing.
        mTvScreenController = controller
        mDefaultController = null
        mSoundModeController = null
    }

    private fun showChangeClarityDialog(tvScreenController: TvScreenController, resourceInfo: Any) {
        // The picker dialog needs a fragment manager, so other contexts show nothing.
        if (context !is FragmentActivity) {
            return
        }
        val dataList: MutableList<String> = ArrayList()
        for (clarity in tvScreenController.clarityList) {
            val clarityStr = clarity.grade
            dataList.add(clarityStr)
        }
        // Gives -1 when the current clarity is not in the list.
        val defaultSelect: Int = tvScreenController.clarityList.indexOf(tvScreenController.nowClarity)
        val dataLists = ArrayList<MutableList<String>>()
        val defaults = ArrayList<Int>()
        dataLists.add(dataList)
        defaults.add(defaultSelect)
        val dialog = PickViewListBaseDialog()
        dialog.setDataList(dataLists)
        dialog.setDefaultSelect(defaults)
        val adapter = VideoClarityPickAdapter(context)
        dialog.setAdapter(adapter)
        dialog.setOnPositiveClick(object : PickViewListBaseDialog.OnPositiveClick {
            override fun positiveClick(resultPositionList: MutableList<Int>) {
                // Reads the list from the held controller field, not the parameter, so it throws
                // if casting was exited before confirming.
                val clarity = mTvScreenController!!.clarityList[resultPositionList[0]]
                //设置清晰度
                if (resourceInfo is LiveInfo) {
                    // For "tv" items, picking FHD while logged out opens login instead of
                    // switching; the current TV playback position is kept.
                    if ((resourceInfo).live_type == "tv") {
                        //如果新闻台并且FHD时，判断是否登录
                        if (clarity.p == "FHD" && !User.isLogin()) {
                            IntentUtils.startLoginActivity(context)
                        } else {
                            getTvAuthUrl(
                                resourceInfo, clarity, LelinkHelper.getInstance(context).currentPosition
                            )
                        }
                    } else if ((resourceInfo).live_type == "business") {
                        getBusinessAuthUrl(resourceInfo, clarity)
                    }
                } else if (resourceInfo is MaterialInfo) {
                    setTvScreenClarity(
                        clarity, clarity.videoUrl, LelinkHelper.getInstance(context)
                            .currentPosition
                    )
                }
            }
        })
        dialog.show((context as FragmentActivity).supportFragmentManager, "PickViewSimpleDialog")
    }

    /**
     * Only "business" and "tv" types are resolved; any other type leaves the TV without a new URL.
     */
    private fun getLiveAuthUrl(liveInfo: LiveInfo, clarity: Clarity, currentPosition: Int) {
        if (liveInfo.live_type == "business") {
            getBusinessAuthUrl(liveInfo, clarity);
        } else if (liveInfo.live_type == "tv") {
            getTvAuthUrl(liveInfo, clarity, currentPosition);
        }
    }

    private fun getBusinessAuthUrl(liveInfo: LiveInfo, clarity: Clarity) {
        // The stream URL is signed locally with the item's auth type, and playback starts at
        // position 0.
        val authUrl = LiveAuthUtil.auth(clarity.videoUrl, liveInfo.auth_type)
        setTvScreenClarity(clarity, authUrl, 0)
    }

    /**
     * 获取鉴权地址
     */
    open fun getTvAuthUrl(liveInfo: LiveInfo, clarity: Clarity, position: Int) {
        //如果新闻台并且FHD时，判断是否登录
        if (clarity.p == "FHD" && !User.isLogin()) {
            clarity.p = "HD"
        }
        ServerV2.getElnoNorContentApi().requestLiveAuthUrl(
                liveInfo._id, clarity.p, null, null, null)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (!TextUtils.isEmpty(it.data.live_url)) {
                        it.data.live_url?.let { it1 ->
                            setTvScreenClarity(clarity, it1, position)
                        }
                    } else {
                        // Throwing inside the success lambda sends the error to the error lambda
                        // below, so an empty URL shows the same toast as a failed request.
                        throw Exception("獲取網絡地址失敗")
                    }
                }, {
                    ToastUtils.getInstance()
                            .showShortToast(LanguageUtils.getInstance().getString(R.string.toast_airplay_urlproblem))
                })
    }

    /**
     * 更换清晰度
     *
     * @param clarity     新清晰度
     * @param url         播放url
     * @param position 当前播放位置
     */
    protected fun setTvScreenClarity(clarity: Clarity, url: String, position: Int) {
        // Passes the URL and position in seconds to the shared helper.
        this.mLeBoPlayerHelper?.playNetMedia(url, 102, "", position)
        if (mTvScreenController != null) {
            mTvScreenController!!.setNowClarity(clarity)
        }
        // Storing p as the player's clarity id lets a later call to createTvScreenController find
        // the same clarity in its list.
        player.clarityId = (clarity.p)
    }


    /**
     * Builds the board fresh each time, so the buttons reflect the current player and live type.
     */
    override fun openShareBoardDialog(liveInfo: LiveInfo) {
        if (context !is FragmentActivity) {
            return
        }
        val shareBoardManager = ElnoNorVideoShareBoardManager(context)
        shareBoardManager.setShareContent(SimpleBaseInfoShareContent(liveInfo))
        //默认打开
        shareBoardManager.setShowShareChannel(true)
        //如果直播
        if (liveInfo.live_type == "tv") {
            // "tv" items hide the share channels and, when not playing back, gain a sound-mode
            // button.
            shareBoardManager.setShowShareChannel(false)
            val player = player
            //如果不是直播回看
            if (player is TVLivePlayerV2 && !player.isPlayBack) {
                //增加语音模式
                shareBoardManager.addSoundMode { //直播第一个按钮，如果是全屏就是语音切换，如果是列表就是退出
                    // In fullscreen the button toggles audio mode; in the list view it triggers
                    // the sound-mode controller's exit view.
                    if (mDefaultController is TxVideoPlayerController) {  //如果是全屏
                        (mDefaultController as TxVideoPlayerController).getAudioImageView().performClick()
                    } else {
                        mSoundModeController?.tvExit?.performClick()
                    }
                }
            }
        }
        //增加投屏按钮
        shareBoardManager.addScreenProjection {
            // Logs an analytics click before starting projection with the item's current material.
            GAButtonClickSender()
                    .addFsID("details")
                    .addFsTitle("投屏")
                    .addFsLocationPage("TabLiveDetailActivity").fireBiuBiu()
            //组装物料信息给投屏服务使用
            this.changeScreenProjectionMode(liveInfo, materialInfo)
        }
        val player = player
        // The tiny window is offered only when not playing back, the play mode is 2000 and the
        // audio service is not running.
        if ((player !is TVLivePlayerV2 || !(player).isPlayBack)
                && player.playMode == 2000
                && !AudioPlayService.isRunning()) {   //增加迷你窗口

            shareBoardManager.addTinyWindow { view: View? -> //小窗不能是声音模式
                GAButtonClickSender()
                        .addFsID("小窗播放_button")
                        .addFsTitle("小窗播放_按鈕")
                        .addFsLocationPage("TabLiveDetailActivity").fireBiuBiu()
                // Only after the overlay permission is granted does the app go to the home tab and
                // move this player into the floating window.
                RxFloatingWindowPermission(view!!).request { aBoolean: Boolean? ->
                    if (aBoolean == true) {
                        //进入首页
                        IntentUtils.startMainTabActivityToHome(view.context)
                        //请求开启小窗
                        this.player.enterFloatWindow()
                    }
                }
            }
        }
        //自动停止监听
        shareBoardManager.addAutoStopItem(AutoStopManager.getInstance().autoStopTime, object : ElnoNorVideoShareBoardManager.AutoStopTimeSelectListener {
            // The chosen time goes to whichever controller is active: the fullscreen one if
            // present, otherwise the sound-mode one.
            override fun onAutoStopTimeSelect(time: Int) {
                if (mDefaultController is TxVideoPlayerController) {
                    (mDefaultController as TxVideoPlayerController).setAutoStop(time)
                } else {
                    mSoundModeController?.setAutoStop(time)
                }
            }

        }, liveInfo.live_status != 2)

        // The cast holds because of the FragmentActivity check at the top; the shown dialog is
        // saved in the base holder.
        val fragmentManager = (context as FragmentActivity).supportFragmentManager
        setShareBoardDialog(shareBoardManager.showShareBoardDialog(fragmentManager))
    }


}
