/*
 * Decides whether to start playback based on the current network. On Wi-Fi, or when no mobile
 * network is reported, it plays at once. On mobile data it plays with a toast if the saved
 * preference is 1. Otherwise it shows a confirm dialog the first time and calls pause on later
 * checks. Accepting the dialog saves the preference, so later checks play directly; cancelling
 * calls the stop callback.
 */
package com.tortemex.newvideo.business.live.dialog

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.elnonor.commonui.ToastUtils
import com.elnonor.commonui.dialog.ConfirmBottomDialog
import com.elnonor.firebase.GAButtonClickSender
import com.elnonor.language.getLocalString
import com.elnonor.utils.NetUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.utils.SharePreUtils

object CelluarDialog {
    /**
     * Lives in the singleton for the whole process. It is set before the dialog is shown, so the
     * dialog appears at most once per process, whatever the user picks.
     */
    private var hasShowCelluarDialog = false

    fun checkCelluar(
        context: Context,
        play: () -> Unit,
        pause: () -> Unit
    ) {
        if (!NetUtils.isWifi(context) && NetUtils.isMobileNet(context)) {
            if (SharePreUtils.getInstance().playerAutoplayCelluar == 1) {
                ToastUtils.getInstance().showShortToast("正在使用移動數據")
                play()
            } else {
                if (!hasShowCelluarDialog) {
                    hasShowCelluarDialog = true
                    makeCelluarDialog(context, play, pause)
                } else {
                    pause()
                }
            }
        } else {
            play()
        }
    }

    private fun makeCelluarDialog(
        context: Context,
        play: () -> Unit,
        stop: () -> Unit
    ) {
        val dialog: ConfirmBottomDialog = ConfirmBottomDialog.Builder()
            .setContent(getLocalString(R.string.alert_celluarPlay_title))
            .setCancleable(true)
            .setNegativeText(getLocalString(R.string.common_cancel))
            .setPositiveText(getLocalString(R.string.alert_celluarPlay_ok))
            .setNegativeListener { _: View? ->
                GAButtonClickSender().addFsID("cancel_button").addFsTitle("")
                    .addFsLocationPage("ActivityMainTab").fireBiuBiu()
                stop()
            }
            .setPositiveListener { _: View? ->
                GAButtonClickSender().addFsID("cancel_button").addFsTitle("")
                    .addFsLocationPage("ActivityMainTab").fireBiuBiu()
                // This is the value checkCelluar compares against, so later mobile-data checks
                // show a toast and play without asking.
                SharePreUtils.getInstance().playerAutoplayCelluar = 1
                ToastUtils.getInstance().showShortToast(getLocalString(R.string.alert_celluarPlay_toast))
                play()
            }.create()
        // The context must be a FragmentActivity; any other context makes this cast throw
        // ClassCastException.
        val fm = (context as FragmentActivity).supportFragmentManager
        dialog.show(fm, "CelluarDialog")
    }
}
