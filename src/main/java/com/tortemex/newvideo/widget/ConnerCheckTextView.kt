/*
 * A text view that switches between two texts, two text colours and two rounded solid backgrounds
 * depending on a checked flag. The constructor sets the default corner radius, colours and
 * drawables. Callers then set checkText and unCheckText and call setChecked. That is the only
 * place the look is applied, so nothing changes on screen until it runs.
 */
package com.tortemex.newvideo.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.elnonor.utils.DisplayUtils
import com.tortemex.newvideo.R

/**
 * 可选中带圆角的文本框
 *
 */
open class ConnerCheckTextView : AppCompatTextView, View.OnClickListener, Checkable {

    private var isCheck: Boolean = false
    var unCheckText: String = ""
    var checkText: String = ""
    /**
     * Radius in pixels that is copied into each drawable when the drawable is built. Changing it
     * later does not reshape drawables that already exist, so set it before calling
     * setCheckDrawableColor or setUnCheckDrawableColor.
     */
    var corner: Float = 0f
    var checkTextColor: Int = 0
    var unCheckTextColor: Int = 0
    private var textView: TextView? = null
    private var checkDrawable: GradientDrawable? = null
    private var unCheckDrawable: GradientDrawable? = null
    var checkTextListener: CheckTextListener? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        gravity = Gravity.CENTER
        // This must come before the two drawable builds below, because they read corner when they
        // are created.
        corner = DisplayUtils.convertDipToPixel(context, 4f)
        setCheckDrawableColor(ContextCompat.getColor(context, R.color.color_elnonor))
        checkTextColor = ContextCompat.getColor(context, R.color.white)
        setUnCheckDrawableColor(ContextCompat.getColor(context, R.color.color_elnonor_a8))
        unCheckTextColor = ContextCompat.getColor(context, R.color.color_elnonor)

        setOnClickListener(this)
    }

    override fun onClick(v: View?) {
    }

    override fun isChecked() = isCheck

    override fun toggle() {
        // Only flips the flag. The text, colours and background stay as they were until setChecked
        // runs.
        isCheck = !isCheck
    }

    override fun setChecked(state: Boolean) {
        isCheck = state
        if (isCheck) {
            text = checkText
            background = checkDrawable
            setTextColor(checkTextColor)
        } else {
            text = unCheckText
            background = unCheckDrawable
            setTextColor(unCheckTextColor)
        }

    }

    /**
     * Replaces the drawable instead of recolouring it, so a view that is already checked keeps its
     * old background until setChecked is called again.
     */
    fun setCheckDrawableColor(color: Int) {
        checkDrawable = GradientDrawable().also {
            it.setColor(color)
            it.cornerRadius = corner
        }
    }

    fun setUnCheckDrawableColor(color: Int) {
        unCheckDrawable = GradientDrawable().also {
            it.setColor(color)
            it.cornerRadius = corner
        }
    }


    interface CheckTextListener {
        fun onCheckChange(isCheck: Boolean)
    }
}
