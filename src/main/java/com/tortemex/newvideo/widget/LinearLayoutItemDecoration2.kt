/*
 * Works like the first decoration but adds outer top and bottom margins, giving space before the
 * first item and after the last. The properties are public vars that are read on every call, so a
 * change shows up the next time offsets are computed.
 */
package com.tortemex.newvideo.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LinearLayoutItemDecoration2(
    var leftPadding: Int = 0,
    var rightPadding: Int = 0,
    var topPadding: Int = 0,
    var bottomPadding: Int = 0,
    var marginLeft: Int = 0,
    var marginRight: Int = 0,
    var marginTop: Int = 0,
    var marginBottom: Int = 0
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Requires an adapter, because the !! throws without one.
        val itemCount = parent.adapter!!.itemCount

        when (val adapterPosition = parent.getChildAdapterPosition(view)) {
            0 -> {
                outRect.top = marginTop
                outRect.bottom = bottomPadding
                outRect.left = marginLeft
                outRect.right = rightPadding
            }

            // Only reached when the last position is not also 0; its left is 0, so the gap before
            // it comes from the previous item's right padding.
            itemCount - 1 -> {
                outRect.left = 0
                outRect.right = marginRight
                outRect.top = 0
                outRect.bottom = marginBottom
            }

            else -> {
                outRect.top = topPadding
                outRect.bottom = bottomPadding
                outRect.left = leftPadding
                outRect.right = rightPadding
            }
        }

    }
}
