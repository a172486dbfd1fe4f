/*
 * A video player view that plays a queue of head ads followed by one content video, inside a black
 * full-size container. setUp(BaseInfo, MaterialInfo) resets a stack to hold only the content item.
 * start() then fetches program details and head-ad sources off the main thread, pushes the ads on
 * top of the content and calls popDataAndPlay. popDataAndPlay pops one item and plays it with
 * either the ads controller or the video controller. Each completion calls playNext to pop the
 * next item, and a third-party feed ad can take the head slot when no internal ads come back.
 * Entering the paused state loads a third-party pause overlay; resume, fullscreen changes or
 * release remove it. Positions are saved per material id, and play/complete analytics events
 * bracket each content playback.
 */
package com.tortemex.newvideo.videoplayer.player;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.Surface;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.elnonor.ads.ThirdAdFactory;
import com.elnonor.ads.api.AdRenderListener;
import com.elnonor.ads.api.SimpleRenderListener;
import com.elnonor.ads.base.BaseAdView;
import com.elnonor.ads.core.AdParams;
import com.elnonor.ads.core.ThirdAdsInfo;
import com.elnonor.core.bean.BaseInfo;
import com.elnonor.core.bean.MaterialInfo;
import com.elnonor.core.bean.VideoInfo;
import com.elnonor.firebase.GAPlayVideoCompleteSender;
import com.elnonor.firebase.GAPlayVideoSender;
import com.elnonor.log.AppLogUtils;
import com.elnonor.player.TxCoreLivePlayer;
import com.elnonor.utils.DisplayUtils;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.ads.AdsHeadBean;
import com.tortemex.newvideo.business.ads.AdsHeadJson;
import com.tortemex.newvideo.business.ads.AdsSourceObservable;
import com.tortemex.newvideo.business.ads.ThirdAdsCode;
import com.tortemex.newvideo.business.live.player.LiveStateController;
import com.tortemex.newvideo.business.program.api.ProgramApi;
import com.tortemex.newvideo.service.AudioPlayService;
import com.tortemex.newvideo.videoplayer.AutoStopManager;
import com.tortemex.newvideo.videoplayer.PlayPositionSharePre;
import com.tortemex.newvideo.videoplayer.bean.Clarity;
import com.tortemex.newvideo.videoplayer.floatwindow.FloatingWindowController;
import com.tortemex.newvideo.videoplayer.floatwindow.FloatingWindowPlayerManager;
import com.tortemex.newvideo.videoplayer.player.controller.AdsController;
import com.tortemex.newvideo.videoplayer.player.controller.MainLiveVideoModeController;
import com.tortemex.newvideo.videoplayer.player.controller.NiceVideoPlayerController;
import com.tortemex.newvideo.videoplayer.player.controller.TxVideoPlayerController;
import com.tortemex.newvideo.videoplayer.utils.ClarityUtil;
import com.tortemex.newvideo.videoplayer.utils.LogUtil;
import com.tortemex.newvideo.videoplayer.widget.NiceTextureView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Stack;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Registers itself as the completion listener, so finishing any queued item advances the queue
 * through playNext.
 */
public class NiceVideoPlayerV3 extends BasePlayer implements IMediaPlayer.OnCompletionListener {

    protected NiceVideoPlayerController videoModeController;
    private AdsController adsModeController;

    private int mBufferPercentage;
    private boolean continueFromLastPosition = true;

    protected long playedStartTime = 0;
    protected long playMediaSize = 0;

    /**
     * Last-in-first-out queue: the content item sits at the bottom and head ads are pushed above
     * it, so the top is always the next item to play.
     */
    private final Stack<AdsHeadBean> mAdsAndVideoUrl;
    /**
     * Item most recently popped; start() pushes it back when the queue is empty so the same item
     * can be replayed.
     */
    private AdsHeadBean playingData;
    protected Context mContext;
    /**
     * Head-ad request chain; while it is live, start() and pause-ad loading return early, so one
     * start cannot launch a second chain.
     */
    private Disposable adsDisposable;
    private Disposable pauseAdsDisposable;

    private boolean needAd = true;
    /**
     * Applied to the player only while isPlayingAds; popDataAndPlay resets it to false when
     * content begins.
     */
    protected boolean adIsMute = false;
    // Play and play-complete analytics are sent only for pages that turn this on.
    private boolean sendGAPlayEventEnable = false;

    protected BaseAdView thirdAdsHeadView;
    protected BaseAdView thirdAdsPauseView;
    /**
     * Pending third-party head ad; while non-null, popDataAndPlay shows it instead of popping the
     * queue. It is cleared when the ad completes or closes, or by releasePlayer.
     */
    protected ThirdAdsInfo thirdAdsHeadInfo;

