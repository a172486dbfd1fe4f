/*
 * Lists a media item's activity feed page by page and opens the matching detail screen when an
 * entry is tapped. initViews sets up the list and its listeners and requests page 1. Each later
 * load-more raises page and calls initData, which adds the result and uses the page size to decide
 * whether more loading is allowed. The page field is shared by both load-more paths, refresh and
 * the error handler, which rolls it back after a failed request. Requests and share actions are
 * kept in one CompositeDisposable, and the EventBus and SubscriptionStatusManager registrations
 * last from onCreate to onDestroy.
 */
package com.tortemex.newvideo.business.media.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.seldato.skin.manager.loader.SkinManager;

import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter;
import com.elnonor.commonui.BaseRecyclerViewAdapter;
import com.elnonor.core.bean.MediaActionInfo;
import com.elnonor.utils.DisplayUtils;
import com.elnonor.utils.ListUtils;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.base.BaseNormalFragment;
import com.tortemex.newvideo.business.label.LabelNewestAdapter;
import com.tortemex.newvideo.constant.DataInterface;
import com.tortemex.newvideo.event.OpenShortVideoEvent;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.subcribe.SubscriptionStatusManager;
import com.tortemex.newvideo.utils.subcribe.SubscriptionStatusObserver;
import com.tortemex.newvideo.widget.SharedGender;
import com.tortemex.newvideo.widget.decoration.LoadMoreItemDecoration;
import com.tortemex.newvideo.widget.decoration.SimpleDividerDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProgramActionFragment extends BaseNormalFragment implements SubscriptionStatusObserver {
    protected RecyclerView mRecyclerView;
    protected SmartRefreshLayout mSmartRefreshLayout;
    protected LabelNewestAdapter mLabelNewestAdapter;
    /**
     * Number of the last page requested, starting at 1; it is raised before a load-more request
     * and lowered again if that request fails.
     */
    protected int page = 1;
    protected String _id;
    protected LoadMoreItemDecoration loadMoreItemDecoration;

    /**
     * Holds every page request and share disposable so that onDestroy can cancel them together.
     */
    private CompositeDisposable disposable = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            _id = bundle.getString("media_id");
        }
        EventBus.getDefault().register(this);
        SubscriptionStatusManager.INSTANCE.registerObserver(this);
    }

    @Override
    protected void initViews(View view) {
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mSmartRefreshLayout = view.findViewById(R.id.refreshlayout);
        mSmartRefreshLayout.setEnableRefresh(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        SimpleDividerDecoration dividerDecoration = new SimpleDividerDecoration(getActivity() ,DividerItemDecoration.VERTICAL);
        dividerDecoration.setDividerHeight(DisplayUtils.convertDipToPixel(5.0F));
        dividerDecoration.setDividerColor(SkinManager.getInstance().getColor(R.color.list_divider_bold));
        mRecyclerView.addItemDecoration(dividerDecoration);

        mLabelNewestAdapter = new LabelNewestAdapter(getActivity());
        mRecyclerView.setAdapter(mLabelNewestAdapter);
        // Stays in the loading state until the first page arrives or fails.
        mLabelNewestAdapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.LODDING);

        mLabelNewestAdapter.setShareCallBack((mediaActionInfo,type)->{
            // startShareCardActivity may return null, so only a real disposable is kept for
            // disposal in onDestroy.
            Disposable disposable = SharedGender.startShareCardActivity(requireContext(),mediaActionInfo);
            if (disposable != null) {
                this.disposable.add(disposable);
            }
        });

        // The first request starts before loadMoreItemDecoration is created. Its callbacks are
        // delivered through the main-thread scheduler, so they run only after initViews returns,
        // when the decoration already exists.
        initData();

        loadMoreItemDecoration = new LoadMoreItemDecoration();
        // Both this decoration and the SmartRefreshLayout listener below raise page by one and
        // request it, so they share one counter.
        loadMoreItemDecoration.setOnLoadMore(() -> {
                    page++;
                    initData();
                }
        );
        mRecyclerView.addItemDecoration(loadMoreItemDecoration);

        // Pull-to-refresh is turned off above, so this listener only matters if refresh is enabled
        // again; like refresh(), it restarts from page 1.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            initData();
        }); //动态不需要下拉刷新
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                initData();
            }
        });

        mLabelNewestAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                // Entries are routed by resource_type; a tap on an entry of any other type does
                // nothing.
                MediaActionInfo mediaActionInfo = mLabelNewestAdapter.getItems().get(position);
                if ("article".equals(mediaActionInfo.resource_type)) {
                    IntentUtils.toArticleDetailActivity(getActivity(), mediaActionInfo.get_id(), null);
                } else if ("awhile".equals(mediaActionInfo.resource_type)) {
                    IntentUtils.startMomentVideoActivity(getActivity(), mediaActionInfo.get_id(), null);
                } else if ("video".equals(mediaActionInfo.resource_type)) {
                    IntentUtils.toVideoDetailActivity(getActivity(), mediaActionInfo.get_id());
                }
            }
        });

    }


    public void initData() {
        // Copies page so the callbacks know which page this response belongs to, even if page
        // changes while the request is in flight.
        final int requestPage = page;
        disposable.add(ServerV2.getFengshowHubApi().mediaActionList(_id, requestPage, DataInterface.PAGESIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<MediaActionInfo>>() {
                               @Override
                               public void accept(List<MediaActionInfo> mediaActionInfos) throws Exception {
                                   // Page 1 with no items shows the empty state. A later empty
                                   // page adds nothing and, being short, stops load-more.
                                   if (requestPage == 1) {
                                       if (!ListUtils.isEmpty(mediaActionInfos)) {
                                           mLabelNewestAdapter.addAll(mediaActionInfos, 0, true);
                                       } else {
                                           mLabelNewestAdapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.EMPTY);
                                       }
                                   } else {
                                       // Later pages go through the plain append; page 1 uses the
                                       // three-argument addAll.
                                       mLabelNewestAdapter.addAll(mediaActionInfos);
                                   }

                                   // A page shorter than PAGESIZE is taken as the last one. For
                                   // example, 7 items when PAGESIZE is larger stops further
                                   // load-more. A full page turns it back on.
                                   loadMoreItemDecoration.setStopLoadMore(mediaActionInfos.size() < DataInterface.PAGESIZE);
                                   completeRefreshState();
                               }
                           }
                , new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // Only a failed first page shows the error state; a failed later page
                        // keeps the items already shown.
                        if (requestPage == 1) {
                            mLabelNewestAdapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.NETWORK_ERROR);
                        }
                        // Rolls page back only if no newer page was requested in the meantime. For
                        // example, page goes from 2 to 3 and that request fails while page is
                        // still 3, so page returns to 2 and the next load-more asks for page 3
                        // again.
                        if (page == requestPage) {
                            page--;
                        }
                        completeRefreshState();
                    }
                }));
    }

    /**
     * Called after both success and failure, so neither the refresh indicator nor the load-more
     * indicator is left running.
     */
    protected void completeRefreshState() {
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
    }

    public void refresh() {
        page = 1;
        initData();
    }

    @Override
    public void onPause() {
        super.onPause();
        logger.info("------>onPause");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        logger.info("------>setUserVisibleHint " + isVisibleToUser);
    }

    /**
     * 打开短视频事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpusSelect(OpenShortVideoEvent event) {
        // Reacts only to events raised from this fragment's own context, so lists on other screens
        // ignore them.
        if (event.getContext() == getContext()) {
            // The event's item is found with indexOf in the adapter's list, and nothing opens if
            // it is absent. The current page number and the item's position are passed on.
            int selectIndex = mLabelNewestAdapter.getItems().indexOf(event.getBaseInfo());
            if (selectIndex != -1) {
                IntentUtils.startShortVideoActivity(getContext(), page, selectIndex, 5, event.getBaseInfo()._id, null, null);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // After dispose, the composite also disposes anything added to it later, so a request
        // started after this point is cancelled at once.
        disposable.dispose();
        SubscriptionStatusManager.INSTANCE.unregisterObserver(this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_program_action;
    }

    @Override
    public void onSubscriptionStatusChanged(String id, boolean subscribed) {
        // Sets the subscribed flag in place on every entry whose id matches and which has
        // favors_detail; entries without favors_detail are skipped.
        for (MediaActionInfo it : mLabelNewestAdapter.getItems()) {
            if (it.get_id().equals(id) && it.favors_detail != null) {
                it.favors_detail.setSubscribe(subscribed);
            }
        }
    }
}
