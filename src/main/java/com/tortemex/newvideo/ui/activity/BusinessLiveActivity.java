/*
 * Shows one business live item and its player. onCreate builds a placeholder player and reads the
 * item id from the intent. It then fetches the detail and counters on io threads and applies both
 * on the main thread. updateBusinessInfo uses live_status and the returned URLs to choose the
 * player type and any trailer or playback material, fills two tabs and may open a comment sheet.
 * The cover images, the play button and a scroll threshold all lead to enterPlayState, which shows
 * the player only when canPlay allows it. Request subscriptions share one CompositeDisposable,
 * which is cleared in onDestroy.
 */
package com.tortemex.newvideo.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.seldato.skin.manager.loader.SkinManager;

import com.bumptech.glide.Glide;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.analytics.GAModuleViewSender;
import com.tortemex.newvideo.bean.BaseInfo;
import com.tortemex.newvideo.bean.LiveInfo;
import com.tortemex.newvideo.bean.MaterialInfo;
import com.tortemex.newvideo.bean.comment.CommentInfo;
import com.tortemex.newvideo.bean.counter.CounterInfo;
import com.tortemex.newvideo.bean.counter.CounterObservableSources;
import com.tortemex.newvideo.customshare.SharePopWindowV3;
import com.tortemex.newvideo.customshare.SharedCallBackImpl;
import com.tortemex.newvideo.serverapi.PraiseManager;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.ui.fragment.BussinessLiveBriefFragment;
import com.tortemex.newvideo.ui.fragment.CommentBottomSheetDialogFragment;
import com.tortemex.newvideo.ui.fragment.LiveMixPicTextFragment;
import com.tortemex.newvideo.umeng.LiveStatisticsEvent;
import com.tortemex.newvideo.utils.GlideRequestOptionsManager;
import com.tortemex.newvideo.utils.GlideTransitionManager;
import com.tortemex.newvideo.utils.ImageUrlUtils;
import com.tortemex.newvideo.utils.ScreenSwitchUtils;
import com.tortemex.newvideo.utils.ZLog;
import com.tortemex.newvideo.videoplayer.activity.BaseVideoActivity;
import com.tortemex.newvideo.videoplayer.bean.VideoViewType;
import com.tortemex.newvideo.videoplayer.player.NiceVideoPlayerV3;
import com.tortemex.newvideo.videoplayer.player.TVLivePlayerV2;
import com.tortemex.newvideo.videoplayer.widget.POrientationEventListener;
import com.tortemex.newvideo.widget.CustomScrollView;
import com.tortemex.newvideo.widget.PagerSlidingTabStrip;
import com.tortemex.newvideo.widget.SharedGender;
import com.tortemex.newvideo.widget.ViewPagerColumn;
import com.tortemex.newvideo.widget.common.CommonOperateLayout;
import com.tortemex.video.core.utils.DisplayUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the one click listener for back, play and both cover views. The player it drives is
 * replaced by createPlayer each time the detail response is applied, so always read it through
 * mNiceVideoPlayer rather than caching it.
 */
public class BusinessLiveActivity extends BaseVideoActivity implements View.OnClickListener {
    //顶部播放器布局
    private RelativeLayout lyVideoLayout;
    private ViewPagerColumn mViewPagerColumn;
    private RelativeLayout lyRoot;
    private ImageView mBack, ivPlay;
    private CustomScrollView mScrollView;
    protected List<String> mChannels = new ArrayList<>();
    protected PagerSlidingTabStrip mPagerSlidingTabsLayout;
    protected LiveViewPagerAdapter mViewPagerAdapter;
    private ImageView mBigImageView;
    private View mBigViewNoSee;
    private RelativeLayout lyVideoState;
    private TextView tvVideoState, tvVideoState2;
    private CommonOperateLayout lyCommonOperateLayout;


