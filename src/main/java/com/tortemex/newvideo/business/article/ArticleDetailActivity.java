/*
 * Shows one article. It resolves an article id from the launching intent, loads the article and
 * then its attached material, and fills in the header, an HTML body in a web view created once,
 * tags, subscription info, a video player, recommendations with an optional feed ad, counters and
 * comments. Data flows through initData's RxJava chain: its first flatMap runs on the main thread
 * to render the article and start the side requests, and its result reaches updatePlayerInfo.
 * Intents carrying both info and materialInfo extras skip the article and material requests and
 * use those parcelled objects instead. Scrolling drives onScroll, which toggles the top bar, moves
 * the player into and out of a tiny window, and sends read-progress and recommendation-visibility
 * analytics. Subscriptions go into one CompositeDisposable that is disposed in finish and
 * onDestroy, where the receiver, font-size subscription, dialog and observer are also released.
 */
package com.tortemex.newvideo.business.article;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.seldato.skin.manager.entity.DynamicAttr;
import cn.seldato.skin.manager.loader.SkinManager;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.elnonor.ads.ThirdAdFactory;
import com.elnonor.ads.constant.AdTagLocation;
import com.elnonor.ads.core.AdParams;
import com.elnonor.ads.core.ThirdAdsInfo;
import com.elnonor.commonui.FengUserAvatar;
import com.elnonor.commonui.ToastUtils;
import com.elnonor.core.bean.ArticleInfo;
import com.elnonor.core.bean.BaseInfo;
import com.elnonor.core.bean.MaterialInfo;
import com.elnonor.core.bean.WebProgressData;
import com.elnonor.core.bean.comment.CommentInfo;
import com.elnonor.core.bean.counter.CounterInfo;
import com.elnonor.firebase.FirBaseAnalyticsSender;
import com.elnonor.firebase.GAButtonResourceClickSender;
import com.elnonor.firebase.GAModuleViewSender;
import com.elnonor.firebase.GAReadAnalyticsSender;
import com.elnonor.firebase.GAResourceClickSender;
import com.elnonor.firebase.GAResourceViewDisplaySender;
import com.elnonor.firebase.GASegmentDisplaySender;
import com.elnonor.language.LanguageUtils;
import com.elnonor.log.AppLogUtils;
import com.elnonor.network.request.CounterObservableSources;
import com.elnonor.share.FontSizeObservableSources;
import com.elnonor.share.content.ArticleInfoShareContent;
import com.elnonor.share.manager.ElnoNorVideoShareBoardManager;
import com.elnonor.share.ui.ShareBoardItem;
import com.elnonor.utils.DateUtils;
import com.elnonor.utils.DisplayUtils;
import com.elnonor.utils.ListUtils;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.base.Status;
import com.tortemex.newvideo.bean.ConfigureInfo;
import com.tortemex.newvideo.business.ads.ThirdAdsCode;
import com.tortemex.newvideo.business.ads.ThirdAdsStreamBean;
import com.tortemex.newvideo.business.article.api.ArticleApi;
import com.tortemex.newvideo.business.article.event.AIArticleFeaturedReadEvent;
import com.tortemex.newvideo.business.article.view.ArticleWebView;
import com.tortemex.newvideo.business.comment.fragment.CommentBottomSheetDialogFragment;
import com.tortemex.newvideo.preferences.SharePreUtils;
import com.tortemex.newvideo.serverapi.PraiseManager;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.service.AudioPlayService;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.ViewUtil;
import com.tortemex.newvideo.utils.subcribe.SubscriptionStatusManager;
import com.tortemex.newvideo.utils.subcribe.SubscriptionStatusObserver;
import com.tortemex.newvideo.videoplayer.activity.BaseVideoActivity;
import com.tortemex.newvideo.videoplayer.bean.VideoViewType;
import com.tortemex.newvideo.videoplayer.floatwindow.FloatingWindowPlayerManager;
import com.tortemex.newvideo.videoplayer.floatwindow.RxFloatingWindowPermission;
import com.tortemex.newvideo.videoplayer.player.NiceVideoPlayerV3;
import com.tortemex.newvideo.widget.CommentLoadMoreRecyclerView;
import com.tortemex.newvideo.widget.CommonStatusViewV2;
import com.tortemex.newvideo.widget.CustomScrollView;
import com.tortemex.newvideo.widget.FengWebView;
import com.tortemex.newvideo.widget.FlowGroupView;
import com.tortemex.newvideo.widget.FontSizeDialog;
import com.tortemex.newvideo.widget.SharedGender;
import com.tortemex.newvideo.widget.common.CommonOperateLayout;
import com.tortemex.newvideo.widget.subscribe.FollowOperateRectangleView;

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

/**
 * Besides handling clicks on back, the subscription rows and the AI share button, the activity
 * listens to its own CustomScrollView and to subscription status changes. Fields used here but not
 * declared here, such as mStatusView, videoPlayer and logger, come from BaseVideoActivity.
 */
public class ArticleDetailActivity extends BaseVideoActivity implements View.OnClickListener, CustomScrollView.OnScrollListener, SubscriptionStatusObserver {
    public static final String TAG = ArticleDetailActivity.class.getName();
    /**
     * Holds the article, recommendation, counter, material and long-picture subscriptions, so that
     * one dispose call stops callbacks into a closed activity. The font-size subscription is kept
     * in its own field and disposed separately in onDestroy.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    protected Disposable subscribeFontSizePublish;
    private TextView mNameTv;
    private TextView mTimeTv;
    private FengWebView mWebView;
    private FlowGroupView mLabelFlowLayout;
    /**
     * Filled from the counter request and passed to the comment dialog, so it is still 0 if the
     * dialog opens before the counters arrive.
     */
    private int mComment_count;
    private RecyclerView mRelavanceRecyclerView;
    private CommentLoadMoreRecyclerView mCommentRecyclerView;
    private TextView mExclusiveTv;
    private TextView mOriginalTv;
    private RelativeLayout mSubscribeLayout;
    private FengUserAvatar mSubscribeAvatar;
    private TextView mSubscribeName;
    private TextView mSubscribeBrief;
    private FengUserAvatar mTopAvatar;
    private TextView mTopTitle;
    private RelativeLayout mLabelRl;
    private FollowOperateRectangleView mFollow;
    private FollowOperateRectangleView mTopFollow;
    private RelativeLayout mTOpSubscribeLayout;
    private NiceVideoPlayerV3 mNiceVideoPlayer;
    private ArticleRecommendAdapter mRelavanceAdapter;
    private ImageView mArticleMoreIv;
    private CustomScrollView mCustomScrollView;
    private CommonOperateLayout mCommonOperateLayout;
    private ArticleInfo mCurrentArticleItem;
    /**
     * Article id taken from the intent. It may hold the literal "ai_latest" until initData
     * replaces it with the id the server returns.
     */
    private String _id;
    /**
     * Comment from the commentinfo extra. When it is set, updateArticleInformation opens the
     * comment dialog for it.
     */
    private CommentInfo mCommentInfo;
    private SkeletonScreen mSkeletonScreen;
    /**
     * Start position from the play_position extra. A nonzero value makes updatePlayerInfo seek the
     * newly set-up video there.
     */
    private long mPlayPosition = 0;
    private int pixel_12dp;
    private int pixel_16dp;
    private int pixel_6dp;
    /**
     * Material of the current article. Type 1 is treated as a playable video by updatePlayerInfo,
     * enablePlayer and the share board's floating-window entry; type 4 is the placeholder built
     * when there is no material id.
     */
    private MaterialInfo materialInfo;
    private FrameLayout webViewParent;
    // read progress reporting
    private int readMaxPercent = 0;
    /**
     * Set 500 ms after the page finishes loading. The elapsed times in the read events and the
     * 5-second minimum before read completion are measured from it.
     */
    private long readStartTime = 0;
    /**
     * Once true, uploadReadProgress stops sending any progress or completion event for this
     * activity instance.
     */
    private boolean readCompleteSent = false;
    /**
     * Cleared when scrolling moves the player into the tiny window, and set again once the view is
     * scrolled back above the player, so each pass below the player triggers at most one
     * enterTinyWindow.
     */
    private boolean canScrollToTiny = true;
    private AlertDialog alertDialog;
    private BroadcastReceiver audioInfoReceiver;
    /**
     * True while onScroll shows the top bar. onSubscriptionStatusChanged reads it to decide
     * whether the top follow button must stay hidden.
     */
    private boolean displayTopView = false;
    private TextView btShareAiArtile;
    /**
     * Set in initData by comparing the article's source with a fixed string. It chooses the AI
     * card flow in makeCard and controls whether the AI share button is shown.
     */
    private boolean isAIArticle = false;
    /**
     * Written by onProgressChanged with each web load progress value, and handed to
     * SharedGender.webProgressObservable during long-picture capture.
     */
    private final WebProgressData webLoadingProgress = new WebProgressData();

