/*
 * Gives every item an 8dp bottom gap and fills it with a strip in the skin's color_background
 * colour. Children whose view type is 0x1101 or 0x1002 get no strip, so their gap stays unpainted.
 * The offset and the strip share the same 8dp height. setDividerColor replaces the strip colour
 * for later draws.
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
import cn.seldato.skin.manager.loader.SkinManager;

import com.tortemex.newvideo.R;

public class FollowItemDecoration extends RecyclerView.ItemDecoration implements ColorDecoration {

    private Paint paint;
    private float dp1;

    public FollowItemDecoration(Context context) {
        dp1 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics());
        paint = new Paint();
        paint.setColor(SkinManager.getInstance().getColor(R.color.color_background));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(view);
            // Views without an adapter position, such as ones being removed, are skipped before
            // getItemViewType is called with that position.
            if (position == -1) continue;
            // && binds tighter than ||, so each side does its own null check on the adapter.
            if (parent.getAdapter() != null && parent.getAdapter().getItemViewType(position) == 0x1101 ||
                    parent.getAdapter() != null && parent.getAdapter().getItemViewType(position) == 0x1002) {
                continue;
            }
            // The strip spans the child's width and covers exactly the 8dp gap reserved in
            // getItemOffsets.
            c.drawRect(view.getLeft(), view.getBottom(), view.getRight(), view.getBottom() + (int) (8 * dp1), paint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Applied to all items, including the view types that onDraw leaves unpainted.
        outRect.bottom = (int) (8 * dp1);
    }

    @Override
    public void setDividerColor(int dividerColor) {
        paint.setColor(dividerColor);
    }
}
