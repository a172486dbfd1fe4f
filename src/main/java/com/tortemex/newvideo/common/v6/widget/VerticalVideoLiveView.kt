/*
 * Draws a vertical card for a video, live or ad item. The constructor inflates the layout through
 * view binding and styles the bottom time label. bindData sends ads to bindAdData, shows a status
 * tag for LiveInfo items or creator info for other items, and then fills the bottom time according
 * to timeDisplayType. setTimeDisplayType, setHideCreatorView and bindTemplateInfo only store
 * flags, so they take effect on the next bindData call. The viewSize constructor widens the card
 * when the size is big.
 */
package com.tortemex.newvideo.common.v6.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.elnonor.core.bean.BaseInfo
import com.elnonor.core.bean.LiveInfo
import com.elnonor.core.bean.TemplateInfo
import com.elnonor.language.LanguageUtils
import com.elnonor.language.getLocalString
import com.elnonor.utils.DateUtils
import com.elnonor.utils.DisplayUtils
import com.elnonor.utils.ImageUrlUtils
import com.elnonor.utils.hasValue
import com.elnonor.utils.setCornerDrawableV2
import com.elnonor.utils.glide.GlideLoadUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.databinding.ViewVerticalVideoLiveBinding

class VerticalVideoLiveView : FrameLayout {
    companion object {
        const val VIEW_SIZE_BIG = "big"
        const val VIEW_SIZE_MIDDLE = "middle"
        const val VIEW_SIZE_SMALL = "small"
    }

    //底部时间显示形式  0:不显示 1:显示时长  2:显示时间 （格式:月-日）
    private var timeDisplayType = 2

