/*
 * Opens the detail screen that matches a followed item's resource_type string, passing the item's
 * id through IntentUtils; the item and Context are fixed at construction and exposed to
 * subclasses.
 */
package com.tortemex.newvideo.business.follow.listener;

import android.content.Context;
import android.view.View;

import com.elnonor.core.bean.BaseInfo;
import com.tortemex.newvideo.utils.IntentUtils;

/**
 * 跟随用户的正文的类型点击事件
 */
public class ResourceTypeDirectClickListener implements View.OnClickListener {

    protected Context context;
    protected BaseInfo baseInfo;

    public ResourceTypeDirectClickListener(BaseInfo baseInfo, Context context) {
        this.context = context;
        this.baseInfo = baseInfo;
    }

    @Override
    public void onClick(View v) {
        // With no item bound, a tap does nothing.
        if (baseInfo == null) {
            return;
        }
        // Comparing from the literal keeps a null resource_type from throwing; a null type or any
        // type not listed here falls through with no navigation.
        if ("article".equals(baseInfo.resource_type)) {
            IntentUtils.toArticleDetailActivity(context, this.baseInfo.get_id(), null);
        } else if ("video".equals(baseInfo.resource_type)) {
            IntentUtils.toVideoDetailActivity(context, this.baseInfo.get_id());
        } else if ("awhile".equals(baseInfo.resource_type)) {
            IntentUtils.startMomentVideoActivity(context, baseInfo.get_id(), null);
        } else if ("ticker".equals(baseInfo.resource_type)) {
            IntentUtils.toTickerDetailActivity(context, baseInfo.get_id(), null);
        }
    }
}
