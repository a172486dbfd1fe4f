/*
 * Turns card type names into RecyclerView view types and then into view holder instances.
 * getViewHolderType gives a name's position in a fixed list built by the constructor, and
 * createViewHolder takes that same position to choose the holder class. The list order is
 * therefore the only link between the two methods and must match the switch cases.
 */
package com.elnonor.viewmodule;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tortemex.newvideo.common.v6.viewholder.AdBigImageViewHolderV6;
import com.tortemex.newvideo.common.v6.viewholder.CommonBannerViewHolder;
import com.tortemex.newvideo.common.v6.viewholder.CommonGridVideoLiveViewHolder;
import com.tortemex.newvideo.common.v6.viewholder.CommonHorizontalVideoLiveViewHolder;
import com.tortemex.newvideo.common.v6.viewholder.CommonProgramClusterViewHolder;
import com.tortemex.newvideo.common.v6.viewholder.CommonRecommendViewHolder;
import com.tortemex.newvideo.common.v6.viewholder.CommonTopViewHolder;
import com.tortemex.newvideo.common.v6.viewholder.DefaultClusterThreeViewHolder;

import java.util.ArrayList;

public class IViewHolderCreate implements ViewHolderCreate {

    /**
     * The index of each name is its integer view type, so reordering or inserting names changes
     * the numbers handed out.
     */
    private ArrayList<String> viewHolderList = new ArrayList<>();

    /**
     * Eight names, indexed 0 to 7: for example "horizon_container" is 0 and "ad_image_type_v6_id"
     * is 6.
     */
    public IViewHolderCreate() {
        viewHolderList.add("horizon_container");
        viewHolderList.add("default_cluster_three");
        viewHolderList.add("default_cluster");
        viewHolderList.add("lateral_sliding_cluster");
        viewHolderList.add("choice_swiper_cluster");
        viewHolderList.add("program_cluster");
        viewHolderList.add("ad_image_type_v6_id");
        viewHolderList.add("hot_news_cluster");
    }

    /**
     * A viewType of -1 (an unknown name) or 8 and above makes the list lookup throw
     * IndexOutOfBoundsException before the switch is reached.
     */
    @Override
    public RecyclerView.ViewHolder  createViewHolder(int viewType, Context mContext, ViewGroup parent) {
        // the view type is the index of the type name in viewHolderList
        String type = viewHolderList.get(viewType);
        switch (type) {
            case "horizon_container":
                return new CommonRecommendViewHolder(mContext, parent);
            case "default_cluster_three":
                return new DefaultClusterThreeViewHolder(mContext, parent);
            case "default_cluster":
                return new CommonGridVideoLiveViewHolder(mContext, parent);
            case "lateral_sliding_cluster":
                return new CommonHorizontalVideoLiveViewHolder(mContext, parent);
            case "choice_swiper_cluster":
                return new CommonBannerViewHolder(mContext, parent);
            case "program_cluster":
                return new CommonProgramClusterViewHolder(mContext, parent);
            case "ad_image_type_v6_id":
                return new AdBigImageViewHolderV6(mContext, parent);
            case "hot_news_cluster":
                return new CommonTopViewHolder(mContext, parent);
        }
        // Every name now in the list has a case, so this is reached only when a name is added to
        // the list without a matching case.
        return null;
    }

    @Override
    public int getViewHolderType(String type) {
        return viewHolderList.indexOf(type);
    }
}
