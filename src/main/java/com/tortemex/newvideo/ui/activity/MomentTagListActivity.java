/*
 * Shows a two-column staggered grid of moments, loaded page by page either by a tag id or by the
 * labels in an "extra" JSON string. onCreate sets up the views and listeners, then initData asks
 * for the current page. Each page's items are passed to a zip of a counter batch request and a
 * favors detail request. The items, counters and favors reach the adapter only when both requests
 * succeed; a refresh clears the adapter first. Pull-to-refresh resets the page to 1, load-more
 * moves it forward, and a failed load-more moves it back. All subscriptions live in one
 * CompositeDisposable, which is disposed in onDestroy.
 */
package com.tortemex.newvideo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.seldato.skin.manager.loader.SkinManager;

import com.elnonor.core.bean.awhile.AwhileInfo;
import com.elnonor.core.bean.awhile.AwhileTagInfo;
import com.elnonor.core.bean.counter.CounterInfo;
import com.elnonor.network.request.CounterObservableSources;
import com.elnonor.core.bean.favors.FavorsDetailsJson;
import com.elnonor.network.request.FavorsObservableSources;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.business.awhile.adapter.MomentStaggeredGridAdapter;
import com.elnonor.commonui.BaseRecyclerViewAdapter;
import com.tortemex.newvideo.base.BaseFragmentActivity;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.widget.decoration.StaggeredRecyclerItemDecoration;
import com.elnonor.utils.DisplayUtils;
import com.tortemex.video.dao.db.constants.DataInterface;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Staggered list of moments for one tag, or for the labels given in the "extra" JSON.
 */
public class MomentTagListActivity extends BaseFragmentActivity {

    /**
     * 1-based page number sent with every request. It is reset to 1 on refresh or on a new tag,
     * raised before a load-more, and lowered again when that load-more fails.
     */
    private int page = 1;
    private int pageSize = DataInterface.PAGESIZE;

    private RecyclerView mTagList;
    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Tag from the "moment_tag" extra. It is used for the default title and for tag-mode requests,
     * and is passed on to the video screen.
     */
    private String mTagId;
    private AwhileTagInfo mAwhileTagInfo;
    private MomentStaggeredGridAdapter tagMomentAdapter;
    /**
     * Raw JSON from the "extra" intent extra, set in initView. It is null when the extra is
     * absent, which TextUtils.isEmpty treats as empty.
     */
    private String extra = "";
    private ImageView mBackIv;
    private ImageView mShareIv;
    private RelativeLayout mTitleRl;
    private TextView mTopTitleTv;
    private StaggeredGridLayoutManager staggeredGridLayoutManager;
    /**
     * Holds every request subscription so onDestroy can cancel them together.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.tortemex.newvideo.R.layout.activity_moment_tag_list);
        //  设置状态栏颜色
        setStatusBarLight(SkinManager.getInstance().getColor(com.tortemex.newvideo.R.color.background));
        //侧滑返回
        enableExitWithSlip(true);
        // initView must run first, because initData reads mTagId and extra and writes to the
        // adapter and refresh layout that initView creates.
        initView();
        initData(false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads only when the tag changes, and TextUtils.equals counts two nulls as equal. extra
        // keeps its value from the first intent, so labels in it still take precedence over the
        // new tag.
        String tagId = intent.getStringExtra("moment_tag");
        if (!TextUtils.equals(mTagId, tagId)) {
            mTagId = tagId;
            page = 1;
            initData(true);
        }
    }

    private void initView() {
        mTagId = getIntent().getStringExtra("moment_tag");
        extra = getIntent().getStringExtra("extra");
        mTitleRl = (RelativeLayout) findViewById(com.tortemex.newvideo.R.id.rl_title);
        mBackIv = findViewById(com.elnonor.video.R.id.iv_back);
        mShareIv = findViewById(com.tortemex.newvideo.R.id.iv_topic_share);
        mTopTitleTv = findViewById(com.elnonor.video.R.id.tv_top_title);
        // Default title for tag mode. In labels mode initData replaces it with the JSON title once
        // a request is made.
        mTopTitleTv.setText("#" + mTagId + "#");
        mSmartRefreshLayout = (SmartRefreshLayout) findViewById(com.tortemex.newvideo.R.id.rv_live_mix_pic_refresh);
        mTagList = findViewById(com.tortemex.newvideo.R.id.moment_tag_list);
        int orientation = StaggeredGridLayoutManager.VERTICAL;
        // The same span count goes to the item decoration so the spacing matches the two columns.
        int spanCount = 2;

        staggeredGridLayoutManager = new StaggeredGridLayoutManager(spanCount, orientation);
        // GAP_HANDLING_NONE stops the layout manager from moving items between columns to fill
        // gaps.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        tagMomentAdapter = new MomentStaggeredGridAdapter(this);
        mTagList.setLayoutManager(staggeredGridLayoutManager);
        mTagList.setAdapter(tagMomentAdapter);
        // 5dp spacing, converted to pixels for this screen.
        mTagList.addItemDecoration(new StaggeredRecyclerItemDecoration(DisplayUtils.convertDipToPixel(5.0F), spanCount));
        mTagList.setHasFixedSize(true);
        mTagList.setNestedScrollingEnabled(false);
        // Auto load-more is off, so the next page is fetched only when the user pulls up.
        mSmartRefreshLayout.setEnableFooterFollowWhenLoadFinished(false);
        mSmartRefreshLayout.setEnableAutoLoadMore(false);
        // Retry loads the current page again with isRefresh false, so its results are appended
        // rather than replacing the list.
        tagMomentAdapter.setOnNetworkErrorRetryClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                initData(false);
            }
        });
        tagMomentAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                // Passes the tapped item's id and created_time, the whole item and counter lists,
                // the position, the value 2 and the tag. The casts need the adapter's lists to be
                // ArrayList instances.
                IntentUtils.startMomentVideoActivity(MomentTagListActivity.this, ((AwhileInfo) tagMomentAdapter.getItems().get(position)).get_id(), ((AwhileInfo) tagMomentAdapter.getItems().get(position)).created_time,
                        (ArrayList) tagMomentAdapter.getItems(), (ArrayList) tagMomentAdapter.getItemsSecond(), position, 2, mTagId);


            }
        });
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Old items stay on screen until the new first page arrives, because clearing
                // happens in updateMomentVideoList and not here.
                page = 1;
                initData(true);
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is raised before the request. For example, from page 3 this asks for
                // page 4, and if that fails the error handler sets it back to 3.
                page = page + 1;
                initData(false);
            }
        });
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Tints the back and share icons with SRC_ATOP, which replaces their color and keeps their
     * alpha. The argument is used directly as a color value, not as a resource id.
     */
    private void iconColorFilter(int colorId) {
        PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(colorId, PorterDuff.Mode.SRC_ATOP);
        mBackIv.setColorFilter(colorFilter);
        mShareIv.setColorFilter(colorFilter);
    }