    /**
     * Null until the detail request succeeds. canPlay returns false while it is null, and the
     * share card, setData and the comment sheet all read it.
     */
    private LiveInfo mCurrentBusinessInfo;
    /**
     * Copied from the detail response. The code branches on 1 (trailer or nothing), 2 (live URL,
     * second tab selected), 3 (ended message) and 4 (playback). It is also passed to both tab
     * fragments.
     */
    private int live_status;
    private NiceVideoPlayerV3 mNiceVideoPlayer;
    private String live_brief;
    private POrientationEventListener orientationEventListener;
    /**
     * Set by the counter request. If the comment sheet opens before that request returns, it is
     * passed 0.
     */
    private int mComment_count;
    private long mPlayBackTime;//直播回看时间
    private MaterialInfo mPlayingMaterialInfo;//预告或回看的视频信息
    private String live_id;
    private long mPlayPosition;
    private String video_cover;
    /**
     * 190dp converted to pixels in onCreate. A vertical scroll offset at or beyond this value
     * triggers enterPlayState.
     */
    private int scrollDistance;
    private int videoPlayerHeight;
    protected Disposable playerStateDisposable;
    private CommentInfo mCommentInfo;
    private SharePopWindowV3.Builder bottomShareBuilder;
    /**
     * Holds the detail, counter, material and share-card subscriptions. clear() in onDestroy
     * disposes all of them, so late responses cannot touch views of a destroyed activity.
     */
    private final CompositeDisposable requestDisposable = new CompositeDisposable();


    @Override
    public void setActivityBarColor() {
        setStatusBarDark(getResources().getColor(R.color.black));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_live);
        setGALocationPage(BusinessLiveActivity.class.getSimpleName());
        new GAModuleViewSender().addFsLocationPage(getClass().getSimpleName()).addFsID("player").addFsTitle("player").fireBiuBiu();
        enableResponseOnSkinChanging(false);
        // Must be set before initAdapterAndListener, because the scroll listener installed there
        // reads it.
        scrollDistance = DisplayUtils.convertDipToPixel(this, 190);
        initView();
        initAdapterAndListener();
        initData();

