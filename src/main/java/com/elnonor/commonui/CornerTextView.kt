/*
 * Text view with a rounded background and optional stroke, built by setCornerDrawableV2 from XML
 * attributes. The radius, stroke width and stroke color are kept in fields, so a later
 * setBackgroundColor rebuilds the same shape with only the fill changed.
 */
package com.elnonor.commonui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.elnonor.utils.DisplayUtils
import com.elnonor.utils.setCornerDrawableV2

open class CornerTextView : AppCompatTextView {
    /**
     * In dp only as the default; after construction it holds the radius in pixels.
     */
    private var cornerSize = 4f
    /**
     * Read with getInt, so the attribute is taken as a plain number, with -1 when it is absent.
     */
    private var stokeWidth = -1
    private var stokeColor = 0

    constructor(context: Context, attributeSet: AttributeSet?, defStyleInt: Int) : super(
        context,
        attributeSet,
        defStyleInt
    ) {
        val typedArray =
            context.obtainStyledAttributes(attributeSet, R.styleable.CornerTextView)
        cornerSize = typedArray.getDimension(
            R.styleable.CornerTextView_cornerRadius,
            DisplayUtils.convertDipToPixel(context, cornerSize).toFloat()
        )
        // getResourceId returns -1 when the attribute is a literal color rather than a resource
        // reference, which decides how each color is resolved below.
        val bgColor = typedArray.getResourceId(R.styleable.CornerTextView_bgColor, -1)
        val strockColor = typedArray.getResourceId(R.styleable.CornerTextView_stokeColor, -1)
        stokeWidth = typedArray.getInt(R.styleable.CornerTextView_stokeSize, stokeWidth)

        // For example, bgColor="#FF0000" has no resource id and is read as that literal color;
        // when the attribute is absent, white is used.
        val bgNum =
            if (bgColor == -1)
                typedArray.getColor(R.styleable.CornerTextView_bgColor, ContextCompat.getColor(context, R.color.white))
            else ContextCompat.getColor(context, bgColor)
        // Resolved the same way as the background, but the default is transparent.
        stokeColor =  if (strockColor == -1)
            typedArray.getColor(R.styleable.CornerTextView_stokeColor, Color.TRANSPARENT)
        else ContextCompat.getColor(context, strockColor)

        setCornerDrawableV2(bgNum,cornerSize,stokeWidth,stokeColor)
        typedArray.recycle()
    }


    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)


    /**
     * Routing through setCornerDrawableV2 keeps the rounded corners and stroke instead of
     * replacing the background with a plain color.
     */
    override fun setBackgroundColor(color: Int) {
        setCornerDrawableV2(color,cornerSize,stokeWidth,stokeColor)
    }


}
