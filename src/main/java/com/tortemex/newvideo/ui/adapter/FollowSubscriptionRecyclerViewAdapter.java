/*
 * Shows MediaInfo items with a follow button and appends one extra trailing "check more" row
 * whenever the list is non-empty. getItemCount adds that row, and onBindViewHolder detects it by
 * comparing against getItemCount, so only real items are read from the data. The more row swaps
 * the brief text's layout params and hides views, so normal rows restore them from params saved
 * when the holder was built. Follow-button taps also send a statistics event tagged with the row
 * position.
 */
package com.tortemex.newvideo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.seldato.skin.manager.base.BaseSkinActivity;
import cn.seldato.skin.manager.entity.DynamicAttr;
import cn.seldato.skin.manager.loader.SkinManager;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.MediaInfo;
import com.tortemex.newvideo.ui.adapter.basic.BaseRecyclerViewAdapter;
import com.tortemex.newvideo.umeng.FollowCardPageStatisticsEvent;
import com.tortemex.newvideo.umeng.bean.LocationInfo;
import com.tortemex.newvideo.utils.ZLog;
import com.tortemex.newvideo.widget.FengUserAvatar;
import com.tortemex.newvideo.widget.FollowOperateRectangleViewV2;

import java.util.ArrayList;
import java.util.List;

public class FollowSubscriptionRecyclerViewAdapter extends BaseRecyclerViewAdapter<FollowSubscriptionRecyclerViewAdapter.SubscriptionViewHolder, MediaInfo> {

    private String mChannle_id;
    private Context mContext;
    private LayoutInflater mInflater;


    public FollowSubscriptionRecyclerViewAdapter(Context context, String channleId) {
        super(context);
        this.mContext = context;
        this.mInflater = LayoutInflater.from(this.mContext);
        this.mChannle_id = channleId;
    }

    @Override
    public int getItemCount() {
        // Four items give a count of five: positions 0–3 are media and 4 is the more row. An empty
        // list falls back to the base class count with no extra row.
        if (items.size() > 0) {
            return items.size() + 1;
        } else {
            return super.getItemCount();
        }
    }

    @Override
    public FollowSubscriptionRecyclerViewAdapter.SubscriptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.mInflater.inflate(R.layout.item_wedia_info_follow, parent, false);
        return new SubscriptionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FollowSubscriptionRecyclerViewAdapter.SubscriptionViewHolder holder, final int finalPosition) {
        // The more row's index equals items.size(), so it must be handled before items.get, which
        // would be out of range there.
        if (finalPosition == getItemCount() - 1) {
            holder.mSubscriptionIcon.getIvAvatar().setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.icon_right_follow_angle));
            holder.mSubscriptionIcon.hideIvCertification();
            holder.mMediaBrief.setText(R.string.check_more);
            // The brief takes over the hidden name's layout params so the check-more text sits
            // where the name normally does.
            holder.mMediaBrief.setLayoutParams(holder.mMediaName.getLayoutParams());
            holder.mMediaName.setVisibility(View.GONE);
            holder.mFollowOperateRectangleView.setVisibility(View.GONE);
            List<DynamicAttr> list = new ArrayList<>();
            list.add(new DynamicAttr("src", R.drawable.icon_right_follow_angle));
            if (context instanceof BaseSkinActivity) {
                ((BaseSkinActivity) context).dynamicAddView(holder.mSubscriptionIcon, list);
            }
        } else {
            final MediaInfo mediaInfo = items.get(finalPosition);

            holder.mMediaName.setText(mediaInfo.title);
            holder.mMediaBrief.setText(mediaInfo.brief);

            holder.mMediaName.setVisibility(View.VISIBLE);
            // Restores the brief's own params from the holder, undoing the swap made if this
            // holder last showed the more row.
            holder.mMediaBrief.setLayoutParams(holder.mMediaBriefParams);
            holder.mFollowOperateRectangleView.setVisibility(View.VISIBLE);
            holder.mFollowOperateRectangleView.setBaseInfo(mediaInfo);
            // Reads the checked state after setBaseInfo has received this item, and disables the
            // button once it is checked.
            holder.mFollowOperateRectangleView.setEnabled(!holder.mFollowOperateRectangleView.isChecked());
            // Built per bind and captured by the listener below; for row 3 it is created as
            // ("follow", 2, 3).
            LocationInfo locationInfo = new LocationInfo("follow", 2, finalPosition);

            // 设置关注按钮的打点
            holder.mFollowOperateRectangleView.setExtrasClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Uses the mediaInfo and locationInfo captured in this bind, so the event
                    // reports the item the row showed when it was bound.
                    new FollowCardPageStatisticsEvent("follow_2_follow", mediaInfo, locationInfo)
                            .statisticsEvent(context);
                }
            });

            holder.mSubscriptionIcon.setData(mediaInfo);
            ZLog.d("mediaInfo " + mediaInfo);
        }

        if (this.onItemViewClick != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // For the more row this passes items.size(), an index with no MediaInfo behind
                    // it, so the callback has to handle it separately.
                    onItemViewClick.onItemViewClick(view, finalPosition);
                }
            });
        }
    }

    public class SubscriptionViewHolder extends RecyclerView.ViewHolder {
        private FengUserAvatar mSubscriptionIcon;
        private TextView mMediaName;
        private TextView mMediaBrief;
        /**
         * Saved once from the inflated layout before any bind, so it holds the brief's original
         * params for restoring.
         */
        private ViewGroup.LayoutParams mMediaBriefParams;
        private FollowOperateRectangleViewV2 mFollowOperateRectangleView;

        public SubscriptionViewHolder(View itemView) {
            super(itemView);
            mSubscriptionIcon = itemView.findViewById(R.id.img_column);
            mMediaName = itemView.findViewById(R.id.tv_column_name);
            mMediaBrief = itemView.findViewById(R.id.tv_column_brief);
            mMediaBriefParams = mMediaBrief.getLayoutParams();
            mFollowOperateRectangleView = itemView.findViewById(R.id.media_detail_subscribe);
        }
    }


}
