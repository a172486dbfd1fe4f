/*
 * Binds each moment item (an AwhileInfo) into a video page: every holder gets a ShortVideoPlayer
 * wired to its own ShortVideoPlayController, plus author, follow, counters, text, tag or topic,
 * and share actions. The adapter keeps two pieces of state. select_position picks the one bound
 * item whose player autostarts, and setSnapHelper releases the global player before moving it.
 * lastReadPosition makes onViewAttachedToWindow report an item as read only when a different
 * position attaches. Inside each holder, a single tap on the player switches between normal and
 * immersion styles, and a double tap praises and returns to normal style.
 */
package com.tortemex.newvideo.business.awhile.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter;
import com.elnonor.commonui.FengUserAvatar;
import com.elnonor.commonui.ToastUtils;
import com.elnonor.core.bean.User;
import com.elnonor.core.bean.UserInfo;
import com.elnonor.core.bean.awhile.AwhileInfo;
import com.elnonor.language.LanguageUtils;
import com.elnonor.log.AppLogUtils;
import com.elnonor.share.content.SimpleBaseInfoShareContent;
import com.elnonor.share.manager.ElnoNorShareBoardManager;
import com.elnonor.utils.DateUtils;
import com.elnonor.utils.DisplayUtils;
import com.elnonor.utils.ImageUrlUtils;
import com.elnonor.utils.ListUtils;
import com.elnonor.utils.NetUtils;
import com.elnonor.utils.glide.GlideLoadUtils;
import com.tortemex.newvideo.IfengApplication;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.awhile.util.AwhileDownloaderManager;
import com.tortemex.newvideo.imageselector.ShortVideoPlayController;
import com.tortemex.newvideo.serverapi.PraiseManager;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.videoplayer.NiceVideoPlayerManager;
import com.tortemex.newvideo.videoplayer.player.ShortVideoPlayer;
import com.tortemex.newvideo.widget.MedalLayout;
import com.tortemex.newvideo.widget.MomentContentSTv;
import com.tortemex.newvideo.widget.SharedGenderV6;
import com.tortemex.newvideo.widget.SharedSmall;
import com.tortemex.newvideo.widget.SpannableTextView;
import com.tortemex.newvideo.widget.common.CommonOperateLayout;
import com.tortemex.newvideo.widget.subscribe.FollowOperateRectangleView;

public class MomentVideoAdapter extends BaseEmptyRecyclerViewAdapter<MomentVideoAdapter.MomentVideoViewHolder, AwhileInfo> {
    /**
     * Adapter position whose player is autostarted when its holder is bound; starts at 0 so the
     * first item plays without any snap.
     */
    private  int select_position=0;
    /**
     * Last position sent to PraiseManager.readV2. It starts at -1 so the first attach, at position
     * 0, is reported.
     */
    private int lastReadPosition = -1;

    /**
     * Stops the currently managed player before recording the new position. Nothing is rebound
     * here; within this adapter the new position only starts when bindContentViewHolder runs for
     * it and matches select_position.
     */
    public void setSnapHelper(int position) {
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer(context);
        select_position = position;
    }
    public int getSnapHelper() {
        return this.select_position;
    }

    public MomentVideoAdapter(Context context) {
        super(context);
    }


