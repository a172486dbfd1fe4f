/*
 * Shows upgrade information in a bottom sheet and reports the user's choices through local
 * broadcasts. startDialog is the entry point: it skips null info and passes the VersionInfo in the
 * arguments under "upgradeInfo", which onViewCreated reads back, dismissing itself if it is
 * absent. onStart stops the sheet from being hidden by dragging. When forced equals 1, the later
 * and close controls are hidden and cancelling is disabled, so only the update button acts, and
 * that button leaves the sheet open.
 */
package com.elnonor.upgrade.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.elnonor.upgrade.IntentConfig
import com.elnonor.upgrade.R
import com.elnonor.upgrade.model.VersionInfo
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * 底部弹出的版本更新提示
 */
class UpgradeDialogV6 : BottomSheetDialogFragment() {

    companion object {
        /**
         * Does nothing for null info, so callers may pass an unchecked result.
         */
        fun startDialog(versionInfo: VersionInfo?, fragmentActivity: FragmentActivity) {
            if (versionInfo == null) { //无更新信息，不弹出更新提示界面
                return
            }

            val bundle = Bundle().apply {
                putParcelable("upgradeInfo", versionInfo)
            }
            val dialogFragment = UpgradeDialogV6().apply {
                arguments = bundle
            }
            // The "UpgradeDialogV6" tag identifies this dialog in the activity's fragment manager.
            dialogFragment.show(fragmentActivity.supportFragmentManager, "UpgradeDialogV6")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate so the theme is set before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            // design_bottom_sheet is the Material bottom sheet container. Turning off hideable
            // stops a downward drag from hiding the sheet.
            BottomSheetBehavior.from(it.findViewById<View>(R.id.design_bottom_sheet)).isHideable = false
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return LayoutInflater.from(context).inflate(R.layout.activity_upgrade_v6, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Kept as a local var filled inside a lambda, which Kotlin cannot smart-cast, hence the
        // later !!.
        var versionInfo: VersionInfo? = null
        arguments?.let {
            versionInfo = it.getParcelable<VersionInfo>("upgradeInfo")
        }
        // Covers missing arguments or a missing "upgradeInfo" entry, for example after the
        // fragment is restored without them.
        if (versionInfo == null) {
            dismiss()
            return
        }

        versionInfo!!.let { info ->

            val context = requireContext()
            val titleTextView = view.findViewById<TextView>(R.id.tv_title)
            val updateTip = view.findViewById<TextView>(R.id.tv_content)
            val closeTv = view.findViewById<ImageView>(R.id.iv_upgrade_close)

            titleTextView.text = context.getString(R.string.version_updatetitleV6)
            updateTip.text = info.content
            closeTv.setOnClickListener { dismiss() }

            // Sends "elnonor.upgrade.now" first, then starts the download service with the info's
            // url and title.
            view.findViewById<View>(R.id.update_now).setOnClickListener {
                LocalBroadcastManager.getInstance(context.applicationContext)
                        .sendBroadcast(Intent("elnonor.upgrade.now"))
                context.startService(IntentConfig.upServiceIntent4dload(context, info.url, info.title))
                // A forced upgrade keeps the sheet open after the download starts.
                if (info.forced != 1) {
                    dismiss()
                }
            }

            val upgrade_later = view.findViewById<View>(R.id.upgrade_later)
            upgrade_later.setOnClickListener {
                LocalBroadcastManager.getInstance(context.applicationContext).sendBroadcast(
                        Intent("elnonor.upgrade.later"))
                dismiss()
            }
            // Cancel and outside-touch dismissal are turned off, in addition to hiding the two
            // exit controls.
            if (info.forced == 1) { //强制升级，隐藏稍后再说按钮
                upgrade_later.visibility = View.GONE
                closeTv.visibility = View.GONE
                dialog?.let {
                    it.setCancelable(false)
                    it.setCanceledOnTouchOutside(false)
                }
            }
            // Sent each time the view is created, after all listeners are set.
            LocalBroadcastManager.getInstance(context).sendBroadcast(
                    Intent("elnonor.upgrade.show"))

        }
    }
}
