/*
 * Lists video episodes. Each row shows the title, the episode text and a cover loaded through
 * Glide from the ImageUrl_360 variant, with a colour placeholder and a transition. Every row uses
 * one content view type, and clicks are forwarded with the bound position to the base adapter's
 * onItemViewClick when one is set.
 */
package com.tortemex.newvideo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.tortemex.newvideo.R;
import com.elnonor.core.bean.VideoInfo;
import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter;
import com.tortemex.newvideo.ui.adapter.holder.VideoEpisodeViewHolder;
import com.tortemex.newvideo.utils.GlideRequestOptionsManager;
import com.tortemex.newvideo.utils.GlideTransitionManager;
import com.elnonor.utils.ImageUrlUtils;

public class VideoEpisodeAdapter extends BaseEmptyRecyclerViewAdapter<VideoEpisodeViewHolder, VideoInfo> {

    public VideoEpisodeAdapter(Context context) {
        super(context);
    }

    @Override
    protected VideoEpisodeViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        return new VideoEpisodeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_video_episode,parent,false));
    }

    @Override
    protected void bindContentViewHolder(VideoEpisodeViewHolder holder, int position) {
        VideoInfo videoInfo = items.get(position);
        holder.title.setText(videoInfo.title);
        holder.time.setText(videoInfo.episode);
        Glide.with(context).load(ImageUrlUtils.ImageUrl_360(videoInfo.cover)).apply(GlideRequestOptionsManager.makeOptions(R.drawable.shape_default_imgview_color)).transition(GlideTransitionManager.makeTransition()).into(holder.cover);

        // onItemViewClick is checked at click time, so a listener registered after binding still
        // gets clicks. The position is the one captured when the row was last bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemViewClick != null) {
                    onItemViewClick.onItemViewClick(v, position);
                }
            }
        });
    }

    @Override
    protected int getItemViewContentType(int position) {
        return 2;
    }
}
