/*
 * Player controller that inflates the region-limited layout into itself and gives access to its
 * cover image, tips shadow and limited-message text.
 */
package com.tortemex.newvideo.videoplayer.player

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.tortemex.newvideo.databinding.ViewVideoRegionLimitedBinding

class LimitedController(context: Context) : PlayerController(context) {


    val viewBinding =
        ViewVideoRegionLimitedBinding.inflate(LayoutInflater.from(getContext()), this, true)

    init {
        // The controller starts disabled once its layout has been inflated.
        this.isEnabled = false
    }

    override fun imageView(): ImageView = viewBinding.ivCover

    fun showTipsContentShadow() {
        viewBinding.viewTipsShadow.visibility = View.VISIBLE
    }

    fun setLimitedText(text: String) {
        viewBinding.tvLimitedText.text = text
    }


}
