/*
 * Caches the six child views of a three-picture ad row on the row itself: the first getHolder call
 * for a view finds them and stores the holder as its tag, and later calls return that stored
 * holder.
 */
package com.tortemex.newvideo.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.tortemex.newvideo.R;

public class AdCell3Holder {

    public TextView title;
    public TextView ad_des;
    public TextView tag;
    public ImageView pic_0;
    public ImageView pic_1;
    public ImageView pic_2;


    public static AdCell3Holder getHolder(View convertView) {

        AdCell3Holder holder;
        // A tag of any other type fails the cast in the else branch, and the three picture views
        // must be Volley NetworkImageViews or the casts below throw.
        if (convertView.getTag() == null) {
            holder = new AdCell3Holder();
            holder.title = (TextView) convertView.findViewById(R.id.tv_ad_cell_3_title);
            holder.ad_des = (TextView) convertView.findViewById(R.id.tv_ad_cell_3_des);
            holder.tag = (TextView) convertView.findViewById(R.id.tv_ad_cell_3_tag);
            holder.pic_0 = (NetworkImageView) convertView.findViewById(R.id.niv_ad_cell_0);
            holder.pic_1 = (NetworkImageView) convertView.findViewById(R.id.niv_ad_cell_1);
            holder.pic_2 = (NetworkImageView) convertView.findViewById(R.id.niv_ad_cell_2);
            convertView.setTag(holder);
        } else {
            holder = (AdCell3Holder) convertView.getTag();
        }
        return holder;
    }
}
