/*
 * Binds a text-only list item with a title, time and two info text views, as a
 * BaseCommonViewHolder. The init block applies level-2 sizing. bindData runs super.bindData, then
 * shows the time view for every item except TopInfo.
 */
package com.tortemex.newvideo.common

import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import com.elnonor.core.bean.BaseInfo
import com.elnonor.core.bean.TopInfo
import com.elnonor.utils.DisplayUtils
import com.tortemex.newvideo.databinding.ItemCommonOnlyTextBinding

/***
 * 只有文字
 */
class CommonOnlyTextViewHolder(
    private val viewBinding: ItemCommonOnlyTextBinding,
    level: Int = 1
) : BaseCommonViewHolder(viewBinding.root, level) {
    init {
        // Reads the base class's mLevel; level 2 gets a 16sp title and 16dp side / 12dp top-bottom
        // padding.
        if (mLevel == 2) {
            viewBinding.tvTitle.textSize = 16f
            val padding16 = DisplayUtils.convertDipToPixel(itemView.context, 16F)
            val padding12 = DisplayUtils.convertDipToPixel(itemView.context, 12F)
            viewBinding.root.setPadding(padding16, padding12, padding16, padding12)

        }
    }

    override fun bindData(data: BaseInfo, searchKey: String?) {
        super.bindData(data, searchKey)
        // TopInfo items hide the time view; every other type sets it visible again, so a holder
        // bound again never keeps an earlier item's visibility.
        if (data is TopInfo) {
            viewBinding.tvTime.visibility = View.GONE
        } else {
            viewBinding.tvTime.visibility = View.VISIBLE
        }
    }

    override fun getCheckBox(): CheckBox = viewBinding.checkBox
    override fun getTitleTextView(): TextView = viewBinding.tvTitle
    override fun getTimeTextView(): TextView = viewBinding.tvTime
    override fun getBaseInfoMiddleTextView(): TextView = viewBinding.tvBaseInfoMiddle
    override fun getBaseInfoLeftTextView(): TextView = viewBinding.tvBaseInfoLeft
}
