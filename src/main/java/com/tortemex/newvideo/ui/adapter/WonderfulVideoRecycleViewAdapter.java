/*
 * Binds a feed of VideoInfo items to one of two row layouts: a static ad image, or a video player
 * row shared by ordinary videos and video ads. getItemViewContentType sorts each item by
 * resource_type and showType, getContentViewHolder inflates the matching layout, and
 * bindContentViewHolder sends the row to handleAdImage or handleNormalVideo. Share counts come
 * from the base class's second list (getItemsSecond), matched to items by index or by resource id.
 * Every click is forwarded to a single OnWellVideoItemOnClick listener, which is read when the
 * click happens, so it can be set before or after rows are bound.
 */
package com.tortemex.newvideo.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.VideoInfo;
import com.elnonor.core.bean.counter.CounterInfo;
import com.tortemex.newvideo.base.BaseCountRecyclerViewAdapter;
import com.tortemex.newvideo.utils.GlideRequestOptionsManager;
import com.tortemex.newvideo.utils.GlideTransitionManager;
import com.tortemex.newvideo.utils.ImageUrlUtils;
import com.tortemex.newvideo.videoplayer.player.NiceVideoPlayer;
import com.tortemex.newvideo.videoplayer.player.controller.WorldWellMomentVideoPlayerController;
import com.tortemex.newvideo.widget.PraiseSmall;
import com.tortemex.newvideo.widget.SharedSmall;
import com.elnonor.utils.DisplayUtils;

public class WonderfulVideoRecycleViewAdapter extends BaseCountRecyclerViewAdapter<RecyclerView.ViewHolder, VideoInfo, CounterInfo> {

    /**
     * Row type codes. The ad-video type reuses the video layout and holder, so it differs from the
     * normal type only in how handleNormalVideo styles the row.
     */
    private static final int WONDERFUL_ITEM_NORMAL = 0x0101;
    private static final int WONDERFUL_ITEM_AD_IMAGE = 0x0201;
    private static final int WONDERFUL_ITEM_AD_VIDEO = 0x0202;

    /**
     * May be null; each click handler checks it and silently does nothing when no listener is set.
     */
    private OnWellVideoItemOnClick mOnWellVideoItemOnClick;

    public WonderfulVideoRecycleViewAdapter(Context context) {
        super(context);
    }


    @Override
    protected int getItemViewContentType(int position) {
        // Returning -1 avoids calling get on an empty list; getContentViewHolder would inflate the
        // video layout for it.
        if (items.size() == 0) {
            return -1;
        }

        VideoInfo item = items.get(position);
        if ("ad".equals(item.resource_type)) {

            // Only showType "img" or "large" becomes an image ad; any other showType, including
            // null, is treated as a video ad.
            if ("img".equals(item.showType) || "large".equals(item.showType)) {
                return WONDERFUL_ITEM_AD_IMAGE;
            } else {
                return WONDERFUL_ITEM_AD_VIDEO;
            }
        } else {
            return WONDERFUL_ITEM_NORMAL;
        }
    }

