/*
 * Shows one video as a cover image with a duration label and a title, inflated into this
 * FrameLayout through view binding. bindData first sizes the cover for either a top banner or a
 * regular item, then fills in the text and loads the image.
 */
package com.tortemex.newvideo.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.elnonor.core.bean.BaseInfo
import com.elnonor.utils.DateUtils
import com.elnonor.utils.DisplayUtils
import com.elnonor.utils.ImageUrlUtils
import com.elnonor.utils.glide.GlideLoadUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.databinding.ItemFocusVideoViewBinding

class ItemFocusVideoView(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet) {

    private val viewBinding = ItemFocusVideoViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun bindData(baseInfo: BaseInfo, isTop: Boolean = false) {
        val layoutParam = viewBinding.ivCover.layoutParams as ConstraintLayout.LayoutParams
        // The top variant is 194 dp tall, has square corners and a one-line title with 12 dp side
        // padding, while other items only get an 88 dp height. The else branch does not reset the
        // corners, line count or padding, so a view once bound as top keeps them.
        if (isTop) {
            layoutParam.height = DisplayUtils.convertDipToPixel(context, 194f)
            viewBinding.ivCover.setCornerRadius(0f)
            viewBinding.tvTitle.maxLines = 1
            DisplayUtils.convertDipToPixel(context, 12f).let {
                viewBinding.tvTitle.setPadding(it, 0, it, 0)
            }
        } else {
            layoutParam.height = DisplayUtils.convertDipToPixel(context, 88f)
        }
        viewBinding.tvTime.text = DateUtils.getTimeStr(baseInfo.duration)
        viewBinding.tvTitle.text = baseInfo.title
        GlideLoadUtils.loadImage(viewBinding.ivCover.context, ImageUrlUtils.ImageUrl_750(baseInfo.cover), viewBinding.ivCover, R.color.imageview_default_color)
    }
}
