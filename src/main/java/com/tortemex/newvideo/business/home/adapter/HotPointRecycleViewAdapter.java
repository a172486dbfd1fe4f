/*
 * Binds VideoInfo items to RecyclerView rows of two kinds: items whose resource_type is exactly
 * "ad" get an ad row, and all others get a normal video row. The type chosen in
 * getItemViewContentType decides both which holder getContentViewHolder creates and which cast
 * bindContentViewHolder makes. Play-button clicks go to the OnHotPointVideoItemOnClick set through
 * setHotPointViewItemClick, while a tap on an ad row itself opens the ad's target.
 */
package com.tortemex.newvideo.business.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter;
import com.elnonor.core.bean.VideoInfo;
import com.elnonor.language.LanguageUtils;
import com.elnonor.utils.ImageUrlUtils;
import com.elnonor.utils.glide.GlideLoadUtils;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.home.viewholder.HotPointNormalVideoHolder;
import com.tortemex.newvideo.databinding.ItemHotpointAdVideoBinding;
import com.tortemex.newvideo.databinding.ItemHotpointVideoBinding;
import com.tortemex.newvideo.utils.IntentUtils;

public class HotPointRecycleViewAdapter extends BaseEmptyRecyclerViewAdapter<RecyclerView.ViewHolder, VideoInfo> {

    private OnHotPointVideoItemOnClick mHotPointVideoItemOnClick;

    /**
     * Codes returned by getItemViewContentType and compared in both getContentViewHolder and
     * bindContentViewHolder.
     */
    private static final int WONDERFUL_ITEM_NORMAL = 0x101;
    private static final int WONDERFUL_ITEM_AD_VIDEO = 0x202;

    public HotPointRecycleViewAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemViewContentType(int position) {
        // An empty list gives -1, which matches neither constant, so getContentViewHolder would
        // build a normal holder for it.
        if (items.size() == 0) {
            return -1;
        } else {
            if ("ad".equals(items.get(position).resource_type)) {
                return WONDERFUL_ITEM_AD_VIDEO;
            } else {
                return WONDERFUL_ITEM_NORMAL;
            }
        }
    }

    @Override
    protected RecyclerView.ViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == WONDERFUL_ITEM_AD_VIDEO) {
            // Bindings are inflated without attaching to parent, leaving attachment to the
            // RecyclerView.
            holder = new HotPointADVideoVewHolder(ItemHotpointAdVideoBinding.inflate(LayoutInflater.from(context), parent, false));
        } else {
            holder = new HotPointNormalVideoHolder(ItemHotpointVideoBinding.inflate(LayoutInflater.from(context), parent, false));
        }
        return holder;
    }

    @Override
    protected void bindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Branches on the type again so each cast matches the holder built for it; any other type
        // leaves the row unbound.
        int type = getItemViewType(position);
        if (type == WONDERFUL_ITEM_NORMAL) {
            HotPointNormalVideoHolder viewHolder = (HotPointNormalVideoHolder) holder;
            VideoInfo videoInfo = items.get(position);
            viewHolder.bindData(videoInfo, position, mHotPointVideoItemOnClick);
        } else if (type == WONDERFUL_ITEM_AD_VIDEO) {
            HotPointADVideoVewHolder viewHolder = (HotPointADVideoVewHolder) holder;
            VideoInfo videoInfo = items.get(position);
            viewHolder.bindData(videoInfo, position, mHotPointVideoItemOnClick);
        }
    }


    /**
     * 视频列表 item点击监听
     */
    public interface OnHotPointVideoItemOnClick {
        /**
         * Takes the base holder type, so either row kind can be passed back.
         */
        void onCenterStartClick(VideoInfo videoInfo, int itemPosition, HotPointBaseVideoViewHolder viewHolder);

        void onLookNormalVideoClick(VideoInfo videoInfo, int itemPosition);

    }

    /**
     * 视频列表 item点击监听
     *
     * @param onWonderfulVideoItemOnClick onWonderfulVideoItemOnClick
     */
    public void setHotPointViewItemClick(OnHotPointVideoItemOnClick onWonderfulVideoItemOnClick) {
        this.mHotPointVideoItemOnClick = onWonderfulVideoItemOnClick;
    }

    public static class HotPointBaseVideoViewHolder extends RecyclerView.ViewHolder {
        public CardView lyVideoRoot;
        public RelativeLayout lyVideoInfo;

        public HotPointBaseVideoViewHolder(View itemView) {
            super(itemView);
            // Both row layouts are looked up for lyVideoLayout and ly_video_info here, so each
            // must contain those ids for the fields to be set.
            lyVideoRoot = itemView.findViewById(R.id.lyVideoLayout);
            lyVideoInfo = itemView.findViewById(R.id.ly_video_info);
        }
    }

    public static class HotPointADVideoVewHolder extends HotPointBaseVideoViewHolder {
        public final ItemHotpointAdVideoBinding viewBind;

        public HotPointADVideoVewHolder(ItemHotpointAdVideoBinding viewBind) {
            super(viewBind.getRoot());
            this.viewBind = viewBind;
        }

        /**
         * Listeners capture data and the position at bind time, so a click reports the position
         * the row had when bound. The play-button click calls the listener directly, so one must
         * be set before it is tapped.
         */
        public void bindData(final VideoInfo data, int position, OnHotPointVideoItemOnClick onWonderfulVideoItemOnClick) {
            GlideLoadUtils.loadRounderImage(viewBind.ivCover.getContext(), ImageUrlUtils.ImageUrl_360(data.cover), viewBind.ivCover, R.drawable.shape_default_imgview_corner_8, 8);
            viewBind.tvTitle.setText(data.title);
            // 点击🔘播放按钮
            viewBind.ivStart.setOnClickListener(v -> onWonderfulVideoItemOnClick.onCenterStartClick(data, position, this));

            // The label is the localized ad text, followed by " · " and the source when a source
            // is given.
            if (!TextUtils.isEmpty(data.source)) {
                viewBind.adName.setText(LanguageUtils.getInstance().getString(R.string.program_video_ad) + " · " + data.source);
            } else {
                viewBind.adName.setText(LanguageUtils.getInstance().getString(R.string.program_video_ad));
            }

            // 广告跳转
            viewBind.getRoot().setOnClickListener(v -> {
                IntentUtils.adsRedirect(itemView.getContext(), data.adUrl, data.ad_resource_type, data.ad_resource_id, data.source, data);
            });
            if (TextUtils.isEmpty(data.adUrl)) {
                viewBind.tvLoadMore.setVisibility(View.GONE);
            } else {
                viewBind.tvLoadMore.setVisibility(View.VISIBLE);
            }

            // 只有视频的广告显示 播放按钮
            if ("video".equals(data.showType)) {
                viewBind.ivStart.setVisibility(View.VISIBLE);
            } else {
                viewBind.ivStart.setVisibility(View.GONE);
            }
        }
    }
}
