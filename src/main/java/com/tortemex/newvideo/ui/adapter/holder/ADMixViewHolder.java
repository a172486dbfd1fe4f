/*
 * Looks up the views of a mixed ad row once in the constructor: picture, title, ad tag,
 * description and dot. Binding code elsewhere can then fill these public fields without repeated
 * findViewById calls. It binds no data itself.
 */
package com.tortemex.newvideo.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortemex.newvideo.R;

public class ADMixViewHolder extends RecyclerView.ViewHolder {
    public ImageView mImageViewRightPic;
    public TextView mTitle;
    public TextView mAdTv;
    public TextView mAdDescTv;
    public TextView point;

    public ADMixViewHolder(View view) {
        super(view);
        mImageViewRightPic = view.findViewById(R.id.niv_right_picture);
        mTitle = view.findViewById(R.id.tv_left_title);
        mAdTv = view.findViewById(R.id.tv_ad_tag);
        mAdDescTv = view.findViewById(R.id.tv_ad_desc);
        point = view.findViewById(R.id.point);
    }
}
