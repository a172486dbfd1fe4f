/*
 * Spaces the items of a grid that has spanCount columns, using units of 1dp (divideSize). Every
 * item gets a 5dp top. Items in the first column get 5dp on both left and right, and other items
 * get 5dp on the right only. Items near the end get a 21dp bottom. The column is taken as position
 * % spanCount, which holds when each item spans one column. setDividerColor changes footPaint,
 * which starts from the colour set in the constructor.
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
 * 发现页网格列表的item间距
 */
public class DiscoverItemDecoration extends RecyclerView.ItemDecoration implements ColorDecoration {
    private int divideSize;
    private Paint footPaint;
    private int spanCount;

    public DiscoverItemDecoration(Context context, int count) {
        // divideSize holds 1dp in pixels, and every offset below is a multiple of it.
        this.divideSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics());
        this.spanCount = count;
        footPaint = new Paint();
        footPaint.setColor(0Xffedeef0);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        int size = parent.getAdapter().getItemCount();
        outRect.top = divideSize * 5;
        // For example, with spanCount 2, position 5 gives 1, the second column.
        int desItemOffset = position % spanCount;
        if (desItemOffset == 0) {
            outRect.left = divideSize * 5;
            outRect.right = divideSize * 5;
            // The thresholds are fixed at the last two positions, whatever spanCount is. With two
            // columns and 6 items, position 4 (4 >= 4) and position 5 (5 >= 5) both get the bottom
            // margin. With 7 items only position 6 gets it.
            if (position >= size - 2) {
                // 1dp + 20dp = 21dp below the item.
                outRect.bottom = divideSize + divideSize * 20;
            }
        } else {
            outRect.right = divideSize * 5;
            if (position >= size - 1) {
                //最后一个向下偏移
                outRect.bottom = divideSize + divideSize * 20;
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int size = parent.getAdapter().getItemCount();
        for (int index = 0; index < parent.getChildCount(); index++) {
            View v = parent.getChildAt(index);
            int itemPosition = parent.getChildAdapterPosition(v);
            int lastRowCount = size % spanCount;
        }
    }

    // 未使用
    private void drawFootView(Canvas canvas, View view) {
        //view.getLeft() view.getRight() 为画缩进
        int colum = 2;
        int w = view.getRight() - view.getLeft();
        int wOffset = Math.abs(w) / (colum * 3 + 1) * 2;
        int len = divideSize * 4;
        int offset = divideSize * 5;
        int offset2 = divideSize * 10;

        int rectangleLeft = view.getLeft() + wOffset;
        int rectangleTop = view.getBottom() + offset2 + divideSize / 2;
        int rectangleRight = view.getRight() - offset;
        int rectangleBottom = rectangleTop + divideSize / 2;
        canvas.drawRoundRect(rectangleLeft, rectangleTop, rectangleRight, rectangleBottom, divideSize, divideSize, footPaint);

        int circleCenterX = view.getRight() + divideSize * 2;
        int circleCenterY = view.getBottom() + offset2 + divideSize / 2;
        int circleRadius = divideSize;
        canvas.drawCircle(circleCenterX, circleCenterY, circleRadius, footPaint);

        int rectangleLeft2 = view.getRight() + len + offset;
        int rectangleTop2 = rectangleTop;
        int rectangleRight2 = rectangleLeft2 + rectangleRight - rectangleLeft;
        int rectangleBottom2 = rectangleBottom;
        canvas.drawRoundRect(rectangleLeft2, rectangleTop2, rectangleRight2, rectangleBottom2, divideSize, divideSize, footPaint);
    }

    @Override
    public void setDividerColor(int dividerColor) {
        footPaint.setColor(dividerColor);
    }
}
