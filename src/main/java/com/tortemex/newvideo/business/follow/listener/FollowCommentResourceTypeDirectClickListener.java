/*
 * Subclass of ResourceTypeDirectClickListener that adds no behaviour: its constructor and onClick
 * pass straight to the parent unchanged.
 */
package com.tortemex.newvideo.business.follow.listener;

import android.content.Context;
import android.view.View;

import com.elnonor.core.bean.BaseInfo;

public class FollowCommentResourceTypeDirectClickListener extends ResourceTypeDirectClickListener {

    public FollowCommentResourceTypeDirectClickListener(BaseInfo baseInfo, Context context) {
        super(baseInfo, context);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }
}
