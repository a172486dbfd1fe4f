/*
 * Shows a channel's hot-point feed as a vertical list and plays its videos in one shared player
 * view that is moved from row to row. requestData zips the server's resource page with a
 * recommendation map, passes the result through a content-update transformer, then replaces the
 * list for page 1 or appends later pages. Playback starts either from the auto-play scroll
 * listener, which calls startCountDown, or from a manual center-start click; both put the player
 * into the row's lyVideoRoot and call playVideo, which loads material and hands it to
 * setInfoToPlayer. The player controller's next/previous callbacks scroll with doScrollAction,
 * whose end asks the listener to pick the centered row again. currentPosition, currentViewHolder,
 * isAutoPlay and page are the shared state these paths read and update.
 */
package com.tortemex.newvideo.ui.fragment;

import android.animation.Animator;
import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.tortemex.newvideo.IfengApplication;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.analytics.GAModuleViewSender;
import com.tortemex.newvideo.apshare.GenerateShareUrl;
import com.tortemex.newvideo.bean.HomePathResVideoInfoJson;
import com.tortemex.newvideo.bean.MaterialInfo;
import com.tortemex.newvideo.bean.VideoInfo;
import com.tortemex.newvideo.customshare.OneKeyShare;
import com.tortemex.newvideo.customshare.OneKeyShareContainer;
import com.tortemex.newvideo.customshare.SharePopWindowV3;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.serverapi.ads.flow.HomeHotPointBiFunction;
import com.tortemex.newvideo.serverapi.ads.flow.HomeHotPointMapping;
import com.tortemex.newvideo.serverapi.ads.flow.HomeHotPointPutting;
import com.tortemex.newvideo.serverapi.ads.flow.InfoStreamSourceObservable;
import com.tortemex.newvideo.ui.adapter.HotPointRecycleViewAdapter;
import com.tortemex.newvideo.ui.adapter.basic.BaseEmptyRecyclerViewAdapter;
import com.tortemex.newvideo.ui.basic.BaseFragmentActivity;
import com.tortemex.newvideo.ui.basic.BaseNormalFragment;
import com.tortemex.newvideo.ui.rx.HotpointContentUpdateTransformer;
import com.tortemex.newvideo.utils.GlideLoadUtils;
import com.tortemex.newvideo.utils.ImageUrlUtils;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.VibratorUtils;
import com.tortemex.newvideo.videoplayer.CustomInterface.OnPlayCallBack;
import com.tortemex.newvideo.videoplayer.VideoPlayManager;
import com.tortemex.newvideo.videoplayer.bean.VideoViewType;
import com.tortemex.newvideo.videoplayer.player.AutoPlayScrollListener;
import com.tortemex.newvideo.videoplayer.player.NiceVideoPlayerV3;
import com.tortemex.newvideo.videoplayer.player.controller.TxVideoPlayerController;
import com.tortemex.newvideo.widget.FengRecycleView;
import com.tortemex.newvideo.widget.ElreRexHeaderViewV2;
import com.tortemex.video.core.utils.ListUtils;
import com.tortemex.video.core.utils.NetUtils;
import com.tortemex.video.core.utils.ToastUtils;
import com.tortemex.video.dao.db.constants.DataInterface;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 首页热点列表页
 */
