/*
 * Shows one ticker item: it resolves the item id from the launch intent, loads the detail, related
 * items and counters in parallel, and fills the title, time, label chips, share sheet and comment
 * bar from the results. onCreate must call initView before initData, because the request callbacks
 * use the adapter, share builder, operate layout and skeleton that initView creates. Every request
 * subscription goes into compositeDisposable, which onDestroy disposes before it records a history
 * entry for the loaded item. A comment dialog requested through the intent opens when the detail
 * arrives, or waits for onResumeFragments if fragment state is already saved.
 */
package com.tortemex.newvideo.ui.activity;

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
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.BaseInfo;
import com.tortemex.newvideo.bean.TickerInfo;
import com.tortemex.newvideo.bean.comment.CommentInfo;
import com.tortemex.newvideo.bean.counter.CounterInfo;
import com.tortemex.newvideo.bean.counter.CounterObservableSources;
import com.tortemex.newvideo.customshare.SharePopWindowV3;
import com.tortemex.newvideo.serverapi.HistoryManager;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.ui.adapter.ArticleRecommendAdapter;
import com.tortemex.newvideo.ui.basic.BaseFragmentActivity;
import com.tortemex.newvideo.ui.basic.Status;
import com.tortemex.newvideo.ui.fragment.CommentBottomSheetDialogFragment;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.widget.FlowGroupView;
import com.tortemex.newvideo.widget.SharedGender;
import com.tortemex.newvideo.widget.common.CommonOperateLayout;
import com.tortemex.video.core.utils.DateUtils;
import com.tortemex.video.core.utils.DisplayUtils;
import com.tortemex.video.core.utils.ListUtils;
import com.tortemex.video.core.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class TickerDetailActivity extends BaseFragmentActivity {

    private TextView mTime;
    /**
     * Pixel sizes for 12, 16 and 6 dp, computed in initData before the detail request so the label
     * chips built from its result can use them.
     */
    private int pixel_12dp, pixel_16dp,pixel_6dp;
    private TextView mTitle;
    private FlowGroupView mLabelFlowLayout;
    private RecyclerView mRelavance;
    private ArticleRecommendAdapter mRelavanceAdapter;
    private SkeletonScreen mSkeletonScreen;
    private CommentInfo mCommentInfo;
    /**
     * Set when the comment dialog could not be shown because fragment state was saved;
     * onResumeFragments shows the dialog and clears the flag.
     */
    private boolean mPendingCommentDialog;
    private CommonOperateLayout mCommentOperateView;
    /**
     * Comment count from the counter batch request, passed to the comment dialog; it stays 0 if
     * the dialog opens before that request returns.
     */
    private int mComment_count;
    /**
     * The loaded detail; null until the detail request succeeds, and read by the share callback,
     * the comment dialog and the history entry in onDestroy.
     */
    private TickerInfo mCurrentArticleItem;
    private SharePopWindowV3.Builder shareBuilder;
    /**
     * Label text that swaps in the spring share icon under the spring skin when a ticker carries
     * it.
     */
    private String spring;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticker);
        setStatusBarLight(SkinManager.getInstance().getColor(R.color.background));
        enableExitWithSlip(true);
        spring = getString(R.string.app_spring_article);
        initIntent(getIntent());
        initView();
        initData();
    }

    private String _id;

    /**
     * The id comes from the first non-empty source in this order: the resource_id extra, the
     * AROUTE_ID extra, then a data URI whose last path segment is ticker, using its resource_id
     * query parameter or else id. A URI ending in /ticker?id=42 with no extras gives 42; if every
     * source is empty, _id stays empty and the requests are sent with it.
     */
    private void initIntent(Intent intent) {
        _id = intent.getStringExtra("resource_id");
        if (TextUtils.isEmpty(_id)) {
            _id = intent.getStringExtra("AROUTE_ID");
        }
        if (TextUtils.isEmpty(_id)) {
            // The URI is read from getIntent() rather than from the parameter; on the only call,
            // from onCreate, these are the same object.
            Uri uri = getIntent().getData();
            if (uri != null && "ticker".equals(uri.getLastPathSegment())) {
                _id = uri.getQueryParameter("resource_id");
                if (TextUtils.isEmpty(_id)) {
                    _id = uri.getQueryParameter("id");
                }
            }
        }
        // A null commentinfo extra means no comment dialog opens after loading.
        mCommentInfo = intent.getParcelableExtra("commentinfo");
    }


    private void initData() {
        updateViewStatus(Status.LOADING);
        pixel_12dp = DisplayUtils.convertDipToPixel(this, 12);
        pixel_16dp = DisplayUtils.convertDipToPixel(this, 16);
        pixel_6dp = DisplayUtils.convertDipToPixel(this,6);
        Disposable disposable = ServerV2.getElnoNorContentApi()
                .tickerResourceDetail(_id)
                .map(tickerInfo -> {
                    // Any cover sent by the server is replaced with a fixed image address before a
                    // consumer sees it.
                    tickerInfo.cover = "http://c1.cdn.example/app/2019/06/05/c88beb00-877f-11e9-b615-65e6b0be32b0.png";
                    return tickerInfo;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tickerInfo -> {
                    // On success the status view, content, share data and operate bar are set in
                    // turn and the skeleton is hidden last; on failure the skeleton is hidden as
                    // well.
                    updateViewStatus(Status.REQUEST_NET_SUCCESS);
                    updateTickerDetial(tickerInfo);
                    shareBuilder.setDataInfo(tickerInfo);

                    mCommentOperateView.setBaseInfo(tickerInfo);
                    completeOnlyRefreshHideSkeleton();
                }, throwable -> {
                    updateViewStatus(Status.REQUEST_NET_FAIL);
                    completeOnlyRefreshHideSkeleton();
                });
        // Tapping the status area calls initData again, which adds fresh subscriptions to the same
        // composite and sends another read-counter increment.
        compositeDisposable.add(disposable);
        Disposable disposable1 = ServerV2.getElnoNorContentApi()
                .relavanceResourece("ticker", _id, 1, 4)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseInfos -> {
                    // Clearing first makes a reload replace the list instead of appending to it;
                    // the request asks for page 1 with 4 items.
                    mRelavanceAdapter.getItems().clear();
                    mRelavanceAdapter.notifyDataSetChanged();
                    mRelavanceAdapter.addAll(baseInfos);
                }, Throwable::printStackTrace);
        compositeDisposable.add(disposable1);
        BaseInfo baseInfo = new BaseInfo(_id, "ticker");
        // Reports one read of this ticker; the response is only logged.
        Disposable counterDisposable = CounterObservableSources.makeCounterObservable(baseInfo,
                "read", 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(jsonObject -> logger.debug("counter " + jsonObject), Throwable::printStackTrace);
        compositeDisposable.add(counterDisposable);
        Disposable counterDisposable1 = CounterObservableSources.makeCounterBatchObservable(baseInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(infos -> {
                    // Only the first CounterInfo is used. An empty list makes get(0) throw, the
                    // lambda observer passes that to the error consumer, and the counters stay
                    // unset.
                    CounterInfo counterInfo = infos.get(0);
                    mCommentOperateView.setCounterInfo(counterInfo);
                    mComment_count = counterInfo.comment;
                }, throwable -> {
                    throwable.printStackTrace();
                });
        compositeDisposable.add(counterDisposable1);
    }

    private void updateTickerDetial(TickerInfo tickerInfo) {
        this.mCurrentArticleItem = tickerInfo;
        mTitle.setText(tickerInfo.title);
        try {
            // If modified_time fails to parse, the time view is left unchanged.
            mTime.setText(DateUtils.DateFormat(tickerInfo.modified_time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        List<String> labels = tickerInfo.labels;
        if (!ListUtils.isEmpty(labels)) {
            // A single LayoutParams with a 16 dp left margin and a 12 dp bottom margin is shared
            // by every chip.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(pixel_16dp, 0, 0, pixel_12dp);
            if(mLabelFlowLayout != null){
                // Old chips are removed so that a reload does not add a second set.
                mLabelFlowLayout.removeAllViews();
            }

            // dynamicAddView registers each chip with these background and text-color attributes
            // for the skin manager.
            List<DynamicAttr> dynamicAttrList = new ArrayList<>();
            dynamicAttrList.add(new DynamicAttr("background", R.drawable.page_article_tag_bg));
            dynamicAttrList.add(new DynamicAttr("textColor", R.color.home_article_page_tags_title));
            for (int i = 0; i < labels.size(); i++) {
                final String label = labels.get(i);
                TextView tv = new TextView(this);
                tv.setPadding(pixel_16dp, pixel_6dp, pixel_16dp, pixel_6dp);
                // A label such as news is shown as #news, while the click passes the bare label.
                tv.setText("#"+label);
                tv.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_primary));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv.setSingleLine();
                tv.setBackground(SkinManager.getInstance().getDrawable(R.drawable.shape_history_more_search));
                tv.setCompoundDrawablePadding(DisplayUtils.convertDipToPixel(4));
                dynamicAddView(tv, dynamicAttrList);
                mLabelFlowLayout.addView(tv, layoutParams);
                tv.setOnClickListener(v -> IntentUtils.startArticleLableActivity(TickerDetailActivity.this, label, ""));
            }
            // Under the spring skin, the share icon is replaced when any label equals the spring
            // string; the loop stops at the first match.
            if (SkinManager.getInstance().getString(R.string.skin_name).equals("spring")) {
                boolean isHaveSpring = false;
                for (int i = 0; i < labels.size(); i++) {
                    String label = labels.get(i);
                    if (spring.equals(label)) {
                        isHaveSpring = true;
                        break;
                    }
                }
                if (isHaveSpring) {
                    Glide.with(this).load(R.drawable.icon_article_shared_spring).into(mCommentOperateView.getSharedView().getIcon());
                }
            }
        } else {
            // With no labels, the flow layout is hidden.
            mLabelFlowLayout.setVisibility(View.GONE);
        }

        if (mCommentInfo != null) {
            // Showing a DialogFragment after state is saved would throw, so the dialog is deferred
            // until onResumeFragments.
            if (getSupportFragmentManager().isStateSaved()) {
                mPendingCommentDialog = true;
            } else {
                showCommentDialog(mCommentInfo);
            }
        }


    }

    private void initView() {
        // The back button id comes from com.elnonor.video.R rather than this app's R.
        ImageView iv_back = (ImageView) findViewById(com.elnonor.video.R.id.back);
        mTime = (TextView) findViewById(R.id.tv_ticker_publish_time);
        mTitle = (TextView) findViewById(R.id.tv_ticker_title);
        mLabelFlowLayout = (FlowGroupView) findViewById(R.id.flow_layout);
        mRelavance = (RecyclerView) findViewById(R.id.rv_relavance);
        mRelavanceAdapter = new ArticleRecommendAdapter(TickerDetailActivity.this, "", 2);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRelavance.setLayoutManager(layoutManager);
        mRelavance.setNestedScrollingEnabled(false);
        mRelavance.setAdapter(mRelavanceAdapter);

        mCommentOperateView = (CommonOperateLayout) findViewById(R.id.layout_common_operate);
        mStatusView = (RelativeLayout) findViewById(R.id.rl_content);
        mRlStatus = (RelativeLayout) findViewById(R.id.rl_status_content);
        mImageViewStatus = (ImageView) findViewById(R.id.iv_status_ifeng_tv);
        mTextViewStatus = (TextView) findViewById(R.id.tv_status_hint_ifengtv);
        RelativeLayout parent = findViewById(R.id.main_ticker);
        mRlStatus.setOnClickListener(v -> initData());
        iv_back.setOnClickListener(v -> finish());
        // Related items open by resource type: article and ticker go to their detail screens, and
        // any other type only shows a toast.
        mRelavanceAdapter.setOnItemViewClick((v, position) -> {
            BaseInfo baseInfo = mRelavanceAdapter.getItems().get(position);
            String res_type = baseInfo.resource_type;
            if("article".equals(res_type)){
                IntentUtils.toArticleDetailActivity(TickerDetailActivity.this,baseInfo.get_id(),null);
            }else if("ticker".equals(res_type)){
                IntentUtils.toTickerDetailActivity(this,baseInfo.get_id(),null);
            }else{
                ToastUtils.getInstance().showShortToast("暫不支持跳轉");
            }
        });
        // The skeleton covers main_ticker until completeOnlyRefreshHideSkeleton runs on either
        // outcome of the detail request.
        mSkeletonScreen = Skeleton.bind(parent)
                .load(R.layout.view_skeleton_ticker_activity)
                .duration(1000)
                .shimmer(false)
                .angle(20)
                .show();
        // Every share choice opens the share card for mCurrentArticleItem, which is null until the
        // detail loads; the returned disposable joins the composite so that onDestroy cancels it.
        shareBuilder = new SharePopWindowV3.Builder(this)
                .setShowCopyLink(true)
                .setShowCard(true)
                .setShowQuote(true)
                .setShowCollect(true)
                .setCallBack((type, method) -> compositeDisposable.add(SharedGender.startShareCardActivity(TickerDetailActivity.this, mCurrentArticleItem)));
        mCommentOperateView.getSharedView().setShareWindowBuilder(shareBuilder);
    }

    /**
     * Field initializers run with the instance, before onCreate, so the requests started from
     * onCreate can add to this composite even though it is declared further down.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    private void completeOnlyRefreshHideSkeleton() {
        mSkeletonScreen.hide();
    }

    private void showCommentDialog(CommentInfo commentInfo) {
        CommentBottomSheetDialogFragment dialogFragment = new CommentBottomSheetDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("comment_info", mCurrentArticleItem);
        bundle.putInt("comment_count", mComment_count);
        bundle.putParcelable("commentinfo", commentInfo);

        dialogFragment.setArguments(bundle);
        dialogFragment.show(getSupportFragmentManager(), "ticker_dialog");
    }



    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        if (mPendingCommentDialog) {
            mPendingCommentDialog = false;
            // Shown here, after the fragments have resumed, when state is no longer saved.
            showCommentDialog(mCommentInfo);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops pending request callbacks from reaching this screen; the history entry
        // is written only when a detail was loaded.
        compositeDisposable.dispose();
        if(mCurrentArticleItem!=null){
            HistoryManager.historyCreate(mCurrentArticleItem,0);
        }
    }
}
