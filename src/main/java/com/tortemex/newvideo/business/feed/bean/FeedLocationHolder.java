/*
 * Holds one place row's views, looked up once at creation so that binding can set them directly.
 */
package com.tortemex.newvideo.business.feed.bean;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortemex.newvideo.R;

public class FeedLocationHolder extends RecyclerView.ViewHolder {
    public TextView tvPlace;
    public TextView tvArea;
    public ImageView ivClick;

    /**
     * Expects a layout with tv_place, tv_area and iv_click; a missing id leaves that field null.
     */
    public FeedLocationHolder(View itemView) {
        super(itemView);
        tvPlace = itemView.findViewById(R.id.tv_place);
        tvArea = itemView.findViewById(R.id.tv_area);
        ivClick = itemView.findViewById(R.id.iv_click);
    }
}
