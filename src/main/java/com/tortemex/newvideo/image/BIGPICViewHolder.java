/*
 * Holds the views of one large-picture list item and sizes its picture. Both constructors look up
 * the child views once through bindView, then change only the picture's ConstraintLayout
 * parameters: one sets a fixed pixel height from the screen width, the other sets a ratio so the
 * layout works out the height.
 */
package com.tortemex.newvideo.image;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elnonor.utils.DisplayUtils;
import com.tortemex.newvideo.R;

import java.util.Locale;

/**
 * 大图模式列表holder
 */
public class BIGPICViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public TextView source;
    public ImageView picture;
    public TextView time;
    public TextView top;
    public TextView resource_type;
    public TextView resource_mark;
    public TextView type_resource;
    public TextView point0;
    public TextView point1;

    /**
     * Each id must exist in the item layout; otherwise findViewById returns null for that field.
     */
    private void bindView(View itemView) {
        title = itemView.findViewById(R.id.tv_topic_title);
        picture = itemView.findViewById(R.id.iv_topic_pic);
        top = itemView.findViewById(R.id.tv_top);
        source = itemView.findViewById(R.id.tv_topic_source);
        time = itemView.findViewById(R.id.tv_topic_time);
        point0 = itemView.findViewById(R.id.point0);
        point1 = itemView.findViewById(R.id.point1);
        resource_type = itemView.findViewById(R.id.tv_resoure_type);
        type_resource = itemView.findViewById(R.id.tv_type_resource);
        resource_mark = itemView.findViewById(R.id.tv_resource_mark);
    }

    public BIGPICViewHolder(View itemView) {
        super(itemView);
        bindView(itemView);
        // The cast requires the picture's layout params to be ConstraintLayout params.
        ConstraintLayout.LayoutParams parameter = (ConstraintLayout.LayoutParams) picture.getLayoutParams();
        // Multiplying before dividing keeps precision; e.g. with width 1080 and 24dp as 72px, this
        // gives 1008*122/351 = 350.
        parameter.height = (DisplayUtils.getWindowWidth() - DisplayUtils.convertDipToPixel(24)) * 122 / 351;
        picture.setLayoutParams(parameter);
    }

    public BIGPICViewHolder(View itemView, int width, int height) {
        super(itemView);
        bindView(itemView);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) picture.getLayoutParams();
        // The leading h makes the ratio set the height, and Locale.US keeps the digits ASCII; e.g.
        // 16 and 9 give h,16:9.
        params.dimensionRatio = String.format(Locale.US, "h,%d:%d", width, height);
        picture.setLayoutParams(params);
    }
}
