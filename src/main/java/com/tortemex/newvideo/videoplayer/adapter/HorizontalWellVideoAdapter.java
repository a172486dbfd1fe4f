/*
 * Feeds a RecyclerView with a row of video cards, each showing a cover, a title and an optional
 * duration. setData fills the adapter's own list, onCreateViewHolder inflates a card and caches
 * its child views in ColumnVideoHolder, and onBindViewHolder fills them from the VideoInfo at that
 * position. One index, selectedPosition, gets an emphasized title color and a visible status view.
 * Row clicks go to an OnItemClickListener, which only reaches rows bound after it was set.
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
import com.tortemex.newvideo.utils.GlideRequestOptionsManager;
import com.tortemex.newvideo.utils.GlideTransitionManager;
import com.elnonor.utils.ImageUrlUtils;
import com.elnonor.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class HorizontalWellVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private String mCurrentGuid;
    private LayoutInflater mInflater;
    private List<VideoInfo> mCulumnVideoList = new ArrayList<>();
    /**
     * Index of the highlighted row; -1 matches no position, so by default no row is highlighted.
     */
    private int selectedPosition = -1;
    private OnItemClickListener mItemClickListener;

    public HorizontalWellVideoAdapter(Context ctx, String currentGuid) {
        this.mContext = ctx;
        this.mCurrentGuid = currentGuid;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list do
     * not change what is shown.
     */
    public void setData(List<VideoInfo> list) {
        mCulumnVideoList.clear();
        mCulumnVideoList.addAll(list);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Only stores the index; a row shows the new highlight when it is next bound.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_column_video, parent, false);
        ColumnVideoHolder holder = new ColumnVideoHolder(view);
        // Child views are looked up once here and kept in the holder, so binding does not repeat
        // findViewById.
        holder.mColumnPic = (ImageView) view.findViewById(com.elnonor.video.R.id.iv_column_video_pic);
        holder.mTitle = (TextView) view.findViewById(R.id.tv_column_video_title);
        holder.mTime = (TextView) view.findViewById(R.id.tv_column_video_time);
        holder.mPlayStatusTv = (RelativeLayout) view.findViewById(R.id.view_status);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ColumnVideoHolder holder = (ColumnVideoHolder) viewHolder;
        VideoInfo bean = mCulumnVideoList.get(position);
        int duration = bean.duration;
        // A duration of zero or less hides the time label; GONE also frees its space in the
        // layout.
        if (duration > 0) {
            holder.mTime.setVisibility(View.VISIBLE);
            holder.mTime.setText(DateUtils.getTimeStr(duration));
        } else {
            holder.mTime.setVisibility(View.GONE);
        }

        holder.mTitle.setText(mCulumnVideoList.get(position).title);
        Glide.with(mContext).load(ImageUrlUtils.ImageUrl_360(bean.cover)).apply(GlideRequestOptionsManager.makeOptions(R.drawable.shape_default_imgview_color)).transition(GlideTransitionManager.makeTransition()).into(holder.mColumnPic);
        // Both branches set color and visibility because holders are recycled and would otherwise
        // keep the previous row's highlight.
        if (position == getSelectedPosition()) {
            holder.mTitle.setTextColor(SkinManager.getInstance().getColor(R.color.list_item_emprasized));
            holder.mPlayStatusTv.setVisibility(View.VISIBLE);
        } else {
            holder.mTitle.setTextColor(SkinManager.getInstance().getColor(R.color.list_item_title));
            holder.mPlayStatusTv.setVisibility(View.GONE);
        }

        // The listener is attached only if one was set when the row was bound; a click reports the
        // item and position captured at that bind.
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(mCulumnVideoList.get(position), position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (mCulumnVideoList != null) {
            return mCulumnVideoList.size();
        }
        return 0;
    }

    /**
     * Fields are private but filled by the enclosing adapter in onCreateViewHolder, which
     * nested-class access allows.
     */
    public static class ColumnVideoHolder extends RecyclerView.ViewHolder {
        private ImageView mColumnPic;
        private TextView mTitle;
        private TextView mTime;
        private RelativeLayout mPlayStatusTv;

        public ColumnVideoHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(VideoInfo item, int position);
    }
}
