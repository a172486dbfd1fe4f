/*
 * Shows a single article. It loads the article by id, renders its HTML body in a WebView inside a
 * scroll view, and adds an optional video or audio player, labels, a subscription header, a
 * related list and comments. onCreate resolves the id with initIntent, builds views in initView
 * and wires callbacks in initListener. It then either reuses the article and material parcelled in
 * the intent (notification path) or runs initData, which chains the detail request into
 * updateArticleInformation and then the material request into updatePlayerInfo.
 * mCurrentArticleItem is set during rendering and read by the scroll handler, the long-image share
 * and the WebView progress callback. Every request is added to disposables, which finish and
 * onDestroy dispose.
 */
package com.tortemex.newvideo.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.seldato.skin.manager.entity.DynamicAttr;
import cn.seldato.skin.manager.loader.SkinManager;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.analytics.GAButtonResourceClickSender;
import com.tortemex.newvideo.analytics.GAModuleViewSender;
import com.tortemex.newvideo.analytics.GAReadAnalyticsSender;
import com.tortemex.newvideo.analytics.GAResourceClickSender;
import com.tortemex.newvideo.analytics.GAResourceViewDisplaySender;
import com.tortemex.newvideo.analytics.GASegmentDisplaySender;
import com.tortemex.newvideo.bean.ArticleInfo;
import com.tortemex.newvideo.bean.BaseInfo;
import com.tortemex.newvideo.bean.ConfigureInfo;
import com.tortemex.newvideo.bean.MaterialInfo;
import com.tortemex.newvideo.bean.WebProgressData;
import com.tortemex.newvideo.bean.comment.CommentInfo;
import com.tortemex.newvideo.bean.counter.CounterInfo;
import com.tortemex.newvideo.bean.counter.CounterObservableSources;
import com.tortemex.newvideo.bean.favors.FavorsDetailBean;
import com.tortemex.newvideo.bean.favors.FavorsDetailsJson;
import com.tortemex.newvideo.bean.favors.FavorsObservableSources;
import com.tortemex.newvideo.customshare.EditPage;
import com.tortemex.newvideo.customshare.FontSizeObservableSources;
import com.tortemex.newvideo.customshare.NotifyShareCallback;
import com.tortemex.newvideo.customshare.SharePopWindowV3;
import com.tortemex.newvideo.customshare.SharedCallBackImpl;
import com.tortemex.newvideo.event.SubscribeSuccessEvent;
import com.tortemex.newvideo.serverapi.PraiseManager;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.service.AudioPlayService;
import com.tortemex.newvideo.ui.adapter.ArticleRecommendAdapter;
import com.tortemex.newvideo.ui.basic.Status;
import com.tortemex.newvideo.ui.fragment.CommentBottomSheetDialogFragment;
import com.tortemex.newvideo.umeng.ArticleStatisticsEvent;
import com.tortemex.newvideo.umeng.TagStatisticsEvent;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.ScreenSwitchUtils;
import com.tortemex.newvideo.utils.SharePreUtils;
import com.tortemex.newvideo.utils.ZLog;
import com.tortemex.newvideo.videoplayer.activity.BaseVideoActivity;
import com.tortemex.newvideo.videoplayer.bean.VideoViewType;
import com.tortemex.newvideo.videoplayer.player.NiceVideoPlayerV3;
import com.tortemex.newvideo.widget.BaseSubscribeOperateView;
import com.tortemex.newvideo.widget.CommentLoadMoreRecyclerView;
import com.tortemex.newvideo.widget.CustomScrollView;
import com.tortemex.newvideo.widget.FengUserAvatar;
import com.tortemex.newvideo.widget.FlowGroupView;
import com.tortemex.newvideo.widget.FollowOperateRectangleViewV2;
import com.tortemex.newvideo.widget.SharedGender;
import com.tortemex.newvideo.widget.SpecialSharedSmall;
import com.tortemex.newvideo.widget.common.CommonOperateLayout;
import com.tortemex.video.core.utils.DateUtils;
import com.tortemex.video.core.utils.DisplayUtils;
import com.tortemex.video.core.utils.ListUtils;
import com.tortemex.video.core.utils.ToastUtils;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.OnImageClickListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 图文本详情页
 */
public class ArticleDetailActivity extends BaseVideoActivity implements OnImageClickListener, View.OnClickListener, CustomScrollView.OnScrollListener, NotifyShareCallback {
    public static final String TAG = ArticleDetailActivity.class.getName();

    public static final String FIRST_TIME_SHOW_SHARE_ARTICLE_GUIDE = "first_time_show_share_article_guide";

    /* 推荐list */
    private RecyclerView mRelavanceRecyclerView;
    private ArticleRecommendAdapter mRelavanceAdapter;
    /* 评论列表 */
    private CommentLoadMoreRecyclerView mCommentRecyclerView;
    /**
     * Set from the subscription-favors response when the user already follows; onScroll reads it
     * so the follow view stays hidden while it is moved between the two header layouts.
     */
    private boolean hideFollowBt = false;

    /**
     * Last material handed to setData; type 1 makes updatePlayerInfo build the video controller,
     * and a local type 4 instance stands in when the article has no material_id.
     */
    private MaterialInfo materialInfo;
    private BroadcastReceiver audioInfoReceiver;
    /**
     * Resolved by initIntent from extras or a deep-link URI; initData, the counter request and the
     * comment list all key on it.
     */
    private String _id;
    private NiceVideoPlayerV3 mNiceVideoPlayer;
    private ImageView mNetworkImageView;
    private WebView mWebView;
    private RelativeLayout mLabelRl;
    private CustomScrollView mCustomScrollView;
    private ArticleInfo mCurrentArticleItem;
    private TextView mNameTv, mTimeTv, mSubscribeName, mSubscribeBrief, mTopTitle, mExclusiveTv, mOriginalTv;
    private RelativeLayout mSubscribeLayout, mTOpSubscribeLayout;
    private FollowOperateRectangleViewV2 mFollow;
    private FengUserAvatar mSubscribeAvatar, mTopAvatar;
    private FlowGroupView mLabelFlowLayout;
    private long mPlayPosition;
    private String spring;
    /**
     * Computed once in onCreate; label padding and margins in updateArticleInformation use them.
     */
    private int pixel_12dp, pixel_16dp, pixel_6dp;
    /**
     * Each request subscription is added here, so disposing it in finish or onDestroy stops
     * callbacks from touching views after the screen closes.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Filled from the counter batch response and passed to the comment dialog; it stays 0 until
     * that response arrives.
     */
    private int mComment_count;
    /**
     * Highest progress already reported, always floored to a multiple of 10 by uploadReadProgress.
     */
    private int readMaxPercent = 0;
    /**
     * Set 500 ms after the page finishes loading; elapsed read time in the progress and complete
     * events is measured from it.
     */
    private long readStartTime = 0;
    /**
     * Once true, uploadReadProgress returns at once, so the complete event is sent at most once
     * per activity.
     */
    private boolean readCompleteSent = false;
    private CommonOperateLayout mCommonOperateLayout;
    private SpecialSharedSmall mSpecialSharedSmall;
    private SharePopWindowV3.Builder shareBuilder;
    /**
     * Taken from the "commentinfo" extra; when non-null, updateArticleInformation opens the
     * comment dialog on that comment.
     */
    private CommentInfo mCommentInfo;
    /**
     * Holds the progress dialog of the long-image share so the pipeline and onDestroy can dismiss
     * it.
     */
    private AlertDialog alertDialog;
    protected Disposable subscribeFontSizePublish;
    /**
     * Stays empty until an article with content is rendered; onSubscribeClick ignores events while
     * it is empty.
     */
    private String subscriptionId = "";
    /**
     * Latch that lets the player enter the tiny window only once per pass below its bottom edge;
     * it is re-armed when the view scrolls back above.
     */
    private boolean canScrollToTiny = true;
    /**
     * The WebChromeClient writes load progress here, and the long-image pipeline waits on it
     * before taking the screenshot.
     */
    private WebProgressData webLoadingProgress = new WebProgressData();