        // Builds a live-type placeholder so a player exists before the detail arrives.
        // updateBusinessInfo may replace it, but status combinations that match no branch keep
        // this one.
        createPlayer(true);
    }

    private void initView() {
        orientationEventListener = new POrientationEventListener(this, this);
        lyRoot = findViewById(R.id.lyRoot);
        mViewPagerColumn = findViewById(R.id.viewPager_live_type);
        // Posted so it runs after layout, when lyRoot has a real height. The 210dp term equals the
        // player height used in createPlayer. For example, a 2000px root at density 3 subtracts
        // 954px, leaving the pager 1046px.
        lyRoot.post(() -> {
            int height = lyRoot.getHeight();
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mViewPagerColumn
                    .getLayoutParams();
            //按根布局高度适配,318是需要减掉的视频高度、TabStrip高度及其他间距
            params.height = height - DisplayUtils
                    .convertDipToPixel(this, (int) (210 + 43 + 26 + 22 + 17));
            mViewPagerColumn.setLayoutParams(params);
        });
        mPagerSlidingTabsLayout = findViewById(R.id.slide_tab_live_type);
        mScrollView = findViewById(R.id.scrollview_slide);
        lyVideoLayout = findViewById(R.id.lyVideoLayout);
        mBack = findViewById(com.elnonor.video.R.id.iv_back);
        mBack.setOnClickListener(this);
        ivPlay = findViewById(R.id.player);
        ivPlay.setOnClickListener(this);
        mBigImageView = findViewById(R.id.iv_live_bg);
        mBigViewNoSee = findViewById(R.id.iv_live_bg_no_see);
        lyCommonOperateLayout = findViewById(com.elnonor.video.R.id.lyCommonOperateLayout);
        mBigImageView.setOnClickListener(this);
        mBigViewNoSee.setOnClickListener(this);
        lyVideoState = findViewById(R.id.lyVideoState);
        tvVideoState = findViewById(R.id.tvVideoState);
        tvVideoState2 = findViewById(R.id.tvVideoState2);
        // This builder is shared with the operate layout's share view. initData later passes it
        // the detail through setDataInfo, so any share made before then uses a builder without
        // that call.
        bottomShareBuilder = new SharePopWindowV3.Builder(this).setShowCard(true).setShowQuote(true);
        lyCommonOperateLayout.getSharedView().setShareWindowBuilder(bottomShareBuilder);


    }

    /**
     * Removes and releases any previous player first, so lyVideoLayout holds only one player. true
     * creates a TVLivePlayerV2 with type BUSINESS_LIVE, false creates a NiceVideoPlayerV3 with
     * type BUSINESS_VIDEO. The new player starts GONE until enterPlayState shows it.
     */
    private void createPlayer(boolean isHasCache) {
        if (mNiceVideoPlayer != null) {
            lyVideoLayout.removeView(mNiceVideoPlayer);
            mNiceVideoPlayer.release();
        }
        // The player is 210dp tall and pinned to the bottom of lyVideoLayout. The pager height
        // calculation in initView relies on this height.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.convertDipToPixel(BusinessLiveActivity.this, 210));
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        if (isHasCache) {
            mNiceVideoPlayer = new TVLivePlayerV2(this);
            setVideoVIewType(VideoViewType.BUSINESS_LIVE);
        } else {
            mNiceVideoPlayer = new NiceVideoPlayerV3(this);
            setVideoVIewType(VideoViewType.BUSINESS_VIDEO);
        }
        mNiceVideoPlayer.setPlayMode(2000, false);
        mNiceVideoPlayer.setUploadPlayDuration(true);
        mNiceVideoPlayer.setPage(this);
        lyVideoLayout.addView(mNiceVideoPlayer, params);
        mNiceVideoPlayer.setVisibility(View.GONE);
        // Registers the new instance with BaseVideoActivity. This must follow every replacement,
        // or the base class keeps the released player.
        setVideoPlayer(mNiceVideoPlayer);
    }


    private void initAdapterAndListener() {
        mViewPagerAdapter = new LiveViewPagerAdapter(getSupportFragmentManager());
        mViewPagerColumn.setAdapter(mViewPagerAdapter);
        mPagerSlidingTabsLayout.setViewPager(mViewPagerColumn);
        // Scrolling the content to scrollDistance or further enters play state, and enterPlayState
        // also scrolls the view back to the top.
        mScrollView.setOnScrollListener((view, l, t, oldl, oldt) -> {
            if (t >= scrollDistance) {
                enterPlayState();
            }
        });

        // Builds a share-card image whenever the share callback fires; the flag argument is not
        // read. Observable.just evaluates the background bitmap at once. The content view is built
        // from mCurrentBusinessInfo as it is at callback time. The two are zipped and joined into
        // one bitmap.
        lyCommonOperateLayout.getSharedView().getOsk().setSharedCallBackImpl2(new
                SharedCallBackImpl(null) {
                    @Override
                    public void sharedCallBack(String flag) {
                        Observable<Bitmap> cardBackgroundBitmapO = Observable.just(SharedGender.getSharedCardBackgroundView(BusinessLiveActivity.this.getBaseContext()));
                        Observable<LinearLayout> businessLiveView = SharedGender.getSharedCardBusinessLiveView(BusinessLiveActivity.this.getBaseContext(), mCurrentBusinessInfo);

                        requestDisposable.add(Observable.zip(cardBackgroundBitmapO, businessLiveView,
                                (background, content) -> SharedGender.concatSharedCardBackgroundAndContent(BusinessLiveActivity.this.getBaseContext(), background, content))
                                .map(value -> Uri.parse(MediaStore.Images.Media.insertImage(BusinessLiveActivity.this.getContentResolver(), value, "elnonor", "screenshot")))
                                .subscribe(imageUri -> {
                                    Intent intent = new Intent(BusinessLiveActivity.this.getBaseContext(), PreviewLongShotActivity.class);
                                    intent.setAction(Intent.ACTION_VIEW);
                                    intent.setData(imageUri);
                                    BusinessLiveActivity.this.startActivity(intent);
                                    ZLog.d("imageUri " + imageUri);
                                }, Throwable::printStackTrace));
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // All three views take the same path, but only ivPlay also starts playback, and only when
        // canPlay agrees. Tapping a cover only reveals the player.
        if (mBigImageView == view || ivPlay == view || mBigViewNoSee == view) {
            enterPlayState();
            if (ivPlay == view && canPlay()) {
                mNiceVideoPlayer.start();
            }
        } else if (view == mBack) {
            finish();
        }
    }

    private void initData() {
        // Uses the "resource_id" extra first and falls back to "AROUTE_ID" when it is null or
        // empty.
        live_id = getIntent().getStringExtra("resource_id");
        if (TextUtils.isEmpty(live_id)) {
            live_id = getIntent().getStringExtra("AROUTE_ID");
        }
        mPlayBackTime = getIntent().getLongExtra("live_play_backtime", 0);
        mCommentInfo = getIntent().getParcelableExtra("commentinfo");

        requestDisposable.add(ServerV2.getElnoNorContentApi().liveDetail(live_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(businessInfo -> {
                    // Stored before updateBusinessInfo, because setData, canPlay and
                    // showCommentDialog all read the field rather than the argument.
                    mCurrentBusinessInfo = businessInfo;
                    bottomShareBuilder.setDataInfo(businessInfo);
                    updateBusinessInfo(businessInfo);
                }, Throwable::printStackTrace));
        PraiseManager.readV2(new BaseInfo(live_id, "live"));
        BaseInfo businessLive = new BaseInfo(live_id, "live");
        requestDisposable.add(CounterObservableSources.makeCounterBatchObservable(businessLive)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(counterInfos -> {
                    // Only one BaseInfo is requested, so only the first entry of the batch result
                    // is used.
                    CounterInfo counterInfo = counterInfos.get(0);
                    lyCommonOperateLayout.setCounterInfo(counterInfo);
                    mComment_count = counterInfo.comment;
                }, Throwable::printStackTrace));
    }


    /**
     * Runs once per detail response on the main thread. It rebuilds the player for the current
     * status, sets the share icon for the spring skin, adds the tab titles, and opens the comment
     * sheet if the intent carried one.
     */
    private void updateBusinessInfo(LiveInfo businessLiveInfo) {
        if (businessLiveInfo == null) {
            return;
        }
        lyCommonOperateLayout.setBaseInfo(businessLiveInfo);
        String head = businessLiveInfo.head;
        if (!TextUtils.isEmpty(head)) {
            Glide.with(this)
                    .load(ImageUrlUtils.ImageUrl_360(head))
                    .apply(GlideRequestOptionsManager.makeOptions(R.drawable.shape_default_imgview_color))
                    .transition(GlideTransitionManager.makeTransition())
                    .into(mBigImageView);
        }
        video_cover = businessLiveInfo.cover;
        String live_url = businessLiveInfo.live_url;
        live_brief = businessLiveInfo.brief;
        live_status = businessLiveInfo.live_status;
        String trailer = businessLiveInfo.trailer;
        String playback = businessLiveInfo.playback;

        // Status 2 with a live URL creates a live player that does not save position and builds
        // its controller at once. Status 1 with a trailer, or 4 with playback, creates a video
        // player and fetches the material first. Status 1 without a trailer, and status 3, get an
        // idle video player, and canPlay shows a message. Any other combination, such as 2 without
        // a URL, keeps the onCreate player.
        if (!TextUtils.isEmpty(live_url) && live_status == 2) {
            createPlayer(true);
            mNiceVideoPlayer.setSavePosition(false);
            setData(mCurrentBusinessInfo);
            makeTxVideoController(false, 0L);
        } else if (!TextUtils.isEmpty(trailer) && live_status == 1) {
            createPlayer(false);
            getVideoUrl(trailer, video_cover, 1);
        } else if (TextUtils.isEmpty(trailer) && live_status == 1) {
            createPlayer(false);
        } else if (live_status == 3) {
            createPlayer(false);
        } else if(live_status == 4 && !TextUtils.isEmpty(playback)) {
            createPlayer(false);
            getVideoUrl(playback, video_cover, 4);
        }

        //确定分享ICON
        if (SkinManager.getInstance().getString(R.string.skin_name).equals("spring")) {
            //春节版本并且包含标签
            boolean isSpringType = false;
            String appSpring = getString(R.string.app_spring_video);
            for (int i = 0; i < businessLiveInfo.labels.size(); i++) {
                if (appSpring.equals(businessLiveInfo.labels.get(i))) {
                    isSpringType = true;
                    break;
                }
            }
            if (isSpringType) {
                Glide.with(this).load(R.drawable.icon_video_shared_spring).into(lyCommonOperateLayout.getSharedView().getIcon());
            } else {
                lyCommonOperateLayout.getSharedView().getIcon().setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.page_business_live_share_gray));
            }
        }


        // The tabs are added only here, so the adapter count goes from 0 to 2 after the detail
        // arrives. The fragments then receive the live_status and live_brief set above.
        mChannels.add("簡介");
        mChannels.add("現場");
        mViewPagerAdapter.notifyDataSetChanged();
        // Index 1 is the LiveMixPicTextFragment tab.
        if (live_status == 2) {//直播中切到现场页
            mViewPagerColumn.setCurrentItem(1, true);
        }
        // Opened only when the intent carried a commentinfo extra. Opening it after the detail is
        // stored means the sheet gets a non-null mCurrentBusinessInfo.
        if (mCommentInfo != null) {
            showCommentDialog(mCommentInfo);

        }
        new LiveStatisticsEvent(businessLiveInfo.get_id(), businessLiveInfo.title).statisticsEvent(this);
    }

    //获取回看url及预览视频的URL
    private void getVideoUrl(String url, String image, int liveStatus) {
        requestDisposable.add(ServerV2.getElnoNorContentApi().material(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(materialInfo -> {
                    mPlayingMaterialInfo = materialInfo;
                    setData(mCurrentBusinessInfo, mPlayingMaterialInfo);
                    makeTxVideoController(false, 0L);
                }, Throwable::printStackTrace));
    }

    @Override
    public boolean doAutoStart(boolean isAutoStartWithWifi) {
        // Keeps the base class's decision and, when it auto-starts, also hides the cover so the
        // player is not hidden behind it.
        boolean autoStart = super.doAutoStart(isAutoStartWithWifi);
        if (autoStart) {
            enterPlayState();
        }
        return autoStart;
    }

    /**
     * Hides both covers, the back and play buttons, and scrolls to the top. The player is made
     * visible only if canPlay returns true. Otherwise canPlay shows the status message and
     * restores the back button.
     */
    private void enterPlayState() {
        mBigViewNoSee.setVisibility(View.GONE);
        mBigImageView.setVisibility(View.GONE);
        mScrollView.smoothScrollTo(0, 0);
        mBack.setVisibility(View.GONE);
        ivPlay.setVisibility(View.GONE);
        if (canPlay()) {
            mNiceVideoPlayer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Not a pure check, because the false branches also show lyVideoState and the back button. It
     * returns false when the detail is missing, for status 1 without a trailer, and for status 3.
     * It returns true otherwise, including status 4.
     */
    private boolean canPlay() {
        if (mCurrentBusinessInfo == null) {
            return false;
        }
        if (TextUtils.isEmpty(mCurrentBusinessInfo.trailer) && live_status == 1) {
            lyVideoState.setVisibility(View.VISIBLE);
            tvVideoState.setText("直播尚未開始");
            tvVideoState2.setText("敬請期待");
            mBack.setVisibility(View.VISIBLE);
            return false;
        } else if (live_status == 3 ) {
            lyVideoState.setVisibility(View.VISIBLE);
            tvVideoState.setText("很遺憾，本場直播已結束");
            tvVideoState2.setText("您仍可收看下方圖文直播看點");
            mBack.setVisibility(View.VISIBLE);
            return false;
        }
        return true;
    }

    /**
     * Creates a fresh fragment on each getItem call. Its arguments capture live_id, live_status
     * and live_brief as they are at that moment, so these values must be set before
     * notifyDataSetChanged.
     */
    public class LiveViewPagerAdapter extends FragmentStatePagerAdapter {
        private FragmentManager mFragmentManager;

        public LiveViewPagerAdapter(FragmentManager fm) {
            super(fm);
            mFragmentManager = fm;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            Bundle bundle = new Bundle();
            bundle.putString("resource_id", live_id);
            bundle.putInt("live_status", live_status);
            bundle.putString("live_brief", live_brief);
            if (position == 0) {
                fragment = new BussinessLiveBriefFragment();
            } else {
                fragment = new LiveMixPicTextFragment();
            }
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            // The count follows mChannels, so it stays 0 until updateBusinessInfo adds the titles.
            return mChannels == null ? 0 : mChannels.size();
        }

        @Override
        public void notifyDataSetChanged() {
            // Also refreshes the tab strip, so its tabs match the pager's new count.
            super.notifyDataSetChanged();
            if (mPagerSlidingTabsLayout != null) {
                mPagerSlidingTabsLayout.notifyDataSetChanged();
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (mChannels != null && position <= mChannels.size()) {
                return mChannels.get(position);
            }
            return "";
        }
    }

    /**
     * Passes the live detail, the last known comment count and style 2 to the sheet. It is shown
     * under the tag "business_dialog".
     */
    private void showCommentDialog(CommentInfo commentInfo) {
        CommentBottomSheetDialogFragment bottomSheetDialogFragment = new CommentBottomSheetDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("comment_info", mCurrentBusinessInfo);
        bundle.putInt("comment_count", mComment_count);
        bundle.putInt("comment_style", 2);
        bundle.putParcelable("commentinfo", commentInfo);
        bottomSheetDialogFragment.setArguments(bundle);
        bottomSheetDialogFragment.show(getSupportFragmentManager(), "business_dialog");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // mRotationObserver belongs to the base class. Here it is stopped on every pause.
        mRotationObserver.stopObserver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes every pending request so its callbacks do not run against destroyed views.
        requestDisposable.clear();
        if (playerStateDisposable != null) {
            // Disposes the player state subscription only if it is still active, then drops the
            // reference.
            if (!playerStateDisposable.isDisposed()) {
                playerStateDisposable.dispose();
                playerStateDisposable = null;
            }
        }
        if (orientationEventListener != null) {
            orientationEventListener.disable();
        }
        ScreenSwitchUtils.init(getApplicationContext()).stop();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ZLog.d("video details configuration orientation " + newConfig.orientation);
        // The listener is told about the new orientation first. In landscape, full screen is
        // entered only if the player exists, is not idle and is not already full screen, so
        // repeated landscape events do not re-enter it. In portrait, the status bar is reset to
        // black.
        orientationEventListener.changeOrientation(newConfig.orientation);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (mNiceVideoPlayer != null && !mNiceVideoPlayer.isIdle() && !mNiceVideoPlayer.isFullScreen()) {
                mNiceVideoPlayer.enterFullScreenByRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setStatusViewColor(getResources().getColor(R.color.black));
        }
    }
}
