/*
 * An ImageView that can spin itself endlessly, started from code or by a layout attribute whose
 * value is "rotation". It keeps a single ObjectAnimator in nowAnimation, and starting a new spin
 * cancels the old one first. Detach cancels a running spin and notes that it ran, so the next
 * attach restarts it from 0 degrees.
 */
package com.tortemex.newvideo.imageselector.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.tortemex.newvideo.R
import com.tortemex.newvideo.utils.hasValue

/**
 * 带动画效果的ImageView
 */
class AnimationImageView : AppCompatImageView {

    var nowAnimation: ObjectAnimator? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        val typeArray = context.obtainStyledAttributes(attributeSet, R.styleable.AnimationImageView)
        // Index 0 is the first attribute of the AnimationImageView styleable; a missing or other
        // value starts nothing.
        val animation = typeArray.getString(0)
        if (animation.hasValue()) {
            when (animation) {
                "rotation" -> {
                    //加载中旋转
                    startRotateAnimation()
                }
            }
        }
        typeArray.recycle()
    }


    //加载中动画
    fun startRotateAnimation() {
        nowAnimation?.cancel()
        // One full turn every 1000 ms, repeated forever until cancelled.
        nowAnimation = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f).apply {
            duration = 1000
            repeatCount = ObjectAnimator.INFINITE
            start()
        }
    }

    //结束动画
    fun stopAnimation() {
        // nowAnimation stays set but is no longer started, so a later detach records no resume.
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
        // This is read before cancel, because cancel clears isStarted.
        resumeOnAttach = nowAnimation?.isStarted == true
        nowAnimation?.cancel()
        super.onDetachedFromWindow()
    }
}
