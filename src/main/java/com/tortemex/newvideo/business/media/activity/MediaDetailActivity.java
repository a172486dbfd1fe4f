/*
 * Shows a media detail page: a collapsing header with background, avatar, title, certification
 * badge, counters, follow and share controls, above a pager with works and comments tabs. onCreate
 * registers for subscription changes, then runs initView, initAdapterAndListener and initData in
 * that order. initData resolves the media id, requests details on an IO thread and passes the
 * result to updateMediaDetail on the main thread. An AppBarLayout offset listener swaps icons,
 * shows the top follow button and fades in the top title and avatar; its mAppBarLayoutStatus is
 * also read by onSubscriptionStatusChanged.
 */
package com.tortemex.newvideo.business.media.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.seldato.skin.manager.loader.SkinManager;

import com.elnonor.commonui.FengUserAvatar;
import com.elnonor.core.bean.MediaInfo;
import com.elnonor.core.bean.comment.CommentInfo;
import com.elnonor.core.bean.counter.CounterInfo;
import com.elnonor.firebase.GAButtonResourceClickSender;
import com.elnonor.language.LanguageUtils;
import com.elnonor.log.AppLogUtils;
import com.elnonor.network.request.CounterObservableSources;
import com.elnonor.share.content.SimpleBaseInfoShareContent;
import com.elnonor.share.manager.ElnoNorShareBoardManager;
import com.elnonor.utils.DisplayUtils;
import com.elnonor.utils.ImageUrlUtils;
import com.elnonor.utils.NetUtils;
import com.elnonor.utils.glide.GlideLoadUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.base.BaseFragmentActivity;
import com.tortemex.newvideo.business.account.api.UserApi;
import com.tortemex.newvideo.business.follow.api.SubscriptionApi;
import com.tortemex.newvideo.business.media.fragment.CommentFragment;
import com.tortemex.newvideo.business.media.fragment.ProgramActionFragment;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.subcribe.SubscriptionStatusManager;
import com.tortemex.newvideo.utils.subcribe.SubscriptionStatusObserver;
import com.tortemex.newvideo.widget.PagerSlidingTabStrip;
import com.tortemex.newvideo.widget.SpecialSharedSmall;
import com.tortemex.newvideo.widget.ViewPagerColumn;
import com.tortemex.newvideo.widget.subscribe.FollowOperateRectangleView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明：媒体详情
 */
