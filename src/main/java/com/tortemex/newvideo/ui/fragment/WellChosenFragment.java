/*
 * A deprecated channel page whose list carries two header views, a banner carousel and a scrolling
 * ticker, above a paged list of items. Data comes from the content API's homeCategoryResources
 * call, zipped with an ad stream. A refresh (first load, pull-down or the "readtypeCast"
 * broadcast) fetches page 1 and replaces the list. Reaching the last item fetches the page in
 * moreTimes and appends it. Both paths share the inherited isLoading flag, so only one request
 * runs at a time. The broadcast receiver is registered in onActivityCreated and unregistered in
 * onDestroyView, which also disposes every subscription still held in mDisposables.
 */
package com.tortemex.newvideo.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.tortemex.newvideo.IfengApplication;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.BaseInfo;
import com.tortemex.newvideo.bean.FocusInfo;
import com.tortemex.newvideo.bean.HomePathResourcesJson;
import com.tortemex.newvideo.bean.TickerInfo;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.serverapi.ads.flow.HomeFocusResourceMapping;
import com.tortemex.newvideo.serverapi.ads.flow.HomeFocusResourcePutting;
import com.tortemex.newvideo.serverapi.ads.flow.HomePuttingBiFunction;
import com.tortemex.newvideo.serverapi.ads.flow.InfoStreamSourceObservable;
import com.tortemex.newvideo.ui.adapter.HeaderViewPagerAdapter;
import com.tortemex.newvideo.ui.adapter.WellChosenFragmentAdapter;
import com.tortemex.newvideo.ui.basic.Status;
import com.tortemex.newvideo.ui.rx.ResourceWatchedObservableSourceFunction;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.widget.HeadFlowView;
import com.tortemex.newvideo.widget.MarqueeView;
import com.tortemex.ui.pulltorefreshlibrary.MyPullToRefreshListView;
import com.tortemex.ui.pulltorefreshlibrary.PullToRefreshBase;
import com.tortemex.video.core.net.VolleyHelper;
import com.tortemex.video.core.utils.ListUtils;
import com.tortemex.video.core.utils.NetUtils;
import com.tortemex.video.core.utils.ToastUtils;
import com.tortemex.video.dao.db.constants.DataInterface;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

/**
 * @desc : 编辑界面：banner+快讯+列表
 */
@Deprecated
public class WellChosenFragment extends ChannelBaseFragment {

    /**
     * The class name doubles as the Volley tag that both request paths pass to cancelAll before
     * starting a new load.
     */
    private static final String TAG = WellChosenFragment.class.getName();

