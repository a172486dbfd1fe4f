/*
 * Shows a loading indicator as a DialogFragment with a transparent dialog style, a rotating image
 * on a skinned background and an optional line of text. setTitle only takes effect if called
 * before the view is created, because onViewCreated is the one place the text is applied. dismiss
 * falls back to a state-loss dismissal, notifies the registered listener and stops the animation.
 */
package com.tortemex.newvideo.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import cn.seldato.skin.manager.loader.SkinManager
import com.tortemex.newvideo.R
import com.tortemex.newvideo.imageselector.view.AnimationImageView
import com.tortemex.newvideo.utils.hasValue

class LoadingDialog : DialogFragment() {
    private lateinit var ly_loading: LinearLayout
	private lateinit var iv_loading_status: AnimationImageView
    private lateinit var tv_loading_text: TextView
	
	private var onDismissListener: DialogInterface.OnDismissListener? = null
    private var text: String? = null
	
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return inflater.inflate(R.layout.view_fengshow_loading, container, false)
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
        ly_loading = view.findViewById(R.id.ly_loading)
		iv_loading_status = view.findViewById(R.id.iv_loading_status)
		tv_loading_text = view.findViewById(R.id.tv_loading_text)

		iv_loading_status.startRotateAnimation()
        // The background is taken from SkinManager rather than set straight from resources.
        ly_loading.background = SkinManager.getInstance().getDrawable(R.drawable.shape_custom_toast_bg)

        // The text view is shown only when a title was set; otherwise it keeps its layout's
        // default visibility.
        if (text.hasValue()) {
            tv_loading_text.isVisible = true
            tv_loading_text.text = text
        }
	}
	
	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		return Dialog(requireContext(), R.style.dialog_transparent)
	}
	
	fun setTitle(title: String?) {
		text = title
	}
	
	fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener?) {
		this.onDismissListener = onDismissListener
	}
	
	override fun dismiss() {
		// super.dismiss throws IllegalStateException once the host's state is saved, so the
		// dismissal is retried without committing state.
		try {
			super.dismiss()
		} catch (e: IllegalStateException) {
			super.dismissAllowingStateLoss()
		}
		// The listener is given the fragment's dialog, which is null if dismiss runs before the
		// dialog was created.
		onDismissListener?.onDismiss(dialog)
		// This needs onViewCreated to have run, since the lateinit view is set there.
		if (::iv_loading_status.isInitialized) iv_loading_status.stopAnimation()
	}
}
