/*
 * Shows a vertical feed of hot-point videos with a single inline player that moves from item to
 * item as the list scrolls. requestData loads a page from HomeApi and zips it with an info-stream
 * ad map; a first page hands its items to the adapter, later pages append. When scrolling settles,
 * AutoPlayScrollListener reports the centered holder to startCountDown. startCountDown detaches
 * the player from the old holder and attaches it to the new one, then playVideo fetches material
 * (cached per video) and setInfoToPlayer configures and starts playback. The controller's next and
 * previous callbacks animate a scroll, and the listener then picks the new centered item, so the
 * same path runs again.
 */
package com.tortemex.newvideo.business.home.fragment;

import android.animation.Animator;
import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter;
import com.elnonor.commonui.ToastUtils;
import com.elnonor.core.bean.HomePathResVideoInfoJson;
import com.elnonor.core.bean.MaterialInfo;
import com.elnonor.core.bean.VideoInfo;
import com.elnonor.firebase.GAModuleViewSender;
import com.elnonor.language.LanguageUtils;
import com.elnonor.log.AppLogUtils;
import com.elnonor.share.content.SimpleBaseInfoShareContent;
import com.elnonor.share.manager.ElnoNorVideoShareBoardManager;
import com.elnonor.utils.ImageUrlUtils;
import com.elnonor.utils.ListUtils;
import com.elnonor.utils.NetUtils;
import com.elnonor.utils.glide.GlideLoadUtils;
import com.tortemex.newvideo.IfengApplication;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.base.BaseFragmentActivity;
import com.tortemex.newvideo.base.BaseNormalFragment;
import com.tortemex.newvideo.business.ads.flow.HomeHotPointBiFunction;
import com.tortemex.newvideo.business.ads.flow.HomeHotPointMapping;
import com.tortemex.newvideo.business.ads.flow.HomeHotPointPutting;
import com.tortemex.newvideo.business.ads.flow.InfoStreamSourceObservable;
import com.tortemex.newvideo.business.home.adapter.HotPointRecycleViewAdapter;
import com.tortemex.newvideo.business.home.api.HomeApi;
import com.tortemex.newvideo.business.program.api.ProgramApi;
import com.tortemex.newvideo.constant.DataInterface;
import com.tortemex.newvideo.rx.HotpointContentUpdateTransformer;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.VibratorUtils;
import com.tortemex.newvideo.videoplayer.AutoStopManager;
import com.tortemex.newvideo.videoplayer.bean.VideoViewType;
import com.tortemex.newvideo.videoplayer.CustomInterface.OnPlayCallBack;
import com.tortemex.newvideo.videoplayer.interfaces.POrientationEventListener;
import com.tortemex.newvideo.videoplayer.player.AutoPlayScrollListener;
import com.tortemex.newvideo.videoplayer.player.NiceVideoPlayerV3;
import com.tortemex.newvideo.videoplayer.player.controller.TxVideoPlayerController;
import com.tortemex.newvideo.widget.FengRecycleView;
import com.tortemex.newvideo.widget.ElreRexHeaderViewV2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 热点
 */
public class HomeHotpointFragment extends BaseNormalFragment {
    /**
     * Feed list; it is also exposed through getRecycleView.
     */
    private FengRecycleView mHotPointRecyclerView;
    private SmartRefreshLayout mSmartRefreshLayout;
    private HotPointRecycleViewAdapter mHotPointRecycleViewAdapter;
    /**
     * Number of the last page requested. loadMore pre-increments it, refresh and retry reset it to
     * 1, and a failed later page decrements it so the next load-more asks for the same page again.
     */
    private int page = 1;
    protected String mChannel_id;
    /**
     * Holds the feed and episode-lookup subscriptions; onDestroy disposes it.
     */
    protected CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Last successful first-page result, handed to HotpointContentUpdateTransformer on every
     * request.
     */
    protected HomePathResVideoInfoJson firstPageJson;
    /**
     * Material cache keyed by video _id. It is synchronized because the flatMap reads it on an io
     * thread while the subscriber writes it on the main thread.
     */
    private final Map<String, MaterialInfo> materialInfoMap = Collections.synchronizedMap(new HashMap<>());

