/*
 * Shows a volume icon above a progress bar, inflated from a layout, and fades itself out after
 * each progress update. Callers set the icon and the maximum, then call setProgressDismiss, which
 * sets the bar and replays the shared fade animation.
 */
package com.tortemex.newvideo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout

import com.tortemex.newvideo.R

/**
 * 自定义view：设置音量
 */
class PlayerSoundbarView : RelativeLayout {
    private var imgRes = R.drawable.icon_volume_0
    lateinit var icon: ImageView
        private set
    private lateinit var progressBar: ProgressBar
    val progressbar: ProgressBar
        get() = progressBar
    private val animDismiss: Animation = AlphaAnimation(1.0f, 0.0f)

    constructor(context: Context) : this(context, null)

    constructor(context: Context,
                attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context,
                attrs: AttributeSet?, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.view_soundbar_inplayer, this)
        icon = findViewById(R.id.iv_volume)
        progressBar = findViewById(R.id.volume_progressbar)
        // With a 1000 ms start offset plus a 1000 ms duration, the bar stays fully visible for one
        // second after an update and is faded out after two.
        animDismiss.duration = 1000
        animDismiss.repeatMode = Animation.RESTART
        // Keeps alpha at 0 after the fade, until the end listener sets GONE.
        animDismiss.fillAfter = true
        animDismiss.startOffset = 1000
        animDismiss.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                setVisibility(View.GONE)
            }
        })
    }

    fun setDrawableRes(imgRes: Int) {
        icon.setImageResource(imgRes)
    }

    fun setProgressMax(max: Int) {
        progressBar.max = max
    }

    fun setProgressDismiss(progress: Int) {
        progressBar.progress = progress
        // Each call restarts the fade, so repeated updates postpone the hiding.
        startAnimation(animDismiss) // 提示消散效果
    }
}