    @Override
    protected RecyclerView.ViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        // Every type except the image ad, including normal, ad video and -1, gets the video
        // layout.
        if (viewType == WONDERFUL_ITEM_AD_IMAGE) {
            View adView = LayoutInflater.from(context).inflate(R.layout.item_wonderful_ad_image, parent, false);
            return new WonderfulAdImageViewHolder(adView);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_wonderful_video, parent, false);
            return new WonderfulVideoViewHolder(view);
        }
    }

    @Override
    protected void bindContentViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The casts below only hold if getItemViewType returns these same content-type constants
        // for content rows.
        int type = getItemViewType(position);

        if(type == WONDERFUL_ITEM_AD_IMAGE) {

            handleAdImage((WonderfulAdImageViewHolder) holder, position);

        } else if(type == WONDERFUL_ITEM_NORMAL || type == WONDERFUL_ITEM_AD_VIDEO) {

            handleNormalVideo((WonderfulVideoViewHolder) holder, position);
        }
    }

    /**
     * Fills the ad title and the source label prefixed with the ad marker; the whole row reports
     * through onLookNormalVideoClick, the same callback as the video row's look button.
     */
    private void handleAdImage(WonderfulAdImageViewHolder holder, int position) {
        final VideoInfo bean =items.get(position) ;

        holder.title.setText(bean.title);
        holder.source.setText("廣告 · " + bean.source);

        // The listener captures bean and position at bind time, so it reports those values until
        // the row is bound again.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnWellVideoItemOnClick != null) {
                    mOnWellVideoItemOnClick.onLookNormalVideoClick(bean, position);
                }
            }
        });

        // The cover URL is loaded as given, not through the ImageUrl_750 resize used for video
        // rows.
        Glide.with(context).load(bean.cover).
                apply(GlideRequestOptionsManager.makeOptions(R.drawable.shape_default_imgview_color)).
                transition(GlideTransitionManager.makeTransition()).into(holder.adImage);
    }

    private void handleNormalVideo(WonderfulVideoViewHolder holder, int position) {
        final VideoInfo bean = items.get(position);
        String title = bean.title;
        String picUrl = bean.cover;
        String programName = bean.program_name;
        String iconUrl = bean.program_icon;
        String resourceId = bean.material_id;
        String resourceType = bean.resource_type;
        // A new controller keyed by material_id is created on every bind, so a recycled player
        // never keeps the previous item's controller.
        WorldWellMomentVideoPlayerController momentController = new WorldWellMomentVideoPlayerController(context, resourceId);
        // Holders are recycled between ads and normal videos, so each branch resets every property
        // the other one changes; otherwise an ad's arrow, grey text or hidden share and praise
        // views would leak into a normal row. The check ignores case, unlike
        // getItemViewContentType.
        if ("ad".equalsIgnoreCase(resourceType)) {
            //广告，查看详情
            holder.mLookVideoTv.setText("查看詳情");
            holder.mLookVideoTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.text_right_arrow, 0);
            // This one-argument call uses scaled-pixel units, whereas the normal branch restores
            // the original size in raw pixels.
            holder.mLookVideoTv.setTextSize(12);
            holder.mLookVideoTv.setTextColor(Color.parseColor("#8A9499"));
            holder.mLookVideoTv.setBackgroundResource(0);
            holder.mShareIv.setVisibility(View.GONE);
            holder.mPraiseSmall.setVisibility(View.GONE);
            holder.mTextView.setText("廣告 · " + bean.source);
            // Only ads get a playback URL set here; the normal branch does not call setUp in this
            // method.
            holder.mNiceVideoPlayer.setUp(bean.adVideoUrl, null);
        } else {
            holder.mShareIv.setVisibility(View.VISIBLE);
            holder.mPraiseSmall.setVisibility(View.VISIBLE);
            holder.mLookVideoTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.mLookVideoTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.mLookVideoTextSize);
            holder.mLookVideoTv.setText("看正片");
            holder.mLookVideoTv.setTextColor(Color.parseColor("#CCB47E"));
            holder.mLookVideoTv.setBackgroundResource(R.drawable.shape_look_normal_video_bg);
            holder.mTextView.setText(programName);
        }
        holder.mNiceVideoPlayer.setController(momentController);
        holder.mVideoTitleTv.setText(title);
        // The cover goes into the controller's own image view, so it is loaded after the
        // controller is created and attached.
        Glide.with(context).load(ImageUrlUtils.ImageUrl_750(picUrl)).apply(GlideRequestOptionsManager.makeOptions(R.drawable.shape_default_imgview_color)).transition(GlideTransitionManager.makeTransition()).into(momentController.imageView());
        holder.mNiceVideoPlayer.continueFromLastPosition(false);

        // With an empty counter list no count is set. If both lists have equal length, the counter
        // at the same index is used: with 10 items and 10 counters, row 3 takes counter 3.
        // Otherwise, for example 10 items and 7 counters, the counters are scanned for a
        // resource_id equal to the item's id; with no match setCount is not called.
        if (getItemsSecond().size() > 0) {
            if (getItemsSecond().size() == getItems().size()) {
                CounterInfo counterInfo = getItemsSecond().get(position);
                holder.mShareIv.setCount(counterInfo.share);
            } else {
                for (int i = 0; i < getItemsSecond().size(); i++) {
                    CounterInfo counterInfo = getItemsSecond().get(i);
                    if (counterInfo.resource_id.equals(bean.get_id())) {
                        holder.mShareIv.setCount(counterInfo.share);
                        break;
                    }

                }
            }
        }


        // A null or empty program_icon hides the whole icon frame instead of showing a
        // placeholder.
        if (!TextUtils.isEmpty(iconUrl)) {
            holder.mVideoIconFl.setVisibility(View.VISIBLE);
            setAvatar(holder.mNetworkImageView, iconUrl);
        } else {
            holder.mVideoIconFl.setVisibility(View.GONE);
        }
        //头像节目信息
        holder.mLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击头像
                if (mOnWellVideoItemOnClick != null) {
                    mOnWellVideoItemOnClick.onProgramClick(bean, position);
                }
            }
        });
        //看正片
        holder.mLookVideoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnWellVideoItemOnClick != null) {
                    mOnWellVideoItemOnClick.onLookNormalVideoClick(bean, position);
                }
            }
        });


        //分享
        holder.mShareIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnWellVideoItemOnClick != null) {
                    mOnWellVideoItemOnClick.onShareVideoClick(bean, position);
                }
            }
        });

        //跳转新页面
        holder.mVideoTitleTv.setOnClickListener(new View.OnClickListener() {
            // A tap on the title opens the detail screen; the other handlers route taps on the
            // program area, the look button and share.
            @Override
            public void onClick(View v) {
                if (mOnWellVideoItemOnClick != null) {
                    mOnWellVideoItemOnClick.onJumpToVideoDetailActivityClick(bean, position);
                }
            }
        });
    }


    /**
     * Despite the name, this stores the item click listener used by all four callbacks. Because it
     * is read at click time, replacing it takes effect for rows already bound.
     */
    public void setOnBackClickListener(OnWellVideoItemOnClick listener) {
        this.mOnWellVideoItemOnClick = listener;
    }


    /**
     * Every callback receives the bound item and the adapter position captured when its row was
     * bound.
     */
    public interface OnWellVideoItemOnClick {
        //查看正片
        void onLookNormalVideoClick(VideoInfo infos, int position);

        //查看节目或者用户
        void onProgramClick(VideoInfo infos, int position);

        //跳转新页面
        void onJumpToVideoDetailActivityClick(VideoInfo infos, int position);

        //分享
        void onShareVideoClick(VideoInfo infos, int position);
    }


    public class WonderfulVideoViewHolder extends RecyclerView.ViewHolder {
        private NiceVideoPlayer mNiceVideoPlayer;//NiceVideoPlayer
        private ImageView mNetworkImageView;
        private TextView mTextView;//节目名
        private TextView mLookVideoTv;//看正片
        private LinearLayout mLinearLayout;
        private SharedSmall mShareIv;
        private PraiseSmall mPraiseSmall;//praiseSmall
        private TextView mVideoTitleTv;//视频title
        private FrameLayout mVideoIconFl;//视频图标
        private float mLookVideoTextSize;

        public WonderfulVideoViewHolder(@NonNull View itemView) {
            super(itemView);
            mNiceVideoPlayer = (NiceVideoPlayer) itemView.findViewById(R.id.wonderful_video_player);
            mNetworkImageView = (ImageView) itemView.findViewById(R.id.iv_wonderful_video_program_pic);
            mTextView = (TextView) itemView.findViewById(R.id.tv_wonderful_video_program_name);
            mLookVideoTv = (TextView) itemView.findViewById(R.id.tv_look_video);
            // Captures the layout's text size in pixels before any bind changes it, so the normal
            // branch can restore it after an ad used the view.
            mLookVideoTextSize = mLookVideoTv.getTextSize();
            mLinearLayout = (LinearLayout) itemView.findViewById(R.id.ll_wonderful_video_pic_name);
            mShareIv = itemView.findViewById(com.elnonor.video.R.id.iv_share);
            mPraiseSmall = (PraiseSmall) itemView.findViewById(R.id.tv_praise);
            mVideoTitleTv = (TextView) itemView.findViewById(R.id.tv_video_subscribe_name);
            mVideoIconFl = (FrameLayout) itemView.findViewById(R.id.wonderful_video_icon_fl);

            // The cast requires the player's parent in item_wonderful_video to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mNiceVideoPlayer.getLayoutParams();
            // Forces a 16:9 player under the window width using integer math: with a 1080 px
            // window and a zero inset, the height is 1080 * 9 / 16 = 607, truncated from 607.5.
            layoutParams.height = (DisplayUtils.getWindowWidth() -  DisplayUtils.convertDipToPixel(0f)) * 9 / 16;
            mNiceVideoPlayer.setLayoutParams(layoutParams);
        }
    }

    private class WonderfulAdImageViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private TextView source;
        private TextView adButton;
        private ImageView adImage;

        public WonderfulAdImageViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.wonderful_ad_title);
            source = itemView.findViewById(R.id.wonderful_ad_source);
            adButton = itemView.findViewById(R.id.wonderful_ad_button);
            adImage = itemView.findViewById(R.id.wonderful_ad_image);

            int width = DisplayUtils.getWindowWidth() -  DisplayUtils.convertDipToPixel(0f);
            // The height is changed on the existing params object inside the constructor, before
            // the view is first laid out, so no setLayoutParams call follows.
            adImage.getLayoutParams().height = width * 9 / 16;
        }
    }


    //设置头像
    private void setAvatar(ImageView iv_avatar, String url) {
        // Avatars go through the 128 URL variant, with the default program head shown while
        // loading.
        Glide.with(context).load(ImageUrlUtils.ImageUrl_128(url)).
                apply(GlideRequestOptionsManager.makeOptions(R.drawable.icon_program_head_default)).
                into(iv_avatar);
    }

}
