/*
 * Shows a list of MediaInfo items as rows with an avatar, a title, a brief line and a follow
 * button, and adds one extra "watch more" row after the items whenever the list is not empty.
 * getItemCount reserves that trailing slot, and onBindViewHolder checks for the last position to
 * turn a row into the watch-more row: it hides the title and follow button and gives the brief the
 * title's layout params. Normal rows undo all of this by restoring the brief's own params, which
 * the view holder keeps. Clicks go through onItemViewClick with the bound position, so the last
 * position stands for watch more.
 */
package com.tortemex.newvideo.business.follow.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.seldato.skin.manager.entity.DynamicAttr;
import cn.seldato.skin.manager.loader.SkinManager;

import com.elnonor.commonui.BaseRecyclerViewAdapter;
import com.elnonor.commonui.FengUserAvatar;
import com.elnonor.commonui.base.BaseSkinActivity;
import com.elnonor.core.bean.MediaInfo;
import com.elnonor.language.LanguageUtils;
import com.elnonor.log.AppLogUtils;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.subscribe.FollowOperateRectangleView;

import java.util.ArrayList;
import java.util.List;

public class FollowSubscriptionRecyclerViewAdapter extends BaseRecyclerViewAdapter<FollowSubscriptionRecyclerViewAdapter.SubscriptionViewHolder, MediaInfo> {
    private LayoutInflater mInflater;
    private Context mContext;
    private String mChannle_id;

    public FollowSubscriptionRecyclerViewAdapter(Context context, String channle_id) {
        super(context);
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        this.mChannle_id = channle_id;
    }

    @Override
    public int getItemCount() {
        // With three items the count is 4, and position 3 is the watch-more row; an empty list
        // gets the base class count with no extra row.
        if (items.size() > 0) {
            return items.size() + 1; // + 最后一个 查看更多
        }
        return super.getItemCount();
    }


    @Override
    public SubscriptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_wedia_info_follow, parent, false);
        return new SubscriptionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SubscriptionViewHolder viewHolder, final int finalPosition) {
        // Rows are recycled between the two kinds, so each branch sets visibility and layout
        // params itself instead of relying on the previous binding.
        if (finalPosition == getItemCount() - 1) { // 最后一个
            viewHolder.mSubscriptionIcon.getIvAvatar().setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.icon_right_follow_angle));
            viewHolder.mSubscriptionIcon.hideIvCertification();
            viewHolder.mMediaBrief.setText(LanguageUtils.getInstance().getString(R.string.home_follow_watchMore));
            // The brief takes the title's layout params, so it sits where the title was while the
            // title is gone.
            viewHolder.mMediaBrief.setLayoutParams(viewHolder.mMediaName.getLayoutParams());
            viewHolder.mMediaName.setVisibility(View.GONE);
            viewHolder.mFollowOperateRectangleView.setVisibility(View.GONE);

            // Registers the icon under a "src" attribute with the skin activity so that its
            // drawable is swapped on skin changes; this uses the inherited context and only runs
            // when that context is a BaseSkinActivity.
            List<DynamicAttr> dynamicAttrList = new ArrayList<>();
            DynamicAttr dynamicAttr = new DynamicAttr("src", R.drawable.icon_right_follow_angle);
            dynamicAttrList.add(dynamicAttr);
            if (context instanceof BaseSkinActivity)
                ((BaseSkinActivity) context).dynamicAddView(viewHolder.mSubscriptionIcon, dynamicAttrList);
        } else {
            MediaInfo mediaInfo = items.get(finalPosition);
            viewHolder.mMediaName.setText(mediaInfo.title);
            viewHolder.mMediaBrief.setText(mediaInfo.brief);
            viewHolder.mMediaName.setVisibility(View.VISIBLE);
            // Restores the params captured when the holder was built, undoing the swap made if
            // this row last showed watch more.
            viewHolder.mMediaBrief.setLayoutParams(viewHolder.mMediaBriefParams);
            viewHolder.mFollowOperateRectangleView.setVisibility(View.VISIBLE);
            viewHolder.mFollowOperateRectangleView.setSubscribeInfo(mediaInfo);
            // This runs after setSubscribeInfo, so isChecked reads the button state for this item;
            // a checked button is disabled.
            viewHolder.mFollowOperateRectangleView.setEnabled(!viewHolder.mFollowOperateRectangleView.isChecked());
            viewHolder.mSubscriptionIcon.setData(mediaInfo);
            AppLogUtils.INSTANCE.d("mediaInfo " + mediaInfo);
        }


        // The listener captures the position at bind time and is attached only if onItemViewClick
        // is already set when the row binds.
        if (onItemViewClick != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemViewClick.onItemViewClick(v, finalPosition);
                }
            });
        }
    }

    public class SubscriptionViewHolder extends RecyclerView.ViewHolder {
        private FengUserAvatar mSubscriptionIcon;
        private TextView mMediaName;
        private TextView mMediaBrief;
        /**
         * Captured once in the constructor before any binding, so it always holds the brief's
         * params from the inflated layout.
         */
        private ViewGroup.LayoutParams mMediaBriefParams;
        private FollowOperateRectangleView mFollowOperateRectangleView;

        public SubscriptionViewHolder(View view) {
            super(view);
            mSubscriptionIcon = view.findViewById(R.id.img_column);
            mMediaName = view.findViewById(R.id.tv_column_name);
            mMediaBrief = view.findViewById(R.id.tv_column_brief);
            mMediaBriefParams = mMediaBrief.getLayoutParams();
            mFollowOperateRectangleView = view.findViewById(R.id.media_detail_subscribe);
        }
    }
}