    private View mHeadView;
    /**
     * Banner carousel inside mHeadView; its adapter receives the focus items from each successful
     * refresh.
     */
    private HeadFlowView mHeadFlowView;
    private View mHeadViewFastNews;
    /**
     * Ticker inside the fast-news header; its notices are the TickerInfo list from the last
     * refresh that carried any.
     */
    private MarqueeView mMarqueeView;
    private String requireTime = "";
    private int mUpTimes = 0;
    /**
     * Page number for the next load-more. It starts at 2 because page 1 comes from the refresh
     * path. Each non-empty append adds one, so the next loads ask for 3, 4 and so on. onRefresh
     * and the broadcast set it back to 2.
     */
    private int moreTimes = 2;
    /**
     * Holds every request subscription so onDestroyView can cancel them all together.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_well_chosen, container, false);
        // Headers are inflated without a parent because addHeaderView in initView attaches them to
        // the list.
        mHeadView = inflater.inflate(R.layout.well_chosen_header_banner, null);
        mHeadView.setVisibility(View.VISIBLE);
        mHeadFlowView = (HeadFlowView) mHeadView.findViewById(R.id.headFlowView);
        mHeadViewFastNews = inflater.inflate(R.layout.common_fast_news, null);
        mHeadViewFastNews.setVisibility(View.VISIBLE);
        mMarqueeView = (MarqueeView) mHeadViewFastNews.findViewById(R.id.viewflipper_fast_news);
        initView(rootView);
        initAdapterAndListener();
        return rootView;
    }

    private void initView(View view) {
        mPullToRefreshListView = (MyPullToRefreshListView) view.findViewById(R.id.page_listView);
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPullToRefreshListView.setShowIndicator(false);
        mPullToRefreshListView.getRefreshableView().addHeaderView(mHeadView);
        mPullToRefreshListView.getRefreshableView().addHeaderView(mHeadViewFastNews);
    }

    private void initAdapterAndListener() {
        mAdapter = new WellChosenFragmentAdapter(10, mActivity, "");
        mPullToRefreshListView.setAdapter(mAdapter);
        mPullToRefreshListView.getRefreshableView().setOnItemClickListener(this);
        mPullToRefreshListView.setOnRefreshListener(this);
        mPullToRefreshListView.setOnLastItemVisibleListener(this);
        mHeaderViewPagerAdapter = new HeaderViewPagerAdapter(this, mActivity, "");
        mHeadFlowView.setViewPagerAdapter(mHeaderViewPagerAdapter);
        mPullToRefreshListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The header's top goes negative as it scrolls up, so its absolute value is the
                // scroll distance. For example, a top of -120 reports dy = 120.
                int dy = Math.abs(mHeadView.getTop());
                logger.debug("listView__dy={}", dy);
                if (mOnRecyclerViewScrollListener != null) {
                    // Forwards only changes, so repeated onScroll calls at the same offset do not
                    // flood the listener.
                    if (oldh != dy) {
                        mOnRecyclerViewScrollListener.onScrollListener(0, dy);
                        oldh = dy;
                    }
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        registerReadBroadcast();
        // Runs after onCreateView has built the list and adapters that requestNet uses.
        requestNet();
        mMarqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                // Relies on the marquee notices being the TickerInfo list passed to startWithList
                // in hanleRequest.
                String _id = ((TickerInfo) mMarqueeView.getNotices().get(position)).get_id();
                IntentUtils.toTickerDetailActivity(getActivity(), _id, null);
            }
        });
    }

    @Override
    protected void requestNet() {
        // Jumps back to the first row so the reloaded page 1 is shown from the top.
        mPullToRefreshListView.getRefreshableView().setSelection(0);
        mUpTimes = 0;
        // Shows the full loading state only when there is nothing to show yet. A refresh over
        // existing items keeps them visible.
        if (mAdapter == null || ListUtils.isEmpty(mAdapter.getDataList())) {
            updateViewStatus(Status.LOADING);
        }
        // This entry point does not reset moreTimes; onRefresh and the broadcast receiver reset it
        // before calling the overload directly.
        requestNet(DataInterface.PAGE_1, DataInterface.PAGESIZE, mChannel_id);

    }


    private void requestNet(int page, final int pageSize, final String categoryId) {

        // Being offline only shows a toast; the request still goes ahead and its failure ends up
        // in the error consumer.
        if (!NetUtils.isNetAvailable(IfengApplication.getInstance())) {
            ToastUtils.getInstance().showShortToast(R.string.common_net_useless_try_again);
        }
        // A load is already running, so this call just stops the pull and footer indicators and is
        // dropped rather than queued.
        if (isLoading) {
            mPullToRefreshListView.onRefreshComplete();
            mPullToRefreshListView.hideFootView();
            return;
        }
        isLoading = true;
        VolleyHelper.getRequestQueue().cancelAll(TAG);

        InfoStreamSourceObservable observableSource = new InfoStreamSourceObservable(categoryId, new HomeFocusResourceMapping());
        // An error in the ad stream becomes an empty map, so zipWith still emits and the content
        // loads without ads. Without this, an ad failure would fail the whole refresh.
        Observable adInfo = Observable.create(observableSource).onErrorReturnItem(new HashMap());
        // Each content response is paired with one ad map. HomeFocusResourcePutting receives the
        // page and the adapter's current item count. Network work runs on the io scheduler and
        // results arrive on the main thread.
        mDisposables.add(ServerV2.getElnoNorContentApi().homeCategoryResources(categoryId, page, pageSize)
                .zipWith(adInfo, new HomePuttingBiFunction(new HomeFocusResourcePutting(page, mAdapter.getCount())))
                .flatMap(new ResourceWatchedObservableSourceFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HomePathResourcesJson>() {
                    @Override
                    public void accept(HomePathResourcesJson homePathResourcesJson) throws Exception {
                        // Cleared first in both consumers so later requests are not blocked,
                        // whatever the outcome.
                        isLoading = false;
                        if (homePathResourcesJson != null) {
                            hanleRequest(homePathResourcesJson);
                            updateViewStatus(Status.REQUEST_NET_SUCCESS);
                        } else {
                            logger.debug("volley response null");
                            updateViewStatus(Status.DATA_ERROR);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        isLoading = false;
                        // A failed refresh leaves the adapter's current items in place and only
                        // changes the view status.
                        updateViewStatus(Status.REQUEST_NET_FAIL);
                        throwable.printStackTrace();
                    }
                }));
    }

    private void hanleRequest(HomePathResourcesJson homePathResourcesJson) {
        // Pinned "tops" entries are put in front of the regular resources, in the response's own
        // list, before the list is handed to the adapter.
        homePathResourcesJson.resources.addAll(0, homePathResourcesJson.tops);
        List<BaseInfo> resources = homePathResourcesJson.resources;
        // An empty page does not clear the list; the adapter keeps its previous items.
        if (!ListUtils.isEmpty(resources)) {
            mAdapter.setData(resources);
        }

        List<TickerInfo> tickers = homePathResourcesJson.tickers;
        if (!ListUtils.isEmpty(tickers)) {
            // As with the list, empty ticker or focus lists leave the previous headers as they
            // are.
            mMarqueeView.startWithList(tickers);
        }

        List<FocusInfo> focusList = homePathResourcesJson.focuses;
        if (!ListUtils.isEmpty(focusList)) {
            mHeaderViewPagerAdapter.setData(focusList);
            mHeaderViewPagerAdapter.notifyDataSetChanged();
        }
        // Runs whether or not any section had data, so the refresh indicator always stops after a
        // successful response.
        freshStatus();
    }

    private void freshStatus() {
        logger.debug("refreshStatus_refreshcomplete_hidefootview");
        mAdapter.notifyDataSetChanged();
        mPullToRefreshListView.onRefreshComplete();
        mPullToRefreshListView.hideFootView();
        // Only the refresh path restarts the banner's auto flow; freshMoreStatus leaves the
        // carousel alone.
        mHeadFlowView.startAutoFlow();

    }

    private void freshMoreStatus() {
        logger.debug("complete_hidefootview");
        mAdapter.notifyDataSetChanged();
        mPullToRefreshListView.onRefreshComplete();
        mPullToRefreshListView.hideFootView();
    }

    /**
     * Last header offset sent to the scroll listener, used to skip duplicate reports.
     */
    int oldh;

