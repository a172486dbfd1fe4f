/*
 * Shows a two-column staggered feed of recommended short videos that loads page by page, with
 * pull-to-refresh and pull-up load-more. initData builds one request per page: the content list is
 * zipped with an ad map and passed through TuijianContentUpdateTransformer. The result is
 * normalised on the main thread and handed to updateMomentVideoList, which appends or replaces
 * adapter items and advances the page counter. The page field is the shared cursor: refresh resets
 * it to 1, each successful load increments it, and a failed load leaves it unchanged, so a retry
 * requests the same page again. A favors-change subscription keeps the follow state of loaded
 * items in step with changes published elsewhere.
 */
package com.tortemex.newvideo.ui.fragment;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.tortemex.newvideo.IfengApplication;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.AwhileInfo;
import com.tortemex.newvideo.bean.favors.FavorsObservableSources;
import com.tortemex.newvideo.bean.topic.VideoInfo;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.serverapi.ads.AdsStreamBean;
import com.tortemex.newvideo.serverapi.ads.flow.AwhileBiFunction;
import com.tortemex.newvideo.serverapi.ads.flow.AwhilePutting;
import com.tortemex.newvideo.serverapi.ads.flow.HomeResourceMapping;
import com.tortemex.newvideo.serverapi.ads.flow.InfoStreamSourceObservable;
import com.tortemex.newvideo.shows.moment.MomentRecommendAdapter;
import com.tortemex.newvideo.ui.adapter.basic.BaseEmptyRecyclerViewAdapter;
import com.tortemex.newvideo.ui.adapter.basic.BaseRecyclerViewAdapter;
import com.tortemex.newvideo.ui.basic.BaseNormalFragment;
import com.tortemex.newvideo.ui.rx.TuijianContentUpdateTransformer;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.VibratorUtils;
import com.tortemex.newvideo.utils.ZLog;
import com.tortemex.newvideo.widget.ElreRexHeaderView;
import com.tortemex.newvideo.widget.decoration.StaggeredRecyclerItemDecoration;
import com.tortemex.video.core.utils.DisplayUtils;
import com.tortemex.video.core.utils.NetUtils;
import com.tortemex.video.core.utils.ToastUtils;
import com.tortemex.video.dao.db.constants.DataInterface;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TuiJianMomentFragment extends BaseNormalFragment {
    public final static String RECOMMEND_CHANNEL_ID = "awhile_recommend";
    /**
     * Next page to request, where 1 means a fresh or refreshed list; it is read when the request
     * is built and in the error handler to decide whether to show the full-screen error state.
     */
    private int page = 1;
    private int pageSize = DataInterface.PAGESIZE;
    private SmartRefreshLayout mSmartRefreshLayout;
    private RecyclerView mMomentVideoRecyclerView;
    private MomentRecommendAdapter mMomentStaggeredGridAdapter;
    private StaggeredGridLayoutManager staggeredGridLayoutManager;
    private CompositeDisposable disposable = new CompositeDisposable();

    @Override
    protected void initViews(View view) {
        mSmartRefreshLayout = (SmartRefreshLayout) view;
        mMomentVideoRecyclerView = view.findViewById(R.id.rv_video_moment);
        // Two vertical columns; GAP_HANDLING_NONE stops the layout manager from moving items
        // between columns to close gaps, so cards keep their column while scrolling.
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        mMomentStaggeredGridAdapter = new MomentRecommendAdapter(getActivity());

        // Starts in the loading state so the empty-view adapter shows progress until the first
        // page or an error arrives.
        mMomentStaggeredGridAdapter.setDataState(BaseEmptyRecyclerViewAdapter.State.LODDING);


        mMomentVideoRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        mMomentVideoRecyclerView.setAdapter(mMomentStaggeredGridAdapter);
        mMomentVideoRecyclerView.addItemDecoration(new StaggeredRecyclerItemDecoration(
                DisplayUtils.convertDipToPixel(16), 2));
        mSmartRefreshLayout.setEnableFooterFollowWhenLoadFinished(false);
        // Auto load-more is off, so the next page is fetched only when the user pulls the footer,
        // which fires onLoadMore below.
        mSmartRefreshLayout.setEnableAutoLoadMore(false);
        mMomentStaggeredGridAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                if (NetUtils.isNetAvailable(IfengApplication.getInstance())) {
                    // Once items are shown, at least one load has succeeded, so page already
                    // points at the next page to fetch; the viewer receives that value together
                    // with the current item list.
                    IntentUtils.startShortVideoActivity(getActivity(), page, position, 1, mMomentStaggeredGridAdapter.getItems(), null, null);
                } else {
                    ToastUtils.getInstance().showShortToast(R.string.common_net_useless_try_again);
                }
            }
        });

        mMomentStaggeredGridAdapter.setOnNetworkErrorRetryClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                // Page is not touched here, so after a failed first load this retries page 1.
                mMomentStaggeredGridAdapter.setDataState(BaseEmptyRecyclerViewAdapter.State.LODDING);
                initData(false);
            }
        });
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the response replace the list and become the new
                // firstPageJson.
                page = 1;
                initData(true);
            }
        });

        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                initData(false);
            }
        });
        // Matches items by subscription_id, which the response mapping in initData copies from the
        // creator, and stores the new favors detail on every matching item, since one creator can
        // appear in several items.
        FavorsObservableSources.subscribeMissionPublish(favors_detail -> {
            if (favors_detail != null && mMomentStaggeredGridAdapter != null && mMomentStaggeredGridAdapter.getItemCount() > 0) {
                for (int i = 0; i < mMomentStaggeredGridAdapter.getItems().size(); i++) {
                    AwhileInfo info = mMomentStaggeredGridAdapter.getItems().get(i);
                    if (info.subscription_id.equals(favors_detail.res_id)) {
                        info.favors_detail = favors_detail;
                        ZLog.d("TuiJianMomentFragment " + info.title + " change subscribe " + favors_detail.parent_subscribe);
                    }
                }
            }
        });
        initData(false);
    }


    public void returnTopAndRefresh() {
        mMomentVideoRecyclerView.scrollToPosition(0);
        // autoRefresh fires the refresh listener after a 200 ms delay, and that listener resets
        // page and reloads.
        mSmartRefreshLayout.autoRefresh(200);
    }

    /**
     * Items of the most recent first page, handed to the transformer on the following request.
     */
    private List<AwhileInfo> firstPageJson;

    private void initData(boolean isRefresh) {

        // Failures of the ad source become an empty map, so an ad error never fails the content
        // request it is zipped with.
        Observable<Map<String, AdsStreamBean>> adsStreamBeanSingle = Observable
                .create(new InfoStreamSourceObservable(RECOMMEND_CHANNEL_ID, new HomeResourceMapping()))
                .onErrorReturnItem(new HashMap<>());
        // Observable.create runs its source again for every subscriber, so this logging
        // subscription and the zip below each drive a separate ad request.
        disposable.add(adsStreamBeanSingle.subscribeOn(Schedulers.io())
                .subscribe(adsStreamBeanMap -> {
                    for (String s : adsStreamBeanMap.keySet()) {
                        AdsStreamBean b = adsStreamBeanMap.get(s);
                        logger.info("tuijian ads " + b.adPosition + "  " + b.customer + "  " + b.adMaterials.get(0).text);
                    }
                }, Throwable::printStackTrace)
        );
        // AwhilePutting receives the page number and the current item count at the moment the
        // request is built; the last transformer argument is true whenever the refresh layout is
        // refreshing or loading rather than idle.
        disposable.add(ServerV2.getElnoNorContentApi().awhileChoice("", "", page, pageSize)
                .zipWith(adsStreamBeanSingle, new AwhileBiFunction(new AwhilePutting(page, mMomentStaggeredGridAdapter.getItems().size())))
                .compose(new TuijianContentUpdateTransformer(() -> {
                    // Invoked by the transformer; getActivity and getView are null-checked because
                    // the fragment may be detached by the time it runs.
                    FragmentActivity act = getActivity();
                    if (act != null) {
                        VibratorUtils.shockYou(act);
                    }
                    View v = getView();
                    if (v != null) {
                        ((ElreRexHeaderView) v.findViewById(R.id.recyclerHeaderView)).setContentUpdate(true);
                    }
                }, firstPageJson, page, mSmartRefreshLayout.getState() != RefreshState.None))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // Runs on the main thread: copies creator data into the subscription fields
                    // used by the adapter and the favors matcher, and copies the first video's
                    // size and url onto the item; items without a creator or videos keep their own
                    // values.
                    for (AwhileInfo a : list) {
                        if (a.creator != null) {
                            a.subscription_icon = a.creator.getIcon();
                            a.subscription_id = a.creator.get_id();
                            a.subscription_name = a.creator.getNickname();
                            a.subscription_type = "user";
                            a.certification_type = a.creator.getCertificate();
                            a.medals = a.creator.getMedals();
                        }
                        if (a.videos != null && a.videos.length > 0) {
                            VideoInfo info = a.videos[0];
                            a.width = info.width;
                            a.height = info.height;
                            a.setUrl(info.url);
                        }
                    }
                    updateMomentVideoList(list, isRefresh);
                }, e -> {
                    e.printStackTrace();
                    // Only a failed first page replaces the list with the error view; a failed
                    // later page keeps the shown items and only stops the footer.
                    if (page == 1) {
                        mMomentStaggeredGridAdapter.setDataState(BaseEmptyRecyclerViewAdapter.State.NETWORK_ERROR);
                    }
                    completeRefreshState();

                }));
    }

    /**
     * 更新列表
     */
    private void updateMomentVideoList(List<AwhileInfo> moreList, boolean isRefresh) {
        // Example: a refresh returning 7 items stores them as firstPageJson, moves page from 1 to
        // 2, and clears and refills the adapter; since 7 < 10, it also disables further load-more.
        if (page == 1) {
            firstPageJson = moreList;
        }
        // Page advances even on an empty result, so the next pull asks for the following page.
        page++;
        if (moreList.size() > 0) {
            // An empty refresh result keeps the old items on screen, because clearing happens only
            // inside this size check.
            if (isRefresh) {
                mSmartRefreshLayout.setEnableLoadMore(true);
                mMomentStaggeredGridAdapter.getItems().clear();
                mMomentStaggeredGridAdapter.notifyDataSetChanged();
            }
            mMomentStaggeredGridAdapter.insertAll(moreList);
            if (isRefresh) {
                mMomentStaggeredGridAdapter.notifyItemRangeChanged(0, moreList.size());
            }
        }
        // Fewer than 10 items is taken as the last page, whatever pageSize is set to.
        if (moreList.size() < 10) {
            mSmartRefreshLayout.setEnableLoadMore(false);
        }
        completeRefreshState();
    }


    /**
     * Both finishes are called whichever action started the load, each with a 500 ms delay;
     * load-more reports success with noMoreData false, so the footer is not switched to its
     * no-more-data state.
     */
    private void completeRefreshState() {
        mSmartRefreshLayout.finishRefresh(500);
        mSmartRefreshLayout.finishLoadMore(500, true, false);
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_moment;
    }

    @Override
    public void onDestroyView() {
        // clear disposes pending requests but leaves the composite usable for later additions,
        // whereas dispose would make it reject them.
        disposable.clear();
        super.onDestroyView();
    }

}
