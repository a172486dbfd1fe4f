/*
 * An image button that, on each tap or long press, floats a Lottie praise animation over a
 * separate display view, vibrates and scales itself up. Presses cycle through four animation
 * resources and are capped by praiseCount. ContinuousTouchListener's onActionUp resets the count
 * and scales the view back down. Until setDisplayView is called, no praise animation plays.
 */
package com.tortemex.newvideo.business.live.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.airbnb.lottie.LottieAnimationView
import com.tortemex.newvideo.R
import com.tortemex.newvideo.business.live.listener.ContinuousTouchListener
import com.tortemex.newvideo.utils.VibratorUtils

class LivePraiseView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs), View.OnClickListener, View.OnLongClickListener {

    /**
     * Indexed by praiseCount % 4 after the increment, so the first press plays index 1 and the
     * fourth plays index 0.
     */
    private val praiseAnimationSet = listOf(
            R.raw.live_praise_1,
            R.raw.live_praise_2,
            R.raw.live_praise_3,
            R.raw.live_praise_4
    )

    private var displayView: ViewGroup? = null

    /**
     * Presses since the last release; reset in onActionUp.
     */
    private var praiseCount = 0
    /**
     * Ensures the scale-up runs once per press sequence, not once per press.
     */
    private var isScalePlaying = false

    init {
        setOnTouchListener(ContinuousTouchListener(object : ContinuousTouchListener.Callback {
            override fun onActionUp() {
                praiseCount = 0
                // Scales back from TO_SCALE to FROM_SCALE, then allows the next sequence to scale
                // up again.
                post {
                    playScaleAnim(TO_SCALE, FROM_SCALE)
                    isScalePlaying = false
                }
            }
        }))
        setOnClickListener(this@LivePraiseView)
        setOnLongClickListener(this@LivePraiseView)
    }

    override fun onClick(v: View?) {
        playPraiseAnim()
    }

    override fun onLongClick(v: View?): Boolean {
        playPraiseAnim()
        // Returning false means the framework also performs the click on release, so a long press
        // adds a second praise.
        return false
    }

    fun setDisplayView(displayView: ViewGroup) {
        this.displayView = displayView
    }

    private fun playPraiseAnim() {
        displayView?.let {
            // The check comes before the increment, so counts 0 through 10 pass: up to 11
            // animations per sequence.
            if (praiseCount > MAX_COUNT) {
                return
            }
            praiseCount++
            val animationView = LottieAnimationView(getContext())
                    .apply { imageAssetsFolder = FOLDER }
                    .apply { layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) }
                    .apply { setAnimation(praiseAnimationSet[praiseCount % praiseAnimationSet.size]) }
            it.addView(animationView)
            // Remove the finished animation from the display view
            animationView.addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // it is the display view captured at press time, so removal targets the same
                    // parent even if setDisplayView changes it later.
                    it.removeView(animationView)
                }
            })
            animationView.playAnimation()
            VibratorUtils.shockYou(getContext())
            if (!isScalePlaying) {
                playScaleAnim(FROM_SCALE, TO_SCALE)
            }
            isScalePlaying = true
        }
    }

    private fun playScaleAnim(fromScale: Float, toScale: Float) {
        val scaleX = ObjectAnimator.ofFloat(this@LivePraiseView, "scaleX", fromScale, toScale)
        val scaleY = ObjectAnimator.ofFloat(this@LivePraiseView, "scaleY", fromScale, toScale)
        // Both axes scale together over DURATION, 100 ms.
        AnimatorSet().apply {
            duration = DURATION
            playTogether(scaleX, scaleY)
            setTarget(this@LivePraiseView)
            start()
        }
    }

    companion object {
        const val DURATION = 100L
        const val MAX_COUNT = 10
        const val FOLDER = "praise/"
        const val FROM_SCALE = 1f
        /**
         * The pressed size is 44% larger than the resting size.
         */
        const val TO_SCALE = 1.44f
    }
}
