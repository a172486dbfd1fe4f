/*
 * Holds the title, time and cover views of one video-episode list item, looked up once on creation
 * so an adapter can fill them on every bind.
 */
package com.tortemex.newvideo.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortemex.newvideo.R;

public class VideoEpisodeViewHolder extends RecyclerView.ViewHolder{
    public TextView title,time;
    public ImageView cover;//item_video_episode_cover
    public VideoEpisodeViewHolder(View itemView) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.item_video_episode_title);
        time = (TextView) itemView.findViewById(R.id.item_video_episode_time);
        cover = (ImageView) itemView.findViewById(R.id.item_video_episode_cover);
    }
}
