/*
 * Holds the widgets every follow-feed row shares: the author block, the tagged title, the brief
 * text, the label flow group and the action bar. Each is looked up by id once, when the holder is
 * built. The class also declares the single bind step that subclasses implement, and its generic
 * item type lets each subclass choose the data it renders.
 */
package com.tortemex.newvideo.business.follow.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnonor.share.callback.SharePopWindowV3;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.FlowGroupView;
import com.tortemex.newvideo.widget.TagTextView;
import com.tortemex.newvideo.widget.common.FollowActionOperateLayout;
import com.tortemex.newvideo.widget.common.FollowAuthorInfoLayout;

public abstract class BaseFollowActionViewHolder<T> extends RecyclerView.ViewHolder {

    public FollowAuthorInfoLayout mFollowAuthorInfoRl;
    public TagTextView mFollowContentTitleTv;
    public TextView mFollowContentBriefTv;
    public FlowGroupView mFlowGroupView;
    public FollowActionOperateLayout mFollowActionOperateLayout;


    public BaseFollowActionViewHolder(View itemView) {
        super(itemView);

        this.mFollowAuthorInfoRl = itemView.findViewById(R.id.follow_author_info_rl);
        this.mFollowContentTitleTv = itemView.findViewById(R.id.follow_content_title_tv);
        this.mFollowContentBriefTv = itemView.findViewById(R.id.follow_content_brief_tv);
        this.mFollowActionOperateLayout = itemView.findViewById(R.id.follow_action_operate);
        this.mFlowGroupView = itemView.findViewById(R.id.flow_layout);
    }

    /**
     * Binds one item into the cached views. Holders are reused, so each call has to reset every
     * view state it sets, and the position is passed through for click reporting.
     */
    public abstract void updateView(T item, SharePopWindowV3.ShareCallBack shareCallBack, int position);

}
