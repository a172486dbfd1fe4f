/*
 * Spaces RecyclerView items 8dp above and 9dp+1px below, and draws a line under each visible
 * child. The line color comes from the skin manager at construction and can be replaced through
 * setDividerColor.
 */
package com.tortemex.newvideo.widget.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.seldato.skin.manager.cusattr.ColorDecoration;
import cn.seldato.skin.manager.loader.SkinManager;

import com.tortemex.newvideo.R;

/**
 * 缓存新闻decoration
 */
public class DownloaderItemDecoration extends RecyclerView.ItemDecoration implements ColorDecoration{
    private Paint paint = new Paint();
    public DownloaderItemDecoration(){
        paint.setColor(SkinManager.getInstance().getColor(R.color.list_divider));
        // With the default stroke width of 0, lines draw as one-pixel hairlines.
        paint.setStyle(Paint.Style.STROKE);
    }
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Pixels per dp, e.g. 3.0 on a 480dpi screen, so 10dp becomes 30 px.
        float density = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, parent.getResources().getDisplayMetrics());

        int childCount = parent.getChildCount();

        for(int i = 0;i<childCount;i++){

            View child = parent.getChildAt(i);

            int position = parent.getChildAdapterPosition(child);
            int top =  (int)(10*density);
            int bottom = 0;
            // The line sits 10dp below the child, inside the 17dp+1px gap formed by this bottom
            // offset and the next item's top offset; e.g. density 2 and bottom 200 gives y = 220.
            int y = child.getBottom()+bottom+top;
            // Spans from the parent's left edge to the child's right edge.
            c.drawLine(0,y,child.getRight(),y,paint);

        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        float density = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, view.getResources().getDisplayMetrics());
        int pos = parent.getChildAdapterPosition(view);
        int top =  (int)(8*density);
        // The extra pixel is added after rounding down, e.g. density 1.5 gives 13+1 = 14 px.
        int bottom = (int)(9*density)+1;
        outRect.top = top;
        outRect.bottom = bottom;
    }

    @Override
    public void setDividerColor(int color) {
        // No redraw is requested, so the color shows on the next decoration pass.
        paint.setColor(color);
    }
}