    // whether scrolling back above the player should leave the tiny window
    private boolean onlyOpration = true;

    private View commentRootView;
    private View relavanceRootView;
    /**
     * Overlay that setRegionLimited shows and stretches when the article is not authorized for the
     * region.
     */
    private View mRegionLimitedView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_detail);

        enableExitWithSlip(false);

        // Pixel sizes for label padding and margins, computed once for the display density.
        pixel_12dp = DisplayUtils.convertDipToPixel(this, 12);
        pixel_16dp = DisplayUtils.convertDipToPixel(this, 16);
        pixel_6dp = DisplayUtils.convertDipToPixel(this, 6);
        setGALocationPage("ArticleDetailActivity");
        // The order matters here. initIntent sets _id before either branch below reads it, and
        // initView creates the scroll view and adapter that initListener attaches to.
        initIntent(getIntent());
        initView();
        initListener();
        // opened from the audio notification with article and material already known
        if (getIntent().hasExtra("info") && getIntent().hasExtra("materialInfo")) {
            // This branch takes the article and material from the parcelled extras. It only
            // requests recommendations and comments, so no article, material or feed-ad request is
            // made.
            ArticleInfo mArticleInfo = getIntent().getParcelableExtra("info");
            MaterialInfo mMaterialInfo = getIntent().getParcelableExtra("materialInfo");

            updateArticleInformation(mArticleInfo);
            updatePlayerInfoFromNotification(mMaterialInfo);
            requestRelevantForAudia(mArticleInfo.get_id());
            requestCommentForAudia();
        } else {
            initData();
        }
        // Handles local audio broadcasts. A PROGRESS command whose info has the same _id as the
        // shown article moves the video player to the reported position. Other commands, other
        // articles, and any broadcast that arrives before an article is set are ignored.
        audioInfoReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (mCurrentArticleItem == null) {
                    return;
                }
                int command = intent.getIntExtra("command", -1);
                AppLogUtils.INSTANCE.d("audioInfoReceiver", "command :" + command);
                if (command == AudioPlayService.AudioCommand.PROGRESS.value) {
                    int progress = intent.getIntExtra("filter_key_progress", 0);
                    AppLogUtils.INSTANCE.d("audioInfoReceiver", "progress :" + progress);
                    if (intent.hasExtra("info")) {
                        BaseInfo info = intent.getParcelableExtra("info");
                        if (info != null && info._id.equals(mCurrentArticleItem._id)) {
                            AppLogUtils.INSTANCE.d("audioInfoReceiver", "setSkipToPosition :" + progress);
                            mNiceVideoPlayer.setSkipToPosition(progress);
                        }
                    }
                }
            }
        };
        // Registered through LocalBroadcastManager, so only broadcasts from inside the process
        // arrive. onDestroy unregisters it.
        IntentFilter filter = new IntentFilter("com.elnonor.video.Broadcast.Filter.AudioInfo");
        LocalBroadcastManager.getInstance(this).registerReceiver(audioInfoReceiver, filter);

        GAReadAnalyticsSender screenSender = new GAReadAnalyticsSender("fs_screen_view");

        screenSender.fireBiuBiu();
        // Paired with unregisterObserver in onDestroy. Until then, status changes arrive in
        // onSubscriptionStatusChanged.
        SubscriptionStatusManager.INSTANCE.registerObserver(this);

        // keep the player at 16:9
        mNiceVideoPlayer.post(new Runnable() {
            @Override
            public void run() {
                // Runs after layout, so the width is known. For a width of 1080 px the height is
                // 1080 * 9 / 16 = 607 with integer division.
                int width = mNiceVideoPlayer.getWidth();
                int height = width * 9 / 16;
                ViewGroup.LayoutParams layoutParams = mNiceVideoPlayer.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = height;
                mNiceVideoPlayer.setLayoutParams(layoutParams);
            }
        });
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        logger.info("receive intent " + intent);

        // Intents carrying both info and materialInfo are ignored and the current article stays.
        // Only a resource_id extra triggers a reload; an intent with only an _id extra or a link
        // URI is logged and otherwise ignored.
        if (intent.hasExtra("info") && intent.hasExtra("materialInfo")) {
            return;
        }

        if (intent.hasExtra("resource_id")) {
            initIntent(intent);
            initData();
        }
    }

    private void initIntent(Intent intent) {
        // Lookup order: the resource_id extra, then the _id extra, then, for a URI whose last path
        // segment is "article", its resource_id query parameter and then id. For example, a URI
        // ending in article?id=42 gives "42". If every source is empty, initData reports an error.
        _id = intent.getStringExtra("resource_id");
        if (TextUtils.isEmpty(_id)) {
            _id = intent.getStringExtra("_id");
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
        // Both fields are overwritten on every call, so a later intent without these extras clears
        // the comment and resets the position to 0.
        mCommentInfo = intent.getParcelableExtra("commentinfo");
        mPlayPosition = intent.getLongExtra("play_position", 0L);
    }

    private void initListener() {
        mCustomScrollView.setOnScrollListener(this);
        // A recommendation click opens an article or ticker page and logs a resource click; any
        // other type only shows a toast. The position indexes the adapter's current items, which
        // can include the inserted ad entry.
        mRelavanceAdapter.setOnItemViewClick((v, position) -> {
            BaseInfo info = mRelavanceAdapter.getItems().get(position);
            String resource_type = info.resource_type;
            if ("article".equals(resource_type)) {
                IntentUtils.toArticleDetailActivity(this, info.get_id(), null);
                new GAResourceClickSender().setBaseInfo(info).fireBiuBiu();
            } else if ("ticker".equals(resource_type)) {
                IntentUtils.toTickerDetailActivity(this, info.get_id(), null);
                new GAResourceClickSender().setBaseInfo(info).fireBiuBiu();
            } else {
                ToastUtils.getInstance().showShortToast(LanguageUtils.getInstance().getString(R.string.toast_article_cannotjump));
            }
        });

        // Each callback here only sends a click analytics event built from the item it receives.
        mCommonOperateLayout.getPraiseView().setCallBackListener(info -> new GAButtonResourceClickSender("fs_share").setBaseInfo(info).fireBiuBiu());
        mCommonOperateLayout.setCommentActionCallBack(info -> new GAButtonResourceClickSender("fs_comment").setBaseInfo(info).fireBiuBiu());
        mCommonOperateLayout.setCommentListCallBack(info -> new GAButtonResourceClickSender("fs_comment").setBaseInfo(info).fireBiuBiu());
        mCommentRecyclerView.getCommentRecyclerView().setClickCallBackListener(info -> new GAResourceClickSender().setBaseInfo(info).fireBiuBiu());
    }

    private void initData() {
        // Shows the loading state. The skeleton stays until the web view reaches 80% progress, the
        // article turns out to have no content, or the chain fails.
        updateViewStatus(Status.LOADING);

        Observable<ArticleInfo> articleObservable;
        // "ai_latest" is a sentinel id. For it, the real article id is fetched first and then its
        // detail, so _id only holds a real id after the flatMap below.
        if ("ai_latest".equals(_id)) {
            // resolve the latest AI featured article first
            articleObservable = ArticleApi.getInstance().getLastedAiFeaturedArticleId()
                    .flatMap(id -> ArticleApi.getInstance().articleResourceDetail(id.get_id()));
        } else if (!TextUtils.isEmpty(_id)) {
            articleObservable = ArticleApi.getInstance().articleResourceDetail(_id);
        } else {
            // An empty id becomes an error, so the shared error handler shows the failure state
            // and hides the skeleton.
            articleObservable = Observable.error(new Throwable("_id is empty"));
        }

        disposables.add(articleObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(info -> {
                    // Overwrites _id with the id from the response. The recommendation, counter
                    // and comment requests below use this value; for the sentinel, this is the
                    // first point where _id is a real id.
                    _id = info.get_id();
                    // The source is compared exactly. A match marks the article as an AI article
                    // and posts an event with its id.
                    isAIArticle = "AI\u65e5\u5831".equals(info.source);
                    if (isAIArticle) {
                        EventBus.getDefault().post(new AIArticleFeaturedReadEvent(_id));
                    }
                    updateArticleInformation(info);
                    // feed ad inserted into the recommendations
                    AdParams adParams = new AdParams();
                    adParams.setAdTagLocation(AdTagLocation.BOTTOM_RIGHT);
                    // A failed ad load becomes an empty ThirdAdsInfo instead of an error.
                    // Otherwise an ad failure would make zip fail and drop the recommendations
                    // too.
                    Observable<ThirdAdsInfo> adsObservable = ThirdAdFactory.Companion.getInstance().getAdApi()
                            .loadFeedAdsRx(this, ThirdAdsCode.INSTANCE.getARTICLE_RECOMMEND_2(), adParams)
                            .onErrorReturnItem(new ThirdAdsInfo(null)).toObservable();
                    Observable<List<BaseInfo>> recommendObservable = ArticleApi.getInstance().relavanceResourece("article", _id, 1, 4);
                    // Waits for both the ad and the recommendations. When an ad object is present,
                    // it is converted to a BaseInfo and inserted at index 1, so it appears right
                    // after the first recommendation.
                    disposables.add(Observable.zip(adsObservable, recommendObservable, (adsInfo, recommendList) -> {
                        if (adsInfo.getAdObject() != null) {
                            recommendList.add(1, new ThirdAdsStreamBean(adsInfo).convert2BaseInfo());
                        }
                        return recommendList;
                    })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(list -> {
                                        // setItems replaces the adapter's list, whereas the
                                        // notification path appends with addAll.
                                        mRelavanceAdapter.setItems(list);
                                    },
                                    Throwable::printStackTrace));
                    // counters (comments, praise, ...)
                    BaseInfo dataInfo = new BaseInfo(_id, "article");
                    disposables.add(CounterObservableSources.makeCounterBatchObservable(dataInfo)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(list -> {
                                        // Only the first counter is read, because the batch is
                                        // built from a single BaseInfo. It feeds the operate bar
                                        // and the count later passed to the comment dialog.
                                        CounterInfo counterInfo = list.get(0);
                                        mCommonOperateLayout.setCounterInfo(counterInfo);
                                        mComment_count = counterInfo.comment;
                                    },
                                    Throwable::printStackTrace));
                    // Comments load for the same id. Tapping the empty comment state calls
                    // showCommentDialog on the operate layout.
                    mCommentRecyclerView.loadComment(dataInfo);
                    mCommentRecyclerView.setEmptyClickListener(v -> mCommonOperateLayout.showCommentDialog());

                    // Without HTML content the web view is not used, so the progress handler never
                    // reports success. Success is reported here instead.
                    if (TextUtils.isEmpty(info.content)) {
                        updateViewStatus(Status.REQUEST_NET_SUCCESS);
                        completeOnlyRefreshHideSkeleton();
                    }
                    // For region-limited articles the overlay is shown and material_id is blanked,
                    // so the step below emits the placeholder instead of requesting material.
                    if (info.region_unauthorized) {
                        setRegionLimited();
                        info.material_id = ""; // do not load the material
                    }

                    // Type 4 is a placeholder that updatePlayerInfo does not set up for playback.
                    // It keeps a single emission path for articles without material.
                    if (TextUtils.isEmpty(info.material_id)) {
                        MaterialInfo mi = new MaterialInfo();
                        mi.type = 4;
                        return Observable.just(mi);
                    }
                    // The material request runs on the io scheduler with a 200 ms delay and
                    // returns to the main thread, where updatePlayerInfo configures the player.
                    return ServerV2.getElnoNorContentApi().material(info.material_id)
                            .delay(200, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread());
                })
                .subscribe(
                        this::updatePlayerInfo,
                        e -> {
                            // Errors from the article request, the flatMap body and the material
                            // request all end here. The recommendation and counter requests have
                            // their own handlers and do not reach this one.
                            e.printStackTrace();
                            updateViewStatus(Status.REQUEST_NET_FAIL);
                            completeOnlyRefreshHideSkeleton();
                        }
                )
        );
    }

    /**
     * Unlike initData, this inserts no ad and appends to whatever the adapter already holds.
     */
    private void requestRelevantForAudia(String resource_id) {

        disposables.add(ArticleApi.getInstance().relavanceResourece("article", resource_id, 1, 4)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                            mRelavanceAdapter.addAll(list);
                        },
                        Throwable::printStackTrace));
    }

    private void requestCommentForAudia() {
        // Uses _id as set by initIntent, not the id inside the parcelled article.
        BaseInfo dataInfo = new BaseInfo(_id, "article");
        mCommentRecyclerView.loadComment(dataInfo);
    }

    private void updatePlayerInfoFromNotification(MaterialInfo mMaterialInfo) {
        // Unlike updatePlayerInfo, this neither releases nor reconfigures the player. It binds the
        // data and shows the player whatever the material type is.
        materialInfo = mMaterialInfo;

        new GAModuleViewSender()
                .addFsLocationPage(this.getClass().getSimpleName())
                .addFsID("player")
                .addFsTitle("player")
                .fireBiuBiu();

        setData(mCurrentArticleItem, mMaterialInfo);
        mNiceVideoPlayer.setVisibility(View.VISIBLE);
    }

    private void updatePlayerInfo(MaterialInfo mMaterialInfo) {
        materialInfo = mMaterialInfo;

        new GAModuleViewSender()
                .addFsLocationPage(this.getClass().getSimpleName())
                .addFsID("player")
                .addFsTitle("player")
                .fireBiuBiu();

        // setData from the base activity receives the article and material. The player is reset
        // and shown below only for type 1.
        setData(mCurrentArticleItem, mMaterialInfo);

        // Type 1 is handled as video: the player is released before being shown and given a
        // controller. makeController receives false while a floating player is running.
        if (1 == mMaterialInfo.type) {
            mNiceVideoPlayer.release();
            mNiceVideoPlayer.setVisibility(View.VISIBLE);
            makeController(!FloatingWindowPlayerManager.getInstance().isRunning());

            // A play_position of 0 means no seek.
            if (mPlayPosition != 0) {
                mNiceVideoPlayer.seekTo(mPlayPosition);
            }
        }
    }

    /**
     * Wraps a body fragment into a full page with a no-zoom viewport, images limited to the page
     * width, and the image-click script in the head.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:auto; height:auto;}</style>" +
                ArticleWebView.CLICK_IMAGE_SCRIPT + "</head><body>";
        String end = "</body></html>";
        return head + bodyHTML + end;
    }

    /**
     * Collects img src values in document order with a case-insensitive regex. Group 1 is the
     * optional opening quote; group 2 is the URL, ending at a listed image extension or any word
     * boundary. Quoted URLs are taken whole. Unquoted ones can run into later attributes, so only
     * the text before the first whitespace is kept. Example: <img src=a.png alt=x> gives group 2
     * "a.png alt=x", and the list gets "a.png".
     */
    public ArrayList<String> returnImageUrlsFromHtml(String htmlCode) {
        String quote = "('|\")?";
        String space = "\\b";
        String regex = "<img\\b[^>]*\\bsrc\\b\\s*=\\s*" + quote + "([^'\"\n\r\f>]+" + "(\\.jpg|\\.bmp|\\.eps|\\.gif|\\.mif|\\.miff|\\.png"
                + "|\\.tif|\\.tiff|\\.svg|\\.wmf|\\.jpe|\\.jpeg|\\.dib|\\.ico|\\.tga|\\.cut|\\.pic|\\b)" + space + ")[^>]*>";

        ArrayList<String> imgSrcList = new ArrayList<>();

        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);

        Matcher matcherTag = pattern.matcher(htmlCode);
        String matcherResult;

        while (matcherTag.find()) {

            matcherResult = matcherTag.group(1);
            if (matcherResult != null && matcherResult.trim().length() != 0) {
                imgSrcList.add(matcherTag.group(2));
            } else {
                // unquoted src: cut at the first whitespace
                matcherResult = matcherTag.group(2);
                if (matcherResult != null)
                    imgSrcList.add(matcherResult.split("\\s+")[0]);
            }
        }
        return imgSrcList;
    }

    /**
     * Renders an article into the views and returns at once for null. onThemeUpdate calls it again
     * with the current article, so it reuses the existing web view and clears the old labels
     * before adding new ones.
     */
    private void updateArticleInformation(ArticleInfo articleInfo) {
        if (articleInfo == null) {
            return;
        }

        mFollow.setSubscribeInfo(articleInfo);
        // Both follow buttons get the article. The top one stays hidden until onScroll shows it.
        mTopFollow.setSubscribeInfo(articleInfo);
        mTopFollow.setVisibility(View.GONE);
        mCommonOperateLayout.setBaseInfo(articleInfo);
        // Stored before the web view is set up, because onProgressChanged and the image bridge
        // read mCurrentArticleItem.
        mCurrentArticleItem = articleInfo;

        String content = articleInfo.content;

        if (!TextUtils.isEmpty(content)) {

            ConfigureInfo info = new ConfigureInfo();
            String articleFont = info.getArticle_font_size();
            // The body class combines the saved font size with the skin as fs-theme-<style>. The
            // font-size handler in initWebView rewrites the same pair.
            String skinClass = "fs-theme-" + SharePreUtils.getInstance().getSkinStyle();

            // Adds the class to the opening body tag, points the first stylesheet and script
            // references matching the patterns at fixed files, inserts the image-click script
            // before </head>, and adds an onClick calling clickImage to every "<img " tag. Only
            // tags written with a space after img are changed.
            content = content.replace("<body", "<body class=\"" +  articleFont + " " + skinClass + "\" ")
                    .replaceFirst("(http|https)://(c|q)1.elnonor.cn/(mp/s|app/common)/css/fs.article-[0-9].[0-9].[0-9].min.css", "https://q1.elnonor.cn/app/common/css/fs.article-1.1.7.min.css")
                    .replaceFirst("(http|https)://(c|q)1.elnonor.cn/(mp/s|app/common)/js/fs.article-[0-9].[0-9].[0-9].min.js", "https://q1.elnonor.cn/app/common/js/fs.article-1.1.7.min.js")
                    .replaceFirst("</head>", ArticleWebView.CLICK_IMAGE_SCRIPT + "\n    </head>")
                    .replaceAll("<img ", "<img onClick =\"clickImage(this.src)\" ");
        }

        if (!TextUtils.isEmpty(content)) {
            initWebView();
            // The image list comes from the rewritten content wrapped by getHtmlData, in page
            // order, so a tapped image's position in it is the index given to the image viewer.
            // Page JavaScript reaches openImage through the name imagelistener.
            mWebView.addJavascriptInterface(
                    new MJavascriptInterface(this, returnImageUrlsFromHtml(getHtmlData(content))),
                    "imagelistener");
            mWebView.setWebViewClient(new MyTextViewWebViewClient());

            // subscription articles already come as a complete html page
            if (!TextUtils.isEmpty(articleInfo.subscription_id)) {
                // Subscription content is loaded as it stands; other content is wrapped by
                // getHtmlData first. Content with a </video> tag also releases the audio service
                // below.
                mWebView.loadDataWithBaseURL(null, content, "text/html; charset=UTF-8", "utf-8", null);
            } else {
                mWebView.loadDataWithBaseURL(null,
                        getHtmlData(content),
                        "text/html; charset=UTF-8", "utf-8", null);
            }

            if (content.contains("</video>")) {
                AudioPlayService.release(this);
            }
        } else {
            // Without content the web view is never created, so the skeleton is hidden here
            // instead of by the progress handler.
            completeOnlyRefreshHideSkeleton();
        }

        String articleName = articleInfo.title;
        if (!TextUtils.isEmpty(articleName)) {
            mNameTv.setText(articleName);

        }
        // If modified_time cannot be parsed, the time text keeps its previous value and the
        // exception is only printed.
        try {
            mTimeTv.setText(DateUtils.DateFormat(articleInfo.modified_time));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Visibility here follows material_id. Whether the player is actually set up for playback
        // is decided later in updatePlayerInfo.
        if (!TextUtils.isEmpty(articleInfo.material_id)) {
            mNiceVideoPlayer.setVisibility(View.VISIBLE);
        } else {
            mNiceVideoPlayer.setVisibility(View.GONE);
        }

        final List<String> labels = articleInfo.labels;
        if (!ListUtils.isEmpty(labels)) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Each tag gets a 16 dp left margin and a 12 dp bottom margin, plus 16 dp horizontal
            // and 6 dp vertical padding.
            params.setMargins(pixel_16dp, 0, 0, pixel_12dp);

            if (mLabelFlowLayout != null)
                mLabelFlowLayout.removeAllViews();

            // These background and text-colour resources are registered with each tag through
            // dynamicAddView for use on skin changes.
            List<DynamicAttr> attrs = new ArrayList<>();
            attrs.add(new DynamicAttr("background", R.drawable.page_article_tag_bg));
            attrs.add(new DynamicAttr("textColor", R.color.home_article_page_tags_title));

            for (int i = 0; i < labels.size(); i++) {
                // Empty labels produce no tag.
                if (labels.get(i).equals(""))
                    continue;

                TextView tv = new TextView(this);
                tv.setPadding(pixel_16dp, pixel_6dp, pixel_16dp, pixel_6dp);
                tv.setText("#" + labels.get(i));
                tv.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_primary));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                tv.setSingleLine();
                tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv.setBackground(SkinManager.getInstance().getDrawable(R.drawable.shape_history_more_search));
                tv.setCompoundDrawablePadding(DisplayUtils.convertDipToPixel(4));
                dynamicAddView(tv, attrs);
                mLabelFlowLayout.addView(tv, params);

                // finalI copies the loop index for the click handler. Tapping a tag opens the
                // label page for that label.
                final int finalI = i;
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentUtils.startArticleLableActivity(ArticleDetailActivity.this, labels.get(finalI), "");
                    }
                });
            }
        } else {
            // Without labels the whole label row is hidden.
            mLabelRl.setVisibility(View.GONE);
        }

        // A comment from the launching intent opens the comment dialog once the article is known.
        if (null != mCommentInfo) {
            showCommentDialog(mCommentInfo);
        }

        // Mark 1 shows the exclusive badge and mark 2 the original badge; other values change
        // nothing. An empty or missing list hides both badges.
        List<Integer> exclusiveModels = articleInfo.marks;
        if (!ListUtils.isEmpty(exclusiveModels)) {
            for (int i = 0; i < articleInfo.marks.size(); i++) {
                if (1 == articleInfo.marks.get(i)) {
                    mExclusiveTv.setVisibility(View.VISIBLE);
                } else if (2 == articleInfo.marks.get(i)) {
                    mOriginalTv.setVisibility(View.VISIBLE);

                }
            }

        } else {
            mOriginalTv.setVisibility(View.GONE);
            mExclusiveTv.setVisibility(View.GONE);
        }
        // With a subscription id, both the inline card and the top-bar avatar are filled. Without
        // one, the card is hidden and onScroll never shows the top bar.
        if (!TextUtils.isEmpty(articleInfo.subscription_id)) {
            mSubscribeAvatar.setData(articleInfo);
            mTopAvatar.setData(articleInfo);
            mSubscribeName.setText(articleInfo.subscription_name);
            mSubscribeBrief.setText(articleInfo.subscription_brief);
        } else {
            mSubscribeLayout.setVisibility(View.GONE);
        }
        if (isAIArticle) {
            btShareAiArtile.setVisibility(View.VISIBLE);
        }
        PraiseManager.readV2(articleInfo);

    }

    /**
     * Binds and configures the views. It must run before initListener and initData, which use the
     * adapter, scroll view, status view and skeleton created here.
     */
    private void initView() {

        commentRootView = findViewById(R.id.ly_root_comment);
        relavanceRootView = findViewById(R.id.ly_root_recommend);
        webViewParent = findViewById(R.id.webview_root);
        mArticleMoreIv = findViewById(R.id.iv_article_more);
        mCommonOperateLayout = findViewById(R.id.layout_common_operate);
        LinearLayout llArticleRoot = findViewById(R.id.ll_article_root);
        mCustomScrollView = findViewById(R.id.sv_article);
        mNiceVideoPlayer = findViewById(R.id.nv_article_video);

        ImageView ivBack = findViewById(R.id.iv_back);
        mRegionLimitedView = findViewById(R.id.view_article_region_limited);
        mNameTv = findViewById(R.id.tv_article_name);
        mTimeTv = findViewById(R.id.tv_article_publish_time);
        mExclusiveTv = findViewById(R.id.tv_exclusive);
        mOriginalTv = findViewById(R.id.tv_original);
        btShareAiArtile = findViewById(R.id.bt_share_ai_article);
        btShareAiArtile.setOnClickListener(this);
        // Colours the first two characters of each badge red. setSpan throws if a badge text is
        // shorter than two characters.
        SpannableStringBuilder mExclusiveBuilder = new SpannableStringBuilder(mExclusiveTv.getText().toString());
        ForegroundColorSpan mForegroundColorSpanred = new ForegroundColorSpan(SkinManager.getInstance().getColor(R.color.color_red));
        mExclusiveBuilder.setSpan(mForegroundColorSpanred, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mExclusiveTv.setText(mExclusiveBuilder);

        SpannableStringBuilder mOriginalBuilder = new SpannableStringBuilder(mOriginalTv.getText().toString());
        mOriginalBuilder.setSpan(mForegroundColorSpanred, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mOriginalTv.setText(mOriginalBuilder);

        mSubscribeLayout = findViewById(R.id.rl_subscribe_layout);
        mTOpSubscribeLayout = findViewById(R.id.rl_media);
        mTOpSubscribeLayout.setOnClickListener(this);
        mSubscribeLayout.setOnClickListener(this);
        mSubscribeAvatar = findViewById(R.id.iv_subscribe_avatar);
        mSubscribeName = findViewById(R.id.tv_subscribe_name);
        mSubscribeBrief = findViewById(R.id.tv_subscribe_brief);


        mTopAvatar = findViewById(R.id.iv_title_avatar);
        mTopTitle = findViewById(R.id.tv_top_title);

        ivBack.setOnClickListener(this);
        mStatusView = findViewById(R.id.statusView);
        // Retry reruns initData with the current _id.
        mStatusView.setRetryListener(new CommonStatusViewV2.OnRetryListener() {
            @Override
            public void login() {
            }

            @Override
            public void retry() {
                initData();
            }
        });
        mLabelFlowLayout = findViewById(R.id.flow_layout);

        mLabelRl = findViewById(R.id.article_label);
        mFollow = findViewById(R.id.tv_subscribe_follow);
        mTopFollow = findViewById(R.id.top_follow_view);
        mFollow.getContentView().updateStyle(4);
        mTopFollow.getContentView().updateStyle(1);
        mFollow.setSubscribeGone(true);
        mTopFollow.setSubscribeGone(true);
        mNiceVideoPlayer.continueFromLastPosition(false);
        mRelavanceAdapter = new ArticleRecommendAdapter(this, "", 2);
        mRelavanceRecyclerView = findViewById(R.id.rv_relavance);
        LinearLayoutManager relavanceLayoutManager = new LinearLayoutManager(this);
        relavanceLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRelavanceRecyclerView.setLayoutManager(relavanceLayoutManager);
        // Nested scrolling is off, so the list moves with the outer CustomScrollView, whose
        // onScroll computes which rows are visible.
        mRelavanceRecyclerView.setNestedScrollingEnabled(false);
        mRelavanceRecyclerView.setAdapter(mRelavanceAdapter);

        mCommentRecyclerView = findViewById(R.id.rv_comment);
        // The skeleton covers the article root until completeOnlyRefreshHideSkeleton hides it.
        mSkeletonScreen = Skeleton.bind(llArticleRoot)
                .load(R.layout.view_skeleton_article_activity_v2)
                .duration(1000)
                .shimmer(false)
                .angle(20)
                .show();

        // The article player sends no play analytics, shows no ad and does not save its position.
        mNiceVideoPlayer.setSendGAPlayEventEnable(false);
        mNiceVideoPlayer.setNeedAd(false);
        mNiceVideoPlayer.setSavePosition(false);

        // Hands the player and the ARTICLE view type to BaseVideoActivity.
        setVideoPlayer(mNiceVideoPlayer);
        setVideoViewType(VideoViewType.ARTICLE);

        // The more icon and the share button open the same share board.
        mArticleMoreIv.setOnClickListener(view -> openShareBoard());
        mCommonOperateLayout.getSharedView().setOnClickListener(view -> openShareBoard());

        Drawable drawable = ViewUtil.createCornerDrawable(this, DisplayUtils.convertDipToPixel(this, 100), SkinManager.getInstance().getColor(R.color.v6_brand6_normal));
        btShareAiArtile.setBackground(drawable);

    }

    /**
     * Builds the share board for the current article, and does nothing before an article is
     * loaded.
     */
    private void openShareBoard() {
        if (mCurrentArticleItem == null) {
            return;
        }
        new GAButtonResourceClickSender("fs_share").setBaseInfo(mCurrentArticleItem)
                .addFsLocationPage("ArticleDetailActivity")
                .fireBiuBiu();
        ElnoNorVideoShareBoardManager manager = new ElnoNorVideoShareBoardManager(this);
        manager.setShareContent(new ArticleInfoShareContent(mCurrentArticleItem));
        // floating window only for videos when no other player is running
        if (materialInfo != null && materialInfo.type == 1 && !AudioPlayService.isRunning() && !FloatingWindowPlayerManager.getInstance().isRunning()) {
            // If permission is granted, the app goes to the home tab and the player moves into the
            // floating window. If it is denied, nothing happens. The null return completes the
            // callback.
            manager.addTinyWindow((view) -> new RxFloatingWindowPermission(this).request(success -> {
                if (success) {
                    IntentUtils.startMainTabActivityToHome(this);
                    videoPlayer.enterFloatWindow();
                    videoPlayer.startFloatWindowPlayer();
                }
                return null;
            }));
        }
        manager.addMarkCard((view -> makeCard()));
        // The font-size and long-picture entries are added only when the article is not region
        // limited.
        if (!mCurrentArticleItem.region_unauthorized) {
            manager.addCustomItem(new ShareBoardItem(R.drawable.icon_font_size_v6, LanguageUtils.getInstance().getString(R.string.mine_setting_articleFont), (view -> {
                FontSizeDialog dialog = new FontSizeDialog();
                dialog.show(getSupportFragmentManager(), "FontSizeDialog");
            })));

            manager.addMarkLongPic((view -> makeLongPic()));
        }
        manager.addCollection(mCurrentArticleItem);
        manager.addQuote((view -> IntentUtils.startFeedEditActivityForAny(this, mCurrentArticleItem)));
        manager.addCopyLinkItem();
        // A completed share calls shareSuccess on the share button.
        manager.setShareCallBack(() -> mCommonOperateLayout.getSharedView().shareSuccess());
        manager.showShareBoardDialog(getSupportFragmentManager());
    }

    /**
     * AI articles use their own card screen; all others use the general share card.
     */
    private void makeCard() {
        if (isAIArticle) {
            IntentUtils.toAiArticleMakeCardActivity(this, mCurrentArticleItem);
        } else {
            SharedGender.startShareCardActivity(this, mCurrentArticleItem);
        }
    }

    /**
     * Captures the whole scroll view as one image. The player is released, and the comment,
     * recommendation, follow and AI share views are hidden before capture, so they are left out of
     * the picture. onMakeLongPicFinish restores them on both success and failure.
     */
    private void makeLongPic() {
        AppLogUtils.INSTANCE.d("release player start " + System.currentTimeMillis() / 1000);
        if (mNiceVideoPlayer != null)
            mNiceVideoPlayer.release();

        commentRootView.setVisibility(View.GONE);
        relavanceRootView.setVisibility(View.GONE);
        mFollow.setVisibility(View.GONE);
        btShareAiArtile.setVisibility(View.GONE);
        AppLogUtils.INSTANCE.d("release player end " + System.currentTimeMillis() / 1000);
        // The progress dialog can be cancelled and is stretched to full width. It is kept in a
        // field so onMakeLongPicFinish and onDestroy can dismiss it.
        alertDialog = android.app.ProgressDialog.show(this, "", LanguageUtils.getInstance().getString(R.string.share_share_drawingLongPhoto), true, true);
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        // The progress object that onProgressChanged updates feeds webProgressObservable. After it
        // emits, the scroll view is captured using the head and foot heights, and the header and
        // footer are joined to the bitmap.
        disposables.add(SharedGender.webProgressObservable(webLoadingProgress)
                .flatMap(height -> {
                    final int[] headAndFootHeight = SharedGender.getArticleHeadAndFootHeight(getBaseContext());
                    return SharedGender.screenshotScrollViewObservable(mCustomScrollView, headAndFootHeight);
                })
                .map(bitmap -> SharedGender.concatArticleLongPictureHeadAndFoot(this, bitmap, mCurrentArticleItem))
                .subscribe(bitmap -> {
                    onMakeLongPicFinish();
                    IntentUtils.startShareImageActivity(ArticleDetailActivity.this, bitmap);
                }, e -> {
                    onMakeLongPicFinish();
                    e.printStackTrace();
                    // An error whose message is exactly "retry" shows the network-error toast; any
                    // other error shows the cannot-share toast.
                    if ("retry".equals(e.getMessage())) {
                        ToastUtils.getInstance().showLongToast(LanguageUtils.getInstance().getString(R.string.toast_common_neterror));
                    } else {
                        ToastUtils.getInstance().showLongToast(LanguageUtils.getInstance().getString(R.string.toast_share_cannotsharelongpic));
                    }
                }));
    }

    private void onMakeLongPicFinish() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        commentRootView.setVisibility(View.VISIBLE);
        relavanceRootView.setVisibility(View.VISIBLE);
        if (isAIArticle) {
            btShareAiArtile.setVisibility(View.VISIBLE);
        }
        // The follow button comes back only if it is not checked, matching the visibility rule in
        // onScroll for the top button.
        if (!mFollow.isChecked()) {
            mFollow.setVisibility(View.VISIBLE);
        }
    }


    private void initWebView() {

        // the web view is created once and reused
        if (mWebView != null) {
            return;
        }
        // Created in code and added to webViewParent with wrap-content height, so the page height
        // becomes part of the outer scroll content. uploadReadProgress relies on that height.
        mWebView = new FengWebView(this);
        mWebView.setVerticalScrollBarEnabled(false);
        FrameLayout.LayoutParams webLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        webViewParent.addView(mWebView, webLp);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Each progress value is stored for long-picture capture. From 80% on, an article with
        // content switches to the success state and hides the skeleton, and this repeats for every
        // later progress value.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                webLoadingProgress.progress = newProgress;
                AppLogUtils.INSTANCE.d("web progress " + newProgress);

                if (!TextUtils.isEmpty(mCurrentArticleItem.content) && newProgress >= 80) {
                    updateViewStatus(Status.REQUEST_NET_SUCCESS);
                    completeOnlyRefreshHideSkeleton();
                }
            }


        });

        // Each published font size replaces the whole body class through JavaScript, so the skin
        // class is rebuilt with it. The new size is then saved and uploaded through ConfigureInfo.
        // Only one subscription exists per activity, because initWebView returns early after the
        // first call.
        subscribeFontSizePublish = FontSizeObservableSources.subscribeFontSizePublish(fontSize -> {
            AppLogUtils.INSTANCE.d("changing font size " + fontSize);

            String skinClass = "fs-theme-" + SharePreUtils.getInstance().getSkinStyle();
            mWebView.loadUrl("javascript: (function(){document.body.className = '" + fontSize + " " + skinClass + "' })()");
            ConfigureInfo info = new ConfigureInfo();
            info.setArticle_font_size(fontSize);
            info.uploadConfig();
        });
    }

    /**
     * Shows the overlay and, once it is laid out, stretches it from its on-screen top to the
     * window bottom; for example, a top of 900 px in a 2340 px window gives 1440 px. The scroll
     * view then consumes every touch, so the article cannot be scrolled.
     */
    private void setRegionLimited() {
        mRegionLimitedView.setVisibility(View.VISIBLE);
        final ViewGroup.LayoutParams layoutParams = mRegionLimitedView.getLayoutParams();
        mRegionLimitedView.post(() -> {
            int[] location = new int[2];
            mRegionLimitedView.getLocationOnScreen(location);
            layoutParams.height = DisplayUtils.getWindowHeight() - location[1];
            mRegionLimitedView.requestLayout();
        });
        mCustomScrollView.setOnTouchListener((v, event) -> true);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Pauses media inside the page. If getVideoPauseForLife reports true, the player continues
        // in the floating window.
        if (mWebView != null) {
            mWebView.pauseVideoOrAudio();
        }

        if (getVideoPauseForLife()) {
            if (videoPlayer != null)
                videoPlayer.startFloatWindowPlayer();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Disposing here stops pending requests as soon as the activity finishes. The second
        // dispose in onDestroy does nothing on an already disposed CompositeDisposable.
        disposables.dispose();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.dispose();
        if (audioInfoReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(audioInfoReceiver);
        }
        // The font-size subscription is not in disposables, so it is released here separately.
        if (subscribeFontSizePublish != null && !subscribeFontSizePublish.isDisposed())
            subscribeFontSizePublish.dispose();
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        SubscriptionStatusManager.INSTANCE.unregisterObserver(this);
    }

    @Override
    public boolean enablePlayer() {
        // True only when the material is type 1 and the player is visible. A missing material
        // counts as no player.
        return !(materialInfo == null || materialInfo.type != 1 || mNiceVideoPlayer.getVisibility() != View.VISIBLE);
    }

    @Override
    public void onThemeUpdate() {
        super.onThemeUpdate();
        // Re-renders the current article so the body class, labels and badges pick up the new
        // skin. A null article returns early inside updateArticleInformation.
        updateArticleInformation(mCurrentArticleItem);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_subscribe_layout:
            case R.id.rl_media:
                if (mCurrentArticleItem != null) {
                    // Opens the media page or the program page depending on subscription_type; any
                    // other type does nothing.
                    if ("subscription".equals(mCurrentArticleItem.subscription_type)) {
                        IntentUtils.toMediaDetailActivity(this, mCurrentArticleItem.subscription_id);
                    } else if ("program".equals(mCurrentArticleItem.subscription_type)) {
                        IntentUtils.toProgramActivity(this, mCurrentArticleItem.subscription_id);
                    }
                }
                break;
            case R.id.bt_share_ai_article:
                makeCard();
                break;
        }
    }


    /**
     * Passes the article under comment_info, the counted total, and the selected comment to the
     * bottom sheet.
     */
    private void showCommentDialog(CommentInfo info) {
        CommentBottomSheetDialogFragment commentBottomSheetDialogFragment = new CommentBottomSheetDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("comment_info", mCurrentArticleItem);
        bundle.putInt("comment_count", mComment_count);
        bundle.putParcelable("commentinfo", info);
        commentBottomSheetDialogFragment.setArguments(bundle);
        commentBottomSheetDialogFragment.show(getSupportFragmentManager(), "article_dialog");

    }

    @Override
    public void onScroll(CustomScrollView scrollView, int startX, int startY,
                         int oldX, int oldY) {
        // The top bar applies only to subscription articles. Once scrolled past the inline
        // subscription card, it shows the avatar and title, plus the follow button if that is not
        // checked.
        if (mCurrentArticleItem != null && !TextUtils.isEmpty(mCurrentArticleItem.subscription_id)) {
            if (startY > mSubscribeLayout.getBottom()) {
                displayTopView = true;
                mTopAvatar.setVisibility(View.VISIBLE);
                mTopTitle.setVisibility(View.VISIBLE);
                if (!mTopFollow.isChecked()) {
                    mTopFollow.setVisibility(View.VISIBLE);
                }
            } else {
                displayTopView = false;
                mTopTitle.setVisibility(View.GONE);
                mTopAvatar.setVisibility(View.GONE);
                mTopFollow.setVisibility(View.GONE);
            }
        }

        // Scrolling below the player's bottom with an active, non-fullscreen player enters the
        // tiny window once. Scrolling back above resets the latch and, while onlyOpration is set,
        // calls exitTinyWindow once.
        int playerBottom = mNiceVideoPlayer.getBottom();

        if (canScrollToTiny && startY > playerBottom) {
            if (!mNiceVideoPlayer.isIdle() && !mNiceVideoPlayer.isFullScreen() && !mNiceVideoPlayer.isTinyWindow()) {
                mNiceVideoPlayer.enterTinyWindow();
                onlyOpration = true;
                canScrollToTiny = false;
            }
        } else if (startY < playerBottom) {
            canScrollToTiny = true;
            if (onlyOpration) {
                onlyOpration = false;
                mNiceVideoPlayer.exitTinyWindow();
            }
        }

        // Read progress is checked on every scroll event.
        uploadReadProgress();


        // Visibility analytics need laid-out recommendation rows, so nothing is reported while the
        // list has none.
        if (mRelavanceRecyclerView.getChildCount() <= 0) {
            return;
        }

        // The list is off screen when its top is below the viewport bottom (scrollY plus the
        // scroll view height) or its bottom is above scrollY. Leaving the viewport resets every
        // row's tag, so the rows are reported again the next time they come into view.
        if (mRelavanceRecyclerView.getTop() > startY + mCustomScrollView.getHeight() ||
                mRelavanceRecyclerView.getBottom() < startY) {
            if (mRelavanceRecyclerView.getTag() == Boolean.TRUE) {
                for (int i = 0; i < mRelavanceRecyclerView.getChildCount(); i++) {
                    View view = mRelavanceRecyclerView.getChildAt(i);
                    view.setTag(Boolean.FALSE);
                }
            }
            mRelavanceRecyclerView.setTag(Boolean.FALSE);
        } else {
            mRelavanceRecyclerView.setTag(Boolean.TRUE);
            for (int i = 0; i < mRelavanceRecyclerView.getChildCount(); i++) {
                View view = mRelavanceRecyclerView.getChildAt(i);
                // A row counts as visible when any part of it, offset by the list's top, lies
                // within the viewport. Example: with scrollY 1000, an 1800 px scroll view and list
                // top 2500, a row spanning 200 to 400 sits at 2700 to 2900, which overlaps 1000 to
                // 2800.
                if (view.getTop() + mRelavanceRecyclerView.getTop() < (startY + mCustomScrollView.getHeight()) &&
                        view.getBottom() + mRelavanceRecyclerView.getTop() > startY) {
                    // report each visible recommendation once
                    if (view.getTag() != Boolean.TRUE) {
                        // Two events are sent for each newly visible row, both carrying the module
                        // string below and this page.
                        new GAResourceViewDisplaySender()
                                .addFsLocationModule("\u66f4\u591a\u8cc7\u8a0a")
                                .addFsLocationPage("ArticleDetailActivity")
                                .fireBiuBiu();

                        new GASegmentDisplaySender()
                                .addFsLocationModule("\u66f4\u591a\u8cc7\u8a0a")
                                .addFsLocationPage("ArticleDetailActivity")
                                .fireBiuBiu();

                        view.setTag(Boolean.TRUE);
                    }
                }
            }
        }
    }

    /**
     * Sends read-progress events in 10% steps and one completion event. It does nothing until an
     * article and the web view exist.
     */
    private void uploadReadProgress() {
        if (mCurrentArticleItem == null || mWebView == null)
            return;

        // Nothing is reported once the read-complete event has been sent, or while the web view has
        // no height (an article without content).
        if (readCompleteSent || mWebView.getHeight() <= 0) {
            return;
        }

        // Percent read is the visible height minus the web view's top plus the scroll offset,
        // divided by the web view height and rounded up. Example: 2000 px visible, top 400,
        // scrollY 0 and a 4000 px web view give ceil(1600 / 4000 * 100) = 40.
        double cur = Math.ceil(((double) (mCustomScrollView.getHeight() - mWebView.getTop() + mCustomScrollView.getScrollY())) / mWebView.getHeight() * 100);
        // report in steps of 10%
        if (readMaxPercent < 100 && cur > readMaxPercent + 10) {
            // Rounds down to a multiple of 10 and reports only when the new value is more than 10
            // above the last. From 0, a value of 40 reports 40; after that, 50 reports nothing and
            // 51 reports 50. A value of 125 would store 120.
            readMaxPercent = ((int) cur) / 10 * 10;
            FirBaseAnalyticsSender progressSender = new GAReadAnalyticsSender("fs_read_progress")
                    .addReadProgress(readMaxPercent)
                    .setBaseInfo(mCurrentArticleItem)
                    .addFsElpasedTime(System.currentTimeMillis() - readStartTime);

            progressSender.fireBiuBiu();
        }
        // read to the end after at least 5 seconds
        if (System.currentTimeMillis() - readStartTime >= 5000 && readMaxPercent >= 100) {
            FirBaseAnalyticsSender completeSender = new GAReadAnalyticsSender("fs_read_complete")
                    .setBaseInfo(mCurrentArticleItem)
                    .addFsElpasedTime(System.currentTimeMillis() - readStartTime);

            completeSender.fireBiuBiu();
            // Setting the flag ends all further progress and completion reports for this page.
            readCompleteSent = true;
        }
    }

    /**
     * Called on web progress of 80% or more, on empty content, and on load errors.
     */
    private void completeOnlyRefreshHideSkeleton() {
        mSkeletonScreen.hide();
    }

    @Override
    public void onSubscriptionStatusChanged(String subscribeNumberId, boolean isSubscribed) {
        // Only the shown article's subscription matters. When the top bar is not displayed, the
        // top follow button is kept hidden after the status change.
        if (mCurrentArticleItem != null
                && mCurrentArticleItem.subscription_id.equals(subscribeNumberId)) {
            if (!displayTopView) {
                mTopFollow.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Bridge registered as imagelistener. It holds the article's image URLs in page order, so a
     * tapped image opens in the image viewer at its position.
     */
    public class MJavascriptInterface {
        private Activity mContext;
        private ArrayList<String> imageUrls;

        public MJavascriptInterface(Activity context, ArrayList<String> imageurls) {
            mContext = context;
            this.imageUrls = imageurls;
        }

        @JavascriptInterface
        public void openImage(String img) {
            Log.d("ArticleDetail--->", "openImage:" + img);
            if (!TextUtils.isEmpty(img)) {
                // A URL ending in _750.jpg is cut back to the text before that suffix before the
                // lookup; for example, x/pic_750.jpg becomes x/pic. indexOf returns -1 when no
                // listed URL equals the result.
                String result = img.endsWith("_750.jpg") ? img.substring(0, img.indexOf("_750.jpg")) : img;
                IntentUtils.startImagePlayActivity(ArticleDetailActivity.this, mCurrentArticleItem, imageUrls, imageUrls.indexOf(result));
            }
        }
    }

    /**
     * Starts read tracking when the page finishes, and routes link taps out of the article view.
     */
    public class MyTextViewWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {

            super.onPageFinished(view, url);
            // Read timing and the first progress check start 500 ms after the page finishes. The
            // read-start event fires at once. Each finished load resets readStartTime.
            view.postDelayed(() -> {
                readStartTime = System.currentTimeMillis();
                uploadReadProgress();
            }, 500);

            new GAReadAnalyticsSender("fs_read_start").fireBiuBiu();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        private void addImageClickListener(WebView webView) {
            webView.loadUrl("javascript:(function(){" +
                    "var objs = document.getElementsByTagName(\"img\"); " +
                    "for(var i=0;i<objs.length;i++)  " +
                    "{ objs[i].pos=i; \n" +
                    " objs[i].onclick=function()  " +
                    "    { \n" +
                    "         window.imagelistener.openImage(this.src); " +
                    "     }  " +
                    "}" +
                    "})()");
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            AppLogUtils.INSTANCE.d("article web redirect " + request.getUrl());
            // app links are dispatched as intents
            if ("elnonor".equalsIgnoreCase(request.getUrl().getScheme()) || "elnonor".equalsIgnoreCase(request.getUrl().getHost())) {
                // URIs whose scheme or host equals the app's link string go out as an implicit
                // intent carrying that URI. http and https links open in the in-app web activity.
                // Returning true keeps the article view from navigating; any other scheme returns
                // false and the web view loads it itself.
                Intent intent = new Intent();
                intent.setData(request.getUrl());
                startActivity(intent);
                return true;
            } else if ("https".equalsIgnoreCase(request.getUrl().getScheme()) || "http".equalsIgnoreCase(request.getUrl().getScheme())) {
                // web links open in the in-app browser
                IntentUtils.startWebViewActivity(ArticleDetailActivity.this, request.getUrl().toString(), "");
                return true;
            }
            return false;
        }
    }


}
