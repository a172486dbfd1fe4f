/*
 * Shows Google video ads on a black background. The view inflates its own layout into itself,
 * styles the skip control and fills the inherited view fields through bindView, all before any
 * data is bound. bindData first runs the base binding. It then hooks video lifecycle events so
 * that the end of the video reaches the render listener, and replaces the close action so playback
 * stops before the close is reported.
 */
package com.elnonor.ads.google.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.elnonor.ads.google.R
import com.elnonor.ads.google.databinding.GoogleAdItemHeadVideoBinding
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.nativead.NativeAd

class GoogleAdVideoView : GoogleAdView {

    companion object {
        const val LOG_TAG = "GoogleAdVideoView"
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(
        context,
        attributeSet,
        defStyle
    ) {
        setBackgroundColor(Color.BLACK)
        // Inflation must come before bindView, which looks up the asset ids inside this hierarchy;
        // attaching to this view adds the layout as its child.
        viewBinding = GoogleAdItemHeadVideoBinding.inflate(LayoutInflater.from(context), this, true)

        val gd = GradientDrawable()
        gd.setColor(ContextCompat.getColor(this.context, R.color.color_text_tertiary))
        // Four density-independent pixels: on a screen with density 2.0 this is a radius of 8 px.
        gd.cornerRadius = (context.resources.displayMetrics.density * 4)
        viewBinding.skip.background = gd

        bindView()
    }

    /**
     * Set once in the three-argument constructor, which the other two constructors delegate to.
     */
    val viewBinding: GoogleAdItemHeadVideoBinding

    override fun bindData(nativeAd: NativeAd) {
        super.bindData(nativeAd)

        // Create a new VideoLifecycleCallbacks object and pass it to the VideoController. The
        // VideoController will call methods on this object when events occur in the video
        // lifecycle.
        val vmc: VideoController.VideoLifecycleCallbacks =
            object : VideoController.VideoLifecycleCallbacks() {
                override fun onVideoStart() {
                    Log.d(LOG_TAG, "Video started.")
                }

                override fun onVideoPlay() {
                    Log.d(LOG_TAG, "Video played.")
                }

                override fun onVideoPause() {
                    Log.d(LOG_TAG, "Video paused.")
                }

                override fun onVideoEnd() {
                    Log.d(LOG_TAG, "Video ended.")
                    adRenderListener?.onAdVideoComplete()
                }

                override fun onVideoMute(isMuted: Boolean) {
                    Log.d(LOG_TAG, "Video isMuted: $isMuted.")
                }
            }

        // The callbacks are attached only when the media content has a video controller, so ads
        // without video skip this step.
        if (nativeAd.mediaContent?.videoController != null) {
            nativeAd.mediaContent?.videoController?.videoLifecycleCallbacks = vmc;
        }

        // A view holds only one click listener, so this replaces the one set in super.bindData;
        // like that one it reports the close, but it stops the video first.
        adClose.setOnClickListener {
            Log.d(LOG_TAG, "adClose: click")
            nativeAd.mediaContent?.videoController?.stop()
            adRenderListener?.onAdClose()
        }

    }


}