public class MediaDetailActivity extends BaseFragmentActivity implements SubscriptionStatusObserver {
    /**
     * Null until the first detail response arrives; the share and avatar click handlers return
     * early while it is null.
     */
    private MediaInfo mMediaInfo;
    /**
     * Holds the detail request so onDestroy can cancel it.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();
    private AppBarLayout mAppBarLayout;
    private Toolbar mToolbar;
    private CollapsingToolbarLayout mCollapsingToolbarLayout;
    private PagerSlidingTabStrip mTabLayout;
    public CoordinatorLayout mCoordinatorLayout;
    public ViewPagerColumn mViewPagerColumn;
    private ImageView mBigPic;
    private ImageView mBackIv;
    private SpecialSharedSmall mTopShare;
    private FengUserAvatar mTopAvater;
    private TextView mTopTitle, mTitle, mBrief, mLookTv, mFenSiTv, mZanTv;
    private FollowOperateRectangleView mFollowOperateTop, mFollowOperate;
    private FengUserAvatar mMediaAvatar;
    private TextView tv_certification;
    private MediaPagerAdapter mediaPagerAdapter;
    private View mLoadingView, mLoadErrorView, mNoNetView;
    /**
     * Resolved in initData and read by MediaPagerAdapter when it creates each tab's fragment, so
     * it must be set before the adapter is attached.
     */
    private String _id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置订阅状态变化监听器
        SubscriptionStatusManager.INSTANCE.registerObserver(this);
        setContentView(R.layout.activity_media_detail_v2);
        setFullStatusTopBar();
        initView();
        // Listeners are set before initData because the load-error view's click handler calls
        // initData again to retry.
        initAdapterAndListener();
        initData();
    }

    private void initView() {
        mCoordinatorLayout = findViewById(R.id.main);
        mViewPagerColumn = findViewById(R.id.media_viewpager);
        mTabLayout = findViewById(R.id.media_slide_tab);
        mCollapsingToolbarLayout = findViewById(R.id.toolbar_layout);
        mAppBarLayout = findViewById(R.id.app_bar);
        mToolbar = findViewById(R.id.toolbar);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mToolbar.getLayoutParams();
        // Moves the toolbar down by the status-bar height so its icons sit below the status bar.
        layoutParams.setMargins(0, getStatusBarHeight(), 0, 0);
        mToolbar.setLayoutParams(layoutParams);
        mBackIv = findViewById(R.id.back);
        mTopShare = findViewById(R.id.iv_top_share);
        mTopAvater = findViewById(R.id.iv_top_avatar);
        mTopTitle = findViewById(R.id.tv_top_title);
        mFollowOperateTop = findViewById(R.id.top_media_detail_subscribe);
        mFollowOperate = findViewById(R.id.media_detail_subscribe);
        mMediaAvatar = findViewById(R.id.iv_media_avatar);
        mTitle = findViewById(R.id.tv_media_name);
        mBrief = findViewById(R.id.tv_media_brief);
        mBigPic = findViewById(R.id.iv_bg);
        mFenSiTv = findViewById(R.id.tv_media_fen);
        mZanTv = findViewById(R.id.tv_media_zan);
        mLookTv = findViewById(R.id.tv_media_look);
        mLoadingView = findViewById(R.id.loading_layer);
        mLoadErrorView = findViewById(R.id.load_data_fail_layer);
        mNoNetView = findViewById(R.id.no_net_layer);
        tv_certification = findViewById(R.id.tv_certification);

        // All three state overlays start hidden; initData shows the no-network or load-error layer
        // when needed.
        mLoadingView.setVisibility(View.GONE);
        mLoadErrorView.setVisibility(View.GONE);
        mNoNetView.setVisibility(View.GONE);

        mTopShare.sharedMotionEffect((ViewGroup) findViewById(android.R.id.content), "article_effect_motion");
        //设置背景色
        mCollapsingToolbarLayout.setContentScrimColor(SkinManager.getInstance().getColor(R.color.background));
        mCollapsingToolbarLayout.setBackgroundColor(SkinManager.getInstance().getColor(R.color.background));
        mFollowOperate.setStyleTheme(6);
        mFollowOperateTop.setStyleTheme(6);
        mFollowOperateTop.setSubscribeGone(true);
        mediaPagerAdapter = new MediaPagerAdapter(getSupportFragmentManager(), this);

        // The share icon gets a fixed 44dp square with CENTER scaling, so the image is not scaled
        // inside the larger touch area.
        int dip44 = DisplayUtils.convertDipToPixel(this, 44);
        ConstraintLayout.LayoutParams layoutParamsIcon = (ConstraintLayout.LayoutParams) mTopShare.getIcon().getLayoutParams();
        layoutParamsIcon.height = dip44;
        layoutParamsIcon.width = dip44;
        mTopShare.getIcon().setScaleType(ImageView.ScaleType.CENTER);

        mTopShare.getIcon().setLayoutParams(layoutParamsIcon);
        mTopShare.setOnClickListener(v -> {
            // Sharing is ignored until the details have loaded.
            if (mMediaInfo == null) {
                return;
            }
            // Reports an "fs_share" click event with the media's info before the share board
            // opens.
            new GAButtonResourceClickSender("fs_share")
                    .setBaseInfo(mMediaInfo)
                    .addFsLocationPage("ArticleDetailActivity")
                    .fireBiuBiu();
            ElnoNorShareBoardManager shareBoardManager = new ElnoNorShareBoardManager(this);
            shareBoardManager.setShareContent(new SimpleBaseInfoShareContent(mMediaInfo));
            //引用：跳转到投稿编辑页
            shareBoardManager.addQuote(view -> IntentUtils.startFeedEditActivityForAny(this, mMediaInfo));
            shareBoardManager.addCopyLinkItem();
            // shareSuccess runs only after the share board reports a successful share.
            shareBoardManager.setShareCallBack(() -> mTopShare.shareSuccess());
            shareBoardManager.showShareBoardDialog(getSupportFragmentManager());
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // With no network nothing is requested, the adapter is not attached, and only the
        // no-network layer is shown.
        if (!NetUtils.isNetAvailable(this)) {
            mLoadingView.setVisibility(View.GONE);
            mNoNetView.setVisibility(View.VISIBLE);
            mLoadErrorView.setVisibility(View.GONE);
            return;
        }

        // Id lookup order: the "media_id" extra, then the "_id" extra, then the data URI.
        _id = getIntent().getStringExtra("media_id");
        if (TextUtils.isEmpty(_id)) {
            _id = getIntent().getStringExtra("_id");
        }
        //从 subscription 链接的参数中取 id
        if (TextUtils.isEmpty(_id)) {
            Uri uri = getIntent().getData();
            // Only a URI whose last path segment is "subscription" is read, first its
            // "resource_id" query parameter, then "id"; e.g. a path ending in /subscription?id=42
            // yields "42".
            if (uri != null && "subscription".equals(uri.getLastPathSegment())) {
                _id = uri.getQueryParameter("resource_id");
                if (TextUtils.isEmpty(_id)) {
                    _id = uri.getQueryParameter("id");
                }
            }
        }
        // Passed unchanged to both tab fragments through MediaPagerAdapter; null when the extra is
        // absent.
        mCommentInfo = getIntent().getParcelableExtra("commentinfo");
        // The request runs on an IO thread and both callbacks run on the main thread because they
        // touch views; success clears every overlay, failure shows the load-error layer, whose
        // click retries.
        this.disposable.add(SubscriptionApi.getInstance().mediaResourceDetail(_id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(mediaInfo -> {
                    mLoadingView.setVisibility(View.GONE);
                    mLoadErrorView.setVisibility(View.GONE);
                    mNoNetView.setVisibility(View.GONE);
                    updateMediaDetail(mediaInfo);
                }, throwable -> {
                    throwable.printStackTrace();
                    mLoadingView.setVisibility(View.GONE);
                    mNoNetView.setVisibility(View.GONE);
                    mLoadErrorView.setVisibility(View.VISIBLE);
                }));
        // Records the read against the "subscription" resource; the response is ignored and the
        // call is not added to disposable.
        UserApi.getInstance().readUserResource(_id, "subscription")
                .subscribeOn(Schedulers.io())
                .subscribe(baseResponse -> {
                }, throwable -> throwable.printStackTrace());
        // Attached only after _id is set, since getItem reads it.
        mViewPagerColumn.setAdapter(mediaPagerAdapter);
        mTabLayout.setViewPager(mViewPagerColumn);
    }

    /**
     * 更新媒体详情
     */
    private void updateMediaDetail(MediaInfo mediaInfo) {
        // Stored first so the share and avatar handlers can use the loaded media.
        this.mMediaInfo = mediaInfo;
        mTitle.setText(mediaInfo.title);

        // setCompoundDrawables uses the drawable's own bounds, so each badge is sized here to a
        // 16dp square.
        int padding = DisplayUtils.convertDipToPixel(16);
        // Type 1 shows the blue badge and blue label text, type 2 the other badge and the brand
        // color; any other value removes the title badge and hides the certification label.
        if (mediaInfo.certification_type == 1) {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.icon_avatar_blue_vip);
            drawable.setBounds(0, 0, padding, padding);
            mTitle.setCompoundDrawables(null, null, drawable, null);
            tv_certification.setCompoundDrawables(null, null, drawable, null);
            tv_certification.setTextColor(ContextCompat.getColor(this, R.color.color_blue));
        } else if (mediaInfo.certification_type == 2) {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.icon_avatar_vip);
            drawable.setBounds(0, 0, padding, padding);
            mTitle.setCompoundDrawables(null, null, drawable, null);
            tv_certification.setCompoundDrawables(null, null, drawable, null);
            tv_certification.setTextColor(ContextCompat.getColor(this, R.color.color_elnonor));
        } else {
            mTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tv_certification.setVisibility(View.GONE);
        }
        mTopTitle.setText(mediaInfo.title);
        mBrief.setText(mediaInfo.brief);
        // The icon only: setData(mediaInfo) would replace the image-viewer click set in initAdapterAndListener.
        mMediaAvatar.setData(mediaInfo.icon, mediaInfo.certification_type);
        mTopAvater.setData(mediaInfo);

        // Invisible while the header is expanded; the offset listener fades them in as it
        // collapses.
        mTopTitle.setAlpha(0);
        mTopAvater.setAlpha(0);

        // The background prefers the head image at the 1500 size and falls back to the icon at the
        // 750 size, with the default head drawable as placeholder.
        if (!TextUtils.isEmpty(mediaInfo.head)) {
            GlideLoadUtils.loadImage(this, ImageUrlUtils.ImageUrl_1500(mediaInfo.head),
                    mBigPic, SkinManager.getInstance().getDrawable(R.drawable.default_user_head));
        } else {
            GlideLoadUtils.loadImage(this, ImageUrlUtils.ImageUrl_750(mediaInfo.icon),
                    mBigPic, SkinManager.getInstance().getDrawable(R.drawable.default_user_head));
        }

        mFollowOperateTop.setSubscribeInfo(mediaInfo);
        mFollowOperate.setSubscribeInfo(mediaInfo);
        // The top follow button stays hidden until the offset listener folds the header.
        mFollowOperateTop.setVisibility(View.GONE);
        mTopShare.setPraiseInfo(mediaInfo);

        CounterInfo counterInfo = mediaInfo.counter;
        // Read, subscribe and praise counts go to the look, fans and like texts; without a counter
        // object those texts are left unchanged.
        if (counterInfo != null) {
            String str = CounterObservableSources.counterNumber2String(counterInfo.getRead(), false, this);
            mLookTv.setText(str);
            str = CounterObservableSources.counterNumber2String(counterInfo.subscribe, false, this);
            mFenSiTv.setText(str);
            str = CounterObservableSources.counterNumber2String(counterInfo.praise, false, this);
            mZanTv.setText(str);
        }
    }

    /**
     * 0 for expanded or 1 for folded; it starts expanded and changes only in the offset listener,
     * so the icon swaps run once per transition instead of on every offset callback.
     */
    private int mAppBarLayoutStatus = 0;
    private final int APPBAR_STATUS_FOLD = 1;
    private final int APPBAR_STATUS_EXPAND = 0;

    /**
     * 初始化 Adapter 和监听器
     */
    private void initAdapterAndListener() {
        // verticalOffset is 0 when fully expanded and becomes more negative as the header
        // collapses.
        mAppBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            logger.debug("MediaDetaill verticalOffset={}", appBarLayout.getHeight());
            logger.debug("MediaDetaill verticalOffset1={}", verticalOffset);
            logger.debug("MediaDetaill verticalOffset2={}", mToolbar.getHeight());
            logger.debug("MediaDetaill mTabLayout={}", mTabLayout.getHeight());
            logger.debug("MediaDetaill mAppBarLayout={}", mAppBarLayout.getHeight());
            logger.debug("MediaDetaill verticalOffset1 mmmmmm ={}", mToolbar.getHeight() - appBarLayout.getHeight());
            //折叠监听
            if (mToolbar.getHeight() - appBarLayout.getHeight() >= verticalOffset - 200 && mAppBarLayoutStatus == APPBAR_STATUS_EXPAND) {
                AppLogUtils.INSTANCE.e("MediaDetailActivity 折叠监听");
                mBackIv.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.icon_back_v2));
                mTopShare.getIcon().setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.user_center_share_skin));
                AppLogUtils.INSTANCE.e("mFollowOperateTop", "mFollowOperateTop is check");
                // The top follow button appears only when isChecked() is false.
                if (!mFollowOperateTop.isChecked()) {
                    mFollowOperateTop.setVisibility(View.VISIBLE);
                }
                mAppBarLayoutStatus = APPBAR_STATUS_FOLD;
            } else if (verticalOffset >= -600 && mAppBarLayoutStatus == APPBAR_STATUS_FOLD) {
                AppLogUtils.INSTANCE.e("MediaDetailActivity 展開监听");
                mBackIv.setImageResource(R.drawable.user_center_back);
                mTopShare.getIcon().setImageResource(R.drawable.user_center_share);
                mFollowOperateTop.setVisibility(View.GONE);
                mAppBarLayoutStatus = APPBAR_STATUS_EXPAND;
            }
            //透明度监听
            if (1000 >= -verticalOffset && -verticalOffset >= 600) {
                float v = (-verticalOffset - 600f) / Float.valueOf(1000 - 600);
                AppLogUtils.INSTANCE.e("设置了透明度为={}", v + "");
                mTopTitle.setAlpha(v);
                mTopAvater.setAlpha(v);
            } else if (-verticalOffset > 1000) {
                mTopTitle.setAlpha(1F);
                mTopAvater.setAlpha(1F);
            } else if (-verticalOffset < 600) {
                mTopTitle.setAlpha(0);
                mTopAvater.setAlpha(0);
            }
        });
        mBackIv.setOnClickListener(v -> finish());
        // Opens the image viewer with the 360-size icon; does nothing before load or when the icon
        // is empty.
        mMediaAvatar.setOnClickListener(v -> {
            if (mMediaInfo == null || TextUtils.isEmpty(mMediaInfo.icon)) {
                return;
            }
            List<String> urls = new ArrayList<>();
            urls.add(ImageUrlUtils.ImageUrl_360(mMediaInfo.icon));
            IntentUtils.startLookBigPicActivity(this, urls, 0);
        });
        // Retry reruns the whole load, including id resolution and adapter attachment.
        mLoadErrorView.setOnClickListener(v -> initData());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the detail request so its callbacks do not touch views of a destroyed activity.
        disposable.dispose();
        SubscriptionStatusManager.INSTANCE.unregisterObserver(this);
    }

    /**
     * Read from the "commentinfo" extra in initData and handed to each tab fragment.
     */
    private CommentInfo mCommentInfo;

    /**
     * Two tabs, works then comments; their titles are resolved through LanguageUtils when the
     * adapter is created.
     */
    private class MediaPagerAdapter extends FragmentStatePagerAdapter {
        private final CharSequence[] tabsTitle = new CharSequence[]{
                LanguageUtils.getInstance().getString(R.string.home_media_tabs_works),
                LanguageUtils.getInstance().getString(R.string.home_media_tabs_comment)};

        public MediaPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabsTitle.length;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            // Position 0 is the works tab; any other position, here only 1, is the comments tab.
            if (position == 0) {
                fragment = new ProgramActionFragment();
            } else {
                //评论
                fragment = new CommentFragment();
            }
            Bundle bundle = new Bundle();
            bundle.putString("media_id", _id);
            bundle.putString("program_id", _id);
            bundle.putParcelable("commentinfo", mCommentInfo);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabsTitle[position];
        }

        public CharSequence[] getTabsTitle() {
            return tabsTitle;
        }
    }

    @Override
    public void onSubscriptionStatusChanged(String mediaId, boolean isSubscribe) {
        // Hides the top follow button when this media becomes unsubscribed while the header is
        // expanded; in the folded state it is left as it is.
        if (mediaId.equals(_id) && !isSubscribe &&
                mAppBarLayoutStatus == APPBAR_STATUS_EXPAND) {
            mFollowOperateTop.setVisibility(View.GONE);
        }
    }
}
