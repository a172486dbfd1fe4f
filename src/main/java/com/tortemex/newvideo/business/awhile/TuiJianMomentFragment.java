/*
 * Shows a two-column staggered grid of short videos with pull-to-refresh and paged loading. Each
 * call to initData zips one page of items with an ad map and passes the result through a
 * content-update transformer. It then copies creator and first-video fields onto each item and
 * hands the list to updateMomentVideoList, which replaces or appends adapter items and advances
 * the page counter. The page counter, the cached first page and the adapter's item list are shared
 * by all these steps, and pull-to-refresh resets the counter to 1 before loading.
 */
package com.tortemex.newvideo.business.awhile;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter;
import com.elnonor.commonui.BaseRecyclerViewAdapter;
import com.elnonor.commonui.ToastUtils;
import com.elnonor.core.bean.awhile.AwhileInfo;
import com.elnonor.core.bean.topic.VideoInfo;
import com.elnonor.language.LanguageUtils;
import com.elnonor.utils.DisplayUtils;
import com.elnonor.utils.NetUtils;
import com.tortemex.newvideo.IfengApplication;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.base.BaseNormalFragment;
import com.tortemex.newvideo.business.ads.AdsStreamBean;
import com.tortemex.newvideo.business.ads.flow.AwhileBiFunction;
import com.tortemex.newvideo.business.ads.flow.AwhilePutting;
import com.tortemex.newvideo.business.ads.flow.HomeResourceMapping;
import com.tortemex.newvideo.business.ads.flow.InfoStreamSourceObservable;
import com.tortemex.newvideo.business.awhile.adapter.MomentRecommendAdapter;
import com.tortemex.newvideo.business.awhile.api.AwhileApi;
import com.tortemex.newvideo.constant.DataInterface;
import com.tortemex.newvideo.rx.TuijianContentUpdateTransformer;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.VibratorUtils;
import com.tortemex.newvideo.widget.ElreRexHeaderViewV2;
import com.tortemex.newvideo.widget.decoration.StaggeredRecyclerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 小视频之推荐
 */
public class TuiJianMomentFragment extends BaseNormalFragment {

