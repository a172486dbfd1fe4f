/*
 * Shows the detail screen for one ticker resource, found by an id taken from intent extras or a
 * deep-link URI. onCreate reads the intent, builds the views and then starts four independent Rx
 * requests: the detail itself, a related list merged with a feed ad, a read counter and a batch of
 * counters. All their subscriptions go into one CompositeDisposable, which is disposed in
 * onDestroy. The loaded TickerInfo is kept in a field that controls the share board, the
 * auto-opened comment dialog and the history entry written on destroy. initIntent must run before
 * initData, because every request is keyed by _id.
 */
package com.tortemex.newvideo.business.ticker;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.seldato.skin.manager.entity.DynamicAttr;
import cn.seldato.skin.manager.loader.SkinManager;

import com.bumptech.glide.Glide;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.elnonor.ads.ThirdAdFactory;
import com.elnonor.ads.constant.AdTagLocation;
import com.elnonor.ads.core.AdParams;
import com.elnonor.ads.core.ThirdAdsInfo;
import com.elnonor.commonui.ToastUtils;
import com.elnonor.core.bean.BaseInfo;
import com.elnonor.core.bean.TickerInfo;
import com.elnonor.core.bean.comment.CommentInfo;
import com.elnonor.core.bean.counter.CounterInfo;
import com.elnonor.firebase.GAButtonResourceClickSender;
import com.elnonor.language.LanguageUtils;
import com.elnonor.network.request.CounterObservableSources;
import com.elnonor.share.content.SimpleBaseInfoShareContent;
import com.elnonor.share.manager.ElnoNorShareBoardManager;
import com.elnonor.utils.DateUtils;
import com.elnonor.utils.DisplayUtils;
import com.elnonor.utils.ListUtils;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.base.BaseFragmentActivity;
import com.tortemex.newvideo.base.Status;
import com.tortemex.newvideo.business.ads.ThirdAdsCode;
import com.tortemex.newvideo.business.ads.ThirdAdsStreamBean;
import com.tortemex.newvideo.business.article.ArticleRecommendAdapter;
import com.tortemex.newvideo.business.article.api.ArticleApi;
import com.tortemex.newvideo.business.comment.fragment.CommentBottomSheetDialogFragment;
import com.tortemex.newvideo.business.history.HistoryManager;
import com.tortemex.newvideo.business.ticker.api.TickerApi;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.widget.CommonStatusViewV2;
import com.tortemex.newvideo.widget.FlowGroupView;
import com.tortemex.newvideo.widget.SharedGender;
import com.tortemex.newvideo.widget.common.CommonOperateLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * Detail activity for a ticker; the first detail response hides the skeleton placeholder, and
 * views are filled only from main-thread callbacks.
 */
public class TickerDetailActivity extends BaseFragmentActivity {


    private TextView mTitle;

    private TextView mTime;
    private FlowGroupView mLabelFlowLayout;

    private ArticleRecommendAdapter mRelavanceAdapter;

    /**
     * Stays null until the detail request succeeds; openShareBoard and onDestroy check it before
     * using it.
     */
    private TickerInfo mCurrentArticleItem;

    /**
     * Localized label text; when the skin is "spring", a ticker label equal to it swaps the share
     * icon.
     */
    private String spring;
    /**
     * Comment count cached from the counter batch response and passed to the comment dialog; it is
     * 0 until that response arrives.
     */
    private int mComment_count;
    private CommonOperateLayout mCommentOperateView;
    /**
     * Dimensions in pixels, computed in initData before any request is subscribed, so they are
     * ready when the label views are built.
     */
    private int pixel_12dp;
    private int pixel_16dp;
    private int pixel_6dp;

    /**
     * Comment passed in the intent; when present, the comment dialog opens by itself once the
     * detail has loaded.
     */
    private CommentInfo mCommentInfo;
    private String _id;

