/*
 * Caches the ten child views of a big-picture row, covering title, picture, duration, live status,
 * author avatar and name, play count, time, label and online count, as the row's tag.
 * getBigPicHolder finds them on the first call for a view and afterwards returns the stored
 * holder, so a recycled view costs no further lookups.
 */
package com.tortemex.newvideo.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.tortemex.newvideo.R;

public class BigPicHolder {
    public TextView title;
    public ImageView picture;
    public TextView duration;
    public ImageView avatar;
    public TextView author;
    public TextView playTimes;
    public TextView when;
    public TextView label;
    public TextView onlineCount;
    public TextView liveStatus;

    public static BigPicHolder getBigPicHolder(View convertView) {
        BigPicHolder holder;
        // An untagged view is taken as freshly inflated; a view tagged with any other type fails
        // the cast in the else branch.
        if (convertView.getTag() == null) {
            holder = new BigPicHolder();
            holder.title = (TextView) convertView.findViewById(R.id.tv_well_chosen_big_pic_title);
            // Both the picture and the avatar must be Volley NetworkImageViews in the layout,
            // although the fields are typed as plain ImageView.
            holder.picture = (NetworkImageView) convertView.findViewById(R.id.cniv_ad_big_pic);
            holder.duration = (TextView) convertView.findViewById(R.id.tv_well_chosen_big_pic_duration);
            holder.liveStatus = (TextView) convertView.findViewById(R.id.tv_big_pic_live_status);
            holder.avatar = (NetworkImageView) convertView.findViewById(R.id.niv_well_chosen_big_pic_head);
            holder.author = (TextView) convertView.findViewById(R.id.tv_well_chosen_big_pic_author);
            holder.playTimes = (TextView) convertView.findViewById(R.id.tv_well_chosen_big_pic_play_times);
            holder.when = (TextView) convertView.findViewById(R.id.tv_well_chosen_big_when);
            holder.label = (TextView) convertView.findViewById(R.id.tv_well_chosen_big_pic_tag);
            holder.onlineCount = (TextView) convertView.findViewById(R.id.tv_well_chosen_big_online_count);
            // Storing the holder here is what lets later calls skip every findViewById above.
            convertView.setTag(holder);
        } else {
            holder = (BigPicHolder) convertView.getTag();
        }
        return holder;
    }
}
