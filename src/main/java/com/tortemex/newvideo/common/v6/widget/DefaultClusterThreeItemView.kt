package com.tortemex.newvideo.common.v6.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.seldato.skin.manager.loader.SkinManager
import com.elnonor.core.bean.BaseInfo
import com.elnonor.utils.DateUtils
import com.elnonor.utils.DisplayUtils
import com.elnonor.utils.ImageUrlUtils
import com.elnonor.utils.glide.GlideLoadUtils
import com.elnonor.utils.setCornerDrawableV2
import com.tortemex.newvideo.R

/**
 * One video of the "cluster of three" module: a 16:9 cover with the duration in its corner and
 * the title under it. The top item of the module is the big one (wider cover, two title lines).
 */
class DefaultClusterThreeItemView : LinearLayout {

    private val ivCover: ImageView
    private val tvDuration: TextView
    private val tvTitle: TextView

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        orientation = VERTICAL
        val coverFrame = object : FrameLayout(context) {
            override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
                val width = MeasureSpec.getSize(widthMeasureSpec)
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(width * 9 / 16, MeasureSpec.EXACTLY))
            }
        }
        ivCover = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        coverFrame.addView(ivCover, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val gap = DisplayUtils.convertDipToPixel(context, 4f)
        tvDuration = TextView(context).apply {
            setTextColor(ContextCompat.getColor(context, android.R.color.white))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
            setPadding(gap, 0, gap, 0)
            setCornerDrawableV2(0x99000000.toInt(), DisplayUtils.convertDipToPixel(context, 2f).toFloat())
        }
        coverFrame.addView(tvDuration, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.END or Gravity.BOTTOM).apply { setMargins(gap, gap, gap, gap) })
        addView(coverFrame, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        tvTitle = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            maxLines = 2
            ellipsize = android.text.TextUtils.TruncateAt.END
        }
        addView(tvTitle, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { topMargin = gap })
    }

    /**
     * isBig: the module's top item, loaded at the larger image size.
     */
    fun bindData(baseInfo: BaseInfo, isBig: Boolean = false) {
        val cover = if (isBig) ImageUrlUtils.ImageUrl_750(baseInfo.cover) else ImageUrlUtils.ImageUrl_360(baseInfo.cover)
        GlideLoadUtils.loadImage(context, cover, ivCover, R.color.imageview_default_color)
        tvTitle.text = baseInfo.title
        tvTitle.setTextColor(SkinManager.getInstance().getColor(R.color.v6_text_color_primary))
        // A duration of zero or less hides the badge.
        if (baseInfo.duration > 0) {
            tvDuration.text = DateUtils.getTimeStr(baseInfo.duration)
            tvDuration.visibility = View.VISIBLE
        } else {
            tvDuration.visibility = View.GONE
        }
    }
}
