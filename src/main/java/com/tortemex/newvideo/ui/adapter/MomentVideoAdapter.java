/*
 * Shows each short-video item as a full-page card. Every bind builds a fresh playback controller,
 * then sets up follow state, counters, the share window, the caption, a tag or topic chip and the
 * author avatar. Playback auto-starts only in the row whose adapter position equals
 * select_position. setsnaphelper releases the shared player before moving that index, so a row
 * starts only when it is bound again. onViewAttachedToWindow reports a read for each attached row,
 * skipping an immediate repeat of the last reported position. A holder switches between normal and
 * immersive layouts when its player is tapped, and every bind resets it to normal.
 */
package com.tortemex.newvideo.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tortemex.newvideo.IfengApplication;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.AwhileInfo;
import com.tortemex.newvideo.bean.counter.CounterInfo;
import com.tortemex.newvideo.bean.favors.FavorsDetailBean;
import com.tortemex.newvideo.bean.topic.Creator;
import com.tortemex.newvideo.customshare.SharePopWindowV3;
import com.tortemex.newvideo.customshare.SharedCallBackImpl;
import com.tortemex.newvideo.downloader.AwhileDownloaderManager;
import com.tortemex.newvideo.imageselector.ShortVideoPlayController;
import com.tortemex.newvideo.login.entity.User;
import com.tortemex.newvideo.serverapi.PraiseManager;
import com.tortemex.newvideo.ui.adapter.basic.BaseCount2RecyclerViewAdapter;
import com.tortemex.newvideo.umeng.AwhileStatisticsEvent;
import com.tortemex.newvideo.umeng.ViewAdStatisticsEvent;
import com.tortemex.newvideo.utils.ConfigUtils;
import com.tortemex.newvideo.utils.GlideLoadUtils;
import com.tortemex.newvideo.utils.ImageUrlUtils;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.SharePreUtils;
import com.tortemex.newvideo.utils.ZLog;
import com.tortemex.newvideo.videoplayer.player.ShortVideoPlayer;
import com.tortemex.newvideo.videoplayer.widget.NiceVideoPlayerManager;
import com.tortemex.newvideo.widget.FengUserAvatar;
import com.tortemex.newvideo.widget.MedalLayout;
import com.tortemex.newvideo.widget.SpannableTextView;
import com.tortemex.newvideo.widget.UserFollowCornerCheckTextView;
import com.tortemex.newvideo.widget.common.CommonOperateLayout;
import com.tortemex.video.core.utils.DateUtils;
import com.tortemex.video.core.utils.DisplayUtils;
import com.tortemex.video.core.utils.ListUtils;
import com.tortemex.video.core.utils.NetUtils;
import com.tortemex.video.core.utils.ToastUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.text.ParseException;

/**
 * Content rows are AwhileInfo items from the inherited items list. getItemViewContentType returns
 * 2 for every content row, so all rows share one holder type.
 */
public class MomentVideoAdapter extends BaseCount2RecyclerViewAdapter<MomentVideoAdapter.MomentVideoViewHolder, AwhileInfo, CounterInfo, FavorsDetailBean> {

    /**
     * Applied to each row's share view at bind time, and only when non-null.
     */
    private SharedCallBackImpl cardShared;

    private OnMiniVideoItemListener mOnBackClickListener;

    /**
     * Adapter position of the one row allowed to auto-start playback when bound. It starts at 0,
     * so the first row is the candidate until the caller moves it.
     */
    private int select_position = 0;
    private final String spring;
    private SharePopWindowV3.ShareCallBack shareCallBack;

    /**
     * Handed to every follow button so its subscriptions join the caller's CompositeDisposable.
     * Rows bound before setDisposable is called receive null.
     */
    private CompositeDisposable disposable;

    public MomentVideoAdapter(Context context) {
        super(context);
        spring = context.getString(R.string.app_spring_awhile);
    }

    /**
     * Releases whatever player NiceVideoPlayerManager currently holds, then records the new index.
     * The newly selected row starts only once it is rebound and its adapter position matches.
     */
    public void setsnaphelper(int select_position) {
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        this.select_position = select_position;
    }

    public void setDisposable(CompositeDisposable disposable) {
        this.disposable = disposable;
    }

    public int getSnapHelper() {
        return select_position;
    }

    public void setCardShared(SharedCallBackImpl cardShare) {
    }

    /**
     * Read when each row is bound, so rows bound earlier keep the callback that was set at that
     * time.
     */
    public void setShareCallBack(SharePopWindowV3.ShareCallBack callBack) {
        this.shareCallBack = callBack;
    }

