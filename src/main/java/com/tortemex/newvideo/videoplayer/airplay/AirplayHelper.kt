/*
 * Provides the entry points that send the app's playback to a cast device. start checks the
 * network, logs in through RxLogin, and then plays the player's url. It plays directly if the
 * application already holds connected device info, and otherwise waits until AirplayDialog reports
 * a connection. changeDevice always opens the dialog, and changeClarity replays a new url; both
 * use the Lelink position. Every path ends in the private play(url, position), which passes the
 * url to the application's Lelink helper.
 */
package com.tortemex.newvideo.videoplayer.airplay

import android.content.Context
import android.util.Log

import androidx.fragment.app.FragmentActivity

import com.elnonor.commonui.ToastUtils
import com.elnonor.language.getLocalString
import com.elnonor.log.AppLogUtils
import com.elnonor.network.NetUtils
import com.tortemex.newvideo.IfengApplication
import com.tortemex.newvideo.R
import com.tortemex.newvideo.business.account.RxLogin
import com.tortemex.newvideo.lelink.LelinkHelper
import com.tortemex.newvideo.utils.ConfigUtils
import com.tortemex.newvideo.videoplayer.activity.BaseVideoActivity
import com.tortemex.newvideo.videoplayer.player.BasePlayer

import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Shared casting entry points. start keeps dialogHeight, but AirplayDialog sizes itself (three fifths of the window).
 */
object AirplayHelper {

    private var dialogHeight: Int = 0

    /**
     * Only a BaseVideoActivity supplies a dialog height; any other context gives 0.
     */
    fun start(context: Context, player: BasePlayer, callback: () -> Unit) {
        val dialogHeightTemp = if (context is BaseVideoActivity) {
            context.getAirplayDialogHeight()
        } else 0
        start(
            context,
            player,
            dialogHeightTemp,
            callback
        )
    }

    fun start(context: Context, player: BasePlayer, dialogHeight: Int, callback: () -> Unit) {
        // Saved before the checks below, so it is kept even when start returns early.
        this.dialogHeight = dialogHeight
        if (context !is FragmentActivity) return
        // This returns only when both checks fail, so either one passing lets casting continue.
        if (!NetUtils.isNetAvailable(context) && !NetUtils.isWifi(context)) {
            ToastUtils.getInstance()
                .showShortToast(
                    getLocalString(
                        R.string.toast_common_neterror
                    )
                )
            return
        }
        // The login result is handled on the main thread, where the dialog is shown. A false
        // result ends here and nothing more happens.
        RxLogin(context).login()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { isLogin ->
                if (isLogin) {
                    // In both branches callback runs right after play is requested; it does not
                    // wait for the device to confirm playback.
                    val playFunction = {
                        play(player)
                        callback()
                    }
                    // 设备已连接
                    if (IfengApplication.getInstance().getLelinkServiceInfo() != null) {
                        playFunction()
                    } else { //打开投屏弹窗
                        AirplayDialog.create(object : AirplayDialog.Callback {
                            override fun onDeviceConnected() {
                                playFunction()
                            }
                        }).show(context.supportFragmentManager, "AirplayDialog")
                    }
                }
            }
    }

    fun changeDevice(context: Context, player: BasePlayer, callback: () -> Unit) {
        if (context !is FragmentActivity) return
        // Unlike start, this skips the network and login checks. The position is read from
        // LelinkHelper when the device connects, not when the dialog opens.
        val playFunction = {
            play(player.getUrl(), LelinkHelper.getInstance(context).currentPosition)
            callback()
        }
        AirplayDialog.create(object : AirplayDialog.Callback {
            override fun onDeviceConnected() {
                playFunction()
            }
        }).show(context.supportFragmentManager, "AirplayDialog")
    }

    private fun play(basePlayer: BasePlayer) {
        // currentPosition is converted to Int and then divided by 1000 as an integer, so 65400
        // becomes 65.
        play(basePlayer.url, basePlayer.currentPosition.toInt() / 1000)
    }

    private fun play(url: String, position: Int) {
        val lelinkHelper = IfengApplication.getInstance().getLelinkHelper()
        AppLogUtils.e("AirPlayHelper play url $url position $position")
        // The url is passed through ConfigUtils.video_host_replace first. If there is no helper,
        // nothing is played and nothing is reported.
        lelinkHelper?.playNetMedia(ConfigUtils.video_host_replace(url), position)
    }

    fun changeClarity(newClarity: String) {
        Log.d(
            "AirPlayHelper",
            "changeClarity $newClarity LelinkHelper.getInstance(IfengApplication.getInstance().applicationContext).currentPosition:${LelinkHelper.getInstance(IfengApplication.getInstance().applicationContext).currentPosition}"
        )
        // This keeps the Lelink position, passed without the division by 1000, so the new URL
        // continues from where the cast currently is.
        play(
            newClarity,
            LelinkHelper.getInstance(IfengApplication.getInstance().applicationContext)
                .currentPosition
        )
    }
}
