/*
 * Custom view that shows one Huawei native ad as a large image with a title and with close and
 * info buttons. setType sets which title and tag views are visible. It must run before the ad
 * arrives, because the load listener picks the title view from the current visibility of
 * tvTopTitle. loadAd builds a loader for the resource id, binds the loaded ad into the NativeView
 * and shows the controls, or shows the failure text when no ad came. The native view is destroyed
 * when this view leaves the window.
 */
package com.tortemex.newvideo.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.elnonor.core.bean.BaseInfo
import com.elnonor.log.AppLogUtils
import com.huawei.hms.ads.AdListener
import com.huawei.hms.ads.AdParam
import com.huawei.hms.ads.nativead.NativeAdLoader
import com.huawei.hms.ads.nativead.NativeView
import com.tortemex.newvideo.business.ads.HwAdsConfig
import com.tortemex.newvideo.databinding.AdBigPicHwBinding
import com.tortemex.newvideo.utils.hide
import com.tortemex.newvideo.utils.show

class HWAdBigImageView(context: Context): FrameLayout(context) {
    companion object {
        const val TYPE_IMG_TITLE = 1
        const val TYPE_IMG_WITHOUT_TITLE = 2
        const val TYPE_IMG_INNER_TITLE = 3
    }

    private lateinit var binding: AdBigPicHwBinding
    /**
     * Set once any ad has loaded, so a later failure cannot show the failure text over an ad that
     * is already visible.
     */
    private var isLoadSuccess = false

    init {
        binding = AdBigPicHwBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setType(type: Int = TYPE_IMG_TITLE) {
        when (type) {
            // Keeps the layout's default visibility.
            TYPE_IMG_TITLE -> {}
            TYPE_IMG_WITHOUT_TITLE -> {
                binding.tvTopTitle.visibility = View.GONE
                binding.tvBottomTag.visibility = View.GONE
                binding.tvTopTag.visibility = View.VISIBLE
            }
            TYPE_IMG_INNER_TITLE -> {
                binding.tvTopTitle.visibility = View.GONE
                binding.tvBottomTitle.visibility = View.VISIBLE
                binding.tvBottomTag.visibility = View.GONE
                binding.tvTopTag.visibility = View.VISIBLE

                val padding = 0

                // Removes the container padding so the image fills the frame.
                binding.container.setPadding(padding, padding, padding, padding)
            }
        }
    }

    /**
     * Wraps the id in a fresh BaseInfo with no callback, so a close click clears only that
     * temporary object.
     */
    fun loadAd(id: String) {
        val base = BaseInfo().apply {
            resource_id = id
        }
        loadAd(base)
    }

    fun loadAd(baseInfo: BaseInfo, callback: (() -> Unit)? = null) {
        val builder = NativeAdLoader.Builder(context, baseInfo.resource_id).apply {
            setNativeAdLoadedListener {
                AppLogUtils.d("huawei ads onNativeAdLoaded ${it.title}")
                binding.adNative.setMediaView(binding.adMedia)
                binding.adNative.mediaView.setMediaContent(it.mediaContent)
                // The title goes to whichever title view setType left visible.
                // TYPE_IMG_INNER_TITLE hides the top one, so the bottom one is used.
                if (binding.tvTopTitle.visibility == VISIBLE) {
                    binding.adNative.setTitleView(binding.tvTopTitle)
                } else {
                    binding.adNative.setTitleView(binding.tvBottomTitle)
                }
                (binding.adNative.titleView as TextView).text = it.title
                binding.adNative.setNativeAd(it)
                isLoadSuccess = true
                // Writes the loaded title back into the caller's BaseInfo.
                baseInfo.title = it.title
                binding.tvFailed.hide()
                binding.ivClose.show()
                binding.ivInfo.show()
                binding.ivClose.setOnClickListener {
                    binding.adNative.hide()
                    // Clears resource_id on the caller's BaseInfo before the callback runs, so the
                    // caller sees an empty id after a close.
                    baseInfo.resource_id = ""
                    callback?.invoke()
                }
            }
            setAdListener(object : AdListener() {
                override fun onAdFailed(errorCode: Int) {
                    AppLogUtils.e("huawei ads onAdFailed $errorCode $id")
                    // Only the NO_AD code shows the failure text, and only if nothing has loaded
                    // yet; other error codes are just logged.
                    if (errorCode == HwAdsConfig.NO_AD) {
                        if (!isLoadSuccess) {
                            binding.tvFailed.show()
                        }
                    }
                }
            })
        }
        val nativeAdLoader = builder.build()
        nativeAdLoader.loadAd(AdParam.Builder().build())
    }

    fun getAdNativeView(): NativeView {
        return binding.adNative
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Releases the native ad held by the NativeView when this view is detached.
        binding.adNative.destroy()
    }
}
