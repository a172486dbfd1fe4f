/*
 * Video follow row that reuses the short-video row's binding but sends every tap on the whole row
 * to a resource-type click handler.
 */
package com.tortemex.newvideo.business.subscription.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.elnonor.core.bean.MediaActionInfo;
import com.elnonor.share.callback.SharePopWindowV3;
import com.tortemex.newvideo.business.follow.listener.FollowResourceTypeDirectClickListener;
import com.tortemex.newvideo.umeng.bean.LocationInfo;

public class FollowActionVideoViewHolderV6 extends FollowActionShortVideoViewHolderV6 {

    public FollowActionVideoViewHolderV6(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void updateView(MediaActionInfo item, LocationInfo locationModel, SharePopWindowV3.ShareCallBack callBack, int pos) {
        super.updateView(item, locationModel, callBack, pos);
        // Set after super.updateView, so this replaces any row click listener set earlier. Each
        // tap logs the analytics click with the item and position, then opens the resource through
        // a new listener given a fixed label.
        itemView.setOnClickListener(view -> {
            sendGAClickEvent(item,pos);
            FollowResourceTypeDirectClickListener resourceTypeDirectClickListener =
                    new FollowResourceTypeDirectClickListener(item, locationModel, itemView.getContext(), "空白");
            resourceTypeDirectClickListener.onClick(view);
        });
    }
}