public class HomeHotpointFragment extends BaseNormalFragment {
    /**
     * Holds the list and lookup request subscriptions so onDestroy can dispose them together.
     */
    protected CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Filled from the fragment arguments in onCreate; mChannel_id is the key for every list
     * request and is also returned as the GA module id.
     */
    protected String mChannel_name, mChannel_path, mChannel_id;
    private SmartRefreshLayout mSmartRefreshLayout;
    private FengRecycleView mHotPointRecyclerView;
    private HotPointRecycleViewAdapter mHotPointRecycleViewAdapter;
    /**
     * 1-based page of the last request; loadMore increments it before asking, and a failed later
     * page decrements it back.
     */
    private int page = 1;
    private OneKeyShare mOnekeyShare;
    private AutoPlayScrollListener autoPlayScrollListener;
    /**
     * Adapter position of the row that holds the player; starting at -1 lets the first
     * startCountDown for position 0 pass the same-position check.
     */
    private int currentPosition = -1;
    /**
     * One player instance for the whole list, detached from one row's lyVideoRoot and added to
     * another as playback moves.
     */
    private NiceVideoPlayerV3 niceVideoPlayer;
    /**
     * Set only by the controller's next/previous callbacks and consumed once in setInfoToPlayer,
     * forcing an immediate start instead of the player's own autoStart decision.
     */
    private boolean isAutoPlay = false;
    /**
     * Pending delayed material load for the selected row; disposed whenever another row is chosen
     * so an old load never reaches setInfoToPlayer.
     */
    private Disposable playerCountDownDisposable;
    /**
     * Row that currently hosts the player, or null after the release callback has detached it.
     */
    private HotPointRecycleViewAdapter.HotPointBaseVideoViewHolder currentViewHolder;
    /**
     * Material cache keyed by video id; synchronized because the lookup runs on the timer's
     * background thread while the put runs on the main thread.
     */
    private final Map<String, MaterialInfo> materialInfoMap = Collections.synchronizedMap(new HashMap<>());
    /**
     * True only when setDisplaying(false) paused a playing video, so showing the fragment again
     * restarts playback only in that case.
     */
    private boolean isLifePause = false;
    private TxVideoPlayerController txVideoPlayerController;
    private SkeletonScreen skeletonScreen;
    /**
     * Last successful page-1 result; passed to the transformer on each request and replaced by the
     * next page-1 success.
     */
    protected HomePathResVideoInfoJson firstPageJson;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 埋点
        new GAModuleViewSender().addFsLocationPage(this.getClass().getSimpleName())
                .addFsID("player")
                .addFsTitle("player")
                .fireBiuBiu();
        // Arguments are optional; without them the channel fields stay null and requests are made
        // with a null channel id.
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            mChannel_name = arguments.getString("channel_name");
            mChannel_path = arguments.getString("channel_path");
            mChannel_id = arguments.getString("channelId");
        }

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //创建播放器
        niceVideoPlayer = createVideoPlayer();
        niceVideoPlayer.setPlayMode(2000, false);
        // Must run after the player is created, because the controller is attached to it with
        // setController.
        this.makeTxVideoController();
    }

    public void makeTxVideoController() {
        // The anonymous subclass only forwards onPlayStateChanged to the base controller.
        txVideoPlayerController = new TxVideoPlayerController(this.requireActivity(), VideoViewType.HOTPOINT) {
            @Override
            public void onPlayStateChanged(int playState) {
                super.onPlayStateChanged(playState);
            }

        };
        // Both callbacks raise isAutoPlay before scrolling, so the row picked when the scroll ends
        // starts playing at once.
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
        txVideoPlayerController.setGaLocationPage(HomeHotpointFragment.class.getSimpleName());
        niceVideoPlayer.setController(txVideoPlayerController);
    }

    @Override
    public String getGAModuleId() {
        return mChannel_id;
    }

    @Override
    protected void initViews(View rootView) {
        mOnekeyShare = new OneKeyShare(getActivity());
        mHotPointRecyclerView = (FengRecycleView) rootView.findViewById(R.id.recyclerview_hot_point);
        mSmartRefreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshlayout);
        // Load-more stays off until the first successful response enables it in requestData.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mHotPointRecycleViewAdapter = new HotPointRecycleViewAdapter(getActivity());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mHotPointRecyclerView.setLayoutManager(layoutManager);
        mHotPointRecyclerView.setAdapter(mHotPointRecycleViewAdapter);
        // The shimmer skeleton replaces the list until completeOnlyRefreshHideSkeleton runs after
        // the first page succeeds or fails.
        skeletonScreen = Skeleton.bind(mHotPointRecyclerView)
                .adapter(mHotPointRecycleViewAdapter)
                .shimmer(true)
                .angle(20)
                .frozen(true)
                .duration(1000)
                .load(R.layout.item_skeleton_hot_point)
                .show();
        mHotPointRecycleViewAdapter.setHotPointViewItemClick(new HotPointRecycleViewAdapter.OnHotPointVideoItemOnClick() {

            @Override
            public void onLookNormalVideoClick(VideoInfo data, int position) {
                // Ad rows open their landing page in a web view instead of looking up a full
                // program video.
                if ("ad".equals(data.resource_type)) {
                    IntentUtils.startWebViewActivity(getActivity(), data.adUrl, data.title);
                    return;
                }
                getNormalVideoId(data.program_id, data.episode);
            }

            @Override
            public void onCenterStartClick(VideoInfo data,
                                           int position,
                                           HotPointRecycleViewAdapter.HotPointBaseVideoViewHolder holder) {
                //手动点击播放, 不走 autoplay, 此处需要手动释放当前播放器
                niceVideoPlayer.releaseOutScreenChange();

                // Only a different previous row loses the player; its info overlay is shown again
                // after removal.
                if (currentViewHolder != null && currentViewHolder != holder) {
                    currentViewHolder.lyVideoInfo.setVisibility(View.VISIBLE);
                    currentViewHolder.lyVideoRoot.removeView(niceVideoPlayer);
                }
                //点击的不是当前条目则重新播放, 否则继续播放
                if (currentViewHolder != holder) {
                    // Cancels the delayed material load that belonged to the previously selected
                    // row.
                    if (playerCountDownDisposable != null && !playerCountDownDisposable.isDisposed()) {
                        playerCountDownDisposable.dispose();
                    }
                    currentPosition = position;
                    // Keeps the auto-play listener's tracked row in step with this manual choice.
                    autoPlayScrollListener.setCurrentViewHolder(holder);

                    //手动设置currentViewHolder
                    currentViewHolder = holder;
                    currentViewHolder.lyVideoRoot.addView(niceVideoPlayer);

                    // Next is disabled only on the last item and previous only on the first; with
                    // 10 items, position 9 disables next and position 0 disables previous.
                    txVideoPlayerController.setPlayNextEnable(position != mHotPointRecycleViewAdapter.getItems().size() - 1);
                    txVideoPlayerController.setPlayPreviousEnable(position > 0);
                    playVideo(data, holder);
                } else {
                    // Clicking the row that already holds the player just resumes it.
                    niceVideoPlayer.start();
                }
            }
        });
        mHotPointRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Forwards scroll deltas to the inherited listener, if one was set, independently
                // of the auto-play listener added later.
                if (HomeHotpointFragment.this.mOnRecyclerViewScrollListener != null) {
                    HomeHotpointFragment.this.mOnRecyclerViewScrollListener.onScrollListener(dx, dy);
                }
            }
        });
        // Retrying after a network error always reloads from page 1.
        mHotPointRecycleViewAdapter.setOnNetworkErrorRetryClick((position, viewType) -> {
            page = 1;
            requestData(mChannel_id, page);
        });
        // Pull-to-refresh releases the player before reloading page 1, so playback does not
        // continue over replaced rows.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            niceVideoPlayer.releaseOutScreenChange();
            page = 1;
            requestData(mChannel_id, page);
        });
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadMore());
        addAutoPlayListener(layoutManager);

        //请求资源
        requestData(mChannel_id, DataInterface.PAGE_1);
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // The counter is raised before the request; the error handler in requestData lowers it
        // again so the same page is retried next time.
        page++;
        requestData(mChannel_id, page);
    }

    //点击了播放下一个视频按钮
    private void scrollToNextItem() {
        // Scrolls so the next row's center lands on the list's center; with a list height of 1000,
        // a row height of 400 and a row top of 900, offset is 500 - 200 = 300 and the scroll is
        // 900 - 300 = 600, leaving the row at 300..700.
        if (currentPosition + 1 < mHotPointRecycleViewAdapter.getItemCount()) {
            int offset = mHotPointRecyclerView.getHeight() / 2;
            RecyclerView.ViewHolder viewHolder = mHotPointRecyclerView.findViewHolderForAdapterPosition(currentPosition + 1);
            if (viewHolder != null) {
                offset = offset - viewHolder.itemView.getHeight() / 2;
                doScrollAction(viewHolder.itemView.getTop() - offset);
            } else {
                // When the next row is not laid out, the distance is estimated from the current
                // row, assuming the next row follows it with the same height; with height 1000,
                // current bottom 800 and row height 400 this gives 800 - 1000 + 500 + 200 = 500.
                offset = currentViewHolder.itemView.getBottom() - mHotPointRecyclerView.getHeight() + (0) + offset + currentViewHolder.itemView.getHeight() / 2;
                doScrollAction(offset);
            }
        }
    }

    //点击了播放上一个视频按钮
    private void scrollToPrevious() {
        // Mirror of scrollToNextItem that centers the previous row instead.
        if (currentPosition - 1 >= 0) {
            int offset = mHotPointRecyclerView.getHeight() / 2;
            RecyclerView.ViewHolder viewHolder = mHotPointRecyclerView.findViewHolderForAdapterPosition(currentPosition - 1);
            if (viewHolder != null) {
                offset = offset - viewHolder.itemView.getHeight() / 2;
                //上一个是第一个视频且已在顶部, 则直接手动触发播放
                if (currentPosition == 1 && viewHolder.itemView.getTop() == 0) {
                    // The first row already at the top cannot be scrolled up to the center, so
                    // playback is started on it directly.
                    startCountDown(viewHolder, 0);
                } else {
                    doScrollAction(viewHolder.itemView.getTop() - offset);
                }
            } else {
                // Estimate used when the previous row is not laid out: with height 1000, current
                // top 200 and row height 400 the result is 200 - 700 = -500, moving the current
                // row down to 700 and the previous one into 300..700.
                offset = currentViewHolder.itemView.getTop() - (offset + currentViewHolder.itemView.getHeight() / 2);
                doScrollAction(offset);
            }
        }
    }

    /**
     * Scrolls by dy over one second and then lets the auto-play listener choose the row now in the
     * center.
     */
    private void doScrollAction(int dy) {
        //滚动不触发播放
        autoPlayScrollListener.setRecyclerViewState(-1);
        //用ofInt动画分段滚动, 每帧只滚动与上一帧的差值
        ValueAnimator scrollAnimator = ValueAnimator.ofInt(0, dy);
        // The evaluator returns the change since the previous frame, and these changes add up
        // exactly to dy; for dy = 600, frames at fractions 0.5 and 1.0 give 300 and 300.
        scrollAnimator.setEvaluator(new IntEvaluator() {
            // Starts at 0 and is fresh for every call, because each scroll builds a new evaluator.
            private float lastFraction;

            @Override
            public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
                int prevValue = (int) (startValue + fraction * (endValue - startValue));
                int lastValue = (int) (startValue + lastFraction * (endValue - startValue));
                lastFraction = fraction;
                return prevValue - lastValue;
            }
        });
        scrollAnimator.addUpdateListener(animation1 -> {
            Integer value = (Integer) animation1.getAnimatedValue();
            mHotPointRecyclerView.scrollBy(0, value);
        });

        scrollAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only a finished animation triggers selection; onAnimationCancel does nothing.
                autoPlayScrollListener.findCenterItemHolder(mHotPointRecyclerView);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        scrollAnimator.setDuration(1000);
        scrollAnimator.start();
    }

    private void addAutoPlayListener(@NonNull LinearLayoutManager layoutManager) {
        // Row selection goes to startCountDown, and the release callback detaches the player from
        // its row.
        autoPlayScrollListener = new AutoPlayScrollListener();
        autoPlayScrollListener
                .setOnCountDown(this::startCountDown);
        autoPlayScrollListener.setOnRelease(it -> {
            // A full-screen player stays attached and keeps playing even when its row leaves the
            // list.
            if (niceVideoPlayer.isFullScreen()) {
                return;
            }
            if (currentViewHolder != null) {
                //显示标题栏
                currentViewHolder.lyVideoInfo.setVisibility(View.VISIBLE);
                currentViewHolder.lyVideoRoot.removeView(niceVideoPlayer);
                niceVideoPlayer.releasePlayer();
            }
            // Cleared even when there was no row, so setInfoToPlayer ignores any material that
            // arrives later.
            currentViewHolder = null;
        });
        mHotPointRecyclerView.addOnScrollListener(autoPlayScrollListener);
    }

    /**
     * Main selection path for playing a row: it skips hidden fragments and repeats of the same
     * position, detaches the player from the old row, records the new row, then starts playback
     * for video items.
     */
    private void startCountDown(@NonNull RecyclerView.ViewHolder viewHolder,
                                int currentPosition) {
        // isDisplaying comes from the base fragment; nothing plays while the fragment is not
        // shown.
        if (!isDisplaying) return;
        //同一位置不重复播放
        if (this.currentPosition == currentPosition) {
            return;
        }

        //滑动后播放器可能还没有释放
        if (!niceVideoPlayer.isIdle()) {
            niceVideoPlayer.releasePlayer();
        }
        // The old row is cleared before the type check, so a non-video row still takes the player
        // away from the previous one.
        if (currentViewHolder != null) {
            currentViewHolder.lyVideoRoot.removeView(niceVideoPlayer);
            //显示标题栏
            currentViewHolder.lyVideoInfo.setVisibility(View.VISIBLE);
        }

        //只处理视频条目
        if (!(viewHolder instanceof HotPointRecycleViewAdapter.HotPointBaseVideoViewHolder)) {
            return;
        }
        // The row and position are recorded before the bounds check, so the same-position guard
        // also applies to rows that return early below.
        currentViewHolder = (HotPointRecycleViewAdapter.HotPointBaseVideoViewHolder) viewHolder;
        this.currentPosition = currentPosition;
        autoPlayScrollListener.setCurrentViewHolder(currentViewHolder);

        //位置越界
        if (currentPosition >= mHotPointRecycleViewAdapter.getItemCount()) {
            return;
        }
        VideoInfo videoInfo = mHotPointRecycleViewAdapter.getItems().get(currentPosition);
        // A null item leaves the player detached, with no pending load cancelled.
        if (videoInfo == null) return;

        // Drops any load still waiting for the previously selected row.
        if (playerCountDownDisposable != null && !playerCountDownDisposable.isDisposed()) {
            playerCountDownDisposable.dispose();
        }
        //非视频广告不处理滚动播放
        if (videoInfo.resource_type.equals("ad") && !"video".equals(videoInfo.showType)) {
            //全屏时退出全屏
            if (niceVideoPlayer.isFullScreen()) {
                // A non-video ad does not get the player, so a full-screen session for the
                // previous row is ended.
                niceVideoPlayer.exitFullScreen();
            }
            return;
        }

        // Inserted at child index 0 so the player sits beneath the row's other children in
        // lyVideoRoot.
        currentViewHolder.lyVideoRoot.addView(niceVideoPlayer, 0);
        txVideoPlayerController.setPlayNextEnable(currentPosition != mHotPointRecycleViewAdapter.getItems().size() - 1);
        txVideoPlayerController.setPlayPreviousEnable(currentPosition > 0);

        playVideo(videoInfo, currentViewHolder);
        //自动加载更多
        if (currentPosition == mHotPointRecycleViewAdapter.getItems().size() - 3) {
            // Only this exact position triggers paging; with 20 items, playing position 17 loads
            // the next page, while manual clicks do not go through this check.
            loadMore();
        }
    }

    /**
     * Shows the cover and title at once, then gives the player its material, built locally for ads
     * or loaded after a 500 ms delay for other videos.
     */
    private void playVideo(@NonNull VideoInfo videoInfo,
                           @NonNull HotPointRecycleViewAdapter.HotPointBaseVideoViewHolder viewHolder) {
        //加载封面
        GlideLoadUtils.loadRounderImage(requireActivity(),
                ImageUrlUtils.ImageUrl_360(videoInfo.cover),
                txVideoPlayerController.imageView(),
                R.drawable.shape_default_imgview_corner_8,
                8);
        txVideoPlayerController.setTitle(videoInfo.title);
        if ("ad".equals(videoInfo.resource_type)) {
            //广告
            MaterialInfo materialInfo = new MaterialInfo();
            // The ad material carries only the SD video URL taken from the list item, with no
            // request made.
            materialInfo.setUrl_video_sd(videoInfo.adVideoUrl);
            setInfoToPlayer(videoInfo, materialInfo);
        } else {
            //非广告
            playerCountDownDisposable = Observable.timer(500, TimeUnit.MILLISECONDS)
                    .flatMap(it -> {
                        // Runs after the timer, off the main thread; a cached entry skips the
                        // material request for videos already played.
                        MaterialInfo materialInfoCache = materialInfoMap.get(videoInfo.get_id());
                        if (materialInfoCache != null) {
                            return Observable.just(materialInfoCache);
                        } else {
                            return ServerV2.getElnoNorContentApi().material(videoInfo.material_id);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(materialInfo -> {
                        // Errors are only printed, leaving the player without set-up data for this
                        // row.
                        materialInfoMap.put(videoInfo.get_id(), materialInfo);
                        setInfoToPlayer(videoInfo, materialInfo);
                    }, Throwable::printStackTrace);
        }
    }

    private void setInfoToPlayer(@NonNull VideoInfo videoInfo, @NonNull MaterialInfo materialInfo) {
        // The row may have been released during the delay, in which case the material is dropped.
        if (currentViewHolder == null) {
            return;
        }
        niceVideoPlayer.setUp(videoInfo, materialInfo);
        //设置当前视频的时长
        txVideoPlayerController.setLenght((int) materialInfo.duration);
        txVideoPlayerController.setMaterialInfo(materialInfo);
        txVideoPlayerController.setCurrentPlayingVideoInfo(videoInfo);

        //分享
        txVideoPlayerController.setOnSharedPress(() -> showShareBoardForVideoPlayer(videoInfo));

        //自动播放下一个视频
        if (isAutoPlay) {
            // Reset before start, so it affects only the one next/previous action that set it.
            isAutoPlay = false;
            niceVideoPlayer.start();
            currentViewHolder.lyVideoInfo.setVisibility(View.GONE);
        } else {
            //尝试自动开始播放
            boolean autoStart = niceVideoPlayer.autoStart();
            if (autoStart) {
                currentViewHolder.lyVideoInfo.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public FengRecycleView getRecycleView() {
        return mHotPointRecyclerView;
    }


    public void returnTopAndRefresh() {
        // Jumps to the first row, then triggers a refresh after a 200 ms delay.
        mHotPointRecyclerView.scrollToPosition(0);
        mSmartRefreshLayout.autoRefresh(200);
    }

    private void requestData(String musicaccount, int page) {
        NetUtils.isNetAvailable(IfengApplication.getInstance());
        // Puts the adapter into its loading state before any response arrives.
        mHotPointRecycleViewAdapter.setDataState(BaseEmptyRecyclerViewAdapter.State.LODDING);

        final Observable<List<VideoInfo>> resourceObservable =
                ServerV2.getElnoNorContentApi().homeHotPointResources(
                        musicaccount,
                        page,
                        DataInterface.PAGESIZE)
                        .subscribeOn(Schedulers.io());

        // Recommendation errors become an empty map, so the zip still emits whenever the resource
        // request succeeds.
        final Observable<Map<String, String>> recommendObservable = Observable.create(new InfoStreamSourceObservable(
                        musicaccount,
                        new HomeHotPointMapping()))
                .onErrorReturnItem(new HashMap<>());

        // zipWith pairs one resource list with one recommendation map; the transformer also gets
        // the vibration callback, the last first page, the page number and whether a refresh or
        // load-more is in progress.
        disposable.add(resourceObservable
                .zipWith(recommendObservable, new HomeHotPointBiFunction(new HomeHotPointPutting()))
                .compose(new HotpointContentUpdateTransformer(
                        //更新了新的内容后, 给一个提示震动, 此处给触发震动的动作
                        () -> {
                            // The callback can arrive after the fragment left its activity or
                            // view, hence both null checks.
                            FragmentActivity activity = getActivity();
                            if (activity != null) {
                                VibratorUtils.shockYou(activity);
                            }
                            final View root = getView();
                            if (root != null) {
                                ElreRexHeaderViewV2 header = root.findViewById(R.id.recyclerHeaderView);
                                header.setContentUpdate(true);
                            }
                        },
                        firstPageJson,
                        page,
                        mSmartRefreshLayout.getState() != RefreshState.None))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(jsonData -> {
                    // Uses the page parameter captured for this request, not the field, so a later
                    // request cannot change which branch runs.
                    if (page == 1) {
                        firstPageJson = jsonData;
                        completeOnlyRefreshHideSkeleton();
                        mHotPointRecycleViewAdapter.addAll(jsonData.resources, 0, true);
                    } else {

                        // Empty later pages add nothing; otherwise the start index is taken before
                        // inserting, e.g. 20 existing items plus 10 new ones notify positions
                        // 20..29.
                        if (!ListUtils.isEmpty(jsonData.resources)) {
                            int startIndex = mHotPointRecycleViewAdapter.getItemCount();
                            int rangeInsert = jsonData.resources.size();
                            mHotPointRecycleViewAdapter.insertAll(jsonData.resources);
                            mHotPointRecycleViewAdapter.notifyItemRangeInserted(startIndex, rangeInsert);
                        }
                    }
                    // Load-more is turned on only after a successful response.
                    mSmartRefreshLayout.setEnableLoadMore(true);
                    completeRefreshState();
                }, e -> {
                    if (page == 1) {
                        // A failed first page shows the network-error state, whose retry click
                        // reloads page 1.
                        mHotPointRecycleViewAdapter.setDataState(BaseEmptyRecyclerViewAdapter.State.NETWORK_ERROR);
                        completeOnlyRefreshHideSkeleton();
                    } else {
                        // Undoes the increment from loadMore, so the next load-more asks for the
                        // same page again.
                        this.page--;
                        if (mHotPointRecycleViewAdapter.getItems() == null || mHotPointRecycleViewAdapter.getItems().isEmpty()) {
                            mHotPointRecycleViewAdapter.setDataState(BaseEmptyRecyclerViewAdapter.State.NETWORK_ERROR);
                        }
                    }
                    completeRefreshState();
                }));
    }

    private void completeRefreshState() {
        // Both are finished on every outcome, so neither indicator keeps spinning.
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
    }

    private void completeOnlyRefreshHideSkeleton() {
        skeletonScreen.hide();
    }


    @Override
    public void onResume() {
        super.onResume();
        //如果进入的时候视频正在全屏播放
        if (niceVideoPlayer.isFullScreen()) {
            FragmentActivity activity = requireActivity();
            if (activity instanceof BaseFragmentActivity) {
                ((BaseFragmentActivity) activity).setFullScreen();
            }
        }
    }

    @Override
    public void setDisplaying(boolean displaying) {
        super.setDisplaying(displaying);
        // Restart happens only when a hide paused playback; the flag is then cleared.
        if (displaying && isLifePause) {
            if (niceVideoPlayer != null) {
                niceVideoPlayer.restart();
            }
            isLifePause = false;
        } else if (!displaying) {
            //不可见
            if (niceVideoPlayer != null && niceVideoPlayer.isPlaying()) {
                // Hiding pauses only a playing video and records that in isLifePause.
                niceVideoPlayer.pause();
                isLifePause = true;
            }
            // Called on every hide, whether or not a video was playing.
            VideoPlayManager.Companion.getINSTANCE().cancelTaskForLifecycle();
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_hot_point;
    }

    @Override
    public void stopVideoPlay() {
        super.stopVideoPlay();
        //停止video
        niceVideoPlayer.release();
    }

    @Override
    public boolean onKeyDownChild(int keyCode, KeyEvent event) {
        // 声音设置
        if (niceVideoPlayer.isFullScreen()) {
            // Volume keys are consumed only in full screen; otherwise false lets the caller handle
            // them.
            if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                txVideoPlayerController.showVolumeView(false);
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                txVideoPlayerController.showVolumeView(true);
                return true;
            }
        }
        return false;
    }

    /**
     * 设置是否需要显示音量控制视图
     *
     * @param isVolumeUp 是否是增加音量
     */
    public void showVolumeView(boolean isVolumeUp) {
        txVideoPlayerController.showVolumeView(isVolumeUp);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null checks cover a fragment destroyed before its view or subscriptions were created.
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

    private void showShareBoardForVideoPlayer(VideoInfo videoInfo) {
        // Builds the share panel with copy-link, speed and auto-stop options, routes those choices
        // back to the controller, then opens it through mOnekeyShare.
        SharePopWindowV3.Builder builder = new SharePopWindowV3.Builder(requireActivity())
                .setShowCopyLink(true);
        builder.setVideoSpeed(
                txVideoPlayerController.getVideoSpeed(),
                txVideoPlayerController.getCurrentVideoSpeedIndex())
                .setShowVideoSpeed(true);
        builder
                .setAutoStopTime(VideoPlayManager.Companion.getINSTANCE().getAutoStopTime())
                .setShowAutoStop(true);
        builder.setDataInfo(videoInfo);

        builder.setItemClick(new SharePopWindowV3.ShareBoardItemClick() {
            @Override
            public void onAutoStopTimeClick(int time) {
                super.onAutoStopTimeClick(time);
                txVideoPlayerController.setAutoStop(time);
            }

            @Override
            public void onVideoSpeedSelect(int videoSpeed) {
                super.onVideoSpeedSelect(videoSpeed);
                txVideoPlayerController.setVideoSpeed(videoSpeed);
            }
        });

        // Stores this share helper in the static container before the panel is shown.
        OneKeyShareContainer.oneKeyShare = mOnekeyShare;
        String title = "【" + videoInfo.program_name + "】" + videoInfo.title;
        String description = videoInfo.title;
        String shareUrl = GenerateShareUrl.gen(videoInfo.resource_type, videoInfo.get_id());
        // Second URL variant, passed to the panel as the full-screen share URL.
        String fullScreenShareUrl = GenerateShareUrl.gen(videoInfo.resource_type, videoInfo.get_id(), "r06");
        mOnekeyShare.shareWithPopWindowV3(
                title,
                description,
                videoInfo.cover,
                shareUrl,
                fullScreenShareUrl,
                txVideoPlayerController,
                null,
                builder

        );
    }


    private void getNormalVideoId(String programId, String episode) {
        // Looks up program sources for the episode; the first result opens video detail, otherwise
        // a toast is shown and the program page opens.
        disposable.add(ServerV2.getElnoNorContentApi()
                .programSourcesByType(programId, episode, "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (!ListUtils.isEmpty(data)) {
                        IntentUtils.toVideoDetailActivity(getActivity(), data.get(0).get_id());
                    } else {
                        ToastUtils.getInstance().showShortToast("未查詢到正片,為您轉到相關節目");
                        IntentUtils.toProgramActivity(getActivity(), programId);
                    }
                }, Throwable::printStackTrace));
    }

    public NiceVideoPlayerV3 createVideoPlayer() {
        // Player filling its parent row, without an ad, without a saved position and without
        // resuming from a previous position.
        NiceVideoPlayerV3 videoPlayer = new NiceVideoPlayerV3(requireContext());
        videoPlayer.setPage(this);
        videoPlayer.continueFromLastPosition(false);
        videoPlayer.setNeedAd(false);
        videoPlayer.setSavePosition(false);
        videoPlayer.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return videoPlayer;
    }
}
