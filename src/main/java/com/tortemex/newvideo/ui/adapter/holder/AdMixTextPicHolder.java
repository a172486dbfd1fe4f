/*
 * Caches the views of a mixed text-and-picture ad in a convertView's tag. The first call on an
 * untagged view looks up the title, description, tag, download and right picture views and stores
 * the holder. Later calls return that stored holder.
 */
package com.tortemex.newvideo.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.tortemex.newvideo.R;

public class AdMixTextPicHolder {

    public TextView title;
    public TextView ad_des;
    public TextView tag;
    public TextView download;
    public ImageView right_pic;

    public static AdMixTextPicHolder getHolder(View convertView) {
        AdMixTextPicHolder holder;
        if (convertView.getTag() == null) {
            holder = new AdMixTextPicHolder();
            holder.title = (TextView) convertView.findViewById(R.id.tv_left_title);
            holder.ad_des = (TextView) convertView.findViewById(R.id.tv_ad_desc);
            holder.tag = (TextView) convertView.findViewById(R.id.tv_ad_tag);
            holder.download = (TextView) convertView.findViewById(R.id.tv_ad_download);
            // The view is cast to Volley's NetworkImageView, so the layout must declare that type
            // for niv_right_picture.
            holder.right_pic = (NetworkImageView) convertView.findViewById(R.id.niv_right_picture);
            convertView.setTag(holder);
        } else {
            holder = (AdMixTextPicHolder) convertView.getTag();
        }
        return holder;
    }
}