    @Override
    protected MomentVideoViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        return new MomentVideoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_moment_video_v2, parent, false));
    }

    @Override
    protected void bindContentViewHolder(MomentVideoViewHolder holder, final int position) {
        // Resets the layout first, because a recycled holder may still be in immersive mode from
        // its previous item.
        holder.toNormalStyle();
        AwhileInfo dataBean = items.get(position);
        // A new controller on each bind replaces the one left on a recycled holder, so the widgets
        // and listeners below belong to this item only.
        final ShortVideoPlayController controller = new ShortVideoPlayController(context);
        holder.mNiceVideoPlayer.setController(controller);
        holder.mNiceVideoPlayer.continueFromLastPosition(false);


        controller.setPlayButton(holder.iv_play);

        controller.setDownTimeTextView(holder.tv_down_time);
        controller.setSeekBar(holder.seekBar);
        controller.setSeekBar2(holder.bottomSeekBar);

        controller.setPlayPercentUpdateListener(new ShortVideoPlayController.OnPercentUpdateListener() {
            // unUpload makes the statistics fire once per controller. The first update above 5
            // percent sends an ad-view event when resource_type equals "ad" in any case, and a
            // normal view event otherwise. Because every bind builds a new controller, rebinding
            // the same item can report again.
            private boolean unUpload = true;

            @Override
            public void onPercentUpdate(int percent) {
                if (percent > 5 && unUpload) {
                    if ("ad".equalsIgnoreCase(dataBean.resource_type)) {
                        ViewAdStatisticsEvent adStatisticsEvent = new ViewAdStatisticsEvent(dataBean);
                        adStatisticsEvent.statisticsEvent(context);
                    } else {
                        AwhileStatisticsEvent awhileStatisticsEvent = new AwhileStatisticsEvent(dataBean);
                        awhileStatisticsEvent.statisticsEvent(context);
                    }
                    unUpload = false;
                }
            }
        });


        holder.btFollow.setCompositeDisposable(disposable);
        // An item without a creator gets one built from its flat subscription_* fields and stored
        // back on the item. The follow button, name and avatar code below can then rely on a
        // non-null creator.
        if (dataBean.creator == null) {
            Creator creator = new Creator();
            creator.set_id(dataBean.subscription_id);
            creator.setType(dataBean.subscription_type);
            creator.setNickname(dataBean.subscription_name);
            creator.setIcon(dataBean.subscription_icon);
            creator.setCertificate(dataBean.certification_type);
            dataBean.creator = creator;
        }
        holder.btFollow.setData(dataBean.creator);
        // Copies the item's follow status onto the creator only while the creator has none, so a
        // status set earlier is not overwritten.
        if (dataBean.creator.getFavors_detail() == null && dataBean.favors_detail != null) {
            dataBean.creator.setFavors_detail(dataBean.favors_detail.takeParentStatus());
        }
        holder.btFollow.setFavorsDetailBean(dataBean.creator.getFavors_detail());
        holder.btFollow.setEnabled(true);

        holder.commonOperateLayout.setBaseInfo(dataBean, dataBean.favors_detail);
        holder.commonOperateLayout.setCounterInfo(dataBean.counter);

        // Hides the follow button for ads, for creators already followed and for the signed-in
        // user's own posts. isChecked is read after the setters above, so it reflects this item.
        if ("ad".equalsIgnoreCase(dataBean.resource_type)
                || holder.btFollow.isChecked()
                || TextUtils.equals(dataBean.creator.get_id(), User.getId())) {
            holder.btFollow.setVisibility(View.GONE);
        } else {
            holder.btFollow.setVisibility(View.VISIBLE);
        }

        // On toggle, mirrors the state into favors_detail.parent_subscribe (1 followed, 0 not).
        // After a follow the button is disabled until the next bind calls setEnabled(true) again.
        holder.btFollow.setCheckTextListener(isCheck -> {
            if (dataBean.favors_detail != null) {
                dataBean.favors_detail.parent_subscribe = isCheck ? 1 : 0;
            }
            if (isCheck) {
                holder.btFollow.setEnabled(false);
            }
        });

        // Runs on every bind, so each card bound while offline shows the toast again.
        if (!NetUtils.isNetAvailable(IfengApplication.getInstance())) {
            ToastUtils.getInstance().showShortToast(R.string.common_net_useless_try_again);
        }

        int videoHeight = dataBean.height;
        int videoWidth = dataBean.width;
        String videoUrl = dataBean.getUrl();


        // When present, the first videos entry overrides the item's own width, height and url.
        if (dataBean.videos != null && dataBean.videos.length > 0) {
            videoWidth = dataBean.videos[0].width;
            videoHeight = dataBean.videos[0].height;
            videoUrl = dataBean.videos[0].url;
        }
        videoUrl = ConfigUtils.video_host_replace(videoUrl);
        // Portrait covers fill the view with CENTER_CROP, for example 720x1280. Landscape or
        // square covers, for example 1280x720 or equal sides, fit whole with FIT_CENTER.
        if (videoHeight > videoWidth) {
            controller.imageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            controller.imageView().setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        GlideLoadUtils.loadImage(context, ImageUrlUtils.ImageUrl_750(dataBean.cover), controller.imageView());

        //本地文件判断
        String localFilePath = AwhileDownloaderManager.detectFile(context, dataBean._id, videoUrl);
        // A non-empty path means the downloader already holds this clip on the device, so the
        // player uses it instead of the host-replaced network URL.
        if (!TextUtils.isEmpty(localFilePath)) {
            holder.mNiceVideoPlayer.setUp(localFilePath, null);
        } else {
            holder.mNiceVideoPlayer.setUp(videoUrl, null);
        }

        holder.ly_Medal.setData(dataBean.medals);
        holder.tv_author_name.setText(dataBean.creator.getNickname());

        holder.tv_content.setMaxLines(3);

        if (!TextUtils.isEmpty(dataBean.title)) {
            // Strips tag-like markup from the title and content and writes the cleaned text back
            // into the item, so later binds start from already-cleaned text.
            dataBean.title = dataBean.title.replaceAll("<(\\S*?)[^>]*>.*?|<.*? />", "");
        }

        if (!TextUtils.isEmpty(dataBean.content)) {
            dataBean.content = dataBean.content.replaceAll("<(\\S*?)[^>]*>.*?|<.*? />", "");
        }

        String highlight = null;
        // Hashtags are highlighted only when the item has related topics. The pattern matches '#'
        // followed by 2 to 24 CJK, Latin, digit or listed punctuation characters.
        if (dataBean.related_topic != null && dataBean.related_topic.length > 0) {
            highlight = "#([\\u4E00-\\u9FA5A-Za-z0-9?:\",·“”？《》、]{2,24})";
        }
        holder.tv_content.setData(dataBean.title, dataBean.content, null, highlight, false);

        // If modified_time fails to parse, the time label is blanked rather than aborting the
        // bind.
        try {
            holder.tv_publish_time.setText(" · " + DateUtils.DateFormatToTodayNoHourMin(dataBean.modified_time));
        } catch (ParseException e) {
            holder.tv_publish_time.setText("");
            e.printStackTrace();
        }

        // Reports the position captured when this row was bound.
        holder.ivBack.setOnClickListener(view -> {
            if (mOnBackClickListener != null) {
                mOnBackClickListener.onBackClick(position);
            }
        });

        // Both chips are hidden first, so a recycled row shows neither unless this item supplies
        // one. A label takes precedence over a topic, so at most one chip is visible.
        holder.tv_tag.setVisibility(View.GONE);
        holder.ly_topic.setVisibility(View.GONE);

        if (dataBean.labels != null && dataBean.labels.size() > 0) {
            //有tag
            holder.tv_tag.setVisibility(View.VISIBLE);
            holder.tv_tag.setText("#" + dataBean.labels.get(0));
            // Only the first label is shown and opened, together with the item's resource_type.
            holder.tv_tag.setOnClickListener(view -> IntentUtils.startArticleLableActivity(context, dataBean.labels.get(0), dataBean.resource_type));
        } else {
            holder.tv_tag.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(dataBean.topic)) {
                //有话题
                holder.ly_topic.setVisibility(View.VISIBLE);
                holder.tv_topic.setText(dataBean.topic);
                holder.ly_topic.setOnClickListener(view -> IntentUtils.startTopicCenterActivity(context, dataBean.topic));
            }
        }

        if (cardShared != null) {
            holder.commonOperateLayout.getSharedView().getOsk().setSharedCallBackImpl2(cardShared);
        }

        // A creator with an empty id gets the default avatar, a fixed fallback name, no follow
        // button and no avatar click. These settings override the name and follow visibility set
        // earlier in this bind.
        if (TextUtils.isEmpty(dataBean.creator.get_id())) {
            holder.ivAuthor.getIvAvatar().setImageDrawable(holder.ivAuthor.getDefaultDrawable());
            holder.tv_author_name.setText("鳳凰秀");
            holder.btFollow.setVisibility(View.GONE);
            holder.ivAuthor.setOnClickListener(null);
        } else {
            holder.ivAuthor.setOnClickListener(view -> IntentUtils.startAuthorCenterActivity(context, dataBean.creator.getType(), dataBean.creator.get_id()));
            holder.ivAuthor.setData(dataBean.creator);
        }

        // Only the selected row starts, and only when cellular autoplay is set to 1 or the device
        // is on Wi-Fi.
        if (holder.getAdapterPosition() == select_position) {
            boolean autoPlay = (SharePreUtils.getInstance().getPlayer_autoplay_celluar() == 1);
            if (autoPlay || NetUtils.isWifi(context)) {
                holder.mNiceVideoPlayer.start();
            }
        }

        // The more button simply replays a click on the share view, so both open the same share
        // window.
        holder.iv_more_action.setOnClickListener(v -> {
            holder.commonOperateLayout.getSharedView().performClick();
        });

        // Each bind installs a new builder carrying this item and the current shareCallBack, with
        // the card and quote options enabled.
        SharePopWindowV3.Builder builder = new SharePopWindowV3.Builder(context)
                .setShowCard(true)
                .setShowQuote(true)
                .setDataInfo(dataBean)
                .setCallBack(shareCallBack);
        holder.commonOperateLayout.getSharedView().setShareWindowBuilder(builder);
    }

    /**
     * Position last reported as read. -1 means nothing has been reported yet, so the first
     * attached row is always reported.
     */
    private int lastReadPosition = -1;

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int currentPosition = holder.getAdapterPosition();
        // Only an immediate repeat is skipped. For example, after the sequence A, B, A, row A is
        // reported twice.
        if (currentPosition == lastReadPosition) {
            return;
        }
        // A holder without a position (-1) is not reported, but lastReadPosition still becomes -1,
        // so the next attached row is reported.
        if (currentPosition >= 0 && !ListUtils.isEmpty(getItems())) {
            AwhileInfo awhile = getItems().get(currentPosition);
            PraiseManager.readV2(awhile);
            ZLog.d("read", "onViewAttachedToWindow read awhile " + awhile);
        }
        lastReadPosition = currentPosition;
    }

    @Override
    protected void editPlaceHolderView(View view) {
        super.editPlaceHolderView(view);
    }

    /**
     * Keeps one card's views together with its display mode, which a tap on the player toggles.
     */
    public class MomentVideoViewHolder extends RecyclerView.ViewHolder {
        private final SeekBar seekBar;
        private final SeekBar bottomSeekBar;
        private final ShortVideoPlayer mNiceVideoPlayer;
        private final CommonOperateLayout commonOperateLayout;
        private final UserFollowCornerCheckTextView btFollow;
        private final FengUserAvatar ivAuthor;
        private final TextView tv_author_name;
        private final MedalLayout ly_Medal;
        private final TextView tv_publish_time;
        private final SpannableTextView tv_content;
        private final ImageView ivBack;
        //播放按钮
        private final ImageView iv_play;
        private final TextView tv_down_time;

        //沉浸模式
        /*  底部操作栏*/
        private final View ly_video_operate;
        /* 底部基础信息*/
        private final View ly_base_info;
        /*TAG 信息*/
        private final TextView tv_tag;
        /*
         * 话题信息
         */
        private final View ly_topic;
        private final TextView tv_topic;
        private final ImageView iv_more_action;


        /**
         * 1 means the normal layout and 2 the immersive one. Only toImmersionStyle and
         * toNormalStyle change it.
         */
        private int displayStyle = 1;

        public MomentVideoViewHolder(View itemView) {
            super(itemView);

            seekBar = (SeekBar) itemView.findViewById(com.elnonor.video.R.id.seekBar);
            bottomSeekBar = (SeekBar) itemView.findViewById(R.id.bottom_seekBar);
            mNiceVideoPlayer = (ShortVideoPlayer) itemView.findViewById(R.id.videoPlayer);
            commonOperateLayout = (CommonOperateLayout) itemView.findViewById(R.id.ly_CommonOperate);
            btFollow = (UserFollowCornerCheckTextView) itemView.findViewById(com.elnonor.video.R.id.bt_follow);
            ivAuthor = (FengUserAvatar) itemView.findViewById(com.elnonor.video.R.id.iv_author);
            tv_author_name = (TextView) itemView.findViewById(com.elnonor.video.R.id.tv_author_name);
            ly_Medal = (MedalLayout) itemView.findViewById(com.elnonor.video.R.id.ly_Medal);
            tv_publish_time = (TextView) itemView.findViewById(R.id.tv_publish_time);
            tv_content = (SpannableTextView) itemView.findViewById(com.elnonor.video.R.id.tv_content);
            ivBack = (ImageView) itemView.findViewById(com.elnonor.video.R.id.back);
            //播放按钮
            iv_play = (ImageView) itemView.findViewById(com.elnonor.video.R.id.iv_play);
            tv_down_time = (TextView) itemView.findViewById(R.id.tv_down_time);


            //沉浸模式
            /*  底部操作栏*/
            ly_video_operate = itemView.findViewById(R.id.ly_video_operate);
            /* 底部基础信息*/
            ly_base_info = itemView.findViewById(R.id.ly_base_info);
            /*TAG 信息*/
            tv_tag = (TextView) itemView.findViewById(com.elnonor.video.R.id.tv_tag);
            /*
             * 话题信息
             */
            ly_topic = itemView.findViewById(com.elnonor.video.R.id.ly_topic);
            tv_topic = (TextView) itemView.findViewById(com.elnonor.video.R.id.tv_topic);
            //更多
            iv_more_action = (ImageView) itemView.findViewById(com.elnonor.video.R.id.iv_more_action);

            // Zero padding removes SeekBar's default inset, so the bar reaches the item's edges.
            seekBar.setPadding(0, 0, 0, 0);
            ivAuthor.setDefaultDrawable(ContextCompat.getDrawable(context, R.mipmap.default_user_avatar_dark));

            // displayStyle decides the direction of each tap: normal goes to immersive and
            // immersive goes back to normal.
            mNiceVideoPlayer.setOnClickListener(v -> {
                if (displayStyle == 1) {
                    //普通模式变成
                    toImmersionStyle();
                } else {
                    //沉浸模式变
                    toNormalStyle();
                }
            });

            // Gives the topic and tag chips solid rounded backgrounds with a 4dp radius, in
            // different colours.
            ly_topic.setBackground(setCornerDrawable(ContextCompat.getColor(context, R.color.color_elnonor_a8), 4));
            tv_tag.setBackground(setCornerDrawable(ContextCompat.getColor(context, R.color.color_text_assistant), 4));


            tv_content.setSpanClickListener(new SpannableTextView.SpanClickListener() {
                @Override
                public void onAllClick() {
                }

                @Override
                public void keyClick(String keyString) {
                    // The highlight pattern includes the '#', and substring(1) drops it, so
                    // "#travel" opens topic "travel".
                    IntentUtils.startTopicCenterActivity(context, keyString.substring(1));
                }
            });


        }

        /**
         * Builds a solid rounded rectangle. The radius is given in dp and converted to pixels, so
         * 4 becomes about 4 times the screen density in px.
         */
        private Drawable setCornerDrawable(int color, float radiu) {
            float cornerRadii = DisplayUtils.convertDipToPixel(radiu);
            GradientDrawable dra = new GradientDrawable();
            dra.setColor(color);
            dra.setCornerRadius(cornerRadii);
            return dra;
        }

        /**
         * Immersive mode hides the operate bar, the top seek bar and the base info, and shows
         * ly_video_operate.
         */
        public void toImmersionStyle() {
            displayStyle = 2;
            commonOperateLayout.setVisibility(View.GONE);
            seekBar.setVisibility(View.GONE);

            commonOperateLayout.setVisibility(View.GONE);
            ly_video_operate.setVisibility(View.VISIBLE);
            ly_base_info.setVisibility(View.GONE);

        }

        /**
         * Exactly reverses toImmersionStyle. It is also called at the start of every bind.
         */
        public void toNormalStyle() {
            displayStyle = 1;
            commonOperateLayout.setVisibility(View.VISIBLE);
            seekBar.setVisibility(View.VISIBLE);

            commonOperateLayout.setVisibility(View.VISIBLE);
            ly_video_operate.setVisibility(View.GONE);
            ly_base_info.setVisibility(View.VISIBLE);

        }

        /**
         * Delegates to this card's player, so holders of the view holder can control playback
         * without reaching into its views.
         */
        public void restart() {
            mNiceVideoPlayer.restart();

        }

        public void start() {
            mNiceVideoPlayer.start();
        }

    }

    @Override
    protected int getItemViewContentType(int contentPosition) {
        // Every content row uses the same view type, so any holder can be recycled for any item.
        return 2;
    }

    /**
     * Of this listener, only onBackClick is invoked by the code here.
     */
    public void setOnBackClickListener(OnMiniVideoItemListener listener) {
        mOnBackClickListener = listener;
    }

    public interface OnMiniVideoItemListener {
        void onMomentClick(int position);

        void onCommentClick(int position, int parise);

        void onPariseClick(int position);

        void onShareClick(int position);

        void onBackClick(int position);

        void onLookNormalClick(int position);

        void onTagClick(int position, String label);
    }

}
