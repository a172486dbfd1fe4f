/*
 * Fills a shared left-image, right-text list item for a video: the title, the cover at the 360
 * image size, a middle info text, a time label and a duration badge. The left info text and the ad
 * tag are always hidden. The middle text is computed before the time, because whether it has a
 * value decides if the time gets a separator. After layout, a posted task caps the middle text's
 * width so that it and the time fit within the title's width.
 */
package com.tortemex.newvideo.business.video.viewholder

import android.annotation.SuppressLint
import android.view.View
import com.elnonor.core.bean.BaseInfo
import com.elnonor.utils.DateUtils
import com.elnonor.utils.ImageUrlUtils
import com.elnonor.utils.glide.GlideLoadUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.common.CommonLeftImageRightTextViewHolder
import com.tortemex.newvideo.databinding.ItemCommonLeftImageRightTextBinding
import com.tortemex.newvideo.utils.hasValue

@SuppressLint("SetTextI18n")
class VideoModuleListViewHolder(viewBinding: ItemCommonLeftImageRightTextBinding, level:Int = LEVEL_1) :
    CommonLeftImageRightTextViewHolder(viewBinding,level) {

    override fun bindData(data: BaseInfo, searchKey: String?) {
        getTitleTextView().text = data.title
        getBaseInfoLeftTextView().visibility = View.GONE
        val middle = getMiddleTextValue(data)
        setBaseInfoMiddleTextValue(false, middle)
        // The left text is hidden here, so hasLeftValue is always false; the separator therefore
        // depends only on the middle text.
        setTimeTextValue(middle.hasValue(), false, data)
        GlideLoadUtils.loadImage(
            itemView.context,
            ImageUrlUtils.ImageUrl_360(data.cover),
            viewBinding.ivCover,
            R.drawable.shape_default_imgview_color
        )

        // Posted so it runs after layout, when tvTitle has a measured width; before layout its
        // width may still be 0.
        viewBinding.tvBaseInfoMiddle.post {

            //获取文本长度
            val leftTextLength = viewBinding.tvBaseInfoLeft.paint.measureText(
                viewBinding.tvBaseInfoLeft.text.toString()
            )
            val timeTextLength =viewBinding.tvTime.paint.measureText(
                viewBinding.tvTime.text.toString()
            )

            //计算剩余显示区域
            val leftLength = viewBinding.tvTitle.width - leftTextLength - timeTextLength

            //设置显示区域最大值
            viewBinding.tvBaseInfoMiddle.setMaxWidth(leftLength.toInt())
        }

        // A zero or negative duration hides the badge, so a recycled row does not keep the
        // previous item's duration.
        if (data.duration > 0){
            viewBinding.tvDuration.visibility = View.VISIBLE
            viewBinding.tvDuration.text = DateUtils.getTimeStr(data.duration)
        } else {
            viewBinding.tvDuration.visibility = View.GONE
        }

        viewBinding.ivAdTag.visibility = View.GONE
        viewBinding.lyBaseInfoText.visibility = View.VISIBLE
    }

    override fun setTimeTextValue(hasMiddleValue: Boolean, hasLeftValue: Boolean, data: BaseInfo) {
        // Takes the first timestamp that has a value, checking scheduled, then modified, then
        // created; if none has a value, the label is hidden.
        var time: String? = null
        if (data.scheduled_time.hasValue()) time = data.scheduled_time
        else if (data.modified_time.hasValue()) time = data.modified_time
        else if (data.created_time.hasValue()) time = data.created_time

        if (time.hasValue()){
            viewBinding.tvTime.visibility = View.VISIBLE
            getTimeTextView().apply {
                // If formatting throws, the label is blanked and hidden instead of the exception
                // escaping the bind.
                try {
                    // Example: with no middle text the label shows only the formatted date; with
                    // middle text it shows " · " followed by the date.
                    text = if (!hasMiddleValue && !hasLeftValue)
                        DateUtils.DateFormatToTodayNoHourMin(time)
                    else
                        " · " + DateUtils.DateFormatToTodayNoHourMin(time)
                }catch (e: Exception){
                    text = null
                    viewBinding.tvTime.visibility = View.GONE
                }
            }
        }else viewBinding.tvTime.visibility = View.GONE
    }

}
