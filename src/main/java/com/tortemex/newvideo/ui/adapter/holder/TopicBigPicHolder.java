/*
 * Caches the view references of a topic row with a large picture in the row's tag, so recycled
 * rows reuse them. getTopicBigPicHolder builds or fetches the holder and then sets the picture
 * height from the window width, giving the image a fixed aspect ratio.
 */
package com.tortemex.newvideo.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortemex.newvideo.R;
import com.elnonor.utils.DisplayUtils;

public class TopicBigPicHolder {
    public ImageView picture;
    public TextView title;
    public TextView top;
    public TextView source;
    public TextView time;
    public TextView point0;
    public TextView resource_type;

    public static TopicBigPicHolder getTopicBigPicHolder(View convertView) {
        TopicBigPicHolder topicBigPicHolder;
        // With no tag the row is new; otherwise the tag is cast back, so no other type of object
        // may be stored as this view's tag.
        if (convertView.getTag() == null) {
            topicBigPicHolder = new TopicBigPicHolder();
            topicBigPicHolder.title = (TextView) convertView.findViewById(R.id.tv_topic_title);
            topicBigPicHolder.picture = (ImageView) convertView.findViewById(R.id.iv_topic_pic);
            topicBigPicHolder.top = (TextView) convertView.findViewById(R.id.tv_top);
            topicBigPicHolder.source = (TextView) convertView.findViewById(R.id.tv_topic_source);
            topicBigPicHolder.time = (TextView) convertView.findViewById(R.id.tv_topic_time);
            topicBigPicHolder.point0 = (TextView) convertView.findViewById(R.id.point0);
            topicBigPicHolder.resource_type = (TextView) convertView.findViewById(R.id.tv_resoure_type);
            convertView.setTag(topicBigPicHolder);
        } else {
            topicBigPicHolder = (TopicBigPicHolder) convertView.getTag();
        }
        // With a 1080 px window and convertDipToPixel(24) returning 72, the height is 1008 * 122 /
        // 351 = 350 px, since the multiplication runs before the integer division.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topicBigPicHolder.picture.getLayoutParams();
        layoutParams.height = (DisplayUtils.getWindowWidth() - DisplayUtils.convertDipToPixel(24)) * 122 / 351;
        topicBigPicHolder.picture.setLayoutParams(layoutParams);
        return topicBigPicHolder;
    }
}
