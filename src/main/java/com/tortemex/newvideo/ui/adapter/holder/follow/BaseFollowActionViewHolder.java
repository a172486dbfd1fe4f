/*
 * Abstract base for the subscription-feed list items. It looks up the author row, title, brief,
 * operate bar and label flow group shared by every item layout, and leaves binding to subclasses
 * through updateView.
 */
package com.tortemex.newvideo.ui.adapter.holder.follow;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.customshare.SharePopWindowV3;
import com.tortemex.newvideo.umeng.bean.LocationInfo;
import com.tortemex.newvideo.widget.FlowGroupView;
import com.tortemex.newvideo.widget.TagTextView;
import com.tortemex.newvideo.widget.common.FollowActionOperateLayout;
import com.tortemex.newvideo.widget.common.FollowAuthorInfoLayout;

/**
 * 订阅页 基础PageholderData
 */
public abstract class BaseFollowActionViewHolder<T> extends RecyclerView.ViewHolder {
    public BaseFollowActionViewHolder(View itemView) {
        super(itemView);
        mFollowAuthorInfoRl =  itemView.findViewById(R.id.follow_author_info_rl);
        // These ids come from com.elnonor.video.R, while the author row and flow layout come from
        // this app's R. The item layout must contain all five, or findViewById leaves the matching
        // field null.
        mFollowContentTitleTv =  itemView.findViewById(com.elnonor.video.R.id.follow_content_title_tv);
        mFollowContentBriefTv =  itemView.findViewById(com.elnonor.video.R.id.follow_content_brief_tv);
        mFollowActionOperateLayout =  itemView.findViewById(com.elnonor.video.R.id.follow_action_operate);
        mFlowGroupView =  itemView.findViewById(R.id.flow_layout);
    }
    public FollowAuthorInfoLayout mFollowAuthorInfoRl;
    public TagTextView mFollowContentTitleTv;
    public TextView mFollowContentBriefTv;
    public FollowActionOperateLayout mFollowActionOperateLayout;
    public FlowGroupView mFlowGroupView;

    /**
     * Called on each bind with the item data, location info for click handling, the share callback
     * and the adapter position.
     */
    public abstract void updateView(T mFollowSubscriptionInfo, LocationInfo locationInfo, SharePopWindowV3.ShareCallBack shareCallBack, int position);
}
