/*
 * Shows one channel's curated home feed in a pull-to-refresh list. When the view is built it
 * paints any cached first page, then requests a page from HomeApi. That request is zipped with a
 * map of ad slots, where first-page slots the feed source leaves open are filled from a
 * third-party ad loader. Each result passes through a content-update transformer and a
 * watched-resource step, then is painted into ChosenRecyclerViewAdapter on the main thread. Only
 * first pages are cached, with ads removed. The field `page` is shared by the refresh, load-more
 * and retry listeners and the response handlers.
 */
package com.tortemex.newvideo.business.home.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.SkeletonScreen;
import com.elnonor.ads.ThirdAdFactory;
import com.elnonor.ads.constant.AdTagLocation;
import com.elnonor.ads.core.AdParams;
import com.elnonor.ads.core.ThirdAdsInfo;
import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter;
import com.elnonor.commonui.BaseRecyclerViewAdapter;
import com.elnonor.commonui.ToastUtils;
import com.elnonor.core.bean.BaseInfo;
import com.elnonor.core.bean.FocusInfo;
import com.elnonor.core.bean.HomePathResourcesJson;
import com.elnonor.core.bean.TickerInfo;
import com.elnonor.core.bean.TopInfo;
import com.elnonor.firebase.GAResourceClickSender;
import com.elnonor.language.LanguageUtils;
import com.elnonor.utils.DisplayUtils;
import com.elnonor.utils.NetUtils;
import com.google.gson.Gson;
import com.tortemex.newvideo.IfengApplication;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.base.BaseNormalFragment;
import com.tortemex.newvideo.business.ads.ThirdAdsCode;
import com.tortemex.newvideo.business.ads.AdsStreamBean;
import com.tortemex.newvideo.business.ads.ThirdAdsStreamBean;
import com.tortemex.newvideo.business.ads.flow.HomeFocusResourceMapping;
import com.tortemex.newvideo.business.ads.flow.HomeFocusResourcePutting;
import com.tortemex.newvideo.business.ads.flow.HomePuttingBiFunction;
import com.tortemex.newvideo.business.ads.flow.InfoStreamSourceObservable;
import com.tortemex.newvideo.business.home.adapter.ChosenRecyclerViewAdapter;
import com.tortemex.newvideo.business.home.api.HomeApi;
import com.tortemex.newvideo.business.home.viewholder.HomeTickerMarqueeViewHolder;
import com.tortemex.newvideo.business.home.viewholder.HomeViewPagerBannerHolder;
import com.tortemex.newvideo.constant.DataInterface;
import com.tortemex.newvideo.preferences.SharePreUtils;
import com.tortemex.newvideo.rx.ResourceWatchedObservableSourceFunction;
import com.tortemex.newvideo.rx.WellChosenContentUpdateTransformer;
import com.tortemex.newvideo.utils.AppOnForegroundUtils;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.VibratorUtils;
import com.tortemex.newvideo.widget.FengRecycleView;
import com.tortemex.newvideo.widget.ElreRexHeaderViewV2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class WellChosenFragmentV1 extends BaseNormalFragment<HomePathResourcesJson> {
    /**
     * Read once in onCreate, then used as the request channel, the adapter argument and the GA
     * module id, so it must be set before initViews runs.
     */
    protected String mChannel_id;
    private FengRecycleView mArticleRecycierView;
    private SmartRefreshLayout mSmartRefreshLayout;
    private ElreRexHeaderViewV2 elreRexHeaderView;
    private ChosenRecyclerViewAdapter mChosenRecyclerViewAdapter;
    /**
     * Next page to request: set to 1 by refresh and retry, raised by load-more, and lowered again
     * when a later page fails.
     */
    private int page = 1;
    /**
     * Set in onStop from AppOnForegroundUtils; onStart reads it to tell a return from the
     * background apart from an in-app navigation.
     */
    private boolean isCurrentRunningForeground = true;
    /**
     * Holds the last painted page-1 object, which is the same instance, tops moved and all, and is
     * passed to the transformer of the next request.
     */
    private HomePathResourcesJson firstPageJson;

    private SkeletonScreen skeletonScreen;
    /**
     * Holds the live feed requests; cleared with the view so late responses don't touch views that
     * are gone.
     */
    private final CompositeDisposable mRequestDisposables = new CompositeDisposable();

    /**
     * clear() disposes the pending requests but keeps the container usable, so a rebuilt view can
     * add new ones.
     */
    @Override
    public void onDestroyView() {
        mRequestDisposables.clear();
        super.onDestroyView();
    }

    /**
     * The channel id comes from the "channelId" argument; if that is null or empty it falls back
     * to "_id", and with no arguments it stays null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mChannel_id = bundle.getString("channelId");
            if (TextUtils.isEmpty(mChannel_id))
                mChannel_id = bundle.getString("_id");
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_new_article_list;
    }

    /**
     * Wires the list, click, retry, refresh and load-more listeners before any data is painted.
     * Then it paints the cache and starts the first request, so cached items show while the
     * network answer is pending.
     */
    @Override
    protected void initViews(View view) {
        elreRexHeaderView = view.findViewById(R.id.recyclerHeaderView);
        mArticleRecycierView = view.findViewById(R.id.article_recyclerView);
        mSmartRefreshLayout = view.findViewById(R.id.refreshlayout);
        mChosenRecyclerViewAdapter = new ChosenRecyclerViewAdapter(getContext(), mChannel_id);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mArticleRecycierView.setLayoutManager(llm);
        mArticleRecycierView.setAdapter(mChosenRecyclerViewAdapter);
        // Items that are not BaseInfo are ignored; for every BaseInfo a GA click event is sent
        // first, even for a resource_type that matches none of the branches below.
        mChosenRecyclerViewAdapter.setOnItemViewClick((view1, position) -> {
            Object item = mChosenRecyclerViewAdapter.getItems().get(position);
            if (item instanceof BaseInfo) {
                BaseInfo baseInfo = (BaseInfo) item;
                new GAResourceClickSender().setResourceInfo(baseInfo).addFsLocationPage("WellChosenFragmentV1").addFsLocationModule(mChannel_id).addFsLocationSegment(position).fireBiuBiu();
                if ("ad".equals(baseInfo.resource_type)) {
                    IntentUtils.adsRedirect(getActivity(), baseInfo.adUrl, baseInfo.ad_resource_type, baseInfo.ad_resource_id, baseInfo.source, baseInfo);
                } else if ("ticker".equals(baseInfo.resource_type)) {
                    IntentUtils.toTickerDetailActivity(getActivity(), baseInfo.get_id(), null);
                } else if ("special".equals(baseInfo.resource_type)) {
                    IntentUtils.toTopicWebViewDetailActivity(getActivity(), baseInfo.get_id(), null);
                } else if ("video".equals(baseInfo.resource_type)) {
                    IntentUtils.toVideoDetailActivity(getActivity(), baseInfo.get_id());
                } else if ("live".equals(baseInfo.resource_type)) {
                    IntentUtils.toLiveDetailActivity(getActivity(), baseInfo.get_id());
                } else if ("article".equals(baseInfo.resource_type)) {
                    IntentUtils.toArticleDetailActivity(getActivity(), baseInfo.get_id(), null);
                } else if ("awhile".equals(baseInfo.resource_type)) {
                    IntentUtils.startMomentVideoActivity(getActivity(), baseInfo.get_id(), null);
                }
            }
        });
        mArticleRecycierView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The scroll is passed on to the inherited listener only if one has been set.
                if (mOnRecyclerViewScrollListener != null) {
                    mOnRecyclerViewScrollListener.onScrollListener(dx, dy);
                }
            }
        });
        // Retry from the network-error view restarts from page 1, like a pull-to-refresh.
        mChosenRecyclerViewAdapter.setOnNetworkErrorRetryClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                page = 1;
                requestArticleListData(mChannel_id, page);
            }
        });
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                requestArticleListData(mChannel_id, page);
            }
        });
        // The page is raised before the request; if the request fails, the error handler lowers it
        // again.
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                requestArticleListData(mChannel_id, page);
            }
        });
        // A corrupt cached string makes Gson throw, and that is caught here, so the fragment still
        // goes on to the network request below.
        try {
            HomePathResourcesJson cacheData = getCacheData();
            // The cache is painted only while the field page is still 1.
            if (cacheData != null && page == 1) {
                paintCacheData(cacheData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestArticleListData(mChannel_id, DataInterface.PAGE_1);
    }

    @Override
    public FengRecycleView getRecycleView() {
        return mArticleRecycierView;
    }

    @Override
    public String getGAModuleId() {
        return mChannel_id;
    }

    /**
     * autoRefresh(200) starts the refresh after 200 ms, which fires the OnRefreshListener above
     * and so reloads page 1 at the top of the list.
     */
    @Override
    public void returnTopAndRefresh() {
        mArticleRecycierView.scrollToPosition(0);
        mSmartRefreshLayout.autoRefresh(200);
    }

    /**
     * The parameter `page` shadows the field inside this method and its lambdas, except for the
     * `this.page` in the error handler. Each call sets the adapter to its loading state and adds
     * one subscription to mRequestDisposables.
     */
    private void requestArticleListData(String channel_id, int page) {
        // With no network only a toast is shown; the request still goes out and its failure
        // reaches the error handler.
        if (!NetUtils.isNetAvailable(IfengApplication.getInstance())) {
            ToastUtils.getInstance().showShortToast(LanguageUtils.getInstance().getString(R.string.toast_common_neterror));
        }
        mChosenRecyclerViewAdapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.LODDING);

        //第三方广告
        // 广告代码
        AdParams resourceAdParams = new AdParams();
        resourceAdParams.setWidth(DisplayUtils.convertDipToPixel(getContext(), 343));
        resourceAdParams.setAdTagLocation(AdTagLocation.BOTTOM_RIGHT);
        // The in-feed ad is requested 343 dp wide. A load error becomes an empty ThirdAdsInfo, so
        // this stream emits a map and does not fail.
        Observable<Map<String, ThirdAdsStreamBean>> resourceAdObservable = ThirdAdFactory.Companion
                .getInstance()
                .getAdApi()
                .loadFeedAdsRx(requireActivity(), ThirdAdsCode.INSTANCE.getWELLCHOSE_RESOURCE_4(), resourceAdParams)
                .onErrorReturnItem(new ThirdAdsInfo(null))
                .toObservable()

                .map(thirdAdsInfo -> {
                    Map<String, ThirdAdsStreamBean> thirdAdsStreamBeanMap = new HashMap<>();
                    // With no ad object the map is empty, so the merge below adds nothing for the
                    // "resources-4" slot.
                    if (thirdAdsInfo.getAdObject() != null) {
                        thirdAdsStreamBeanMap.put("resources-4", new ThirdAdsStreamBean(thirdAdsInfo));
                    }
                    return thirdAdsStreamBeanMap;
                });


        // 轮播图
        AdParams focusAdParams = new AdParams();
        focusAdParams.setWidth(DisplayUtils.convertDipToPixel(getContext(), 343));
        focusAdParams.setHeight(DisplayUtils.convertDipToPixel(getContext(), 192));
        focusAdParams.setAdTagLocation(AdTagLocation.TOP_LEFT);
        // The carousel ad is requested 343 by 192 dp and is keyed "focus-4"; errors are absorbed
        // the same way as for the resource ad.
        Observable<Map<String, ThirdAdsStreamBean>> focusAdObservable = ThirdAdFactory.Companion
                .getInstance()
                .getAdApi()
                .loadFeedAdsRx(requireActivity(), ThirdAdsCode.INSTANCE.getWELLCHOSE_FOUCES_4(), focusAdParams)
                .onErrorReturnItem(new ThirdAdsInfo(null))
                .toObservable()
                .map(thirdAdsInfo -> {
                    Map<String, ThirdAdsStreamBean> thirdAdsStreamBeanMap = new HashMap<>();
                    if (thirdAdsInfo.getAdObject() != null) {
                        thirdAdsStreamBeanMap.put("focus-4", new ThirdAdsStreamBean(thirdAdsInfo));
                    }
                    return thirdAdsStreamBeanMap;
                });

        // The feed's own ad map, built with HomeFocusResourceMapping; a failure of that source
        // becomes an empty map. These streams are cold, so a third-party load only happens when
        // the flatMap below subscribes to it.
        Observable<Map<String, AdsStreamBean>> mzObservable = Observable.create(new InfoStreamSourceObservable(channel_id, new HomeFocusResourceMapping()))
                .onErrorReturnItem(new HashMap<>())
                .flatMap((map) -> {
                    // Pages after the first use the source map unchanged and never call the
                    // third-party loader.
                    if (page != 1) {
                        return Observable.just(map);
                    }
                    boolean containsResources = map.containsKey("resources-4");
                    boolean containFocus = map.containsKey("focus-4");
                    // If the source already fills one slot, only the other is loaded. For example,
                    // with "resources-4" present and "focus-4" missing, only focusAdObservable
                    // runs and its entry is merged into the same map. With both present, nothing
                    // is loaded.
                    if (containsResources || containFocus) {
                        if (!containFocus) {
                            return focusAdObservable.map(thirdAdsStreamBeanMap -> {
                                map.putAll(thirdAdsStreamBeanMap);
                                return map;
                            });
                        } else if (!containsResources) {
                            return resourceAdObservable.map(thirdAdsStreamBeanMap -> {
                                map.putAll(thirdAdsStreamBeanMap);
                                return map;
                            });
                        } else {
                            return Observable.just(map);
                        }
                    }
                    // Reached when the source has neither slot, including after a source error.
                    // Both third-party ads load in parallel, and the result is built only from
                    // their two maps.
                    return Observable.zip(resourceAdObservable, focusAdObservable, (o1, o2) -> {
                        Map<String, AdsStreamBean> result = new HashMap<>();
                        result.putAll(o1);
                        result.putAll(o2);
                        return result;
                    });
                });


        // zipWith pairs the single feed response with the single ad map, and
        // HomeFocusResourcePutting merges them. It gets the request page and the adapter's item
        // count minus 2, read when the request is built, not when it returns.
        mRequestDisposables.add(HomeApi.getInstance().homeCategoryResources(channel_id, page, DataInterface.PAGESIZE)
                .zipWith(mzObservable, new HomePuttingBiFunction(new HomeFocusResourcePutting(page, mChosenRecyclerViewAdapter.getItemCount() - 2)))
                .compose(new WellChosenContentUpdateTransformer(() -> {
                    // Runs when the transformer reports updated content: the device vibrates if
                    // the fragment is still attached, and the header is marked updated. The
                    // transformer also gets whether the refresh layout was in a non-idle state
                    // when the request started.
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        VibratorUtils.shockYou(activity);
                    }
                    elreRexHeaderView.setContentUpdate(true);
                }, firstPageJson, page, mSmartRefreshLayout.getState() != RefreshState.None))
                .flatMap(new ResourceWatchedObservableSourceFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resource -> {
                            // paintCacheData reads the field page while the save check uses the
                            // parameter; the two agree unless another request changed the field
                            // meanwhile.
                            paintCacheData(resource);
                            if (page == 1) {
                                saveCacheData(resource);
                            }
                        },
                        error -> {
                            // Only a failed page 1 shows the network-error state, so items already
                            // loaded stay visible when a later page fails.
                            error.printStackTrace();
                            if (page == 1) {
                                mChosenRecyclerViewAdapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.NETWORK_ERROR);
                            }
                            // Rolls back the increment from load-more. For example, a failed load
                            // of page 3 sets the field back to 2, so the next pull asks for page 3
                            // again. The refresh and load-more indicators are stopped in both
                            // cases.
                            if (page > 1) {
                                this.page--;
                            }
                            completeRefreshState();
                        }));
    }

    /**
     * Both indicators are finished whichever one is running; the refresh end waits for the
     * header's delay time.
     */
    private void completeRefreshState() {
        mSmartRefreshLayout.finishRefresh(elreRexHeaderView.getDelayTime());
        mSmartRefreshLayout.finishLoadMore();
    }

    /**
     * Starts or stops the ticker marquee and the banner auto-scroll when visibility changes. This
     * is a no-op before initViews has set the list.
     */
    @Override
    public void setDisplaying(boolean isVisibleHint) {
        super.setDisplaying(isVisibleHint);
        logger.debug("fragment" + isVisibleHint);
        if (mArticleRecycierView == null) {
            return;
        }
        int childCount = mArticleRecycierView.getChildCount();
        // Checks layout positions 0 through childCount - 1; a position that isn't laid out returns
        // null and matches neither branch.
        for (int i = 0; i < childCount; i++) {
            RecyclerView.ViewHolder viewHolder = mArticleRecycierView.findViewHolderForLayoutPosition(i);
            if (viewHolder instanceof HomeTickerMarqueeViewHolder) {
                if (((HomeTickerMarqueeViewHolder) viewHolder).mMarqueeView != null) {
                    if (isVisibleHint) {
                        Log.d("WellChoseVisibleHint", "homeTickerMarqueeViewHolder startFlipping");
                        ((HomeTickerMarqueeViewHolder) viewHolder).mMarqueeView.startFlipping();
                    } else {
                        Log.d("WellChoseVisibleHint", "homeTickerMarqueeViewHolder stopFlipping");
                        ((HomeTickerMarqueeViewHolder) viewHolder).mMarqueeView.stopFlipping();
                    }
                }
            } else if (viewHolder instanceof HomeViewPagerBannerHolder) {
                if (((HomeViewPagerBannerHolder) viewHolder).mHeadFlowView != null) {
                    if (isVisibleHint) {
                        Log.d("WellChoseVisibleHint", "HomeViewPagerBannerHolder startAutoFlow");
                        ((HomeViewPagerBannerHolder) viewHolder).mHeadFlowView.startAutoFlow();
                    } else {
                        Log.d("WellChoseVisibleHint", "HomeViewPagerBannerHolder stopAutoFlow");
                        ((HomeViewPagerBannerHolder) viewHolder).mHeadFlowView.stopAutoFlow();
                    }
                }
            }
        }

    }

    /**
     * Starts the given ticker holder's marquee; does nothing if its marquee view is null.
     */
    public void startKuaixunFlipping(HomeTickerMarqueeViewHolder holder) {
        if (holder.mMarqueeView != null) {
            holder.mMarqueeView.startFlipping();
        }
    }

    public void stopKuaixunFlipping(HomeTickerMarqueeViewHolder holder) {
        if (holder.mMarqueeView != null) {
            holder.mMarqueeView.stopFlipping();
        }
    }

    /**
     * Refreshes only after a stop that left the whole app in the background, and only if the
     * fragment is marked user-visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!isCurrentRunningForeground) {
            // 180000 ms is 3 minutes: leaving at t and coming back at t + 200000 ms scrolls to the
            // top and refreshes, while a return at t + 60000 ms keeps the list as it is.
            if (System.currentTimeMillis() - SharePreUtils.getInstance().getLeaveAppTime() > 180000L) {
                if (getUserVisibleHint()) {
                    returnTopAndRefresh();
                }
            }
        }
    }

    /**
     * The leave time is stored only when the app as a whole went to the background, not when
     * another screen of the app covers this one.
     */
    @Override
    public void onStop() {
        super.onStop();
        isCurrentRunningForeground = AppOnForegroundUtils.isAppOnForeground(getContext());
        if (!isCurrentRunningForeground) {
            SharePreUtils.getInstance().setLeaveAppTime(System.currentTimeMillis());
        }
    }

    /**
     * Builds a fresh object holding the four lists, each copied without "ad" and "ad_third"
     * entries, so stale ads are never painted from the cache. A null input list becomes an empty
     * list.
     */
    @Override
    public void saveCacheData(HomePathResourcesJson resources) {
        HomePathResourcesJson save = new HomePathResourcesJson();
        save.tickers = new ArrayList<>();
        save.resources = new ArrayList<>();
        save.tops = new ArrayList();
        save.focuses = new ArrayList<>();


        if (resources.resources != null) {
            for (BaseInfo resource : resources.resources
            ) {
                if (!resource.resource_type.equals("ad_third") && !resource.resource_type.equals("ad")) {
                    save.resources.add(resource);
                }
            }
        }

        if (resources.tops != null) {
            for (TopInfo info : resources.tops) {
                if (!info.resource_type.equals("ad_third") && !info.resource_type.equals("ad")) {
                    save.tops.add(info);
                }
            }
        }

        if (resources.tickers != null) {
            for (TickerInfo info : resources.tickers) {
                if (!info.resource_type.equals("ad_third") && !info.resource_type.equals("ad")) {
                    save.tickers.add(info);
                }
            }
        }

        if (resources.focuses != null) {
            for (FocusInfo info : resources.focuses) {
                if (!info.resource_type.equals("ad_third") && !info.resource_type.equals("ad")) {
                    save.focuses.add(info);
                }
            }
        }

        // Stored as JSON under a key that depends only on the class name, so every instance of
        // this fragment reads and writes the same entry, whatever its channel.
        String pathResourceJson = new Gson().toJson(save);
        SharePreUtils.getInstance().setString(genCacheId(), pathResourceJson);
    }

    /**
     * Returns null when nothing is stored or the stored string is empty; Gson errors are passed to
     * the caller.
     */
    @Override
    public HomePathResourcesJson getCacheData() {
        String pathResourceJson = SharePreUtils.getInstance().getString(genCacheId());
        if (!TextUtils.isEmpty(pathResourceJson)) {
            return new Gson().fromJson(pathResourceJson, HomePathResourcesJson.class);
        }
        return null;
    }

    /**
     * On page 1, firstPageJson is replaced, the adapter is emptied, and the focus and ticker lists
     * are passed to the adapter before the resources. Later pages only append. A null resources
     * list is replaced with an empty one, so the append below is safe.
     */
    @Override
    public void paintCacheData(HomePathResourcesJson resource) {
        if (resource == null) return;
        // This reads the field, so a cached page painted from initViews is treated as page 1 only
        // while no later page has been loaded.
        if (page == 1) {
            firstPageJson = resource;
            mChosenRecyclerViewAdapter.clear();
            if (resource.focuses != null && !resource.focuses.isEmpty()) {
                mChosenRecyclerViewAdapter.add(resource.focuses);
            }
            if (resource.tickers != null && !resource.tickers.isEmpty()) {
                mChosenRecyclerViewAdapter.add(resource.tickers);
            }
        }
        if (resource.resources == null) {
            resource.resources = new ArrayList<>();
        }
        if (resource.tops != null && !resource.tops.isEmpty()) {
            // Tops are put at the front of the resources and change the passed object itself, so a
            // painted object also holds its tops inside `resources`; tops is left empty, as
            // HomeFocusResourcePutting does, so a saved page holds each top once.
            resource.resources.addAll(0, resource.tops);
            resource.tops.clear();
        }
        if (resource.resources != null && !resource.resources.isEmpty()) {
            // Items go straight into the adapter's list, so the full notifyDataSetChanged below is
            // needed to show them; the refresh indicators are then stopped even for cache paints.
            mChosenRecyclerViewAdapter.getItems().addAll(resource.resources);
        }
        mChosenRecyclerViewAdapter.notifyDataSetChanged();
        completeRefreshState();

    }

    /**
     * The cache key used by saveCacheData and getCacheData; it has no channel part.
     */
    @Override
    public String genCacheId() {
        return this.getClass().getName();
    }
}
