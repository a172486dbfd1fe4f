/*
 * Loads a channel page made of a head video, a navigation block and resource groups into a
 * pull-to-refresh list. initViews resolves the category from the arguments, tints the header, and
 * wires initData to the first load, pull-to-refresh and the error-retry item. initData fetches
 * page 1 with 15 items and drops entries without an id. It flattens the rest into an ordered list,
 * fills read counts from a batch counter request and zips the result with a second stream keyed by
 * the same category id. The adapter gets the result on the main thread, or a network-error state
 * on failure. firstPageJson is shared between loads, and every subscription is cleared when the
 * view is destroyed.
 */
package com.tortemex.newvideo.ui.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.seldato.skin.manager.loader.SkinManager;

import com.tortemex.newvideo.IfengApplication;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.CategoryInfo;
import com.tortemex.newvideo.bean.HomePathTrumpsBean;
import com.tortemex.newvideo.bean.TrumpsResourceBean;
import com.tortemex.newvideo.bean.TrumpsResourceJson;
import com.tortemex.newvideo.bean.counter.CounterInfo;
import com.tortemex.newvideo.bean.counter.CounterObservableSources;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.serverapi.ads.flow.HomeTrumpsBiFunction;
import com.tortemex.newvideo.serverapi.ads.flow.HomeTrumpsMapping;
import com.tortemex.newvideo.serverapi.ads.flow.HomeTrumpsPutting;
import com.tortemex.newvideo.serverapi.ads.flow.InfoStreamSourceObservable;
import com.tortemex.newvideo.ui.adapter.TrumpsAdapter;
import com.tortemex.newvideo.ui.adapter.basic.BaseEmptyRecyclerViewAdapter;
import com.tortemex.newvideo.ui.adapter.basic.BaseRecyclerViewAdapter;
import com.tortemex.newvideo.ui.basic.BaseNormalFragment;
import com.tortemex.newvideo.ui.rx.TrumpContentUpdateTransformer;
import com.tortemex.newvideo.utils.VibratorUtils;
import com.tortemex.newvideo.videoplayer.widget.NiceVideoPlayerManager;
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

    private ElreRexHeaderViewV2 mElreRexHeaderView;

    /**
     * Holds the last fetched first page; it is handed to the update transformer on the next load
     * and replaced during each load.
     */
    protected HomePathTrumpsBean firstPageJson;//下拉刷新会重置这个字段

    private FengRecycleView mRecyclerView;
    /**
     * Set in initViews and never null afterwards; its _id keys every request.
     */
    private CategoryInfo mCategoryInfo;

    private SmartRefreshLayout mSmartRefreshLayout;

    private TrumpsAdapter mTrumpsAdapter;

    private View mBackGroundColorView;
    /**
     * Collects each load's subscription so onDestroyView can cancel them all at once.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_trumps;
    }

    @Override
    protected void initViews(View view) {

        mTrumpsAdapter = new TrumpsAdapter(this, getActivity());

        mRecyclerView = (FengRecycleView) view.findViewById(R.id.ace_recyclerView);

        mSmartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshlayout);

        mElreRexHeaderView = (ElreRexHeaderViewV2) view.findViewById(R.id.recyclerHeaderView);

        mBackGroundColorView = view.findViewById(R.id.backcolor);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mTrumpsAdapter);

        // "channel_info" takes precedence. A category is built from the route extras only when
        // AROUTE_ID is non-empty; otherwise an empty category (id "") is used.
        if (null != getArguments()) {
            mCategoryInfo = getArguments().getParcelable("channel_info");
            if (null == mCategoryInfo) {
                String id = getArguments().getString("AROUTE_ID");
                String menuBg = getArguments().getString("AROUTE_MENU_BG");
                if (TextUtils.isEmpty(id) == false) {
                    mCategoryInfo = new CategoryInfo();
                    mCategoryInfo._id = id;
                    mCategoryInfo.menu_bar_background = menuBg;
                }
            }
        }
        if (null == mCategoryInfo) {
            mCategoryInfo = new CategoryInfo();
        }

        // The color may be a resource reference or a hex string; an unparsable value falls back to
        // the skin's menu bar color.
        if (mCategoryInfo != null && !TextUtils.isEmpty(mCategoryInfo.menu_bar_background)) {
            int defColor = SkinManager.getInstance().getColor(R.color.menu_bar_background);
            mElreRexHeaderView.setBackgroundColor(parseMenuColor(mCategoryInfo.menu_bar_background, defColor));
            mBackGroundColorView.setBackgroundColor(parseMenuColor(mCategoryInfo.menu_bar_background, defColor));
        }

        initData();

        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }
        });

        mTrumpsAdapter.setOnNetworkErrorRetryClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                initData();
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (mOnRecyclerViewScrollListener != null) {
                    mOnRecyclerViewScrollListener.onScrollListener(dx, dy);
                }
            }
        });

    }

    @Override
    public String getGAModuleId() {
        // mCategoryInfo is only assigned in initViews, so this must not be called before the views
        // are set up.
        return mCategoryInfo._id;
    }

    @Override
    public FengRecycleView getRecycleView() {
        return mRecyclerView;
    }

    private int parseMenuColor(String color, int defColor) {
        if (TextUtils.isEmpty(color)) {
            return defColor;
        } else {
            if (color.startsWith("@")) {
                String colorName = color.substring(1, color.length());
                int res = this.getResources().getIdentifier(colorName, "color", IfengApplication.getAppContext().getPackageName());
                if (res != 0) {
                    defColor = this.getResources().getColor(res);
                }
            } else if (color.startsWith("#")) {
                try {
                    defColor = Color.parseColor(color);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
            return defColor;
        }
    }

    public void returnTopAndRefresh() {
        mRecyclerView.scrollToPosition(0);
        // autoRefresh starts the refresh after a 200 ms delay and fires the OnRefreshListener,
        // which reloads through initData.
        mSmartRefreshLayout.autoRefresh(200);
    }

    private void initData() {
        // Each call starts a new request and shows the loading state; pull-to-refresh, retry and
        // returnTopAndRefresh all come through here.
        mTrumpsAdapter.setDataState(BaseEmptyRecyclerViewAdapter.State.LODDING);

        // If this second source fails it emits an empty map instead, so the zip further down still
        // gets a value and the page still loads.
        Observable trumpsN = Observable.create(new InfoStreamSourceObservable(mCategoryInfo._id, new HomeTrumpsMapping()))
                .onErrorReturnItem(new HashMap<>());

        //第一获取第一页数据
        mDisposables.add(ServerV2.getElnoNorContentApi().getTrumps(mCategoryInfo._id, 1, 15)
                .compose(new TrumpContentUpdateTransformer(() -> {
                    // The callback given to the transformer vibrates and flags content as updated
                    // only while the fragment still has an activity and a view. firstPageJson is
                    // read as an argument when the chain is built, so the transformer gets the
                    // previous load's page, not this one. The last argument is true whenever the
                    // refresh layout is in any state but None.
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        VibratorUtils.shockYou(activity);
                    }
                    View view = getView();
                    if (view != null) {
                        ElreRexHeaderViewV2 headerView = (ElreRexHeaderViewV2) view.findViewById(R.id.recyclerHeaderView);
                        headerView.setContentUpdate(true);
                    }
                }, firstPageJson, 1, mSmartRefreshLayout.getState() != RefreshState.None))

                //保存原来的图片
                .map(new Function<HomePathTrumpsBean, HomePathTrumpsBean>() {

                    // Copies the page-level head picture onto head_video before later steps build
                    // the list from it.
                    @Override
                    public HomePathTrumpsBean apply(HomePathTrumpsBean homePathTrumpsBean) throws Exception {
                        //保存原来的图片
                        homePathTrumpsBean.head_video.setHead_picture(homePathTrumpsBean.getHead_picture());
                        return homePathTrumpsBean;
                    }
                })

                //处理没有_id的bean
                .map(new Function<HomePathTrumpsBean, HomePathTrumpsBean>() {

                    @Override
                    public HomePathTrumpsBean apply(HomePathTrumpsBean bean) throws Exception {
                        for (int i = 0; i < bean.resources.size(); i++) {
                            TrumpsResourceJson model = bean.resources.get(i);
                            // Marks entries with an empty _id as 100 plus their index, while the
                            // default 0 means keep. For example, three entries where only the
                            // second lacks an id give [0, 101, 0], so only index 1 is removed.
                            int[] indexs = new int[model.data.size()];

                            //遍历所有的数据,有没有_id
                            for (int j = 0; j < model.data.size(); j++) {
                                if (TextUtils.isEmpty(model.data.get(j).get_id())) {
                                    indexs[j] = 100 + j;
                                }
                            }

                            //禁用没有_id的数据，从后往前删除以免下标错位
                            for (int j = indexs.length - 1; j >= 0; j--) {
                                if (indexs[j] >= 100) {
                                    // Subtracting 100 recovers the entry's index; marks start at
                                    // 100 so that index 0 can be told apart from an unmarked slot.
                                    int index = indexs[j] - 100;
                                    model.data.remove(index);
                                }
                            }
                        }
                        return bean;
                    }
                })
                //从bean中取出重要的数据
                .map(new Function<HomePathTrumpsBean, List<Object>>() {

                    // firstPageJson is replaced here, before read counts are fetched, so a later
                    // failure in this load still leaves the new page stored.
                    @Override
                    public List<Object> apply(HomePathTrumpsBean bean) throws Exception {

                        //保存第一页的数据
                        firstPageJson = bean;

                        // The order fixes list positions: head video first, then navigates, then
                        // each resource group in server order.
                        List<Object> models = new ArrayList<>();
                        models.add(bean.head_video);
                        models.add(bean.navigates);
                        models.addAll(bean.resources);
                        return models;
                    }
                })

                //添加阅读次数
                .compose(new ObservableTransformer<List<Object>, List<Object>>() {
                    // The flatMap gathers every entry of every resource group into one list so a
                    // single batch counter request covers them all.
                    @Override
                    public ObservableSource<List<Object>> apply(Observable<List<Object>> upstream) {

                        return upstream.flatMap(new Function<List<Object>, ObservableSource<List<Object>>>() {
                            @Override
                            public ObservableSource<List<Object>> apply(List<Object> models) throws Exception {

                                //获取所有的_id
                                List<TrumpsResourceBean> trumpsResourceBeans = new ArrayList<>();
                                for (Object model : models) {
                                    if (model instanceof TrumpsResourceJson) {
                                        trumpsResourceBeans.addAll(((TrumpsResourceJson) model).data);
                                    }
                                }

                                //获取阅读数量
                                return Observable.zip(
                                        CounterObservableSources.makeCounterBatchObservable(trumpsResourceBeans).subscribeOn(Schedulers.io()),
                                        Observable.just(models),
                                        new BiFunction<List<CounterInfo>, List<Object>, List<Object>>() {
                                            // zip waits for the counter request (run on the io
                                            // scheduler) and the model list together; an error
                                            // from the counter request reaches the error consumer
                                            // and shows the network error.
                                            @Override
                                            public List<Object> apply(List<CounterInfo> counterInfos, List<Object> models) throws Exception {

                                                //赋值阅读的数量
                                                for (Object model : models) {
                                                    if (model instanceof TrumpsResourceJson) {
                                                        for (int i = 0; i < ((TrumpsResourceJson) model).data.size(); i++) {
                                                            TrumpsResourceBean resourceBean = ((TrumpsResourceJson) model).data.get(i);
                                                            String _id = resourceBean.get_id();
                                                            // Each entry's read count is overwritten, so an id
                                                            // missing from the counter reply reads 0.
                                                            resourceBean.read = findReadCount(_id, counterInfos);
                                                        }
                                                    }
                                                }

                                                return models;
                                            }

                                            // Linear search that returns the first counter whose
                                            // resource_id matches, or 0 when none does.
                                            private int findReadCount(String _id, List<CounterInfo> counterInfos) {
                                                for (CounterInfo info : counterInfos) {
                                                    if (info.resource_id.equals(_id)) {
                                                        return info.getRead();
                                                    }
                                                }
                                                return 0;
                                            }
                                        });
                            }
                        });
                    }
                })


                .zipWith(trumpsN, new HomeTrumpsBiFunction(new HomeTrumpsPutting()))

                //更新UI
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Object>>() {
                    // All work above runs on the io scheduler and only this consumer and the error
                    // one run on the main thread, so touching the adapter and refresh layout here
                    // is allowed.
                    @Override
                    public void accept(List<Object> models) throws Exception {
                        //更新列表信息
                        mTrumpsAdapter.addAll(models, 0, true);
                        // Ends whichever of refresh or load-more is running, so the header and
                        // footer stop in both the success and the error path.
                        completeRefreshState();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // Any failure from the request, the maps or the zip lands here and
                        // switches the list to its retry state; the retry click calls initData
                        // again.
                        mTrumpsAdapter.setDataState(BaseEmptyRecyclerViewAdapter.State.NETWORK_ERROR);
                        completeRefreshState();
                    }
                }));

    }

    @Override
    public void onDestroyView() {
        // clear disposes the pending loads but keeps the container usable, so loads started after
        // the view is created again can still be added.
        mDisposables.clear();
        super.onDestroyView();
    }

    private void completeRefreshState() {
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        logger.info("------>setUserVisibleHint " + isVisibleToUser);
        if (!isVisibleToUser) {
            // A hidden page releases the shared video player so its video stops when the user
            // leaves the tab.
            NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        }
    }
}
