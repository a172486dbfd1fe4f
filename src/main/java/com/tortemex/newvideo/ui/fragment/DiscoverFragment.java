/*
 * Shows a two-column staggered grid of AwhileInfo items fetched page by page from the server, with
 * pull-to-refresh and pull-up load-more provided by the root SmartRefreshLayout. The first load, a
 * retry, a refresh and a load-more all go through weWillRockData, which requests the current page
 * on an IO thread and handles the result on the main thread. A success goes to updateAdapter,
 * which advances the shared page counter and appends or replaces the items. Both success and
 * failure end by stopping the refresh and load-more indicators. Pending requests are held in one
 * CompositeDisposable that is cleared when the view is destroyed.
 */
package com.tortemex.newvideo.ui.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.tortemex.newvideo.R;
import com.elnonor.core.bean.awhile.AwhileInfo;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.ui.adapter.DiscoverAdapter;
import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter;
import com.elnonor.commonui.BaseRecyclerViewAdapter;
import com.tortemex.newvideo.base.BaseNormalFragment;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.widget.decoration.DiscoverItemDecoration;
import com.tortemex.video.dao.db.constants.DataInterface;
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
public class DiscoverFragment extends BaseNormalFragment {

    private SmartRefreshLayout mSmartRefreshLayout;

    private RecyclerView mDiscoverRecyclerView;
    private DiscoverAdapter mDiscoverAdapter;

    private int pageSize = DataInterface.PAGESIZE;

    /**
     * Next page to request, starting at 1; it moves forward only after a successful load, so a
     * failed request is retried with the same page.
     */
    private int page = 1;

    private final CompositeDisposable mDisposables = new CompositeDisposable();


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_discover;
    }

    @Override
    protected void initViews(View view) {
        // The cast requires the root view of fragment_discover to be the SmartRefreshLayout.
        mSmartRefreshLayout = (SmartRefreshLayout) view;
        mDiscoverRecyclerView = view.findViewById(R.id.discover_recyclerView);
        mDiscoverAdapter = new DiscoverAdapter(getContext());

        // With auto load-more off, the next page is requested only when the user pulls up at the
        // end of the list.
        mSmartRefreshLayout.setEnableAutoLoadMore(false);
        mDiscoverRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // The 2 passed to the decoration matches the grid's span count set just above.
        mDiscoverRecyclerView.addItemDecoration(new DiscoverItemDecoration(getContext(), 2));
        mDiscoverRecyclerView.setAdapter(mDiscoverAdapter);
        mDiscoverAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                // The clicked position indexes straight into the adapter's item list, and that
                // item's id opens the tag screen.
                AwhileInfo awhileInfo = mDiscoverAdapter.getItems().get(position);
                IntentUtils.toMomentTagActivity(getActivity(), awhileInfo.get_id());
            }
        });
        mDiscoverAdapter.setOnNetworkErrorRetryClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                // Retry shows the loading state and repeats the first load; page is still 1
                // because the failed request did not advance it.
                mDiscoverAdapter.setDataState(BaseEmptyRecyclerViewAdapter.State.LODDING);
                weWillRockData(false);
            }
        });
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Resetting page makes the refresh fetch page 1: after pages 1 to 3 have loaded
                // (page is 4), a refresh asks for page 1, and a success leaves page at 2.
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
        mDisposables.add(ServerV2.getElnoNorContentApi()
                .awhileTag(page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<AwhileInfo>>() {
                               @Override
                               public void accept(List<AwhileInfo> awhileInfoList) throws Exception {
                                   updateAdapter(awhileInfoList, isRefresh);
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   throwable.printStackTrace();
                                   // An error page is shown only when the first load failed. A failed
                                   // refresh and later failures keep the loaded items.
                                   if (page == 1 && !isRefresh){
                                       mDiscoverAdapter.setDataState(BaseEmptyRecyclerViewAdapter.State.NETWORK_ERROR);
                                   }
                                   completeRefreshState();
                               }
                           }
                ));
    }

    private void updateAdapter(List<AwhileInfo> list, boolean isRefresh){
        // The counter advances before the items are added, so the next load-more asks for the
        // following page; the first load of page 1 leaves page at 2.
        page++;
        if (isRefresh) {
            // On refresh the old items are dropped only once new data has arrived, so a failed
            // refresh leaves the current list in place.
            mDiscoverAdapter.clear();
        }
        mDiscoverAdapter.addAll(list);
        completeRefreshState();
    }

    /**
     * Both indicators are finished because the caller does not track whether a refresh or a
     * load-more started this request.
     */
    private void completeRefreshState() {
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
    }

    @Override
    public void onDestroyView() {
        // Pending requests are dropped so no callback reaches the adapter or views after they are
        // gone, and clear() keeps the container usable if initViews runs again for a new view.
        mDisposables.clear();
        super.onDestroyView();
    }

    public void returnTopAndRefresh() {
        mDiscoverRecyclerView.scrollToPosition(0);
        // After a 200 ms delay the refresh animation starts and fires the refresh listener, which
        // reloads from page 1.
        mSmartRefreshLayout.autoRefresh(200);
    }
}
