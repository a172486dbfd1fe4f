/*
 * Adds spacing around the items of a grid-style RecyclerView. Each item's column is worked out
 * from its adapter position modulo spanCount. The first and last columns get the outer margins on
 * their outer side and half of rightPadding on the side facing their neighbour. Middle columns get
 * the full left and right padding. The first row gets no top spacing.
 */
package com.tortemex.newvideo.widget

import android.graphics.Rect
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridLayoutItemDecoration(

        private var leftPadding: Int = 0,
        private var rightPadding: Int = 0,
        private var topPadding: Int = 0,
        private var bottomPadding: Int = 0,
        private var marginLeft: Int = 0,
        private var marginRight: Int = 0,
        private var spanCount: Int = 2

) : RecyclerView.ItemDecoration() {

    /**
     * Passes zero for both outer margins and keeps the default spanCount of 2.
     */
    constructor(leftPadding: Int, rightPadding: Int, topPadding: Int, bottomPadding: Int) :
            this(leftPadding, rightPadding, topPadding, bottomPadding, 0, 0)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        Log.d("getItemOffsets", "position % size = ${position % spanCount}")


        // Position 0, spanCount, 2·spanCount and so on form the first column. With spanCount 1
        // every position lands here, so the last-column branch is never reached.
        if (position % spanCount == 0) {
            outRect.top = topPadding
            outRect.bottom = bottomPadding
            outRect.left = marginLeft
            outRect.right = rightPadding / 2
        } else if (position % spanCount == spanCount - 1) {
            outRect.left = rightPadding / 2
            outRect.right = marginRight
            outRect.top = topPadding
            outRect.bottom = bottomPadding
        } else {
            outRect.top = topPadding
            outRect.bottom = bottomPadding
            outRect.left = leftPadding
            outRect.right = rightPadding
        }
        // This overrides the top set in the branches above. With spanCount 2, positions 0 and 1
        // get top 0, and position 2 onward gets topPadding.
        if (position < spanCount) {
            outRect.top = 0
        } else {
            outRect.top = topPadding
        }


    }
}
