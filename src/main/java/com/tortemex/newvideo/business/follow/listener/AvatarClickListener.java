/*
 * Opens a detail screen for a BaseInfo on click, chosen by subscription_type: "subscription" opens
 * media detail and "program" opens the program screen, both with subscription_id.
 */
package com.tortemex.newvideo.business.follow.listener;

import android.content.Context;
import android.view.View;

import com.elnonor.core.bean.BaseInfo;
import com.tortemex.newvideo.utils.IntentUtils;

public class AvatarClickListener implements View.OnClickListener {
    private BaseInfo baseInfo;
    private Context context;

    public AvatarClickListener(BaseInfo baseInfo, Context context) {
        this.baseInfo = baseInfo;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // With the constant first, a null type does not throw, and any other type does nothing.
        if ("subscription".equals(baseInfo.subscription_type)) {
            IntentUtils.toMediaDetailActivity(context, baseInfo.subscription_id);
        } else if ("program".equals(baseInfo.subscription_type)){
            IntentUtils.toProgramActivity(context, baseInfo.subscription_id);
        }
    }
}
