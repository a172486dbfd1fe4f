/*
 * Lists MediaInfo subscription cards followed by one extra "check more" cell at the end.
 * getItemCount adds that slot only when items is non-empty, and onBindViewHolder treats the last
 * position as that cell. For it, the name and follow button are hidden, the icon comes from the
 * skin manager, and the brief borrows the name's layout params. Other positions bind title, brief,
 * icon and follow button, and put back the brief's own params saved in the holder. Both kinds of
 * row forward clicks to onItemViewClick with their position.
 */
package com.tortemex.newvideo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.seldato.skin.manager.base.BaseSkinActivity;
import cn.seldato.skin.manager.entity.DynamicAttr;
import cn.seldato.skin.manager.loader.SkinManager;

import com.bumptech.glide.Glide;
import com.tortemex.newvideo.R;
import com.elnonor.core.bean.MediaInfo;
import com.elnonor.commonui.BaseRecyclerViewAdapter;
import com.tortemex.newvideo.umeng.FollowCardPageStatisticsEvent;
import com.tortemex.newvideo.umeng.bean.LocationInfo;
import com.tortemex.newvideo.utils.GlideRequestOptionsManager;
import com.tortemex.newvideo.utils.ImageUrlUtils;
import com.tortemex.newvideo.utils.ZLog;
import com.tortemex.newvideo.widget.subscribe.FollowOperateRectangleView;

import java.util.ArrayList;
import java.util.List;

public class RandomSubscriptionRecyclerViewAdapter extends BaseRecyclerViewAdapter<RandomSubscriptionRecyclerViewAdapter.SubscriptionViewHolder, MediaInfo> {

    private LayoutInflater mInflater;
    private Context mContext;
    private String mChannle_id;
    public RandomSubscriptionRecyclerViewAdapter(Context context, String channle_id) {
        super(context);
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mChannle_id = channle_id;

    }

    @Override
    public int getItemCount() {
        // For example, 5 items give 6 rows: positions 0–4 are media and position 5 is "check
        // more". An empty list falls back to the base count, with no extra cell.
        if (items.size() > 0) {
            return items.size() + 1;
        } else {
            return super.getItemCount();
        }
    }

    @Override
    public SubscriptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = mInflater.inflate(R.layout.item_wedia_info, parent, false);
        return new SubscriptionViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(SubscriptionViewHolder holder, final int finalPosition) {
        // The last position is one past the end of items, so it must never reach items.get. Its
        // click callback receives items.size().
        if (finalPosition == getItemCount() - 1) {
            holder.mSubscriptionIcon.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.icon_follow_right_angle));
            holder.mMediaBrief.setText(R.string.check_more);
            // The brief takes the name's layout params so it fills the name's slot while the name
            // is GONE. The other branch restores the saved original params.
            holder.mMediaBrief.setLayoutParams(holder.mMediaName.getLayoutParams());
            holder.mMediaName.setVisibility(View.GONE);
            holder.mFollowOperateRectangleView.setVisibility(View.GONE);

            List<DynamicAttr> dynamicAttrs = new ArrayList<>();
            DynamicAttr attr = new DynamicAttr("src", R.drawable.icon_follow_right_angle);
            dynamicAttrs.add(attr);
            // The icon and its src attribute are registered through dynamicAddView only when the
            // context is a BaseSkinActivity. Otherwise the drawable is just set once above.
            if (context instanceof BaseSkinActivity) {
                ((BaseSkinActivity) context).dynamicAddView(holder.mSubscriptionIcon, dynamicAttrs);
            }

        } else {
            final MediaInfo mediaInfo = items.get(finalPosition);
            holder.mMediaName.setText(mediaInfo.title);
            holder.mMediaBrief.setText(mediaInfo.brief);

            // Undoes what the trailing cell changed, because this holder may have shown "check
            // more" before being recycled.
            holder.mMediaName.setVisibility(View.VISIBLE);
            holder.mMediaBrief.setLayoutParams(holder.mBriefLayoutParams);
            holder.mFollowOperateRectangleView.setVisibility(View.VISIBLE);
            holder.mFollowOperateRectangleView.setBaseInfo(mediaInfo);
            // Records the module "follow", the value 2 and this row's position for the follow
            // statistics event.
            final LocationInfo locationInfo = new LocationInfo("follow", 2, finalPosition);
            holder.mFollowOperateRectangleView.setExtrasClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Runs as an extra listener on the follow button and reports which media and
                    // position were followed.
                    new FollowCardPageStatisticsEvent("follow_2_follow", mediaInfo, locationInfo).statisticsEvent(context);
                }
            });

            Glide.with(mContext).load(ImageUrlUtils.ImageUrl_128(mediaInfo.icon)).apply(GlideRequestOptionsManager.makeOptions(R.drawable.shape_default_imgview_color)).into(holder.mSubscriptionIcon);

            ZLog.d("mediaInfo " + mediaInfo);
        }

        if (onItemViewClick != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemViewClick.onItemViewClick(v, finalPosition);
                }
            });
        }
    }

    public class SubscriptionViewHolder extends RecyclerView.ViewHolder {
        private ImageView mSubscriptionIcon;
        private TextView mMediaName;
        private TextView mMediaBrief;
        /**
         * Saved at construction, before any rebinding, so the brief's own params can be restored
         * after the holder has shown the trailing cell.
         */
        private ViewGroup.LayoutParams mBriefLayoutParams;
        private FollowOperateRectangleView mFollowOperateRectangleView;

        public SubscriptionViewHolder(View itemView) {
            super(itemView);
            mSubscriptionIcon = (ImageView) itemView.findViewById(R.id.img_column);
            mMediaName = (TextView) itemView.findViewById(R.id.tv_column_name);
            mMediaBrief = (TextView) itemView.findViewById(R.id.tv_column_brief);
            mBriefLayoutParams = mMediaBrief.getLayoutParams();
            mFollowOperateRectangleView = (FollowOperateRectangleView) itemView.findViewById(R.id.media_detail_subscribe);
        }
    }
}
