/*
 * Base view that shows a Google NativeAd through the SDK's NativeAdView. A subclass must inflate a
 * layout with the expected ids and then call bindView, which fills the lateinit fields and
 * registers them as the asset views of nativeAdView. The ThirdAdsInfo overload of bindData unwraps
 * only GoogleNativeAdObject and passes its NativeAd to the open overload. That overload may call
 * the warpMediaContent hook, fills each asset or hides it, registers the ad and makes close notify
 * the render listener.
 */
package com.elnonor.ads.google.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.elnonor.ads.base.BaseAdView
import com.elnonor.ads.core.ThirdAdsInfo
import com.elnonor.ads.google.GoogleNativeAdObject
import com.elnonor.ads.google.R
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

open class GoogleAdView : BaseAdView {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, def: Int) : super(
        context,
        attributeSet,
        def
    )

    /**
     * True by default, so warpMediaContent runs on every bind until a caller turns it off.
     */
    private var enableWarpMediaContent = true

    fun setEnableWarpMediaContent(enable: Boolean) {
        this.enableWarpMediaContent = enable
    }

    // views
    lateinit var nativeAdView: NativeAdView
    /**
     * Reading any of these lateinit fields before bindView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mediaView: MediaView
    lateinit var headlineView: TextView
    lateinit var callToActionView: TextView
    lateinit var iconView: ImageView
    lateinit var advertiserView: TextView
    lateinit var adClose: View

    fun bindView() {
        nativeAdView = findViewById(R.id.native_ad_view)
        mediaView = findViewById(R.id.ad_media)
        headlineView = findViewById(R.id.ad_headline)
        callToActionView = findViewById(R.id.ad_call_to_action)
        iconView = findViewById(R.id.ad_app_icon)
        advertiserView = findViewById(R.id.advertiser)

        // FIT_CENTER scales image media to fit the view without cropping it.
        mediaView.imageScaleType = ImageView.ScaleType.FIT_CENTER
        mediaView.setBackgroundColor(
            ContextCompat.getColor(
                mediaView.context,
                R.color.imageview_default_color
            )
        )

        adClose = findViewById(R.id.ad_close)

        // Registering the asset views lets the SDK link them to the ad once setNativeAd is called.
        nativeAdView.mediaView = mediaView
        nativeAdView.headlineView = headlineView
        nativeAdView.callToActionView = callToActionView
        nativeAdView.iconView = iconView
        nativeAdView.advertiserView = advertiserView

    }

    override fun bindData(thirdAdsInfo: ThirdAdsInfo) {
        val baseAdObject = thirdAdsInfo.adObject
        // Any other ad object type is ignored, and the views keep whatever they showed before.
        if (baseAdObject is GoogleNativeAdObject) {
            bindData(baseAdObject.adObject)
        }
    }

    open fun bindData(nativeAd: NativeAd) {

        if (enableWarpMediaContent) {
            warpMediaContent(nativeAd)
        }

        bindMediaData(nativeAd)

        // Each optional asset is shown when present and set to GONE when null, so a view reused
        // for another ad hides the assets that ad lacks.
        nativeAd.icon?.let {
            iconView.setImageDrawable(it.drawable)
            iconView.visibility = View.VISIBLE
        } ?: run { iconView.visibility = View.GONE }

        nativeAd.advertiser?.let {
            advertiserView.text = nativeAd.advertiser
            advertiserView.visibility = View.VISIBLE
        } ?: run { advertiserView.visibility = View.GONE }


        nativeAd.callToAction?.let {
            callToActionView.text = nativeAd.callToAction
            callToActionView.visibility = View.VISIBLE
        } ?: run { callToActionView.visibility = View.GONE }

        nativeAd.headline?.let {
            headlineView.text = nativeAd.headline
            headlineView.visibility = View.VISIBLE
        } ?: run { headlineView.visibility = View.GONE }

        // Called only after all assets are filled and made visible or hidden.
        nativeAdView.setNativeAd(nativeAd)

        // Subclasses may replace this listener after calling super, as the video view does.
        adClose.setOnClickListener {
            adRenderListener?.onAdClose()
        }
    }

    private fun bindMediaData(nativeAd: NativeAd) {
        // Without media content the media view is hidden rather than left empty.
        if (nativeAd.mediaContent != null) {
            mediaView.mediaContent = nativeAd.mediaContent
            mediaView.visibility = View.VISIBLE
        } else {
            mediaView.visibility = View.GONE
        }
    }

    // Hook for subclasses to adjust the media content; does nothing by default
    open fun warpMediaContent(nativeAd: NativeAd) {
    }

}