    private SkeletonScreen mSkeletonScreen;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticker);
        setStatusBarLight(SkinManager.getInstance().getColor(R.color.background));
        enableExitWithSlip(true);
        // Read here, before initData, because updateTickerDetial compares labels against it.
        spring = getString(R.string.app_spring_article);
        // The id must be resolved before initView and initData, since every request in initData
        // uses _id.
        initIntent(getIntent());
        initView();
        initData();
    }

    /**
     * Tries sources in order: the "resource_id" extra, then the "_id" extra, then a URI whose last
     * path segment is "ticker", reading its "resource_id" query parameter and then "id". For
     * example, a URI ending in /ticker?id=42 with no extras gives _id "42".
     */
    private void initIntent(Intent intent) {
        _id = intent.getStringExtra("resource_id");

        if (TextUtils.isEmpty(_id)) {
            _id = intent.getStringExtra("_id");
        }

        //  兼容处理schema形式传递过来的resource_id
        if (TextUtils.isEmpty(_id)) {
            Uri uri = getIntent().getData();
            if (uri != null && "ticker".equals(uri.getLastPathSegment())) {
                _id = uri.getQueryParameter("resource_id");
                if (TextUtils.isEmpty(_id)) {
                    _id = uri.getQueryParameter("id");
                }
            }
        }

        mCommentInfo = intent.getParcelableExtra("commentinfo");
    }

    /**
     * Runs from onCreate and again on each retry; every run adds new subscriptions to the same
     * compositeDisposable.
     */
    private void initData() {
        // The status view shows loading until the detail request either succeeds or fails.
        updateViewStatus(Status.LOADING);
        pixel_12dp = DisplayUtils.convertDipToPixel(this, 12.0F);

        pixel_16dp = DisplayUtils.convertDipToPixel(this, 16.0F);

        pixel_6dp = DisplayUtils.convertDipToPixel(this, 6.0F);

        //详情
        compositeDisposable.add(TickerApi.getInstance().tickerResourceDetail(_id)
                .map(info -> {
                    // Overwrites the cover of each loaded item with a fixed image address, so the
                    // UI, sharing and history all see that cover.
                    info.cover = "http://cdn.example/app/2019/06/05/c88beb00-877f-11e9-b615-65e6b0be32b0.png";
                    return info;
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(tickerInfo -> {
                    updateViewStatus(Status.REQUEST_NET_SUCCESS);
                    updateTickerDetial(tickerInfo);
                    mCommentOperateView.setBaseInfo(tickerInfo);
                    // The skeleton is hidden on both success and failure, so the placeholder never
                    // stays on screen after the first response.
                    completeOnlyRefreshHideSkeleton();
                }, throwable -> {
                    updateViewStatus(Status.REQUEST_NET_FAIL);
                    completeOnlyRefreshHideSkeleton();
                }));


        // Ad parameters put the ad tag in the bottom-right corner of the feed ad.
        AdParams adParams = new AdParams();
        adParams.setAdTagLocation(AdTagLocation.BOTTOM_RIGHT);
        //相关推荐
        Observable<ThirdAdsInfo> adsInfoObservable = ThirdAdFactory.Companion.getInstance().getAdApi().loadFeedAdsRx(this, ThirdAdsCode.INSTANCE.getTICKER_RECOMMEND_2(), adParams).onErrorReturnItem(new ThirdAdsInfo(null)).toObservable();

        // Requests items related to this ticker id; the zip below waits for both this and the ad
        // before emitting.
        Observable<List<BaseInfo>> relevanceObservable = ArticleApi.getInstance().relavanceResourece("ticker", _id, 1, 4);
        compositeDisposable.add(Observable.zip(adsInfoObservable,relevanceObservable, (thirdAdsInfo, baseInfos) -> {
            // An ad, when present, is inserted at index 1 (the second slot). For example, four
            // related items plus an ad give five rows, with the ad second.
            if (thirdAdsInfo.getAdObject() != null) {
                baseInfos.add(1, new ThirdAdsStreamBean(thirdAdsInfo).convert2BaseInfo());
            }
            return baseInfos;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseInfos -> {
                    // The list is cleared before adding, so a retry replaces the rows instead of
                    // adding to them.
                    mRelavanceAdapter.getItems().clear();
                    mRelavanceAdapter.notifyDataSetChanged();
                    mRelavanceAdapter.addAll(baseInfos);
                }, Throwable::printStackTrace));

        //阅读数
        BaseInfo baseInfo = new BaseInfo(_id, "ticker");
        // Reports a "read" counter with value 1 for this ticker; the result is only logged.
        compositeDisposable.add(CounterObservableSources.makeCounterObservable(baseInfo, "read", 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> {
                    logger.debug("counter " + info);
                }, Throwable::printStackTrace));

        //计数信息
        compositeDisposable.add(CounterObservableSources.makeCounterBatchObservable(baseInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(infos -> {
                    // Only the first CounterInfo of the batch is used; it feeds both the operate
                    // bar and the cached comment count.
                    CounterInfo info = infos.get(0);
                    mCommentOperateView.setCounterInfo(info);
                    // 缓存评论数，用于评论弹窗
                    mComment_count = info.comment;
                }, Throwable::printStackTrace));

    }

    /**
     * Fills the header from the loaded ticker and stores it as the current item, which also
     * enables sharing and the history record.
     */
    private void updateTickerDetial(TickerInfo tickerInfo) {
        mCurrentArticleItem = tickerInfo;
        mTitle.setText(tickerInfo.title);
        try {
            // If the date fails to parse, the time text keeps whatever it showed before.
            mTime.setText(DateUtils.DateFormat(tickerInfo.modified_time));
        } catch (ParseException e) {
            e.printStackTrace();
        }


        List<String> labels = tickerInfo.labels;
        if (!ListUtils.isEmpty(labels)) {
            // One LayoutParams instance is shared by all label views: a 16dp left margin and a
            // 12dp bottom margin.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            params.setMargins(pixel_16dp, 0, 0, pixel_12dp);
            if (null != mLabelFlowLayout) {
                // Clears old labels so that reloading the detail does not duplicate them.
                mLabelFlowLayout.removeAllViews();
            }

            // Registered through dynamicAddView, so a later skin change restyles each label's
            // background and text color.
            List<DynamicAttr> labelAttrs = new ArrayList<>();
            labelAttrs.add(new DynamicAttr("background", R.drawable.page_article_tag_bg));
            labelAttrs.add(new DynamicAttr("textColor", R.color.home_article_page_tags_title));
            for (int i = 0; i < labels.size(); i++) {
                String label = labels.get(i);
                TextView textView = new TextView(this);
                textView.setPadding(pixel_16dp, pixel_6dp, pixel_16dp, pixel_6dp);
                textView.setText("#" + label);
                textView.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_primary));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                textView.setSingleLine();
                textView.setBackground(SkinManager.getInstance().getDrawable(R.drawable.shape_history_more_search));
                textView.setCompoundDrawablePadding(DisplayUtils.convertDipToPixel(4.0F));
                dynamicAddView(textView, labelAttrs);
                mLabelFlowLayout.addView(textView, params);
                // Copied into a final local so each click listener opens its own label's page.
                final int labelIndex = i;
                textView.setOnClickListener(v -> IntentUtils.startArticleLableActivity(TickerDetailActivity.this, labels.get(labelIndex), ""));
            }
            String skinName = SkinManager.getInstance().getString(R.string.skin_name);
            // Under the "spring" skin, the first label that matches the spring text loads the
            // spring share icon; the loop stops at that first match.
            if (skinName.equals("spring")) {
                for (int i = 0; i < labels.size(); i++) {
                    String label = labels.get(i);
                    if (this.spring.equals(label)) {
                        Glide.with(this).load(R.drawable.icon_article_shared_spring).into(mCommentOperateView.getSharedView().getIcon());
                        break;
                    }
                }
            }
        } else {
            // Hides the label area when the ticker has no labels.
            mLabelFlowLayout.setVisibility(View.GONE);
        }
        // Opens the dialog only after mCurrentArticleItem is set, because the dialog arguments
        // include it.
        if (null != mCommentInfo) {
            showCommentDialog(mCommentInfo);
        }
    }


    private void initView() {
        ImageView imgBack;


        imgBack = findViewById(R.id.back);

        mTime = findViewById(R.id.tv_ticker_publish_time);
        mTitle = findViewById(R.id.tv_ticker_title);
        mLabelFlowLayout = findViewById(R.id.flow_layout);



        // Related list; the adapter is created here so that initData can fill it.
        RecyclerView mRelavanceRecyclerView = findViewById(R.id.rv_relavance);
        mRelavanceAdapter = new ArticleRecommendAdapter(this, "", 2);
        LinearLayoutManager mRelavanceLayoutManager = new LinearLayoutManager(this);
        mRelavanceLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRelavanceRecyclerView.setLayoutManager(mRelavanceLayoutManager);
        // Turns off nested scrolling so the list does not take part in nested scrolling with its
        // parent layout.
        mRelavanceRecyclerView.setNestedScrollingEnabled(false);
        mRelavanceRecyclerView.setAdapter(mRelavanceAdapter);

        mCommentOperateView = findViewById(R.id.layout_common_operate);
        RelativeLayout mainTicker = findViewById(R.id.main_ticker);

        //错误视图
        mStatusView = findViewById(R.id.statusView);
        // Retry runs initData again, which repeats all four requests.
        mStatusView.setRetryListener(new CommonStatusViewV2.OnRetryListener() {
            @Override
            public void retry() {
                initData();
            }

            @Override
            public void login() {
            }
        });

        //返回
        imgBack.setOnClickListener(v -> finish());


        // Routes a clicked related item by resource_type: articles and tickers open their detail
        // screens, and any other type shows a toast.
        mRelavanceAdapter.setOnItemViewClick((view, position) -> {
            BaseInfo baseInfo = mRelavanceAdapter.getItems().get(position);
            String resourceType = baseInfo.resource_type;
            if ("article".equals(resourceType)) {
                IntentUtils.toArticleDetailActivity(this, baseInfo.get_id(), null);
            } else if ("ticker".equals(resourceType)) {
                IntentUtils.toTickerDetailActivity(this, baseInfo.get_id(), null);
            } else {
                ToastUtils.getInstance().showShortToast(LanguageUtils.getInstance().getString(R.string.toast_article_cannotjump));
            }
        });

        // Places a static skeleton (shimmer off) over the main layout;
        // completeOnlyRefreshHideSkeleton removes it.
        mSkeletonScreen = Skeleton.bind(mainTicker)
                .load(R.layout.view_skeleton_ticker_activity)
                .duration(1000)
                .shimmer(false)
                .angle(20)
                .show();


        mCommentOperateView.getSharedView().setOnClickListener(v -> {
            openShareBoard();
        });

    }


    /**
     * Does nothing until the detail has loaded. Otherwise it sends a "fs_share" analytics event,
     * then builds the board with mark card, collection, quote and copy-link entries, in that
     * order.
     */
    private void openShareBoard() {
        if (mCurrentArticleItem == null) {
            return;
        }
        new GAButtonResourceClickSender("fs_share")
                .setBaseInfo(mCurrentArticleItem)
                .addFsLocationPage("TickerDetailActivity")
                .fireBiuBiu();
        ElnoNorShareBoardManager manager = new ElnoNorShareBoardManager(this);
        manager.setShareContent(new SimpleBaseInfoShareContent(mCurrentArticleItem));
        manager.addMarkCard(v -> {
            // The share-card disposable joins compositeDisposable so it is disposed together with
            // the activity.
            Disposable disposable = SharedGender.startShareCardActivity(TickerDetailActivity.this, mCurrentArticleItem);
            if (disposable != null) {
                compositeDisposable.add(disposable);
            }
        });
        manager.addCollection(mCurrentArticleItem);
        manager.addQuote(v -> IntentUtils.startFeedEditActivityForAny(TickerDetailActivity.this, mCurrentArticleItem));
        manager.addCopyLinkItem();

        // On a successful share, the share button's state in the operate bar is updated.
        manager.setShareCallBack(() -> {
            //分享成功更新UI
            mCommentOperateView.getSharedView().shareSuccess();
        });
        manager.showShareBoardDialog(getSupportFragmentManager());
    }

    private void completeOnlyRefreshHideSkeleton() {
        mSkeletonScreen.hide();
    }


    /**
     * Builds the dialog arguments from the current ticker, the cached count (whatever it holds at
     * call time) and the given comment, then shows the dialog under the tag "ticker_dialog".
     */
    private void showCommentDialog(CommentInfo info) {
        CommentBottomSheetDialogFragment commentBottomSheetDialogFragment = new CommentBottomSheetDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("comment_info", mCurrentArticleItem);
        bundle.putInt("comment_count", mComment_count);
        bundle.putParcelable("commentinfo", info);
        commentBottomSheetDialogFragment.setArguments(bundle);
        commentBottomSheetDialogFragment.show(getSupportFragmentManager(), "ticker_dialog");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes every request still in flight so that no callback touches views after destroy.
        compositeDisposable.dispose();
        // A history entry is written only when the detail loaded, so a screen that failed to load
        // leaves no history record.
        if (mCurrentArticleItem != null) {
            HistoryManager.historyCreate(mCurrentArticleItem, 0L);
        }
    }

}
