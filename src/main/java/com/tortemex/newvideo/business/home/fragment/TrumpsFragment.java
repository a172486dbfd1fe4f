/*
 * Shows one page of grouped resources for a category, with a head video and navigation entries
 * above the groups, in a pull-to-refresh RecyclerView. initViews resolves the category from the
 * arguments, tints the header and background, and starts initData, which pull-to-refresh and the
 * network-error retry also call. initData fetches page 1 with 15 items and runs a content-update
 * check. It drops entries without an id, flattens the bean into one list, fills read counts from a
 * batch counter request, merges info-stream items, and hands the result to the adapter on the main
 * thread. firstPageJson carries each result into the next load's check.
 */
package com.tortemex.newvideo.business.home.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.seldato.skin.manager.loader.SkinManager;

import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter;
import com.elnonor.commonui.BaseRecyclerViewAdapter;
import com.elnonor.core.bean.HomePathTrumpsBean;
import com.elnonor.core.bean.TrumpsResourceBean;
import com.elnonor.core.bean.TrumpsResourceJson;
import com.elnonor.core.bean.category.CategoryInfo;
import com.elnonor.core.bean.counter.CounterInfo;
import com.elnonor.network.request.CounterObservableSources;
import com.tortemex.newvideo.IfengApplication;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.base.BaseNormalFragment;
import com.tortemex.newvideo.business.ads.flow.HomeTrumpsBiFunction;
import com.tortemex.newvideo.business.ads.flow.HomeTrumpsMapping;
import com.tortemex.newvideo.business.ads.flow.HomeTrumpsPutting;
import com.tortemex.newvideo.business.ads.flow.InfoStreamSourceObservable;
import com.tortemex.newvideo.business.home.adapter.TrumpsAdapter;
import com.tortemex.newvideo.business.home.api.HomeApi;
import com.tortemex.newvideo.rx.TrumpContentUpdateTransformer;
import com.tortemex.newvideo.utils.VibratorUtils;
import com.tortemex.newvideo.widget.FengRecycleView;
import com.tortemex.newvideo.widget.ElreRexHeaderViewV2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TrumpsFragment extends BaseNormalFragment {
    private TrumpsAdapter mTrumpsAdapter;
    private FengRecycleView mRecyclerView;
    private SmartRefreshLayout mSmartRefreshLayout;
    private ElreRexHeaderViewV2 mElreRexHeaderView;
    /**
     * Category whose _id drives both the request and the info stream. It is never null once
     * initViews has run, because a fresh CategoryInfo replaces a missing one.
     */
    private CategoryInfo mCategoryInfo;
    /**
     * Last fetched bean, set inside the stream and passed to the next load's content-update check.
     */
    protected HomePathTrumpsBean firstPageJson;
    /**
     * View behind the list that takes the same menu color as the header.
     */
    private View mBackGroundColorView;
    /**
     * Holds each initData subscription until onDestroyView clears it. clear keeps it usable for a
     * recreated view.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();


    @Override
    protected void initViews(View rootView) {
        mTrumpsAdapter = new TrumpsAdapter(this, getActivity());
        mRecyclerView = rootView.findViewById(R.id.ace_recyclerView);
        mSmartRefreshLayout = rootView.findViewById(R.id.refreshlayout);
        mElreRexHeaderView = rootView.findViewById(R.id.recyclerHeaderView);
        mBackGroundColorView = rootView.findViewById(R.id.backcolor);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mTrumpsAdapter);
        // The "channel_info" parcelable is preferred. Otherwise a CategoryInfo is built from "_id"
        // and "AROUTE_MENU_BG", but only when "_id" is non-empty; without either, an empty
        // CategoryInfo (id "") is used, as later code reads mCategoryInfo._id.
        if (getArguments() != null) {
            mCategoryInfo = getArguments().getParcelable("channel_info");
            if (mCategoryInfo == null) {
                String channelid = getArguments().getString("_id");
                String bgColor = getArguments().getString("AROUTE_MENU_BG");
                if (!TextUtils.isEmpty(channelid)) {
                    mCategoryInfo = new CategoryInfo();
                    mCategoryInfo._id = channelid;
                    mCategoryInfo.menu_bar_background = bgColor;
                }
            }
        }
        if (mCategoryInfo == null) {
            mCategoryInfo = new CategoryInfo();
        }

        // Tints only when a color string is given. Both views get the same parsed color, falling
        // back to the skin's menu bar color.
        if (mCategoryInfo != null && !TextUtils.isEmpty(this.mCategoryInfo.menu_bar_background)) {
            int defaultColor = SkinManager.getInstance().getColor(R.color.menu_bar_background);
            mElreRexHeaderView.setBackgroundColor(parseMenuColor(this.mCategoryInfo.menu_bar_background, defaultColor));
            mBackGroundColorView.setBackgroundColor(parseMenuColor(this.mCategoryInfo.menu_bar_background, defaultColor));
        }

        // Loads data at once. The refresh and retry handlers below repeat the same full load,
        // since this list has no paging.
        initData();

        this.mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData();
            }
        });
        // A tap on retry in the network error state reruns the full load.
        mTrumpsAdapter.setOnNetworkErrorRetryClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                initData();
            }
        });
        this.mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Forwards scroll deltas to the listener held by the base class, if one has been
                // set.
                if (mOnRecyclerViewScrollListener != null) {
                    mOnRecyclerViewScrollListener.onScrollListener(dx, dy);
                }
            }
        });

    }

    @Override
    public String getGAModuleId() {
        // Reads mCategoryInfo, so it must not be called before initViews has set it.
        return mCategoryInfo._id;

    }

    @Override
    public FengRecycleView getRecycleView() {
        return mRecyclerView;
    }

    private int parseMenuColor(String menuColorString, int defaultColor) {
        int resultColor = defaultColor;
        if (TextUtils.isEmpty(menuColorString)) {
            return defaultColor;
        }
        if (menuColorString.startsWith("@")) {
            String colorName = menuColorString.substring(1, menuColorString.length());
            int colorId = getResources().getIdentifier(colorName, "color", IfengApplication.getAppContext().getPackageName());
            // getIdentifier returns 0 when no such color exists, and then the default stays.
            if (colorId != 0) {
                resultColor = getResources().getColor(colorId);
            }
        } else if (menuColorString.startsWith("#")) {
            try {
                resultColor = Color.parseColor(menuColorString);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

        return resultColor;
    }

    @Override
    public void returnTopAndRefresh() {
        // Scrolls to the top first. autoRefresh then starts the refresh after a 200 ms delay,
        // which runs onRefresh and so initData.
        mRecyclerView.scrollToPosition(0);
        mSmartRefreshLayout.autoRefresh(200);

    }

    private void initData() {
        // Shows the loading state while the whole chain runs.
        mTrumpsAdapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.LODDING);

        // Always requests page 1 with 15 items. The transformer compares against firstPageJson
        // from the previous load, gets whether a refresh is showing, and gets a callback that
        // vibrates and marks the header as updated.
        mDisposables.add(HomeApi.getInstance().getTrumps(mCategoryInfo._id, 1, 15)
                .compose(new TrumpContentUpdateTransformer(() -> {
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        VibratorUtils.shockYou(activity);
                    }
                    View view = getView();
                    if (view != null) {
                        ElreRexHeaderViewV2 elreRexHeaderView = view.findViewById(R.id.recyclerHeaderView);
                        elreRexHeaderView.setContentUpdate(true);
                    }

                }, firstPageJson, 1, mSmartRefreshLayout.getState() != RefreshState.None))
                .map(new Function<HomePathTrumpsBean, HomePathTrumpsBean>() {
                    @Override
                    public HomePathTrumpsBean apply(HomePathTrumpsBean homePathTrumpsBean) throws Exception {
                        // Copies the bean's head picture onto head_video, so the head item still
                        // carries it once it is taken out of the bean.
                        homePathTrumpsBean.head_video.setHead_picture(homePathTrumpsBean.getHead_picture());
                        return homePathTrumpsBean;
                    }
                })
                .map(new Function<HomePathTrumpsBean, HomePathTrumpsBean>() {
                    @Override
                    public HomePathTrumpsBean apply(HomePathTrumpsBean homePathTrumpsBean) throws Exception {
                        for (int i = 0; i < homePathTrumpsBean.resources.size(); i++) {
                            TrumpsResourceJson data = homePathTrumpsBean.resources.get(i);
                            // Marks are stored as 100 + index so that index 0 can be told apart
                            // from the array's default 0. For example, three entries with empty
                            // ids at 0 and 2 give {100, 0, 102}, and the loop below removes index
                            // 2, then 0, leaving the original middle entry.
                            int[] neesRemIndexs = new int[data.data.size()];
                            for (int y = 0; y < data.data.size(); y++) {
                                TrumpsResourceBean trumpsResourceBean = data.data.get(y);
                                if (TextUtils.isEmpty(trumpsResourceBean.get_id())) {
                                    neesRemIndexs[y] = 100 + y;
                                }
                            }
                            // remove from the back so earlier indices stay valid
                            for (int y = neesRemIndexs.length - 1; y >= 0; y--) {
                                int index = neesRemIndexs[y];
                                // Unmarked slots still hold 0 and are skipped.
                                if (index >= 100) {
                                    index -= 100;
                                    data.data.remove(index);
                                }

                            }
                        }
                        return homePathTrumpsBean;
                    }
                })
                .map(new Function<HomePathTrumpsBean, List<Object>>() {
                    @Override
                    public List<Object> apply(HomePathTrumpsBean homePathTopicBean) throws Exception {
                        // Saved here so the next initData passes this result to the content-update
                        // check.
                        TrumpsFragment.this.firstPageJson = homePathTopicBean;
                        // The order is head video, then navigates, then each resource group, and
                        // the adapter receives this flat list.
                        List<Object> resultList = new ArrayList<>();
                        resultList.add(TrumpsFragment.this.firstPageJson.head_video);
                        resultList.add(TrumpsFragment.this.firstPageJson.navigates);
                        resultList.addAll(TrumpsFragment.this.firstPageJson.resources);
                        return resultList;
                    }
                })
                .compose(new ObservableTransformer<List<Object>, List<Object>>() {
                    @Override
                    public ObservableSource<List<Object>> apply(Observable<List<Object>> observable) {
                        return observable.flatMap(new Function<List<Object>, ObservableSource<List<Object>>>() {
                            @Override
                            public ObservableSource<List<Object>> apply(List<Object> objects) throws Exception {
                                // Gathers the entries of every group into one list for a single
                                // batched read-count request.
                                List<TrumpsResourceBean> data = new ArrayList<>();
                                for (Object item : objects) {
                                    if (item instanceof TrumpsResourceJson) {
                                        TrumpsResourceJson trumpsResourceJson = (TrumpsResourceJson) item;
                                        data.addAll(trumpsResourceJson.data);
                                    }
                                }
                                // zip waits for the counter result and pairs it with the unchanged
                                // list, so the read counts are written into the same bean objects
                                // that list holds.
                                return Observable.zip(CounterObservableSources.
                                                makeCounterBatchObservable(data).subscribeOn(Schedulers.io()), Observable.just(objects),
                                        new BiFunction<List<CounterInfo>, List<Object>, List<Object>>() {
                                            @Override
                                            public List<Object> apply(List<CounterInfo> counterInfos, List<Object> objects) throws Exception {
                                                for (Object data : objects) {
                                                    if (data instanceof TrumpsResourceJson) {
                                                        TrumpsResourceJson trumpsResourceJson = (TrumpsResourceJson) data;
                                                        for (int i = 0; i < trumpsResourceJson.data.size(); i++) {
                                                            TrumpsResourceBean trumpsResourceBean = trumpsResourceJson.data.get(i);
                                                            String resourdId = trumpsResourceBean.get_id();
                                                            trumpsResourceBean.read = findReadCount(resourdId, counterInfos);
                                                        }
                                                    }
                                                }
                                                return objects;
                                            }

                                            // Linear search by resource id. The first matching
                                            // counter wins, and no match gives 0 reads.
                                            private int findReadCount(String resourceId, List<CounterInfo> counterInfoList) {
                                                for (CounterInfo counterInfo : counterInfoList) {
                                                    String tempResourceId = counterInfo.resource_id;
                                                    if (tempResourceId.equals(resourceId)) {
                                                        return counterInfo.getRead();
                                                    }
                                                }
                                                return 0;
                                            }
                                        });
                            }
                        });
                    }
                })
                .zipWith(Observable.create(new InfoStreamSourceObservable(mCategoryInfo._id, new HomeTrumpsMapping())).onErrorReturnItem(new HashMap<>()), new HomeTrumpsBiFunction(new HomeTrumpsPutting()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Object>>() {
                    @Override
                    public void accept(List<Object> objects) throws Exception {
                        // Passes the whole list at index 0 with the flag set, because each load is
                        // a full first page.
                        mTrumpsAdapter.addAll(objects, 0, true);
                        completeRefreshState();

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // Any failure in the chain, including the counter request, shows the
                        // network error state and its retry handler.
                        mTrumpsAdapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.NETWORK_ERROR);
                        completeRefreshState();
                    }
                }));
    }

    @Override
    public void onDestroyView() {
        // Cancels a running load so its result is not applied to a destroyed view.
        mDisposables.clear();
        super.onDestroyView();
    }

    private void completeRefreshState() {
        // Ends the refresh animation started by pull-to-refresh or returnTopAndRefresh, and
        // load-more as well.
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only logs the visibility change; loading is not tied to it.
        logger.info("------>setUserVisibleHint " + isVisibleToUser);
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_trumps;
    }


}
