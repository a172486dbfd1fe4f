/*
 * Reserves and paints thin dividers between list items. getItemOffsets leaves a gap below each
 * vertical item, or to the right of each horizontal item, and onDraw fills a strip below each
 * attached child using paddingPaint. The orientation passed in is compared with the private values
 * 1 and 2. For any other value no offsets are added, but onDraw still paints the strips.
 * setDividerColor and setDividerHeight change fields that both methods read on their next call.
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
 * 业务直播列表 色块Decoration
 */
public class BusinessLiveDividerDecoration extends RecyclerView.ItemDecoration implements ColorDecoration {
    private Paint paddingPaint;
    private int orientation;
    private Context context;
    /**
     * The initial 1 is replaced in the constructor by 1dp converted to pixels.
     */
    private int dividerHeight = 1;
    /**
     * Copied into paddingPaint in the constructor; setDividerColor keeps the field and the paint
     * in step.
     */
    private int dividerColor = 0Xffededed;
    private static final int VERTICAL = 1;   //竖直
    private static final int HORIZONTAL = 2;  //水平

    public BusinessLiveDividerDecoration(Context context, int orientation) {
        this.context = context;
        // For example, a display density of 3 gives a 3-pixel divider.
        dividerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics());
        paddingPaint = new Paint();
        paddingPaint.setColor(dividerColor);
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (orientation == VERTICAL) {
            //每个item底下留出的空白，显示灰色色块
            int position = parent.getChildAdapterPosition(view);
            // The last item gets no gap, so no space is left after the end of a vertical list.
            if (position == parent.getAdapter().getItemCount() - 1) {
                outRect.bottom = 0;
            } else {
                outRect.bottom = dividerHeight;
            }
        } else if (orientation == HORIZONTAL) {
            // Horizontal lists get the gap on every item, including the last.
            outRect.right = dividerHeight;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // This paints a dividerHeight strip under every attached child whatever the orientation,
        // except under the last item of a vertical list.
        // It uses the current dividerHeight and colour.
        int childCount = parent.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View view = parent.getChildAt(index);
            if (orientation == VERTICAL && parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                continue;
            }
            c.drawRect(view.getLeft(), view.getBottom(), view.getRight(), view.getBottom() + dividerHeight, paddingPaint);
        }
    }

    /**
     * The value is in pixels and is used as given, with no dp conversion.
     */
    public void setDividerHeight(int dividerHeight) {
        this.dividerHeight = dividerHeight;
    }

    /**
     * 设置分割线颜色
     */
    @Override
    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        paddingPaint.setColor(dividerColor);
    }
}
