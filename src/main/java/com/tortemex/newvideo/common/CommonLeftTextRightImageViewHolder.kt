/*
 * Binds a list item with title and info text on the left and a cover image with a duration badge
 * on the right, as a BaseCommonViewHolder. The init block fixes level-specific sizing and styles
 * the duration badge once. bindData runs super.bindData first, then loads the cover and sets the
 * badge. After layout, it caps the middle info text so it fits beside the left info and time
 * texts. The getter overrides expose this layout's views to the base class.
 */
package com.tortemex.newvideo.common

import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.elnonor.core.bean.BaseInfo
import com.elnonor.utils.DateUtils
import com.elnonor.utils.DisplayUtils
import com.elnonor.utils.ImageUrlUtils
import com.elnonor.utils.glide.GlideLoadUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.databinding.ItemCommonLeftTextRightImageBinding
import com.tortemex.newvideo.utils.setCornerDrawable

/***
 * 左文字，右封面
 */
class CommonLeftTextRightImageViewHolder(
    private val viewBinding: ItemCommonLeftTextRightImageBinding,
    level: Int = 1
) : BaseCommonViewHolder(viewBinding.root, level) {
    init {
        // Only level 2 gets a 16sp title and 16dp side / 12dp top-bottom padding; any other level
        // keeps the layout's defaults.
        if (level == 2) {
            viewBinding.tvTitle.textSize = 16f
            val padding16 = DisplayUtils.convertDipToPixel(itemView.context, 16F)
            val padding12 = DisplayUtils.convertDipToPixel(itemView.context, 12F)
            viewBinding.root.setPadding(padding16, padding12, padding16, padding12)

        }
        // Badge background is styled once per holder with a 4f corner radius, so bindData only
        // changes its text and visibility.
        viewBinding.tvDuration.setCornerDrawable(
            ContextCompat.getColor(itemView.context, R.color.color_text_secondary), 4f
        )
    }

    override fun getCheckBox(): CheckBox = viewBinding.checkBox
    override fun bindData(data: BaseInfo, searchKey: String?) {
        super.bindData(data, searchKey)

        // Posted so it runs after layout, when tvTitle has a real width and the texts set during
        // super.bindData can be measured. Example: title width 300px, left text 80px, time 60px
        // gives a middle maxWidth of 160px.
        viewBinding.tvBaseInfoMiddle.post {
            val leftWidth =
                viewBinding.tvBaseInfoLeft.paint.measureText(viewBinding.tvBaseInfoLeft.text.toString())
            val rightWidth = viewBinding.tvTime.paint.measureText(viewBinding.tvTime.text.toString())
            val maxWidth = viewBinding.tvTitle.width - leftWidth - rightWidth
            viewBinding.tvBaseInfoMiddle.maxWidth = maxWidth.toInt()
        }
        // Loads the 360 URL variant of the cover, with the default shape drawable as placeholder.
        GlideLoadUtils.loadImage(
            itemView.context, ImageUrlUtils.ImageUrl_360(data.cover),
            viewBinding.ivCover,
            R.drawable.shape_default_imgview_color
        )
        // Both branches set visibility, so a holder bound again never keeps an earlier item's
        // badge; zero or negative durations hide it.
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
}
