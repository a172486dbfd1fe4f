/*
 * Binds the views of a list row that has a title, a change-batch label, a refresh icon and a
 * nested horizontal list, and sets that nested list up once when the holder is created. The
 * constructor looks up each view by id. It then gives the nested list a horizontal
 * LinearLayoutManager and adds the inner decoration, which insets only the first item from the
 * left edge.
 */
package com.tortemex.newvideo.ui.adapter.holder;

import com.tortemex.newvideo.business.follow.viewholder.RandomSubscriptionHolder;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortemex.newvideo.R;

public class RandomProgramHolder extends RecyclerView.ViewHolder {
    public TextView mModelName;
    public TextView mChangeBatch;
    public ImageView mChangeRefresh;
    public RecyclerView mRandomProgramRecyclerView;
    public RelativeLayout mRelativeLayout;

    public RandomProgramHolder(View itemView) {
        super(itemView);
        mModelName = itemView.findViewById(R.id.tv_model_name);
        mChangeBatch = itemView.findViewById(R.id.tv_change_media);
        mChangeRefresh = itemView.findViewById(com.elnonor.video.R.id.iv_refresh);
        mRandomProgramRecyclerView = itemView.findViewById(R.id.rv_random_program);
        mRelativeLayout = itemView.findViewById(R.id.rl_random_program);
        LinearLayoutManager manager = new LinearLayoutManager(itemView.getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRandomProgramRecyclerView.setLayoutManager(manager);
        mRandomProgramRecyclerView.addItemDecoration(new RandomSubscriptionDecoration());
    }

    public class RandomSubscriptionDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // getChildAdapterPosition returns NO_POSITION (-1) for a view with no adapter
            // position, so such a view gets no inset, like every item after the first.
            int index = parent.getChildAdapterPosition(view);
            float dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, view.getContext().getResources().getDisplayMetrics());
            if (index == 0) {
                // dp is one dip in pixels; at a density of 2.75, 12 * dp gives 33 px after the int
                // cast, and all other offsets stay at the zero set by super.
                outRect.left = (int) (12 * dp);
            }
        }
    }
}
