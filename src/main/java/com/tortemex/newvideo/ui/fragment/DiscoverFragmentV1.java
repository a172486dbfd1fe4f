/*
 * Loads MomentLabelsResourceJson items page by page from a second server API into a single-column
 * vertical list, with pull-to-refresh and pull-up load-more provided by the root
 * SmartRefreshLayout. The first load, a retry, a refresh and a load-more all call weWillRockData,
 * which requests the current page on an IO thread and passes the result, on the main thread, to
 * updateAdapter or to the error handler. The page counter is shared by these paths and advances
 * only on success. Both outcomes stop the indicators, and pending requests are cleared with the
 * view. No item click handler is set on this list.
 */
package com.tortemex.newvideo.ui.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortemex.newvideo.R;
import com.elnonor.core.bean.MomentLabelsResourceJson;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.ui.adapter.DiscoverAdapterV1;
import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter;
import com.elnonor.commonui.BaseRecyclerViewAdapter;
import com.tortemex.newvideo.base.BaseNormalFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 发现页内容列表
 */
public class DiscoverFragmentV1 extends BaseNormalFragment {

    private SmartRefreshLayout mSmartRefreshLayout;

    private RecyclerView mDiscoverRecyclerView;
    private DiscoverAdapterV1 mDiscoverAdapter;

    /**
     * Each request asks for 10 items.
     */
    private int pageSize =10;

    private final CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * Next page to request, starting at 1; a failed request leaves it unchanged, so the same page
     * is asked for again.
     */
    private int page = 1;


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_discover_v1;
    }

    @Override
    protected void initViews(View view) {
        // The cast requires the root view of fragment_discover_v1 to be the SmartRefreshLayout.
        mSmartRefreshLayout = (SmartRefreshLayout) view;
        mDiscoverRecyclerView = view.findViewById(R.id.discover_recyclerView);
        mDiscoverAdapter = new DiscoverAdapterV1(getContext());

        // Load-more runs only when the user pulls up past the end, not automatically.
        mSmartRefreshLayout.setEnableAutoLoadMore(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mDiscoverRecyclerView.setLayoutManager(layoutManager);
        mDiscoverRecyclerView.setAdapter(mDiscoverAdapter);
        mDiscoverAdapter.setOnNetworkErrorRetryClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                // Retry shows the loading state and reloads page 1, which the failed first request
                // left unchanged.
                mDiscoverAdapter.setDataState(BaseEmptyRecyclerViewAdapter.State.LODDING);
                weWillRockData(false);
            }
        });
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A refresh restarts from page 1; a success then leaves page at 2 whatever page
                // had been reached before.
                page = 1;
                weWillRockData(true);
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                weWillRockData(false);
            }
        });
        weWillRockData(false);
    }

    private void weWillRockData(final boolean isRefresh) {
        mDisposables.add(ServerV2.getFengshowHubApi()
                .awhileTag(page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<MomentLabelsResourceJson>>() {
                               @Override
                               public void accept(List<MomentLabelsResourceJson> awhileInfoList) throws Exception {
                                   updateAdapter(awhileInfoList, isRefresh);
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   throwable.printStackTrace();
                                   // Only a failure of the first load replaces the list with the
                                   // error state.
                                   if (page == 1 && !isRefresh){
                                       mDiscoverAdapter.setDataState(BaseEmptyRecyclerViewAdapter.State.NETWORK_ERROR);
                                   }
                                   completeRefreshState();
                               }
                           }
                ));
    }

    private void updateAdapter(List<MomentLabelsResourceJson> list, boolean isRefresh){
        // Advancing only on success keeps paging in step: three successful loads leave page at 4,
        // so the next load-more asks for page 4.
        page++;
        if (isRefresh) {
            // The list is cleared only when refreshed data arrives, so a failed refresh keeps what
            // is shown.
            mDiscoverAdapter.clear();
        }
        mDiscoverAdapter.addAll(list);
        completeRefreshState();
    }

    /**
     * Finishing both indicators covers whichever gesture started the request.
     */
    private void completeRefreshState() {
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
    }

    @Override
    public void onDestroyView() {
        // Pending requests are dropped before the view goes away, so no result is delivered to a
        // destroyed list.
        mDisposables.clear();
        super.onDestroyView();
    }

    public void returnTopAndRefresh() {
        mDiscoverRecyclerView.scrollToPosition(0);
        // The 200 ms delayed auto refresh fires the refresh listener, so the list reloads from
        // page 1 after scrolling to the top.
        mSmartRefreshLayout.autoRefresh(200);
    }
}
