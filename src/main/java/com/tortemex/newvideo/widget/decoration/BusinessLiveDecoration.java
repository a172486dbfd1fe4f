/*
 * Gives only the last adapter item a 500-pixel bottom offset; the value is raw pixels, not dp.
 * Every other item keeps the offsets from the base call.
 */
package com.tortemex.newvideo.widget.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 业务直播列表ItemDecoration
 */
public class BusinessLiveDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        if (position == parent.getAdapter().getItemCount() - 1) {
            outRect.bottom = 500;
        }
    }
}
