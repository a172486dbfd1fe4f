/*
 * Image view that spins itself endlessly, started either by the XML action attribute or by calling
 * startRotateAnimation. While detached from a window the spin is cancelled, and it is started
 * again on reattach. nowAnimation holds the one animator in use, and resumeOnAttach carries
 * whether it was running across the detach.
 */
package com.elnonor.commonui

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.elnonor.utils.hasValue

class AnimationImageView : AppCompatImageView {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        val typedArray =
            context.obtainStyledAttributes(attributeSet, R.styleable.AnimationImageView);
        val action = typedArray.getString(R.styleable.AnimationImageView_action);
        if (hasValue(action)) {
            // Only the value "rotation" starts anything; other values are ignored.
            when (action) {
                "rotation" -> startRotateAnimation()
            }
        }
        typedArray.recycle()
    }

    var nowAnimation: ObjectAnimator? = null


    /**
     * 转动的动画
     */
    fun startRotateAnimation() {
        // Cancelling first means a repeated call leaves only one animator driving the rotation.
        nowAnimation?.cancel()
        // One full turn, from 0 to 360 degrees, every 1000 ms, repeated without end.
        nowAnimation = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f)
        nowAnimation!!.duration = 1000
        nowAnimation!!.repeatCount = ObjectAnimator.INFINITE
        nowAnimation!!.start()
    }

    /**
     * 停止动画
     */
    fun stopAnimation() {
        // The animator is kept, but after cancel isStarted is false, so a later detach does not
        // mark it for restarting.
        nowAnimation?.cancel()
    }

    private var resumeOnAttach = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (resumeOnAttach) {
            resumeOnAttach = false
            nowAnimation?.start()
        }
    }

    override fun onDetachedFromWindow() {
        // Must be read before cancel, which clears isStarted; the restart on attach begins again
        // from 0 degrees.
        resumeOnAttach = nowAnimation?.isStarted == true
        nowAnimation?.cancel()
        super.onDetachedFromWindow()
    }
}
