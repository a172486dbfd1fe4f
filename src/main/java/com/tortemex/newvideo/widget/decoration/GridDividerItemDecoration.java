/*
 * Works out each cell's offsets from its adapter position and the grid's column count, splitting
 * the gap so every column gives up the same width.
 */
package com.tortemex.newvideo.widget.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * An even gap of space pixels between the cells of a grid, none at its outer edges.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public GridDividerItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Any other layout manager is treated as a single column.
        int spanCount = manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
        int position = parent.getChildAdapterPosition(view);
        // Items with no adapter position, such as ones being removed, get no offsets.
        if (position < 0) {
            return;
        }
        int column = position % spanCount;
        // Example with 3 columns and space 12: column 0 gets left 0 and right 8, column 1 left 4
        // and right 4, column 2 left 8 and right 0. Neighbours add up to 12, and each cell gives
        // up 8.
        outRect.left = column * space / spanCount;
        outRect.right = space - (column + 1) * space / spanCount;
        // The first spanCount items get no top gap, so nothing sits above the first row.
        if (position >= spanCount) {
            outRect.top = space;
        }
    }
}
