/*
 * Starts an upgrade check and reacts to its result through in-process broadcasts. init registers a
 * receiver tied to the activity for two actions, and checkUpGrade starts HandleUpgradeService with
 * a silence flag. The receiver then either opens UpgradeDialog with the VersionInfo it receives or
 * shows an "already latest version" toast. Local broadcasts are not sticky, so a result sent
 * before init has registered the receiver is lost; unInit unregisters that same receiver.
 */
package com.elnonor.upgrade

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.elnonor.commonui.ToastUtils
import com.elnonor.language.getLocalString
import com.elnonor.upgrade.model.VersionInfo
import com.elnonor.upgrade.ui.UpgradeDialog

class UpGradeHelper {

    /**
     * Keeps the instance that init registered so unInit can unregister it; while it is still null,
     * unInit does nothing.
     */
    var receiver: UpBroadcastReceiver? = null


    fun init(fragmentActivity: FragmentActivity) {
        receiver = UpBroadcastReceiver(fragmentActivity).also {
            val filter = IntentFilter().apply {
                addAction("elnonor.upgrade")
                addAction("elnonor.upgrade.last")
            }
            // LocalBroadcastManager delivers only within this process, so these two actions must
            // be sent through the same local manager to reach the receiver.
            LocalBroadcastManager.getInstance(fragmentActivity)
                .registerReceiver(it, filter)
        }
    }

    fun unInit(fragmentActivity: FragmentActivity) {
        receiver?.also {
            LocalBroadcastManager.getInstance(fragmentActivity).unregisterReceiver(it)
        }
    }

    fun checkUpGrade(fragmentActivity: FragmentActivity, isSilence: Boolean) {
        //启动服务
        val intent = Intent(fragmentActivity, HandleUpgradeService::class.java).apply {
            action = "com.tortemex.checkupgrade"
            putExtra("elnonor.upgarde_silence", isSilence)
        }
        // The check runs in the service, and its outcome comes back only through the receiver
        // registered in init.
        fragmentActivity.startService(intent)
    }

    class UpBroadcastReceiver(private val fragmentActivity: FragmentActivity) :
        BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            if (null == intent || null == context) {
                return
            }
            if ("elnonor.upgrade" == intent.action) {
                // If the "upgrade_info" extra is missing, the broadcast is dropped and no dialog
                // appears.
                val versionInfo = intent.getParcelableExtra<VersionInfo>("upgrade_info") ?: return
                //启动对话框
                UpgradeDialog.startDialog(versionInfo, fragmentActivity)
            } else if ("elnonor.upgrade.last" == intent.action) {
                ToastUtils.getInstance()
                    .showShortToast(getLocalString(R.string.toast_setting_alreadylatestversionnow))
            }
        }
    }

}
