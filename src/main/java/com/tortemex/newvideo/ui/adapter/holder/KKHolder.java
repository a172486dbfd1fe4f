/*
 * Caches the label, title, online count and picture views of a row as the row's tag, so
 * getKKHolder does the lookups only once per inflated view.
 */
package com.tortemex.newvideo.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.tortemex.newvideo.R;

public class KKHolder {
    public TextView label;
    public TextView title;
    public TextView online_count;
    public ImageView image;

    public static final KKHolder getKKHolder(View view) {
        KKHolder viewHolder;
        // The picture view must be a Volley NetworkImageView, and a tag of another type fails the
        // cast in the else branch.
        if (view.getTag() == null) {
            viewHolder = new KKHolder();
            viewHolder.label = (TextView) view.findViewById(R.id.tv_ad_banner_label);
            viewHolder.title = (TextView) view.findViewById(R.id.tv_kk_title);
            viewHolder.online_count = (TextView) view.findViewById(R.id.tv_online_count);
            viewHolder.image = (NetworkImageView) view.findViewById(R.id.iv_right_picture_0);
            view.setTag(viewHolder);
        } else {
            viewHolder = (KKHolder) view.getTag();
        }
        return viewHolder;
    }
}
