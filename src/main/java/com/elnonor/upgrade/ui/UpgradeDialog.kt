/*
 * Shows the upgrade prompt as a DialogFragment whose data arrives as a VersionInfo in its
 * arguments bundle, and reports each user choice as a local broadcast. startDialog stores the info
 * under "upgradeInfo", and onViewCreated reads it back under the same key. onViewCreated fills the
 * texts and wires two buttons: one starts the download service with the url and title, and the
 * other dismisses the dialog. When forced equals 1, the later button is hidden and the dialog
 * cannot be cancelled or closed by starting the download.
 */
package com.elnonor.upgrade.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.elnonor.upgrade.IntentConfig
import com.elnonor.upgrade.R
import com.elnonor.upgrade.model.VersionInfo

class UpgradeDialog : DialogFragment() {


    companion object {
        fun startDialog(
            versionInfo: VersionInfo?,
            fragmentActivity: FragmentActivity
        ) {
            // A null info shows nothing, so callers need not check first.
            if (null == versionInfo) {
                return
            }
            //转换下数据
            val data = Bundle().apply {
                putParcelable("upgradeInfo", versionInfo)
            }
            // The data goes in through arguments rather than the constructor because the fragment
            // manager restores arguments when it recreates the fragment.
            UpgradeDialog().apply {
                arguments = data
            }.run {
                show(
                    fragmentActivity.supportFragmentManager,
                    "UpgradeDialog"
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflating with a null parent means any layout params on the layout's root element are
        // not applied.
        return LayoutInflater.from(context).inflate(R.layout.activity_upgrade, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without the info the dialog closes itself and returns before any view setup, so the
        // "show" broadcast at the end is not sent either.
        val versionInfoData =
            arguments?.getParcelable<VersionInfo>("upgradeInfo") ?: kotlin.run {
                //参数为空结束此交换
                dismiss()
                return
            }
        val context =
            requireContext()
        val title = view.findViewById<TextView>(R.id.tv_title)
        val version = view.findViewById<TextView>(R.id.tv_version)
        val tvContent = view.findViewById<TextView>(R.id.tv_content)
        val tvTips = view.findViewById<TextView>(R.id.tv_tips)
        title.text = context.getString(R.string.upgrade_find_new_version)
        val versionNameText = context.getString(R.string.upgrade_find_new_version_name)
        // The string resource is a format pattern that receives the title; for example, a pattern
        // "Version %s" with title "2.1" gives "Version 2.1".
        version.text = String.format(versionNameText, versionInfoData.title)
        tvContent.text = versionInfoData.content
        // Both null and an empty string hide the tips view rather than leaving a blank line.
        if (TextUtils.isEmpty(versionInfoData.tips)) {
            tvTips.visibility = View.GONE
        } else {
            tvTips.text = versionInfoData.tips
            tvTips.visibility = View.VISIBLE
        }
        view.findViewById<View>(R.id.update_now).setOnClickListener {
            // "elnonor.upgrade.now" is broadcast before the download service is started.
            LocalBroadcastManager.getInstance(context.applicationContext)
                .sendBroadcast(Intent("elnonor.upgrade.now"))
            context
                .startService(
                    IntentConfig.upServiceIntent4dload(
                        context,
                        versionInfoData.url,
                        versionInfoData.title
                    )
                )
            // A forced update keeps the dialog open after the download starts, so the user cannot
            // get back to the screen behind it.
            if (versionInfoData.forced != 1) {
                dismiss()
            }
        }
        view.findViewById<View>(R.id.upgrade_later).apply {
            setOnClickListener {
                LocalBroadcastManager.getInstance(context.applicationContext)
                    .sendBroadcast(Intent("elnonor.upgrade.later"))
                dismiss()
            }
            // Only the exact value 1 counts as forced; every other value leaves the update
            // optional and the dialog cancellable.
            if (versionInfoData.forced == 1) {
                visibility = View.GONE
                dialog?.setCancelable(false)
                dialog?.setCanceledOnTouchOutside(false)
            }
        }
        // Listeners learn that the prompt is visible only after every view has been filled.
        LocalBroadcastManager.getInstance(context)
            .sendBroadcast(Intent("elnonor.upgrade.show"))
    }


}
