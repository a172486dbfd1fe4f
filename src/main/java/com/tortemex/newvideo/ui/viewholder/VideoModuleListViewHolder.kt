/*
 * Binds a list item as a cover image on the left and text on the right. bindData fills in the
 * title, a middle text, a time label and an optional duration, hides the left text and the ad tag,
 * and loads the cover. The time label gets a leading separator only when the middle text has a
 * value. A task posted after layout caps the middle text's width.
 */
package com.tortemex.newvideo.ui.viewholder

import android.view.View
import com.tortemex.newvideo.R
import com.tortemex.newvideo.bean.BaseInfo
import com.tortemex.newvideo.databinding.ItemCommonLeftImageRightTextBinding
import com.tortemex.newvideo.utils.GlideLoadUtils
import com.tortemex.newvideo.utils.ImageUrlUtils
import com.tortemex.newvideo.utils.hasValue
import com.tortemex.video.core.utils.DateUtils

/**
 * 共用ViewHolder 左图右文
 */
class VideoModuleListViewHolder(viewBinding: ItemCommonLeftImageRightTextBinding, level: Int = 1) :
    CommonLeftImageRightTextViewHolder(viewBinding, level) {

    override fun bindData(data: BaseInfo, searchKey: String?) {
        titleTextView.text = data.title
        baseInfoLeftTextView.visibility = View.GONE

        val middleTextValue = getMiddleTextValue(data)
        setBaseInfoMiddleTextValue(false, middleTextValue)
        setTimeTextValue(middleTextValue.hasValue(), false, data)
        GlideLoadUtils.loadImage(
            itemView.context,
            ImageUrlUtils.ImageUrl_360(data.cover),
            viewBinding.ivCover,
            R.drawable.shape_default_imgview_color
        )
        // 每次刷新数据、都设置一次 maxwidth
        viewBinding.tvBaseInfoMiddle.post {
            // This runs after layout, so tvTitle has a width. The middle text may use the title
            // width minus the measured left text and time text, e.g. 600 - 0 - 120 = 480 px.
            val baseInfoLeftWidth = viewBinding.tvBaseInfoLeft.paint.measureText(viewBinding.tvBaseInfoLeft.text.toString())
            val timeWidth = viewBinding.tvTime.paint.measureText(viewBinding.tvTime.text.toString())
            val baseInfoMiddleMaxWidth = viewBinding.tvTitle.width - baseInfoLeftWidth - timeWidth
            viewBinding.tvBaseInfoMiddle.maxWidth = baseInfoMiddleMaxWidth.toInt()
        }
        if (data.duration > 0) {
            viewBinding.tvDuration.visibility = View.VISIBLE
            viewBinding.tvDuration.text = DateUtils.getTimeStr(data.duration)
        } else {
            viewBinding.tvDuration.visibility = View.GONE
        }
        viewBinding.ivAdTag.visibility = View.GONE
        viewBinding.lyBaseInfoText.visibility = View.VISIBLE
    }


    override fun setTimeTextValue(hasMiddleValue: Boolean, hasLeftValue: Boolean, data: BaseInfo) {
        // Uses the first time field for which hasValue() is true, in the order scheduled,
        // modified, created. If none has a value, the label is hidden.
        val timeStr: String? = if (data.scheduled_time.hasValue()) {
            data.scheduled_time
        } else if (data.modified_time.hasValue()) {
            data.modified_time
        } else if (data.created_time.hasValue()) {
            data.created_time
        } else {
            null
        }
        if (timeStr.hasValue()) {
            viewBinding.tvTime.visibility = View.VISIBLE
            try {
                // 如果字段为空，不分割"·"
                if (hasMiddleValue || hasLeftValue) {
                    timeTextView.text = " · " + DateUtils.DateFormatToTodayNoHourMin(timeStr)
                } else {
                    timeTextView.text = DateUtils.DateFormatToTodayNoHourMin(timeStr)
                }
            } catch (e: Exception) {
                // If the date cannot be formatted, the label is cleared and hidden.
                timeTextView.text = null
                viewBinding.tvTime.visibility = View.GONE
            }
        } else {
            viewBinding.tvTime.visibility = View.GONE
        }
    }

}
