/*
 * Extends the text row with an image grid. The constructor inflates the grid stub once, and each
 * bind runs the text-row binding before it hands the whole item to the grid layout.
 */
package com.tortemex.newvideo.business.follow.viewholder;

import android.view.View;
import android.view.ViewStub;

import com.elnonor.core.bean.MediaActionInfo;
import com.elnonor.share.callback.SharePopWindowV3;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.common.FollowGridLayout;

public class FollowActionGridViewHolder extends FollowActionTextViewHolder {

    public FollowGridLayout mFollowGridLayout;

    public FollowActionGridViewHolder(View itemView) {
        super(itemView);

        ViewStub viewStub = itemView.findViewById(R.id.follow_content_picture_grid);
        View inflate = viewStub.inflate();
        mFollowGridLayout = inflate.findViewById(R.id.follow_grid_layout);

    }

    @Override
    public void updateView(MediaActionInfo item, SharePopWindowV3.ShareCallBack shareCallBack, int position) {
        super.updateView(item, shareCallBack, position);
        // The grid receives the entire item and reads the image fields it needs from it.
        mFollowGridLayout.setData(item);

    }
}
