/*
 * Holds a row whose whole content is a FollowMySubscriptionLayout. The constructor only finds that
 * view by id and binds no data, so the caller must fill it.
 */
package com.tortemex.newvideo.ui.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.common.FollowMySubscriptionLayout;

public class FollowHolderV1 extends RecyclerView.ViewHolder {

    public FollowMySubscriptionLayout mFollowMySubscriptionLayout;

    public FollowHolderV1(View itemView) {
        super(itemView);
        mFollowMySubscriptionLayout = (FollowMySubscriptionLayout) itemView.findViewById(R.id.my_subscription);


    }

}
