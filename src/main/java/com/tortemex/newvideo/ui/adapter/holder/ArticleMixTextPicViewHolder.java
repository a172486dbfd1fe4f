/*
 * Holds the views of an article list row for an adapter to fill in. The row has a left picture
 * area with an image, duration and extra image, and a right title with top label, source, time,
 * separator points and resource labels. All views are looked up once in the constructor. The
 * duration text color is taken from the current skin at that same moment.
 */
package com.tortemex.newvideo.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.seldato.skin.manager.loader.SkinManager;

import com.tortemex.newvideo.R;

public class ArticleMixTextPicViewHolder extends RecyclerView.ViewHolder {
    public TextView resource_mark;
    public TextView resource_type;
    public TextView type_resource;
    public TextView mTop;
    public TextView mPoint0;
    public TextView mPoint;
    public TextView mTitle;
    public TextView mPoint1;
    public TextView mSource;
    public TextView mTime;
    public RelativeLayout mArticlePicContent;
    public ImageView mImageViewVideo;
    public TextView mDuration;
    public ImageView mImageViewPic;

    public ArticleMixTextPicViewHolder(View itemView, int type) {
        super(itemView);
        mTitle = (TextView) itemView.findViewById(R.id.tv_right_title);
        mTime = (TextView) itemView.findViewById(R.id.tv_when);
        mImageViewPic = (ImageView) itemView.findViewById(R.id.niv_right_picture);
        mArticlePicContent = (RelativeLayout) itemView.findViewById(R.id.rl_left_picture);
        mImageViewVideo = (ImageView) itemView.findViewById(R.id.paly);
        mTop = (TextView) itemView.findViewById(R.id.tv_top);
        // The source and duration ids come from com.elnonor.video.R rather than the app's R, so
        // the layout must use those ids.
        mSource = (TextView) itemView.findViewById(com.elnonor.video.R.id.tv_program_name);
        mPoint = (TextView) itemView.findViewById(R.id.point);
        mPoint0 = (TextView) itemView.findViewById(R.id.point0);
        mPoint1 = (TextView) itemView.findViewById(R.id.point1);
        mDuration = (TextView) itemView.findViewById(com.elnonor.video.R.id.tv_duration);
        resource_type = (TextView) itemView.findViewById(R.id.tv_resoure_type);
        type_resource = itemView.findViewById(R.id.tv_type_resource);
        resource_mark = itemView.findViewById(R.id.tv_resource_mark);
        // The color comes from SkinManager when the holder is created, and this constructor sets
        // it only that once. mDuration must exist in the layout, or this call throws.
        mDuration.setTextColor(SkinManager.getInstance().getColor(R.color.list_item_image_text));
    }
}
