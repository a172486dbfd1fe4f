/*
 * Binds a list item with the cover image on the left and text on the right. The constructor
 * applies the level styling and the duration badge background once. bindData runs the base binding
 * first, loads the cover, then picks either an ad layout or a normal layout. Both branches set
 * every visibility they touch, so a recycled holder never keeps the previous item's state.
 * checkBox and the four text view properties give the base class the views it works on.
 */
package com.tortemex.newvideo.ui.viewholder

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.airbnb.lottie.LottieAnimationView
import com.tortemex.newvideo.R
import com.tortemex.newvideo.bean.BaseInfo
import com.tortemex.newvideo.databinding.ItemCommonLeftImageRightTextBinding
import com.tortemex.newvideo.utils.GlideLoadUtils
import com.tortemex.newvideo.utils.ImageUrlUtils
import com.tortemex.newvideo.utils.setCornerDrawable
import com.tortemex.video.core.utils.DateUtils

open class CommonLeftImageRightTextViewHolder : BaseCommonViewHolder {

    val viewBinding: ItemCommonLeftImageRightTextBinding
    /**
     * Public so callers can reach the Lottie view without going through viewBinding.
     */
    val lottieVideoPlaying: LottieAnimationView

    constructor(viewBinding: ItemCommonLeftImageRightTextBinding, level: Int = 1) : super(viewBinding.root, level) {
        this.viewBinding = viewBinding
        lottieVideoPlaying = viewBinding.lottieVideoPlaying

        // Level 2 items use a smaller 14sp title; other levels keep the size from the layout.
        if (level == 2) {
            viewBinding.tvTitle.textSize = 14f
        }

        // Done once per holder rather than on every bind, since the badge background does not
        // depend on the bound data.
        setCornerDrawable(viewBinding.tvDuration, ContextCompat.getColor(itemView.context, R.color.color_text_secondary), 4f)

    }

    override val checkBox: CheckBox
        get() = viewBinding.checkBox

    override fun bindData(data: BaseInfo, searchKey: String?) {
        super.bindData(data, searchKey)

        GlideLoadUtils.loadImage(itemView.context, ImageUrlUtils.ImageUrl_360(data.cover), viewBinding.ivCover, R.drawable.shape_default_imgview_color)

        // Ad items hide the duration badge and the base info row and show the ad tag instead.
        if (data.resource_type.equals("ad")) {
            GlideLoadUtils.loadImage(itemView.context, ImageUrlUtils.ImageUrl_360(data.cover), viewBinding.ivCover, R.drawable.shape_default_imgview_color)
            viewBinding.tvDuration.visibility = View.GONE
            viewBinding.ivAdTag.visibility = View.VISIBLE
            viewBinding.lyBaseInfoText.visibility = View.GONE
        } else {
            // Limit the middle info text to the title width minus the left and time texts
            viewBinding.tvBaseInfoMiddle.post {
                val paintLeft = viewBinding.tvBaseInfoLeft.paint
                val left = paintLeft.measureText(viewBinding.tvBaseInfoLeft.text.toString())
                val paintTime = viewBinding.tvTime.paint
                val time = paintTime.measureText(viewBinding.tvTime.text.toString())

                // Runs after layout so tvTitle.width is measured; for example, a 600px title with
                // 120px left text and 80px time leaves a maxWidth of 400.
                val middle = viewBinding.tvTitle.width - left - time
                viewBinding.tvBaseInfoMiddle.maxWidth = middle.toInt()
            }
            // A zero or negative duration hides the badge, and the text is left unset.
            if (data.duration > 0) {
                viewBinding.tvDuration.visibility = View.VISIBLE
                viewBinding.tvDuration.text = DateUtils.getTimeStr(data.duration)

            } else viewBinding.tvDuration.visibility = View.GONE

            viewBinding.ivAdTag.visibility = View.GONE
            viewBinding.lyBaseInfoText.visibility = View.VISIBLE
        }

    }

    override val titleTextView: TextView
        get() = viewBinding.tvTitle

    override val timeTextView: TextView
        get() = viewBinding.tvTime

    override val baseInfoMiddleTextView: TextView
        get() = viewBinding.tvBaseInfoMiddle

    override val baseInfoLeftTextView: TextView
        get() = viewBinding.tvBaseInfoLeft

    fun getIvQueue(): ImageView {
        // Gives outside code the queue icon, which this holder never binds itself.
        return viewBinding.ivQueue1
    }
}
