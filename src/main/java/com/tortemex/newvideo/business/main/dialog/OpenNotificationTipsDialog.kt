/*
 * Shows a bottom sheet asking the user to turn on notifications and reports its impression and
 * each click through GAPushNotificationSender. The choice goes back through
 * OnDialogActionListener. The factories put the scene type in the arguments and set the listener,
 * plus a BaseInfo for subscriptions, as plain fields. onViewCreated fills the text for the
 * "follow_subscribe" or "comment" scene and wires three buttons. A SharedPreferences counter of
 * negative closes decides whether the never-remind option shows, and the allow button resets it.
 */
package com.tortemex.newvideo.business.main.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.elnonor.commonui.FengUserAvatar
import com.elnonor.core.bean.BaseInfo
import com.elnonor.firebase.GAPushNotificationSender
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tortemex.newvideo.R

class OpenNotificationTipsDialog : BottomSheetDialogFragment() {

    /**
     * dontShowAgain is true only from the never-remind option; the negative button and a close
     * without any button pass false.
     */
    interface OnDialogActionListener {
        /**
         * 用户确认开启订阅通知
         */
        fun onPositiveClicked()

        /**
         * 用户关闭或取消
         * @param dontShowAgain 是否不再提醒
         */
        fun onNegativeClicked(dontShowAgain: Boolean)
    }

    companion object {
        const val TAG = "OpenNotificationTipsDialog"
        private const val ARG_SCENE_TYPE = "arg_scene_type"
        /**
         * Counts negative closes since the last allow; onViewCreated compares it with 2.
         */
        private const val KEY_DISMISS_COUNT = "dismiss_count"
        private const val PREFS_NAME = "notification_permission_dialog"

        @JvmStatic
        @JvmOverloads
        fun newInstance(
            listener: OnDialogActionListener,
            sceneType: String? = null
        ): OpenNotificationTipsDialog {
            // The listener and subscribeBaseInfo are plain fields, not arguments, so a fragment
            // the system recreates has them null and closes at once (onViewCreated).
            return OpenNotificationTipsDialog().apply {
                arguments = Bundle().apply {
                    putString(ARG_SCENE_TYPE, sceneType)
                }
                this.listener = listener
            }
        }

        @JvmStatic
        @JvmOverloads
        fun newInstanceForSubscribe(
            baseInfo: BaseInfo,
            listener: OnDialogActionListener,
            sceneType: String? = null
        ): OpenNotificationTipsDialog {
            return OpenNotificationTipsDialog().apply {
                arguments = Bundle().apply {
                    putString(ARG_SCENE_TYPE, sceneType)
                }
                this.listener = listener
                // The BaseInfo is read only when sceneType is "follow_subscribe", and this factory
                // does not set that scene itself, so the default null scene leaves it unused.
                this.subscribeBaseInfo = baseInfo
            }
        }
    }

    private var listener: OnDialogActionListener? = null

    private var sceneType: String? = null

    private var subscribeBaseInfo: BaseInfo? = null

    /**
     * Set before each programmatic dismiss so onDestroyView does not count that close a second
     * time.
     */
    private var hasUserAction = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sceneType = arguments?.getString(ARG_SCENE_TYPE)
    }

    private fun getSceneType(): String {
        // Null falls back to the host activity's class name, for analytics only; the text branches
        // test the raw sceneType, so null keeps the layout's default text.
        return sceneType ?: requireActivity().javaClass.simpleName
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_open_notification, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Closed without a user action: onDestroyView neither counts it nor calls a listener.
        if (listener == null) {
            hasUserAction = true
            dismiss()
            return
        }

        // Fired only once a listener is present, so the early close above sends no impression.
        GAPushNotificationSender().buildPushGuideImpression(getSceneType()).fireBiuBiu()

        val avatar = view.findViewById<FengUserAvatar>(R.id.avatar)
        val centerTitle = view.findViewById<TextView>(R.id.tv_center_title)
        val centerContent = view.findViewById<TextView>(R.id.tv_center_content)
        val title = view.findViewById<TextView>(R.id.tv_title)
        val content = view.findViewById<TextView>(R.id.tv_content)
        val positive = view.findViewById<Button>(R.id.bt_positive)
        val negative = view.findViewById<Button>(R.id.bt_negative)
        val neverRemind = view.findViewById<TextView>(R.id.tv_no_remind)

        val prefs = requireContext().getSharedPreferences(
            PREFS_NAME, Context.MODE_PRIVATE
        )
        val dismissCount =
            prefs.getInt(KEY_DISMISS_COUNT, 0)
        // Counts 0 and 1 hide the option; after two negative closes the count is 2, and the next
        // showing offers it.
        neverRemind.visibility = if (dismissCount < 2) View.GONE else View.VISIBLE

        avatar.ivAvatar.setImageResource(R.drawable.new_fs_logo)

        if (sceneType == "follow_subscribe") {
            val baseInfo = subscribeBaseInfo
            if (baseInfo != null) {
                // Prefers a non-empty subscription_name, then a non-empty title, else an empty
                // string.
                val name = baseInfo.subscription_name?.takeIf { it.isNotEmpty() }
                    ?: baseInfo.title?.takeIf { it.isNotEmpty() } ?: ""
                content.text = getString(
                    R.string.dialog_notification_subscribe_content
                )
                centerTitle.text = name
                avatar.setData(baseInfo)
                // The layout's centre text is replaced only by a non-empty brief.
                baseInfo.subscription_brief?.takeIf { it.isNotEmpty() }?.let {
                    centerContent.text = it
                }
            }
        } else if(sceneType == "comment"){
            title.text = getString(R.string.dialog_notification_comment_title)
            content.text = getString(R.string.dialog_notification_comment_content)
        }

        neverRemind.setOnClickListener {
            // Leaves the counter unchanged; only the listener learns not to ask again.
            GAPushNotificationSender().buildPushNeverRemind().fireBiuBiu()
            hasUserAction = true
            listener?.onNegativeClicked(true)
            dismiss()
        }

        positive.setOnClickListener {
            GAPushNotificationSender().buildPushGuideAllowClick(getSceneType()).fireBiuBiu()
            hasUserAction = true
            // Allowing starts the count over, so the never-remind option is hidden again next
            // time.
            prefs.edit().putInt(
                KEY_DISMISS_COUNT, 0
            ).apply()
            listener?.onPositiveClicked()
            dismiss()
        }

        negative.setOnClickListener {
            GAPushNotificationSender().buildPushGuideDismiss(getSceneType()).fireBiuBiu()
            hasUserAction = true
            prefs.edit().putInt(
                KEY_DISMISS_COUNT, dismissCount + 1
            ).apply()
            listener?.onNegativeClicked(false)
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(
            context!!,
            R.style.dialog_bottom_full
        ).also {
            // A tap outside closes without a button, which onDestroyView then counts as a negative
            // close.
            it.setCanceledOnTouchOutside(true)
        }
    }

    override fun onDestroyView() {
        // Record a dismiss only when the user didn't click any button
        // (e.g. back key or outside-touch dismiss), and not when a configuration change rebuilds it.
        if (!hasUserAction && activity?.isChangingConfigurations != true) {
            val prefs = requireContext().getSharedPreferences(
                PREFS_NAME,
                Context.MODE_PRIVATE
            )
            val dismissCount = prefs.getInt(KEY_DISMISS_COUNT, 0)
            // Raises the count exactly as the negative button does.
            prefs.edit().putInt(KEY_DISMISS_COUNT, dismissCount + 1).apply()
            listener?.onNegativeClicked(false)
        }
        super.onDestroyView()
    }
}