    @Override
    public void onLastItemVisible() {
        super.onLastItemVisible();
        logger.debug("onMyLastItemVisible");
        // Passes moreTimes as the page, so the first load-more after a refresh asks for page 2.
        requestMore(moreTimes, DataInterface.PAGESIZE, mChannel_id);
    }

    /**
     * Unlike refresh, this path never changes the view status. A failure clears `isLoading` and
     * hides the loading indicators, and the current list stays as it is.
     */
    private void requestMore(int page, final int pageSize, final String categoryId) {
        if (!NetUtils.isNetAvailable(IfengApplication.getInstance())) {
            ToastUtils.getInstance().showShortToast(R.string.common_net_useless_try_again);
        }
        if (isLoading) {
            mPullToRefreshListView.onRefreshComplete();
            mPullToRefreshListView.hideFootView();
            return;
        }
        isLoading = true;
        VolleyHelper.getRequestQueue().cancelAll(TAG);
        InfoStreamSourceObservable observableSource = new InfoStreamSourceObservable(categoryId, new HomeFocusResourceMapping());
        Observable adInfo = Observable.create(observableSource).onErrorReturnItem(new HashMap());
        // Same zip with ads as the refresh path, except that the
        // ResourceWatchedObservableSourceFunction step used there is not applied here.
        mDisposables.add(ServerV2.getElnoNorContentApi().homeCategoryResources(categoryId, page, pageSize)
                .zipWith(adInfo, new HomePuttingBiFunction(new HomeFocusResourcePutting(page, mAdapter.getCount())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HomePathResourcesJson>() {
                    @Override
                    public void accept(HomePathResourcesJson homePathResourcesJson) throws Exception {
                        isLoading = false;
                        // An empty or missing page means the end of the list. The "no more" toast
                        // appears only when online, since offline the empty result says nothing
                        // about the end.
                        if (!ListUtils.isEmpty(homePathResourcesJson.resources)) {
                            hanleMoreRequest(homePathResourcesJson);
                        } else {
                            if (NetUtils.isNetAvailable(IfengApplication.getInstance())) {
                                ToastUtils.getInstance().showShortToast(R.string.toast_no_more);
                            }
                            mPullToRefreshListView.hideFootView();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        isLoading = false;
                        mPullToRefreshListView.onRefreshComplete();
                        mPullToRefreshListView.hideFootView();
                        throwable.printStackTrace();
                    }
                }));
    }

    private void hanleMoreRequest(HomePathResourcesJson homePathResourcesJson) {
        if (!ListUtils.isEmpty(homePathResourcesJson.resources)) {
            List<BaseInfo> resources = homePathResourcesJson.resources;
            if (!ListUtils.isEmpty(resources)) {
                // Advances the page only when items were actually appended, so an empty response
                // asks for the same page again next time.
                moreTimes++;
                // Appends to the existing items instead of replacing them, unlike setData in the
                // refresh path.
                mAdapter.addData(resources, false);
            }
            freshMoreStatus();
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        super.onRefresh(refreshView);
        logger.debug("onRefresh");
        // Paging restarts at 2 because this refresh reloads page 1.
        moreTimes = 2;
        requestNet(1, DataInterface.PAGESIZE, mChannel_id);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visibility hint can arrive before onCreateView has built the ticker, so the call is
        // ignored until the view exists.
        if (mMarqueeView == null) {
            return;
        }
        // The ticker only scrolls while the page is visible to the user.
        if (isVisibleToUser) {
            startKuaixunFlipping();
        } else {
            stopKuaixunFlipping();
        }
    }

    public void startKuaixunFlipping() {
        if (null != mMarqueeView)
            mMarqueeView.startFlipping();
    }

    public void stopKuaixunFlipping() {
        if (null != mMarqueeView)
            mMarqueeView.stopFlipping();
    }


    private final BroadcastReceiver mReadTypeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The receiver has the same effect as a pull-down: it resets paging and reloads page
            // 1.
            if (intent.getAction().equals("readtypeCast")) {
                moreTimes = 2;
                requestNet(1, DataInterface.PAGESIZE, mChannel_id);
            }
        }
    };

    private void registerReadBroadcast() {
        IntentFilter inFilter = new IntentFilter();
        inFilter.addAction("readtypeCast");
        // Registered on the host activity; the matching unregisterReceiver in onDestroyView must
        // run for every registration, or the receiver leaks.
        getActivity().registerReceiver(mReadTypeReceiver, inFilter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing stops in-flight responses from touching views that are gone. isLoading is
        // reset because a disposed request never reaches its consumer to clear it.
        mDisposables.clear();
        isLoading = false;
        getActivity().unregisterReceiver(mReadTypeReceiver);
    }
}