    /**
     * Next page to request; starts at 1, is incremented after every successful load, even an empty
     * one, and is reset to 1 only by pull-to-refresh.
     */
    private int page = 1;
    private final int pageSize = DataInterface.PAGESIZE;
    private MomentRecommendAdapter mMomentStaggeredGridAdapter;
    private SmartRefreshLayout mSmartRefreshLayout;
    private RecyclerView mMomentVideoRecyclerView;
    private StaggeredGridLayoutManager staggeredGridLayoutManager;
    /**
     * Last list received for page 1, handed to the content-update transformer on each later load.
     */
    private List<AwhileInfo> firstPageJson;
    /**
     * Cleared in onDestroyView so pending loads do not update views that are gone; clear, unlike
     * dispose, still accepts new subscriptions if the view is recreated.
     */
    private CompositeDisposable disposable = new CompositeDisposable();

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_moment;
    }

    @Override
    public void onDestroyView() {
        disposable.clear();
        super.onDestroyView();
    }

    /**
     * Channel key for the ad stream source used in initData.
     */
    public static final String RECOMMEND_CHANNEL_ID = "awhile_recommend";

    @Override
    protected void initViews(View rootView) {
        // The layout root itself must be the SmartRefreshLayout, or this cast fails.
        mSmartRefreshLayout = (SmartRefreshLayout) rootView;
        mMomentVideoRecyclerView = (RecyclerView) rootView.findViewById(R.id.rv_video_moment);
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE stops the grid from reshuffling items between its two columns while
        // scrolling.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mMomentStaggeredGridAdapter = new MomentRecommendAdapter(getActivity());
        mMomentStaggeredGridAdapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.LODDING);
        mMomentVideoRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        mMomentVideoRecyclerView.setAdapter(mMomentStaggeredGridAdapter);
        mMomentVideoRecyclerView.addItemDecoration(new StaggeredRecyclerItemDecoration(DisplayUtils.convertDipToPixel(16f), 2));
        mSmartRefreshLayout.setEnableAutoLoadMore(true);
        mMomentStaggeredGridAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View itemView, int position) {
                if (NetUtils.isNetAvailable(IfengApplication.getInstance())) {
                    // Passes the current page counter and the whole item list so the player can
                    // start at the tapped position.
                    IntentUtils.startShortVideoActivity(getActivity(), page,
                            position, 1, mMomentStaggeredGridAdapter.getItems(), null, null);
                } else {
                    ToastUtils.getInstance().showShortToast(LanguageUtils.getInstance().getString(R.string.toast_common_neterror));
                }
            }
        });
        mMomentStaggeredGridAdapter.setOnNetworkErrorRetryClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View itemView, int position) {
                mMomentStaggeredGridAdapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.LODDING);
                // Retries without resetting page, so after a first-load failure it asks for the
                // same page again.
                initData(false);
            }
        });
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarting at page 1 makes updateMomentVideoList replace the adapter items
                // instead of appending.
                page = 1;
                initData(true);
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                initData(false);
            }
        });
        // The first load runs with isRefresh false, so page 1 is appended into the still-empty
        // adapter.
        initData(false);
    }


    @Override
    public void returnTopAndRefresh() {
        mMomentVideoRecyclerView.scrollToPosition(0);
        // Starts the refresh animation after 200 ms, which ends in the refresh listener above and
        // reloads from page 1.
        mSmartRefreshLayout.autoRefresh(200);
    }

    private void initData(final boolean isRefresh) {
        // Ad failures become an empty map, so a broken ad source never fails the zip below.
        Observable<Map<String, AdsStreamBean>> advertSource = Observable.create(new InfoStreamSourceObservable
                (RECOMMEND_CHANNEL_ID, new HomeResourceMapping())).onErrorReturnItem(new HashMap<String, AdsStreamBean>());

        // This subscription only logs each ad's position, customer and first material text.
        // Observable.create is cold, so this subscription and the zip below each run the ad source
        // separately.
        disposable.add(advertSource.subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Map<String, AdsStreamBean>>() {
                    @Override
                    public void accept(Map<String, AdsStreamBean> stringAdsStreamBeanMap) throws Exception {
                        for (String key : stringAdsStreamBeanMap.keySet()) {
                            AdsStreamBean adsStreamBean = stringAdsStreamBeanMap.get(key);
                            logger.info("tuijian ads " + adsStreamBean.adPosition +
                                    "  " + adsStreamBean.customer + "  "
                                    + adsStreamBean.adMaterials.get(0).text);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                }));
        // Reads page at call time; the request keeps that value even if page changes before it
        // returns.
        Observable<List<AwhileInfo>> awhileInfoObservable = AwhileApi.getInstance()
                .awhileChoice("", "", page, pageSize);

        // Built from the page number and item count at the moment of the call, before this page's
        // items are added.
        AwhileBiFunction awhileBiFunction =
                new AwhileBiFunction(new AwhilePutting(page, mMomentStaggeredGridAdapter.getItems().size()));


        // Zip emits once one item list and one ad map have both arrived; an error from the list
        // request fails the whole chain.
        disposable.add(awhileInfoObservable.zipWith(advertSource, awhileBiFunction)
                .compose(new TuijianContentUpdateTransformer(
                        () -> {
                            // The activity and view can be gone by the time the transformer runs
                            // this callback, hence the null checks before vibrating and marking
                            // the header as updated.
                            FragmentActivity activity = getActivity();
                            if (activity != null) {
                                VibratorUtils.shockYou(activity);
                            }
                            View view = getView();
                            if (view != null) {
                                ((ElreRexHeaderViewV2) view.findViewById(R.id.recyclerHeaderView))
                                        .setContentUpdate(true);
                            }
                        },
                        firstPageJson, page,
                        mSmartRefreshLayout.getState() != RefreshState.None))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe((awhileInfos) -> {
                    for (AwhileInfo info : awhileInfos) {
                        // Copies creator details onto the subscription fields with type "user", so
                        // a creator-backed item carries the same fields as a subscription item.
                        if (info.creator != null) {
                            info.subscription_icon = info.creator.getIcon();
                            info.subscription_id = info.creator.get_id();
                            info.subscription_name = info.creator.getNickname();
                            info.subscription_type = "user";
                            info.certification_type = info.creator.getCertificate();
                            info.medals = info.creator.getMedals();
                        }
                        // Only the first attached video supplies the item's size and URL; items
                        // without videos keep their own values.
                        if (info.videos != null && info.videos.length > 0) {
                            VideoInfo videoInfo = info.videos[0];
                            info.width = videoInfo.width;
                            info.height = videoInfo.height;
                            info.setUrl(videoInfo.url);
                        }
                    }
                    updateMomentVideoList(awhileInfos, isRefresh);
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // Only a failure with nothing loaded yet, i.e. on the first page or after
                        // a refresh reset, replaces the grid with the network-error view; later
                        // failures keep the current items.
                        if (page == 1) {
                            mMomentStaggeredGridAdapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.NETWORK_ERROR);
                        }
                        completeRefreshState();
                    }
                }));
    }


    private void updateMomentVideoList(List<AwhileInfo> json, boolean isRefresh) {
        // Cached before page is incremented; page is 1 only on the first load or right after a
        // refresh.
        if (page == 1) {
            firstPageJson = json;
        }
        page++;
        // An empty reply keeps the current items, even on refresh, yet page has already advanced.
        if (!json.isEmpty()) {
            // Refresh re-enables load-more that an earlier short page turned off, then swaps in
            // the new list.
            if (isRefresh) {
                mSmartRefreshLayout.setEnableLoadMore(true);
                mMomentStaggeredGridAdapter.getItems().clear();
                mMomentStaggeredGridAdapter.setItems(json);
            } else {
                mMomentStaggeredGridAdapter.insertAll(json);
            }
        }
        // Fewer than 10 items ends paging: with 7 items returned, load-more is turned off until
        // the next successful refresh of a non-empty page turns it back on.
        if (json.size() < 10) {
            mSmartRefreshLayout.setEnableLoadMore(false);
        }

        completeRefreshState();
    }


    /**
     * Used on both success and failure; after 500 ms it ends whichever of refresh or load-more is
     * running, marking load-more as successful and never showing the no-more-data footer.
     */
    private void completeRefreshState() {
        mSmartRefreshLayout.finishRefresh(500);
        mSmartRefreshLayout.finishLoadMore(500, true, false);

    }
}
