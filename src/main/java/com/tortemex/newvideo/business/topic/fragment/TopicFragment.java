/*
 * Shows a paged list of topics for one channel, with pull-to-refresh, load-more, a shimmer
 * skeleton until the first page arrives, and a network-error row with retry. Every load path
 * (first load, retry, pull-down, load-more, return-to-top) goes through initData, which fetches
 * the current page and either appends it or replaces the list. The page counter and the cached
 * first-page response are shared between these paths and the transformer. onCreate must read the
 * channel id before initViews starts the first request, and onDestroy disposes any request still
 * pending.
 */
package com.tortemex.newvideo.business.topic.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter;
import com.elnonor.commonui.BaseRecyclerViewAdapter;
import com.elnonor.commonui.ToastUtils;
import com.elnonor.core.bean.BaseInfo;
import com.elnonor.core.bean.HomePathResourcesJson;
import com.elnonor.language.LanguageUtils;
import com.elnonor.utils.NetUtils;
import com.tortemex.newvideo.IfengApplication;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.base.BaseNormalFragment;
import com.tortemex.newvideo.business.home.api.HomeApi;
import com.tortemex.newvideo.business.topic.adapter.TopicListViewAdapter;
import com.tortemex.newvideo.constant.DataInterface;
import com.tortemex.newvideo.rx.ArticleCommonContentUpdateTransformer;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.VibratorUtils;
import com.tortemex.newvideo.widget.FengRecycleView;
import com.tortemex.newvideo.widget.ElreRexHeaderViewV2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class TopicFragment extends BaseNormalFragment {
    /**
     * Taken from the "channelId" argument, or from "_id" when that is empty; it is both the
     * request key and the GA module id.
     */
    private String mChannel_id;
    private FengRecycleView mTopicRecyclerView;
    private TopicListViewAdapter mTopicListViewAdapter;
    private SmartRefreshLayout mSmartRefreshLayout;
    private SkeletonScreen skeletonScreen;
    /**
     * Holds the latest page-1 response; initData passes it to the content-update transformer on
     * each later request.
     */
    protected HomePathResourcesJson firstPageJson;
    /**
     * One-based page of the next request: reset to 1 on refresh or retry, raised by load-more and
     * lowered again if that load fails.
     */
    private int page = 1;
    /**
     * Collects every request so that onDestroy can cancel the ones still running.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_topic;
    }

    @Override
    protected void initViews(View rootView) {
        mTopicRecyclerView = rootView.findViewById(R.id.topic_recyclerView);
        mSmartRefreshLayout = rootView.findViewById(R.id.refreshlayout);

        mTopicListViewAdapter = new TopicListViewAdapter(getActivity());
        // Starts in the loading state so the list shows its loading row until the first response
        // or error.
        mTopicListViewAdapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.LODDING);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mTopicRecyclerView.setLayoutManager(mLayoutManager);
        mTopicRecyclerView.setAdapter(mTopicListViewAdapter);
        // Forwards each scroll delta to the listener held by the base fragment, if one is set.
        mTopicRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if(mOnRecyclerViewScrollListener!=null) {
                    mOnRecyclerViewScrollListener.onScrollListener(dx, dy);
                }
            }
        });
        // The skeleton stands in for the adapter until skeletonScreen.hide() is called, which
        // happens on the first page-1 success or on the error path when the list has no content.
        skeletonScreen = Skeleton.bind(mTopicRecyclerView)
                .adapter(mTopicListViewAdapter)
                .shimmer(true)
                .angle(20)
                .frozen(true)
                .duration(1000)
                .load(R.layout.item_skeleton_topic)
                .show();
        // Reads the tapped item by position from the adapter's current list, sends its GA click
        // event, then opens the topic web page by its id.
        mTopicListViewAdapter.setOnItemViewClick((clickedView, position) -> {
            BaseInfo info = mTopicListViewAdapter.getItems().get(position);
            //上报GA
            mTopicListViewAdapter.sendClickGAEvent(info, position);
            IntentUtils.toTopicWebViewDetailActivity(getActivity(), info.get_id(), null);
        });
        // Retry restarts from page 1 as a refresh, so the error state is cleared from the list
        // before new items are added.
        mTopicListViewAdapter.setOnNetworkErrorRetryClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                page = 1;
                initData(true);
            }
        });
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // pull down refresh
                page = 1;
                initData(true);
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                //上拉加载
                page++;
                initData(false);
            }
        });
        // The first load is not a refresh: the list is still empty, so nothing needs clearing and
        // page 1 is appended.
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

    @Override
    public void returnTopAndRefresh() {
        mTopicRecyclerView.scrollToPosition(0);
        // Runs the refresh after a 200 ms delay, which calls the refresh listener, so page goes
        // back to 1 and the list is replaced.
        mSmartRefreshLayout.autoRefresh(200);
    }

    private void initData(boolean isRefresh) {
        // No network only shows a toast; the request is still sent and its failure goes to the
        // error handler.
        if (!NetUtils.isNetAvailable(IfengApplication.getInstance())) {
            ToastUtils.getInstance().showShortToast(LanguageUtils.getInstance().getString(R.string.toast_common_neterror));
        }
        disposable.add(HomeApi.getInstance().homeCategoryResources(mChannel_id, page, DataInterface.PAGESIZE)
                .compose(new ArticleCommonContentUpdateTransformer(() -> {
                    final FragmentActivity activity = getActivity();
                    if (activity != null) {
                        VibratorUtils.shockYou(activity);
                    }
                    final View view = getView();
                    if (view != null) {
                        ((ElreRexHeaderViewV2) view.findViewById(R.id.recyclerHeaderView)).setContentUpdate(true);
                    }
                }, firstPageJson, page, (mSmartRefreshLayout.getState()) != RefreshState.None))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(firstPageJson -> {
                    // page is read again when the result arrives. Page-1 results replace the
                    // cached first page and end the skeleton.
                    if (page == 1) {
                        // The lambda parameter shadows the field, so this. is needed to store the
                        // response.
                        this.firstPageJson = firstPageJson;
                        completeOnlyRefreshHideSkeleton();
                    }
                    // A refresh replaces the list. Example: after three pages, a pull-down sets
                    // page to 1, clears all rows and adds only page 1.
                    if (isRefresh) {
                        mTopicListViewAdapter.clear();
                    }
                    List<BaseInfo> resources = firstPageJson.resources;
                    mTopicListViewAdapter.addAll(resources);
                    completeRefreshState();
                }, e -> {
                    e.printStackTrace();
                    // A failed load-more gives its page back so the next pull asks for it again.
                    if (!isRefresh && page > 1) {
                        page--;
                    }
                    // A count of exactly 1 is treated as no loaded content, so the error row is
                    // shown in place of an empty list; with items already loaded, a failure keeps
                    // them and just ends the spinners.
                    if (mTopicListViewAdapter.getItemCount() == 1) {
                        mTopicListViewAdapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.NETWORK_ERROR);
                        completeOnlyRefreshHideSkeleton();
                    }
                    completeRefreshState();
                }));
    }

    /**
     * Both finish calls are made whichever load was running, so neither indicator stays visible
     * after a response or error.
     */
    private void completeRefreshState() {
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
    }

    private void completeOnlyRefreshHideSkeleton() {
        skeletonScreen.hide();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mChannel_id = bundle.getString("channelId");
            if (TextUtils.isEmpty(mChannel_id)) {
                mChannel_id = bundle.getString("_id");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposable.dispose();
    }
}
