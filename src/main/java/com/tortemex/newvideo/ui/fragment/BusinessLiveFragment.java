/*
 * Shows a paged list of business live items with pull-to-refresh, load-more and a skeleton
 * placeholder that stays until the first page or an error arrives. Each page request goes through
 * a content-update transformer, and the page's items are then added to the adapter. A second
 * request fetches counters for those same items, which are added as the adapter's secondary data.
 * Shared state made up of page, firstPageJson and the adapter's contents ties refresh, load-more
 * and retry together.
 */
package com.tortemex.newvideo.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.seldato.skin.manager.loader.SkinManager;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.LiveInfo;
import com.tortemex.newvideo.bean.counter.CounterInfo;
import com.tortemex.newvideo.bean.counter.CounterObservableSources;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.ui.adapter.LiveBusinessAdapter;
import com.tortemex.newvideo.ui.adapter.basic.BaseEmptyRecyclerViewAdapter;
import com.tortemex.newvideo.ui.adapter.basic.BaseRecyclerViewAdapter;
import com.tortemex.newvideo.ui.basic.BaseNormalFragment;
import com.tortemex.newvideo.ui.rx.BusinessLiveContentUpdateTransformer;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.VibratorUtils;
import com.tortemex.newvideo.widget.ElreRexHeaderView;
import com.tortemex.newvideo.widget.decoration.BusinessLiveDividerDecoration;
import com.tortemex.video.core.utils.DisplayUtils;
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

public class BusinessLiveFragment extends BaseNormalFragment {


    private RecyclerView mBusinessLiveRv;
    private LiveBusinessAdapter mLiveBusinessAdapter;
    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * One-based page counter. Refresh and retry reset it to 1, load-more increments it, and a
     * failed load-more rolls it back.
     */
    private int page = 1;
    private int pageSize = DataInterface.PAGESIZE;
    private SkeletonScreen skeletonScreen;
    protected BusinessLiveDividerDecoration decoration;

    @Override
    protected void initViews(View view) {
        mLiveBusinessAdapter = new LiveBusinessAdapter(getActivity());
        // The root of the layout must itself be the SmartRefreshLayout, or this cast fails.
        mSmartRefreshLayout = (SmartRefreshLayout) view;
        mBusinessLiveRv = (RecyclerView) view.findViewById(R.id.business_live_recyclerView);
        mBusinessLiveRv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        decoration = new BusinessLiveDividerDecoration(getActivity(), LinearLayout.VERTICAL);
        decoration.setDividerColor(SkinManager.getInstance().getColor(R.color.list_divider_bold));
        decoration.setDividerHeight(DisplayUtils.convertDipToPixel(5));
        mBusinessLiveRv.addItemDecoration(decoration);
        // 解决和smartrefreshLayout冲突
        mBusinessLiveRv.setNestedScrollingEnabled(false);
        // The skeleton wraps the real adapter and shows shimmering placeholder rows until
        // completeOnlyRefreshHideSkeleton is called.
        skeletonScreen = Skeleton.bind(mBusinessLiveRv)
                .adapter(this.mLiveBusinessAdapter)
                .shimmer(true)
                .angle(20)
                .frozen(true)
                .duration(1000)
                .load(R.layout.item_skeleton_business_live)
                .show();
        mLiveBusinessAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                IntentUtils.toBusinessLiveActivity(getActivity(), ((LiveInfo) mLiveBusinessAdapter.getItems().get(position)).get_id(), null);
            }
        });
        mLiveBusinessAdapter.setOnNetworkErrorRetryClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                // Retry reloads page 1 as a refresh, so old primary and secondary data are cleared
                // first.
                page = 1;
                initData(true);
            }
        });

        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                initData(true);
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                initData(false);
            }
        });
        // The first load uses page 1 and is not a refresh. The adapter is still empty at this
        // point, so the items are simply appended.
        initData(false);
    }

    public void returnTopAndRefresh() {
        mBusinessLiveRv.scrollToPosition(0);
        // Scrolls to the top first, then starts a refresh after 200 ms, which triggers onRefresh.
        mSmartRefreshLayout.autoRefresh(200);
    }

    /**
     * Last page-1 list, passed to the transformer on each request along with the current page.
     */
    private List<LiveInfo> firstPageJson;

    private final CompositeDisposable mDisposables = new CompositeDisposable();

    private void initData(final boolean isRefresh) {
        mDisposables.add(ServerV2.getElnoNorContentApi().live("business", page, pageSize)
                .compose(new BusinessLiveContentUpdateTransformer(() -> {
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        VibratorUtils.shockYou(activity);
                    }
                    View view = getView();
                    if (view != null) {
                        ElreRexHeaderView headerView = (ElreRexHeaderView) view.findViewById(R.id.recyclerHeaderView);
                        headerView.setContentUpdate(true);
                    }
                }, firstPageJson, page, mSmartRefreshLayout.getState() != RefreshState.None))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(t -> { if (!isRefresh && page > 1) page--; })
                .flatMap(new Function<List<LiveInfo>, ObservableSource<List<CounterInfo>>>() {
                    @Override
                    public ObservableSource<List<CounterInfo>> apply(List<LiveInfo> liveInfoList) throws Exception {
                        // Page 1 replaces the cached first page and removes the skeleton. A
                        // refresh clears items and counters before the new items are added. The
                        // refresh and load indicators finish here, before the counters arrive.
                        if (page == 1) {
                            firstPageJson = liveInfoList;
                            completeOnlyRefreshHideSkeleton();
                        }
                        if (isRefresh) {
                            mLiveBusinessAdapter.clear();
                            mLiveBusinessAdapter.clearSecond();
                        }
                        mLiveBusinessAdapter.addAll(liveInfoList);
                        completeRefreshState();
                        // Counters are requested for exactly this page's items, and the results
                        // are delivered on the main thread.
                        return CounterObservableSources.makeCounterBatchObservable(liveInfoList).observeOn(AndroidSchedulers.mainThread());
                    }
                })
                .subscribe(new Consumer<List<CounterInfo>>() {
                    @Override
                    public void accept(List<CounterInfo> counterInfos) throws Exception {
                        mLiveBusinessAdapter.addAllSecond(counterInfos);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // An item count of exactly 1 switches the adapter to its network-error
                        // state and removes the skeleton. In every error case the indicators are
                        // stopped.
                        if (mLiveBusinessAdapter.getItemCount() == 1) {
                            mLiveBusinessAdapter.setDataState(BaseEmptyRecyclerViewAdapter.State.NETWORK_ERROR);
                            completeOnlyRefreshHideSkeleton();
                        }
                        completeRefreshState();
                    }
                }));
    }

    private void completeRefreshState() {
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
    }

    private void completeOnlyRefreshHideSkeleton() {
        skeletonScreen.hide();
    }


    @Override
    public void onDestroy() {
        // Cancels pending page and counter requests so that none of them call back into released
        // views.
        mDisposables.clear();
        super.onDestroy();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_live_business;
    }
}
