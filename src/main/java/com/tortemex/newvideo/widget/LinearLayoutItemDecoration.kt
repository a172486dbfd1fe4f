/*
 * Gives each RecyclerView child spacing based on where it sits in the list: the first item, the
 * last item and every other item each get their own edges. The first item takes the outer left
 * margin on its left side, and the last item takes the outer right margin on its right side.
 */
package com.tortemex.newvideo.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LinearLayoutItemDecoration(
    private var leftPadding: Int = 0,
    private var rightPadding: Int = 0,
    private var topPadding: Int = 0,
    private var bottomPadding: Int = 0,
    private var marginLeft: Int = 0,
    private var marginRight: Int = 0
) : RecyclerView.ItemDecoration() {

    /**
     * Four-value form that sets both outer margins to 0.
     */
    constructor(leftPadding: Int, rightPadding: Int, topPadding: Int, bottomPadding: Int) :
            this(leftPadding, rightPadding, topPadding, bottomPadding, 0, 0)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(
            outRect,
            view,
            parent,
            state
        )
        // Needs an adapter attached to the list, because the !! throws otherwise.
        val itemCount = parent.adapter!!.itemCount

        // Branches are checked in order, so a list with one item always lands on 0 and never
        // reaches the last-item branch; with 5 items, positions 1 to 3 fall to else.
        when (val adapterPosition = parent.getChildAdapterPosition(view)) {
            0 -> {
                outRect.top = 0
                outRect.bottom = bottomPadding
                outRect.left = marginLeft
                outRect.right = rightPadding
            }

            itemCount - 1 -> {
                outRect.left = 0
                outRect.right = marginRight
                outRect.top = 0
                outRect.bottom = 0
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
