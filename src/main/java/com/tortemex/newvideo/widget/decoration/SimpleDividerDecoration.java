/*
 * Reserves dividerHeight pixels after each item in getItemOffsets and paints that strip in onDraw,
 * beneath the items, with one shared Paint. Both passes skip the same item through isLast. The
 * skin system can change the colour through setDividerColor.
 */
package com.tortemex.newvideo.widget.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.seldato.skin.manager.cusattr.ColorDecoration;

/**
 * A plain colour band between list items: under each item but the last in a vertical list, right
 * of each item but the last in a horizontal one. 1dp light grey unless set.
 */
public class SimpleDividerDecoration extends RecyclerView.ItemDecoration implements ColorDecoration {
    /**
     * Shared by every divider drawn; a colour change shows on the next redraw.
     */
    private final Paint paint = new Paint();
    private final int orientation;
    /**
     * In pixels. The constructor sets 1dp, so at density 3.0 it starts as 3px, and at density 1.5
     * the cast truncates 1.5 to 1.
     */
    private int dividerHeight;

    /**
     * orientation: RecyclerView.VERTICAL (1) or RecyclerView.HORIZONTAL (0).
     */
    public SimpleDividerDecoration(Context context, int orientation) {
        this.orientation = orientation;
        dividerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics());
        paint.setColor(0xffededed);
    }

    /**
     * Takes raw pixels, not dp.
     */
    public void setDividerHeight(int dividerHeight) {
        this.dividerHeight = dividerHeight;
    }

    @Override
    public void setDividerColor(int dividerColor) {
        paint.setColor(dividerColor);
    }

    private boolean isLast(View view, RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // Compares the adapter position with the final index; with an empty adapter, a view
        // without a position (-1) also counts as last.
        return adapter != null && parent.getChildAdapterPosition(view) == adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isLast(view, parent)) {
            return;
        }
        if (orientation == RecyclerView.VERTICAL) {
            outRect.bottom = dividerHeight;
        } else {
            outRect.right = dividerHeight;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            if (orientation == RecyclerView.VERTICAL) {
                // Vertical: a band across the list's width inside its padding, starting at the
                // child's bottom edge.
                c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                        child.getBottom() + dividerHeight, paint);
            } else {
                // Horizontal: a band as tall as the child, starting at its right edge.
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + dividerHeight, child.getBottom(), paint);
            }
        }
    }
}
