/*
 * Shows one resource as a large cover with title, info texts, time and a duration badge, on top of
 * BaseCommonViewHolder, which gets the text views through the overridden getters. The constructor
 * inflates the binding and init styles the badge once. bindData lets the parent fill the shared
 * fields, then sizes the middle text, loads the cover and toggles the badge.
 */
package com.tortemex.newvideo.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.elnonor.core.bean.BaseInfo
import com.elnonor.utils.DateUtils
import com.elnonor.utils.DisplayUtils
import com.elnonor.utils.ImageUrlUtils
import com.elnonor.utils.glide.GlideLoadUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.databinding.ItemCommonBigPicBinding
import com.tortemex.newvideo.utils.setCornerDrawableV2

/**
 * @property 通用的大图 viewHolder
 */
class CommonBigImageViewHolder(private val viewBinding: ItemCommonBigPicBinding) :
    BaseCommonViewHolder(viewBinding.root, 1) {

    init {
        // Gives the duration badge a rounded background in the disabled text color with a 3dp
        // radius.
        viewBinding.tvDuration.setCornerDrawableV2(
            ContextCompat.getColor(viewBinding.tvDuration.context, R.color.v6_text_color_disabled),
            DisplayUtils.convertDipToPixel(viewBinding.tvDuration.context, 3F).toFloat()
        )
    }

    constructor(context: Context, viewGroup: ViewGroup) : this(
        ItemCommonBigPicBinding.inflate(LayoutInflater.from(context), viewGroup, false)
    )


    override fun bindData(data: BaseInfo, searchKey: String?) {
        super.bindData(data, searchKey)
        // Posted so the title has been laid out; the middle text gets the width left after the
        // left text and time, e.g. a 600px title minus 120 and 80 leaves 400.
        viewBinding.tvBaseInfoMiddle.post {
            val textLeftWidth =
                viewBinding.tvBaseInfoLeft.paint.measureText(viewBinding.tvBaseInfoLeft.text.toString())
            val textRightWidth =
                viewBinding.tvTime.paint.measureText(viewBinding.tvTime.text.toString())
            viewBinding.tvBaseInfoMiddle.maxWidth =
                ((viewBinding.tvTitle.width - textLeftWidth - textRightWidth).toInt())
        }
        GlideLoadUtils.loadImage(
            itemView.context,
            ImageUrlUtils.ImageUrl_360(data.cover),
            viewBinding.ivCover,
            R.drawable.shape_default_imgview_color
        )

        // A zero or negative duration hides the badge.
        if (data.duration > 0) {
            viewBinding.tvDuration.visibility = View.VISIBLE
            viewBinding.tvDuration.text = DateUtils.getTimeStr(data.duration)
        } else {
            viewBinding.tvDuration.visibility = View.GONE
        }
    }

    override fun getTitleTextView(): TextView = viewBinding.tvTitle

    override fun getTimeTextView(): TextView = viewBinding.tvTime

    override fun getBaseInfoMiddleTextView(): TextView = viewBinding.tvBaseInfoMiddle

    override fun getBaseInfoLeftTextView(): TextView = viewBinding.tvBaseInfoLeft

    /**
     * There is no check box in this layout.
     */
    override fun getCheckBox(): Nothing? = null

}
