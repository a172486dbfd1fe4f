/*
 * Shows a hint panel with one fixed substring of its text recolored in the accent color, and
 * forwards taps on the close icon and the confirm button to an OnClickListener set through
 * setClickListener.
 */
package com.tortemex.newvideo.videoplayer.widget

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.tortemex.newvideo.R
import com.tortemex.newvideo.databinding.ViewVideoSlowHintBinding

class VideoSlowHintView(context: Context,
                        attributeSet: AttributeSet?, defStyleAttr: Int) : RelativeLayout(context, attributeSet, defStyleAttr) {
    private val viewBind = ViewVideoSlowHintBinding.inflate(LayoutInflater.from(context), this, true)

    private var mClickListener: OnClickListener? = null

    init {
        // Takes the text set by the layout, finds the first case-sensitive match of the substring,
        // and spans exactly its length with the accent color; SPAN_EXCLUSIVE_EXCLUSIVE keeps text
        // inserted at either edge out of the color.
        val language = viewBind.tvHint.text
        val stringBuilder = SpannableStringBuilder(language)
        val usingNetCellularData = "省流"
        val start = language.indexOf(usingNetCellularData, 0, false)
        stringBuilder.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_elnonor)),
                start, start + usingNetCellularData.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        viewBind.tvHint.text = stringBuilder

        // The listener is null until setClickListener is called, so taps before then do nothing.
        viewBind.ivClose.setOnClickListener {
            mClickListener?.onCloseClick()
        }

        viewBind.btConfirm.setOnClickListener {
            mClickListener?.onConfirm()
        }


    }


    fun setClickListener(clickListener: OnClickListener) {
        this.mClickListener = clickListener
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)


    interface OnClickListener {
        fun onCloseClick()
        fun onConfirm()
    }

    /**
     * Always returns true, consuming every touch that reaches the panel so it does not fall
     * through to views behind it.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        super.onTouchEvent(event)
        return true
    }
}
