/*
 * A subscription-feed item that adds a picture grid, inflated from a ViewStub, below the text
 * item's views and fills it from the same MediaActionInfo.
 */
package com.tortemex.newvideo.ui.adapter.holder.follow;

import android.view.View;
import android.view.ViewStub;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.MediaActionInfo;
import com.tortemex.newvideo.customshare.SharePopWindowV3;
import com.tortemex.newvideo.umeng.bean.LocationInfo;
import com.tortemex.newvideo.widget.common.FollowGridLayout;

/**
 * 订阅页 发表图片
 */
public class FollowActionGridViewHolder extends FollowActionTextViewHolder {
    public FollowActionGridViewHolder(View itemView) {
        super(itemView);
        // The grid stub is inflated only once, here, because a ViewStub cannot be inflated twice.
        ViewStub viewStub =  itemView.findViewById(R.id.follow_content_picture_grid);
        View view = viewStub.inflate();
        mFollowGridLayout =  view.findViewById(R.id.follow_grid_layout);
    }

    public FollowGridLayout mFollowGridLayout;

    @Override
    public void updateView(MediaActionInfo data, LocationInfo locationInfo, SharePopWindowV3.ShareCallBack shareCallBack, int position) {
        super.updateView(data, locationInfo, shareCallBack, position);

        // Runs after the parent bind, so the grid is filled once the title, labels and operate bar
        // are set.
        mFollowGridLayout.setData(data);
    }


}