    /**
     * isRefresh decides whether the adapter is cleared when data arrives. page and pageSize are
     * read at call time.
     */
    private void initData(final boolean isRefresh) {
        String title = "";
        String type = "";
        String argus = "";
        logger.debug("extra = {}", extra);
        // "extra" with labels loads by labels; otherwise the list is loaded by tag id
        if (!TextUtils.isEmpty(extra)) {
            // A parse failure leaves title, type and argus empty, so the call falls through to tag
            // mode. optString returns "" for missing keys.
            try {
                JSONObject jsonObject = new JSONObject(extra);
                title = jsonObject.optString("title");
                type = jsonObject.optString("action");
                argus = jsonObject.optString("labels");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(extra) && !TextUtils.isEmpty(argus)) {

            // optString never returns null here, so a labels request without a "title" key sets
            // the title to an empty string.
            if (title != null) {
                mTopTitleTv.setText(title);
            }

            // The labels request also sends the JSON "action" value and the current page.
            mDisposables.add(ServerV2.getElnoNorContentApi().getAwhileTagListByLabels(argus, "awhile", type, page, pageSize)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new Function<List<AwhileInfo>, ObservableSource<Object>>() {
                        @Override
                        public ObservableSource<Object> apply(final List<AwhileInfo> awhileInfos) throws Exception {
                            // Items are shown together with their counters and favors. The zip
                            // adds all three lists only once both requests succeed.
                            return Observable.zip(CounterObservableSources.makeCounterBatchObservable(awhileInfos).subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                    , FavorsObservableSources.makeFavorsDetailObservable(awhileInfos).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), new BiFunction<List<CounterInfo>, FavorsDetailsJson, Object>() {
                                // Both inner sources observe on the main thread, so this function
                                // runs there and can touch the adapter. Items, counters and favors
                                // are added in that order in one step, which keeps the three lists
                                // in step.
                                @Override
                                public Object apply(List<CounterInfo> objects, FavorsDetailsJson favorsDetailsJson) throws Exception {
                                    updateMomentVideoList(awhileInfos, isRefresh);
                                    tagMomentAdapter.addAllSecond(objects);
                                    tagMomentAdapter.addAllThird(favorsDetailsJson.data);
                                    // The returned value is ignored by the empty onNext below.
                                    return "good";
                                }
                            });

                        }
                    }).subscribe(new Consumer<Object>() {
                // No work here; everything is done in the zip function.
                @Override
                public void accept(Object o) throws Exception {

                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable e) throws Exception {
                    e.printStackTrace();
                    // On any failure the spinner is stopped and the page's items are not added.
                    if (!isRefresh && page > 1) {
                        page = page - 1;
                    }
                    completeRefreshState();
                }
            }));
        } else {
            // Tag mode uses the same chain as the labels branch, but sends mTagId and no action.
            mDisposables.add(ServerV2.getElnoNorContentApi().getAwhileTagList(mTagId, "awhile", page, pageSize)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new Function<List<AwhileInfo>, ObservableSource<Object>>() {
                        @Override
                        public ObservableSource<Object> apply(final List<AwhileInfo> awhileInfos) throws Exception {
                            return Observable.zip(CounterObservableSources.makeCounterBatchObservable(awhileInfos).subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                    , FavorsObservableSources.makeFavorsDetailObservable(awhileInfos).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), new BiFunction<List<CounterInfo>, FavorsDetailsJson, Object>() {
                                @Override
                                public Object apply(List<CounterInfo> objects, FavorsDetailsJson favorsDetailsJson) throws Exception {
                                    // Same adapter update as in labels mode, run on the main
                                    // thread once both the counters and the favors arrive.
                                    updateMomentVideoList(awhileInfos, isRefresh);
                                    tagMomentAdapter.addAllSecond(objects);
                                    tagMomentAdapter.addAllThird(favorsDetailsJson.data);
                                    return "good";
                                }
                            });


                        }
                    }).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object s) throws Exception {

                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable e) throws Exception {
                    e.printStackTrace();
                    // Same page rollback as in labels mode, so a failed load-more can be retried
                    // on the same page.
                    if (!isRefresh && page > 1) {
                        page = page - 1;
                    }
                    completeRefreshState();
                }
            }));
        }
    }


    /**
     * 处理上拉加载/下拉刷新数据
     */
    private void updateMomentVideoList(List<AwhileInfo> awhileInfos, boolean isRefresh) {
        // The refresh or load-more indicator stops once the page and its counters and favors
        // have arrived.
        completeRefreshState();
        // All three adapter lists are cleared together, so after a refresh the items, counters and
        // favors all start again from index 0.
        if (isRefresh) {
            tagMomentAdapter.clear();
            tagMomentAdapter.clearSecond();
            tagMomentAdapter.clearThird();
        }
        // New items are appended after any already shown, and the caller then adds this page's
        // counters and favors.
        tagMomentAdapter.addAll(awhileInfos);

    }

    /**
     * Finishes both indicators, because the caller does not track whether a refresh or a load-more
     * started the request.
     */
    private void completeRefreshState() {
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing cancels requests still in flight, so their callbacks do not update views after
        // the activity is gone.
        mDisposables.dispose();
        logger.debug("onDestroy");
    }

    /**
     * Inner (non-static) adapter that supports a tag-info header row. Content positions shift by
     * one when awhileTagInfo is set, and rows of TAG_VIEW type span both columns.
     */
    public class TagMomentAdaptera extends MomentStaggeredGridAdapter {
        private AwhileTagInfo awhileTagInfo;
        /**
         * View-type id that getItemViewType results are compared against to find the header row.
         */
        public static final int TAG_VIEW = 8194;

        public TagMomentAdaptera(Context context) {
            super(context);
        }

        public AwhileTagInfo getAwhileTagInfo() {
            return awhileTagInfo;
        }

        public void setAwhileTagInfo(AwhileTagInfo awhileTagInfo) {
            this.awhileTagInfo = awhileTagInfo;
        }

        /**
         * These overrides only delegate to the parent adapter without change.
         */
        @Override
        public int getItemCount() {
            return super.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public int getItemViewContentType(int position) {
            return super.getItemViewContentType(position);
        }

        @Override
        protected TempMomentViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
            return super.getContentViewHolder(parent, viewType);
        }

        /**
         * Header rows are skipped. For example, with a header set, list position 3 binds data
         * index 2; without one, it binds index 3.
         */
        @Override
        protected void bindContentViewHolder(TempMomentViewHolder holder, int position) {
            // with a tag info header, content positions are shifted by one
            if (getItemViewType(position)!=TAG_VIEW)
            super.bindContentViewHolder(holder, awhileTagInfo != null ? position - 1 : position);
        }

        /**
         * Full span is set when the row is attached, because only then do its
         * StaggeredGridLayoutManager layout params exist. This makes a TAG_VIEW row cover both
         * columns.
         */
        @Override
        public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            int position = holder.getLayoutPosition();
            int viewType = getItemViewType(position);
            if ( viewType == TAG_VIEW) {
                ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
                if (layoutParams != null && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                    StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
                    if (!params.isFullSpan()) {
                        params.setFullSpan(true);
                    }
                }
            }
        }
    }
}