    /**
     * When true, bindData hides the creator row for items that are not LiveInfo. It is set by
     * setHideCreatorView or bindTemplateInfo.
     */
    private var hideCreateLayout = false
    /**
     * Only VIEW_SIZE_BIG changes the layout in adjustViewSize; every other value keeps the sizes
     * from the layout file.
     */
    private var viewSize: String = VIEW_SIZE_SMALL
    private val viewBinding: ViewVerticalVideoLiveBinding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        val inflater = LayoutInflater.from(context)
        // Passing true attaches the inflated root to this FrameLayout, which also gives the root
        // the layoutParams that adjustViewSize later changes.
        viewBinding = ViewVerticalVideoLiveBinding.inflate(inflater, this, true)
        viewBinding.tvBottomTime.setCornerDrawableV2(ContextCompat.getColor(context, R.color.v6_text_color_disabled), DisplayUtils.convertDipToPixel(context, 3f).toFloat())
    }

    //因item大小对组件设置
    constructor(context: Context, viewSize: String) : this(context) {
        // Delegating to this(context) creates viewBinding first, so adjustViewSize can work on the
        // bound views.
        this.viewSize = viewSize
        adjustViewSize(context)
    }

    private fun adjustViewSize(context: Context) {
        if (viewSize == VIEW_SIZE_BIG) {
            // Changing the width in layoutParams does not start a new layout by itself, so
            // requestLayout is called after it.
            viewBinding.root.layoutParams.width = DisplayUtils.convertDipToPixel(context, 226f)
            viewBinding.root.requestLayout()

            // The cast holds only while the title's parent in the layout is a RelativeLayout; any
            // other parent throws ClassCastException.
            val layoutParams = viewBinding.tvVideoTitle.layoutParams as RelativeLayout.LayoutParams
            layoutParams.setMargins(0, DisplayUtils.convertDipToPixel(context, 8f), 0, 0)
            viewBinding.tvVideoTitle.requestLayout()
        }
    }

    /**
     * 设置内容底部时间显示格式
     */
    fun setTimeDisplayType(timeDisplayType: Int) {
        this.timeDisplayType = timeDisplayType
    }

    fun bindData(baseInfo: BaseInfo) {

        // Ad items return early, so the live tag, creator and time logic below never runs for
        // them.
        if (baseInfo.resource_type == "ad") {
            bindAdData(baseInfo)
            return
        }
        // Ticker items use a bundled cover drawable instead of loading an image from the network.
        if ("ticker" == baseInfo.resource_type) {
            viewBinding.ivVideoCover.setImageResource(R.drawable.ticker_cover)
        } else {
            GlideLoadUtils.loadImage(viewBinding.ivVideoCover.context, ImageUrlUtils.ImageUrl_750(baseInfo.cover), viewBinding.ivVideoCover, R.color.imageview_default_color)
        }
        viewBinding.tvVideoTitle.text = baseInfo.title
        // The tag is hidden first to clear one left by an earlier bind; only the live statuses
        // below show it again.
        viewBinding.tvTopRightTag.visibility = View.GONE
        if (baseInfo is LiveInfo) {
            val corderRadius = DisplayUtils.convertDipToPixel(context, 3f).toFloat()
            // Status 2 shows the broadcasting label and status 4 shows the playback label in
            // another color. Status 1 shows the start time only when start_time has a value. Any
            // other status hides the tag.
            when (baseInfo.live_status) {
                2 -> {
                    viewBinding.tvTopRightTag.visibility = View.VISIBLE
                    viewBinding.tvTopRightTag.text = getLocalString(R.string.live_brodcasting_1)
                    viewBinding.tvTopRightTag.setCornerDrawableV2(ContextCompat.getColor(context, R.color.v6_error5_hover), corderRadius)
                }
                1 -> {
                    if (hasValue(baseInfo.start_time)) {
                        viewBinding.tvTopRightTag.visibility = View.VISIBLE
                        viewBinding.tvTopRightTag.text = DateUtils.DateFormatToLastDay(baseInfo.start_time).toString()
                        viewBinding.tvTopRightTag.setCornerDrawableV2(ContextCompat.getColor(context, R.color.v6_error5_hover), corderRadius)
                    } else {
                        viewBinding.tvTopRightTag.visibility = View.GONE
                    }
                }
                4 -> {
                    viewBinding.tvTopRightTag.visibility = View.VISIBLE
                    viewBinding.tvTopRightTag.text = getLocalString(R.string.live_playback)
                    viewBinding.tvTopRightTag.setCornerDrawableV2(ContextCompat.getColor(context, R.color.v6_error7_click), corderRadius)
                }
                else -> {
                    viewBinding.tvTopRightTag.visibility = View.GONE
                }
            }
            // Live items never show creator info, whatever hideCreateLayout says.
            viewBinding.ivCreatorAvatar.visibility = View.GONE
            viewBinding.lyCreatorInfo.visibility = View.GONE
        } else {
            // hideCreateLayout is checked first. After that, creator info is shown only when
            // subscription_icon is not empty.
            if (hideCreateLayout) {
                viewBinding.lyCreatorInfo.visibility = View.GONE
            } else if (!baseInfo.subscription_icon.isNullOrEmpty() ) {
                viewBinding.lyCreatorInfo.visibility = View.VISIBLE
                viewBinding.ivCreatorAvatar.visibility = View.VISIBLE
                viewBinding.ivCreatorAvatar.setData(baseInfo)
                viewBinding.ivCreatorAvatar.hideIvCertification()
                viewBinding.tvCreatorName.text = baseInfo.subscription_name
            } else {
                viewBinding.lyCreatorInfo.visibility = View.GONE
            }
        }
        //0:不显示 1:显示时长  2:显示时间 （格式:月-日）
        if (timeDisplayType == 2) {
            if (hasValue(baseInfo.created_time)) {
                viewBinding.tvBottomTime.text = DateUtils.dateFormatToMD(baseInfo.created_time)
                viewBinding.tvBottomTime.visibility = View.VISIBLE
            } else {
                viewBinding.tvBottomTime.text = ""
                viewBinding.tvBottomTime.visibility = View.GONE
            }
        } else if (timeDisplayType == 1 && baseInfo.duration > 0) {
            viewBinding.tvBottomTime.text = DateUtils.getTimeStr(baseInfo.duration)
            viewBinding.tvBottomTime.visibility = View.VISIBLE
        } else {
            viewBinding.tvBottomTime.visibility = View.GONE
        }
    }

    /**
     * Hides the creator row and the bottom time, and always shows the ad label on a flat
     * background color.
     */
    private fun bindAdData(baseData: BaseInfo) {
        GlideLoadUtils.loadImage(viewBinding.ivVideoCover.context, ImageUrlUtils.ImageUrl_750(baseData.cover), viewBinding.ivVideoCover, R.color.imageview_default_color)
        viewBinding.tvVideoTitle.text = baseData.title
        viewBinding.lyCreatorInfo.visibility = View.GONE
        viewBinding.tvTopRightTag.visibility = View.VISIBLE
        viewBinding.tvTopRightTag.text = LanguageUtils.getInstance().getString(R.string.program_video_ad)
        viewBinding.tvTopRightTag.setBackgroundColor(ContextCompat.getColor(context, R.color.v6_text_color_disabled))
        viewBinding.tvBottomTime.visibility = View.GONE
    }

    /**
     * Shows the text no matter what timeDisplayType is; the next bindData sets the label again
     * from timeDisplayType.
     */
    fun setTvBottomTimeText(text: String?) {
        viewBinding.tvBottomTime.text = text
        viewBinding.tvBottomTime.visibility = View.VISIBLE
    }

    fun setHideCreatorView(hideCreateLayout: Boolean) {
        this.hideCreateLayout = hideCreateLayout
    }

    /**
     * A null template leaves the flag unchanged. isShowDataPublisher() returning 0 hides creator
     * info, and any other value shows it on the next bind.
     */
    fun bindTemplateInfo(templateInfo: TemplateInfo?) {
        if (templateInfo == null) return
        setHideCreatorView(templateInfo.isShowDataPublisher() == 0)
    }

}
