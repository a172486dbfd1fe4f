/*
 * Casts a player's video to a DLNA device and logs each casting step as an analytics event. start
 * checks the network and requires login. It then either plays on the device that is already
 * connected or opens the device dialog, whose connect callback runs the play step. changeDevice
 * always opens that dialog, and changeClarity recasts directly. Every play path resolves a URL
 * through getPlayUrl and then calls play. The state listener registered in init reads the shared
 * fields (playStartTime, playBaseInfo, castPageName, searchStartTime) to time and label the
 * success, failure and device-found events.
 */
package com.tortemex.newvideo.videoplayer.screencasting

import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.elnonor.commonui.ToastUtils
import com.elnonor.core.bean.BaseInfo
import com.elnonor.firebase.GAButtonClickSender
import com.elnonor.firebase.GAError
import com.elnonor.firebase.GAPlayVideoSender
import com.elnonor.firebase.GAResourceViewDisplaySender
import com.elnonor.language.getLocalString
import com.elnonor.network.NetUtils
import com.tortemex.newvideo.IfengApplication
import com.tortemex.newvideo.R
import com.tortemex.newvideo.business.account.RxLogin
import com.tortemex.newvideo.cast.FsCastHelper
import com.tortemex.newvideo.cast.IUIUpdateListener
import com.tortemex.newvideo.utils.ConfigUtils
import com.tortemex.newvideo.videoplayer.activity.BaseVideoActivity
import com.tortemex.newvideo.videoplayer.player.BasePlayer
import com.tortemex.newvideo.videoplayer.player.TVLivePlayerV2

import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 投屏帮助类
 */
object ScreenCastingHelper {

    /**
     * Created once, when the object is first used, from the application context rather than an
     * Activity.
     */
    private val fsCastHelper: FsCastHelper = FsCastHelper.getInstance(IfengApplication.getInstance().applicationContext)

    //投屏协议（埋点使用）
    private const val CAST_TYPE_DLNA = "DLNA"

    // 统计相关
    var searchStartTime: Long = 0
    /**
     * Set in play. The success event reports the whole seconds elapsed since this time.
     */
    private var playStartTime: Long = 0
    /**
     * Set only in start, so events after changeDevice or changeClarity still label the item from
     * the last start call.
     */
    private var playBaseInfo: BaseInfo? = null
    /**
     * Kept between calls, so the dialog opened by changeDevice reuses the height set by the last
     * start.
     */
    private var dialogHeight = 0
    /**
     * The simple class name of the Activity that last called start, and null before the first
     * call.
     */
    var castPageName: String? = null

    init {
        fsCastHelper.setUIUpdateListener(object : IUIUpdateListener {
            // Held by the listener for as long as it stays registered, so the device-found event
            // is sent at most once in that time.
            var uploadSearchDevice = false

            override fun onUpdateText(msg: String?) {
            }

            override fun onUpdateState(state: Int, obj: Any?) {
                // State 31 sends the success event, 26 sends the failure event and 1 sends the
                // first device-found event. Other states are ignored. Duration example: play at
                // 10,000 ms and state 31 at 13,500 ms gives 3, because integer division drops the
                // half second.
                if (state == 31) {
                    GAPlayVideoSender()
                            .addFsID("bt_cast_success")
                            .addFsTitle("投屏成功-${fsCastHelper.currentServiceInfo?.name}")
                            .addFsLocationPage(castPageName)
                            .addFsDataId(playBaseInfo?._id)
                            .addFsDataTitle(playBaseInfo?.title)
                            .addFsProtocolType(CAST_TYPE_DLNA)
                            .addFsDuration((System.currentTimeMillis() - playStartTime) / 1000)
                            .fireBiuBiu()
                } else if (state == 26) {
                    GAError()
                            .addFsID("bt_cast_fail")
                            .addFsTitle("投屏失败-${fsCastHelper.currentServiceInfo?.name}")
                            .addFsLocationPage(castPageName)
                            .addFsDataId(playBaseInfo?._id)
                            .addFsDataTitle(playBaseInfo?.title)
                            .addFsProtocolType(CAST_TYPE_DLNA)
                            .fireBiuBiu()
                } else if (state == 1) {
                    if (!uploadSearchDevice) {
                        uploadSearchDevice = true
                        GAResourceViewDisplaySender()
                                .addFsID("bt_cast_search_device")
                                .addFsTitle("搜索到投屏设备")
                                .addFsLocationPage(castPageName)
                                .addFsDataId(FsCastHelper.getInstance(IfengApplication.getInstance().applicationContext).searchServiceInfoList.let {
                                    // Reports the first found device's name, or null when the list
                                    // is empty.
                                    if (it.size > 0) it[0].name else null
                                })
                                .addFsProtocolType(CAST_TYPE_DLNA)
                                .addFsDuration((System.currentTimeMillis() - searchStartTime) / 1000)
                                .fireBiuBiu()
                    }
                }
            }
        })
    }

