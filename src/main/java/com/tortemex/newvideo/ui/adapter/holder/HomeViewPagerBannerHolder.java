/*
 * Holds the home banner row and exposes its HeadFlowView, found by id. The constructor binds
 * nothing, so the adapter must feed the view.
 */
package com.tortemex.newvideo.ui.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.HeadFlowView;

public class HomeViewPagerBannerHolder extends RecyclerView.ViewHolder {

    public HeadFlowView mHeadFlowView;

    public HomeViewPagerBannerHolder(View itemView) {
        super(itemView);
        mHeadFlowView = (HeadFlowView) itemView.findViewById(R.id.headFlowView);

    }
}
