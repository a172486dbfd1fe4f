/*
 * Holds the views of a big-picture topic row and fixes the picture height in one of two ways. The
 * one-argument constructor sets a pixel height from the screen width. The three-argument
 * constructor sets a ConstraintLayout dimension ratio instead. Both call bindView first, because
 * the sizing code reads the picture field it assigns.
 */
package com.tortemex.newvideo.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tortemex.newvideo.R;
import com.tortemex.video.core.utils.DisplayUtils;

import java.util.Locale;

public class BIGPICViewHolder extends RecyclerView.ViewHolder {

    public TextView title;
    public ImageView picture;
    public TextView top;
    public TextView source;
    public TextView time;
    public TextView type_resource;
    public TextView resource_mark;
    public TextView point0;
    public TextView point1;
    public TextView resource_type;

    public BIGPICViewHolder(View itemView) {
        super(itemView);
        bindView(itemView);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) picture.getLayoutParams();
        // Multiplying before dividing keeps the integer 122/351 ratio from truncating to zero. A
        // width of 1008 px gives 122976 / 351 = 350 px. The picture's parent must be a
        // ConstraintLayout for the cast to succeed.
        layoutParams.height = (DisplayUtils.getWindowWidth() - DisplayUtils.convertDipToPixel(24.0F)) * 122 / 351;
        picture.setLayoutParams(layoutParams);
    }

    public BIGPICViewHolder(View itemView,int ratioWidth,int ratioHeight) {
        super(itemView);
        bindView(itemView);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) picture.getLayoutParams();
        // Locale.US keeps the digits ASCII whatever the device locale. Arguments 16 and 9 give
        // "h,16:9", which tells ConstraintLayout to derive the height from the width.
        layoutParams.dimensionRatio = String.format(Locale.US,"h,%d:%d",ratioWidth,ratioHeight);
        picture.setLayoutParams(layoutParams);
    }

    private void bindView(View view){
        title = view.findViewById(R.id.tv_topic_title);
        picture = (ImageView) view.findViewById(R.id.iv_topic_pic);
        top = (TextView) view.findViewById(R.id.tv_top);
        source = (TextView) view.findViewById(R.id.tv_topic_source);
        time = (TextView) view.findViewById(R.id.tv_topic_time);
        point0 = (TextView) view.findViewById(R.id.point0);
        point1 = (TextView) view.findViewById(R.id.point1);
        resource_type = (TextView) view.findViewById(R.id.tv_resoure_type);
        type_resource = view.findViewById(R.id.tv_type_resource);
        resource_mark = view.findViewById(R.id.tv_resource_mark);
    }
}
