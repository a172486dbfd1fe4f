/*
 * Base click listener that opens a detail screen chosen by the item's resource_type, using the id
 * from get_id(). Subclasses reuse the protected baseInfo and context: two of them call this
 * onClick before sending statistics, while the comment-dialog subclass skips it.
 */
package com.tortemex.newvideo.ui.listener;

import android.content.Context;
import android.view.View;

import com.tortemex.newvideo.bean.BaseInfo;
import com.tortemex.newvideo.utils.IntentUtils;

public class ResourceTypeDirectClickListener implements View.OnClickListener {

    protected BaseInfo baseInfo;
    protected Context context;

    public ResourceTypeDirectClickListener(BaseInfo baseInfo, Context context) {
        this.baseInfo = baseInfo;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // A null item makes the click a no-op; an unrecognised resource type also opens nothing.
        if (baseInfo == null) {
            return;
        }
        if ("article".equals(baseInfo.resource_type)) {
            IntentUtils.toArticleDetailActivity(context, baseInfo.get_id(), null);
        } else if ("video".equals(baseInfo.resource_type)) {
            IntentUtils.toVideoDetailActivity(context, baseInfo.get_id());
        } else if ("awhile".equals(baseInfo.resource_type)) {
            IntentUtils.startMomentVideoActivity(context, baseInfo.get_id(), null);
        } else if ("ticker".equals(baseInfo.resource_type)) {
            IntentUtils.toTickerDetailActivity(context, baseInfo.get_id(), null);
        }
    }
}
