/*
 * Shows one channel's paged video feed in a RecyclerView with pull-to-refresh and load-more,
 * auto-plays a video row chosen by the scroll listener, and places ads into the list. Data loading
 * starts in onActivityCreated and runs again on refresh or load-more. Each request zips the
 * channel's page with a flow-ad lookup, then fills or appends the adapter on the main thread, then
 * zips four counter and favor lookups into the adapter. The int field page tracks the last
 * requested page and is stepped back when a later page fails. Playback is held by the shared
 * NiceVideoPlayerManager singleton, which this fragment releases on pause, when it stops being
 * visible and through the scroll listener's release callback.
 */
package com.tortemex.newvideo.ui.fragment;

import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ab.ads.abadinterface.ABNativeAd;
import com.bumptech.glide.Glide;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.tortemex.newvideo.IfengApplication;
import com.tortemex.newvideo.R;
import com.elnonor.share.GenerateShareUrl;
import com.elnonor.core.bean.BaseInfo;
import com.elnonor.core.bean.ProgramInfo;
import com.tortemex.newvideo.bean.VideoInfo;
import com.tortemex.newvideo.bean.VideoPathResourcesJson;
import com.elnonor.core.bean.counter.CounterInfo;
import com.elnonor.network.request.CounterObservableSources;
import com.elnonor.core.bean.favors.FavorsDetailsJson;
import com.elnonor.network.request.FavorsObservableSources;
import com.elnonor.core.constants.JsonKey;
import com.tortemex.newvideo.customshare.EditPage;
import com.tortemex.newvideo.customshare.NotifyShareCallback;
import com.tortemex.newvideo.customshare.OneKeyShare;
import com.tortemex.newvideo.customshare.OneKeyShareContainer;
import com.elnonor.share.callback.SharedCallBackImpl;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.serverapi.ads.ab.AbAdsObservable;
import com.tortemex.newvideo.serverapi.ads.flow.InfoStreamSourceObservable;
import com.tortemex.newvideo.serverapi.ads.flow.WorldFocusBannerResourceMapping;
import com.tortemex.newvideo.serverapi.ads.flow.WorldFocusBannerResourcePutting;
import com.tortemex.newvideo.serverapi.ads.flow.WorldPuttingBiFunction;
import com.tortemex.newvideo.ui.adapter.WorldCommonRecyclerViewAdapterV3;
import com.tortemex.newvideo.ui.adapter.holder.WorldVideoNormalHolder;
import com.tortemex.newvideo.base.Status;
import com.tortemex.newvideo.rx.WorldCommonContentUpdateTransformer;
import com.tortemex.newvideo.umeng.ProgramPageStatisticsEvent;
import com.tortemex.newvideo.utils.AppOnForegroundUtils;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.LogUtil;
import com.tortemex.newvideo.utils.SharePreUtils;
import com.tortemex.newvideo.utils.VibratorUtils;
import com.tortemex.newvideo.utils.ZLog;
import com.tortemex.newvideo.videoplayer.player.AutoPlayScrollListener;
import com.tortemex.newvideo.videoplayer.player.PlayerObservableSources;
import com.tortemex.newvideo.videoplayer.player.controller.NiceVideoPlayerController;
import com.tortemex.newvideo.videoplayer.player.controller.WorldWellMomentVideoPlayerController;
import com.tortemex.newvideo.videoplayer.widget.NiceVideoPlayerManager;
import com.tortemex.newvideo.widget.ElreRexHeaderView;
import com.elnonor.utils.ListUtils;
import com.elnonor.utils.NetUtils;
import com.tortemex.video.core.utils.ToastUtils;
import com.tortemex.video.dao.db.constants.DataInterface;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function4;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Gets its channel from the "channelId" argument in onCreate. It receives share-window callbacks
 * as a NotifyShareCallback, and all three of those callbacks are empty here.
 */
public class WorldCommomFragmentV3 extends ChannelBaseFragment implements NotifyShareCallback {
    Logger logger = LoggerFactory.getLogger(WorldCommomFragmentV3.class);

