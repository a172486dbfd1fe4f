/*
 * Holds the views of a row with a title, a change-batch label, a refresh icon and a nested
 * horizontal list, and configures that nested list once at construction. The constructor wires a
 * horizontal LinearLayoutManager and an inner decoration. That decoration spaces items along the
 * row and leaves room below each one.
 */
package com.tortemex.newvideo.ui.adapter.holder;

import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortemex.newvideo.R;

public class RandomSubscriptionHolder extends RecyclerView.ViewHolder {
    public TextView mModelName;
    public TextView mChangeBatch;
    public ImageView mChangeRefresh;
    public RecyclerView mRandomSubscriptionRecyclerView;
    public RelativeLayout mRelativeLayout;

    public RandomSubscriptionHolder(View itemView) {
        super(itemView);
        mModelName = itemView.findViewById(R.id.tv_model_name);
        mChangeBatch = itemView.findViewById(R.id.tv_change_media);
        mChangeRefresh = itemView.findViewById(com.elnonor.video.R.id.iv_refresh);
        mRandomSubscriptionRecyclerView = itemView.findViewById(R.id.rv_random_subscription);
        mRelativeLayout = itemView.findViewById(R.id.rl_random_subscription);
        LinearLayoutManager manager = new LinearLayoutManager(itemView.getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRandomSubscriptionRecyclerView.setLayoutManager(manager);
        mRandomSubscriptionRecyclerView.addItemDecoration(new RandomSubscriptionDecoration());
    }

    public class RandomSubscriptionDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Every item gets 15 dip below it; the first item is inset 12 dip from the left and
            // each later one 10 dip from its neighbour. At density 3 these come to 36 px, 30 px
            // and 45 px.
            super.getItemOffsets(outRect, view, parent, state);
            // A view with no adapter position yields NO_POSITION (-1) and so gets the 10 dip gap
            // of a later item.
            int index = parent.getChildAdapterPosition(view);
            float dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, view.getContext().getResources().getDisplayMetrics());
            if (index == 0) {
                outRect.left = (int) (12 * dp);
            } else {
                outRect.left = (int) (10 * dp);
            }
            outRect.bottom = (int) (15 * dp);
        }
    }
}
