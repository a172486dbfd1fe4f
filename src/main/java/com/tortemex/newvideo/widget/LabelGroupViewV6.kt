/*
 * Lays out one row of label views and shows as many as fit in its width. Measuring makes the row
 * as tall as its tallest child. Layout then adds each child's width plus a fixed 12dp gap to find
 * where the row overflows. If the overflowing child is a NewsLabelView that can still show its
 * first character, it is kept, the row is left-aligned, and that label is clipped to the space
 * left. Otherwise the overflowing child and all later children are dropped, and the kept children
 * are right-aligned.
 */
package com.tortemex.newvideo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.elnonor.utils.DisplayUtils

class LabelGroupViewV6 : ViewGroup {

    private var tagRightPadding:Int = 0

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributes: AttributeSet?) : super(context, attributes) {
        tagRightPadding = DisplayUtils.convertDipToPixel(context,12f)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var useWidth = 0
        var isChangeStyle = false
        // Stays at childCount when no child reaches the right edge.
        var displayChildCount = childCount
        for (i in 0 until childCount){
            val child = getChildAt(i)
            useWidth += child.measuredWidth + tagRightPadding
            val needWidth = useWidth - tagRightPadding//实际上应该是宽度不含末尾的padding
            if (needWidth >= measuredWidth) {
                if (needWidth == measuredWidth){
                    // Exact fit: this child ends flush with the right edge, so it is shown whole.
                    displayChildCount = i + 1
                }else{
                    //说明最后一个元素需要被截断,计算将要显示的元素
                    val freeWidth = measuredWidth - needWidth + child.measuredWidth
                    if (freeWidth > 0) {
                        if (child is NewsLabelView) {
                            if (child.measureText(freeWidth)) {
                                displayChildCount = i + 1
                                isChangeStyle = true
                                break
                            } else {
                                displayChildCount = i
                            }
                        } else {
                            displayChildCount = i
                        }
                    } else {
                        displayChildCount = i
                    }
                }
                break
            }
        }
        //从左向右布置元素
        if (isChangeStyle){
            var startX = 0
            for (j in 0 until displayChildCount){
                val child = getChildAt(j)
                if (startX + child.measuredWidth > measuredWidth) {
                    // Only the clipped last label reaches this branch. It is laid out up to the
                    // right edge, and its layoutParams width is narrowed so the next measure also
                    // uses the reduced width.
                    child.layoutParams.width = measuredWidth - startX
                    child.layout(startX, 0, measuredWidth, child.measuredHeight)
                } else {
                    child.layout(startX, 0, startX + child.measuredWidth, child.measuredHeight)
                    startX += child.measuredWidth + tagRightPadding
                }
            }
        }else{
            //从右向左布置元素
            var endX = measuredWidth
            for (m in displayChildCount-1 downTo 0){
                val child = getChildAt(m)
                // Children past displayChildCount get no layout call in this pass.
                child.layout(endX - child.measuredWidth, 0, endX, child.measuredHeight)
                endX -= child.measuredWidth + tagRightPadding
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var height = 0
        for (i in 0 until childCount){
            val child = getChildAt(i)
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            if (child.measuredHeight > height) {
                height = child.measuredHeight
            }
        }
        // The height is the tallest child's measured height, or zero when there are no children.
        setMeasuredDimension(widthMeasureSpec, height)
    }
}
