/*
 * Holds the row view for the subscription block and looks up its FollowMySubscriptionLayout once,
 * so adapter code can reach it through the public field.
 */
package com.tortemex.newvideo.business.follow.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.common.FollowMySubscriptionLayout;

/**
 * 我的订阅样式 vh
 */
public class FollowHolderV1 extends RecyclerView.ViewHolder {

    public FollowMySubscriptionLayout mFollowMySubscriptionLayout;

    public FollowHolderV1(View view) {
        super( view );
        mFollowMySubscriptionLayout = view.findViewById( R.id.my_subscription );
    }
}
