/*
 * Shows a title on one truncated line and, when it doesn't fit, lets a tap toggle between that
 * line and a wider multi-line form. setText waits for layout to learn whether truncation happened,
 * and only then shows the arrow and installs the click listener. onClick applies the other mode,
 * flips isEllipsize, repositions the arrow and reports the new state to the callback. The two
 * modes also fade the view's background color in opposite directions over 300 ms.
 */
package com.tortemex.newvideo.business.live.widget

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.elnonor.utils.DisplayUtils
import com.tortemex.newvideo.databinding.ViewEllipsizeBinding
import com.tortemex.newvideo.utils.hide
import com.tortemex.newvideo.utils.show

class EllipsizeTextView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), View.OnClickListener {

    private val binding = ViewEllipsizeBinding.inflate(LayoutInflater.from(context), this, true)

    private var isEllipsize = true
    /**
     * Taken from the inflated layout so that collapsing restores the width the XML set.
     */
    private var ellipsizeMaxWidth = binding.tvTitle.maxWidth
    /**
     * Window width minus three 16dp gaps and one 4dp gap; if 16dp converts to 48px and 4dp to
     * 12px, a 1080px window gives 1080 - 144 - 12 = 924px.
     */
    private var expandMaxWidth = DisplayUtils.getWindowWidth() - DisplayUtils.convertDipToPixel(context, 16f) * 3 - DisplayUtils.convertDipToPixel(context, 4f)
    private var callback: Callback? = null

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    fun setText(text: String) {
        // Collapse first, so the new text is measured single-line; this also fires the callback
        // with true.
        if (!isEllipsize) {
            onClick(null)
        }
        binding.tvTitle.text = text
        binding.tvTitle.post {
            binding.tvTitle.layout?.let {
                if (it.getEllipsisCount(0) > 0) {
                    binding.ivArrow.show()
                    setOnClickListener(this@EllipsizeTextView)
                } else {
                    binding.ivArrow.hide()
                    setOnClickListener(null)
                }
            }
        }
    }

    override fun onClick(v: View?) {
        if (isEllipsize) {
            expand()
        } else {
            ellipsize()
        }
        // Flipped after the mode is applied, so the callback receives the new state.
        isEllipsize = !isEllipsize
        adjustArrowParams()
        callback?.onEllipsize(isEllipsize)
    }

    private fun expand() {
        binding.tvTitle.setSingleLine(false)
        binding.tvTitle.ellipsize = null
        binding.tvTitle.maxWidth = expandMaxWidth
        binding.ivArrow.rotation = 180f
        setBackground(Color.TRANSPARENT, Color.parseColor("#A5000000"))
    }

    private fun ellipsize() {
        binding.tvTitle.setSingleLine(true)
        binding.tvTitle.ellipsize = TextUtils.TruncateAt.END
        binding.tvTitle.maxWidth = ellipsizeMaxWidth
        binding.ivArrow.rotation = 0f
        setBackground(Color.parseColor("#A5000000"), Color.TRANSPARENT)
    }

    private fun setBackground(startColor: Int, endColor: Int) {
        // Animating the "backgroundColor" property drives setBackgroundColor; ArgbEvaluator blends
        // each channel rather than the raw ints.
        val animator = ObjectAnimator.ofInt(this, "backgroundColor", startColor, endColor)
        animator.duration = 300
        animator.setEvaluator(ArgbEvaluator())
        animator.start()
    }

    private fun adjustArrowParams() {
        // Posted so lineCount reflects the new single-line setting. The cast requires ivArrow to
        // sit inside a LinearLayout.
        binding.tvTitle.post {
            (binding.ivArrow.layoutParams as LinearLayout.LayoutParams)
                    .apply {
                        if (binding.tvTitle.lineCount == 1) {
                            gravity = Gravity.CENTER_VERTICAL
                            topMargin = 0
                        } else {
                            gravity = Gravity.TOP
                            topMargin = DisplayUtils.convertDipToPixel(context, 7f)
                        }
                        binding.ivArrow.requestLayout()
                    }
        }
    }

    interface Callback {
        fun onEllipsize(isEllipsize: Boolean)
    }
}
