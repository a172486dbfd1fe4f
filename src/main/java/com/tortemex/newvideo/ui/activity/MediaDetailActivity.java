/*
 * Shows one subscription source's detail screen. It reads the source id from the launching intent
 * or a deep-link Uri, then starts RxJava requests for the details, the counters and the follow
 * state, and fills a collapsing header from the results. A pager below holds a
 * ProgramActionFragment at position 0 and a CommentFragment at every other position, and each
 * fragment receives the same id and comment info. Two follow buttons, one in the header and one in
 * the collapsed toolbar, are kept in step through callbacks and the shared displayTopFollow flag.
 * Every request goes into one CompositeDisposable that is disposed in onDestroy, and a "loginCast"
 * broadcast re-requests the follow state.
 */
package com.tortemex.newvideo.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.BaseInfo;
import com.tortemex.newvideo.bean.MediaInfo;
import com.tortemex.newvideo.bean.comment.CommentInfo;
import com.tortemex.newvideo.bean.counter.CounterInfo;
import com.tortemex.newvideo.bean.counter.CounterObservableSources;
import com.tortemex.newvideo.bean.favors.FavorsDetailBean;
import com.tortemex.newvideo.bean.favors.FavorsObservableSources;
import com.tortemex.newvideo.customshare.SharePopWindowV3;
import com.tortemex.newvideo.customshare.SharedCallBackImpl;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.ui.basic.BaseFragmentActivity;
import com.tortemex.newvideo.ui.fragment.CommentFragment;
import com.tortemex.newvideo.ui.fragment.ProgramActionFragment;
import com.tortemex.newvideo.umeng.ProgramStatisticsEvent;
import com.tortemex.newvideo.utils.GlideLoadUtils;
import com.tortemex.newvideo.utils.ImageUrlUtils;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.ZLog;
import com.tortemex.newvideo.widget.FastBlurUtil;
import com.tortemex.newvideo.widget.FengUserAvatar;
import com.tortemex.newvideo.widget.PagerSlidingTabStrip;
import com.tortemex.newvideo.widget.SharedGender;
import com.tortemex.newvideo.widget.SpecialSharedSmall;
import com.tortemex.newvideo.widget.UserFollowCornerCheckTextView;
import com.tortemex.newvideo.widget.ViewPagerColumn;
import com.tortemex.video.core.utils.DisplayUtils;
import com.tortemex.video.core.utils.NetUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class MediaDetailActivity extends BaseFragmentActivity {

    private PagerSlidingTabStrip mTabLayout;

    private MediaPagerAdapter mediaPagerAdapter;
    private FengUserAvatar mMediaAvatar;
    private TextView mTitle;
    private TextView mBrief;
    private UserFollowCornerCheckTextView mFollowOperate, mFollowOperateTop;
    private ImageView mBigPic, mBackIv;
    private SpecialSharedSmall mTopShare;
    private TextView mTopTitle, mFenSiTv, mZanTv, mLookTv;
    private TextView tv_certification;
    private FengUserAvatar mTopAvater;
    private String _id;
    private TextView mTvCreateTime;
    private View mLoadingView, mLoadErrorView, mNoNetView;
    private AppBarLayout mAppBarLayout;
    public ViewPagerColumn mViewPagerColumn;
    private Toolbar mToolbar;
    private CollapsingToolbarLayout mCollapsingToolbarLayout;
    public CoordinatorLayout mCoordinatorLayout;
    /**
     * Becomes true once a follow state has been pushed by the check listener, by the first tab's
     * callback, or by a favors result that is not subscribed. While it is true, fully collapsing
     * the header shows the top follow button even if the main button is checked.
     */
    private boolean displayTopFollow = false;
    private CommentInfo mCommentInfo;
    /**
     * Holds every request started by this screen and is also handed to mFollowOperate. It is
     * disposed once, in onDestroy, so no callback updates views after that; RxJava disposes
     * anything added to it later straight away.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();
    private MediaInfo mMediaInfo;
    /**
     * Built in initView, but it receives the media info only when the detail request succeeds.
     */
    private SharePopWindowV3.Builder shareBuilder;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_detail_v2);
        setStatusBarDark(Color.BLACK);
        // The order matters: initView creates the views and mediaPagerAdapter that the listener
        // setup and initData use, and initData attaches that adapter to the pager.
        initView();
        initAdapterAndListener();
        initData();
        // Registered after initData has read _id, because the receiver reuses that id for its new
        // follow-state request; onDestroy unregisters it.
        IntentFilter filter = new IntentFilter();
        filter.addAction("loginCast");
        registerReceiver(loginBroadcastReceiver, filter);
    }

    private void initView() {
        mCoordinatorLayout = (CoordinatorLayout) findViewById(R.id.main);
        mViewPagerColumn = (ViewPagerColumn) findViewById(R.id.media_viewpager);
        mTabLayout = (PagerSlidingTabStrip) findViewById(R.id.media_slide_tab);

        // These ids come from a different generated R class than the layout's other views.
        mCollapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(com.elnonor.video.R.id.toolbar_layout);
        mAppBarLayout = (AppBarLayout) findViewById(com.elnonor.video.R.id.app_bar);
        mToolbar = (Toolbar) findViewById(com.elnonor.video.R.id.toolbar);
        mBackIv = (ImageView) findViewById(com.elnonor.video.R.id.back);

        mTopShare = (SpecialSharedSmall) findViewById(R.id.iv_top_share);
        mTopAvater = (FengUserAvatar) findViewById(com.elnonor.video.R.id.iv_top_avatar);
        mTopTitle = (TextView) findViewById(com.elnonor.video.R.id.tv_top_title);
        mFollowOperateTop = (UserFollowCornerCheckTextView) findViewById(R.id.top_media_detail_subscribe);
        mFollowOperate = (UserFollowCornerCheckTextView) findViewById(R.id.media_detail_subscribe);
        mMediaAvatar = (FengUserAvatar) findViewById(R.id.iv_media_avatar);
        mTitle = (TextView) findViewById(R.id.tv_media_name);
        mBrief = (TextView) findViewById(R.id.tv_media_brief);
        mBigPic = (ImageView) findViewById(com.elnonor.video.R.id.iv_bg);
        mFenSiTv = (TextView) findViewById(R.id.tv_media_fen);
        mZanTv = (TextView) findViewById(R.id.tv_media_zan);
        mLookTv = (TextView) findViewById(R.id.tv_media_look);
        mLoadingView = findViewById(R.id.loading_layer);
        mLoadErrorView = findViewById(R.id.load_data_fail_layer);
        mNoNetView = findViewById(R.id.no_net_layer);
        tv_certification = (TextView) findViewById(com.elnonor.video.R.id.tv_certification);

        // All three status layers start hidden; initData later shows at most one of them, for no
        // network or for a failed detail request.
        mLoadingView.setVisibility(View.GONE);
        mLoadErrorView.setVisibility(View.GONE);
        mNoNetView.setVisibility(View.GONE);

        mTopShare.sharedMotionEffect((ViewGroup) findViewById(android.R.id.content), "article_effect_motion");
        // Only the main button gets the disposable, and the top button forwards its clicks to the
        // main one, so follow requests always run through mFollowOperate.
        mFollowOperate.setCompositeDisposable(disposable);
        mFollowOperate.setStyleTheme(2);
        mFollowOperateTop.setStyleTheme(2);
        mFollowOperateTop.setOnClickListener(v -> mFollowOperate.performClick());

        // When the main button's follow state changes, the state is mirrored to the top button and
        // displayTopFollow is set. The top button is disabled while followed, so it cannot
        // unfollow from the toolbar. The first tab is told too if it exists.
        mFollowOperate.setCheckTextListener(isFollow -> {
            mFollowOperateTop.updateSubscribeState(isFollow);
            displayTopFollow = true;
            mFollowOperateTop.setEnabled(!isFollow);
            // The opus fragment is null until the pager has created position 0.
            if (mediaPagerAdapter.getOpusFragment() != null) {
                mediaPagerAdapter.getOpusFragment().notifySubscription(isFollow);
            }
        });

        // Created here but attached to the pager only at the end of initData; the check listener
        // above reads it only when it fires, after this assignment.
        this.mediaPagerAdapter = new MediaPagerAdapter(getSupportFragmentManager(), this);
        // Makes the share icon a 44 dp square, converted to pixels for this screen, with the image
        // centred rather than scaled.
        float density = 44;
        int size = DisplayUtils.convertDipToPixel(density);
        // The cast needs the icon's parent to be a ConstraintLayout, or it throws
        // ClassCastException.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mTopShare.getIcon().getLayoutParams();
        layoutParams.height = size;
        layoutParams.width = size;
        mTopShare.getIcon().setScaleType(ImageView.ScaleType.CENTER);
        mTopShare.getIcon().setLayoutParams(layoutParams);

        shareBuilder = new SharePopWindowV3.Builder(this).setShowCopyLink(true).setShowCard(true).setShowQuote(true);
        mTopShare.setShareWindowBuilder(shareBuilder);
    }

    private void initData() {

        // 检测网络
        if (!NetUtils.isNetAvailable(this)) {
            // Without a network only the no-net layer is shown, and the method returns before the
            // id is read, any request starts or the adapter is attached, so the pager stays empty.
            mLoadingView.setVisibility(View.GONE);
            mNoNetView.setVisibility(View.VISIBLE);
            mLoadErrorView.setVisibility(View.GONE);
            return;
        }

        // The id is looked up in order: the "media_id" extra, then the "AROUTE_ID" extra, then a
        // data Uri whose last segment is "subscription", using its resource_id and then its id
        // query parameter. For example, with both extras empty, a Uri ending in
        // /subscription?id=42 gives "42".
        _id = getIntent().getStringExtra("media_id");
        if (TextUtils.isEmpty(_id)) {
            _id = getIntent().getStringExtra("AROUTE_ID");
        }

        if (TextUtils.isEmpty(_id)) {
            Uri uri = getIntent().getData();
            if (uri != null && "subscription".equals(uri.getLastPathSegment())) {
                _id = uri.getQueryParameter("resource_id");
                if (TextUtils.isEmpty(_id)) {
                    _id = uri.getQueryParameter("id");
                }
            }
        }
        // Passed on unchanged to every tab through the fragment arguments.
        mCommentInfo = getIntent().getParcelableExtra("commentinfo");

        // The network call runs on the io scheduler and the result arrives on the main thread. On
        // success the status layers are hidden and the share builder is fed before the header is
        // filled. On failure the error layer appears, and tapping it runs initData again.
        disposable.add(ServerV2.getElnoNorContentApi().mediaResourceDetail(_id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(mediaInfo -> {
                    mLoadingView.setVisibility(View.GONE);
                    mLoadErrorView.setVisibility(View.GONE);
                    mNoNetView.setVisibility(View.GONE);
                    shareBuilder.setDataInfo(mediaInfo);
                    updateMediaDetail(mediaInfo);
                }, (throwable -> {
                    throwable.printStackTrace();
                    mLoadingView.setVisibility(View.GONE);
                    mNoNetView.setVisibility(View.GONE);
                    mLoadErrorView.setVisibility(View.VISIBLE);
                })));
        // 我关注的
        BaseInfo baseInfo = new BaseInfo(_id, "subscription");
        // The same BaseInfo, with the id used as both the resource id and subscription_id, drives
        // both the favors request and the counter request.
        baseInfo.subscription_id = _id;
        requestFavorsDetail(baseInfo);
        // 获取计数接口
        disposable.add(CounterObservableSources.makeCounterBatchObservable(baseInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(counters -> {
                    // Only the first counter is used. If the list is empty, the exception thrown
                    // here goes to the printStackTrace error consumer and the counts keep their
                    // layout text.
                    CounterInfo counterInfo = counters.get(0);
                    // 粉丝 赞 播放数
                    String look = CounterObservableSources.counterNumber2String(counterInfo.getRead(), false, this);
                    mLookTv.setText(look);
                    String fans = CounterObservableSources.counterNumber2String(counterInfo.subscribe, false, this);
                    mFenSiTv.setText(fans);
                    String zan = CounterObservableSources.counterNumber2String(counterInfo.praise, false, this);
                    mZanTv.setText(zan);
                }, Throwable::printStackTrace));

        // Each run of initData that passes the network check sets the adapter again, so a retry
        // from the error layer also rebinds the tabs.
        mViewPagerColumn.setAdapter(mediaPagerAdapter);
        mTabLayout.setViewPager(mViewPagerColumn);
    }

    /**
     * Called from initData and again from the login receiver. Only the first bean is used, and a
     * null or empty list leaves both buttons as they are. A subscribed result hides the top button
     * now; an unsubscribed one sets displayTopFollow so that collapsing the header shows the
     * button.
     */
    private void requestFavorsDetail(BaseInfo baseInfo) {
        disposable.add(FavorsObservableSources.makeSubscriptionFavorsDetailObservable(baseInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (data.data != null && data.data.size() > 0) {
                        FavorsDetailBean favorsDetailBean = data.data.get(0);
                        mFollowOperateTop.setFavorsDetailBean(favorsDetailBean);
                        mFollowOperate.setFavorsDetailBean(favorsDetailBean);
                        if (favorsDetailBean.isSubscribe()) {
                            mFollowOperateTop.setVisibility(View.GONE);
                        } else {
                            displayTopFollow = true;
                        }
                    }
                }, Throwable::printStackTrace));
    }

    private void updateMediaDetail(MediaInfo mediaInfo) {

        // Kept for the avatar click and the share card, which both check or use it after loading.
        mMediaInfo = mediaInfo;
        ProgramStatisticsEvent programStatistics = new ProgramStatisticsEvent(mediaInfo.get_id(), mediaInfo.title, mediaInfo.resource_type);
        programStatistics.statisticsEvent(this.getBaseContext());
        mTitle.setText(mediaInfo.title);
        // The certification badge is drawn as a 16 dp square on the right of both the title and
        // the certification text.
        float pX44 = 16;
        int doubleSize = DisplayUtils.convertDipToPixel(pX44);
        // certification_type 1 uses the blue badge and blue text, and 2 uses the other badge and
        // colour. Any other value, for example 0, clears the title's drawables and hides the
        // certification text.
        if (mediaInfo.certification_type == 1) {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.icon_avatar_blue_vip);
            drawable.setBounds(0, 0, doubleSize, doubleSize);
            mTitle.setCompoundDrawables(null, null, drawable, null);
            tv_certification.setCompoundDrawables(null, null, drawable, null);
            tv_certification.setTextColor(ContextCompat.getColor(this, R.color.color_blue));
        } else if (mediaInfo.certification_type == 2) {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.icon_avatar_vip);
            drawable.setBounds(0, 0, doubleSize, doubleSize);
            mTitle.setCompoundDrawables(null, null, drawable, null);
            tv_certification.setCompoundDrawables(null, null, drawable, null);
            tv_certification.setTextColor(ContextCompat.getColor(this, R.color.color_elnonor));
        } else {
            mTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tv_certification.setVisibility(View.GONE);
        }
        mTopTitle.setText(mediaInfo.title);
        mBrief.setText(mediaInfo.brief);
        mMediaAvatar.setData(mediaInfo);
        mTopAvater.setData(mediaInfo);

        // The background prefers the ImageUrl_1500 form of head and falls back to the ImageUrl_750
        // form of icon when head is empty; both use the skin's default head as the placeholder.
        if (!TextUtils.isEmpty(mediaInfo.head)) {
            GlideLoadUtils.loadImage(this, ImageUrlUtils.ImageUrl_1500(mediaInfo.head), mBigPic,
                    SkinManager.getInstance().getMinMapDrawable(R.mipmap.default_user_head));
        } else {
            GlideLoadUtils.loadImage(this, ImageUrlUtils.ImageUrl_750(mediaInfo.icon), mBigPic,
                    SkinManager.getInstance().getMinMapDrawable(R.mipmap.default_user_head));
        }
        // Both buttons get the same media, so either one acts on this source.
        mFollowOperateTop.setData(mediaInfo);
        mFollowOperate.setData(mediaInfo);

        mTopShare.setPraiseInfo(mediaInfo);

    }

    /**
     * These fields are used only by the blur helpers below.
     */
    Bitmap bitmap;
    Bitmap blurBitmap;
    private Handler mHandler;

    /**
     * Starts a download of art_pic unless it is empty, then creates mHandler on the calling
     * thread's looper. When a message with code 100 arrives, the handler blurs the bitmap it
     * carries with FastBlurUtil at radius 8 and shows it centre-cropped in imageView.
     */
    private void setImageToBlur(String art_pic, final ImageView imageView) {
        getResources();
        if (!TextUtils.isEmpty(art_pic)) {
            getImageBitmap(art_pic);
        }

        mHandler = new Handler() {
            @Override
            public void handleMessage(Message m) {
                // Only message code 100, sent by getImageBitmap, is handled.
                if (m.what == 100) {
                    //高斯模糊
                    blurBitmap = FastBlurUtil.toBlur((Bitmap) m.obj, 8);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setImageBitmap(blurBitmap);
                }
            }
        };
    }

    /**
     * Opens the URL on a new thread with HttpURLConnection and decodes the stream with
     * BitmapFactory into the bitmap field. The bitmap is delivered to mHandler as a code 100
     * message.
     */
    private Bitmap getImageBitmap(String art_pic) {

        new Thread(() -> {
            URL url = null;
            try {
                url = new URL(art_pic);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            try {
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setDoInput(true);
                conn.connect();
                InputStream inputStream = conn.getInputStream();
                bitmap = BitmapFactory.decodeStream(inputStream);

                Message msg = new Message();
                msg.obj = bitmap;
                msg.what = 100;
                mHandler.sendMessage(msg);
                // The stream is closed after the message is posted. An IOException anywhere in
                // this block only prints its trace and sends no message.
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }).start();


        return bitmap;
    }

    private void initAdapterAndListener() {

        // verticalOffset is 0 when the header is fully expanded and grows more negative as it
        // collapses. For example, with a 600 px app bar and a 150 px toolbar, full collapse is at
        // -450 px, which shows the toolbar title, avatar, skinned icons and scrim colour. Offset 0
        // restores the expanded icons and hides those items. Offsets in between change nothing, so
        // the last extreme's state remains.
        mAppBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // Debug logging of the heights that the collapse check compares.
            logger.debug("verticalOffset={}", appBarLayout.getHeight());
            logger.debug("verticalOffset1={}", verticalOffset);
            logger.debug("mTabLayout={}", mTabLayout.getHeight());
            logger.debug("mAppBarLayout={}", mAppBarLayout.getHeight());

            if (mToolbar.getHeight() - appBarLayout.getHeight() == verticalOffset) {
                mTopTitle.setVisibility(View.VISIBLE);
                mTopAvater.setVisibility(View.VISIBLE);
                mBackIv.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.icon_back_v2));
                mTopShare.getIcon().setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.user_center_share_skin));

                // On collapse the top button appears if the main button is unchecked, or once
                // displayTopFollow has been set.
                if (!mFollowOperate.isChecked() || displayTopFollow) {
                    mFollowOperateTop.setVisibility(View.VISIBLE);
                }
                int color = SkinManager.getInstance().getColor(R.color.background);
                mCollapsingToolbarLayout.setContentScrimColor(color);

            } else if (verticalOffset == 0) {
                mTopTitle.setVisibility(View.GONE);
                mTopAvater.setVisibility(View.GONE);
                mBackIv.setImageResource(R.mipmap.user_center_back);
                mTopShare.getIcon().setImageResource(R.mipmap.user_center_share);
                mFollowOperateTop.setVisibility(View.GONE);
            }
        });

        // 返回
        mBackIv.setOnClickListener(v -> finish());

        // Opens the big-picture viewer on a one-item list holding the ImageUrl_360 form of the
        // icon, starting at index 0; taps before the details load, or with an empty icon, do
        // nothing.
        mMediaAvatar.setOnClickListener(v -> {
            if (mMediaInfo != null && !TextUtils.isEmpty(mMediaInfo.icon)) {
                List<String> picUrls = new ArrayList<>();
                picUrls.add(ImageUrlUtils.ImageUrl_360(mMediaInfo.icon));
                IntentUtils.startLookBigPicActivity(this, picUrls, 0);
            }
        });

        // Retry reruns the whole initData, and its new requests join the same disposable.
        mLoadErrorView.setOnClickListener(v -> initData());
        // 分享
        mTopShare.getOsk().setSharedCallBackImpl2(new SharedCallBackImpl(null) {
            @Override
            public void sharedCallBack(String type) {
                // Observable.just builds the background view right away, on the thread that runs
                // this callback.
                Observable<View> shareCardBg = Observable.just(SharedGender.getSharedCardBackgroundView(getBaseContext()));
                Observable<View> shareCardContent = SharedGender.getSharedCardMediaView(getBaseContext(), mMediaInfo);
                // zip emits only after both sources have emitted, so no card is made until the
                // media view observable emits.
                disposable.add(Observable.zip(shareCardBg, shareCardContent, (bg, content) -> SharedGender.concatSharedCardBackgroundAndContent(getBaseContext(), bg, content))
                        .map(shareCard -> {
                            // Saved with title "elnonor" and description "screenshot". The
                            // returned string is parsed as the image Uri for the preview.
                            String createImg = MediaStore.Images.Media.insertImage(getContentResolver(), shareCard, "elnonor", "screenshot");
                            // insertImage returns null when the save fails; Uri.parse then throws,
                            // the error consumer prints the trace, and no preview opens.
                            return Uri.parse(createImg);
                        })
                        .subscribe(imageUri -> {
                            // The preview receives the saved image as ACTION_VIEW data.
                            Intent previewIntent = new Intent(getBaseContext(), PreviewLongShotActivity.class);
                            previewIntent.setAction(Intent.ACTION_VIEW);
                            previewIntent.setData(imageUri);
                            startActivity(previewIntent);
                            ZLog.d("imageUri " + imageUri);
                        }, Throwable::printStackTrace));
            }
        });
    }

    private void iconColorFilter(int colorRes, int visibility) {
        new PorterDuffColorFilter(colorRes, PorterDuff.Mode.SRC_ATOP);
        // Applies one visibility to both toolbar items that the offset listener toggles together.
        mTopTitle.setVisibility(visibility);
        mTopAvater.setVisibility(visibility);
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing first stops pending callbacks from touching views, and unregistering pairs
        // with the registration in onCreate.
        disposable.dispose();
        unregisterReceiver(loginBroadcastReceiver);
    }

    /**
     * Tab count and titles come from the R.array.media_tabs string array. Because the state
     * adapter can destroy fragments and call getItem again, opusFragment always points at the
     * newest position-0 fragment.
     */
    private class MediaPagerAdapter extends FragmentStatePagerAdapter {
        // 标题数据
        private final CharSequence[] tabsTitle;
        /**
         * Null until getItem(0) runs; the receiver and the check listener test for that.
         */
        private ProgramActionFragment opusFragment;

        public ProgramActionFragment getOpusFragment() {
            return opusFragment;
        }

        public MediaPagerAdapter(FragmentManager manager, Context context) {
            super(manager);
            this.tabsTitle = context.getResources().getStringArray(R.array.media_tabs);
        }

        @Override
        public int getCount() {
            return tabsTitle.length;
        }

        @Override
        public Fragment getItem(int position) {

            Fragment f;
            // Every position except 0 gets a CommentFragment, so with three titles both positions
            // 1 and 2 are comment tabs.
            if (position == 0) {
                opusFragment = new ProgramActionFragment();
                // The fragment reports follow changes made inside it. They are mirrored into both
                // buttons, displayTopFollow is set, and the top button is disabled while followed,
                // like the check listener in initView.
                opusFragment.setOnFragmentCallBack((tag) -> {
                    mFollowOperate.updateSubscribeState(tag);
                    mFollowOperateTop.updateSubscribeState(tag);
                    displayTopFollow = true;
                    mFollowOperateTop.setEnabled(!tag);
                });
                f = opusFragment;
            } else {
                f = new CommentFragment();
            }

            // The id is stored under both "media_id" and "program_id", so either fragment type can
            // read it from its arguments.
            Bundle b = new Bundle();
            b.putString("media_id", _id);
            b.putString("program_id", _id);
            b.putParcelable("commentinfo", mCommentInfo);
            f.setArguments(b);

            return f;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The position must be below getCount, or the array index throws.
            return tabsTitle[position];
        }

        public CharSequence[] getTabsTitle() {
            return tabsTitle;
        }
    }

    /**
     * 登录改变
     */
    private final BroadcastReceiver loginBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // On a login change the follow state is fetched again with the current _id, and the
            // first tab is refreshed if it has been created.
            if (intent.getAction().equals("loginCast")) {
                BaseInfo baseInfo = new BaseInfo(_id, "subscription");
                baseInfo.subscription_id = _id;
                requestFavorsDetail(baseInfo);
                if (mediaPagerAdapter != null && mediaPagerAdapter.getOpusFragment() != null) {
                    mediaPagerAdapter.opusFragment.refresh();
                }
            }
        }
    };

}
