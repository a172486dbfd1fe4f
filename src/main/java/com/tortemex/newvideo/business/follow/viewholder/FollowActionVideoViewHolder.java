/*
 * Uses the same layout and cover sizing as the short-video row, but routes a tap through the
 * direct-click listener with the "space" argument instead of opening the short-video player.
 */
package com.tortemex.newvideo.business.follow.viewholder;

import android.view.View;

import com.elnonor.core.bean.MediaActionInfo;
import com.elnonor.share.callback.SharePopWindowV3;
import com.tortemex.newvideo.business.follow.listener.FollowResourceTypeDirectClickListener;

public class FollowActionVideoViewHolder extends FollowActionShortVideoViewHolder {


    public FollowActionVideoViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void updateView(MediaActionInfo item, SharePopWindowV3.ShareCallBack shareCallBack, int position) {
        super.updateView(item, shareCallBack, position);

        // Set after the parent bind, so it replaces both item listeners inherited from the parent
        // classes.
        itemView.setOnClickListener(v -> {
            sendGAClickEvent(item, position);
            FollowResourceTypeDirectClickListener listener = new FollowResourceTypeDirectClickListener(item, itemView.getContext(), "space");
            listener.onClick(v);
        });


    }
}
