/*
 * Draws a vertical line over the list for each visible child, at a fixed 24dp from the left, from
 * 20dp below the top down to that child's bottom edge. The paint colour comes from the constructor
 * and can be replaced through setDividerColor.
 */
package com.tortemex.newvideo.widget.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.seldato.skin.manager.cusattr.ColorDecoration;

public class TopicTimeDecoration extends RecyclerView.ItemDecoration implements ColorDecoration {
    private Paint mPaint;
    private Context mContext;

    public TopicTimeDecoration(Context context, int divider) {
        mContext = context;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        // Stroke width is in pixels, so the line is 2px at any density.
        mPaint.setStrokeWidth(2);
        mPaint.setColor(divider);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        final int childCount = parent.getChildCount();
        // Vertical line at 24dp from the left, from 20dp down to each child's bottom
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            float startX = dip2px(mContext, 24);
            float startY = dip2px(mContext, 20);
            float endX = startX;
            // Start Y is the same for every child, so the lines overlap and the one ending at the
            // lowest child sets the visible extent.
            float endY = child.getBottom();
            c.drawLine(startX, startY, endX, endY, mPaint);
        }
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel: 20dp at density 2.625 is 52.5,
        // plus 0.5 gives 53.0, stored as 53.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void setDividerColor(int color) {
        // Replaces the constructor's colour; the next draw pass uses it.
        mPaint.setColor(color);
    }
}
