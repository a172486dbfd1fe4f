/*
 * Shows programs with the V6 subscribe card layout and spaces them in a three-column grid through
 * a static item decoration.
 */
package com.tortemex.newvideo.business.program.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elnonor.utils.DisplayUtils;
import com.tortemex.newvideo.R;

public class ProgramAdapterV6 extends ProgramAdapterV2 {

    public ProgramAdapterV6(Context context) {
        super(context);

    }

    @Override
    protected ProgramViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        return new ProgramViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_mine_subscribe_v6, parent, false));
    }

    public static class ProgramItemDecoration extends RecyclerView.ItemDecoration {

        private final int dp8;
        private final int margin;

        public ProgramItemDecoration(Context context) {
            dp8 = DisplayUtils.convertDipToPixel(context, 8);
            // Spare width after 8dp times two of padding on both sides and three 108dp cards,
            // split six ways: at 1080px and 3px per dp, (1080 - 96 - 972) / 6 = 2px.
            margin = (DisplayUtils.getWindowWidth() - dp8 * 2 * 2 - DisplayUtils.convertDipToPixel(context , 108) * 3) / 6;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            // Column index from the adapter position: the first column gets no left offset, the
            // second one margin and the third two margins, and every item gets 16dp below.
            int position = parent.getChildAdapterPosition(view) % 3;
            if (position == 0) {
                outRect.left = 0;
            } else if (position == 1) {
                outRect.left = margin;
            } else {
                outRect.left = margin * 2;
            }
            outRect.bottom = dp8 * 2;
        }
    }
}
