/*
 * Paged topic list for one channel, loaded through homeCategoryResources with pull-to-refresh and
 * load-more. A skeleton placeholder covers the list until the first page arrives. The refresh,
 * load-more and retry handlers set the shared page counter and then call initData. initData
 * appends each response to the adapter, after clearing it on a refresh, then requests counters for
 * the same items and adds them to the adapter's second data set. All requests go into one
 * CompositeDisposable that is cleared in onDestroyView.
 */
package com.tortemex.newvideo.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.tortemex.newvideo.IfengApplication;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.BaseInfo;
import com.tortemex.newvideo.bean.HomePathResourcesJson;
import com.tortemex.newvideo.bean.counter.CounterInfo;
import com.tortemex.newvideo.bean.counter.CounterObservableSources;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.ui.adapter.TopicListViewAdapter;
import com.tortemex.newvideo.ui.adapter.basic.BaseEmptyRecyclerViewAdapter;
import com.tortemex.newvideo.ui.adapter.basic.BaseRecyclerViewAdapter;
import com.tortemex.newvideo.ui.basic.BaseNormalFragment;
import com.tortemex.newvideo.ui.rx.ArticleCommonContentUpdateTransformer;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.VibratorUtils;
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

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class TopicFragment extends BaseNormalFragment {
    private FengRecycleView mTopicRecyclerView;
    private SmartRefreshLayout mSmartRefreshLayout;
    private TopicListViewAdapter mTopicListViewAdapter;
    private SkeletonScreen skeletonScreen;
    /**
     * 1-based page index: reset to 1 on refresh and retry, raised by load-more, and lowered again
     * when that load fails.
     */
    private int page = 1;
    private String mChannel_id;
    /**
     * Latest first-page response, passed into ArticleCommonContentUpdateTransformer with every
     * request.
     */
    protected HomePathResourcesJson firstPageJson;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mChannel_id = bundle.getString("channelId");
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_topic;
    }

    @Override
    protected void initViews(View view) {
        mTopicRecyclerView = view.findViewById(R.id.topic_recyclerView);
        mSmartRefreshLayout = view.findViewById(R.id.refreshlayout);
        mTopicListViewAdapter = new TopicListViewAdapter(getActivity());
        // The adapter starts in the LODDING state; in this class, only initData's error path
        // changes it.
        mTopicListViewAdapter.setDataState(BaseEmptyRecyclerViewAdapter.State.LODDING);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mTopicRecyclerView.setLayoutManager(linearLayoutManager);
        mTopicRecyclerView.setAdapter(mTopicListViewAdapter);
        mTopicRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mOnRecyclerViewScrollListener != null) {
                    mOnRecyclerViewScrollListener.onScrollListener(dx, dy);
                }
            }
        });
        // Shimmering rows from item_skeleton_topic cover the list until
        // completeOnlyRefreshHideSkeleton runs, on the first page's arrival or on an early
        // failure.
        skeletonScreen = Skeleton.bind(mTopicRecyclerView)
                .adapter(mTopicListViewAdapter)
                .shimmer(true)
                .angle(20)
                .frozen(true)
                .duration(1000)
                .load(R.layout.item_skeleton_topic)
                .show();
        mTopicListViewAdapter.setOnItemViewClick((v, position) -> {
            // The click position indexes the adapter's items directly, and each item is cast to
            // BaseInfo.
            BaseInfo baseInfo = (BaseInfo) mTopicListViewAdapter.getItems().get(position);
            mTopicListViewAdapter.sendClickGAEvent(baseInfo, position);
            IntentUtils.toTopicWebViewDetailActivity(getActivity(), baseInfo.get_id(), null);
        });
        mTopicListViewAdapter.setOnNetworkErrorRetryClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View item, int position) {
                // Retry restarts from page 1 as a refresh, so the adapter is cleared before the
                // new data is added.
                page = 1;
                initData(true);
            }
        });

        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(RefreshLayout refreshlayout) {
                        page = 1;
                        initData(true);
                    }
                }
        );
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is raised before the request; on failure the error handler rolls it
                // back, so the next load-more asks for the same page again (3 fails → 2 → next try
                // asks for 3).
                ++page;
                initData(false);
            }
        });

        // The first load uses isRefresh false; the adapter is still empty, so there is nothing to
        // clear.
        initData(false);

    }

    @Override
    public String getGAModuleId() {
        return mChannel_id;
    }

    @Override
    public FengRecycleView getRecycleView() {
        return mTopicRecyclerView;
    }

    public void returnTopAndRefresh() {
        mTopicRecyclerView.scrollToPosition(0);
        // autoRefresh(200) starts the refresh listener after a 200 ms delay, which resets page to
        // 1.
        mSmartRefreshLayout.autoRefresh(200);
    }

    private void initData(final boolean isRefresh) {
        // Offline only shows a toast; the request is still sent, and its failure goes through the
        // error handler.
        if (!NetUtils.isNetAvailable(IfengApplication.getInstance())) {
            ToastUtils.getInstance().showShortToast(R.string.common_net_useless_try_again);
        }
        mDisposables.add(ServerV2.getElnoNorContentApi()
                .homeCategoryResources(mChannel_id, page, DataInterface.PAGESIZE)
                .compose(new ArticleCommonContentUpdateTransformer<>(() -> {
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        VibratorUtils.shockYou(activity);
                    }
                    View view = getView();
                    if (view != null) {
                        ElreRexHeaderViewV2 headerView = view.findViewById(R.id.recyclerHeaderView);
                        headerView.setContentUpdate(true);
                    }
                }, firstPageJson, page, mSmartRefreshLayout.getState() != RefreshState.None))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<HomePathResourcesJson, ObservableSource<List<CounterInfo>>>() {
                    @Override
                    public ObservableSource<List<CounterInfo>> apply(HomePathResourcesJson homePathResourcesJson) throws Exception {
                        // A first-page response is cached for later requests and hides the
                        // skeleton.
                        if (page == 1) {
                            firstPageJson = homePathResourcesJson;
                            completeOnlyRefreshHideSkeleton();
                        }
                        // A refresh clears both the item list and the counter list before adding;
                        // load-more only appends.
                        if (isRefresh) {
                            mTopicListViewAdapter.clear();
                            mTopicListViewAdapter.clearSecond();
                        }
                        List<BaseInfo> datas = homePathResourcesJson.resources;
                        mTopicListViewAdapter.addAll(datas);
                        completeRefreshState();
                        // Counters are requested only for this page's items, and the subscriber
                        // adds them with addAllSecond.
                        return CounterObservableSources.makeCounterBatchObservable(datas).observeOn(AndroidSchedulers.mainThread());
                    }
                })
                .subscribe(new Consumer<List<CounterInfo>>() {
                    @Override
                    public void accept(List<CounterInfo> counterInfoList) throws Exception {
                        mTopicListViewAdapter.addAllSecond(counterInfoList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // A failure switches the list to the network-error state and hides the
                        // skeleton only when getItemCount() is 1; otherwise rows already loaded
                        // stay on screen.
                        if (mTopicListViewAdapter.getItemCount() == 1) {
                            mTopicListViewAdapter.setDataState(BaseEmptyRecyclerViewAdapter.State.NETWORK_ERROR);
                            completeOnlyRefreshHideSkeleton();
                        }
                        // Undoes the load-more increment; refresh and page 1 need no rollback.
                        if (!isRefresh && page > 1) {
                            page--;
                        }
                        // Stops both the refresh and the load-more indicators, whichever one
                        // started this request.
                        completeRefreshState();
                    }
                }));
    }

    @Override
    public void onDestroyView() {
        // clear() disposes pending requests but keeps the container usable if the view is created
        // again.
        mDisposables.clear();
        super.onDestroyView();
    }

    private void completeRefreshState() {
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
    }

    //隐藏骨架屏
    private void completeOnlyRefreshHideSkeleton() {
        skeletonScreen.hide();
    }
}
