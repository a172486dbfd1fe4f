/*
 * Shows one article's detail screen. It resolves an article id from the launching intent, fetches
 * the article and then its attached material, and fills a scroll view with a header, a web view
 * for the body, an optional inline video player and a preview of the next article. When a list of
 * articles was handed over, scrolling past either end or tapping the floating next card moves
 * currentPosition, replaces _id and reruns initData behind a sliding skeleton. Scroll callbacks
 * drive the pinned subscription header, the player's tiny window and the read-progress analytics.
 * onCreate must run initIntent before initView and initView before initData: initView reads
 * simpleArticleInfoList and creates the skeleton that initData shows.
 */
package com.tortemex.newvideo.business.article;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.seldato.skin.manager.loader.SkinManager;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.elnonor.commonui.ToastUtils;
import com.elnonor.core.bean.ArticleInfo;
import com.elnonor.core.bean.BaseInfo;
import com.elnonor.core.bean.MaterialInfo;
import com.elnonor.core.bean.WebProgressData;
import com.elnonor.core.bean.favors.FavorsDetailBean;
import com.elnonor.firebase.GAButtonResourceClickSender;
import com.elnonor.firebase.GAModuleViewSender;
import com.elnonor.firebase.GAReadAnalyticsSender;
import com.elnonor.language.LanguageUtils;
import com.elnonor.log.AppLogUtils;
import com.elnonor.share.FontSizeObservableSources;
import com.elnonor.share.content.ArticleInfoShareContent;
import com.elnonor.share.manager.ElnoNorShareBoardManagerV6;
import com.elnonor.share.ui.ShareBoardItem;
import com.elnonor.utils.DateUtils;
import com.elnonor.utils.DisplayUtils;
import com.elnonor.utils.ListUtils;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.base.Status;
import com.tortemex.newvideo.bean.ConfigureInfo;
import com.tortemex.newvideo.business.article.api.ArticleApi;
import com.tortemex.newvideo.business.article.view.ArticleScrollView;
import com.tortemex.newvideo.business.article.view.ArticleWebView;
import com.tortemex.newvideo.databinding.ActivityArticleDetailV6Binding;
import com.tortemex.newvideo.event.SubscribeSuccessEvent;
import com.tortemex.newvideo.image.PreviewLongShotActivity;
import com.tortemex.newvideo.serverapi.PraiseManager;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.umeng.ArticleStatisticsEvent;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.SharePreUtils;
import com.tortemex.newvideo.utils.WindowViewTouchListener;
import com.tortemex.newvideo.videoplayer.activity.BaseVideoActivity;
import com.tortemex.newvideo.videoplayer.bean.VideoViewType;
import com.tortemex.newvideo.videoplayer.floatwindow.FloatingWindowPlayerManager;
import com.tortemex.newvideo.widget.CommonStatusViewV2;
import com.tortemex.newvideo.widget.FontSizeDialog;
import com.tortemex.newvideo.widget.SharedGender;
import com.tortemex.newvideo.widget.SharedGenderV6;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ArticleDetailActivityV6 extends BaseVideoActivity implements View.OnClickListener, ArticleScrollView.OnScrollListener {
    public static final String TAG = ArticleDetailActivityV6.class.getName();
    ActivityArticleDetailV6Binding viewBinding;
    private SkeletonScreen mSkeletonScreen;
    /**
     * Id of the article being shown; replaced by initIntent and by onScrollNext/onScrollLast just
     * before initData reloads with it.
     */
    private String _id;
    private MaterialInfo materialInfo;
    private ArticleInfo mCurrentArticleItem;
    private long mPlayPosition = 0;
    private ArticleWebView mWebView;
    /**
     * Font-size subscription created on the first initWebView call only, because later calls
     * return early; disposed in onDestroy.
     */
    protected Disposable subscribeFontSizePublish;
    /**
     * True when the loaded article's favors_detail reports a subscription; onScroll then keeps the
     * top follow button hidden.
     */
    private boolean hideFollowBt = false;
    /**
     * Holds the detail request chains and the long-picture chain; disposing it in finish drops
     * their pending results once the screen is closing.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Highest read percentage reported so far, in steps of 10 from 0 to 100; initData resets it
     * for each article.
     */
    private int readMaxPercent = 0;
    /**
     * Set 500 ms after the page finishes loading; the read events report elapsed time measured
     * from it.
     */
    private long readStartTime = 0;
    /**
     * Articles handed over through IntentUtils for next/previous switching; null when the screen
     * was opened by id alone.
     */
    private List<ArticleInfo> simpleArticleInfoList;
    private int currentPosition = 0;
    /**
     * Armed while a video exists and the player is scrolled back into view; cleared after entering
     * the tiny window so that happens once per scroll-away.
     */
    private boolean canScrollToTiny = true;
    /**
     * Lets onScroll call exitTinyWindow only once after the player went tiny; it starts true, so
     * the first scroll above the player also calls it once.
     */
    private boolean onlyOpration = true;
    /**
     * Latest web view load progress, written by onProgressChanged and read by the long-picture
     * chain to wait for the page.
     */
    private final WebProgressData webLoadingProgress = new WebProgressData();
    /**
     * Long-picture progress dialog, kept so the pipeline and onDestroy can dismiss it.
     */
    private AlertDialog alertDialog;

    @SuppressLint("StringFormatInvalid")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = ActivityArticleDetailV6Binding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());
        setStatusBarLight(SkinManager.getInstance().getColor(R.color.v6_white1));
        enableExitWithSlip(false);
        setGALocationPage(ArticleDetailActivityV6.class.getSimpleName());

        // Order matters: initView decides from the list set here whether item switching is
        // enabled, and initData needs the skeleton initView creates.
        initIntent(getIntent());
        initView();
        initListener();
        initData();
        // Receives SubscribeSuccessEvent in onSubscribeClick; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        new GAReadAnalyticsSender("fs_screen_view").fireBiuBiu();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        logger.info("receive intent " + intent);
        initIntent(intent);
        initData();
    }

    /**
     * Tries the id sources in order and keeps the first non-empty one: extra resource_id, extra
     * _id, then a data URI whose last path segment is article (query resource_id, then id), then a
     * list stored under the uuid extra. For example, a deep link carrying only an id parameter and
     * no extras yields that id value.
     */
    private void initIntent(Intent intent) {
        // Reset first so a list from an earlier intent does not leak into one that opens a single
        // article.
        simpleArticleInfoList = null;
        currentPosition = 0;
        _id = intent.getStringExtra("resource_id");
        if (TextUtils.isEmpty(_id)) {
            _id = intent.getStringExtra("_id");
        }
        if (TextUtils.isEmpty(_id)) {
            Uri uri = intent.getData();
            // 深度链接处理
            if (uri != null && "article".equals(uri.getLastPathSegment())) {
                _id = uri.getQueryParameter("resource_id");
                if (TextUtils.isEmpty(_id)) {
                    _id = uri.getQueryParameter("id");
                }
            }
        }
        if (TextUtils.isEmpty(_id)) {
            String uuId = intent.getStringExtra("uuid");
            if (!TextUtils.isEmpty(uuId)) {
                // The stored map must hold both dataList and position; the entry at position
                // supplies the id and is the starting point for next/previous switching.
                HashMap<String, Object> infoIntentValue = IntentUtils.getIntentValue(uuId);
                if (infoIntentValue != null && infoIntentValue.containsKey("dataList") && infoIntentValue.containsKey("position")) {
                    simpleArticleInfoList = (List<ArticleInfo>) infoIntentValue.get("dataList");
                    currentPosition = (int) infoIntentValue.get("position");
                    _id = simpleArticleInfoList.get(currentPosition).get_id();
                }
            }
        }
        if (TextUtils.isEmpty(_id)) {
            finish();// 没有id,无法进入资源详情页
        }
    }

    @SuppressLint("StringFormatInvalid")
    private void initView() {
        viewBinding.ivArticleMore.setShowCollect(true);
        viewBinding.ivArticleMore.setShowFontSize(true);
        // Root layout that the skeleton placeholder covers until completeOnlyRefreshHideSkeleton
        // hides it.
        final RelativeLayout mLlContentLayout = findViewById(R.id.ll_article_root);
        viewBinding.rlSubscribeLayout.setOnClickListener(this);
        viewBinding.ivBack.setOnClickListener(this);
        mStatusView = findViewById(R.id.statusView);
        mStatusView.setRetryListener(new CommonStatusViewV2.OnRetryListener() {
            @Override
            public void retry() {
                initData();
            }

            @Override
            public void login() {

            }
        });
        viewBinding.tvSubscribeFollow.getContentView().updateStyle(4);
        viewBinding.topFollowView.getContentView().updateStyle(4);
        viewBinding.nvArticleVideo.continueFromLastPosition(false);

        // Shown immediately; initData shows it again on every reload.
        mSkeletonScreen = Skeleton.bind(mLlContentLayout)
                .load(R.layout.view_skeleton_article_activity_v2)
                .duration(1000)
                .shimmer(false)
                .angle(20)
                .show();

        // Enlarges the more-icon's touch area to a 44 dp square while CENTER scaling keeps the
        // drawing at its own size.
        int iconSize = DisplayUtils.convertDipToPixel(32 + 12);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewBinding.ivArticleMore.getIcon().getLayoutParams();
        layoutParams.height = iconSize;
        layoutParams.width = iconSize;
        viewBinding.ivArticleMore.getIcon().setScaleType(ImageView.ScaleType.CENTER);
        viewBinding.ivArticleMore.getIcon().setLayoutParams(layoutParams);
        // Player options are set before setVideoPlayer hands this player to the base activity.
        viewBinding.nvArticleVideo.setUploadPlayDuration(false);
        viewBinding.nvArticleVideo.setNeedAd(false);
        viewBinding.nvArticleVideo.setSavePosition(false);
        setVideoPlayer(viewBinding.nvArticleVideo);
        setVideoViewType(VideoViewType.ARTICLE);

        viewBinding.ivArticleMore.setOnClickListener(v -> {
            openShareBoardByVersion();
        });

        viewBinding.layoutCommonOperate.getSharedView().setOnClickListener(v -> openShareBoardByVersion());

        // The next card's background follows the active skin; onThemeUpdate repeats this when the
        // theme changes.
        if (SkinManager.getInstance().isExternalSkin()) {
            viewBinding.btNextCard.setCardBackgroundColor(Color.parseColor("#1E1E1E"));
        } else {
            viewBinding.btNextCard.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
        }

        // Posted so the scroll view has been laid out and its edges are real values; they are
        // passed to the touch listener, with 16 dp inset horizontally, as the area in which the
        // next card can be dragged.
        viewBinding.svArticle.post(() -> {
            int padding16dip = DisplayUtils.convertDipToPixel(ArticleDetailActivityV6.this,16);
            viewBinding.btNextCard.setOnTouchListener(new WindowViewTouchListener(viewBinding.btNextCard,
                    padding16dip,
                    viewBinding.svArticle.getRight() - padding16dip,
                    viewBinding.svArticle.getTop(),
                    viewBinding.svArticle.getBottom()));
        });

        // Switching between items needs at least two articles; with one, or with no list, the next
        // card stays hidden.
        if (simpleArticleInfoList != null && simpleArticleInfoList.size() > 1) {
            viewBinding.svArticle.setEnableChangeItem(true);
            viewBinding.btNextCard.setVisibility(View.VISIBLE);
        } else {
            viewBinding.svArticle.setEnableChangeItem(false);
            viewBinding.btNextCard.setVisibility(View.GONE);
        }

        viewBinding.svArticle.setScrollRelativeView(viewBinding.lyContent, viewBinding.lyNextArticleInfo);
    }

    /**
     * Two seconds after a load, collapses the next card's text label so only the button remains;
     * the visibility check makes the call do nothing once the label is gone.
     */
    private void hideNextArticleTextView() {
        if (viewBinding.tvNextArticle.getVisibility() == View.VISIBLE && viewBinding.btNextCard.getVisibility() == View.VISIBLE) {
            viewBinding.tvNextArticle.postDelayed(() -> {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewBinding.btNextCard.getLayoutParams();
                // A card dragged into the left half of the window is re-anchored by dropping its
                // end alignment and clearing its drag offset.
                if (viewBinding.btNextCard.getX() < DisplayUtils.getWindowWidth() / 2) {
                    layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                    viewBinding.btNextCard.setTranslationX(0);
                    viewBinding.btNextCard.setLayoutParams(layoutParams);
                }

                ViewGroup.LayoutParams textViewLayoutParams = viewBinding.tvNextArticle.getLayoutParams();
                int originWidth = viewBinding.tvNextArticle.getWidth();
                int originPaddingVertical = viewBinding.btNextArticle.getPaddingTop();
                // Extra horizontal padding over the vertical padding. The animator runs from 1 to
                // 0, shrinking the label width to 0 and the side padding down to the vertical
                // padding. With left padding 24 and top padding 8, the delta is 16: at 0.5 the
                // side padding is 16, and at 0 it is 8 on every side.
                int originDeltaPadding = viewBinding.btNextArticle.getPaddingLeft() - originPaddingVertical;
                ValueAnimator explandAnimator = ValueAnimator.ofFloat(1f, 0f);
                explandAnimator.setDuration(200);
                explandAnimator.setInterpolator(new AccelerateInterpolator());
                explandAnimator.addUpdateListener(animation -> {
                    float value = (float) animation.getAnimatedValue();

                    textViewLayoutParams.width = (int) (originWidth * value);
                    viewBinding.tvNextArticle.setLayoutParams(textViewLayoutParams);

                    int newPadding = (int) (originDeltaPadding * value) + originPaddingVertical;
                    viewBinding.btNextArticle.setPadding(newPadding, originPaddingVertical, newPadding, originPaddingVertical);
                });
                explandAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Removes the zero-width label from layout, which also makes later calls
                        // skip the collapse.
                        viewBinding.tvNextArticle.setVisibility(View.GONE);
                    }
                });
                explandAnimator.start();
            }, 2000);
        }
    }

    private void initListener() {
        viewBinding.svArticle.setOnScrollListener(this);
        // Share taps and praise taps are both reported through fsSharedClick; comment actions and
        // the comment list go through fsCommentClick.
        viewBinding.layoutCommonOperate.getSharedView().setUmengShareCallback(this::fsSharedClick);
        viewBinding.layoutCommonOperate.getPraiseView().setCallBackListener(this::fsSharedClick);
        viewBinding.layoutCommonOperate.setCommentActionCallBack(this::fsCommentClick);
        viewBinding.layoutCommonOperate.setCommentListCallBack(this::fsCommentClick);

        // The expand button removes the cover and restores scrolling that onProgressChanged locked
        // for long content.
        viewBinding.btExpand.setOnClickListener(v -> {
            viewBinding.lyExpand.setVisibility(View.GONE);
            viewBinding.svArticle.setDisableScroll(false);
        });

        viewBinding.btNextCard.setOnClickListener(v -> {
            onScrollNext();
        });
    }

    /**
     * @方法描述: 数据加载逻辑
     */
    private void initData() {
        // Resets the screen for a fresh load: stops the player, shows the skeleton and loading
        // state, returns to the top and restarts read tracking at 0.
        viewBinding.nvArticleVideo.release();
        mSkeletonScreen.show();
        updateViewStatus(Status.LOADING);
        viewBinding.svArticle.scrollTo(0, 0);
        readMaxPercent = 0;
        Observable<ArticleInfo> mResourceDetailOb = ArticleApi.getInstance().articleResourceDetail(_id);
        // Two requests in sequence: the article detail on an io thread, then its material. The
        // flatMap runs on the main thread because it updates views before choosing the second
        // request.
        disposables.add(mResourceDetailOb
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap((Function<ArticleInfo, ObservableSource<MaterialInfo>>) articleInfo -> {
                    new ArticleStatisticsEvent(articleInfo.get_id(), articleInfo.title, articleInfo.category_name,
                            articleInfo.subscription_id, articleInfo.subscription_name, articleInfo.labels,
                            articleInfo.resource_id, articleInfo.resource_type).statisticsEvent(getApplicationContext());
                    // 处理文章信息
                    updateArticleInformation(articleInfo);
                    // Without body content no web page progress will arrive to end the loading
                    // state, so it is ended here.
                    if (TextUtils.isEmpty(articleInfo.content)) {
                        updateViewStatus(Status.REQUEST_NET_SUCCESS);
                        completeOnlyRefreshHideSkeleton();
                    }
                    // For region-limited articles the cover is shown and the material id is
                    // cleared, so no material is fetched and updateArticleInformation has already
                    // hidden the player.
                    if (articleInfo.region_unauthorized) {
                        setRegionLimited();
                        articleInfo.material_id = "";
                    } else {
                        viewBinding.viewArticleRegionLimited.getRoot().setVisibility(View.GONE);
                        viewBinding.svArticle.setOnTouchListener(null);
                    }
                    // With no material a local MaterialInfo of type 4 is emitted instead of a
                    // request, so updatePlayerInfo still runs and does not show the player.
                    if (TextUtils.isEmpty(articleInfo.material_id)) {
                        MaterialInfo emptyInfo = new MaterialInfo();
                        emptyInfo.type = 4;
                        return Observable.just(emptyInfo);
                    }
                    // The material result comes back to the main thread so updatePlayerInfo can
                    // touch views.
                    return ServerV2.getElnoNorContentApi().material(articleInfo.material_id)
                            .delay(200, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread());
                })
                .subscribe(this::updatePlayerInfo, e -> {
                    e.printStackTrace();
                    updateViewStatus(Status.REQUEST_NET_FAIL);
                    completeOnlyRefreshHideSkeleton();
                })
        );
    }

    /**
     * Stores the material for enablePlayer, passes article and material to setData, and prepares
     * the inline player only for material type 1.
     */
    private void updatePlayerInfo(MaterialInfo materialInfo) {
        this.materialInfo = materialInfo;
        new GAModuleViewSender().addFsLocationPage(getClass().getSimpleName())
                .addFsID("player").addFsTitle("player").fireBiuBiu();
        setData(mCurrentArticleItem, materialInfo);
        if (1 == materialInfo.type) {
            viewBinding.nvArticleVideo.release();
            viewBinding.nvArticleVideo.setVisibility(View.VISIBLE);
            // A new controller is requested only when the floating window player is not running.
            makeController(!FloatingWindowPlayerManager.getInstance().isRunning());
            if (mPlayPosition != 0) {
                viewBinding.nvArticleVideo.seekTo(mPlayPosition);
            }
        }
    }

    @SuppressLint("ResourceAsColor")
    private void updateArticleInformation(ArticleInfo articleInfo) {
        if (articleInfo == null) {
            return;
        }
        hideNextArticleTextView();
        // When favors_detail is null, hideFollowBt and the follow button keep their state from the
        // previous article.
        FavorsDetailBean favorsDetailBean = articleInfo.favors_detail;
        if (favorsDetailBean != null) {
            if (favorsDetailBean.isSubscribe()) {
                hideFollowBt = true;
                viewBinding.tvSubscribeFollow.setVisibility(View.GONE);
            } else {
                hideFollowBt = false;
                viewBinding.tvSubscribeFollow.setVisibility(View.VISIBLE);
            }
        }
        viewBinding.tvSubscribeFollow.setBaseInfo(articleInfo);
        viewBinding.topFollowView.setBaseInfo(articleInfo);
        // The top follow view and top header start hidden; onScroll reveals them once the
        // subscription block scrolls out of sight.
        viewBinding.topFollowView.setVisibility(View.GONE);

        viewBinding.tvTopSubscribeName.setVisibility(View.GONE);
        viewBinding.ivTitleAvatar.setVisibility(View.GONE);
        viewBinding.ivArticleMore.setPraiseInfo(articleInfo);
        viewBinding.layoutCommonOperate.setBaseInfo(articleInfo);
        // Set before loading the web view because onProgressChanged reads this article's content.
        mCurrentArticleItem = articleInfo;

        String content = mCurrentArticleItem.content;
        // Clears the expand cover and scroll lock from the previous article; onProgressChanged
        // sets them again if the new body is long.
        viewBinding.lyExpand.setVisibility(View.GONE);
        viewBinding.svArticle.setDisableScroll(false);
        if (TextUtils.isEmpty(content)) {
            completeOnlyRefreshHideSkeleton();
            viewBinding.webviewRoot.setVisibility(View.GONE);
        } else {
            // initWebView either creates the web view or blanks the existing page before the new
            // article is loaded into it.
            initWebView();
            viewBinding.webviewRoot.setVisibility(View.VISIBLE);
            mWebView.loadData(mCurrentArticleItem);
        }
        String title = mCurrentArticleItem.title;
        if (!TextUtils.isEmpty(title)) {
            viewBinding.tvArticleName.setText(title);
        }
        if (!TextUtils.isEmpty(articleInfo.category_name)) {
            viewBinding.tvCategoryName.setText(articleInfo.category_name);
            viewBinding.tvCategoryName.setVisibility(View.VISIBLE);
        } else {
            viewBinding.tvCategoryName.setText(null);
            viewBinding.tvCategoryName.setVisibility(View.GONE);
        }
        viewBinding.tvSubscribeBrief.setText(articleInfo.subscription_brief);
        // An unparsable modified_time leaves the publish time empty instead of failing the load.
        try {
            viewBinding.tvArticlePublishTime.setText(DateUtils.DateFormat(articleInfo.modified_time));
        } catch (ParseException e) {
            viewBinding.tvArticlePublishTime.setText("");
            e.printStackTrace();
        }

        // Player visibility and tiny-window arming depend only on material_id, which initData
        // clears for region-limited articles.
        if (!TextUtils.isEmpty(mCurrentArticleItem.material_id)) {
            viewBinding.nvArticleVideo.setVisibility(View.VISIBLE);
            canScrollToTiny = true;
        } else {
            viewBinding.nvArticleVideo.setVisibility(View.GONE);
            canScrollToTiny = false;
        }

        List<String> labels = articleInfo.labels;
        if (ListUtils.isEmpty(labels)) {
            viewBinding.layoutLabel.setVisibility(View.GONE);
        } else {
            viewBinding.layoutLabel.setVisibility(View.VISIBLE);
            viewBinding.layoutLabel.setLabelsValueV6(labels);
        }


        // The subscription block and the top header avatar and name are filled only when the
        // article names a subscription.
        if (TextUtils.isEmpty(articleInfo.subscription_id)) {
            viewBinding.rlSubscribeLayout.setVisibility(View.GONE);
        } else {
            viewBinding.rlSubscribeLayout.setVisibility(View.VISIBLE);
            viewBinding.ivSubscribeAvatar.setData(articleInfo);
            viewBinding.ivTitleAvatar.setData(articleInfo);
            viewBinding.tvTopSubscribeName.setText(articleInfo.subscription_name);
            viewBinding.tvSubscribeName.setText(articleInfo.subscription_name);
        }
        PraiseManager.readV2(mCurrentArticleItem);

        // The next-article preview needs a later entry: with 3 articles at position 1 it shows
        // entry 2, while at position 2 it is hidden together with the next card.
        if (simpleArticleInfoList != null && !simpleArticleInfoList.isEmpty() && currentPosition != simpleArticleInfoList.size() - 1) {
            ArticleInfo nextArticleInfo = simpleArticleInfoList.get(currentPosition + 1);
            viewBinding.tvNextArticleTitle.setText(nextArticleInfo.title);
            try {
                viewBinding.tvNextArticlePublishTime.setText(DateUtils.DateFormat(nextArticleInfo.modified_time));
            } catch (ParseException e) {
                viewBinding.tvNextArticlePublishTime.setText("");
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(nextArticleInfo.subscription_id)) {
                viewBinding.lyNextSubscribeInfo.setVisibility(View.VISIBLE);
                viewBinding.ivNextSubscribeAvatar.setData(nextArticleInfo);
                viewBinding.tvNextSubscribeName.setText(nextArticleInfo.subscription_name);
                viewBinding.tvNextSubscribeBrief.setText(nextArticleInfo.subscription_brief);
                viewBinding.tvNextSubscribeFollow.setBaseInfo(nextArticleInfo);
            } else {
                viewBinding.lyNextSubscribeInfo.setVisibility(View.GONE);
            }
            viewBinding.lyNextArticleInfo.setVisibility(View.VISIBLE);
            // Posted so the preview's height is measured; it starts shifted down by its own full
            // height.
            viewBinding.lyNextArticleInfo.post(() -> {
                viewBinding.lyNextArticleInfo.setTranslationY(viewBinding.lyNextArticleInfo.getHeight());
            });
            viewBinding.btNextCard.setVisibility(View.VISIBLE);
            try {
                viewBinding.tvNextArticlePublishTime.setText(DateUtils.DateFormat(nextArticleInfo.modified_time));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (!TextUtils.isEmpty(nextArticleInfo.category_name)) {
                viewBinding.tvNextCategoryName.setText(nextArticleInfo.category_name);
                viewBinding.tvNextCategoryName.setVisibility(View.VISIBLE);
            } else {
                viewBinding.tvNextCategoryName.setText(null);
                viewBinding.tvNextCategoryName.setVisibility(View.GONE);
            }
        } else {
            viewBinding.lyNextArticleInfo.setVisibility(View.GONE);
            viewBinding.btNextCard.setVisibility(View.GONE);
        }
    }


    private void openShareBoardByVersion() {
        openShareBoardV6();
    }

    /**
     * Builds the share board for the current article; the font-size and long-picture items are
     * omitted for region-limited articles.
     */
    private void openShareBoardV6() {
        if (mCurrentArticleItem == null) {
            return;
        }
        // 文章分享
        new GAButtonResourceClickSender("fs_share")
                .setBaseInfo(mCurrentArticleItem)
                .addFsLocationPage(ArticleDetailActivityV6.class.getSimpleName())
                .fireBiuBiu();

        ElnoNorShareBoardManagerV6 shareBoardManager = new ElnoNorShareBoardManagerV6(this);
        shareBoardManager.setShareContent(new ArticleInfoShareContent(mCurrentArticleItem));
        shareBoardManager.addMarkCard(v -> SharedGenderV6.startShareCardActivity(this, mCurrentArticleItem));
        if (!mCurrentArticleItem.region_unauthorized) {
            shareBoardManager.addCustomItem(new ShareBoardItem(
                    R.drawable.icon_font_size_v6,
                    LanguageUtils.getInstance().getString(R.string.mine_setting_articleFont),
                    v -> new FontSizeDialog().show(this.getSupportFragmentManager(), "FontSizeDialog")
            ));
            shareBoardManager.addMarkLongPic(v -> makeLongPic());
        }
        shareBoardManager.addCollection(mCurrentArticleItem);
        shareBoardManager.addQuote(v -> {
            IntentUtils.startFeedEditActivityForAny(this, mCurrentArticleItem);
        });
        shareBoardManager.addCopyLinkItem();
        // A completed share is shown on the share button of the bottom bar.
        shareBoardManager.setShareCallBack(() -> {
            viewBinding.layoutCommonOperate.getSharedView().shareSuccess();
        });
        shareBoardManager.showShareBoardDialog(this.getSupportFragmentManager());
    }

    @SuppressLint("CheckResult")
    private void makeLongPic() {
        AppLogUtils.INSTANCE.d("release player start " + System.currentTimeMillis() / 1000);
        if (viewBinding.nvArticleVideo != null) {
            viewBinding.nvArticleVideo.release();
        }
        AppLogUtils.INSTANCE.d("release player end " + System.currentTimeMillis() / 1000);
        alertDialog = ProgressDialog.show(this, "", LanguageUtils.getInstance().getString(R.string.share_share_drawingLongPhoto), true, true);
        Window dialogWindow = alertDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度
        dialogWindow.setAttributes(lp);

        // The chain waits on the web view progress, screenshots the scroll view leaving room for a
        // header and footer, adds them, saves the result to the media store and turns the returned
        // path into a Uri.
        disposables.add(SharedGender.webProgressObservable(webLoadingProgress)
                .flatMap((Function<Integer, ObservableSource<Bitmap>>) progress -> {
                    int[] headFootHeight = SharedGender.getHeadAndFootHeight(getBaseContext());
                    return SharedGender.screenshotScrollViewObservable(viewBinding.svArticle, headFootHeight);
                }).map((Function<Bitmap, Bitmap>) bitmap -> SharedGender.concatLongPictureHeadAndFoot(getBaseContext(), bitmap, mCurrentArticleItem))
                .map((Function<Bitmap, Uri>) mBitmap -> {
                    String path = MediaStore.Images.Media.insertImage(getContentResolver(), mBitmap
                            , "elnonor" + Calendar.getInstance().getTime(), "screenshot");
                    Uri uri = Uri.parse(path);
                    AppLogUtils.INSTANCE.d("end capturing webView " + System.currentTimeMillis() / 1000);
                    return uri;
                }).doOnSubscribe(disposable -> {
                    AppLogUtils.INSTANCE.d("progress doOnSubscribe");
                }).doOnTerminate(() -> {
                    AppLogUtils.INSTANCE.d("progress doOnTerminate");
                    alertDialog.dismiss();
                }).doOnComplete(() -> {
                    AppLogUtils.INSTANCE.d("progress doOnComplete");
                    alertDialog.dismiss();
                })
                .subscribe(uri -> {
                    Intent intent = new Intent(getBaseContext(), PreviewLongShotActivity.class);
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.putExtra(PreviewLongShotActivity.EXTRA_LONG_PIC, true);
                    intent.setData(uri);
                    startActivity(intent);
                }, e -> {
                    e.printStackTrace();
                    // An error whose message is exactly retry is shown as a network error; every
                    // other error is shown as a failure to make the long picture.
                    if ("retry".equals(e.getMessage())) {
                        alertDialog.dismiss();
                        ToastUtils.getInstance().showLongToast(LanguageUtils.getInstance().getString(R.string.toast_common_neterror));
                    } else {
                        ToastUtils.getInstance().showLongToast(LanguageUtils.getInstance().getString(R.string.toast_share_cannotsharelongpic));
                    }
                })
        );
    }

    private void fsSharedClick(BaseInfo baseInfo) {
        new GAButtonResourceClickSender("fs_share").setBaseInfo(baseInfo).fireBiuBiu();
    }

    private void fsCommentClick(BaseInfo baseInfo) {
        new GAButtonResourceClickSender("fs_comment").setBaseInfo(baseInfo).fireBiuBiu();
    }


    /**
     * Creates the article web view once per activity; on later loads it only blanks the previous
     * page. The listener and the font-size subscription are therefore registered once.
     */
    private void initWebView() {
        if (mWebView != null) {
            mWebView.loadUrl("about:blank");
            return;
        }
        mWebView = new ArticleWebView(this);
        viewBinding.webviewRoot.addView(mWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mWebView.setArticleWebViewListener(new ArticleWebView.ArticleWebViewListener() {
            @Override
            public void onPageFinish(WebView webView, String url) {
                // After a 500 ms delay the read timer starts and the share of the page visible
                // without scrolling is reported.
                webView.postDelayed(() -> {
                    readStartTime = System.currentTimeMillis();
                    uploadReadProgress();
                }, 500);
                new GAReadAnalyticsSender("fs_read_start").fireBiuBiu();
            }

            @Override
            public void onProgressChanged(WebView webView, int progress) {
                webLoadingProgress.progress = progress;
                // The loading state ends only when the article has content and the page reports
                // 100 percent.
                if (!TextUtils.isEmpty(mCurrentArticleItem.content) && progress >= 100) {
                    updateViewStatus(Status.REQUEST_NET_SUCCESS);
                    completeOnlyRefreshHideSkeleton();
                    // After 250 ms, if the body extends past the bottom of the scroll view, the
                    // expand cover is shown and scrolling is locked until btExpand is tapped.
                    mWebView.postDelayed(() -> {
                        // 内容超出一屏时显示展开按钮并禁止滚动
                        if (viewBinding.webviewRoot.getBottom() > viewBinding.svArticle.getBottom()) {
                            viewBinding.lyExpand.setVisibility(View.VISIBLE);

                            viewBinding.svArticle.setDisableScroll(true);
                        }
                    }, 250);
                }
            }
        });
        // 监听字体设置更新，切换字体大小
        subscribeFontSizePublish = FontSizeObservableSources.subscribeFontSizePublish(fontSize -> {
            AppLogUtils.INSTANCE.d("changing font size " + fontSize);
            // For font size F and skin style S, the script sets the page body's class to F
            // followed by fs-theme-S, so the size and the theme apply together; the size is then
            // saved to the user configuration.
            String skinClass = "fs-theme-" + SharePreUtils.getInstance().getSkinStyle();
            mWebView.loadUrl("javascript: (function(){document.body.className = '" + fontSize + " " + skinClass + "' })()");

            ConfigureInfo configureInfo = new ConfigureInfo();
            configureInfo.setArticle_font_size(fontSize);
            configureInfo.uploadConfig();
        });
    }

    /**
     * 受限布局
     */
    private void setRegionLimited() {
        viewBinding.viewArticleRegionLimited.getRoot().setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams limitedParams = viewBinding.viewArticleRegionLimited.getRoot().getLayoutParams();
        viewBinding.viewArticleRegionLimited.getRoot().post(() -> {
            int[] limitedLocation = new int[2];
            viewBinding.viewArticleRegionLimited.getRoot().getLocationOnScreen(limitedLocation);
            limitedParams.height = DisplayUtils.getWindowHeight() - limitedLocation[1];
            viewBinding.viewArticleRegionLimited.getRoot().requestLayout();
        });
        // Consuming every touch stops the scroll view from scrolling behind the cover; initData
        // removes this listener when the next article is allowed.
        viewBinding.svArticle.setOnTouchListener((view, event) -> true);
    }


    @Override
    protected void onStop() {
        // Pauses media playing inside the article page whenever the screen is no longer visible.
        super.onStop();
        if (mWebView != null) {
            mWebView.pauseVideoOrAudio();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Disposing here, not only in onDestroy, drops in-flight request results as soon as the
        // screen starts closing.
        disposables.dispose();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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
    public boolean enablePlayer() {
        return materialInfo != null && materialInfo.type == 1 && viewBinding.nvArticleVideo.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onThemeUpdate() {
        super.onThemeUpdate();
        if (mWebView != null && mWebView.getVisibility() == View.VISIBLE && mCurrentArticleItem != null) {
            mWebView.loadData(mCurrentArticleItem);
        }
        if (SkinManager.getInstance().isExternalSkin()) {
            viewBinding.btNextCard.setCardBackgroundColor(Color.parseColor("#1E1E1E"));
        } else {
            viewBinding.btNextCard.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
        }
    }


    @Override
    public void onClick(View view) {
        int i = view.getId();
        // The back button's id comes from the com.elnonor.video resource class, not this
        // module's R.
        if (i == com.elnonor.video.R.id.iv_back) {
            finish();
        } else if (i == R.id.rl_subscribe_layout) {
            if (mCurrentArticleItem != null) {
                if ("subscription".equals(mCurrentArticleItem.subscription_type)) {
                    IntentUtils.toMediaDetailActivity(this, mCurrentArticleItem.subscription_id);
                } else if ("program".equals(mCurrentArticleItem.subscription_type)) {
                    IntentUtils.toProgramActivity(this, mCurrentArticleItem.subscription_id);
                }
            }
        }
    }

    /**
     * Reports reading depth in steps of 10 percent and stops once 100 has been reported. It uses
     * the bottom of the visible area relative to the web view: scrollY plus (scroll view height
     * minus web view top), divided by the web view height. With top 400, scroll view height 1600,
     * scrollY 800 and web height 4000, that is 2000 / 4000, or 50 percent.
     */
    private void uploadReadProgress() {
        if (mCurrentArticleItem == null || mWebView == null) {
            return;
        }

        if (!(readMaxPercent < 100 || mWebView.getHeight() <= 0)) return;

        double readPercent = Math.ceil(((double) viewBinding.svArticle.getScrollY() + (viewBinding.svArticle.getHeight() - mWebView.getTop())) / (double) mWebView.getHeight() * 100);
        // A value is reported only when it exceeds the last one by more than 10 and is rounded
        // down to a multiple of 10: after 50, a reading of 58 is ignored and 61 reports 60.
        if (readPercent > readMaxPercent + 10) {
            readMaxPercent = Math.min(100, ((int) readPercent / 10) * 10);
            Log.d("onScroll", "readMaxPercent:" + readMaxPercent);

            new GAReadAnalyticsSender("fs_read_progress").addReadProgress(readMaxPercent).setBaseInfo(mCurrentArticleItem).addFsTime(System.currentTimeMillis() - readStartTime).fireBiuBiu();
            // Completion is sent only if 100 is reached at least 5 seconds after the read timer
            // started; because 100 is reported only once, reaching it sooner sends no completion
            // for this load.
            if (System.currentTimeMillis() - readStartTime >= 5000 && readMaxPercent == 100) {
                Log.d("onScroll", "READ_COMPLETE:" + readMaxPercent);
                new GAReadAnalyticsSender("fs_read_complete").setBaseInfo(mCurrentArticleItem).addFsTime(System.currentTimeMillis() - readStartTime).fireBiuBiu();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeClick(SubscribeSuccessEvent event) {
        if (mCurrentArticleItem != null && !TextUtils.isEmpty(mCurrentArticleItem.subscription_id) && event.getSubscribeId().equals(mCurrentArticleItem.subscription_id)) {
            if (event.getSubscribeStatus() == 1) {
                if (mCurrentArticleItem.favors_detail != null) {
                    mCurrentArticleItem.favors_detail.setSubscribe(true);
                }
                viewBinding.tvSubscribeFollow.setEnabled(false);
                viewBinding.topFollowView.setEnabled(false);
            } else {
                if (mCurrentArticleItem.favors_detail != null) {
                    mCurrentArticleItem.favors_detail.setSubscribe(false);
                }
                viewBinding.tvSubscribeFollow.setEnabled(true);
                viewBinding.topFollowView.setEnabled(true);
            }
            viewBinding.tvSubscribeFollow.setBaseInfo(mCurrentArticleItem);
            viewBinding.topFollowView.setBaseInfo(mCurrentArticleItem);
        }
    }


    private void completeOnlyRefreshHideSkeleton() {
        mSkeletonScreen.hide();
    }


    @Override
    public void onScroll(ArticleScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (mCurrentArticleItem != null && !TextUtils.isEmpty(mCurrentArticleItem.subscription_id)) {
            // The top header appears once the scroll passes the bottom of the subscription block;
            // the follow button joins it only when the user is not already subscribed.
            if (scrollY > viewBinding.rlSubscribeLayout.getBottom()) {
                viewBinding.ivTitleAvatar.setVisibility(View.VISIBLE);
                viewBinding.tvTopSubscribeName.setVisibility(View.VISIBLE);
                if (!hideFollowBt) {
                    viewBinding.topFollowView.setVisibility(View.VISIBLE);
                }
            } else {
                viewBinding.tvTopSubscribeName.setVisibility(View.GONE);
                viewBinding.ivTitleAvatar.setVisibility(View.GONE);
                viewBinding.topFollowView.setVisibility(View.GONE);
            }
        }
        int bottom = viewBinding.nvArticleVideo.getBottom();
        // Scrolling past the player's bottom moves active playback that is neither full screen nor
        // already tiny into the tiny window, once per pass. Scrolling back above the player
        // re-arms this and calls exitTinyWindow once; exactly at the bottom, neither branch runs.
        if (canScrollToTiny && scrollY > bottom) {
            if (!viewBinding.nvArticleVideo.isIdle() && !viewBinding.nvArticleVideo.isFullScreen() && !viewBinding.nvArticleVideo.isTinyWindow()) {
                viewBinding.nvArticleVideo.enterTinyWindow();
                onlyOpration = true;
                canScrollToTiny = false;
            }
        } else if (scrollY < bottom) {
            canScrollToTiny = true;
            if (onlyOpration) {
                onlyOpration = false;
                viewBinding.nvArticleVideo.exitTinyWindow();
            }
        }
        // 当前阅读百分比上报
        uploadReadProgress();
    }

    @Override
    public void onScrollNext() {
        if (simpleArticleInfoList != null && !simpleArticleInfoList.isEmpty() && currentPosition < simpleArticleInfoList.size() - 1) {
            currentPosition++;
            _id = simpleArticleInfoList.get(currentPosition).get_id();
            startChangeItemAnimation(viewBinding.llArticleRoot.getHeight());
        }
    }

    @Override
    public void onScrollLast() {
        if (simpleArticleInfoList != null && !simpleArticleInfoList.isEmpty() && currentPosition > 0) {
            currentPosition--;
            _id = simpleArticleInfoList.get(currentPosition).get_id();
            startChangeItemAnimation(-viewBinding.llArticleRoot.getHeight());
        }
    }

    /**
     * Slides the change-item skeleton from startValue to 0 over 400 ms. With a root height of
     * 1800, the next article's cover starts 1800 px below and moves up into place.
     */
    private void startChangeItemAnimation(int startValue) {
        viewBinding.lyChangeItemSkeletonScreen.setTranslationY(startValue);
        viewBinding.lyChangeItemSkeletonScreen.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(viewBinding.lyChangeItemSkeletonScreen, "translationY", 0f);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(400);
        animator.addUpdateListener(valueAnimator -> {
            // The final frame sets exactly 0, so the cover is removed and the reload starts only
            // after the slide has finished.
            if ((float) valueAnimator.getAnimatedValue() == 0f) {
                viewBinding.lyChangeItemSkeletonScreen.setVisibility(View.GONE);
                initData();
            }
        });
        animator.start();
    }
}
