/*
 * Shows a loading dialog whose iv_loading_status image is resized and starts its rotate animation
 * once the view is created. The animation stops when the dialog is dismissed.
 */
package com.tortemex.newvideo.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.tortemex.newvideo.R
import com.tortemex.newvideo.imageselector.view.AnimationImageView
import com.tortemex.video.core.utils.DisplayUtils

class LoadingDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.view_fengshow_loading, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Width and height both come from convertDipToPixel(40f), and the params are written back
        // so the new size is applied.
        val layoutParams = requireView().findViewById<AnimationImageView>(R.id.iv_loading_status).layoutParams
        layoutParams.width = DisplayUtils.convertDipToPixel(40f)
        layoutParams.height = DisplayUtils.convertDipToPixel(40f)
        requireView().findViewById<AnimationImageView>(R.id.iv_loading_status).layoutParams = layoutParams

        requireView().findViewById<AnimationImageView>(R.id.iv_loading_status).startRotateAnimation()
    }

    override fun dismiss() {
        super.dismiss()
        // Runs after super.dismiss(); the safe calls skip stopping when the view or the image is
        // already gone.
        view?.findViewById<AnimationImageView>(R.id.iv_loading_status)?.stopAnimation()
    }
}
