/*
 * Gates playback on mobile data behind a confirmation shown once. On Wi-Fi or without a mobile
 * connection, the callback runs at once. On mobile data the first time, the stored flag is set to
 * 1 and a bottom dialog is shown, and only its positive button runs the callback. On later checks
 * the dialog is skipped, and a toast is shown before the callback runs.
 */
package com.tortemex.newvideo.business.live.dialog

import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.elnonor.commonui.ToastUtils
import com.elnonor.commonui.dialog.ConfirmBottomDialog
import com.elnonor.firebase.GAButtonClickSender
import com.elnonor.language.getLocalString
import com.elnonor.utils.NetUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.preferences.SharePreUtils

object CellularUtil {
    fun checkCellular(context: Context, callback: () -> Unit) {
        if (!NetUtils.isWifi(context) && NetUtils.isMobileNet(context)) {
            // The flag is written before the dialog appears, so cancelling the dialog still stops
            // it from being shown again.
            if (SharePreUtils.getInstance().playerAutoplayCelluar != 1) {
                SharePreUtils.getInstance().playerAutoplayCelluar = 1
                showCellularDialog(context, callback)
                // The return keeps the callback from running now; if playback goes ahead, it comes
                // from the dialog's positive listener.
                return
            } else {
                ToastUtils.getInstance().showShortToast(getLocalString(R.string.alert_cellularPlay_toast))
            }
        }
        callback()
    }

    private fun showCellularDialog(context: Context, callback: () -> Unit) {
        val confirmBottomDialog = ConfirmBottomDialog.Builder()
                .setContent(getLocalString(R.string.alert_cellularPlay_title))
                .setCancleable(true)
                .setNegativeText(getLocalString(R.string.common_cancel))
                .setPositiveText(getLocalString(R.string.alert_cellularPlay_ok))
                .setNegativeListener {
                    // Cancelling only records an analytics event and never runs the callback.
                    GAButtonClickSender().addFsID("cancel_button")
                            .addFsTitle("移动数据播放_取消")
                            .addFsLocationPage("ActivityMainTab")
                            .fireBiuBiu()
                }
                .setPositiveListener {
                    GAButtonClickSender().addFsID("sure_button")
                            .addFsTitle("移动数据播放_接受")
                            .addFsLocationPage("ActivityMainTab")
                            .fireBiuBiu()
                    ToastUtils.getInstance().showShortToast(getLocalString(R.string.alert_cellularPlay_toast))
                    callback()
                }
                .create()
        // The context must be a FragmentActivity, or this cast throws ClassCastException.
        confirmBottomDialog.show((context as FragmentActivity).supportFragmentManager, "CellularDialog")
    }
}
