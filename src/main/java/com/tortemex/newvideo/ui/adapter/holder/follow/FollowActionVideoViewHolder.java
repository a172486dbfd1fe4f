/*
 * A subscription-feed item for long videos. It keeps the short-video item's layout, sizing and
 * share builder, but sends a tap on the item to the video's detail screen instead of the
 * short-video player.
 */
package com.tortemex.newvideo.ui.adapter.holder.follow;

import android.view.View;

import com.tortemex.newvideo.bean.MediaActionInfo;
import com.tortemex.newvideo.customshare.SharePopWindowV3;
import com.tortemex.newvideo.ui.listener.FollowResourceTypeDirectClickListener;
import com.tortemex.newvideo.umeng.bean.LocationInfo;

/**
 * 订阅页 视频
 */
public class FollowActionVideoViewHolder extends FollowActionShortVideoViewHolder{
    public FollowActionVideoViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void updateView(MediaActionInfo data, LocationInfo locationInfo, SharePopWindowV3.ShareCallBack shareCallBack,int position) {
        super.updateView(data,locationInfo,shareCallBack,position);
        //点击条目跳转详情
        itemView.setOnClickListener(v->{
            sendGAClickEvent(data, position);
            new FollowResourceTypeDirectClickListener(data, itemView.getContext(), "空白").onClick(v);
        });
    }
}
