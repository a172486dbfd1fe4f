/*
 * A ViewGroup that flows its children left to right and wraps to a new row when the next child
 * would pass the width. onMeasure and onLayout apply the same wrap rule with the same horizontal
 * and row gaps, so any change to one must be mirrored in the other. Both gaps are pixels converted
 * from dp, 12 and 8 by default.
 */
package com.tortemex.newvideo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import com.elnonor.utils.DisplayUtils

class LabelGroupView : ViewGroup {

    //每个标签的左间距
    private var tagRightPadding = DisplayUtils.convertDipToPixel(12f)

    //每个标签的上间距
    private var tagTopPadding = DisplayUtils.convertDipToPixel(8f)

    constructor(context: Context) : this(context, null) {}
    constructor(context: Context, attributes: AttributeSet?) : super(context, attributes) {}

    /**
     * Takes dp and stores pixels.
     */
    fun setTagLeftPadding(tagRightPadding: Float) {
        this.tagRightPadding = DisplayUtils.convertDipToPixel(tagRightPadding)
    }

    fun setTagTopPadding(tagTopPadding: Float) {
        this.tagTopPadding = DisplayUtils.convertDipToPixel(tagTopPadding)
    }

    /**
     * Replaces the children with one v6 label per non-empty text.
     */
    fun setLabelsValueV6(labels: List<String>?) {
        removeAllViews()
        labels?.filter { it.isNotEmpty() }?.forEach { addView(NewsLabelView(context).create(it)) }
    }

    /**
     * lastRight == 0 marks the start of a row. totalH is the bottom of the current row, taken from
     * the height of the child that opened it.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        var lastRight = 0
        var lastTop = 0
        var totalH = 0
        val count = childCount
        for (i in 0 until count) {
            val child = getChildAt(i)
            val childH = child.measuredHeight
            val childW = child.measuredWidth
            var thisLeft = 0
            val thisTop: Int
            val thisRight: Int
            val thisBottom: Int
            if (lastRight == 0) {
                //布局每一行第一个标签
                thisLeft = lastRight
                thisTop = lastTop
                thisRight = thisLeft + childW
                thisBottom = thisTop + childH
                totalH += childH
            } else {
                // Example: width 300, gap 12, three children 100 wide. They land at 0..100 and
                // 112..212, then 212 + 12 + 100 = 324 > 300, so the third wraps to x = 0.
                if (lastRight + tagRightPadding + childW > measuredWidth) {
                    //需要换行
                    thisLeft = 0
                    thisTop = totalH + tagTopPadding
                    totalH = thisTop + childH
                    thisRight = thisLeft + childW
                    thisBottom = thisTop + childH
                } else {
                    //不需要换行
                    thisLeft = lastRight + tagRightPadding
                    thisTop = lastTop
                    thisRight = thisLeft + childW
                    thisBottom = thisTop + childH
                }
            }
            child.layout(thisLeft, thisTop, thisRight, thisBottom)
            lastRight = thisRight
            lastTop = thisTop
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With no children, the default measurement is used.
        if (childCount == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        val viewTotalWidth = MeasureSpec.getSize(widthMeasureSpec)
        val count = childCount
        var lastRight = 0
        var lastTop = 0
        for (i in 0 until count) {
            // Every child must be a TextView, or this cast throws.
            val child = getChildAt(i) as TextView

            // 若没内容视为不可见
            val text = child.text
            // Children with empty text add neither width nor height.
            if (text == null || text.length == 0) {
                continue
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            val childH = child.measuredHeight
            val childW = child.measuredWidth
            // Height is the sum of the row heights plus the row gaps. Example: two rows of 30 px
            // with gap 8 give 30 + 30 + 8 = 68.
            if (lastRight == 0) {
                //首次计算
                lastRight = childW
                lastTop += childH
            } else {
                if (lastRight + tagRightPadding + childW > viewTotalWidth) {
                    //需要换行
                    lastTop = lastTop + childH + tagTopPadding
                    lastRight = childW
                } else {
                    lastRight += tagRightPadding + childW
                }
            }
        }
        // Width is the spec size whatever the mode, and the height spec is not applied.
        setMeasuredDimension(viewTotalWidth, lastTop)
    }
}
