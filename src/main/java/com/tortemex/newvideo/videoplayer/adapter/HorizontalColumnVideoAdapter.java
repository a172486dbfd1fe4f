/*
 * Binds VideoInfo items from the base adapter's items list into tiles showing a cover, a title and
 * the episode text, and marks one selected tile. The selection is just an index kept here. The
 * tile at that index gets the emphasized title color and a visible play-status view, and every
 * other tile gets the normal color and a hidden view. Clicks are forwarded to the base class's
 * onItemViewClick with the bound position.
 */
package com.tortemex.newvideo.videoplayer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.seldato.skin.manager.loader.SkinManager;

import com.bumptech.glide.Glide;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.VideoInfo;
import com.tortemex.newvideo.ui.adapter.basic.BaseEmptyRecyclerViewAdapter;
import com.tortemex.newvideo.utils.GlideRequestOptionsManager;
import com.tortemex.newvideo.utils.GlideTransitionManager;
import com.elnonor.utils.ImageUrlUtils;

public class HorizontalColumnVideoAdapter extends BaseEmptyRecyclerViewAdapter<HorizontalColumnVideoAdapter.ColumnVideoHolder, VideoInfo> {
    /**
     * -1 matches no position, so nothing is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition = -1;//用于标记点击的位置

    public HorizontalColumnVideoAdapter(Context context) {
        super(context);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        // Only stores the index. Tiles already on screen keep their look until they are rebound,
        // for example after the caller issues a notify call.
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected ColumnVideoHolder getContentViewHolder(ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.item_column_video, parent, false);
        ColumnVideoHolder holder = new ColumnVideoHolder(contentView);
        holder.mColumnPic =  contentView.findViewById(com.elnonor.video.R.id.iv_column_video_pic);
        holder.mTitle =  contentView.findViewById(R.id.tv_column_video_title);
        holder.mTime =  contentView.findViewById(R.id.tv_column_video_time);
        holder.mPlayStatusTv =  contentView.findViewById(R.id.view_status);
        return holder;
    }

    @Override
    protected void bindContentViewHolder(final ColumnVideoHolder holder, final int position) {
        VideoInfo item = items.get(position);
        String episode = item.episode;
        // The time view shows the item's episode text rather than a duration.
        holder.mTime.setText(episode);
        holder.mTitle.setText(items.get(position).title);
        Glide.with(context).load(ImageUrlUtils.ImageUrl_360(item.cover))
                .apply(GlideRequestOptionsManager.makeOptions(R.drawable.shape_default_imgview_color))
                .transition(GlideTransitionManager.makeTransition())
                .into(holder.mColumnPic);

        // Both branches set color and visibility because recycled holders keep the state of the
        // item they showed before.
        if (position == getSelectedPosition()) {
            holder.mTitle.setTextColor(SkinManager.getInstance().getColor(R.color.list_item_emprasized));
            holder.mPlayStatusTv.setVisibility(View.VISIBLE);
        } else {
            holder.mTitle.setTextColor(SkinManager.getInstance().getColor(R.color.list_item_title));
            holder.mPlayStatusTv.setVisibility(View.GONE);
        }

        // No listener is attached if onItemViewClick is null at bind time. A listener assigned
        // later only takes effect for tiles bound after that.
        if (onItemViewClick != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemViewClick != null) {
                        // The position is captured at bind time, so a click reports the index the
                        // tile had when it was last bound.
                        onItemViewClick.onItemViewClick(v, position);
                    }
                }
            });
        }
    }

    @Override
    protected int getItemViewContentType(int viewType) {
        return 2;
    }

    public static class ColumnVideoHolder extends RecyclerView.ViewHolder {
        private ImageView mColumnPic;
        private TextView mTitle;
        private TextView mTime;
        private RelativeLayout mPlayStatusTv;

        public ColumnVideoHolder(View itemView) {
            super(itemView);
        }
    }
}
