/*
 * Holds the views of a mixed ad row, left title and right picture, each looked up once by id at
 * construction. An adapter can then fill the public fields directly without repeated lookups.
 */
package com.tortemex.newvideo.business.ads.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortemex.newvideo.R;

public class ADMixViewHolder extends RecyclerView.ViewHolder{
    public ImageView mImageViewRightPic;
    public TextView mTitle;
    public TextView mAdTv;
    public TextView point;
    public TextView mAdDescTv;

    public ADMixViewHolder(View itemView) {
        super(itemView);
        mImageViewRightPic = (ImageView) itemView.findViewById(R.id.niv_right_picture);
        mTitle = (TextView) itemView.findViewById(R.id.tv_left_title);
        mAdTv = (TextView) itemView.findViewById(R.id.tv_ad_tag);
        mAdDescTv = (TextView) itemView.findViewById(R.id.tv_ad_desc);
        point = (TextView) itemView.findViewById(R.id.point);
    }
}
