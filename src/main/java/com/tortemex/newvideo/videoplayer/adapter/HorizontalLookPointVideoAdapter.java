/*
 * Shows a list of VideoInfo items as tiles with a cover, a title and a formatted duration,
 * highlighting one selected index. The adapter owns its own list, which setData fills. Clicks are
 * reported through OnItemClickListener with both the item and its position. Selection works by
 * index only: the tile whose position equals selectedPosition gets the emphasized title color and
 * a visible play-status view.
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

public class HorizontalLookPointVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * The list is created once and only cleared and refilled, never replaced. So getData hands out
     * the same list the adapter binds from.
     */
    private List<VideoInfo> mCulumnVideoList = new ArrayList<>();
    private OnItemClickListener mItemClickListener;
    private int selectedPosition = -1;//用于标记点击的位置
    private String mCurrentGuid;

    /**
     * Copies the entries into the existing list but does not notify the RecyclerView. The caller
     * has to call a notify method afterwards for the change to show. A null argument throws from
     * addAll after the list has already been cleared.
     */
    public void setData(List<VideoInfo> videoInfos) {
        mCulumnVideoList.clear();
        mCulumnVideoList.addAll(videoInfos);
    }

    /**
     * Returns the adapter's own list, so changes made through it alter what is bound on the next
     * rebind.
     */
    public List<VideoInfo> getData() {
        return mCulumnVideoList;
    }

    public interface OnItemClickListener {
        void onItemClick(VideoInfo item, int position);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    /**
     * The inflater is built once from the given context and reused for every row.
     */
    public HorizontalLookPointVideoAdapter(Context mContext, String currentGuid) {
        this.mContext = mContext;
        this.mCurrentGuid = currentGuid;
        mInflater = LayoutInflater.from(mContext);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_column_video, parent, false);
        ColumnVideoHolder holder = new ColumnVideoHolder(view);
        holder.mColumnPic =  view.findViewById(com.elnonor.video.R.id.iv_column_video_pic);
        holder.mTitle =  view.findViewById(R.id.tv_column_video_title);
        holder.mTime =  view.findViewById(R.id.tv_column_video_time);
        holder.mPlayStatusTv = view.findViewById(R.id.view_status);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only creates ColumnVideoHolder instances.
        final ColumnVideoHolder viewHolder = (ColumnVideoHolder) holder;
        VideoInfo item = mCulumnVideoList.get(position);
        int duration = item.duration;

        // A duration of 0 or less hides the time view. Otherwise DateUtils.getTimeStr formats the
        // duration and the view is shown again, which matters for recycled holders.
        if (duration > 0) {
            viewHolder.mTime.setVisibility(View.VISIBLE);
            viewHolder.mTime.setText(DateUtils.getTimeStr(duration));
        } else {
            viewHolder.mTime.setVisibility(View.GONE);
        }
        viewHolder.mTitle.setText(mCulumnVideoList.get(position).title);
        Glide.with(mContext).load(ImageUrlUtils.ImageUrl_360(item.cover))
                .apply(GlideRequestOptionsManager.makeOptions(R.drawable.shape_default_imgview_color))
                .transition(GlideTransitionManager.makeTransition())
                .into(viewHolder.mColumnPic);
        // Both branches reset color and visibility, since recycled holders keep whatever the
        // previous item set.
        if (position == getSelectedPosition()) {
            viewHolder.mTitle.setTextColor(SkinManager.getInstance().getColor(R.color.list_item_emprasized));
            viewHolder.mPlayStatusTv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mTitle.setTextColor(SkinManager.getInstance().getColor(R.color.list_item_title));
            viewHolder.mPlayStatusTv.setVisibility(View.GONE);
        }

        // The listener is attached only when one is set at bind time. The item is read from the
        // list at click time using the position captured at bind time.
        if (mItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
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
        } else {
            return 0;
        }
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