    @Override
    protected MomentVideoViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so RecyclerView can attach the row itself.
        return new MomentVideoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_moment_video_v2, parent, false));
    }


    @Override
    protected void bindContentViewHolder(MomentVideoViewHolder holder, int position) {
        //初始化视图状态
        holder.toNormalStyle();

        AwhileInfo awhile = getItems().get(position);
        // Region-blocked items get no controller and no setUp call, so nothing can play; the
        // duration text is still filled in below.
        if (awhile.region_unauthorized) {
            holder.mNiceVideoPlayer.setController(null);
        } else {
            ShortVideoPlayController shortVideoPlayController = new ShortVideoPlayController(context);
            holder.mNiceVideoPlayer.setController(shortVideoPlayController);
            holder.mNiceVideoPlayer.continueFromLastPosition(false);
            shortVideoPlayController.setPlayButton(holder.iv_play);
            shortVideoPlayController.setDownTimeTextView(holder.tv_down_time);
            shortVideoPlayController.setSeekBar(holder.seekBar);
            shortVideoPlayController.setSeekBar2(holder.bottomSeekBar);
            shortVideoPlayController.setPlayPercentUpdateListener(new ShortVideoPlayController.OnPercentUpdateListener() {
                private boolean unUpload = true;

                @Override
                public void onPercentUpdate(int percent) {
                }
            });
            // Item-level size and URL are defaults that the first entry of videos overrides.
            // Portrait, e.g. 720x1280, gives CENTER_CROP so the cover fills the frame. Landscape
            // 1280x720, or equal sides, gives FIT_CENTER.
            int height = awhile.height;
            int width = awhile.width;
            String videoUrl = awhile.getUrl();
            if (awhile.videos != null && awhile.videos.length > 0) {
                height = awhile.videos[0].height;
                width = awhile.videos[0].width;
                videoUrl = awhile.videos[0].url;
            }
            if (height > width) {
                shortVideoPlayController.imageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                shortVideoPlayController.imageView().setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
            GlideLoadUtils.loadImage(context, ImageUrlUtils.ImageUrl_750(awhile.cover), shortVideoPlayController.imageView());
            // detectFile is keyed by item id and the chosen URL; a non-empty result replaces
            // videoUrl as the play source.
            String tempUrl=AwhileDownloaderManager.detectFile(context,awhile._id, videoUrl);
            if(!TextUtils.isEmpty(tempUrl)){
                holder.mNiceVideoPlayer.setUp(tempUrl, null);
            }else{
                holder.mNiceVideoPlayer.setUp(videoUrl, null);
            }
        }
        holder.tv_down_time.setText(DateUtils.getTimeStr(awhile.duration));

        /**拼装creator数据**/
        if (awhile.creator == null) {
            UserInfo mUserInfo = new UserInfo();
            mUserInfo.set_id(awhile.subscription_id);
            mUserInfo.setType(awhile.subscription_type);
            mUserInfo.setNickname(awhile.subscription_name);
            mUserInfo.setIcon(awhile.subscription_icon);
            mUserInfo.setCertificate(awhile.certification_type);
            awhile.creator = mUserInfo;
        }

        //设置订阅信息
        holder.btFollow.setSubscribeInfo(awhile.creator);
        /**creator没有favorsDetail时，从favors_detail中取**/
        if (awhile.creator.getFavorsDetail() == null && awhile.favors_detail != null) {
            // Runs only when the creator has no favors detail of its own, and the copy stays on
            // the creator for later binds.
            awhile.creator.setFavorsDetail(awhile.favors_detail.takeParentStatus());
        }

        holder.btFollow.setEnabled(true);
        holder.btFollow.setSubscribeGone(true);// 订阅数量部分需要隐藏
        holder.btFollow.setFavorsDetailBean(awhile.creator.getFavorsDetail());

        holder.commonOperateLayout.setBaseInfo(awhile);
        holder.commonOperateLayout.setCounterInfo(awhile.counter);

        // Kept on the holder because toNormalStyle, called from gestures long after binding, needs
        // it to keep the operate layout hidden for ads.
        holder.resourceType = awhile.resource_type;
        // Ads sit at the bottom edge and other items leave 48dp for the operate layout.
        // requestLayout is called only when the margin actually changes between these two values.
        FrameLayout.LayoutParams lyBaseInfo = (FrameLayout.LayoutParams) holder.ly_base_info.getLayoutParams();
        if ("ad".equalsIgnoreCase(awhile.resource_type)) {
            holder.commonOperateLayout.setVisibility(View.GONE);
            holder.tv_publish_time.setVisibility(View.GONE);
            if (lyBaseInfo.bottomMargin != 0) {
                lyBaseInfo.bottomMargin = 0;
                holder.ly_base_info.requestLayout();
            }
        } else {
            holder.commonOperateLayout.setVisibility(View.VISIBLE);
            holder.tv_publish_time.setVisibility(View.VISIBLE);
            if (lyBaseInfo.bottomMargin == 0) {
                lyBaseInfo.bottomMargin = DisplayUtils.convertDipToPixel(context, 48.0f);
                holder.ly_base_info.requestLayout();
            }

        }

        // setSubscribeInfo ran first, so isChecked reflects this creator. The button is hidden for
        // ads, already-followed creators, or the current user's own item.
        if ("ad".equalsIgnoreCase(awhile.resource_type) || holder.btFollow.isChecked() || TextUtils.equals(awhile.creator.get_id(), User.getId())) {
            holder.btFollow.setVisibility(View.GONE);
        } else {
            holder.btFollow.setVisibility(View.VISIBLE);
        }

        // Checked on every bind, so scrolling while offline shows the toast for each bound item.
        if (!NetUtils.isNetAvailable(IfengApplication.getInstance())) {
            ToastUtils.getInstance().showShortToast(LanguageUtils.getInstance().getString(R.string.toast_common_neterror));
        }

        holder.ly_Medal.setData(awhile.medals);

        holder.tv_author_name.setText(awhile.creator.getNickname());
        // Reset each bind because a recycled holder may still carry another item's line limit.
        holder.tv_content.setMaxLines(3);
        if(!TextUtils.isEmpty(awhile.title)){
            // Removes markup tags and writes the result back into the item. For "<b>hi</b>", the
            // first alternative matches "<b>" and "</b>" with an empty lazy tail, leaving "hi";
            // the second alternative handles self-closing forms like "<br />".
            awhile.title=awhile.title.replaceAll("<(\\S*?)[^>]*>.*?|<.*? />", "");
        }
        if(!TextUtils.isEmpty(awhile.content)){
            awhile.content=awhile.content.replaceAll("<(\\S*?)[^>]*>.*?|<.*? />", "");
        }
        // Stays null when the item has no related topics. Otherwise the pattern matches '#'
        // followed by 2 to 24 CJK ideographs, Latin letters, digits or listed punctuation, e.g.
        // "#旅行".
        String regex=null;
        if(awhile.related_topic==null||awhile.related_topic.length<=0){
        }else{
            regex="#([\\u4E00-\\u9FA5A-Za-z0-9?:\",·“”？《》、]{2,24})";
        }

        holder.tv_content.setData(awhile.title, awhile.content, regex);
        // The " · " prefix separates the date from the text laid out before it.
        holder.tv_publish_time.setText(" · " + DateUtils.DateFormatToTodayNoHourMin(awhile.modified_time));
        //返回
        holder.ivBack.setOnClickListener(v -> {
            // Finishes the host only when the adapter was created with an Activity context;
            // otherwise the back button does nothing.
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        });
        // tag
        holder.tv_tag.setVisibility(View.GONE);
        // Both views are hidden first because holders are reused. The first label wins; the topic
        // appears only when there are no labels and topic is non-empty.
        holder.ly_topic.setVisibility(View.GONE);
        if (awhile.labels != null && awhile.labels.size() > 0) {
            holder.tv_tag.setVisibility(View.VISIBLE);
            holder.tv_tag.setText("#" + awhile.labels.get(0));
            holder.tv_tag.setOnClickListener(v -> {
                IntentUtils.startArticleLableActivity(context, awhile.labels.get(0), awhile.resource_type);
            });
        } else {
            holder.tv_tag.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(awhile.topic)) {
                holder.ly_topic.setVisibility(View.VISIBLE);
                holder.tv_topic.setText(awhile.topic);
                holder.ly_topic.setOnClickListener(v -> {
                    IntentUtils.startTopicCenterActivity(context, awhile.topic);
                });
            }
        }
        //点击用户名和头像都能跳转到个人中心
        holder.tv_author_name.setOnClickListener(v -> {
            // Forwards to the avatar, so the name follows whichever avatar listener is set below,
            // including none.
            holder.ivAuthor.performClick();
        });
        // With no creator id, the default avatar is shown and follow is hidden. Ads still show
        // creator data and open the ad redirect; other items show the placeholder name and have
        // their avatar listener cleared. This check is case-sensitive, unlike the earlier ad
        // checks.
        if (TextUtils.isEmpty(awhile.creator.get_id())) {
            holder.ivAuthor.getIvAvatar().setImageDrawable(holder.ivAuthor.getDefaultDrawable());
            holder.btFollow.setVisibility(View.GONE);
            if ("ad".equals(awhile.resource_type)) {
                holder.ivAuthor.setData(awhile.creator);
                holder.ivAuthor.setOnClickListener(v -> IntentUtils.adsRedirect(context, awhile.adUrl, awhile.resource_type, awhile.resource_id, "", awhile));
            } else {
                holder.tv_author_name.setText(LanguageUtils.getInstance().getString(R.string.default_subscribe_name_not_at));
                holder.ivAuthor.setOnClickListener(null);
            }
        } else {
            holder.ivAuthor.setOnClickListener(v -> IntentUtils.startAuthorCenterActivity(context, awhile.creator.getType(), awhile.creator.get_id()));
            holder.ivAuthor.setData(awhile.creator);
        }
        // Only the selected page autostarts; other bound holders stay set up but idle.
        if(holder.getAdapterPosition()==select_position){
            holder.mNiceVideoPlayer.autoStart();
        }
       // The more-action button and the share view open the same board, and both report success to
       // the share view.
       holder.iv_more_action.setOnClickListener(v -> {
           openShareDialog(context,awhile,holder.commonOperateLayout.getSharedView());
       });
        holder.commonOperateLayout.getSharedView().setOnClickListener(v -> {
            openShareDialog(context,awhile,holder.commonOperateLayout.getSharedView());
        });
    }
    /**
     * Does nothing unless the context is a FragmentActivity, since the board needs its support
     * fragment manager. The board offers a mark card, a quote into the feed editor and copy link,
     * and a successful share calls sharedSmall.shareSuccess.
     */
    private void openShareDialog(Context context, AwhileInfo awhile,SharedSmall sharedSmall){
        if (context instanceof FragmentActivity) {
            ElnoNorShareBoardManager board = new ElnoNorShareBoardManager(context);
            board.setShareContent(new SimpleBaseInfoShareContent(awhile));
            board.addMarkCard(v -> SharedGenderV6.startShareCardActivity(context, awhile));
            board.addQuote(v -> IntentUtils.startFeedEditActivityForAny(context, awhile));
            board.addCopyLinkItem();
            board.setShareCallBack(sharedSmall::shareSuccess);
            board.showShareBoardDialog(((FragmentActivity) context).getSupportFragmentManager());
        }
    }

    /**
     * Reports a read when a different position attaches than last time, so re-attaching the same
     * row twice in a row sends one report. A NO_POSITION (-1) holder sends nothing but still
     * updates lastReadPosition.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        //读一下
        int position = holder.getAdapterPosition();
        if(position != lastReadPosition) {
            if (position >= 0) {

                if(!ListUtils.isEmpty(getItems())){
                    AwhileInfo awhileInfo = getItems().get(position);
                    PraiseManager.readV2(awhileInfo);
                    AppLogUtils.INSTANCE.d("read", "onViewAttachedToWindow read awhile " + awhileInfo);
                }

            }
            lastReadPosition = position;
        }
    }

    @Override
    protected void editPlaceHolderView(View holder) {
        super.editPlaceHolderView(holder);
    }

    @Override
    protected int getItemViewContentType(int position) {
        // Every content row reports the same view type, -2, so any holder can be reused for any
        // item.
        return -2;
    }

    /**
     * Caches all row views once. Its style methods are driven by taps on the player and by
     * bindContentViewHolder.
     */
    public class MomentVideoViewHolder extends RecyclerView.ViewHolder {
        // 1：普通样式，2：沉浸样式
        private int displayStyle = 1;

        private final SeekBar seekBar;
        private final SeekBar bottomSeekBar;
        private final ShortVideoPlayer mNiceVideoPlayer;
        private final CommonOperateLayout commonOperateLayout;
        private final FollowOperateRectangleView btFollow;
        private final FengUserAvatar ivAuthor;
        private final TextView tv_author_name;
        private final MedalLayout ly_Medal;
        private final TextView tv_publish_time;
        private final MomentContentSTv tv_content;
        private final ImageView ivBack;

        /**
         * Written on each bind and read by toNormalStyle.
         */
        public String resourceType;
        private final ImageView iv_play;
        private final TextView tv_down_time;
        private final View ly_video_operate;
        private final View ly_base_info;
        private final TextView tv_tag;
        private final View ly_topic;
        private final TextView tv_topic;
        private final ImageView iv_more_action;

        public MomentVideoViewHolder(View itemView) {
            super(itemView);
            seekBar= (SeekBar) itemView.findViewById(R.id.seekBar);
            bottomSeekBar= (SeekBar) itemView.findViewById(R.id.bottom_seekBar);
            mNiceVideoPlayer = (ShortVideoPlayer) itemView.findViewById(R.id.videoPlayer);
            commonOperateLayout = (CommonOperateLayout) itemView.findViewById(R.id.ly_CommonOperate);
            btFollow = (FollowOperateRectangleView) itemView.findViewById(R.id.bt_follow);
            ivAuthor = (FengUserAvatar) itemView.findViewById(R.id.iv_author);
            tv_author_name = (TextView) itemView.findViewById(R.id.tv_author_name);
            ly_Medal = (MedalLayout) itemView.findViewById(R.id.ly_Medal);
            tv_publish_time = (TextView) itemView.findViewById(R.id.tv_publish_time);
            tv_content = (MomentContentSTv) itemView.findViewById(R.id.tv_content);

            ivBack = (ImageView) itemView.findViewById(R.id.back);
            iv_play = (ImageView) itemView.findViewById(R.id.iv_play);
            tv_down_time = (TextView) itemView.findViewById(R.id.tv_down_time);
            ly_video_operate = itemView.findViewById(R.id.ly_video_operate);
            ly_base_info = itemView.findViewById(R.id.ly_base_info);
            tv_tag = (TextView) itemView.findViewById(R.id.tv_tag);
            ly_topic = itemView.findViewById(R.id.ly_topic);
            tv_topic = (TextView) itemView.findViewById(R.id.tv_topic);
            iv_more_action = (ImageView) itemView.findViewById(R.id.iv_more_action);

            // Clears the SeekBar's built-in padding.
            seekBar.setPadding(0, 0, 0, 0);
            // Drawable that bindContentViewHolder applies when the creator id is empty.
            ivAuthor.setDefaultDrawable(ContextCompat.getDrawable(context, com.tortemex.newvideo.R.drawable.default_user_avatar));
            // 不允许取消订阅
            btFollow.setCancelSubscribeEnable(false);
            btFollow.setStyleTheme(5);

            // onSingleTapConfirmed fires only after the double-tap timeout passes, so a double tap
            // never also toggles the style. A double tap always lands in normal style and then
            // clicks the praise view.
            GestureDetector gestureDetector = new GestureDetector(mNiceVideoPlayer.getContext(), new GestureDetector.SimpleOnGestureListener() {

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    toNormalStyle();
                    commonOperateLayout.getPraiseView().performClick();
                    return true;
                }
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    if (displayStyle == 1) {
                        toImmersionStyle();
                    } else {
                        toNormalStyle();
                    }
                    return true;
                }
            });
            mNiceVideoPlayer.setOnClickListener(v -> {

            });
            // The touch listener returns the detector's result, which decides whether the player
            // consumes the touch event.
            mNiceVideoPlayer.setOnTouchListener((v, event) -> gestureDetector.onTouchEvent(event));
            ly_topic.setBackground(setCornerDrawable(ContextCompat.getColor(context,
                    com.tortemex.newvideo.R.color.color_elnonor_a8),4));
            tv_tag.setBackground(setCornerDrawable(ContextCompat.getColor(context,
                    com.tortemex.newvideo.R.color.color_text_assistant),4));
            // Topic spans arrive with their leading '#', which substring(1) drops before opening
            // the topic page.
            tv_content.setSpanClickListener(new SpannableTextView.SpanClickListener() {
                @Override
                public void keyClick(String keyword) {
                    IntentUtils.startTopicCenterActivity(context, keyword.substring(1));
                }

                @Override
                public void onAllClick() {

                }
            });
        }
        /**
         * The corner size is given in dp and converted to pixels, so the 4 passed above gives a
         * radius of 4dp on any screen density.
         */
        private Drawable setCornerDrawable(int color,float corner){
            float cornerDp=DisplayUtils.convertDipToPixel(corner);
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(color);
            shape.setCornerRadius(cornerDp);
            return shape;
         }
        /**
         * Immersion hides the operate layout, progress bar and base info, and shows
         * ly_video_operate.
         */
        public void toImmersionStyle() {
            displayStyle = 2;
            commonOperateLayout.setVisibility(View.GONE);
            seekBar.setVisibility(View.GONE);
            ly_video_operate.setVisibility(View.VISIBLE);
            ly_base_info.setVisibility(View.GONE);
        }

        /**
         * Restores normal style, but shows the operate layout only when resourceType is not "ad",
         * so ads keep it hidden.
         */
        public void toNormalStyle() {
            displayStyle = 1;
            seekBar.setVisibility(View.VISIBLE);
            ly_video_operate.setVisibility(View.GONE);
            ly_base_info.setVisibility(View.VISIBLE);
            if (!"ad".equals(resourceType)) {
                commonOperateLayout.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Both delegate to the player for callers holding a holder reference.
         */
        public void restart(){
            mNiceVideoPlayer.restart();
        }
        public void autoStart() {
             mNiceVideoPlayer.autoStart();
        }
    }
}