    public NiceVideoPlayerV3(Context context) {
        this(context, null);
    }

    public NiceVideoPlayerV3(Context context, AttributeSet mAttrs) {
        super(context, mAttrs);
        this.mContext = context;
        mAdsAndVideoUrl = new Stack<>();
        init();
    }

    /**
     * Neither controller created here is attached until setController adds it to the container.
     */
    private void init() {
        mContainer = new FrameLayout(mContext);
        mContainer.setBackgroundColor(Color.BLACK);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(mContainer, params);

        adsModeController = new AdsController(getContext());
        videoModeController = new TxVideoPlayerController(getContext());
    }

    public void setNeedAd(boolean needAd) {
        this.needAd = needAd;
    }

    public boolean isSendGAPlayEventEnable() {
        return sendGAPlayEventEnable;
    }

    public void setSendGAPlayEventEnable(boolean sendGAPlayEventEnable) {
        this.sendGAPlayEventEnable = sendGAPlayEventEnable;
    }

    /**
     * 播放其他视频
     *
     * @param videoSource 视频地址
     * @param headers     请求头
     */
    @Override
    public void setUp(String videoSource, Map<String, String> headers) {
        super.setUp(videoSource, headers);
    }

    @Override
    public void setUp(BaseInfo info, MaterialInfo materialInfo) {
        setSkipToPosition(0);
        statisticsInfo = info;
        playingData = null;
        mAdsAndVideoUrl.clear();
        mUrl = "";

        AdsHeadBean currentVideoInfo = new AdsHeadBean();
        currentVideoInfo.videoInfo = info;
        currentVideoInfo.materialInfo = materialInfo;
        mAdsAndVideoUrl.push(currentVideoInfo);

        if (materialInfo != null) {
            playMediaSize = (long) materialInfo.duration;
        } else {
            playMediaSize = 0;
        }
    }

    /**
     * releasePlayer puts the state back to STATE_IDLE, which hideStart needs before it builds the
     * media player and texture view for the new URL.
     */
    public void play(String videoSource) {
        releasePlayer();
        setUp(videoSource, null);
        hideStart();
        sendGAPlayEvent();
    }

