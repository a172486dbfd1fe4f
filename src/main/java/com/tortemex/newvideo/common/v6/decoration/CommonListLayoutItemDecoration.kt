/*
 * Gives every RecyclerView item fixed padding on all four sides through its offsets, and can clear
 * the top of the first item or the bottom of the last.
 */
package com.tortemex.newvideo.common.v6.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CommonListLayoutItemDecoration(
    private var leftPadding: Int = 0,
    private var rightPadding: Int = 0,
    private var topPadding: Int = 0,
    private var bottomPadding: Int = 0,
    marginLeft: Int = 0,
    marginRight: Int = 0,
    private var ignoreFirstTopPadding: Boolean = false,
    private var ignoreEndBottomPadding: Boolean = false
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Needs an attached adapter, because the item count is what locates the last position.
        val itemCount = parent.adapter!!.itemCount

        outRect.top = topPadding
        outRect.bottom = bottomPadding
        outRect.left = leftPadding
        outRect.right = rightPadding

        // The two branches exclude each other, so with a single item, position 0 is also the last,
        // and only its top is cleared when both flags are set.
        if (ignoreFirstTopPadding && parent.getChildAdapterPosition(view) == 0) {
            outRect.top = 0
        } else if (ignoreEndBottomPadding && parent.getChildAdapterPosition(view) == itemCount - 1) {
            outRect.bottom = 0
        }
    }
}
