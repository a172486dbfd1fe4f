/*
 * Displays one ad image, inflating view_ad_big_image_v6 into itself in the constructor. setData
 * sets the image's width:height ratio when both sizes parse to positive integers, loads the cover
 * with Glide, and installs a click handler. That handler redirects via IntentUtils.adsRedirect and
 * sends a click event. The click event includes whatever GABundle setGABundle stored before the
 * click happens. addAdTagCloseIcon and setCoverCornerRadius are optional styling calls.
 */
package com.tortemex.newvideo.business.ads.view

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
import com.tortemex.newvideo.R
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.utils.hasValue
import com.tortemex.newvideo.widget.RatioRoundedImageView

import java.util.Locale

/**
 * 描述： 广告
 */
class AdImageViewV6 : ConstraintLayout {
    private val imageView: RatioRoundedImageView
    private val tvTag: TextView
    /**
     * Null until setGABundle is called. It is read at click time, not when setData runs.
     */
    private var gaBundle: GABundle? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    /**
     * The layout is inflated into this view itself. Its child IDs come from com.elnonor.video's
     * R.
     */
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        // Passing this as root attaches the layout's children directly to this view.
        val view = View.inflate(context, R.layout.view_ad_big_image_v6, this)
        imageView = view.findViewById(com.elnonor.video.R.id.imageView)
        tvTag = view.findViewById(com.elnonor.video.R.id.tv_tag)
    }

    fun setGABundle(gaBundle: GABundle) {
        this.gaBundle = gaBundle
    }

    fun setData(baseInfo: BaseInfo, warpImageSize: Boolean = true, hideTitle: Boolean = true) {

        // For example, width "750" and height "420" give ratio "750:420". With warpImageSize
        // false, or either size missing or unparseable (parsed as 0), the image keeps whatever
        // ratio it already had.
        if (warpImageSize && baseInfo.ad_imageHeight.hasValue() && baseInfo.ad_imageWidth.hasValue()) {
            val width = try {
                baseInfo.ad_imageWidth.toInt()
            } catch (e: Exception) {
                0
            }
            val height = try {
                baseInfo.ad_imageHeight.toInt()
            } catch (e: Exception) {
                0
            }
            if (width > 0 && height > 0) {
                val ratio = String.format(Locale.US, "%d:%d", width, height)
                imageView.setRatio(ratio)
            }
        }

        GlideLoadUtils.loadImage(context, ImageUrlUtils.ImageUrl_750(baseInfo.cover), imageView, R.color.imageview_default_color)

        // Each setData call replaces the listener, which captures that call's baseInfo.
        imageView.setOnClickListener {
            IntentUtils.adsRedirect(
                context,
                baseInfo.adUrl,
                baseInfo.ad_resource_type,
                baseInfo.ad_resource_id,
                baseInfo.source,
                baseInfo,
            )

            // The event is sent after the redirect call, with gaBundle as it is at click time.
            GAResourceClickSender()
                .setBaseInfo(baseInfo)
                .addFsBundle(gaBundle)
                .fireBiuBiu()
        }
    }

    fun addAdTagCloseIcon() {
        val closeIcon = ContextCompat.getDrawable(context, R.drawable.ad_tag_close)
        // Both sizes are given in dp and converted to pixels for this screen.
        val width = DisplayUtils.convertDipToPixel(context, 12f)
        val drawablePadding = DisplayUtils.convertDipToPixel(context, 2f)
        closeIcon!!.setBounds(0, 0, width, width)
        tvTag.setCompoundDrawablesWithIntrinsicBounds(null, null, closeIcon, null)
        tvTag.compoundDrawablePadding = drawablePadding
        // Tapping the tag hides this whole ad view, not just the tag.
        tvTag.setOnClickListener {
            this.visibility = View.GONE
        }
    }

    fun setCoverCornerRadius(radius: Int) {
        // The radius is given in dp, converted to pixels, and applied equally to all four corners.
        val adCoverCornerRadius = DisplayUtils.convertDipToPixel(context, radius.toFloat()).toFloat()
        imageView.setCornerRadius(
            adCoverCornerRadius,
            adCoverCornerRadius,
            adCoverCornerRadius,
            adCoverCornerRadius
        )
    }
}
