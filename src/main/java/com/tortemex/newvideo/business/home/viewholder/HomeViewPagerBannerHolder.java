/*
 * Holder that looks up the HeadFlowView once, at creation, and exposes it as a public field for
 * whoever binds the row.
 */
package com.tortemex.newvideo.business.home.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.HeadFlowView;

public class HomeViewPagerBannerHolder extends RecyclerView.ViewHolder {
    public HeadFlowView mHeadFlowView;

    public HomeViewPagerBannerHolder(@NonNull View itemView) {
        super(itemView);
        mHeadFlowView = itemView.findViewById(R.id.headFlowView);
    }
}
