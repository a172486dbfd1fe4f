/*
 * A rounded text view that swaps its text, background drawable and text color between two
 * configured states whenever setChecked is called. Callers fill in the texts, colors and drawable
 * colors first, because setChecked reads those fields at the moment it runs. Drawables made by the
 * color setters take whatever corner radius is current when the setter is called.
 */
package com.elnonor.commonui.follow

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Checkable

import androidx.core.content.ContextCompat

import com.elnonor.commonui.CornerTextView
import com.elnonor.commonui.R
import com.elnonor.utils.DisplayUtils

open class ConnerCheckTextView : CornerTextView, Checkable,
    View.OnClickListener {
    var isCheck = false
    var unCheckText = ""
    var checkText = ""
    var checkDrawable: GradientDrawable? = GradientDrawable()
    var unCheckDrawable: GradientDrawable? = GradientDrawable()
    var corner = 0f
    var checkTextColor = 0
    var unCheckTextColor = 0

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        gravity = Gravity.CENTER
        // Default radius is 4 dp in pixels; set corner before calling the drawable color setters,
        // since each one reads it only once while building its drawable.
        corner = DisplayUtils.convertDipToPixel(context, 4f).toFloat()
        checkTextColor = ContextCompat.getColor(context, R.color.common_white)
        unCheckTextColor = ContextCompat.getColor(context, R.color.black)
        setOnClickListener(this)
    }

    override fun isChecked(): Boolean {
        return isCheck
    }

    /**
     * Flips only the flag; text, background and color change only through setChecked.
     */
    override fun toggle() {
        isCheck = !isCheck
    }

    /**
     * Reapplies the chosen state's text, drawable and color on every call, so calling it again
     * after changing those fields refreshes the view.
     */
    override fun setChecked(checked: Boolean) {
        isCheck = checked
        if (checked) {
            text = checkText
            background = checkDrawable
            setTextColor(checkTextColor)
        } else {
            text = unCheckText
            background = unCheckDrawable
            setTextColor(unCheckTextColor)
        }
    }

    override fun onClick(v: View?) {
    }

    /**
     * Builds a new drawable instead of recoloring the old one, so the view keeps showing the
     * previous background until setChecked runs again.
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

    var checkTextListener: CheckTextListener? = null

    interface CheckTextListener {
        fun onCheckChange(isCheck: Boolean)
    }
}