    /**
     * Single adapter for the whole list. startCountDown maps an adapter position to
     * getResourcesList() by subtracting 6. requestNet passes getItemCount() - 6 to the ad putting
     * and inserts the AB ad at list index 6, so a change to the adapter's rows must be matched in
     * all three places.
     */
    private WorldCommonRecyclerViewAdapterV3 mWorldHumenityRecyclerViewAdapterV3;
    private RecyclerView mWorldAllRecyclerView;
    //第一页数据
    private VideoPathResourcesJson firstPageJson;
    /**
     * Last page requested. Refresh resets it to 1 and load-more raises it before the request, so
     * every failure path for a page above 1 lowers it again. firstPageJson above holds the latest
     * page-1 result and is handed to the content-update transformer on the next request.
     */
    int page = 1;
    /**
     * Created once in onCreateView and published through the static OneKeyShareContainer each time
     * a share window opens.
     */
    private OneKeyShare mOnekeyShare;
    private LinearLayoutManager mLinearLayoutManager;
    private SmartRefreshLayout mSmartRefreshLayout;
    private AutoPlayScrollListener autoPlayScrollListener;
    /**
     * Subscription to the player mission stream. It is made only when the fragment becomes visible
     * to the user and is disposed through releasePlayerDisposable when it stops being visible.
     */
    private Disposable playerDisposable;


