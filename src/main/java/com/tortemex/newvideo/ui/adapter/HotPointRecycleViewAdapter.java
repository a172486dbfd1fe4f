/*
 * Shows a RecyclerView list of VideoInfo items in two row layouts: ad rows for items whose
 * resource_type is "ad", and normal rows for everything else. It fills the content hooks of
 * BaseCount2RecyclerViewAdapter, choosing a view type per item, building a view-binding holder for
 * that type and binding the item. Both holder kinds receive the click interface stored by
 * setHotPointViewItemClick. Ad rows also open their ad link through IntentUtils.adsRedirect when
 * tapped.
 */
package com.tortemex.newvideo.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.VideoInfo;
import com.tortemex.newvideo.bean.counter.CounterInfo;
import com.tortemex.newvideo.bean.favors.FavorsDetailBean;
import com.tortemex.newvideo.databinding.ItemHotpointAdVideoBinding;
import com.tortemex.newvideo.databinding.ItemHotpointVideoBinding;
import com.tortemex.newvideo.ui.adapter.basic.BaseCount2RecyclerViewAdapter;
import com.tortemex.newvideo.ui.adapter.holder.HotPointNormalVideoHolder;
import com.tortemex.newvideo.utils.GlideLoadUtils;
import com.tortemex.newvideo.utils.ImageUrlUtils;
import com.tortemex.newvideo.utils.IntentUtils;

public class HotPointRecycleViewAdapter extends BaseCount2RecyclerViewAdapter<RecyclerView.ViewHolder, VideoInfo, CounterInfo, FavorsDetailBean> {
    /**
     * The two content view-type IDs, returned by getItemViewContentType and compared in the
     * holder-creation and binding hooks.
     */
    private static final int WONDERFUL_ITEM_NORMAL = 0x101;
    private static final int WONDERFUL_ITEM_AD_VIDEO = 0x202;

    public HotPointRecycleViewAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemViewContentType(int position) {
        // An empty list yields -1, which matches neither constant. getContentViewHolder would then
        // build a normal holder, and bindContentViewHolder would leave it unbound.
        if (items.size() == 0) {
            return -1;
        }
        // Case-sensitive, so only a lowercase "ad" gets the ad layout.
        if ("ad".equals(items.get(position).resource_type)) {
            return WONDERFUL_ITEM_AD_VIDEO;
        }
        return WONDERFUL_ITEM_NORMAL;
    }

    @Override
    protected RecyclerView.ViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        if (viewType == WONDERFUL_ITEM_AD_VIDEO) {
            return new HotPointADVideoVewHolder(ItemHotpointAdVideoBinding.inflate(LayoutInflater.from(context), parent, false));
        }
        return new HotPointNormalVideoHolder(ItemHotpointVideoBinding.inflate(LayoutInflater.from(context), parent, false));
    }


    @Override
    protected void bindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Compares getItemViewType against the two constants; a holder of any other type is left
        // unbound.
        final int viewType = getItemViewType(position);
        if (viewType == WONDERFUL_ITEM_NORMAL) {
            ((HotPointNormalVideoHolder) holder).bindData(items.get(position), position, mHotPointVideoItemOnClick);
        } else if (viewType == WONDERFUL_ITEM_AD_VIDEO) {
            ((HotPointADVideoVewHolder) holder).bindData(items.get(position), position, mHotPointVideoItemOnClick);
        }
    }

    /**
     * 视频viewholder基类
     */

    public static class HotPointBaseVideoViewHolder extends RecyclerView.ViewHolder {
        public CardView lyVideoRoot;
        public RelativeLayout lyVideoInfo;

        public HotPointBaseVideoViewHolder(View itemView) {
            super(itemView);
            lyVideoRoot = (CardView) itemView.findViewById(R.id.lyVideoLayout);
            lyVideoInfo = (RelativeLayout) itemView.findViewById(R.id.ly_video_info);
        }
    }

    /**
     * 广告viewhodler
     */
    public static class HotPointADVideoVewHolder extends HotPointBaseVideoViewHolder {
        public final ItemHotpointAdVideoBinding viewBind;

        public HotPointADVideoVewHolder(ItemHotpointAdVideoBinding viewBind) {
            super(viewBind.getRoot());
            this.viewBind = viewBind;
        }

        /**
         * The start button forwards to the listener captured at bind time, so
         * setHotPointViewItemClick must have been called before that row was bound, or a tap on
         * the start button fails.
         */
        public void bindData(final VideoInfo info, final int position, OnHotPointVideoItemOnClick item) {
            GlideLoadUtils.loadRounderImage(viewBind.ivCover.getContext(), ImageUrlUtils.ImageUrl_360(info.cover), viewBind.ivCover, R.drawable.shape_default_imgview_corner_8, 8);
            viewBind.tvTitle.setText(info.title);
            viewBind.ivStart.setOnClickListener(view -> item.onCenterStartClick(info, position, this));
            // The source is appended after a dot when present. For example, source "News" gives
            // "推廣 · News", and an empty or null source gives just "推廣".
            if (!TextUtils.isEmpty(info.source)) {
                viewBind.adName.setText("推廣" + " · " + info.source);
            } else {
                viewBind.adName.setText("推廣");
            }
            viewBind.getRoot().setOnClickListener(view -> IntentUtils.adsRedirect(itemView.getContext(), info.adUrl, info.ad_resource_type, info.ad_resource_id, info.source, info));
            // The load-more view appears only when there is an ad URL.
            if (TextUtils.isEmpty(info.adUrl)) {
                viewBind.tvLoadMore.setVisibility(View.GONE);
            } else {
                viewBind.tvLoadMore.setVisibility(View.VISIBLE);
            }
            // The start button shows only when showType is exactly "video".
            if ("video".equals(info.showType)) {
                viewBind.ivStart.setVisibility(View.VISIBLE);
            } else {
                viewBind.ivStart.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Passed to each holder when it is bound, so setting a new listener affects only rows bound
     * after the change.
     */
    private OnHotPointVideoItemOnClick mHotPointVideoItemOnClick;

    public void setHotPointViewItemClick(OnHotPointVideoItemOnClick item) {
        mHotPointVideoItemOnClick = item;
    }

    public interface OnHotPointVideoItemOnClick {
        void onCenterStartClick(VideoInfo info, int position, HotPointBaseVideoViewHolder holder);

        void onLookNormalVideoClick(VideoInfo info, int position);
    }

}
