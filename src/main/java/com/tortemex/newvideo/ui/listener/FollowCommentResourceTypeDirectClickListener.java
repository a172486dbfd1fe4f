/*
 * Adds comment tracking to the base resource listener: it first navigates by resource type exactly
 * as the parent does, then records a follow_comment statistics event with the inherited baseInfo
 * and context.
 */
package com.tortemex.newvideo.ui.listener;

import android.content.Context;
import android.view.View;

import com.tortemex.newvideo.bean.BaseInfo;
import com.tortemex.newvideo.umeng.FollowPageStatisticsEvent;

public class FollowCommentResourceTypeDirectClickListener extends ResourceTypeDirectClickListener {

    public FollowCommentResourceTypeDirectClickListener(BaseInfo baseInfo, Context context) {
        super(baseInfo, context);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        new FollowPageStatisticsEvent("follow_comment", baseInfo).statisticsEvent(context);
    }
}
