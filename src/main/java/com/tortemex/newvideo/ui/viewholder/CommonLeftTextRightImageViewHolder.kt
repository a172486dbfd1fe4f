/*
 * Binds a list item with text on the left and the cover image on the right. Level 2 gets a 16sp
 * title and 16dp horizontal, 12dp vertical padding. The duration badge is styled once in the
 * constructor. Each bind runs the base binding, caps the middle info width after layout, loads the
 * cover and shows or hides the duration. There is no ad case here, so every item goes through the
 * duration logic.
 */
package com.tortemex.newvideo.ui.viewholder

import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.tortemex.newvideo.R
import com.tortemex.newvideo.bean.BaseInfo
import com.tortemex.newvideo.databinding.ItemCommonLeftTextRightImageBinding
import com.tortemex.newvideo.utils.GlideLoadUtils
import com.tortemex.newvideo.utils.ImageUrlUtils
import com.tortemex.newvideo.utils.setCornerDrawable
import com.tortemex.video.core.utils.DateUtils
import com.tortemex.video.core.utils.DisplayUtils

class CommonLeftTextRightImageViewHolder : BaseCommonViewHolder {

    private val viewBinding: ItemCommonLeftTextRightImageBinding

    constructor(viewBinding: ItemCommonLeftTextRightImageBinding, level: Int = 1) : super(viewBinding.root, level) {
        this.viewBinding = viewBinding

        if (level == 2) {
            viewBinding.tvTitle.textSize = 16f
            // convertDipToPixel turns the dp values into pixels, because setPadding takes pixels.
            val padding = DisplayUtils.convertDipToPixel(itemView.context, 16f)
            val padding0 = DisplayUtils.convertDipToPixel(itemView.context, 12f)
            viewBinding.root.setPadding(padding, padding0, padding, padding0)
        }

        setCornerDrawable(viewBinding.tvDuration, ContextCompat.getColor(itemView.context, R.color.color_text_secondary), 4f)

    }

    override val checkBox: CheckBox
        get() = viewBinding.checkBox

    override fun bindData(data: BaseInfo, searchKey: String?) {
        super.bindData(data, searchKey)

        // Limit the middle info text to the title width minus the left and time texts
        viewBinding.tvBaseInfoMiddle.post {
            val paintLeft = viewBinding.tvBaseInfoLeft.paint
            val left = paintLeft.measureText(viewBinding.tvBaseInfoLeft.text.toString())
            val paintTime = viewBinding.tvTime.paint
            val time = paintTime.measureText(viewBinding.tvTime.text.toString())

            // Deferred with post so the title has its laid-out width; before the first layout,
            // View.getWidth returns 0.
            val middle = viewBinding.tvTitle.width - left - time
            viewBinding.tvBaseInfoMiddle.maxWidth = middle.toInt()
        }

        GlideLoadUtils.loadImage(
            itemView.context, ImageUrlUtils.ImageUrl_360(data.cover),
            viewBinding.ivCover, R.drawable.shape_default_imgview_color
        )

        // Visibility is set in both branches, which clears any state left from the item this
        // recycled holder showed before.
        if (data.duration > 0) {
            viewBinding.tvDuration.visibility = View.VISIBLE
            viewBinding.tvDuration.text = DateUtils.getTimeStr(data.duration)

        } else viewBinding.tvDuration.visibility = View.GONE

    }

    override val titleTextView: TextView
        get() = viewBinding.tvTitle

    override val timeTextView: TextView
        get() = viewBinding.tvTime

    override val baseInfoMiddleTextView: TextView
        get() = viewBinding.tvBaseInfoMiddle

    override val baseInfoLeftTextView: TextView
        get() = viewBinding.tvBaseInfoLeft
}
