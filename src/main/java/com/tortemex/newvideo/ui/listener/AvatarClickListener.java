/*
 * Handles a tap on an author avatar: it opens a media detail page or a program page depending on
 * the item's subscription type, then records a statistics event. The two-argument constructor
 * leaves location info null, which selects the list-feed event; the three-argument one selects the
 * card event.
 */
package com.tortemex.newvideo.ui.listener;

import android.content.Context;
import android.view.View;

import com.tortemex.newvideo.bean.BaseInfo;
import com.tortemex.newvideo.umeng.FollowCardPageStatisticsEvent;
import com.tortemex.newvideo.umeng.FollowPageStatisticsEvent;
import com.tortemex.newvideo.umeng.bean.LocationInfo;
import com.tortemex.newvideo.utils.IntentUtils;

public class AvatarClickListener implements View.OnClickListener {
    private BaseInfo baseInfo;
    private Context context;
    //统计信息
    private LocationInfo locationInfo;

    public AvatarClickListener(BaseInfo baseInfo,  Context context) {
        this.baseInfo = baseInfo;
        this.context = context;
    }

    public AvatarClickListener(BaseInfo baseInfo, LocationInfo locationInfo, Context context) {
        this.baseInfo = baseInfo;
        this.context = context;
        this.locationInfo = locationInfo;
    }

    @Override
    public void onClick(View view) {
        // Both targets receive subscription_id, and baseInfo must be non-null because its fields
        // are read directly; any other subscription type opens nothing, yet the event below is
        // still sent.
        if ("subscription".equals(baseInfo.subscription_type)){
            IntentUtils.toMediaDetailActivity(context, baseInfo.subscription_id);
        }else if("program".equals(baseInfo.subscription_type)){
            IntentUtils.toProgramActivity(context, baseInfo.subscription_id);
        }
        if (locationInfo == null) {
            new FollowPageStatisticsEvent("follow_view_mp", baseInfo, "", "信息流列表组件").statisticsEvent(context);
        } else {
            new FollowCardPageStatisticsEvent("follow_3_creator", baseInfo, locationInfo).statisticsEvent(context);
        }
    }
}