    fun start(context: Context, player: BasePlayer, callback: (() -> Unit)) {
        // Contexts that are not a BaseVideoActivity get a dialog height of 0.
        dialogHeight = if (context is BaseVideoActivity) context.getAirplayDialogHeight() else 0
        start(context, player, dialogHeight, callback)
    }

    fun start(context: Context, player: BasePlayer, dialogHeight: Int, callback: (() -> Unit)) {
        this.dialogHeight = dialogHeight
        // dialogHeight is stored even when the context is not a FragmentActivity and the call
        // returns here.
        if (context !is FragmentActivity) return

        playBaseInfo = player.statisticsInfo
        castPageName = context.javaClass.simpleName

        GAButtonClickSender()
                .addFsID("bt_cast")
                .addFsTitle("投屏按钮点击")
                .addFsLocationPage(castPageName)
                .addFsProtocolType(CAST_TYPE_DLNA)
                .fireBiuBiu()

        //无网络且未连接WiFi时给予提示
        if (!NetUtils.isNetAvailable(context) && !NetUtils.isWifi(context)) {
            ToastUtils.getInstance().showShortToast(getLocalString(R.string.toast_common_neterror))
            return
        }

        // login emits whether the user is logged in. The result is handled on the main thread
        // because it may show a dialog and start casting.
        RxLogin(context).login()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (!it) {
                        //未登陆
                        GAButtonClickSender()
                                .addFsID("bt_cast_login_cancel")
                                .addFsTitle("投屏登录取消")
                                .addFsLocationPage(castPageName)
                                .addFsProtocolType(CAST_TYPE_DLNA)
                                .fireBiuBiu()
                    } else {
                        // The play step runs callback first. It then resolves the URL and resumes
                        // at the player's position in whole seconds, so 65,400 ms becomes 65.
                        val function = {
                            callback()
                            getPlayUrl(player, player.url) {
                                if (!it.isNullOrEmpty()) {
                                    play(player.statisticsInfo, it, (player.currentPosition / 1000).toInt())
                                }
                            }
                        }
                        // With a device already connected, the selection dialog is skipped.
                        if (fsCastHelper.currentServiceInfo != null) {
                            function()
                        } else {
                            showDeviceDialog(context, player.statisticsInfo, function)
                        }
                    }
                })
    }

    fun changeDevice(context: Context, player: BasePlayer, defaultUrl: String, callback: (() -> Unit)) {
        if (context !is FragmentActivity) return

        //埋点
        GAButtonClickSender()
                .addFsID("bt_cast_change_device")
                .addFsTitle("切换投屏设备")
                .addFsLocationPage(castPageName)
                .addFsProtocolType(CAST_TYPE_DLNA)
                .fireBiuBiu()

        // Unlike start, the resume point here is fsCastHelper.currentPosition, passed through as
        // is.
        val function = {
            callback()
            getPlayUrl(player, defaultUrl) {
                if (!it.isNullOrEmpty()) {
                    play(player.statisticsInfo, it, fsCastHelper.currentPosition)
                }
            }
        }

        showDeviceDialog(context, player.statisticsInfo, function)
    }

    private fun showDeviceDialog(context: FragmentActivity, baseInfo: BaseInfo?, playFunction: (() -> Unit)) {
        ScreenCastingDeviceDialog.create(dialogHeight, object : ScreenCastingDeviceDialog.AirplayDialogCallback {

            // Set on connect so that onDismiss can tell a cancel apart from a dismissal after a
            // device was chosen.
            var hasSelectDevice = false

            override fun onViewCreated() {
                // Resets searchStartTime so the device-found event measures from when the dialog
                // view was built.
                searchStartTime = System.currentTimeMillis()
            }

            override fun onDeviceConnected() {
                hasSelectDevice = true
                // The play step runs before the selection event is sent.
                playFunction()

                GAButtonClickSender()
                        .addFsID("bt_cast_select_device")
                        .addFsTitle("选择投屏设备")
                        .addFsDataId(FsCastHelper.getInstance(context).currentServiceInfo?.name)
                        .addFsLocationPage(castPageName)
                        .addFsProtocolType(CAST_TYPE_DLNA)
                        .fireBiuBiu()
            }

            override fun onDismiss() {
                if (!hasSelectDevice) {
                    GAButtonClickSender()
                            .addFsID("bt_cast_select_device_cancel")
                            .addFsTitle("投屏选择设备取消")
                            .addFsLocationPage(castPageName)
                            .addFsProtocolType(CAST_TYPE_DLNA)
                            .fireBiuBiu()
                }
            }

        }).show(context.supportFragmentManager, "ScreenCastingDeviceDialog")
    }

    fun changeClarity(player: BasePlayer, defaultUrl: String) {
        //埋点
        GAButtonClickSender()
                .addFsID("bt_cast_change_quality")
                .addFsTitle("投屏切换清晰度")
                .addFsLocationPage(castPageName)
                .addFsProtocolType(CAST_TYPE_DLNA)
                .fireBiuBiu()

        getPlayUrl(player, defaultUrl) {
            if (!it.isNullOrEmpty()) {
                // The position is converted to Int before dividing, so 65,400 ms resumes at 65
                // seconds.
                play(player.statisticsInfo, it, player.currentPosition.toInt() / 1000)
            }
        }
    }

    private fun play(baseInfo: BaseInfo, url: String, position: Int) {
        // Stamped before playNetMedia, so the success event's duration covers the whole handoff to
        // the device.
        playStartTime = System.currentTimeMillis()
        fsCastHelper.playNetMedia(baseInfo, url, position)

        GAButtonClickSender()
                .addFsID("bt_cast_start")
                .addFsTitle("开始投屏-${FsCastHelper.getInstance(IfengApplication.getAppContext()).currentServiceInfo?.name}")
                .addFsDataId(baseInfo._id)
                .addFsDataTitle(baseInfo.title)
                .addFsLocationPage(castPageName)
                .addFsProtocolType(CAST_TYPE_DLNA)
                .fireBiuBiu()
    }

    private fun getPlayUrl(player: BasePlayer, defaultUrl: String, callBack: ((String?) -> Unit)) {
        // Live TV players request a new authorized URL for their current clarity id. If that
        // request fails, they fall back to the default URL after host replacement.
        if (player is TVLivePlayerV2) {
            player.requestTvAuthUrl(false, player.clarityId, object : TVLivePlayerV2.RequestAuthUrlCallBack {
                override fun onSuccess(url: String?) {
                    callBack(url)
                }

                override fun onError() {
                    callBack(ConfigUtils.video_host_replace(defaultUrl))
                }
            })
        } else {
            // Other players always cast the default URL after ConfigUtils.video_host_replace.
            // Every caller skips play when the resolved URL is null or empty.
            callBack(ConfigUtils.video_host_replace(defaultUrl))
        }
    }
}
