/*
 * Shows one channel's feed in a refreshable, load-more list: it first paints the first page cached
 * in shared preferences, then requests page 1 from the server and zips it with a separately
 * fetched focus-resource stream. Each successful result, like the cached one, goes through
 * paintCacheData, which saves first pages to the cache and either rebuilds or appends the
 * adapter's items. The page counter is shared by refresh, load-more, retry and the error handler,
 * and paintCacheData reads it to choose between replacing and appending. onStop records when the
 * app went to the background, and onStart uses that time to scroll to the top and refresh after a
 * long absence. setDisplaying starts or stops the marquee and banner holders currently on screen.
 */
package com.tortemex.newvideo.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.SkeletonScreen;
import com.google.gson.Gson;
import com.tortemex.newvideo.IfengApplication;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.analytics.GAResourceClickSender;
import com.tortemex.newvideo.bean.BaseInfo;
import com.tortemex.newvideo.bean.HomePathResourcesJson;
import com.tortemex.newvideo.receiver.HomeKeyWatcher;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.serverapi.ads.flow.HomeFocusResourceMapping;
import com.tortemex.newvideo.serverapi.ads.flow.HomeFocusResourcePutting;
import com.tortemex.newvideo.serverapi.ads.flow.HomePuttingBiFunction;
import com.tortemex.newvideo.serverapi.ads.flow.InfoStreamSourceObservable;
import com.tortemex.newvideo.ui.adapter.ChosenRecyclerViewAdapter;
import com.tortemex.newvideo.ui.adapter.basic.BaseEmptyRecyclerViewAdapter;
import com.tortemex.newvideo.ui.adapter.basic.BaseRecyclerViewAdapter;
import com.tortemex.newvideo.ui.adapter.holder.HomeTickerMarqueeViewHolder;
import com.tortemex.newvideo.ui.adapter.holder.HomeViewPagerBannerHolder;
import com.tortemex.newvideo.ui.basic.BaseNormalFragment;
import com.tortemex.newvideo.ui.rx.ResourceWatchedObservableSourceFunction;
import com.tortemex.newvideo.ui.rx.WellChosenContentUpdateTransformer;
import com.tortemex.newvideo.utils.AppOnForegroundUtils;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.SharePreUtils;
import com.tortemex.newvideo.utils.VibratorUtils;
import com.tortemex.newvideo.utils.ZLog;
import com.tortemex.newvideo.widget.FengRecycleView;
import com.tortemex.newvideo.widget.ElreRexHeaderViewV2;
import com.tortemex.video.core.utils.NetUtils;
import com.tortemex.video.core.utils.ToastUtils;
import com.tortemex.video.dao.db.constants.DataInterface;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * 精选
 */
public class WellChosenFragmentV1 extends BaseNormalFragment<HomePathResourcesJson> {

    /**
     * Current page index, 1 being the first page: refresh and retry reset it to 1, load-more
     * increments it, and a failed load beyond page 1 decrements it again.
     */
    private int page = 1;
    private SmartRefreshLayout mSmartRefreshLayout;

    protected String mChannel_id;
    protected String mChannel_name;

    private ElreRexHeaderViewV2 elreRexHeaderView;
    private FengRecycleView mArticleRecycierView;
    private ChosenRecyclerViewAdapter mChosenRecyclerViewAdapter;
    private SkeletonScreen skeletonScreen;
    /**
     * Holds every in-flight request subscription so that onDestroyView can cancel results that
     * would otherwise reach views that no longer exist.
     */
    private final CompositeDisposable mRequestDisposables = new CompositeDisposable();

    @Override
    public void onDestroyView() {
        // clear() disposes the pending requests but keeps the container usable, since the field is
        // final and a recreated view adds new requests to it.
        mRequestDisposables.clear();
        super.onDestroyView();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_new_article_list;
    }

