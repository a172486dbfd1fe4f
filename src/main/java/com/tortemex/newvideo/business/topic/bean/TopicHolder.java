/*
 * ViewHolder for one topic row. The constructor finds the name, "more" and card-list views,
 * converts 16 dp and 12 dp to pixels, and sets the card list up as a horizontal strip with a
 * spacing decoration. The inner decoration reads the holder's two pixel fields. They are filled in
 * before the decoration is added, so the first layout already sees real values.
 */
package com.tortemex.newvideo.business.topic.bean;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnonor.utils.DisplayUtils;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.CustomRecyclerView;

public class TopicHolder extends RecyclerView.ViewHolder {
    public TextView tvTopicName;
    public TextView tvTopicMore;
    public CustomRecyclerView rvTopicCard;

    /**
     * Pixel values, not dp. They stay 0 only until the constructor sets them.
     */
    private int padding16 = 0;
    private int padding12 = 0;

    public TopicHolder(@NonNull View itemView) {
        super(itemView);
        tvTopicName = itemView.findViewById(R.id.tvTopicName);
        tvTopicMore = itemView.findViewById(R.id.tvTopicMore);
        rvTopicCard = itemView.findViewById(R.id.rvTopicCard);
        // Converted once per holder, so getItemOffsets does no conversion during each layout pass.
        padding16 = DisplayUtils.convertDipToPixel(16);
        padding12 = DisplayUtils.convertDipToPixel(12);

        // Horizontal and not reversed, so adapter position 0 is the leftmost card and the
        // decoration's "first" is on the left.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvTopicCard.setLayoutManager(linearLayoutManager);
        // Added once per holder. A holder is built once per row view, so rebinding the row does
        // not stack extra decorations.
        rvTopicCard.addItemDecoration(new RandomSubscriptionDecoration());
    }

    /**
     * 第一个距离左边距16  其他距离右边距12  最后一个距离右边距16
     */
    public class RandomSubscriptionDecoration extends RecyclerView.ItemDecoration {
        /**
         * Non-static inner class, so it reads padding16 and padding12 from the holder that created
         * it.
         */
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // The base call zeroes all four offsets, so top and bottom stay 0 and each branch
            // below only sets left and right.
            super.getItemOffsets(outRect, view, parent, state);
            // Example with 4 items: position 0 gets left 16 dp and right 12 dp, positions 1 and 2
            // get right 12 dp, and position 3 gets right 16 dp. With a single item, position 0
            // takes the first branch and ends with right 12 dp.
            int i = parent.getChildAdapterPosition(view);
            int childCount = state.getItemCount();
            if (i == 0) { //第一个
                outRect.left = padding16;
                outRect.right = padding12;
            } else if (i == childCount - 1) { //最后一个
                outRect.left = 0;
                outRect.right = padding16;
            } else {
                outRect.left = 0;
                outRect.right = padding12;
            }
        }
    }


}