    /**
     * Adapter position of the item holding the player. It starts at -1 so that startCountDown does
     * not treat position 0 as already playing.
     */
    private int currentPosition = -1;
    /**
     * The one player instance, re-parented into whichever holder is current.
     */
    private NiceVideoPlayerV3 niceVideoPlayer;
    /**
     * Holder the player is attached to. The release callback sets it to null, and setInfoToPlayer
     * does nothing while it is null.
     */
    private HotPointRecycleViewAdapter.HotPointBaseVideoViewHolder currentViewHolder;
    private AutoPlayScrollListener autoPlayScrollListener;
    private TxVideoPlayerController txVideoPlayerController;
    /**
     * Set by the controller's next/previous callbacks so setInfoToPlayer calls start() rather than
     * autoStart(); it is cleared once used.
     */
    private boolean isAutoPlay = false;
    public POrientationEventListener orientationEventListener;
    /**
     * True only when setDisplaying(false) paused a video that was playing, so that becoming
     * visible restarts just that case.
     */
    private boolean isLifePause = false;

    //是否有视频资源
    public boolean hasResource = false;
    /**
     * Pending delayed material fetch. It is disposed whenever another item takes the player, so a
     * stale result cannot set up the player.
     */
    private Disposable playerCountDownDisposable;
    private SkeletonScreen skeletonScreen;//骨架屏

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_hot_point;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sends an analytics view event once per fragment creation.
        new GAModuleViewSender().addFsLocationPage(getClass().getSimpleName())
                .addFsID("player")
                .addFsTitle("player").fireBiuBiu();
        // The channel id comes from "channelId", falling back to "_id"; it stays null when there
        // are no arguments.
        Bundle arguments = getArguments();
        if (arguments != null) {
            mChannel_id = arguments.getString("channelId");
            if (TextUtils.isEmpty(mChannel_id)) {
                mChannel_id = arguments.getString("_id");
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //初始化播放器
        niceVideoPlayer = createVideoPlayer();
        niceVideoPlayer.setPlayMode(2000, false);
        makeTxVideoController();
        //竖屏和横屏的监听
        orientationEventListener = new POrientationEventListener(requireActivity());
        orientationEventListener.setVideoPlayer(niceVideoPlayer);
        AppLogUtils.INSTANCE.d("HomeHotpointFragment顺序测试  onViewCreated");
        orientationEventListener.disable();
    }

    /**
     * Calls niceVideoPlayer.setController, so niceVideoPlayer must already be assigned when this
     * runs.
     */
    public void makeTxVideoController() {
        txVideoPlayerController = new TxVideoPlayerController(requireActivity(), VideoViewType.HOTPOINT) {
            @Override
            public void onPlayStateChanged(int playState) {
                super.onPlayStateChanged(playState);
            }
        };
        // Each callback flags auto play and then animates a scroll. When the animation ends, the
        // centered holder is looked up, which leads through startCountDown to playback with
        // start().
        txVideoPlayerController.setOnVideoDetailAutoPlayListener(new OnPlayCallBack() {
            @Override
            public void playNextVideo() {
                isAutoPlay = true;
                scrollToNextItem();
            }

            @Override
            public void playPreviousVideo() {
                isAutoPlay = true;
                scrollToPrevious();
            }
        });
        txVideoPlayerController.setGaLocationPage("HomeHotpointFragment");
        niceVideoPlayer.setController(txVideoPlayerController);
    }

    @Override
    protected void initViews(View view) {
        mHotPointRecyclerView = view.findViewById(R.id.recyclerview_hot_point);
        mSmartRefreshLayout = view.findViewById(R.id.refreshlayout);
        // Load-more stays off until the first successful response enables it.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mHotPointRecycleViewAdapter = new HotPointRecycleViewAdapter(getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        //设置adapter
        mHotPointRecyclerView.setLayoutManager(linearLayoutManager);
        mHotPointRecyclerView.setAdapter(mHotPointRecycleViewAdapter);
        // The skeleton covers the list until the first page succeeds or fails, either of which
        // calls completeOnlyRefreshHideSkeleton.
        skeletonScreen = Skeleton.bind(mHotPointRecyclerView)
                .adapter(mHotPointRecycleViewAdapter)
                .shimmer(true)
                .angle(20)
                .frozen(true)
                .duration(1000)
                .load(R.layout.item_skeleton_hot_point)
                .show();
        //条目点击事件
        mHotPointRecycleViewAdapter.setHotPointViewItemClick(new HotPointRecycleViewAdapter.OnHotPointVideoItemOnClick() {
            @Override
            public void onLookNormalVideoClick(VideoInfo videoInfo, final int position) {
                // Ad items open their URL in a web view; other items look up the program's episode
                // source and open its detail page.
                if ("ad".equals(videoInfo.resource_type)) {
                    IntentUtils.startWebViewActivity(HomeHotpointFragment.this.getActivity(), videoInfo.adUrl, videoInfo.title);
                } else {
                    getNormalVideoId(videoInfo.program_id, videoInfo.episode);
                }
            }

            @Override
            public void onCenterStartClick(VideoInfo videoInfo, int position, HotPointRecycleViewAdapter.HotPointBaseVideoViewHolder holder) {
                //点击退出横屏播放
                niceVideoPlayer.releaseOutScreenChange();
                // If the player sits in a different holder, detach it there and show that holder's
                // info overlay again.
                if (currentViewHolder != null && currentViewHolder != holder) {
                    currentViewHolder.lyVideoInfo.setVisibility(View.VISIBLE);
                    currentViewHolder.lyVideoRoot.removeView(niceVideoPlayer);
                }
                // Tapping the holder that already has the player just resumes it. Otherwise the
                // pending fetch is cancelled, the player moves to the new holder, and playback
                // starts there.
                if (currentViewHolder == holder) {
                    niceVideoPlayer.start();
                } else {
                    if (playerCountDownDisposable != null && !playerCountDownDisposable.isDisposed()) {
                        playerCountDownDisposable.dispose();
                    }
                    currentPosition = position;
                    autoPlayScrollListener.setCurrentViewHolder(holder);
                    currentViewHolder = holder;
                    currentViewHolder.lyVideoRoot.addView(niceVideoPlayer);
                    // Next is disabled on the last item and previous on the first; with 10 items,
                    // position 9 turns next off and position 0 turns previous off.
                    txVideoPlayerController.setPlayNextEnable((position != mHotPointRecycleViewAdapter.getItems().size() - 1));
                    txVideoPlayerController.setPlayPreviousEnable((position > 0));
                    playVideo(videoInfo, holder);
                }
            }
        });
        mHotPointRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Forwards raw scroll deltas to the inherited external listener, if one is set.
                if (mOnRecyclerViewScrollListener != null) {
                    mOnRecyclerViewScrollListener.onScrollListener(dx, dy);
                }
            }
        });

        mHotPointRecycleViewAdapter.setOnNetworkErrorRetryClick((itemView, position) ->
        {
            // The error-state retry reloads from the first page.
            page = 1;
            requestData(mChannel_id, 1);
        });

        mSmartRefreshLayout.setOnRefreshListener(refreshlayout -> {
            // Pull-to-refresh first leaves any out-of-screen (landscape) playback, then reloads
            // page 1.
            niceVideoPlayer.releaseOutScreenChange();
            page = 1;
            requestData(mChannel_id, 1);
        });

        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadMore());
        addAutoPlayListener(linearLayoutManager);
        // Initial load of the first page.
        requestData(mChannel_id, DataInterface.PAGE_1);
    }

    private void loadMore() {
        // The increment happens before the request, so the failure handler can roll it back.
        int target_int = ++page;
        requestData(mChannel_id, target_int);
    }

    private void scrollToNextItem() {
        // Does nothing when the current item is already the last one.
        if (currentPosition + 1 < mHotPointRecycleViewAdapter.getItemCount()) {
            int recyclerViewHeight = mHotPointRecyclerView.getHeight();
            int offset = recyclerViewHeight / 2;
            RecyclerView.ViewHolder viewHolder = mHotPointRecyclerView.findViewHolderForAdapterPosition(currentPosition + 1);
            //说明下一条正好可以显示
            if (viewHolder != null) {
                //算出它距离中心的距离
                int disY = viewHolder.itemView.getTop() - (offset - viewHolder.itemView.getHeight() / 2);
                // This moves the next item's center to the list center. For example, with a 1000
                // px list and a 400 px item whose top is at 700: 700 - (500 - 200) = 400, which
                // leaves its top at 300 and its center at 500.
                doScrollAction(disY);
            } else {
                //如果下一条不好显示直接滑动到底部即可
                int disY = offset + (currentViewHolder.itemView.getBottom() - mHotPointRecyclerView.getHeight()) + (currentViewHolder.itemView.getHeight() / 2);
                doScrollAction(disY);
            }
        }
    }

    private void scrollToPrevious() {
        if (currentPosition - 1 >= 0) {
            int recyclerViewHeight = mHotPointRecyclerView.getHeight();
            int offset = recyclerViewHeight / 2;
            RecyclerView.ViewHolder viewHolder = mHotPointRecyclerView.findViewHolderForAdapterPosition(currentPosition - 1);
            //说明上一条正好可以显示
            if (viewHolder != null) {
                //算出它距离中心的距离
                int disY = viewHolder.itemView.getTop() - (offset - viewHolder.itemView.getHeight() / 2);
                // If the previous item is position 0 and already flush with the top, scrolling
                // cannot center it, so playback starts on it directly.
                if (currentPosition == 1 && viewHolder.itemView.getTop() == 0) {
                    //判断是否已在第一条
                    startCountDown(viewHolder, 0);
                } else {
                    doScrollAction(disY);
                }
            } else {
                //如果上一条不好显示直接向上滑动即可
                int disY = currentViewHolder.itemView.getTop() - (offset + currentViewHolder.itemView.getHeight() / 2);
                doScrollAction(disY);
            }
        }
    }

    private void doScrollAction(int disY) {
        autoPlayScrollListener.setRecyclerViewState(-1);
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, disY);
        // The evaluator yields a per-frame delta instead of an absolute value, because scrollBy is
        // relative. Each frame returns the truncated offset at this fraction minus the truncated
        // offset at the previous one. The deltas therefore add up to exactly disY: for disY 100 at
        // fractions 0.3 and then 0.5, it returns 30 and then 20.
        valueAnimator.setEvaluator(new IntEvaluator() {
            private float lastFraction;

            @Override
            public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
                final int start = startValue;
                final float fractionOffset = fraction * (endValue - start);
                final float currentOffset = lastFraction * (endValue - start);
                lastFraction = fraction;
                return (int) (start + fractionOffset) - (int) (start + currentOffset);
            }
        });
        valueAnimator.addUpdateListener(animation -> {
            Integer value = (Integer) animation.getAnimatedValue();
            mHotPointRecyclerView.scrollBy(0, value);
        });

        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // After the animation, the centered holder is looked up again, which calls back
                // into startCountDown through the count-down listener.
                autoPlayScrollListener.findCenterItemHolder(mHotPointRecyclerView);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.setDuration(1000);
        valueAnimator.start();
    }


    private void addAutoPlayListener(LinearLayoutManager linearLayoutManager) {
        autoPlayScrollListener = new AutoPlayScrollListener();
        // Scroll settling calls startCountDown with the centered holder and its position.
        autoPlayScrollListener.setOnCountDown((itemHolder, position) -> startCountDown(itemHolder, position));
        autoPlayScrollListener.setOnRelease(holder -> {
            // In fullscreen the release is skipped, so scrolling behind the fullscreen player does
            // not stop it.
            if (niceVideoPlayer.isFullScreen()) {
                return;
            }
            // Detaches and releases the player, restores the overlay, and clears the current
            // holder so late material results are ignored.
            if (currentViewHolder != null) {
                currentViewHolder.lyVideoInfo.setVisibility(View.VISIBLE);
                currentViewHolder.lyVideoRoot.removeView(niceVideoPlayer);
                niceVideoPlayer.releasePlayer();
            }
            currentViewHolder = null;
        });
        mHotPointRecyclerView.addOnScrollListener(autoPlayScrollListener);
    }

    private void startCountDown(RecyclerView.ViewHolder holder, int position) {
        // Ignored while the fragment is not displayed (inherited flag) or when the item already
        // owns the player.
        if (!isDisplaying) {
            return;
        }
        if (currentPosition == position) {
            return;
        }
        // Any existing playback is released before the player is re-parented.
        if (!niceVideoPlayer.isIdle()) {
            niceVideoPlayer.releasePlayer();
        }
        if (currentViewHolder != null) {
            currentViewHolder.lyVideoRoot.removeView(niceVideoPlayer);
            currentViewHolder.lyVideoInfo.setVisibility(View.VISIBLE);
        }
        if (holder instanceof HotPointRecycleViewAdapter.HotPointBaseVideoViewHolder) {
            HotPointRecycleViewAdapter.HotPointBaseVideoViewHolder newVideoViewHolder = (HotPointRecycleViewAdapter.HotPointBaseVideoViewHolder) holder;
            // Holder and position are recorded before the range check, so an out-of-range position
            // still becomes current but nothing plays.
            currentViewHolder = newVideoViewHolder;
            currentPosition = position;
            autoPlayScrollListener.setCurrentViewHolder(currentViewHolder);
            // 滑动检测位置计算有时候可能会有偏差
            if (position >= mHotPointRecycleViewAdapter.getItemCount()) {
                return;
            }
            VideoInfo videoInfo = mHotPointRecycleViewAdapter.getItems().get(position);
            if (videoInfo == null) {
                return;
            }
            if (playerCountDownDisposable != null && !playerCountDownDisposable.isDisposed()) {
                playerCountDownDisposable.dispose();
            }
            // Non-video ads get no player. Fullscreen is exited because the player was just
            // detached from the previous holder.
            if (videoInfo.resource_type.equals("ad") && !"video".equals(videoInfo.showType)) {
                //如果是广告 就进行销毁
                if (niceVideoPlayer.isFullScreen()) {
                    niceVideoPlayer.exitFullScreen();
                }
                return;
            }
            // Inserted at index 0 so the player sits beneath the holder's other children.
            currentViewHolder.lyVideoRoot.addView(niceVideoPlayer, 0);
            txVideoPlayerController.setPlayNextEnable((position != mHotPointRecycleViewAdapter.getItems().size() - 1));
            txVideoPlayerController.setPlayPreviousEnable((position > 0));
            playVideo(videoInfo, currentViewHolder);
            // 滚动到倒数第三条时加载更多
            if (position == (mHotPointRecycleViewAdapter.getItems().size() - (3))) {
                loadMore();
            }
        }
    }

    private void playVideo(VideoInfo videoInfo, HotPointRecycleViewAdapter.HotPointBaseVideoViewHolder holder) {
        //加载封面
        GlideLoadUtils.loadRounderImage(requireActivity(), ImageUrlUtils.ImageUrl_360(videoInfo.cover), txVideoPlayerController.imageView(), R.drawable.shape_default_imgview_corner_8, 8);
        txVideoPlayerController.setTitle(videoInfo.title);
        // Ads play adVideoUrl immediately. Other items wait 500 ms and then use cached material or
        // request it by material_id, and the result is cached under the video's _id.
        if ("ad".equals(videoInfo.resource_type)) {
            MaterialInfo materialInfo = new MaterialInfo();
            materialInfo.setUrl_video_sd(videoInfo.adVideoUrl);
            setInfoToPlayer(videoInfo, materialInfo);
        } else {
            // The delay means items scrolled past quickly get their fetch disposed before any
            // request is sent.
            playerCountDownDisposable = Observable.timer(500, TimeUnit.MILLISECONDS)
                    .flatMap(aLong -> {
                        MaterialInfo data = materialInfoMap.get(videoInfo.get_id());
                        if (data != null) {
                            return Observable.just(data);
                        }
                        return ServerV2.getElnoNorContentApi().material(videoInfo.material_id);
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(Throwable::printStackTrace)
                    .subscribe(materialInfo -> {
                        materialInfoMap.put(videoInfo.get_id(), materialInfo);
                        setInfoToPlayer(videoInfo, materialInfo);
                    }, Throwable::printStackTrace);
        }
    }

    private void setInfoToPlayer(VideoInfo videoInfo, MaterialInfo materialInfo) {
        // Drops the result if the holder was released while the fetch was pending.
        if (currentViewHolder == null) return;
        niceVideoPlayer.setUp(videoInfo, materialInfo);
        txVideoPlayerController.setLenght((int) materialInfo.duration);
        txVideoPlayerController.setMaterialInfo(materialInfo);
        txVideoPlayerController.setCurrentPlayingVideoInfo(videoInfo);
        txVideoPlayerController.setOnSharedPress(() -> showShareBoardForVideoPlayer(videoInfo));
        // Next/previous playback always starts. Otherwise autoStart decides, and the info overlay
        // is hidden only when it reports that playback started.
        if (isAutoPlay) {
            AppLogUtils.INSTANCE.d("HomeHotpointFragment", "自动播放下一集 start");
            isAutoPlay = false;
            niceVideoPlayer.start();
            currentViewHolder.lyVideoInfo.setVisibility(View.GONE);
        } else {
            AppLogUtils.INSTANCE.d("HomeHotpointFragment", "autoStart");
            if (niceVideoPlayer.autoStart()) {
                currentViewHolder.lyVideoInfo.setVisibility(View.GONE);
            }
        }
        // From now on, resume and visibility changes may re-enable orientation tracking.
        hasResource = true;
        if (orientationEventListener != null) {
            orientationEventListener.enable(requireActivity());
        }
    }


    @Override
    public void returnTopAndRefresh() {
        // Jumps to the top, then triggers refresh after 200 ms, which runs the refresh listener
        // and reloads page 1.
        mHotPointRecyclerView.scrollToPosition(0);
        mSmartRefreshLayout.autoRefresh(200);
    }

    private void requestData(String channelId, int page) {
        // The result is not used.
        NetUtils.isNetAvailable(IfengApplication.getInstance());
        mHotPointRecycleViewAdapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.LODDING);
        Observable<HomePathResVideoInfoJson> homePathResVideoInfoJsonObservable = HomeApi.getInstance().homeHotPointResources(channelId, page, DataInterface.PAGESIZE).subscribeOn(Schedulers.io());
        //组合信息流和数据协议
        disposable.add(homePathResVideoInfoJsonObservable.zipWith(
                Observable.create(new InfoStreamSourceObservable(channelId, new HomeHotPointMapping())).onErrorReturnItem(new HashMap<>()),
                new HomeHotPointBiFunction(new HomeHotPointPutting()))
                .compose(new HotpointContentUpdateTransformer(() -> {
                    FragmentActivity activity = this.getActivity();
                    if (activity != null) {
                        VibratorUtils.shockYou(activity);
                    }
                    View view = getView();
                    if (view != null) {
                        ElreRexHeaderViewV2 header = view.findViewById(R.id.recyclerHeaderView);
                        header.setContentUpdate(true);
                    }
                }, firstPageJson, page, mSmartRefreshLayout.getState() != RefreshState.None))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (NormalMvvm) -> {
                            // This checks the method parameter captured by the lambda, not the
                            // field, so a later loadMore does not change how this response is
                            // handled.
                            if (page == 1) {
                                firstPageJson = NormalMvvm;
                                completeOnlyRefreshHideSkeleton();
                                mHotPointRecycleViewAdapter.addAll(NormalMvvm.resources, 0, true);
                            } else {
                                // An empty later page is ignored, and load-more stays enabled.
                                if (ListUtils.isEmpty(NormalMvvm.resources)) {
                                    //没有数据
                                } else {
                                    mHotPointRecycleViewAdapter.insertAll(NormalMvvm.resources);
                                }
                            }
                            mSmartRefreshLayout.setEnableLoadMore(true);
                            completeRefreshState();
                        },
                        e -> {
                            // A first-page failure shows the network-error state. A later-page
                            // failure rolls back the page counter and shows the error state only
                            // if the list has no items.
                            if (page == 1) {
                                mHotPointRecycleViewAdapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.NETWORK_ERROR);
                                completeOnlyRefreshHideSkeleton();
                            } else {
                                this.page--;
                                if (mHotPointRecycleViewAdapter.getItems() == null || mHotPointRecycleViewAdapter.getItems().isEmpty()) {
                                    mHotPointRecycleViewAdapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.NETWORK_ERROR);
                                }
                            }
                            completeRefreshState();
                        }
                ));
    }

    private void completeRefreshState() {
        // Both are finished because either a refresh or a load-more may be the request in flight.
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
    }

    private void completeOnlyRefreshHideSkeleton() {
        skeletonScreen.hide();
    }

    @Override
    public String getGAModuleId() {
        return mChannel_id;
    }

    @Override
    public FengRecycleView getRecycleView() {
        return mHotPointRecyclerView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies activity fullscreen when the player was fullscreen before the pause.
        if (niceVideoPlayer.isFullScreen()) {
            FragmentActivity activity = requireActivity();
            if (activity instanceof BaseFragmentActivity) {
                ((BaseFragmentActivity) activity).setFullScreen();
            }
        }
        // Orientation tracking resumes only if a video has been set up.
        if (orientationEventListener != null && hasResource) {
            orientationEventListener.enable(requireActivity());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (orientationEventListener != null) {
            orientationEventListener.disable();
        }
    }

    @Override
    public void setDisplaying(boolean displaying) {
        super.setDisplaying(displaying);
        // Becoming visible restarts only a video this method paused. Becoming hidden pauses
        // playback and cancels the lifecycle auto-stop task.
        if (displaying && isLifePause) {
            if (niceVideoPlayer != null) {
                niceVideoPlayer.restart();
            }
            isLifePause = false;
        } else if (!displaying) {
            if (niceVideoPlayer != null && niceVideoPlayer.isPlaying()) {
                niceVideoPlayer.pause();
                isLifePause = true;
            }
            AutoStopManager.Companion.getInstance().cancelTaskForLifecycle();
        }
    }

    @Override
    public void stopVideoPlay() {
        super.stopVideoPlay();
        niceVideoPlayer.release();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 全屏状态监听音量按键
        if (niceVideoPlayer.isFullScreen()) {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                //降低音量
                txVideoPlayerController.showVolumeView(false);
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                //提高音量
                txVideoPlayerController.showVolumeView(true);
                return true;
            }
        }
        return false;
    }

    /**
     * 显示音量调节视图
     * @param isAdd 是否提高音量
     */
    public void showVolumeView(boolean isAdd) {
        txVideoPlayerController.showVolumeView(isAdd);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player and disposes both the request subscriptions and the pending material
        // fetch.
        if (niceVideoPlayer != null) {
            niceVideoPlayer.release();
        }
        if (disposable != null) {
            disposable.dispose();
        }
        if (playerCountDownDisposable != null) {
            playerCountDownDisposable.dispose();
        }
    }

    private void showShareBoardForVideoPlayer(@Nullable VideoInfo videoInfo) {
        // The share board's auto-stop, speed and copy-link items act on the current controller.
        if (videoInfo == null) return;
        ElnoNorVideoShareBoardManager boardManager = new ElnoNorVideoShareBoardManager(requireActivity());
        boardManager.setShareContent(new SimpleBaseInfoShareContent(videoInfo));
        boardManager.addAutoStopItem(AutoStopManager.Companion.getInstance().getAutoStopTime(), time -> txVideoPlayerController.setAutoStop(time));
        boardManager.addVideoSpeedItem(txVideoPlayerController.getVideoSpeed(), txVideoPlayerController.getCurrentVideoSpeedIndex(), speed -> txVideoPlayerController.setVideoSpeed(speed));
        boardManager.addCopyLinkItem();
        boardManager.showShareBoardDialog(getParentFragmentManager());
    }

    private void getNormalVideoId(String program_id, final String episodeTitle) {
        // Requests sources of type "1" for the program and episode. The first result opens its
        // detail page; an empty result shows a toast and opens the program page.
        disposable.add(ProgramApi.getInstance().programSourcesByType(program_id, episodeTitle, "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(videoInfoList -> {
                    if (!ListUtils.isEmpty(videoInfoList)) {
                        IntentUtils.toVideoDetailActivity(getActivity(), videoInfoList.get(0).get_id());
                    } else {
                        ToastUtils.getInstance().showShortToast(LanguageUtils.getInstance().getString(R.string.toast_video_checkPositiveNone));
                        IntentUtils.toProgramActivity(getActivity(), program_id);
                    }

                }, Throwable::printStackTrace));
    }

    public NiceVideoPlayerV3 createVideoPlayer() {
        // The player is set to not resume from a saved position, show no ads and not save its
        // position, and it fills its parent layout.
        NiceVideoPlayerV3 videoPlayer = new NiceVideoPlayerV3(requireContext());
        videoPlayer.setPage(this);
        videoPlayer.continueFromLastPosition(false);
        videoPlayer.setNeedAd(false);
        videoPlayer.setSavePosition(false);
        videoPlayer.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        return videoPlayer;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        AppLogUtils.INSTANCE.d("HomeHotpointFragment顺序测试  setUserVisibleHint" + isVisibleToUser);
        if (orientationEventListener != null) {
            //只有当前界面显示的时候设置方向监听
            if (isVisibleToUser && hasResource) {
                orientationEventListener.enable(requireActivity());
            } else {
                orientationEventListener.disable();
            }
        }
    }
}