    @Override
    protected void initViews(View view) {
        elreRexHeaderView = view.findViewById(R.id.recyclerHeaderView);
        mArticleRecycierView = view.findViewById(R.id.article_recyclerView);
        mSmartRefreshLayout = view.findViewById(R.id.refreshlayout);
        // The adapter receives whatever mChannel_id holds at this point, so the channel arguments
        // must already have been read in onCreate.
        mChosenRecyclerViewAdapter = new ChosenRecyclerViewAdapter(getContext(), mChannel_id);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mArticleRecycierView.setLayoutManager(layoutManager);
        mArticleRecycierView.setAdapter(mChosenRecyclerViewAdapter);
        mChosenRecyclerViewAdapter.setOnItemViewClick((holdView, position) -> {
            // The position indexes the adapter's whole item list, focus and ticker entries
            // included, and the cast assumes every clicked item is a BaseInfo.
            BaseInfo baseInfo = (BaseInfo) mChosenRecyclerViewAdapter.getItems().get(position);
            new GAResourceClickSender()
                    .setResourceInfo(baseInfo)
                    .addFsLocationPage(WellChosenFragmentV1.class.getSimpleName())
                    .addFsLocationModule(mChannel_id)
                    .addFsLocationSegment(position)
                    .fireBiuBiu();
            // Dispatches on resource_type; an unknown type sends only the analytics event and
            // opens nothing.
            if ("ad".equals(baseInfo.resource_type)) { // 广告
                IntentUtils.adsRedirect(getActivity(), baseInfo.adUrl, baseInfo.ad_resource_type, baseInfo.ad_resource_id, baseInfo.source, baseInfo);
            } else if ("ticker".equals(baseInfo.resource_type)) { // 快讯
                IntentUtils.toTickerDetailActivity(getActivity(), baseInfo.get_id(), null);
            } else if ("special".equals(baseInfo.resource_type)) {// 专题
                IntentUtils.toTopicWebViewDetailActivity(getActivity(), baseInfo.get_id(), null);
            } else if ("video".equals(baseInfo.resource_type)) { // 视频
                IntentUtils.toVideoDetailActivity(getActivity(), baseInfo.get_id());
            } else if ("live".equals(baseInfo.resource_type)) { // 直播
                IntentUtils.startLiveDetailActivity(getActivity(), baseInfo.get_id());
            } else if ("article".equals(baseInfo.resource_type)) { // 文章
                IntentUtils.toArticleDetailActivity(getActivity(), baseInfo.get_id(), null);
            } else if ("awhile".equals(baseInfo.resource_type)) {// 一下视频
                IntentUtils.startMomentVideoActivity(getActivity(), baseInfo.get_id(), null);
            }
        });
        mArticleRecycierView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The listener is not declared in this class and may be absent, so it is checked
                // on every scroll event.
                if (mOnRecyclerViewScrollListener != null) {
                    mOnRecyclerViewScrollListener.onScrollListener(dx, dy);
                }
            }
        });
        mChosenRecyclerViewAdapter.setOnNetworkErrorRetryClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View holdView, int position) {
                // Retry after a network error always restarts from the first page, so
                // paintCacheData clears the list.
                page = 1;
                requestArticleListData(mChannel_id, page);
            }
        });

        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh resets to page 1, so the result replaces the list and is saved
                // as the new cache.
                page = 1;
                int lastUpdateCount = 0;
                if (firstPageJson != null) {
                    lastUpdateCount = firstPageJson.resources.size();
                }
                requestArticleListData(mChannel_id, page);
            }
        });

        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter is advanced before the request; if the request fails, the error
                // handler steps it back so the next load-more asks for the same page.
                page++;
                requestArticleListData(mChannel_id, page);
            }
        });

        //先显示缓存数据，再请求网络。
        HomePathResourcesJson cacheResult = getCacheData();
        // The cached first page is painted only while the counter is on page 1; painting it also
        // re-saves it and sets firstPageJson.
        if (cacheResult != null && page == 1) {
            paintCacheData(cacheResult);
        }
        // The network request is always issued, using the page-1 constant instead of the page
        // field.
        requestArticleListData(mChannel_id, DataInterface.PAGE_1);
    }

    @Override
    public FengRecycleView getRecycleView() {
        return mArticleRecycierView;
    }

    @Override
    public String getGAModuleId(){
        return mChannel_id;
    }

    public void returnTopAndRefresh() {
        mArticleRecycierView.scrollToPosition(0);
        // autoRefresh starts the refresh after 200 ms and fires onRefresh, which resets the page
        // and reloads.
        mSmartRefreshLayout.autoRefresh(200);
    }

    private void requestArticleListData(String channelId, final int pageIndex) {
        // Without a network this only shows a toast; the request still runs and its failure
        // reaches the error handler below.
        if (!NetUtils.isNetAvailable(IfengApplication.getInstance())) {
            ToastUtils.getInstance().showShortToast(R.string.common_net_useless_try_again);
        }
        mChosenRecyclerViewAdapter.setDataState(BaseEmptyRecyclerViewAdapter.State.LODDING);
        // Errors from the focus-resource source are replaced with an empty map, so the zip below
        // still emits the page result when only that source fails.
        Observable mappedObservable = Observable
                .create(new InfoStreamSourceObservable(channelId, new HomeFocusResourceMapping()))
                .onErrorReturnItem(new HashMap<>());
        // The offset passed to HomeFocusResourcePutting is the adapter's item count minus 2, taken
        // when the request starts. The transformer receives a callback, firstPageJson as it stands
        // now, the page index, and whether the refresh layout was in a non-idle state when the
        // call was made.
        mRequestDisposables.add(ServerV2.getElnoNorContentApi().homeCategoryResources(channelId, pageIndex, DataInterface.PAGESIZE)
                .zipWith(mappedObservable, new HomePuttingBiFunction(new HomeFocusResourcePutting(pageIndex, mChosenRecyclerViewAdapter.getItemCount() - 2)))
                .compose(new WellChosenContentUpdateTransformer(
                        () -> {
                            // The fragment may already be detached, so getActivity() can return
                            // null; the vibration is then skipped, but the header is still
                            // flagged.
                            FragmentActivity activity = getActivity();
                            if (activity != null) {
                                VibratorUtils.shockYou(activity);
                            }

                            elreRexHeaderView.setContentUpdate(true);
                        },
                        firstPageJson,
                        pageIndex,
                        mSmartRefreshLayout.getState() != RefreshState.None))
                .flatMap(new ResourceWatchedObservableSourceFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::paintCacheData, throwable -> {
                    throwable.printStackTrace();
                    // Only a failed first page switches the adapter to its network-error view; a
                    // failed later page keeps the items already shown.
                    if (pageIndex == 1) {
                        mChosenRecyclerViewAdapter.setDataState(BaseEmptyRecyclerViewAdapter.State.NETWORK_ERROR);
                    }
                    if (pageIndex > 1) {
                        page--;
                    }
                    // Both refresh and load-more indicators are stopped even on failure, so the
                    // spinner does not hang.
                    completeRefreshState();
                }));
    }

    private void completeRefreshState() {
        // The refresh finishes after the header's delay time, and load-more finishes immediately;
        // calling both covers either gesture.
        mSmartRefreshLayout.finishRefresh(elreRexHeaderView.getDelayTime());
        mSmartRefreshLayout.finishLoadMore();
    }


    @Override
    public void setDisplaying(boolean isDisplaying) {
        super.setDisplaying(isDisplaying);
        logger.debug("fragment" + isDisplaying);
        if (mArticleRecycierView == null) {
            return;
        }
        // Holders are looked up by layout positions 0 up to the child count; a position with no
        // laid-out holder gives null, which fails both instanceof checks.
        for (int i = 0; i < mArticleRecycierView.getChildCount(); i++) {
            RecyclerView.ViewHolder viewHolder = mArticleRecycierView.findViewHolderForLayoutPosition(i);
            if (viewHolder instanceof HomeTickerMarqueeViewHolder) {
                HomeTickerMarqueeViewHolder homeTickerMarqueeViewHolder = (HomeTickerMarqueeViewHolder) viewHolder;
                if (homeTickerMarqueeViewHolder.mMarqueeView != null) {
                    if (isDisplaying) {
                        Log.d("WellChoseVisibleHint", "homeTickerMarqueeViewHolder startFlipping");
                        homeTickerMarqueeViewHolder.mMarqueeView.startFlipping();
                    } else {
                        Log.d("WellChoseVisibleHint", "homeTickerMarqueeViewHolder stopFlipping");
                        homeTickerMarqueeViewHolder.mMarqueeView.stopFlipping();
                    }
                }

            } else if (viewHolder instanceof HomeViewPagerBannerHolder) {
                HomeViewPagerBannerHolder homeViewPagerBannerHolder = (HomeViewPagerBannerHolder) viewHolder;
                if (homeViewPagerBannerHolder.mHeadFlowView != null) {
                    if (isDisplaying) {
                        Log.d("WellChoseVisibleHint", "HomeViewPagerBannerHolder startAutoFlow");
                        homeViewPagerBannerHolder.mHeadFlowView.startAutoFlow();
                    } else {
                        Log.d("WellChoseVisibleHint", "HomeViewPagerBannerHolder stopAutoFlow");
                        homeViewPagerBannerHolder.mHeadFlowView.stopAutoFlow();
                    }
                }
            }

        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Starts the given holder's marquee, or does nothing if it has no marquee view; the holder
     * itself must not be null.
     */
    public void startKuaixunFlipping(HomeTickerMarqueeViewHolder homeTickerMarqueeViewHolder) {
        if (homeTickerMarqueeViewHolder.mMarqueeView != null) {
            homeTickerMarqueeViewHolder.mMarqueeView.startFlipping();
        }
    }

    public void stopKuaixunFlipping(HomeTickerMarqueeViewHolder homeTickerMarqueeViewHolder) {
        if (homeTickerMarqueeViewHolder.mMarqueeView != null) {
            homeTickerMarqueeViewHolder.mMarqueeView.stopFlipping();
        }
    }

    private boolean pressedHome;
    /**
     * Starts as true, so the first onStart never triggers a refresh; onStop sets it from the app's
     * real foreground state.
     */
    private boolean isCurrentRunningForeground = true;
    private HomeKeyWatcher mHomeKeyWatcher;

    @Override
    public void onStart() {
        super.onStart();
        // 后台停留超过3分钟后回到前台时回顶并刷新
        if (!isCurrentRunningForeground
                && System.currentTimeMillis() - SharePreUtils.getInstance().getLeave_app_time() > 180000L
                && getUserVisibleHint()) {
            // With a leave time 200000 ms ago, 200000 > 180000 triggers the refresh; after 120000
            // ms it does not, and it also requires the fragment to be visible to the user.
            returnTopAndRefresh();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // 每次退后台时保存时间点
        isCurrentRunningForeground = AppOnForegroundUtils.isAppOnForeground(getContext());
        // The leave time is written only when the whole app has gone to the background, not when
        // this fragment alone stops while the app stays visible.
        if (!isCurrentRunningForeground) {
            SharePreUtils.getInstance().leave_app_time(System.currentTimeMillis());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments leave both fields null, which then flows into the adapter and into
        // every request.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mChannel_name = bundle.getString("channel_name");
            mChannel_id = bundle.getString("channelId");
        }
    }

    /**
     * The last first page saved to the cache; it stays null until saveCacheData runs, because
     * getCacheData does not set it.
     */
    private HomePathResourcesJson firstPageJson;


    @Override
    public void saveCacheData(HomePathResourcesJson cacheData) {
        // The cache key depends only on the class, so every instance of this class shares one
        // entry whatever its channel.
        firstPageJson = cacheData;
        String json = new Gson().toJson(cacheData);
        ZLog.d("page " + genCacheId() + " save cache " + json);
        SharePreUtils.getInstance().setString(genCacheId(), json);
    }

    @Override
    public HomePathResourcesJson getCacheData() {
        String json = SharePreUtils.getInstance().getString(genCacheId(), false);
        // A missing or empty entry returns null, which makes initViews skip painting from the
        // cache.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, HomePathResourcesJson.class);
    }

    @Override
    public void paintCacheData(HomePathResourcesJson mArticleListDatas) {
        // A null result returns early without stopping the refresh or load-more indicators.
        if (mArticleListDatas == null) {
            return;
        }
        // Saving happens before tops is merged into resources, so the stored JSON keeps tops
        // separate, while firstPageJson refers to this same object.
        if (page == 1) {
            saveCacheData(mArticleListDatas);
        }
        if (page == 1) {
            // For the first page, the list is cleared and rebuilt with focuses and tickers at its
            // head; later pages are only appended.
            mChosenRecyclerViewAdapter.clear();
            mChosenRecyclerViewAdapter.add(mArticleListDatas.focuses); // 焦点图
            mChosenRecyclerViewAdapter.add(mArticleListDatas.tickers); // 快讯
        }
        // Prepends tops into resources on the passed object itself; for page 1 this also changes
        // firstPageJson, since it is the same instance.
        mArticleListDatas.resources.addAll(0, mArticleListDatas.tops);
        for (int i = 0; i < mArticleListDatas.resources.size(); i++) {
            BaseInfo mInfo = mArticleListDatas.resources.get(i);
            // Items are added straight to the adapter's backing list, so the single
            // notifyDataSetChanged below is what redraws them.
            mChosenRecyclerViewAdapter.getItems().add(mInfo);
        }
        mChosenRecyclerViewAdapter.notifyDataSetChanged();

        //自定义刷新UI
        completeRefreshState();
    }

    @Override
    public String genCacheId() {
        // The fully qualified class name is the key, so a subclass gets its own cache entry,
        // separate from this class.
        return getClass().getName();
    }
}
