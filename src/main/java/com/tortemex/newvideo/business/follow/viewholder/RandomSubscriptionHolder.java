/*
 * Caches the views of a row that shows a batch of subscriptions with change and refresh controls,
 * and sets up its nested list to scroll horizontally with per-item spacing.
 */
package com.tortemex.newvideo.business.follow.viewholder;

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
    public RecyclerView mRandomSubscriptionRecyclerView;
    public ImageView mChangeRefresh;
    public RelativeLayout mRelativeLayout;

    public RandomSubscriptionHolder(View view) {
        super( view );
        mModelName = view.findViewById( R.id.tv_model_name );
        mChangeBatch = view.findViewById( R.id.tv_change_media );
        mChangeRefresh = view.findViewById( R.id.iv_refresh );
        mRandomSubscriptionRecyclerView =  view.findViewById( R.id.rv_random_subscription );
        mRelativeLayout = view.findViewById( R.id.rl_random_subscription );
        // Each holder needs its own manager, because a LayoutManager can be attached to only one
        // RecyclerView.
        LinearLayoutManager layoutManager = new LinearLayoutManager( view.getContext() );
        layoutManager.setOrientation( LinearLayoutManager.HORIZONTAL );
        mRandomSubscriptionRecyclerView.setLayoutManager( layoutManager );
        // Added once here in the constructor; adding it again on each bind would stack the
        // offsets, since RecyclerView sums insets from all decorations.
        mRandomSubscriptionRecyclerView.addItemDecoration( new RandomSubscriptionDecoration() );
    }

    public class RandomSubscriptionDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets( outRect, view, parent, state );

            // This can be NO_POSITION (-1) while an item is being removed, and it then gets the
            // 10dp gap.
            int itemIndex = parent.getChildAdapterPosition( view );
            // Pixels per dp, e.g. 3.0 at xxhdpi, so 12dp becomes 36px.
            float density = TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, 1, view.getContext().getResources().getDisplayMetrics() );

            // The first item gets a wider leading gap; no right inset is set, so the last item
            // ends flush.
            if (itemIndex == 0) {
                outRect.left = (int) ( 12 * density);
            } else {
                outRect.left = (int) ( 10 * density);
            }

            // The int cast truncates, e.g. 15 × 1.5 = 22.5 becomes 22px.
            outRect.bottom = (int) ( 15 * density);
        }
    }
}
