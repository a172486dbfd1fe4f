/*
 * Shows one ad image in a banner-style view. The constructor inflates the layout and keeps its
 * image and tag views. setData fits the image to the ad's width:height ratio, loads the cover and
 * sets a click handler. That handler opens the ad's redirect through IntentUtils and sends a click
 * event with the current GABundle. The handler reads gaBundle only when the image is clicked, so
 * setGABundle can be called before or after setData, and a null bundle is passed if it was never
 * set.
 */
package com.tortemex.newvideo.common.v6.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.elnonor.core.bean.BaseInfo
import com.elnonor.firebase.GABundle
import com.elnonor.firebase.GAResourceClickSender
import com.elnonor.utils.DisplayUtils
import com.elnonor.utils.ImageUrlUtils
import com.elnonor.utils.glide.GlideLoadUtils
import com.elnonor.utils.hasValue
import com.tortemex.newvideo.R
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.widget.RatioRoundedImageView
import java.util.Locale

class AdImageViewV6 : ConstraintLayout {

    private var gaBundle: GABundle? = null

    private val imageView: RatioRoundedImageView
    private val tvTag: TextView

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        val view = inflate(context, R.layout.view_ad_big_image_v6, this)
        imageView = view.findViewById(R.id.imageView)
        tvTag = view.findViewById(R.id.tv_tag)
    }

    fun setGABundle(gaBundle: GABundle) {
        this.gaBundle = gaBundle
    }

    /**
     *
     *  warpImageSize：图片根据baseInfo 的宽高资源大小设置，默认为true；
     *   hideTitle： 是否隐藏标题， 默认隐藏。
     */
    fun setData(baseInfo: BaseInfo, warpImageSize: Boolean = true, hideTitle: Boolean = true) {
        // The ratio is changed only when warpImageSize is true and both size strings have a value;
        // otherwise the image keeps its current ratio.
        if (warpImageSize && hasValue(baseInfo.ad_imageHeight) && hasValue(baseInfo.ad_imageWidth)) {
            var width = 0
            var height = 0
            // A parse failure is swallowed and leaves both values at 0, so the positive check
            // below skips the ratio. For example, "750" and "420" give a ratio, but "abc" changes
            // nothing.
            try {
                width = baseInfo.ad_imageWidth.toInt()
                height = baseInfo.ad_imageHeight.toInt()

            } catch (e: Exception) {
            }
            if (width > 0 && height > 0) {
                // Locale.US keeps ASCII digits in the ratio string, so 750 by 420 always becomes
                // "750:420" on any device locale.
                imageView.setRatio(String.format(Locale.US, "%d:%d", width, height))
            }
        }
        GlideLoadUtils.loadImage(context, ImageUrlUtils.ImageUrl_750(baseInfo.cover), imageView, R.color.imageview_default_color)
        // Each setData call replaces this listener, so a click redirects and reports only the
        // latest baseInfo.
        imageView.setOnClickListener {
            IntentUtils.adsRedirect(context, baseInfo.adUrl, baseInfo.ad_resource_type, baseInfo.ad_resource_id, baseInfo.source, baseInfo)
            GAResourceClickSender().setBaseInfo(baseInfo).addFsBundle(gaBundle).fireBiuBiu()

        }

    }

    fun addAdTagCloseIcon() {
        // The bounds must be set by hand because setCompoundDrawables draws the drawable at the
        // bounds it is given, here a 12dp square with 2dp of padding after the tag text.
        ContextCompat.getDrawable(context, R.drawable.ad_tag_close)!!.let {
            val drawableSize = DisplayUtils.convertDipToPixel(context, 12f)
            val drawablePadding = DisplayUtils.convertDipToPixel(context, 2f)
            it.setBounds(0, 0, drawableSize, drawableSize)
            tvTag.setCompoundDrawables(null, null, it, null)
            tvTag.compoundDrawablePadding = drawablePadding
            tvTag.setOnClickListener {
                // This sets the visibility of the whole ad view, not only the tag, so tapping the
                // tag removes the ad from the layout.
                visibility = View.GONE
            }
        }
    }

    //圆角弧度
    fun setCoverCornerRadius(radius: Int) {
        // The radius is taken in dp and applied to all four corners, so 8 gives 8dp converted to
        // pixels on each corner.
        val cornerRadius = DisplayUtils.convertDipToPixel(context, radius.toFloat()).toFloat()
        imageView.setCornerRadius(cornerRadius, cornerRadius, cornerRadius, cornerRadius)
    }
}