    //骨架屏
    private SkeletonScreen skeletonScreen;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_world_all_v3, container, false);
        mWorldAllRecyclerView = inflate.findViewById(R.id.rv_world_all);
        mSmartRefreshLayout = inflate.findViewById(R.id.refreshlayout);

        // mChannel_id must already be set by onCreate, because the adapter receives it here at
        // construction.
        mWorldHumenityRecyclerViewAdapterV3 = new WorldCommonRecyclerViewAdapterV3(getActivity(), mChannel_id);
        mWorldAllRecyclerView.setAdapter(mWorldHumenityRecyclerViewAdapterV3);
        mLinearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mWorldAllRecyclerView.setLayoutManager(mLinearLayoutManager);
        // The skeleton wraps the real adapter and shows a shimmering placeholder layout for 1000
        // ms cycles. It stays until completeOnlyRefreshHideSkeleton runs on page 1's success,
        // failure or offline exit.
        skeletonScreen = Skeleton.bind(mWorldAllRecyclerView)
                .adapter(mWorldHumenityRecyclerViewAdapterV3)
                .load(R.layout.view_skeleton_world_fragment)
                .duration(1000)
                .shimmer(true)
                .angle(0)
                .show();
        mOnekeyShare = new OneKeyShare(getActivity());
        mWorldAllRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Image loads are paused while the list is dragging or settling and resumed only
                // when it comes to rest, so a fast fling does not start loads for rows that only
                // pass by.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(getContext()).resumeRequests();
                } else {
                    Glide.with(getContext()).pauseRequests();
                }

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
        return inflate;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Listeners are wired before the first request, so refresh, load-more and auto-play
        // callbacks exist by the time data arrives; initData does nothing.
        initData();
        initlistener();
        requestNet();

    }

    /**
     * 回到顶部并刷新
     */
    public void returnTopAndRefresh() {
        // autoRefresh opens the refresh header after a 200 ms delay and fires the
        // OnRefreshListener set in initlistener, which resets page to 1 and reloads the first
        // page.
        mWorldAllRecyclerView.scrollToPosition(0);
        mSmartRefreshLayout.autoRefresh(200);

    }

    private void initlistener() {
        // Item clicks are routed by resource_type. Rows typed "ad" go to the ad redirect or an
        // in-app web page, and other rows go to the program page, the full video or the detail
        // page.
        mWorldHumenityRecyclerViewAdapterV3.setOnBackClickListener(new WorldCommonRecyclerViewAdapterV3.OnWellVideoItemOnClick() {

            @Override
            public void onProgramClick(VideoInfo videoInfo, int position) {
                LogUtil.Le("WorldCommomFragmentV3", (getContext() == null) + "");
                // Records a video_module_click event, with 3 for this program click and 2 for the
                // detail click below, before navigating.
                ProgramPageStatisticsEvent programPageStatisticsEvent = new ProgramPageStatisticsEvent("video_module_click", 3);
                programPageStatisticsEvent.statisticsEvent(getContext());
                if ("ad".equals(videoInfo.resource_type)) {
                    IntentUtils.adsRedirect(getActivity(), videoInfo.adUrl, videoInfo.ad_resource_type, videoInfo.ad_resource_id, videoInfo.source, videoInfo);

                } else {
                    IntentUtils.toProgramActivity(getActivity(), videoInfo.program_id);
                }
            }

            @Override
            public void onLookNormalVideoClick(VideoInfo videoInfo, int position) {
                if ("ad".equals(videoInfo.resource_type)) {
                    IntentUtils.adsRedirect(getActivity(), videoInfo.adUrl, videoInfo.ad_resource_type, videoInfo.ad_resource_id, videoInfo.source, videoInfo);
                } else {
                    // For a non-ad row the full video's id is not known yet and must first be
                    // looked up from the program and episode; see getNormalVideoId.
                    getNormalVideoId(videoInfo.program_id, videoInfo.episode);
                }
            }


            @Override
            public void onShareVideoClick(VideoInfo videoInfo, int position) {
                showSharePop(videoInfo, position);
            }


            @Override
            public void onJumpToVideoDetailActivityClick(VideoInfo videoInfo, int position) {
                LogUtil.Le("WorldCommomFragmentV3", "" + (getContext() != null ? getContext().getPackageName() : true));
                ProgramPageStatisticsEvent programPageStatisticsEvent = new ProgramPageStatisticsEvent("video_module_click", 2);
                programPageStatisticsEvent.statisticsEvent(getContext());

                if ("ad".equals(videoInfo.resource_type)) {
                    IntentUtils.startWebViewActivity(getActivity(), videoInfo.adUrl, videoInfo.title);
                } else {
                    IntentUtils.toVideoDetailActivity(getActivity(), videoInfo.get_id());
                }
            }
        });
        // Forwards every scroll delta to the inherited mOnRecyclerViewScrollListener; the null
        // check lets the fragment work when none is set.
        mWorldAllRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mOnRecyclerViewScrollListener != null) {
                    mOnRecyclerViewScrollListener.onScrollListener(dx, dy);
                }
            }
        });
        //下拉刷新
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh always reloads page 1 and resets the counter, dropping how far
                // load-more had gone.
                page = 1;
                requestNet(DataInterface.PAGE_1, DataInterface.PAGESIZE, mChannel_id);
            }
        });
        //上拉加载
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The counter is raised before the request, and requestNet lowers it again if the
                // page can't be fetched. A failed load-more therefore asks for the same page next
                // time, e.g. page 3 fails, the counter returns to 2, and the next load-more asks
                // for 3 again.
                page++;
                requestNet(page, DataInterface.PAGESIZE, mChannel_id);
            }
        });
        // The auto-play listener only considers WorldVideoNormalHolder rows. Its countdown
        // callback goes to startCountDown. Its release callback releases the global player only
        // when that player belongs to the released view's row, leaving any other row's playback
        // alone.
        autoPlayScrollListener = new AutoPlayScrollListener(WorldVideoNormalHolder.class);
        autoPlayScrollListener.setOnCountDown(holder -> startCountDown(holder));
        autoPlayScrollListener.setOnRelease(view -> {
            RecyclerView.ViewHolder childViewHolder = mWorldAllRecyclerView.getChildViewHolder(view);
            if (childViewHolder instanceof WorldVideoNormalHolder) {
                if (((WorldVideoNormalHolder) childViewHolder).mNiceVideoPlayer == NiceVideoPlayerManager.instance().getCurrentNiceVideoPlayer()) {
                    NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
                }
            }
        });
        mWorldAllRecyclerView.addOnScrollListener(autoPlayScrollListener);

    }

    /**
     * Pending auto-play timer, kept so that a newer countdown can cancel the older one.
     */
    private Disposable playerCountDownDisposable;

    private void startCountDown(RecyclerView.ViewHolder holder) {
        // Cancelling the previous timer means only the last holder handed in within 500 ms is
        // acted on. For example, a row chosen at 0 ms and another at 300 ms leave only the second
        // to fire, at 800 ms.
        if (playerCountDownDisposable != null && !playerCountDownDisposable.isDisposed()) {
            playerCountDownDisposable.dispose();
        }
        // The timer runs on io, but the decision runs on the main thread because it reads views,
        // the adapter and the player manager.
        playerCountDownDisposable = Observable.timer(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        progress -> {
                            if (holder instanceof WorldVideoNormalHolder) {
                                WorldVideoNormalHolder newsPicLeftHolder = (WorldVideoNormalHolder) holder;
                                // Auto-play starts only when the manager has no current player;
                                // while any video is playing this callback does nothing.
                                if (NiceVideoPlayerManager.instance().getCurrentNiceVideoPlayer() == null) {
                                    if (newsPicLeftHolder.mNiceVideoPlayer != NiceVideoPlayerManager.instance().getCurrentNiceVideoPlayer()) {
                                        int position = mWorldAllRecyclerView.getChildAdapterPosition(holder.itemView);
                                        // Adapter position minus 6 is the index into
                                        // getResourcesList(); for example, adapter position 10
                                        // reads resource index 4.
                                        position -= 6;
                                        if (mWorldHumenityRecyclerViewAdapterV3 != null && !ListUtils.isEmpty(mWorldHumenityRecyclerViewAdapterV3.getResourcesList())) {
                                            // Ad rows start playing at once, without the network
                                            // and visibility checks used for normal videos.
                                            if ("ad".equals(mWorldHumenityRecyclerViewAdapterV3.getResourcesList().get(position).resource_type)) {
                                                newsPicLeftHolder.mNiceVideoPlayer.start();
                                                return;
                                            }
                                            NiceVideoPlayerController controller = newsPicLeftHolder.mNiceVideoPlayer.getController();
                                            if (controller != null) {
                                                // A normal video plays only if the fragment is
                                                // visible to the user and either the cellular
                                                // auto-play preference equals 1 or the device is on
                                                // Wi-Fi. For example, visible on mobile data with
                                                // the preference at 0 plays nothing.
                                                boolean hotPoint = SharePreUtils.getInstance().getPlayer_autoplay_celluar() == 1;
                                                boolean netWifi = NetUtils.isWifi(getContext());
                                                boolean userVisibleHint = getUserVisibleHint();
                                                ZLog.d("hotPoint " + hotPoint + " " + netWifi);
                                                if (userVisibleHint && (hotPoint || netWifi)) {
                                                    ZLog.d("hotPoint ready to play video " + newsPicLeftHolder.mVideoTitleTv.getText());
                                                    // The cast requires this row's controller to be a
                                                    // WorldWellMomentVideoPlayerController; otherwise it
                                                    // throws, and the error consumer only prints the
                                                    // trace.
                                                    WorldWellMomentVideoPlayerController worldWellMomentVideoPlayerController = (WorldWellMomentVideoPlayerController) controller;
                                                    worldWellMomentVideoPlayerController.getVideoUrl();
                                                }
                                            }
                                        }

                                    } else {
                                        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
                                    }
                                }
                            }
                        },
                        Throwable::printStackTrace);
    }

    private void getNormalVideoId(String program_id, String episode) {
        // Asks for the program's sources of type "1" for this episode. The first result's id opens
        // the detail page, and an empty or null list shows a toast and falls back to the program
        // page. Errors are only printed, so a failed lookup leaves the user where they were.
        ServerV2.getElnoNorContentApi().programSourcesByType(program_id, episode, "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<VideoInfo>>() {
                    @Override
                    public void accept(List<VideoInfo> videoInfos) throws Exception {
                        if (!ListUtils.isEmpty(videoInfos)) {
                            IntentUtils.toVideoDetailActivity(getActivity(), videoInfos.get(0).get_id());
                        } else {
                            ToastUtils.getInstance().showShortToast("未查詢到正片,為您轉到相關節目");
                            IntentUtils.toProgramActivity(getActivity(), program_id);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }


    /**
     * 显示分享dialog
     */
    private void showSharePop(VideoInfo videoInfo, int position) {
        // Nothing opens for a null item. The share title is the program name in 【】 brackets
        // followed by the video title, e.g. program "A" and title "B" give "【A】B".
        if (videoInfo != null) {
            // The share window is reached through the static OneKeyShareContainer, so it is
            // pointed at this fragment's instance before each share.
            OneKeyShareContainer.oneKeyShare = mOnekeyShare;
            SharedCallBackImpl sharedCallBack = new SharedCallBackImpl(videoInfo);
            mOnekeyShare.setSharedCallBackImpl(sharedCallBack);
            String Stitle = "【" + videoInfo.program_name + "】" + videoInfo.title;
            String shareDescription = videoInfo.title;
            String icon = videoInfo.cover;
            // GenerateShareUrl builds the link from the resource type and id. The second URL
            // appends channelID=r06 and channelCode=r06 to it and is passed along with it.
            String url = GenerateShareUrl.gen(videoInfo.resource_type, videoInfo.get_id());
            String sharedUrlforQQZone = url + "&channelID=r06&channelCode=r06";

            mOnekeyShare.shareVodWithPopWindow(Stitle, shareDescription, icon, url, sharedUrlforQQZone, mWorldAllRecyclerView, this, false, true, videoInfo);
        }
    }


    @Override
    protected void requestNet() {
        // The base class's no-argument entry point always loads page 1 of the current channel with
        // the shared page size. It does not touch the page field.
        requestNet(DataInterface.PAGE_1, DataInterface.PAGESIZE, mChannel_id);
        Map<String, String> map = new HashMap<>();
    }

    /**
     * 请求频道分页数据
     *
     * @param page
     */
    private void requestNet(final int page, final int PAGESIZE, final String channel_id) {
        // The parameter page shadows the field: plain page means the requested page, while
        // this.page is the load-more counter. Offline, the request never starts, but both refresh
        // states are ended so neither indicator stays active. Page 1 hides the skeleton, and later
        // pages undo the load-more increment.
        if (!NetUtils.isNetAvailable(IfengApplication.getInstance())) {
            updateViewStatus(Status.REQUEST_NET_FAIL);
            ToastUtils.getInstance().showShortToast(R.string.common_net_useless_try_again);
            mSmartRefreshLayout.finishRefresh();
            mSmartRefreshLayout.finishLoadMore();
            if (page == 1) {
                completeOnlyRefreshHideSkeleton();
            } else {
                this.page--;
            }
            return;
        }
        // 广告服务
        final HashMap<String, List<VideoInfo>> defaultValue = new HashMap<>();
        // The ad source is built for this channel with a WorldFocusBannerResourceMapping. Any ad
        // error becomes an empty map, so the zip below still emits the content page when ads fail.
        InfoStreamSourceObservable infoStreamSourceObservable = new InfoStreamSourceObservable(channel_id, new WorldFocusBannerResourceMapping());

        Observable<HashMap<String, List<VideoInfo>>> adsObservable = Observable.create(infoStreamSourceObservable)
                .flatMap(t -> Observable.just(t))
                .onErrorReturnItem(defaultValue);
        // The content page is zipped with the ad map, and WorldPuttingBiFunction merges them
        // through a WorldFocusBannerResourcePutting. That putting is built from the page and the
        // adapter's item count minus 6, read now, before the new page arrives.
        // WorldCommonContentUpdateTransformer then gets the previous first page, the page number,
        // whether the refresh layout is in a non-idle state, and a callback. A content error skips
        // the ad fallback and reaches the error consumer.
        ServerV2.getElnoNorContentApi().videoCategoryResources(channel_id, page, PAGESIZE)
                .zipWith(adsObservable, new WorldPuttingBiFunction((new WorldFocusBannerResourcePutting(page, mWorldHumenityRecyclerViewAdapterV3.getItemCount() - 6))))
                .compose(new WorldCommonContentUpdateTransformer(() -> {
                    // The callback can run after the fragment has lost its activity or view, so
                    // each is checked before use. It vibrates and sets the header's content-update
                    // flag.
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        VibratorUtils.shockYou(activity);
                    }
                    View view = getView();
                    if (view != null) {
                        ElreRexHeaderView recyclerHeaderView = view.findViewById(R.id.recyclerHeaderView);
                        recyclerHeaderView.setContentUpdate(true);
                    }
                }, firstPageJson, page, mSmartRefreshLayout.getState() != RefreshState.None))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<VideoPathResourcesJson, ObservableSource<String>>() {
                    @NonNull
                    @Override
                    public ObservableSource<String> apply(@NonNull VideoPathResourcesJson videoPathResourcesJson) throws Exception {
                        //结束刷新和加载状态
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();

                        // Page 1 replaces the adapter data and becomes the new firstPageJson;
                        // other pages only append their resources list.
                        if (page == 1) {
                            firstPageJson = videoPathResourcesJson;
                            updateViewStatus(Status.REQUEST_NET_SUCCESS);
                            //数据请求完成  隐藏骨架屏
                            completeOnlyRefreshHideSkeleton();
                            // The skeleton is hidden before setData, so the real rows replace the
                            // placeholder in the same main-thread pass.
                            updateProgramInfomation(videoPathResourcesJson);
                        } else {
                            updateMoreProgramInfomation(videoPathResourcesJson);
                        }
                        // zip waits for all four lookups before setting counters and favors on the
                        // adapter. An error from any one of them is replaced by a fallback item,
                        // so the page already shown is kept.
                        return Observable.zip(
                                CounterObservableSources.makeCounterBatchObservable(videoPathResourcesJson.recommends).observeOn(AndroidSchedulers.mainThread()),
                                CounterObservableSources.makeCounterBatchObservable(videoPathResourcesJson.updates).observeOn(AndroidSchedulers.mainThread()),
                                CounterObservableSources.makeCounterBatchObservable(videoPathResourcesJson.resources).observeOn(AndroidSchedulers.mainThread()),
                                FavorsObservableSources.makeFavorsDetailObservable(videoPathResourcesJson.resources).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()),
                                new Function4<List<CounterInfo>, List<CounterInfo>, List<CounterInfo>, FavorsDetailsJson, String> () {

                                    @Override
                                    public String apply(@NonNull List<CounterInfo> counterInfos, @NonNull List<CounterInfo> counterInfos2, @NonNull List<CounterInfo> counterInfos3, @NonNull FavorsDetailsJson favorsDetailsJson) throws Exception {
                                        // All three counter lists and the favors result reach the
                                        // adapter in one call. The adapter gets them together or,
                                        // when the zip falls back, not at all.
                                        mWorldHumenityRecyclerViewAdapterV3.setCounterList(counterInfos, counterInfos2, counterInfos3, favorsDetailsJson);
                                        return "counter query ";
                                    }
                                }).onErrorReturnItem("counter query ");
                    }
                }).subscribe(
                s->{
                     logger.debug(s + " done");
                    // The AB native ad is requested only on page 1, after counters and favors are
                    // applied. ambWith races it against a 1000 ms timer that emits an empty
                    // BaseInfo, and whichever emits first wins. An ad slower than one second is
                    // dropped, and an ad error also becomes an empty BaseInfo.
                    if (page == 1) {
                        // ab 广告
                        Observable.create(new AbAdsObservable(getActivity(), getAbAdsId(mChannel_id)))
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .onErrorReturnItem(new BaseInfo())
                                .ambWith(Observable.timer(1000, TimeUnit.MILLISECONDS).flatMap(t -> Observable.just(new BaseInfo())))
                                .subscribe(baseInfo -> {
                                    ABNativeAd abNativeAd = baseInfo.abNativeAd;
                                    // Only an ad with a non-empty title is wrapped in a new
                                    // VideoInfo and inserted at resources index 6. The full
                                    // notifyDataSetChanged then rebinds every row, including the
                                    // ones shifted down by the insert.
                                    if (abNativeAd != null && !TextUtils.isEmpty(abNativeAd.getTitle())) {
                                        ZLog.d("ab ads " + abNativeAd.getTitle() + " " + abNativeAd.getDesc() + " " + abNativeAd.getCreativeType());
                                        VideoInfo videoInfo = new VideoInfo();
                                        videoInfo.abNativeAd = baseInfo.abNativeAd;
                                        mWorldHumenityRecyclerViewAdapterV3.getResourcesList().add(6, videoInfo);
                                        mWorldHumenityRecyclerViewAdapterV3.notifyDataSetChanged();

                                    }

                                }, Throwable::printStackTrace);

                    }


                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // The skeleton is hidden and the failure status is shown only for page 1.
                        // Failures on later pages step the page counter back.
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                        if (page == 1) {
                            updateViewStatus(Status.REQUEST_NET_FAIL);
                            //出错隐藏骨架屏
                            completeOnlyRefreshHideSkeleton();
                        } else {
                            // Uses the outer field rather than the shadowing page parameter, so
                            // the load-more counter itself is lowered.
                            WorldCommomFragmentV3.this.page--;
                        }
                    }
                }
        );

        // The subscription strip is fetched only for the "video_all" channel. It is requested with
        // every page request, independently of the content request and its outcome.
        if ("video_all".equalsIgnoreCase(channel_id)) {
            // Requests the "my" subscription list with the arguments 1 and 1. Programs with an
            // empty id are dropped before the list reaches the adapter.
            ServerV2.getFengshowHubApi().subscriptionProgramList("my", 1, 1)
                    .map(new Function<List<ProgramInfo>, List<ProgramInfo>>() {
                        @Override
                        public List<ProgramInfo> apply(List<ProgramInfo> programInfoList) throws Exception {
                            //过滤没有 id 的节目
                            List<ProgramInfo> data = new ArrayList<>();
                            for (int i = 0; i < programInfoList.size(); i++) {
                                if (!TextUtils.isEmpty(programInfoList.get(i).get_id())) {
                                    data.add(programInfoList.get(i));
                                }
                            }
                            return data;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<ProgramInfo>>() {
                        @Override
                        public void accept(List<ProgramInfo> programInfoList) throws Exception {

                            // "全部欄目" is put first and "更多關注" last, so with n kept programs the
                            // adapter receives n + 2 items. The two added entries carry only a
                            // title and no id.
                            if ("video_all".equalsIgnoreCase(mChannel_id)) {
                                ProgramInfo programInfoType1 = new ProgramInfo();
                                programInfoType1.title = "全部欄目";
                                programInfoList.add(0, programInfoType1);
                                ProgramInfo programInfoType2 = new ProgramInfo();
                                programInfoType2.title = "更多關注";
                                programInfoList.add(programInfoList.size(), programInfoType2);
                            }
                            mWorldHumenityRecyclerViewAdapterV3.setSubscribeData(programInfoList);
                            mWorldHumenityRecyclerViewAdapterV3.notifyDataSetChanged();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                            // On failure the same two entries are shown alone, so the strip keeps
                            // its fixed first and last items even without subscriptions.
                            List<ProgramInfo> data = new ArrayList<>();
                            //订阅加载失败，手动添加"全部栏目"、"更多关注"
                            if ("video_all".equalsIgnoreCase(mChannel_id)) {
                                ProgramInfo programInfoType1 = new ProgramInfo();
                                programInfoType1.title = "全部欄目";
                                data.add(0, programInfoType1);
                                ProgramInfo programInfoType2 = new ProgramInfo();
                                programInfoType2.title = "更多關注";
                                data.add(data.size(), programInfoType2);
                            }
                            mWorldHumenityRecyclerViewAdapterV3.setSubscribeData(data);
                            mWorldHumenityRecyclerViewAdapterV3.notifyDataSetChanged();
                        }
                    });
        }

    }


    /**
     * Looks up the AB ad id for the channel in JsonKey.ABADS; an empty or null channel id returns
     * an empty string without consulting it.
     */
    private String getAbAdsId(String mChannel_id) {

        if (!TextUtils.isEmpty(mChannel_id)) {

            return JsonKey.ABADS.get(mChannel_id);
        } else {

            return "";
        }
    }

    /**
     * 设置第一页数据
     *
     * @param videoPathResourcesJson
     */
    private void updateProgramInfomation(VideoPathResourcesJson videoPathResourcesJson) {
        //数据填充
        mWorldHumenityRecyclerViewAdapterV3.setData(videoPathResourcesJson);
        // setData replaces what the adapter held, so a refresh resets the list rather than
        // appending to it.
        mWorldHumenityRecyclerViewAdapterV3.notifyDataSetChanged();

    }


    //加载更多时追加数据
    private void updateMoreProgramInfomation(VideoPathResourcesJson videoPathResourcesJson) {
        // Appends only the resources list of a later page, since recommends and updates are read
        // only on page 1. An empty or null list leaves the adapter untouched.
        List<VideoInfo> videoPathResources = videoPathResourcesJson.resources;
        if (!ListUtils.isEmpty(videoPathResources)) {
            mWorldHumenityRecyclerViewAdapterV3.addResourcesData(videoPathResources, false);
            mWorldHumenityRecyclerViewAdapterV3.notifyDataSetChanged();
        }
    }


    /**
     * Called from onActivityCreated before the listeners are set; it has no body.
     */
    private void initData() {
    }

    @Override
    public void onPause() {
        super.onPause();
        logger.info("------>onPause");

        // Releases the shared player on every pause, whichever row was playing.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        logger.info("World ------>" + "setUserVisibleHint " + isVisibleToUser);
        // Losing visibility releases the player and disposes the mission subscription; gaining it
        // subscribes again.
        if (!isVisibleToUser) {
            NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        }

        if (isVisibleToUser) {
            // Mission value 1000 releases the player and scrolls the list by the current row's
            // bottom edge over 1000 ms. Value 3 links the auto-play listener back to the attached
            // row that owns the current player, and other values are ignored.
            playerDisposable = PlayerObservableSources.subscribeMissionPublish((Integer value) -> {
                logger.info("World ------>setUserVisibleHint " + getUserVisibleHint());
                if (value == 1000) {
                    NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
                    RecyclerView.ViewHolder currentViewHolder = autoPlayScrollListener.getCurrentViewHolder();
                    if (currentViewHolder != null) {
                        int itemViewBottom = currentViewHolder.itemView.getBottom();
                        autoPlayScrollListener.setRecyclerViewState(-1);
                        // The evaluator returns each frame's increment rather than the absolute
                        // value, because scrollBy moves relative to the current offset. For
                        // example, with a bottom of 300 and frames at fractions 0.5 and 1.0, it
                        // returns 150 and then 150, scrolling 300 px in total.
                        ValueAnimator valueAnimator3 = ValueAnimator.ofInt(0, itemViewBottom);
                        //估值器返回相邻两帧之间的增量
                        valueAnimator3.setEvaluator(new IntEvaluator() {
                            private float lastFraction;

                            @Override
                            public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
                                // Both values are truncated to int separately and lastFraction
                                // starts at 0, so the increments add up to exactly endValue minus
                                // startValue by fraction 1.
                                int value = (int) (startValue + (endValue - startValue) * fraction);
                                int lastValue = (int) (startValue + (endValue - startValue) * lastFraction);
                                ZLog.d("ValueAnimator " + " value " + value + " lastValue " + lastValue + " startValue " + startValue + " endValue " + endValue);
                                lastFraction = fraction;
                                return value - lastValue;
                            }
                        });
                        valueAnimator3.addUpdateListener((ValueAnimator valueAnimator) -> {
                            int LAdapterItem = (int) valueAnimator.getAnimatedValue();
                            mWorldAllRecyclerView.scrollBy(0, LAdapterItem);
                        });
                        valueAnimator3.setDuration(1000);
                        valueAnimator3.start();
                    }
                } else if (value == 3) {
                    // Scans only attached child views and stops at the first
                    // WorldVideoNormalHolder whose player is the current one; when none matches,
                    // the listener's holder is left as it was.
                    for (int i = 0; i < mWorldAllRecyclerView.getChildCount(); i++) {

                        View child = mWorldAllRecyclerView.getChildAt(i);
                        RecyclerView.ViewHolder viewHolder = mWorldAllRecyclerView.getChildViewHolder(child);
                        if (viewHolder instanceof WorldVideoNormalHolder) {
                            if (((WorldVideoNormalHolder) viewHolder).mNiceVideoPlayer == NiceVideoPlayerManager.instance().getCurrentNiceVideoPlayer()) {
                                autoPlayScrollListener.setCurrentViewHolder(viewHolder);
                                return;
                            }
                        }
                    }
                }

            });
        } else {
            // Disposing here stops mission events from releasing the player or scrolling this list
            // while the fragment is not visible to the user.
            releasePlayerDisposable();
        }
    }

    /**
     * Only logs; a change of hidden state does not release the player here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        logger.info("World ------>" + "onHiddenChanged " + hidden);
        super.onHiddenChanged(hidden);
    }

    /**
     * The NotifyShareCallback methods are empty, so share state changes have no effect on this
     * fragment.
     */
    @Override
    public void notifyShare(EditPage channel, boolean isSharing) {

    }

    @Override
    public void notifyShareWindowIsShow(boolean isShow) {

    }

    @Override
    public void notifyPlayerPauseForShareWebQQ(boolean isPause) {

    }

    /**
     * 获取数据完成后隐藏骨架屏
     */
    private void completeOnlyRefreshHideSkeleton() {
        // Runs for page 1's success, page 1's failure and page 1's offline exit.
        skeletonScreen.hide();
    }

    /**
     * 释放资源的方法
     */
    public void releasePlayerDisposable() {
        // Disposes only a live subscription; the field keeps the disposed reference until the next
        // subscribe replaces it.
        if (playerDisposable != null && !playerDisposable.isDisposed()) {
            playerDisposable.dispose();
        }

    }

    /**
     * Foreground state seen at the last onStop. It starts true, so an onStart before any stop
     * never triggers a refresh.
     */
    private boolean isCurrentRunningForeground = true;

    @Override
    public void onStart() {
        super.onStart();
        logger.info("------>start");

        LogUtil.Le("WorldCommomFragmentV3", "  onStart");

        /**
         * 从后台切回前台且离开超过 180 秒时，回到顶部并刷新
         */
        if (!isCurrentRunningForeground) {
            // Refreshes only if the app was in the background at the last stop, more than 3 * 60 *
            // 1000 = 180000 ms have passed since the stored leave time, and the fragment is
            // visible. The non-short-circuit & evaluates both sides before combining them.
            if (System.currentTimeMillis() - SharePreUtils.getInstance().getLeave_app_time() > 3 * 60 * 1000 & getUserVisibleHint()) {
                returnTopAndRefresh();
            }
        }


    }

    @Override
    public void onStop() {
        super.onStop();
        logger.info("------>stop");
        // Read at stop time: a stop caused by another screen of this same app leaves it true, and
        // no leave time is recorded.
        isCurrentRunningForeground = AppOnForegroundUtils.isAppOnForeground(getContext());

        /**
         * 从前台切换到后台的时候 记录 主动切近后台的时间  isCurrentRunningForeground会在 前后台切换前保留之前的状态
         */
        if (!isCurrentRunningForeground) {
            // Stored in shared preferences so that onStart can measure how long the app was away.
            SharePreUtils.getInstance().leave_app_time(System.currentTimeMillis());
        }
        LogUtil.Le("WorldCommomFragmentV3", "  onStop");

    }

    /**
     * Lifecycle hooks from here on only log, except onCreate, which reads the channel argument.
     */
    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        LogUtil.Le("WorldCommomFragmentV3", "  onAttachFragment");

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        LogUtil.Le("WorldCommomFragmentV3", "  onAttach");

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.Le("WorldCommomFragmentV3", "  onCreate");

        // The channel id must be read here, before onCreateView builds the adapter and
        // onActivityCreated requests data with it. Without arguments the inherited mChannel_id
        // keeps its value.
        Bundle arguments = getArguments();
        if (null != arguments) {
            mChannel_id = arguments.getString("channelId");
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogUtil.Le("WorldCommomFragmentV3", "  onDetach");

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.Le("WorldCommomFragmentV3", "  onResume");


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtil.Le("WorldCommomFragmentV3", "  onDestroyView");


    }
}