    @Override
    public void setController(NiceVideoPlayerController controller) {
        if (controller instanceof TxVideoPlayerController) {
            videoModeController = (TxVideoPlayerController) controller;
        } else if (controller instanceof LiveStateController) {
            videoModeController = controller;
        } else if (controller instanceof MainLiveVideoModeController) {
            videoModeController = controller;
        } else if (controller instanceof FloatingWindowController) {
            videoModeController = controller;
        }

        // Swaps the attached controller view: the old view is removed, then the new one is reset,
        // bound to this player and added full-size.
        mContainer.removeView(mController);
        mController = controller;
        mController.reset();
        mController.setNiceVideoPlayer(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mContainer.addView(mController, params);
    }

    public void adsMute(boolean mute) {
        adIsMute = mute;
        if (mMediaPlayer != null) {
            mMediaPlayer.mute(adIsMute);
        }
    }

    /**
     * 是否从上一次位置继续播放
     *
     * @param continueFromLastPosition true从上一次位置播放，false从头开始播放
     */
    @Override
    public void continueFromLastPosition(boolean continueFromLastPosition) {
        this.continueFromLastPosition = continueFromLastPosition;
    }

    /**
     * 设置倍速播放
     */
    @Override
    public void setSpeed(float speed) {
        if (mMediaPlayer == null) {
            return;
        }
        mMediaPlayer.setSpeed(speed);
    }

    /**
     * 开始播放
     */
    @Override
    public void start() {
        super.start();
        AutoStopManager.Companion.getInstance().startAutoStop(0, getPage());
        //一开始播放就释放后台播放服务
        AudioPlayService.release(getContext());
        //防止重复播放video
        if (adsDisposable != null && !adsDisposable.isDisposed()) {
            return;
        }

        // After the queue has been drained, the last played item is pushed back and replayed
        // directly, without asking for head ads again.
        if (mAdsAndVideoUrl.empty() && playingData != null) {
            mAdsAndVideoUrl.push(playingData);
            popDataAndPlay();
            return;
        }

        if (mAdsAndVideoUrl.isEmpty()) {
            return;
        }

        // Peeks instead of popping, so popDataAndPlay still finds the content item on the queue
        // whichever branch runs.
        AdsHeadBean currentData = mAdsAndVideoUrl.lastElement();
        if (currentData.videoInfo == null) {
            return;
        }
        if (!needAd || !(currentData.videoInfo instanceof VideoInfo)) {
            popDataAndPlay();
            return;
        }
        String programId = ((VideoInfo) currentData.videoInfo).program_id;
        //请求头广告数据之前获取一下program详情，是否有头广告
        adsDisposable = ProgramApi.getInstance().programDetail(programId).flatMap(programInfo -> AdsSourceObservable.getInstance().getAdsSource(AdsSourceObservable.AdsConfig.getHeadConfig(getContext(), programInfo.ifeng_program_id)))
                .map(headJson -> (AdsHeadJson) headJson)
                .onErrorReturnItem(new AdsHeadJson())
                .flatMap(this::loadThirdHeadAdIfEmpty)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(adsHeadBeans -> {
                    // Ads are pushed in list order and therefore play in reverse: for [A, B] on
                    // top of content, B plays, then A, then content. Their lengths are summed as
                    // whole numbers, e.g. "5" and "10" give 15.
                    if (adsHeadBeans.ads != null && !adsHeadBeans.ads.isEmpty()) {
                        long adsDuration = 0;
                        for (AdsHeadBean ads : adsHeadBeans.ads) {
                            adsDuration += Long.parseLong(ads.length);
                            mAdsAndVideoUrl.push(ads);
                        }
                        adsModeController.setAdsDuration(adsDuration);
                    }
                    popDataAndPlay();
                }, throwable -> {
                    throwable.printStackTrace();
                    popDataAndPlay();
                });
    }

    /**
     * 头部广告：内部广告没结果时，再去拉取外部第三方的广告
     */
    private Observable<AdsHeadJson> loadThirdHeadAdIfEmpty(AdsHeadJson adsHeadJson) {
        // Returns the internal result unchanged in every case; a third-party ad travels only
        // through the thirdAdsHeadInfo field. The request is 16:9 at window width, e.g. 1080 px
        // wide gives 1080 × 0.5625 = 607.5, truncated to 607. A failed load becomes
        // ThirdAdsInfo(null), so the chain never errors from this step.
        boolean hasAds = adsHeadJson.ads != null && !adsHeadJson.ads.isEmpty();
        if (hasAds || !(mContext instanceof Activity)) {
            return Observable.just(adsHeadJson);
        }

        int width = DisplayUtils.getWindowWidth();
        int height = (int) (width * 0.5625f);
        AdParams adParams = new AdParams();
        adParams.setWidth(width);
        adParams.setHeight(height);

        return ThirdAdFactory.Companion.getInstance().getAdApi().loadFeedAdsRx((Activity) mContext, ThirdAdsCode.INSTANCE.getVIDEO_PRE(), adParams).toObservable().onErrorReturnItem(new ThirdAdsInfo(null)).map(thirdAdsHeadInfo -> {
            if (thirdAdsHeadInfo != null && thirdAdsHeadInfo.getAdObject() != null) {
                this.thirdAdsHeadInfo = thirdAdsHeadInfo;
            }
            return adsHeadJson;
        });
    }

    /**
     * Covers the container with a native head-ad view. Its completion or close clears
     * thirdAdsHeadInfo before calling popDataAndPlay; otherwise that call would show the ad again
     * instead of popping the queue.
     */
    private void showThirdHeadAd() {
        if (thirdAdsHeadInfo == null) {
            return;
        }

        removeThirdHeadAd();
        thirdAdsHeadView = ThirdAdFactory.Companion.getInstance().getAdViewCreator().createNativeHeadView(mContext);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mContainer.addView(thirdAdsHeadView, layoutParams);
        thirdAdsHeadView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.black));
        thirdAdsHeadView.setAdRenderListener(new AdRenderListener() {
            @Override
            public void onAdVideoComplete() {
                removeThirdHeadAd();
                thirdAdsHeadInfo = null;
                popDataAndPlay();
            }

            @Override
            public void onAdClose() {
                removeThirdHeadAd();
                thirdAdsHeadInfo = null;
                popDataAndPlay();
            }
        });
        thirdAdsHeadView.bindData(thirdAdsHeadInfo);
    }

    private void removeThirdHeadAd() {
        if (thirdAdsHeadView != null) {
            mContainer.removeView(thirdAdsHeadView);
            thirdAdsHeadView = null;
        }
    }

    /**
     * Loads only while paused, ads are allowed, no head-ad chain or earlier pause request is live,
     * and the context is an Activity.
     */
    private void tryLoadThirdPauseAd() {
        if (!needAd) {
            return;
        }
        if (mCurrentState != STATE_PAUSED) {
            return;
        }
        if (adsDisposable != null && !adsDisposable.isDisposed()) {
            return;
        }
        if (pauseAdsDisposable != null && !pauseAdsDisposable.isDisposed()) {
            return;
        }
        if (!(mContext instanceof Activity)) {
            return;
        }

        //根据是否全屏决定暂停广告的尺寸和位置
        final boolean fullScreenMode = this.isFullScreen();
        // Width is 380 dp in fullscreen and 220 dp otherwise, with 16:9 height; a width of 400 px
        // gives a height of 225 px.
        final int width = DisplayUtils.convertDipToPixel(mContext, fullScreenMode ? 380f : 220f);
        final int height = (int) (width * 0.5625f);
        AdParams adParams = new AdParams();
        adParams.setWidth(width);
        adParams.setHeight(height);

        pauseAdsDisposable = ThirdAdFactory.Companion.getInstance().getAdApi().loadFeedAdsRx((Activity) mContext, ThirdAdsCode.INSTANCE.getVIDEO_PAUSE(), adParams).toObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(thirdAdsInfo -> {
            // Re-checks the paused state, because playback may have resumed while the request was
            // in flight. The fullscreen mode captured at request time decides placement:
            // top-centred 67 dp down, or centred.
            if (mCurrentState == STATE_PAUSED && thirdAdsInfo != null && thirdAdsInfo.getAdObject() != null) {
                removeThirdPauseAdViewOnly();
                thirdAdsPauseView = ThirdAdFactory.Companion.getInstance().getAdViewCreator().createNativeOverlayView(mContext);
                thirdAdsPauseView.setMediaContentAspectRatio("16:9");
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
                if (fullScreenMode) {
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                    layoutParams.topMargin = DisplayUtils.convertDipToPixel(mContext, 67);
                } else {
                    layoutParams.gravity = Gravity.CENTER;
                }
                mContainer.addView(thirdAdsPauseView, layoutParams);
                thirdAdsPauseView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.black));
                thirdAdsPauseView.bindData(thirdAdsInfo);
                thirdAdsPauseView.setAdRenderListener(new SimpleRenderListener() {
                    @Override
                    public void onAdClose() {
                        super.onAdClose();
                        removeThirdPauseAd();
                    }
                });
            }
        }, Throwable::printStackTrace);
    }

    /**
     * Removes only the view and leaves any running request alone, so the success callback can
     * replace an earlier overlay.
     */
    private void removeThirdPauseAdViewOnly() {
        if (thirdAdsPauseView != null) {
            mContainer.removeView(thirdAdsPauseView);
            thirdAdsPauseView = null;
        }
    }

    /**
     * Disposes the request first, so a late result cannot add an overlay after it is removed.
     */
    private void removeThirdPauseAd() {
        if (pauseAdsDisposable != null) {
            pauseAdsDisposable.dispose();
            pauseAdsDisposable = null;
        }

        removeThirdPauseAdViewOnly();
    }

    @Override
    public boolean exitFullScreen() {
        removeThirdPauseAd();
        return super.exitFullScreen();
    }

    @Override
    public void enterFullScreen() {
        removeThirdPauseAd();
        super.enterFullScreen();
    }

    public AdsHeadBean getPlayingData() {
        return playingData;
    }

    /**
     * An empty queue leaves the ads controller unable to take touches. An item with a non-empty
     * click field is an ad: it gets the ads controller, normal speed and the ad mute setting. Any
     * other item is content.
     */
    protected void popDataAndPlay() {
        if (mAdsAndVideoUrl.empty()) {
            adsModeController.canDoTouchEvent = false;
            return;
        }
        //ifeng广告没有，加载一次第三方
        if (thirdAdsHeadInfo != null) {
            showThirdHeadAd();
            return;
        }

        playingData = mAdsAndVideoUrl.pop();
        if (!TextUtils.isEmpty(playingData.click)) { //广告，需要点击
            adsModeController.setNiceVideoPlayer(this);
            adsModeController.canDoTouchEvent = false;
            isPlayingAds = true;
            setController(adsModeController);
            // setSpeed and the mute selection come after play, because play creates the media
            // player that they act on.
            play(playingData.url);
            //视频默认正常速度播放
            setSpeed(1.0f);
            adsModeController.setMuteSelect(adIsMute);
        } else {  //播放视频内容
            adIsMute = false;
            isPlayingAds = false;
            adsModeController.canDoTouchEvent = true;

            // If clarity lookup finds no match, the method returns with the item already popped
            // and nothing playing. Content without materialInfo plays its stored url unchanged.
            if (videoModeController != null) {
                if (playingData.materialInfo != null) {
                    //初始化清晰度列表和id
                    ArrayList<Clarity> clarities = ClarityUtil.INSTANCE.generateVideoClarityList(getContext(), getPlayingData().materialInfo);
                    // The stored clarity id selects an entry from the list built from
                    // materialInfo; its url replaces playingData.url, and its id is stored back as
                    // the current clarity.
                    Clarity clarity = ClarityUtil.INSTANCE.getClarity(clarities, getClarityId());
                    if (clarity == null) {
                        return;
                    }
                    setClarityId(clarity.p);
                    setController(videoModeController);
                    videoModeController.setSubTitle(playingData.materialInfo.subtitles, playingData.materialInfo.use_subtitle);
                    videoModeController.setClarityList(clarities);
                    videoModeController.setClarityViewValue(clarity.p);
                    playingData.url = clarity.videoUrl;
                    Log.d("NiceVideoPlay3", "playedStartTime");
                }
                play(playingData.url);
            }
        }
    }

    /**
     * Builds the audio manager, media player and texture view only from STATE_IDLE with a
     * non-empty URL; openMediaPlayer is not called here.
     */
    private void hideStart() {
        if (mCurrentState == STATE_IDLE && !TextUtils.isEmpty(mUrl)) {
            initAudioManager();
            initMediaPlayer();
            initTextureView();
            addTextureView();
        } else {
            LogUtil.d(hashCode + " NiceVideoPlayer只有在mCurrentState == STATE_IDLE时才能调用start方法.");
        }
    }

    /**
     * 从指定的位置开始播放
     *
     * @param position 播放位置
     */
    @Override
    public void start(long position) {
        setSkipToPosition(position);
        start();
    }

    /**
     * 把播放到的位置记录下来
     *
     * @param position 播放位置
     */
    public void setPosition(long position) {
        setSkipToPosition(position);
    }

    /**
     * 重新开始播放
     */
    @Override
    public void restart() {
        super.restart();
        //一开始播放就释放后台播放服务
        AudioPlayService.release(getContext());
        if (mCurrentState == STATE_PAUSED) {
            if (playingData != null && playingData.materialInfo != null) {
                long savedPlayPosition = PlayPositionSharePre.getInstance().getPlayPosition(playingData.materialInfo._id);
                LogUtil.d(hashCode + " savedPlayPosition ： " + savedPlayPosition + "，getCurrentPosition：" + getCurrentPosition());
                if (savedPlayPosition != getCurrentPosition() && savedPlayPosition != 0) {
                    mMediaPlayer.seekTo(savedPlayPosition);
                }
            }

            mMediaPlayer.start();
            mCurrentState = STATE_PLAYING;
            onPlayStateChanged(mCurrentState);
            LogUtil.d(hashCode + " STATE_PLAYING");
        } else if (mCurrentState == STATE_BUFFERING_PAUSED) {
            mCurrentState = STATE_BUFFERING_PLAYING;
            onPlayStateChanged(mCurrentState);
            LogUtil.d(hashCode + " STATE_BUFFERING_PLAYING");
        } else if (mCurrentState == STATE_COMPLETED || mCurrentState == STATE_ERROR) {
            mMediaPlayer.reset();
            openMediaPlayer();
            sendGAPlayEvent(); //发送ga重新播放视频
        } else {
            LogUtil.d(hashCode + " NiceVideoPlayer在mCurrentState == " + mCurrentState + "时不能调用restart()方法.");
        }
    }

    /**
     * 暂停播放
     */
    @Override
    public void pause() {
        if (mCurrentState == STATE_PLAYING) {
            mMediaPlayer.pause();
            mCurrentState = STATE_PAUSED;
            onPlayStateChanged(mCurrentState);
            LogUtil.d(hashCode + " STATE_PAUSED");
        }
        if (mCurrentState == STATE_BUFFERING_PLAYING) {
            mMediaPlayer.pause();
            mCurrentState = STATE_BUFFERING_PAUSED;
            onPlayStateChanged(mCurrentState);
            LogUtil.d(hashCode + " STATE_BUFFERING_PAUSED");
        } else if (mCurrentState == STATE_PREPARING) {
            mMediaPlayer.pause();
            mCurrentState = STATE_PAUSED;
            onPlayStateChanged(mCurrentState);
            LogUtil.d(hashCode + " STATE_PAUSED");
        }
    }

    public NiceTextureView getmTextureView() {
        return mTextureView;
    }

    @Override
    public Bitmap snapHost() {
        Bitmap bitmap = null;
        if (mTextureView != null) {
            bitmap = mTextureView.getBitmap();
        }
        return bitmap;
    }

    @Override
    public void openMediaPlayer() {
        LogUtil.d(hashCode + " openMediaPlayer");
        // 屏幕保持常亮
        mContainer.setKeepScreenOn(true);
        // 设置监听
        mMediaPlayer.setOnPreparedListener(mOnPreparedListener);
        mMediaPlayer.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);
        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnErrorListener(mOnErrorListener);
        mMediaPlayer.setOnInfoListener(mOnInfoListener);
        mMediaPlayer.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
        // 设置静音
        if (isPlayingAds) {
            mMediaPlayer.mute(adIsMute);
        } else {
            mMediaPlayer.mute(isMute);
        }
        // 设置dataSource
        try {
            Uri url = Uri.parse(mUrl);
            mMediaPlayer.setDataSource(mContext.getApplicationContext(), url, null);
            // A Surface is built once per SurfaceTexture and reused until releasePlayer frees
            // both.
            if (null == mSurface) {
                mSurface = new Surface(mSurfaceTexture);
            }
            mMediaPlayer.setSurface(mSurface);
            if (mMediaPlayer instanceof TxCoreLivePlayer) {
                ((TxCoreLivePlayer) mMediaPlayer).setTextureView(mTextureView);
            }
            // Ads never seek. For content, an explicit skip position wins and is consumed;
            // otherwise the saved position is used when continueFromLastPosition is on. The seek
            // is issued before prepareAsync.
            if (!isPlayingAds) {
                if (getSkipToPosition() != 0) {
                    mMediaPlayer.seekTo(getSkipToPosition());
                    setSkipToPosition(0);
                } else if (continueFromLastPosition) {
                    if (playingData != null && playingData.materialInfo != null) {
                        AppLogUtils.INSTANCE.d("AudioPlayService--->", "getPlayPosition :" + playingData.materialInfo._id);
                        long savedPlayPosition = PlayPositionSharePre.getInstance().getPlayPosition(playingData.materialInfo._id);
                        mMediaPlayer.seekTo(savedPlayPosition);
                    }
                }
            }
            mMediaPlayer.prepareAsync();
            mCurrentState = STATE_PREPARING;
            onPlayStateChanged(mCurrentState);
            LogUtil.d(hashCode + " STATE_PREPARING");
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.e("打开播放器发生错误", e);
            mCurrentState = STATE_ERROR;
            onPlayStateChanged(mCurrentState);
        }

    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        mCurrentState = STATE_COMPLETED;
        savePlayPosition();
        sendGAPlayCompleteEvent();
        onPlayStateChanged(mCurrentState);
        mContainer.setKeepScreenOn(false);
        playNext();
        LogUtil.d(hashCode + " onCompletion " + "——> STATE_COMPLETED");
    }

    /**
     * Does nothing after the last item, which leaves the player in the completed state.
     */
    public void playNext() {
        if (!mAdsAndVideoUrl.empty()) {
            popDataAndPlay();
        }
    }

    /**
     * 播放状态改变，如played,paused, error...
     */
    public void onPlayStateChanged(int playState) {
        mCurrentState = playState;
        //加载第三方暂停广告
        if (mCurrentState == STATE_PAUSED) {
            tryLoadThirdPauseAd();
        } else if (mCurrentState == STATE_PLAYING) {
            removeThirdPauseAd();
        }

        if (mController != null) {
            mController.onPlayStateChanged(playState);
        }
        PlayerStateChangeListener playerStateChangeListener = getPlayerStateChangeListener();
        if (playerStateChangeListener != null) {
            playerStateChangeListener.onPlayerStateChange(playState);
        }
        //以防播放器没有release
        if (playState == STATE_IDLE) {
            sendGAPlayCompleteEvent();
        } else if (playState == STATE_ERROR) {
            sendGAPlayCompleteEvent();
        }
    }

    @Override
    public boolean startFloatWindowPlayer() {
        if (playingData != null && !isPlayingAds) {
            FloatingWindowPlayerManager.Builder builder = new FloatingWindowPlayerManager.Builder(getContext());
            builder.setBaseInfo(playingData.videoInfo).setMaterialInfo(playingData.materialInfo).setPosition(getCurrentPosition()).setIsClickStart(isFloatingWindow()).start();
            return true;
        }
        return false;
    }

    /**
     * Does nothing here; the size-change listener calls it with each new video size.
     */
    public void resetVideoView(int width, int height) {
    }

    /**
     * 释放播放器
     */
    @Override
    public void releasePlayer() {
        removeThirdHeadAd();
        thirdAdsHeadInfo = null;
        removeThirdPauseAd();

        if (mAudioManager != null) {
            mAudioManager.abandonAudioFocus(null);
            mAudioManager = null;
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mContainer.removeView(mTextureView);
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        if (mSurfaceTexture != null) {
            mSurfaceTexture.release();
            mSurfaceTexture = null;
        }

        if (adsDisposable != null && !adsDisposable.isDisposed()) {
            adsDisposable.dispose();
        }

        mCurrentState = STATE_IDLE;
        onPlayStateChanged(mCurrentState);
    }

    /**
     * Skipped for ads, for disabled pages and without statistics info. It records the start time
     * that the complete event measures from, and uses the context's simple class name as the page.
     */
    private void sendGAPlayEvent() {
        if (isPlayingAds) {
            return;
        }
        if (!sendGAPlayEventEnable) {
            return;
        }
        if (statisticsInfo == null) {
            return;
        }
        playedStartTime = System.currentTimeMillis();
        String mContextClassName = mContext.getClass().getSimpleName();
        long fsVideoDuration = 0;
        if (playingData != null && playingData.materialInfo != null) {
            fsVideoDuration = (long) playingData.materialInfo.duration;
        }
        new GAPlayVideoSender().setBaseInfo(statisticsInfo).addFsDuration(fsVideoDuration).addFsLocationPage(mContextClassName).fireBiuBiu();

    }

    /**
     * Elapsed time is whole seconds: a start at 1,000,000 ms and an end at 1,045,500 ms give
     * 45,500 ms, which becomes 45. Without a recorded start time no event is sent, and the start
     * time is always cleared.
     */
    private void sendGAPlayCompleteEvent() {

        if (isPlayingAds) {
            return;
        }

        if (!sendGAPlayEventEnable) {
            return;
        }
        if (statisticsInfo == null) {
            return;
        }

        long currentplayedTime = 0;
        if (playedStartTime > 0) {
            String mContextClassName = mContext.getClass().getSimpleName();
            long now = System.currentTimeMillis();
            currentplayedTime = now - playedStartTime;
            currentplayedTime = currentplayedTime / 1000;
            long fsDuration = 0;
            if (playingData != null && playingData.materialInfo != null) {
                fsDuration = (long) playingData.materialInfo.duration;
            }
            new GAPlayVideoCompleteSender().setBaseInfo(statisticsInfo).addFsDuration(fsDuration).addFsElpasedTime(currentplayedTime).addFsLocationPage(mContextClassName).fireBiuBiu();

        }
        playedStartTime = 0;
        long currentPosition = 0;
        long totalDuration = 0;
        if (mMediaPlayer != null && statisticsInfo != null) {
            if (isCompleted()) {
                currentPosition = mMediaPlayer.getDuration();
            } else {
                currentPosition = mMediaPlayer.getCurrentPosition();
            }
            totalDuration = mMediaPlayer.getDuration();
        }
    }

    /**
     * 释放播放器和视图
     */
    @Override
    public void release() {
        toRelease(true);
    }

    @Override
    public void releaseOutScreenChange () {
        toRelease(false);
    }

    /**
     * 释放播放器和视图
     */
    public void toRelease(boolean isRealseScreen) {
        if (!isCompleted()) {
            sendGAPlayCompleteEvent();
        }

        savePlayPosition();
        // 如果是全屏的话就退出全屏
        if (isFullScreen() && isRealseScreen) {
            exitFullScreen();
            mCurrentMode = MODE_NORMAL;
        }

        if (isTinyWindow()) {
            exitTinyWindow();
            mCurrentMode = MODE_NORMAL;
        }
        releasePlayer();

        if (mController != null) {
            mController.reset();
        }

        Runtime.getRuntime().gc();
    }

    @Override
    public void savePlayPosition() {
        // 保存断点续播的播放位置
        // 只能保存点播的播放位置
        if (!TextUtils.isEmpty(mUrl) && savePosition && playingData != null && playingData.materialInfo != null && TextUtils.isEmpty(playingData.click) && getPlayMode() != 2001) {
            if (isPlaying() || isBufferingPlaying() || isBufferingPaused() || isPaused()) {
                PlayPositionSharePre.getInstance().savePlayPosition(playingData.materialInfo._id, getCurrentPosition());
            } else if (isCompleted()) {
                PlayPositionSharePre.getInstance().savePlayPosition(playingData.materialInfo._id, 0);
            }
        }
    }

    /**
     * 获取缓冲百分比
     */
    @Override
    public int getBufferPercentage() {
        return mBufferPercentage;
    }

    /**
     * A pause requested during preparation is honoured. Otherwise the state becomes PREPARED and
     * playback starts; STATE_PLAYING comes later from the render-start info.
     */
    private final IMediaPlayer.OnPreparedListener mOnPreparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer iMediaPlayer) {
            LogUtil.d(hashCode + " onPrepared ——> ");
            if (mCurrentState == STATE_PAUSED) {
                LogUtil.d(hashCode + " onPrepared ——> STATE_PAUSED no start");
                iMediaPlayer.pause();
                return;
            }
            mCurrentState = STATE_PREPARED;
            onPlayStateChanged(mCurrentState);
            LogUtil.d(hashCode + " onPrepared ——> STATE_PREPARED");
            iMediaPlayer.start();
        }
    };

    /**
     * Passes the new dimensions to the texture view so it can adapt to the video size.
     */
    private final IMediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int i2, int i3) {
            mTextureView.adaptVideoSize(width, height);
            LogUtil.d(hashCode + " onVideoSizeChanged ——> " + "width：" + width + "， height：" + height);
            resetVideoView(width, height);
        }
    };

    /**
     * Errors with -38 or Integer.MIN_VALUE in either field are swallowed without changing state;
     * every error is reported as handled.
     */
    private final IMediaPlayer.OnErrorListener mOnErrorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
            if (what == -38 || what == Integer.MIN_VALUE || extra == -38 || extra == Integer.MIN_VALUE) {
                return true;
            }
            mCurrentState = STATE_ERROR;
            onPlayStateChanged(mCurrentState);
            LogUtil.d(hashCode + " onError ——> STATE_ERROR ———— what：" + what + ", extra: " + extra);
            return true;
        }
    };

    /**
     * onRefresh is true only when the previous state is numerically below STATE_PLAYING, i.e. on
     * the first render. Only then, with the video controller attached, sound not muted and the
     * music stream volume at 0, is the volume tip shown.
     */
    private final IMediaPlayer.OnInfoListener mOnInfoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
            LogUtil.d(hashCode + " onInfo ——> what：" + what);
            if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) { // 播放器开始渲染
                // 首次开始渲染时，系统音量为0则提示音量
                boolean onRefresh = mCurrentState < STATE_PLAYING;

                mCurrentState = STATE_PLAYING;
                onPlayStateChanged(mCurrentState);
                LogUtil.d(hashCode + " onInfo ——> MEDIA_INFO_VIDEO_RENDERING_START：STATE_PLAYING");
                if (mController instanceof TxVideoPlayerController) {
                    playedStartTime = System.currentTimeMillis();
                    if (onRefresh && !isMute && mAudioManager != null && mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0)
                        ((TxVideoPlayerController) mController).showVolumeTips();
                }
            } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {//MediaPlayer暂时不播放，以缓冲更多的数据
                // Buffering that begins while paused stays paused, so MEDIA_INFO_BUFFERING_END can
                // restore PAUSED rather than PLAYING.
                if (mCurrentState == STATE_PAUSED || mCurrentState == STATE_BUFFERING_PAUSED) {
                    mCurrentState = STATE_BUFFERING_PAUSED;
                    LogUtil.d(hashCode + " onInfo ——> MEDIA_INFO_BUFFERING_START：STATE_BUFFERING_PAUSED");
                } else {
                    mCurrentState = STATE_BUFFERING_PLAYING;
                    LogUtil.d(hashCode + " onInfo ——> MEDIA_INFO_BUFFERING_START：STATE_BUFFERING_PLAYING");
                }
                onPlayStateChanged(mCurrentState);
            } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {
                // These checks run in sequence, but a state set by the first no longer matches the
                // second, so at most one transition happens.
                if (mCurrentState == STATE_BUFFERING_PLAYING) {
                    mCurrentState = STATE_PLAYING;
                    onPlayStateChanged(mCurrentState);
                    LogUtil.d(hashCode + " onInfo ——> MEDIA_INFO_BUFFERING_END： STATE_PLAYING");
                }
                if (mCurrentState == STATE_BUFFERING_PAUSED) {
                    mCurrentState = STATE_PAUSED;
                    onPlayStateChanged(mCurrentState);
                    LogUtil.d(hashCode + " onInfo ——> MEDIA_INFO_BUFFERING_END： STATE_PAUSED");
                }
            } else if (what == IMediaPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED) {
                // The rotation is applied as reported in extra.
                if (mTextureView != null) {
                    mTextureView.setRotation(extra);
                    LogUtil.d(hashCode + " 视频旋转角度：" + extra);
                }
            }
            return true;
        }
    };

    /**
     * Keeps the latest percentage for getBufferPercentage; it is not cleared on release.
     */
    private final IMediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener = new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int percent) {
            mBufferPercentage = percent;
        }
    };

}
