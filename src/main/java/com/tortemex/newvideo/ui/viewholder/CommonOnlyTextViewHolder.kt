/*
 * Binds a text-only list item with no cover or duration, only the title, time, info texts and
 * check box handed to the base class. Level 2 enlarges the title to 16sp and adds 16dp horizontal
 * and 12dp vertical padding, checked through the base field mLevel. bindData hides the time for
 * TopInfo items and shows it for all others.
 */
package com.tortemex.newvideo.ui.viewholder

import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import com.tortemex.newvideo.bean.BaseInfo
import com.tortemex.newvideo.bean.TopInfo
import com.tortemex.newvideo.databinding.ItemCommonOnlyTextBinding
import com.tortemex.video.core.utils.DisplayUtils

class CommonOnlyTextViewHolder : BaseCommonViewHolder {

    private val viewBinding: ItemCommonOnlyTextBinding

    constructor(viewBinding: ItemCommonOnlyTextBinding, level: Int = 1) : super(viewBinding.root, level) {
        this.viewBinding = viewBinding

        if (mLevel == 2) {
            viewBinding.tvTitle.textSize = 16f
            val padding = DisplayUtils.convertDipToPixel(itemView.context, 16f)
            val padding0 = DisplayUtils.convertDipToPixel(itemView.context, 12f)
            viewBinding.root.setPadding(padding, padding0, padding, padding0)
        }

    }

    override fun bindData(data: BaseInfo, searchKey: String?) {
        super.bindData(data, searchKey)
        // Both branches set visibility, so a recycled holder that last showed a TopInfo gets its
        // time back.
        if (data is TopInfo) {
            viewBinding.tvTime.visibility = View.GONE
        } else {
            viewBinding.tvTime.visibility = View.VISIBLE
        }
    }

    override val checkBox: CheckBox
        get() = viewBinding.checkBox

    override val titleTextView: TextView
        get() = viewBinding.tvTitle

    override val timeTextView: TextView
        get() = viewBinding.tvTime

    override val baseInfoMiddleTextView: TextView
        get() = viewBinding.tvBaseInfoMiddle

    override val baseInfoLeftTextView: TextView
        get() = viewBinding.tvBaseInfoLeft
}
