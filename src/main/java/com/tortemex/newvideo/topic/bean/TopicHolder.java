/*
 * Holds the views of a topic row: a name label, a "more" label and a horizontal list of cards. The
 * constructor looks up the views and converts the 16 dp and 12 dp paddings to pixels once. It then
 * gives the card list a horizontal LinearLayoutManager and an item decoration, which reads those
 * pixel values to space the cards.
 */
package com.tortemex.newvideo.topic.bean;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.CustomRecyclerView;
import com.tortemex.video.core.utils.DisplayUtils;

public class TopicHolder extends RecyclerView.ViewHolder {
    public TextView tvTopicName;
    public TextView tvTopicMore;
    public CustomRecyclerView rvTopicCard;
    private int padding16 = 0;
    private int padding12 = 0;

    public TopicHolder(View itemView) {
        super(itemView);
        tvTopicName = itemView.findViewById(R.id.tvTopicName);
        tvTopicMore = itemView.findViewById(R.id.tvTopicMore);
        rvTopicCard = itemView.findViewById(R.id.rvTopicCard);
        padding16 = DisplayUtils.convertDipToPixel(16);
        padding12 = DisplayUtils.convertDipToPixel(12);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvTopicCard.setLayoutManager(linearLayoutManager);
        // The decoration is added once per holder in the constructor; adding it again when the
        // holder is rebound would stack the offsets.
        rvTopicCard.addItemDecoration(new RandomSubscriptionDecoration());
    }

    public class RandomSubscriptionDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int childAdapterPosition = parent.getChildAdapterPosition(view);
            // index of the last item in the adapter
            int childCount = state.getItemCount() - 1;

            // Example with 5 cards: position 0 gets 16 dp on the left and 12 dp on the right,
            // positions 1 to 3 get 12 dp on the right, and position 4 gets 16 dp on the right.
            // With a single card, position 0 is also the last index, but this first branch wins,
            // so its right gap is 12 dp.
            if (childAdapterPosition == 0) {
                outRect.left = padding16;
                outRect.right = padding12;
            } else if (childAdapterPosition == childCount) {
                outRect.left = 0;
                outRect.right = padding16;
            } else {
                outRect.left = 0;
                outRect.right = padding12;
            }
        }
    }
}