    private SkeletonScreen mSkeletonScreen;
    /**
     * True after entering the tiny window, so exitTinyWindow runs only once when the user scrolls
     * back up; its initial true also allows one exit call on the first scroll above the player.
     */
    private boolean onlyOpration = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_detail);
        setStatusBarLight(SkinManager.getInstance().getColor(R.color.background));
        enableExitWithSlip(true);
        // Prepares the rich-text image cache for this activity; onDestroy releases it with
        // RichText.clear.
        RichText.initCacheDir(this);
        enableExitWithSlip(false);
        // Pixel sizes are computed once here because label layout needs them on every render,
        // including theme updates.
        pixel_12dp = DisplayUtils.convertDipToPixel(this, 12);
        pixel_16dp = DisplayUtils.convertDipToPixel(this, 16);
        pixel_6dp = DisplayUtils.convertDipToPixel(this, 6);
        spring = getString(R.string.app_spring_article);
        setGALocationPage(ArticleDetailActivity.class.getSimpleName());

        // Order matters: the id must be known before any request, and initListener and the branch
        // below use views and shareBuilder that initView creates.
        initIntent(getIntent());
        initView();
        initListener();

        /*
        通知栏的上一首下一首过来的，不再重新请求，避免音乐播放的中断
         */
        if (getIntent().hasExtra("info") && getIntent().hasExtra("materialInfo")) {
            // Both extras present means the screen was opened from the playback notification: the
            // parcelled article and material are reused, no detail request is made, and the audio
            // service is not released, so playback continues.
            ArticleInfo lastArticleInfo = getIntent().getParcelableExtra("info");
            MaterialInfo materialInfo = getIntent().getParcelableExtra("materialInfo");
            shareBuilder.setDataInfo(lastArticleInfo);
            updateArticleInformation(lastArticleInfo);
            updatePlayerInfoFromNotification(materialInfo);
            // The related list is appended with addAll here, while initData replaces it with
            // setItems; comments are loaded for _id, which initIntent may have set from the same
            // intent.
            requestRelevantForAudia(lastArticleInfo.get_id());
            requestCommentForAudia();
        } else {
            // Normal entry: full load, and release of the audio service so audio from a previous
            // screen stops.
            initData();
            AudioPlayService.release(this);
        }

        // Needed for onSubscribeClick; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        new GAReadAnalyticsSender("fs_screen_view").fireBiuBiu();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        logger.info("receive intent " + intent);
        // Reloads only for an intent that carries resource_id and is not a notification pair; a
        // notification intent arriving here leaves the current page and playback untouched.
        if (!(intent.hasExtra("info") && intent.hasExtra("materialInfo")) && intent.hasExtra("resource_id")) {
            initIntent(intent);
            initData();
        }
    }

    private void initIntent(Intent intent) {
        // Lookup order is the resource_id extra, the AROUTE_ID extra, then a data URI whose last
        // path segment is "article", reading its resource_id and then its id query parameter; for
        // example, a URI ending in /article?id=42 gives _id "42". If all are empty, _id stays
        // empty or null.
        _id = intent.getStringExtra("resource_id");
        if (TextUtils.isEmpty(_id)) {
            _id = intent.getStringExtra("AROUTE_ID");
        }
        if (TextUtils.isEmpty(_id)) {
            Uri uri = intent.getData();
            if (uri != null && "article".equals(uri.getLastPathSegment())) {
                _id = uri.getQueryParameter("resource_id");
                if (TextUtils.isEmpty(_id)) {
                    _id = uri.getQueryParameter("id");
                }
            }
        }
        // Overwritten on every call, so a new intent without the extra clears any earlier comment
        // target.
        mCommentInfo = intent.getParcelableExtra("commentinfo");
    }

    private void initListener() {
        mCustomScrollView.setOnScrollListener(this);
        // Dispatches on resource_type: "article" opens another article page and "ticker" opens the
        // ticker page, each followed by a click analytics event; any other type only shows a
        // toast, with no event.
        mRelavanceAdapter.setOnItemViewClick((view1, position) -> {
            BaseInfo baseInfo = (BaseInfo) mRelavanceAdapter.getItems().get(position);
            String resourceType = baseInfo.resource_type;
            if ("article".equals(resourceType)) {
                IntentUtils.toArticleDetailActivity(ArticleDetailActivity.this, baseInfo.get_id(), null);
                new GAResourceClickSender().setBaseInfo(baseInfo).fireBiuBiu();
            } else if ("ticker".equals(resourceType)) {
                IntentUtils.toTickerDetailActivity(ArticleDetailActivity.this, baseInfo.get_id(), null);
                new GAResourceClickSender().setBaseInfo(baseInfo).fireBiuBiu();
            } else {
                ToastUtils.getInstance().showShortToast("暫不支持跳轉");
            }
        });

        // Long-image share; the same callback object is attached to both share entry points below,
        // so both run this flow.
        SharedCallBackImpl callback = new SharedCallBackImpl(null) {
            @Override
            public void sharedCallBack(String previewType) {
                ZLog.d("release player start " + (System.currentTimeMillis() / 1000));
                if (mNiceVideoPlayer != null) {
                    mNiceVideoPlayer.release();
                }
                ZLog.d("release player end " + (System.currentTimeMillis() / 1000));
                // Indeterminate, cancelable progress dialog; it is kept in alertDialog so the
                // pipeline and onDestroy can close it.
                alertDialog = ProgressDialog.show(ArticleDetailActivity.this, "", "正在生成長圖", true, true);
                // Waits on the web load progress, screenshots the whole scroll view using the
                // header and footer heights, adds the header and footer to that bitmap, saves it
                // to the media store and opens the preview screen with the resulting URI.
                disposables.add(SharedGender.webProgressObservable(webLoadingProgress)
                        .flatMap((Integer t) -> {
                            int[] headFooterRes = SharedGender.getHeadAndFootHeight(getBaseContext());
                            return SharedGender.screenshotScrollViewObservable(mCustomScrollView, headFooterRes);
                        })
                        .map((Bitmap bitmap) -> SharedGender.concatLongPictureHeadAndFoot2(getBaseContext(), bitmap , mCurrentArticleItem))
                        .map((Bitmap bitmap) -> {
                        /*
                        存入系统相册
                         */
                            ContentResolver contentResolver = getContentResolver();
                            // insertImage returns the new media entry as a URI string, which is
                            // parsed for the preview intent.
                            String url = MediaStore.Images.Media.insertImage(
                                    contentResolver,
                                    bitmap,
                                    "elnonor",
                                    "screenshot");
                            Uri outUri = Uri.parse(url);
                            ZLog.d("end capturing webView " + (System.currentTimeMillis() / 1000));
                            return outUri;
                        })
                        .doOnSubscribe(disposable -> ZLog.d("progress doOnSubscribe"))
                        .doOnTerminate(() -> {
                            ZLog.d("progress doOnTerminate");
                            // Runs on both success and error, so the dialog is closed however the
                            // pipeline ends.
                            alertDialog.dismiss();
                        })
                        .doOnComplete(() -> {
                            ZLog.d("progress doOnComplete");
                            alertDialog.dismiss();
                        })
                        .subscribe((Uri uri) -> {
                            /**
                             * 跳轉長圖預覽界面
                             * **/
                            Intent intent = new Intent(getBaseContext(), PreviewLongShotActivity.class);
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.putExtra(PreviewLongShotActivity.EXTRA_LONG_PIC, true);
                            intent.setData(uri);
                            startActivity(intent);
                        }, (Throwable e) -> {
                            e.printStackTrace();
                            // An error whose message is "retry" gets the poor-network toast; every
                            // other error gets the long-image-unsupported toast.
                            if ("retry".equals(e.getMessage())) {
                                alertDialog.dismiss();
                                ToastUtils.getInstance().showLongToast("當前網絡不佳，請稍後重試 ");
                            } else {
                                ToastUtils.getInstance().showLongToast("當前文章暫不支持長圖分享");
                            }
                        })
                );
            }
        };
        // Both share views share one builder and this callback, so the long-image flow is the same
        // from either entry.
        mSpecialSharedSmall.getOsk().setSharedCallBackImpl2(callback);
        mCommonOperateLayout.getSharedView().getOsk().setSharedCallBackImpl2(callback);
        // Each operate-button hook fires a button click event with the item's base info and the
        // event name given here.
        mCommonOperateLayout.getSharedView().setUmengShareCallback(baseInfo -> new GAButtonResourceClickSender("fs_share").setBaseInfo(baseInfo).fireBiuBiu());

        mCommonOperateLayout.getPraiseView().setCallBackListener(baseInfo -> new GAButtonResourceClickSender("fs_share").setBaseInfo(baseInfo).fireBiuBiu());
        mCommonOperateLayout.setCommentActionCallBack(baseInfo -> new GAButtonResourceClickSender("fs_comment").setBaseInfo(baseInfo).fireBiuBiu());
        /** 评论列表点击事件发送 */
        mCommonOperateLayout.setCommentListCallBack(baseInfo -> new GAButtonResourceClickSender("fs_comment").setBaseInfo(baseInfo).fireBiuBiu());
        // 评论条目点击事件发送
        mCommentRecyclerView.getCommentRecyclerView().setClickCallBackListener(baseInfo -> new GAResourceClickSender().setBaseInfo(baseInfo).fireBiuBiu());
    }


    /* data */
    private void initData() {
        // Shows the loading state first; the error path or the first page-progress callback
        // replaces it.
        updateViewStatus(Status.LOADING);
        /* 获取文章详情 */
        disposables.add(ServerV2.getElnoNorContentApi().articleResourceDetail(_id).map(articleInfo -> {
                    shareBuilder.setDataInfo(articleInfo);
                    return articleInfo;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(ai -> {
                    // region 统计
                    ArticleStatisticsEvent statisticsEvent = new ArticleStatisticsEvent(ai.get_id(), ai.title, ai.category_name, ai.subscription_id,
                            ai.subscription_name, ai.labels, ai.resource_id, ai.resource_type);
                    statisticsEvent.statisticsEvent(getApplicationContext());
                    // endregion

                    updateArticleInformation(ai);
                    // Empty content means no WebView load and so no progress callback; success is
                    // set and the skeleton hidden here instead.
                    if (TextUtils.isEmpty(ai.content)) {
                        updateViewStatus(Status.REQUEST_NET_SUCCESS);
                        completeOnlyRefreshHideSkeleton();
                    }
                    // Without a material id, a local type 4 material still reaches
                    // updatePlayerInfo, so setData runs but the video branch is skipped; otherwise
                    // the material is fetched after a 200 ms delay.
                    if (TextUtils.isEmpty(ai.material_id)) {
                        MaterialInfo materialInfo = new MaterialInfo();
                        materialInfo.type = 4;
                        return Observable.just(materialInfo);
                    } else {
                        return ServerV2.getElnoNorContentApi().material(ai.material_id)
                                .delay(200L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    }

                }).subscribe(this::updatePlayerInfo, error -> {
                    error.printStackTrace();
                    updateViewStatus(Status.REQUEST_NET_FAIL);
                    completeOnlyRefreshHideSkeleton();
                }));
        /* 请求相关推荐 */
        disposables.add(ServerV2.getElnoNorContentApi().relavanceResourece("article", _id, 1, 4)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseInfos -> mRelavanceAdapter.setItems(baseInfos),
                        Throwable::printStackTrace));

        // 获取计数信息
        BaseInfo mBaseInfo = new BaseInfo(_id, "article");
        // Counter request for this one item; only the first element of the result is used, for the
        // operate bar and the comment count.
        disposables.add(CounterObservableSources.makeCounterBatchObservable(mBaseInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((List<CounterInfo> n) -> { // 数据处理
                            CounterInfo counterInfo = n.get(0);
                            mCommonOperateLayout.setCounterInfo(counterInfo);
                            mComment_count = counterInfo.comment;
                        }
                        , Throwable::printStackTrace));

        // Comments load in parallel with the detail; tapping the empty state opens the comment
        // input dialog.
        mCommentRecyclerView.loadComment(mBaseInfo);
        mCommentRecyclerView.setEmptyClickListener(v -> mCommonOperateLayout.showCommentDialog());
    }

    /**
     * Related list for the notification path; it appends rather than replaces.
     */
    private void requestRelevantForAudia(String articleID) {
        /* 请求相关推荐 */
        disposables.add(ServerV2.getElnoNorContentApi()
                .relavanceResourece("article", articleID, 1, 4)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseInfos -> mRelavanceAdapter.addAll(baseInfos),
                        Throwable::printStackTrace));

    }

    private void requestCommentForAudia() {
        // Keyed on _id from the intent, not on the parcelled article's id.
        BaseInfo mBaseInfo = new BaseInfo(_id, "article");
        mCommentRecyclerView.loadComment(mBaseInfo);

    }


    /**
     * 从通知栏过来时，直接使用传入的素材数据显示音频控制
     */
    private void updatePlayerInfoFromNotification(MaterialInfo materialInfo) {
        // Notification-path counterpart of updatePlayerInfo: it fires the same player view event
        // and setData, but keeps the running audio service and builds the sound controller instead
        // of resetting the player.
        GAModuleViewSender viewSender = new GAModuleViewSender();
        viewSender.addFsLocationPage(ArticleDetailActivity.this.getClass().getSimpleName())
                .addFsID("player")
                .addFsTitle("player")
                .fireBiuBiu();
        this.materialInfo = materialInfo;
        setData(mCurrentArticleItem, materialInfo);

        mNiceVideoPlayer.setVisibility(View.VISIBLE);
        makeSoundController(false, 0, true);
    }

    /**
     * 根据素材数据更新播放器
     */
    private void updatePlayerInfo(MaterialInfo materialInfo) {
        // Fires the player module view event, then binds the material to the article set earlier
        // by updateArticleInformation.
        GAModuleViewSender viewSender = new GAModuleViewSender();
        viewSender.addFsLocationPage(ArticleDetailActivity.this.getClass().getSimpleName())
                .addFsID("player")
                .addFsTitle("player")
                .fireBiuBiu();
        this.materialInfo = materialInfo;
        setData(mCurrentArticleItem, materialInfo);

        // Type 1 resets the video player, stops the audio service and builds the video controller;
        // other types, including the local type 4, stop after setData.
        if (1 == materialInfo.type) {
            mNiceVideoPlayer.release();
            mNiceVideoPlayer.setVisibility(View.VISIBLE);
            AudioPlayService.release(this);
            makeController();
        }


    }

    /**
     * 适配手机屏幕进行缩放
     */
    private String getHtmlData(String body) {
        // Wraps a body fragment in a minimal page with a device-width viewport and images capped
        // at 100% width, so images fit the screen; articles without a subscription id are loaded
        // this way, and image URLs are always extracted from this wrapped form.
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head><body>" + body + "</body></html>";
    }

    /**
     * Collects img src values in document order, duplicates included. Group 1 is the optional
     * quote and group 2 is the address, which can run past spaces when unquoted; for example <img
     * src="b.jpg" class=c> gives b.jpg, and <img src=a.png alt=x> gives "a.png alt=x", which is
     * cut to a.png at the first whitespace.
     */
    public ArrayList<String> returnImageUrlsFromHtml(String html) {
        List<String> imageSrcList = new ArrayList<>();
        String REGEX_IMG = "<img\\b[^>]*\\bsrc\\b\\s*=\\s*('|\")?([^'\"\n\r\f>]+(\\.jpg|\\.bmp|\\.eps|\\.gif|\\.mif|\\.miff|\\.png|\\.tif|\\.tiff|\\.svg|\\.wmf|\\.jpe|\\.jpeg|\\.dib|\\.ico|\\.tga|\\.cut|\\.pic|\\b)\\b)[^>]*>";
        Pattern p = Pattern.compile(REGEX_IMG, Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(html);
        while (m.find()) {
            String img = m.group(1);
            // 无引号时按空白截取地址
            if (img == null || img.trim().length() == 0) {
                img = m.group(2).split("\\s+")[0];
            } else {
                img = m.group(2);
            }
            imageSrcList.add(img);
        }
        // The cast holds because the list was created as an ArrayList.
        return (ArrayList<String>) imageSrcList;
    }

    /**
     * Renders one article; called from initData, the notification path and onThemeUpdate, so every
     * step must tolerate being repeated on the same views.
     */
    private void updateArticleInformation(ArticleInfo articleInfo) {
        if (null == articleInfo) {
            return;
        }
        // 请求并加载订阅信息
        if (null != articleInfo) {
            // Fetches the subscription-favors state: a subscribed user gets the follow view hidden
            // and hideFollowBt set, a non-subscribed user sees it, and an empty response hides it.
            disposables.add(FavorsObservableSources.makeSubscriptionFavorsDetailObservable(articleInfo)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((FavorsDetailsJson n) -> {
                        if (n.data != null && n.data.size() > 0) {
                            FavorsDetailBean favorsDetailBean = n.data.get(0);
                            mFollow.setFavorsDetailBean(favorsDetailBean);
                            if (favorsDetailBean.isSubscribe()) { /* 隐藏订阅按钮 */
                                hideFollowBt = true;
                                mFollow.setVisibility(View.GONE);
                            } else { /* 显示订阅按钮 */
                                hideFollowBt = false;
                                mFollow.setVisibility(View.VISIBLE);
                            }
                        } else {
                            mFollow.setVisibility(View.GONE);
                        }

                    }, Throwable::printStackTrace));
            mFollow.setBaseInfo(articleInfo);
            mSpecialSharedSmall.setPraiseInfo(articleInfo);
            mCommonOperateLayout.setBaseInfo(articleInfo);
            // Assigned before the WebView load below, so the progress callback and the scroll
            // handler see this article.
            mCurrentArticleItem = articleInfo;
        }
        /* 文章内容 */
        String body = articleInfo.content;
        if (!TextUtils.isEmpty(body)) {
            // Adds the stored font-size class and the theme class fs-theme-<skin style> to every
            // "<body" occurrence; the font-size subscriber later rewrites the whole className in
            // the same format.
            ConfigureInfo configureInfo = new ConfigureInfo();
            String articleFontSize = configureInfo.getArticle_font_size();
            String curSkin = "fs-theme-" + SharePreUtils.getInstance().getSkin_style();
            body = body.replace("<body", "<body class=\"" + articleFontSize + " " + curSkin + "\" ");
            subscriptionId = articleInfo.subscription_id;
            // The first stylesheet link and the first script link matching the versioned patterns
            // are rewritten to one fixed asset version.
            body = body.replaceFirst("(http|https)://(c|q)1.elnonor.cn/(mp/s|app/common)/css/fs.article-[0-9].[0-9].[0-9].min.css", "https://q1.elnonor.cn/app/common/css/fs.article-1.1.4.min.css");
            body = body.replaceFirst("(http|https)://(c|q)1.elnonor.cn/(mp/s|app/common)/js/fs.article-[0-9].[0-9].[0-9].min.js", "https://q1.elnonor.cn/app/common/js/fs.article-1.1.4.min.js");

        }

        if (!TextUtils.isEmpty(body)) {
            // The interface is registered under "imagelistener", the name the injected click
            // script calls; the platform exposes it to the page from the next load, so it is added
            // before loading.
            mWebView.addJavascriptInterface(new MJavascriptInterface(this, returnImageUrlsFromHtml(getHtmlData(body))), "imagelistener");
            mWebView.setWebViewClient(new MyTextViewWebViewClient());
            // Articles with a subscription id are loaded as delivered, and others are wrapped by
            // getHtmlData.
            if (!TextUtils.isEmpty(articleInfo.subscription_id)) {
                mWebView.loadDataWithBaseURL(null, body, "text/html; charset=UTF-8", "utf-8", null);
            } else {
                mWebView.loadDataWithBaseURL(null, getHtmlData(body), "text/html; charset=UTF-8", "utf-8", null);
            }
        } else {
            // With no body the WebView is hidden and the skeleton removed, since no progress
            // callback will come.
            mWebView.setVisibility(View.GONE);
            completeOnlyRefreshHideSkeleton();
        }

        /* 文章名 */
        String name = articleInfo.title;
        if (!TextUtils.isEmpty(name)) {
            mNameTv.setText(name);
        }
        /* 文章发布时间 */
        try {
            // On a ParseException the time view keeps its previous text.
            String time = DateUtils.DateFormat(articleInfo.modified_time);
            mTimeTv.setText(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // 隐藏封面图
        mNetworkImageView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(articleInfo.material_id)) { // 有视频的
            mNiceVideoPlayer.setVisibility(View.VISIBLE);
        } else {  //无视频的
            mNiceVideoPlayer.setVisibility(View.GONE);
        }
        /* labels 标签 */
        List<String> labels = articleInfo.labels;
        if (!ListUtils.isEmpty(labels)) {

            // Each tag gets a left margin of 16 dp and a bottom margin of 12 dp; the flow layout
            // is cleared first so re-rendering does not duplicate tags.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(pixel_16dp, 0, 0, pixel_12dp);

            if (null != mLabelFlowLayout)
                mLabelFlowLayout.removeAllViews();
            List<DynamicAttr> attrs = new ArrayList<>();
            attrs.add(new DynamicAttr("background", R.drawable.page_article_tag_bg));
            attrs.add(new DynamicAttr("textColor", R.color.home_article_page_tags_title));
            for (int i = 0; i < labels.size(); i++) {
                // Empty labels are skipped; dynamicAddView registers the background and text color
                // so the skin manager can restyle each tag on a skin change.
                if (!labels.get(i).equals("")) {
                    TextView tvLabel = new TextView(this);
                    tvLabel.setPadding(pixel_16dp, pixel_6dp, pixel_16dp, pixel_6dp);
                    tvLabel.setText("#" + labels.get(i));
                    tvLabel.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_primary));
                    tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    tvLabel.setSingleLine();
                    tvLabel.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    tvLabel.setBackground(SkinManager.getInstance().getDrawable(R.drawable.shape_history_more_search));
                    tvLabel.setCompoundDrawablePadding(DisplayUtils.convertDipToPixel(4));
                    dynamicAddView(tvLabel, attrs);
                    mLabelFlowLayout.addView(tvLabel, params);
                    // Effectively final copy of i so the click listener can read its own label.
                    int index = i;
                    tvLabel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // UMENG Tag Event
                            TagStatisticsEvent tse = new TagStatisticsEvent(labels.get(index));
                            tse.statisticsEvent(ArticleDetailActivity.this);

                            IntentUtils.startArticleLableActivity(ArticleDetailActivity.this, labels.get(index), "");
                        }
                    });
                }
            }
            if (SkinManager.getInstance().getString(R.string.skin_name).equals("spring")) {
                for (int i = 0; i < labels.size(); i++) {
                    String label = labels.get(i);
                    if (spring.equals(label)) {
                        break;
                    }
                }
            }
        } else {
            // An article without labels hides the whole label row.
            mLabelRl.setVisibility(View.GONE);
        }
        /* 展开评论弹窗 */
        if (null != mCommentInfo) {
            // Runs on every render, including theme updates, whenever a comment target came in the
            // intent.
            showCommentDialog(mCommentInfo);
        }
        /* 独家/原创标签 */
        if (!ListUtils.isEmpty(articleInfo.marks)) {
            // Mark 1 shows the exclusive tag and mark 2 the original tag; other values are
            // ignored, and an empty list hides both.
            for (int i = 0; i < articleInfo.marks.size(); i++) {
                if (1 == articleInfo.marks.get(i).intValue()) {
                    mExclusiveTv.setVisibility(View.VISIBLE);
                } else if (2 == articleInfo.marks.get(i).intValue()) {
                    mOriginalTv.setVisibility(View.VISIBLE);
                }
            }
        } else {
            mOriginalTv.setVisibility(View.GONE);
            mExclusiveTv.setVisibility(View.GONE);
        }
        /* 订阅相关信息 */
        if (!TextUtils.isEmpty(articleInfo.subscription_id)) {
            // Fills both the in-content subscription block and the top-bar avatar, which onScroll
            // reveals later.
            mSubscribeAvatar.setData(articleInfo);
            mTopAvatar.setData(articleInfo);
            mSubscribeName.setText(articleInfo.subscription_name);
            mSubscribeBrief.setText(articleInfo.subscription_brief);
        } else {
            mSubscribeLayout.setVisibility(View.GONE);
        }
        /* 阅读request */
        PraiseManager.readV2(articleInfo);
    }

    private void initView() {
        //分享
        mSpecialSharedSmall = findViewById(R.id.iv_article_more);
        mSpecialSharedSmall.setShowCollect(true);
        mSpecialSharedSmall.setShowFontSize(true);
        mCommonOperateLayout = findViewById(R.id.layout_common_operate);
        // Root layout that the skeleton screen below covers until loading ends.
        LinearLayout mLlRoot = findViewById(R.id.ll_article_root);
        mCustomScrollView = findViewById(R.id.sv_article);
        mWebView = findViewById(R.id.article_webview);
        initWebView();

        mNiceVideoPlayer = findViewById(R.id.nv_article_video);
        ImageView backView = findViewById(com.elnonor.video.R.id.iv_back);
        mNetworkImageView = findViewById(R.id.iv_article_cover);
        mNameTv = findViewById(R.id.tv_article_name);
        mTimeTv = findViewById(R.id.tv_article_publish_time);
        mExclusiveTv = findViewById(R.id.tv_exclusive);
        mOriginalTv = findViewById(R.id.tv_original);
        // Colors the first two characters of both tag texts red with one shared span.
        SpannableStringBuilder ssb = new SpannableStringBuilder(mExclusiveTv.getText().toString());
        ForegroundColorSpan span = new ForegroundColorSpan(SkinManager.getInstance().getColor(R.color.color_red));
        ssb.setSpan(span, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mExclusiveTv.setText(ssb);
        SpannableStringBuilder ssb2 = new SpannableStringBuilder(mOriginalTv.getText().toString());
        ssb2.setSpan(span, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mOriginalTv.setText(ssb2);
        mSubscribeLayout = findViewById(R.id.rl_subscribe_layout);
        mTOpSubscribeLayout = findViewById(R.id.rl_media);
        mTOpSubscribeLayout.setOnClickListener(this);
        mSubscribeLayout.setOnClickListener(this);
        mSubscribeAvatar = findViewById(R.id.iv_subscribe_avatar);
        mSubscribeName = findViewById(R.id.tv_subscribe_name);
        mSubscribeBrief = findViewById(R.id.tv_subscribe_brief);
        mTopAvatar = findViewById(R.id.iv_title_avatar);
        mTopTitle = findViewById(com.elnonor.video.R.id.tv_top_title);

        backView.setOnClickListener(this);
        // Status-view fields used by updateViewStatus are bound here; tapping the status area
        // retries initData through onClick.
        mStatusView = findViewById(R.id.rl_content);
        mRlStatus = findViewById(R.id.rl_status_content);
        mImageViewStatus = findViewById(R.id.iv_status_ifeng_tv);
        mTextViewStatus = findViewById(R.id.tv_status_hint_ifengtv);
        mRlStatus.setOnClickListener(this);
        mLabelFlowLayout = findViewById(R.id.flow_layout);
        mLabelRl = findViewById(R.id.article_label);

        mFollow = findViewById(R.id.tv_subscribe_follow);
        // Style 4 is used while the follow view sits in the in-content block; onScroll switches it
        // to style 1 in the top bar.
        mFollow.getContentView().updateStyle(4);
        // onDestroy unregisters this receiver when it is non-null.
        IntentFilter filter = new IntentFilter("com.elnonor.video.Broadcast.Filter.AudioInfo");
        registerReceiver(audioInfoReceiver, filter);
        mNiceVideoPlayer.continueFromLastPosition(false);

        /* 相关推荐 */
        mRelavanceAdapter = new ArticleRecommendAdapter(this, "", 2);
        mRelavanceRecyclerView = findViewById(R.id.rv_relavance);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRelavanceRecyclerView.setLayoutManager(mLinearLayoutManager);
        // Nested scrolling is turned off so the list moves with the outer scroll view, which
        // onScroll relies on to measure item visibility.
        mRelavanceRecyclerView.setNestedScrollingEnabled(false);
        mRelavanceRecyclerView.setAdapter(mRelavanceAdapter);
        /* 評論 */
        mCommentRecyclerView = findViewById(R.id.rv_comment);
        // Shown at once over the root; completeOnlyRefreshHideSkeleton removes it on success,
        // error or empty content.
        mSkeletonScreen = Skeleton.bind(mLlRoot)
                .load(R.layout.view_skeleton_article_activity_v2)
                .duration(1000)
                .shimmer(false)
                .angle(20)
                .show(); //声明为全局变量

        int pixel_44dp = DisplayUtils.convertDipToPixel(44);
        // The share icon is forced to a centered 44 dp square.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mSpecialSharedSmall.getIcon().getLayoutParams();
        layoutParams.height = pixel_44dp;
        layoutParams.width = pixel_44dp;
        mSpecialSharedSmall.getIcon().setScaleType(ImageView.ScaleType.CENTER);
        mSpecialSharedSmall.getIcon().setLayoutParams(layoutParams);
        /*
        设置分享的布局信息
         */
        shareBuilder = new SharePopWindowV3.Builder(this)
                .setShowFontSize(true)
                .setShowCopyLink(true)
                .setShowLongCard(true)
                .setShowQuote(true)
                .setShowCollect(true);
        mSpecialSharedSmall.setShareWindowBuilder(shareBuilder);
        mCommonOperateLayout.getSharedView().setShareWindowBuilder(shareBuilder);

        // The player neither uploads play duration, plays ads nor saves position, and is
        // registered with the base activity for rotation and full-screen handling.
        mNiceVideoPlayer.setUploadPlayDuration(false);
        mNiceVideoPlayer.setNeedAd(false);
        mNiceVideoPlayer.setSavePosition(false);
        setVideoPlayer(mNiceVideoPlayer);
        setVideoVIewType(VideoViewType.ARTICLE);
    }

    @SuppressLint({"AddJavascriptInterface", "SetJavaScriptEnabled"})
    private void initWebView() {
        WebSettings ws = mWebView.getSettings();
        // 设置WebView缓存模式为LOAD_NO_CACHE，只从网络加载内容，不从缓存加载
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 不保存密码
        ws.setSavePassword(false);
        // 是否保存表单数据，默认true
        ws.setSaveFormData(false);
        //是否应该支持使用其屏幕缩放控件和手势缩放,默认是true
        ws.setSupportZoom(false);
        // 是否显示缩放按钮，默认false
        ws.setBuiltInZoomControls(true);
        // 设置WebView是否使用预览模式加载界面
        ws.setLoadWithOverviewMode(true);
        //webview内容支持JavaScript
        ws.setJavaScriptEnabled(true);
        //将图片调整到适合webView的大小
        ws.setUseWideViewPort(true);
        // 布局算法
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // 允许访问文件
        ws.setAllowFileAccess(true);
        // 支持js调用window.open(),默认false
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        /*
        调试版本允许调试WebView内容
         */
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        ws.setBlockNetworkImage(false);
        /*
        允许混合内容
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed content is allowed from API 21, where the setting exists.
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Stored for the long-image pipeline, which waits on this value.
                webLoadingProgress.progress = newProgress;
                ZLog.d("web progress " + newProgress);
                //如果内容为空单独处理，直接展示状态解决长时间加载
                if (!TextUtils.isEmpty(mCurrentArticleItem.content) && newProgress >= 80) {
                    updateViewStatus(Status.REQUEST_NET_SUCCESS);
                    completeOnlyRefreshHideSkeleton();
                }

            }
        });
        // On a font-size change, the body class is replaced through JavaScript with the new size
        // plus the current theme class, and the choice is saved and uploaded; onDestroy disposes
        // this subscription.
        subscribeFontSizePublish = FontSizeObservableSources.subscribeFontSizePublish((String type) -> {
            ZLog.d("changing font size " + type);
            String curSkin = "fs-theme-" + SharePreUtils.getInstance().getSkin_style();
            mWebView.loadUrl("javascript: (function(){" +
                    "document.body.className = '" + type + " " + curSkin + "' })()");
            ConfigureInfo configureInfo = new ConfigureInfo();
            configureInfo.setArticle_font_size(type);
            configureInfo.uploadConfig();
        });

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void finish() {
        super.finish();
        // Disposing at finish stops pending callbacks during the close animation; onDestroy
        // disposes again, which CompositeDisposable permits.
        disposables.dispose();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.dispose();
        if (audioInfoReceiver != null) {
            unregisterReceiver(audioInfoReceiver);
        }

        RichText.clear(this);
        // Besides the subscriptions, onDestroy releases the rich-text cache, the screen-switch
        // helper, the progress dialog and the EventBus registration.
        ScreenSwitchUtils.init(getApplicationContext()).stop();
        if (subscribeFontSizePublish != null && !subscribeFontSizePublish.isDisposed()) {
            subscribeFontSizePublish.dispose();
        }

        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //监听重力横竖屏
        mRotationObserver.startObserver();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mRotationObserver.stopObserver();
    }

    @Override
    public void onThemeUpdate() {
        super.onThemeUpdate();
        // Re-renders the current article so the body gets the new theme class and the skinned tags
        // are rebuilt.
        updateArticleInformation(mCurrentArticleItem);
    }

    @Override
    public void imageClicked(List<String> imageUrls, int position) {
        // The list is cast to ArrayList because the intent extra needs that type.
        ArrayList<String> images = (ArrayList<String>) imageUrls;
        Intent intent = new Intent(ArticleDetailActivity.this, LookBigPicActivity.class);
        intent.putExtra("image_urls", images);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.elnonor.video.R.id.iv_back:
                this.finish();
                break;
            case R.id.rl_media:
            case R.id.rl_subscribe_layout:
                if (null != mCurrentArticleItem) {
                    // Subscription type "subscription" opens the media page, "program" opens the
                    // program page, and any other type does nothing.
                    if ("subscription".equals(mCurrentArticleItem.subscription_type)) {
                        IntentUtils.toMediaDetailActivity(ArticleDetailActivity.this, mCurrentArticleItem.subscription_id);
                    } else if ("program".equals(mCurrentArticleItem.subscription_type)) {
                        IntentUtils.toProgramActivity(ArticleDetailActivity.this, mCurrentArticleItem.subscription_id);
                    }
                }
                break;
            case R.id.rl_status_content:
                // Retry after a failed load.
                initData();
                break;
        }
    }


    /**
     * Bridge called by the injected page script; it opens the picture viewer with the list
     * extracted from the body.
     */
    public class MJavascriptInterface {
        private Activity mContext;
        private ArrayList<String> imageUrls;

        public MJavascriptInterface(Activity context, ArrayList<String> imageUrls) {
            this.mContext = context;
            this.imageUrls = imageUrls;
        }

        /**
         * 点击放大图片
         */
        @JavascriptInterface
        public void openImage(String imageUrl) {
            // Called on the WebView's JavaScript thread, not the main thread.
            Log.d("JavascriptInterface", "----->" + imageUrl);
            Intent intent = new Intent(ArticleDetailActivity.this, LookBigPicActivity.class);
            intent.putExtra("image_urls", imageUrls);
            // indexOf gives -1 when the clicked address is not in the extracted list.
            intent.putExtra("image_index", imageUrls.indexOf(imageUrl));
            startActivity(intent);
        }
    }

    /**
     * Handles page-finished work and intercepts navigation from inside the article body.
     */
    public class MyTextViewWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Adds click handlers to all images, then starts the read timer 500 ms later with a
            // first progress report, so reading time starts after layout has settled.
            addImageClickListener(view);
            mWebView.postDelayed(() -> {
                readStartTime = System.currentTimeMillis();
                uploadReadProgress();
            }, 500);
            new GAReadAnalyticsSender("fs_read_start").fireBiuBiu();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        // 注入js函数监听
        private void addImageClickListener(WebView webView) {
            //这段js函数的功能就是，遍历所有的img节点，并添加onclick函数，函数的功能是在图片点击的时候调用本地java接口并传递url过去
            webView.loadUrl("javascript:(function(){" +
                    "var objs = document.getElementsByTagName(\"img\"); " +
                    "for(var i=0;i<objs.length;i++) " +
                    " {" +
                    " objs[i].pos=i; \n" +
                    " objs[i].onclick=function() " +
                    "     { \n" +
                    "         window.imagelistener.openImage(this.src); " +
                    "     } " +
                    " }" +
                    "})()");
        }

        /**
         * A link whose scheme or host is the app's own goes to an intent limited to this package,
         * and http or https links open the in-app web screen; true for both stops the WebView
         * navigating, and anything else returns false so the WebView loads it.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            ZLog.d("article web redirect " + request.getUrl());
            boolean isJump = false;
            if ("elnonor".equalsIgnoreCase(request.getUrl().getScheme()) || "elnonor".equalsIgnoreCase(request.getUrl().getHost())) {
                isJump = true;
                Intent intent = new Intent();
                intent.setData(request.getUrl());
                intent.setPackage(getPackageName());
                startActivity(intent);
            } else if ("https".equalsIgnoreCase(request.getUrl().getScheme()) || "http".equalsIgnoreCase(request.getUrl().getScheme())) {
                isJump = true;
                IntentUtils.startWebViewActivity(ArticleDetailActivity.this, request.getUrl().toString(), "");
            }

            return isJump;
        }
    }

    /**
     * Passes the article under "comment_info", the known comment count and the optional target
     * comment to the bottom sheet.
     */
    private void showCommentDialog(CommentInfo commentInfo) {
        CommentBottomSheetDialogFragment dialogFragment = new CommentBottomSheetDialogFragment();
        Bundle argument = new Bundle();
        argument.putParcelable("comment_info", mCurrentArticleItem);
        argument.putInt("comment_count", mComment_count);
        argument.putParcelable("commentinfo", commentInfo);
        dialogFragment.setArguments(argument);
        dialogFragment.show(getSupportFragmentManager(), "article_dialog");
    }

    /**
     * Moves the follow view from remove to add only while remove still contains it, so repeated
     * scroll events do not re-parent it. The small form is 60 by 30 dp with an 8 dp right margin,
     * and the large form is 96 by 30 dp.
     */
    private void switchFollow(RelativeLayout add, RelativeLayout remove, BaseSubscribeOperateView baseSubscribeOperateView, boolean isSmall) {
        if (remove.findViewById(R.id.tv_subscribe_follow) != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) baseSubscribeOperateView.getLayoutParams();
            layoutParams.height = DisplayUtils.convertDipToPixel(this, 30.0F);
            if (isSmall) {
                layoutParams.width = DisplayUtils.convertDipToPixel(this, 60.0F);
                layoutParams.setMargins(0, 0, DisplayUtils.convertDipToPixel(this, 8.0F), 0);
            } else {
                layoutParams.width = DisplayUtils.convertDipToPixel(this, 96.0F);
                layoutParams.setMargins(0, 0, 0, 0);
            }
            baseSubscribeOperateView.setLayoutParams(layoutParams);
            remove.removeView(baseSubscribeOperateView);
            add.addView(baseSubscribeOperateView);
        }
    }

    @Override
    public void notifyPlayerPauseForShareWebQQ(boolean notify) {
    }

    @Override
    public void notifyShareWindowIsShow(boolean isShow) {

    }

    @Override
    public void notifyShare(EditPage editPage, boolean hasShare) {
    }

    /**
     * readPercent is ceil((scrollY + viewport height - WebView top) / WebView height * 100). For
     * example, top 400, viewport 1600, scrollY 0 and height 4000 give 30, which is more than 0 +
     * 10, so 30 is reported. 47 would be floored to 40, and the next report needs more than the
     * stored value plus 10.
     */
    private void uploadReadProgress() {
        if (mCurrentArticleItem == null) {
            return;
        }
        if (readCompleteSent || mWebView.getHeight() <= 0) {
            return;
        }
        double readPercent = Math.ceil((double) (mCustomScrollView.getScrollY() + (mCustomScrollView.getHeight() - mWebView.getTop())) / mWebView.getHeight() * 100.0);
        if (readMaxPercent < 100 && readPercent > readMaxPercent + 10) {
            readMaxPercent = (int) readPercent / 10 * 10;
            Log.d("onScroll", "readMaxPercent:" + readMaxPercent);

            new GAReadAnalyticsSender("fs_read_progress").addReadProgress(readMaxPercent).setBaseInfo(mCurrentArticleItem).addFsTime(System.currentTimeMillis() - readStartTime).fireBiuBiu();
        }
        // The complete event needs at least 5 seconds since readStartTime and a stored percentage
        // of 100 or more.
        if ((System.currentTimeMillis() - readStartTime) >= 5 * 1000 && readMaxPercent >= 100) {
            Log.d("onScroll", "READ_COMPLETE:" + readMaxPercent);
            new GAReadAnalyticsSender("fs_read_complete").setBaseInfo(mCurrentArticleItem).addFsTime(System.currentTimeMillis() - readStartTime).fireBiuBiu();
            readCompleteSent = true;
        }
    }

    @Override
    public void onScroll(CustomScrollView scrollView, int l, int t, int oldL, int oldt) {
        // The player is told the scroll offset on every scroll.
        mNiceVideoPlayer.scrollY(t);

        // Without a subscription, the top bar shows the article title once the title scrolls out.
        // With one, passing the subscription block shows the avatar and subscription name and
        // moves the follow view into the top bar; scrolling back moves it home with style 4.
        if (mCurrentArticleItem == null || TextUtils.isEmpty(mCurrentArticleItem.subscription_id)) {
            if (t > mNameTv.getBottom()) {
                mTopTitle.setVisibility(View.VISIBLE);
                if (mCurrentArticleItem != null) {
                    mTopTitle.setText(mCurrentArticleItem.title);
                }
            } else {
                mTopTitle.setVisibility(View.GONE);
            }
        } else {
            if (t > mSubscribeLayout.getBottom()) {
                mTopAvatar.setVisibility(View.VISIBLE);
                mTopTitle.setVisibility(View.VISIBLE);
                mTopTitle.setText(mCurrentArticleItem.subscription_name);
                if (hideFollowBt) {
                    mFollow.setVisibility(View.GONE);
                } else {
                    mFollow.setVisibility(View.VISIBLE);
                    mFollow.getContentView().updateStyle(1);
                }
                switchFollow(mTOpSubscribeLayout, mSubscribeLayout, mFollow, true);
            } else {
                mTopAvatar.setVisibility(View.GONE);
                mTopTitle.setVisibility(View.GONE);
                if (hideFollowBt) {
                    mFollow.setVisibility(View.GONE);
                } else {
                    mFollow.setVisibility(View.VISIBLE);
                    mFollow.getContentView().updateStyle(4);
                }
                switchFollow(mSubscribeLayout, mTOpSubscribeLayout, mFollow, false);
            }
        }

        // Passing the player's bottom while it plays and is neither full screen nor tiny enters
        // the tiny window once; scrolling back above re-arms the latch and exits once. An offset
        // exactly equal to the bottom changes nothing.
        int tinyScreenTop = mNiceVideoPlayer.getBottom();
        if (canScrollToTiny && t > tinyScreenTop) {
            if (!mNiceVideoPlayer.isIdle() && !mNiceVideoPlayer.isFullScreen() && !mNiceVideoPlayer.isTinyWindow()) {
                mNiceVideoPlayer.enterTinyWindow();
                mNiceVideoPlayer.setTinyEnterScroll(t);
                onlyOpration = true;
                canScrollToTiny = false;
            }
        } else if (t < tinyScreenTop) {
            canScrollToTiny = true;
            if (onlyOpration) {
                onlyOpration = false;
                mNiceVideoPlayer.exitTinyWindow();
            }
        }

        uploadReadProgress();
        // Exposure tracking of related items; it stops when the list has no children.
        if (mRelavanceRecyclerView.getChildCount() <= 0) {
            Log.d("onScroll", "rv_relavance getChildCount is <1 return");
            return;
        }
        /*****相关资源 是否可见****/
        if (mRelavanceRecyclerView.getTop() > t + mCustomScrollView.getHeight() || mRelavanceRecyclerView.getBottom() < t) {
            Log.d("onScroll", "相關資源不在顯示區域範圍內");
            if (mRelavanceRecyclerView.getTag() == Boolean.TRUE) {
                Log.d("onScroll", "設置一下全部為false");
                for (int i = 0; i < mRelavanceRecyclerView.getChildCount(); i++) {
                    View itemView = mRelavanceRecyclerView.getChildAt(i);
                    itemView.setTag(Boolean.FALSE);
                }
            }
            mRelavanceRecyclerView.setTag(Boolean.FALSE);
            return;
        }

        mRelavanceRecyclerView.setTag(Boolean.TRUE);
        for (int i = 0; i < mRelavanceRecyclerView.getChildCount(); i++) {
            View itemView = mRelavanceRecyclerView.getChildAt(i);
            Log.d("onScroll", "itemView  getTop:" + itemView.getTop());
            Log.d("onScroll", "itemView  getBottom:" + itemView.getBottom());
            // An item counts as visible when its span, offset by the list top, overlaps [t, t +
            // viewport height]. With list top 3000, viewport 1600 and t 2000, an item spanning 0
            // to 300 maps to 3000 to 3300 and is reported once until cleared.
            if (itemView.getTop() + mRelavanceRecyclerView.getTop() < t + mCustomScrollView.getHeight() && itemView.getBottom() + mRelavanceRecyclerView.getTop() > t) {
                Log.d("onScroll", "itme " + i + " 可見");
                if (itemView.getTag() == Boolean.TRUE) {
                    Log.d("onScroll", "已經是可見了，不需要再次上報");
                } else {
                    new GAResourceViewDisplaySender()
                            .addFsLocationModule("更多資訊")
                            .addFsLocationPage(ArticleDetailActivity.class.getSimpleName()).fireBiuBiu();
                    new GASegmentDisplaySender()
                            .addFsLocationModule("更多資訊")
                            .addFsLocationPage(ArticleDetailActivity.class.getSimpleName()).fireBiuBiu();
                    itemView.setTag(Boolean.TRUE);
                }
            } else {
                Log.d("onScroll", "itme " + i + " 不可見");
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeClick(SubscribeSuccessEvent subscribeSuccessEvent) {
        // Acts only when the shown article has a subscription id matching the event; status 1
        // disables the follow view, and other statuses leave it unchanged.
        if (subscriptionId.equals("")) {
            return;
        } else if (subscriptionId.equals(subscribeSuccessEvent.getSubscribeId())) {
            if (subscribeSuccessEvent.getSubscribeStatus() == 1) {
                mFollow.setEnabled(false);
            }
        }
    }

    /**
     * 关闭骨架屏
     */
    private void completeOnlyRefreshHideSkeleton() {
        // Called from the empty-content, error and page-progress paths, possibly several times.
        mSkeletonScreen.hide();
    }

}
