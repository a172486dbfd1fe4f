/*
 * Feed row for follow actions that adds an image grid below the text content, filled from the same
 * item on each bind.
 */
package com.tortemex.newvideo.business.subscription.viewholder;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;

import com.elnonor.core.bean.MediaActionInfo;
import com.elnonor.share.callback.SharePopWindowV3;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.follow.viewholder.FollowActionTextViewHolderV6;
import com.tortemex.newvideo.umeng.bean.LocationInfo;
import com.tortemex.newvideo.widget.common.FollowGridLayout;

public class FollowActionGridViewHolderV6 extends FollowActionTextViewHolderV6 {

    public FollowGridLayout mFollowGridLayout;

    public FollowActionGridViewHolderV6(@NonNull View itemView) {
        super(itemView);

        // The ViewStub is inflated once here, since a stub can be inflated only once; the grid
        // inside it is kept for every later bind.
        ViewStub viewStub = itemView.findViewById(R.id.follow_content_picture_grid);
        View inflate = viewStub.inflate();
        mFollowGridLayout = inflate.findViewById(R.id.follow_grid_layout);
    }

    @Override
    public void updateView(MediaActionInfo item, LocationInfo locationModel, SharePopWindowV3.ShareCallBack callBack, int pos) {
        super.updateView(item, locationModel, callBack, pos);
        // Parent binding runs first, then the grid reads the same item.
        mFollowGridLayout.setData(item);
    }



}
