/*
 * Caches the title, description, tag and picture views of a large video ad row as the row's tag,
 * so repeated getHolder calls on a recycled view skip the lookups.
 */
package com.tortemex.newvideo.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.tortemex.newvideo.R;

public class AdVideoLargeHolder {
    public TextView title;
    public TextView des;
    public TextView tag;
    public ImageView pic;



    public static AdVideoLargeHolder getHolder(View convertView) {
        AdVideoLargeHolder holder;
        // Lookups run only on a view with no tag yet; the picture view must be a Volley
        // NetworkImageView for its cast to succeed.
        if (convertView.getTag() == null) {
            holder = new AdVideoLargeHolder();
            holder.title = (TextView) convertView.findViewById(R.id.tv_ad_video_large_title);
            holder.des = (TextView) convertView.findViewById(R.id.tv_ad_video_large_des);
            holder.tag = (TextView) convertView.findViewById(R.id.tv_ad_video_large_tag);
            holder.pic = (NetworkImageView) convertView.findViewById(R.id.niv_ad_video_large_picture);

            convertView.setTag(holder);
        } else {
            holder = (AdVideoLargeHolder) convertView.getTag();
        }
        return holder;
    }
}
