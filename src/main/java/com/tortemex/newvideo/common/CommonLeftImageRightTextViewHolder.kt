/*
 * Concrete holder for a row with a cover image on the left and text on the right. It maps the base
 * class's TextViews to its view binding. bindData first runs the shared text binding, then loads
 * the cover and switches between ad and normal appearance. For normal items it caps the middle
 * text width after layout and shows a duration badge when the item has a duration.
 */
package com.tortemex.newvideo.common

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.airbnb.lottie.LottieAnimationView
import com.elnonor.core.bean.BaseInfo
import com.elnonor.utils.DateUtils
import com.elnonor.utils.ImageUrlUtils
import com.elnonor.utils.glide.GlideLoadUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.databinding.ItemCommonLeftImageRightTextBinding
import com.tortemex.newvideo.utils.setCornerDrawable

open class CommonLeftImageRightTextViewHolder(val viewBinding: ItemCommonLeftImageRightTextBinding, level: Int = LEVEL_1) :
    BaseCommonViewHolder(viewBinding.root, level) {

    /**
     * The playing animation view is exposed so callers outside the holder can start or hide it.
     */
    val lottieVideoPlaying: LottieAnimationView = viewBinding.lottieVideoPlaying

    init {
        // Second-level rows shrink the title to 14, in scaled pixels since the textSize setter
        // takes sp.
        if (level == LEVEL_2) {
            //二级
            viewBinding.tvTitle.textSize = 14f
        }
        // The duration badge gets a background in color_text_secondary with corner value 4f,
        // applied once when the holder is created.
        viewBinding.tvDuration.setCornerDrawable(
            ContextCompat.getColor(itemView.context, R.color.color_text_secondary),
            4f
        )
    }

    override fun getTitleTextView(): TextView = viewBinding.tvTitle

    override fun getTimeTextView(): TextView = viewBinding.tvTime

    override fun getBaseInfoMiddleTextView(): TextView = viewBinding.tvBaseInfoMiddle

    override fun getBaseInfoLeftTextView(): TextView = viewBinding.tvBaseInfoLeft

    override fun getCheckBox(): CheckBox = viewBinding.checkBox

    override fun bindData(data: BaseInfo, searchKey: String?) {
        // The base binding runs first so the left and time texts are already set when the width
        // measurement below reads them.
        super.bindData(data, searchKey)
        //封面赋值
        GlideLoadUtils.loadImage(
            itemView.context,
            ImageUrlUtils.ImageUrl_360(data.cover),
            viewBinding.ivCover,
            R.drawable.shape_default_imgview_color
        )

        // 广告
        if (data.resource_type.equals("ad")) {
            // Ad rows show the ad tag and hide both the duration badge and the bottom info line.
            GlideLoadUtils.loadImage(
                itemView.context,
                ImageUrlUtils.ImageUrl_360(data.cover),
                viewBinding.ivCover,
                R.drawable.shape_default_imgview_color
            )

            viewBinding.tvDuration.visibility = View.GONE
            viewBinding.ivAdTag.visibility = View.VISIBLE
            viewBinding.lyBaseInfoText.visibility = View.GONE
        } else {
            // post defers the work until after layout, so tvTitle.width has its measured size.
            // Example: a title width of 600 px, left text of 80 px and time text of 120 px leave a
            // max width of 400 px for the middle text.
            viewBinding.tvBaseInfoMiddle.post {
                //剩余空间
                val remainingSpace =
                    viewBinding.tvTitle.width - viewBinding.tvBaseInfoLeft.paint.measureText(
                        viewBinding.tvBaseInfoLeft.text.toString()
                    ) - viewBinding.tvTime.paint.measureText(
                        viewBinding.tvTime.text.toString()
                    )
                viewBinding.tvBaseInfoMiddle.maxWidth = remainingSpace.toInt()
            }

            //时长赋值
            if (data.duration > 0) {
                viewBinding.tvDuration.visibility = View.VISIBLE
                viewBinding.tvDuration.text =
                    DateUtils.getTimeStr(data.duration)
            } else {
                viewBinding.tvDuration.visibility = View.GONE
            }

            // Both branches set every visibility explicitly because a holder can be reused between
            // ad and non-ad items.
            viewBinding.ivAdTag.visibility = View.GONE
            viewBinding.lyBaseInfoText.visibility = View.VISIBLE
        }

    }

    /**
     * Exposes the queue icon view so callers can handle it.
     */
    fun getIvQueue(): ImageView = viewBinding.ivQueue1
}
