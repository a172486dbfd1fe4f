/*
 * Sets pixel insets around each comment-list row according to its view holder type. Top-level
 * comment rows get 16dp on both sides and a 16dp gap above, except the row at adapter position 0.
 * Reply, collapse and expand rows share one layout: a 59dp left indent, a 16dp right inset and a
 * 12dp gap above. The constructor converts dp to pixels once, so getItemOffsets only reads fields.
 * Rows of any other holder type keep the offsets from super.
 */
package com.tortemex.newvideo.widget.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elnonor.utils.DisplayUtils;
import com.tortemex.newvideo.business.comment.adapter.CommentAdapter;

public class CommentDecorationV6 extends RecyclerView.ItemDecoration {

    /**
     * These start as dp counts and are replaced by pixel values in the constructor, so they must
     * not be read as dp afterwards.
     */
    private int dp12 = 12;
    private int dp16 = 16;
    private int level1MarginTop = 16;

    private int level2LeftMarginLeft = 59;
    private int level2MarginTop = 12;

    public CommentDecorationV6(Context context) {
        dp12 = DisplayUtils.convertDipToPixel(context, dp12);
        dp16 = DisplayUtils.convertDipToPixel(context, dp16);
        level1MarginTop = dp16;
        level2LeftMarginLeft = DisplayUtils.convertDipToPixel(context, level2LeftMarginLeft);
        level2MarginTop = dp12;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // During removal animations this can be RecyclerView.NO_POSITION (-1); since that is not
        // 0, such a top-level row still gets the top gap.
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        if (holder instanceof CommentAdapter.CommentL1ViewHolder) {
            outRect.left = dp16;
            outRect.right = dp16;
            // Only the row at adapter position 0 sits flush with the list top; every later
            // top-level comment is separated by 16dp.
            outRect.top = position == 0 ? 0 : level1MarginTop;
        } else if (holder instanceof CommentAdapter.CommentL2ViewHolderV6) {
            outRect.left = level2LeftMarginLeft;
            outRect.right = dp16;
            outRect.top = level2MarginTop;
        } else if (holder instanceof CommentAdapter.CommentCollapseViewHolderV6) {
            outRect.left = level2LeftMarginLeft;
            outRect.right = dp16;
            outRect.top = level2MarginTop;
        } else if (holder instanceof CommentAdapter.CommentExpandViewHolderV6) {
            outRect.left = level2LeftMarginLeft;
            outRect.right = dp16;
            outRect.top = level2MarginTop;
        }
    }

}
