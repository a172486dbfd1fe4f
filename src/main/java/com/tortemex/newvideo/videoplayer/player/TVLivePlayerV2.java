/*
 * Plays a live channel, or a replay of it when start and end times are set, inside the shared
 * player view, choosing a live or on-demand engine to match. start() builds the clarity list,
 * picks the entry for the current clarity id, installs the mode controller and then resolves a
 * playable URL. For "tv" channels the URL comes from an asynchronous server request whose callback
 * plays it or puts the player into the error state (-1); other channels are signed locally by
 * LiveAuthUtil and played at once. The pending request is tracked in authUrlDisposable so that a
 * new request or toRelease() can cancel it.
 */
package com.tortemex.newvideo.videoplayer.player;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.elnonor.core.bean.LiveInfo;
import com.elnonor.core.bean.MaterialInfo;
import com.elnonor.core.bean.User;
import com.elnonor.player.TxCoreLivePlayer;
import com.elnonor.player.TxCoreVodPlayer;
import com.tortemex.newvideo.business.live.api.LiveApi;
import com.tortemex.newvideo.service.AudioPlayService;
import com.tortemex.newvideo.utils.LiveAuthUtil;
import com.tortemex.newvideo.videoplayer.AutoStopManager;
import com.tortemex.newvideo.videoplayer.bean.Clarity;
import com.tortemex.newvideo.videoplayer.floatwindow.FloatingWindowPlayerManager;
import com.tortemex.newvideo.videoplayer.utils.ClarityUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * Live-channel player; the replay fields stay zero or empty for a plain live stream.
 */
public class TVLivePlayerV2 extends NiceVideoPlayerV3 {
    private LiveInfo liveInfo;
    private boolean isTvLive;
    private Disposable authUrlDisposable;
    private long playBackStartTime;
    private long playBackEndTime;
    private String playBackId = "";
    private int playBackDayIndex;

    /**
     * Live playback never resumes from or saves a position and plays no ad before the stream.
     */
    public TVLivePlayerV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSendGAPlayEventEnable(true);
        continueFromLastPosition(false);
        setSavePosition(false);
        setNeedAd(false);
    }

    public TVLivePlayerV2(final Context context) {
        this(context, null);
    }

    /**
     * The "tv" flag set here decides in getAuthUrl whether the URL is fetched from the server or
     * signed locally; live_type must be non-null.
     */
    public void setUp(LiveInfo liveInfo) {
        super.setUp(liveInfo, null);
        this.liveInfo = liveInfo;
        isTvLive = liveInfo.live_type.equals("tv");
    }

    public LiveInfo getLiveInfo() {
        return liveInfo;
    }

    public void setPlayBackTime(long playBackStartTime, long playBackEndTime) {
        this.playBackStartTime = playBackStartTime;
        this.playBackEndTime = playBackEndTime;
    }

    public long getPlayBackStartTime() {
        return playBackStartTime;
    }

    public long getPlayBackEndTime() {
        return playBackEndTime;
    }

    /**
     * Either bound being non-zero counts as replay, so clearing both times returns the player to
     * live mode.
     */
    public boolean isPlayBack() {
        return playBackStartTime != 0 || playBackEndTime != 0;
    }

    public String getPlayBackId() {
        return playBackId;
    }

    public void setPlayBackId(String playBackId) {
        this.playBackId = playBackId;
    }

    public int getPlayBackDayIndex() {
        return playBackDayIndex;
    }

    public void setPlayBackDayIndex(int playBackDayIndex) {
        this.playBackDayIndex = playBackDayIndex;
    }

    /**
     * The engine is picked only while mMediaPlayer is null: live engine when both replay times are
     * zero, on-demand engine otherwise. An existing engine is kept whatever the times now are.
     */
    @Override
    public void initMediaPlayer() {
        if (playBackStartTime == 0 && playBackEndTime == 0) {
            if (mMediaPlayer == null) {
                mMediaPlayer = new TxCoreLivePlayer(getContext());
            }
        } else {
            if (mMediaPlayer == null) {
                mMediaPlayer = new TxCoreVodPlayer(getContext());
            }
        }
    }

    @Override
    public void resetVideoView(int videoWidth, int videoHeight) {

        // Only the inline view is resized, and zero sizes are ignored, which also keeps the
        // division below from producing NaN or infinity.
        if (getOnResetVideoViewListener() != null && !isFullScreen() && videoWidth != 0 && videoHeight != 0) {

            float lastRatio = getLastVideoRatio();
            float videoRatio = (float) videoWidth / videoHeight;

            // 1920x1080 and 1280x720 both give about 1.778, so switching between them leaves the
            // view alone.
            if (lastRatio != videoRatio) { /**视频比例未发生变化时不重置视图*/
                setLastVideoRatio(videoRatio);
                getOnResetVideoViewListener().resetView(videoWidth, videoHeight);
            }
        }
    }

    /**
     * 获取播放地址 列表 以及播放地址
     */
    @Override
    protected void popDataAndPlay() {
        // Nothing plays until setUp has supplied a LiveInfo.
        if (liveInfo == null) {
            return;
        }
        ArrayList<Clarity> clarities = ClarityUtil.INSTANCE.generateLiveClarityList(this.getContext(), liveInfo);
        Clarity clarity = ClarityUtil.INSTANCE.getClarity(clarities, getClarityId());
        // With no matching clarity the controller is not installed and no URL is requested.
        if (clarity != null) {
            setClarityId(clarity.p);
            setController(videoModeController);
            videoModeController.setClarityList(clarities);
            videoModeController.setClarityViewValue(clarity.p);
            getAuthUrl(clarity.videoUrl, false);
        }
    }


    @Override
    public void restart() {
        // -1: 出错
        if (mCurrentState == -1) {
            ArrayList<Clarity> clarities = ClarityUtil.INSTANCE.generateLiveClarityList(this.getContext(), liveInfo);
            Clarity clarity = ClarityUtil.INSTANCE.getClarity(clarities, getClarityId());
            if (clarity != null) {
                getAuthUrl(clarity.videoUrl, false);
            }
            return;
        }

        // 7: 播放完成, 0: 空闲
        if (mCurrentState == 7 || mCurrentState == 0) {
            // From completed or idle the channel is set up again and start() repeats the full
            // clarity and URL sequence.
            setUp(liveInfo);
            start();
        } else {
            super.restart();
        }
    }

    @Override
    public void start() {
        super.start();
        AutoStopManager.Companion.getInstance().startAutoStop(0, getPage());
        // Any background audio is stopped before the video URL is requested.
        AudioPlayService.release(getContext());
        popDataAndPlay();
    }

    private void getAuthUrl(String url, boolean isAudio) {
        if (isTvLive) {
            // Cancelling the previous request stops a late reply from playing a URL for an
            // outdated clarity or time range.
            if (authUrlDisposable != null) {
                authUrlDisposable.dispose();
            }

            // FHD requires login; a logged-out user falls back to HD in both the stored id and the
            // controller label before the request is built.
            if (getClarityId().equals("FHD") && !User.isLogin()) {  // 该为选择超清之后 未登录拦截处理恢复为高清
                setClarityId("HD");
                mController.setClarityViewValue("HD");
            }
            requestTvAuthUrl(isAudio);
        } else {
            if (isAudio) {
                MaterialInfo materialInfo = new MaterialInfo();
                // Audio for non-tv channels takes the channel's SD audio URL, not the url
                // argument, signed with the channel's auth type.
                materialInfo.setUrl_audio_sd(LiveAuthUtil.auth(liveInfo.getUrl_audio_sd(), liveInfo.auth_type));
                AudioPlayService.playAudio(getContext(), liveInfo, materialInfo, 0L, getVideoPlaySpeed());
            } else {
                play(LiveAuthUtil.auth(url, liveInfo.auth_type));
            }
        }
    }

    private void requestTvAuthUrl(boolean isAudio) {
        RequestAuthUrlCallBack requestAuthUrlCallBack = new RequestAuthUrlCallBack() {
            @Override
            public void onSuccess(String url) {
                if (isAudio) {
                    MaterialInfo materialInfo = new MaterialInfo();
                    materialInfo.setUrl_audio_sd(url);
                    AudioPlayService.playAudio(getContext(), liveInfo, materialInfo, 0L, getVideoPlaySpeed());
                } else {
                    play(url);
                }
            }

            @Override
            public void onError() {
                // -1: 出错
                mCurrentState = -1;
                if (mController != null) {
                    mController.onPlayStateChanged(mCurrentState);
                }
            }
        };

        requestTvAuthUrl(isAudio, getClarityId(), requestAuthUrlCallBack);
    }

    /**
     * Audio requests send the level "AUDIO" in place of the clarity id. Replay requests add
     * "replay" and both bounds in lowercase hex, so a start time of 255 is sent as "ff". The
     * request runs on the io scheduler and both callbacks run on the main thread.
     */
    public void requestTvAuthUrl(boolean isAudio, String clarityId, RequestAuthUrlCallBack callBack) {
        String finalLevel = isAudio ? "AUDIO": clarityId;
        authUrlDisposable = (isPlayBack()
                ? LiveApi.getInstance().requestLiveAuthUrl(liveInfo._id, finalLevel, "replay", Long.toHexString(playBackStartTime), Long.toHexString(playBackEndTime))
                : LiveApi.getInstance().requestLiveAuthUrl(liveInfo._id, finalLevel, null, null, null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    String url = res.getData().getLive_url();
                    // An empty URL is thrown inside the success consumer, which RxJava turns into
                    // a call to the error consumer, so callBack.onError() handles it too.
                    if (TextUtils.isEmpty(url))
                        throw new Exception("獲取網絡地址失敗");
                    callBack.onSuccess(url);
                }, e -> {
                    callBack.onError();
                });
    }

    @Override
    public void toRelease(boolean isFlagSetNormal) {
        // 10: 普通模式
        if (isFullScreen() && isFlagSetNormal) {
            exitFullScreen();
            mCurrentMode = 10;
        }
        if (isTinyWindow()) {
            exitTinyWindow();
            mCurrentMode = 10;
        }
        // A reply arriving after release would otherwise call play() on the released player.
        if (authUrlDisposable != null) {
            authUrlDisposable.dispose();
        }
        releasePlayer();
        if (mController != null) {
            mController.reset();
        }
        Runtime.getRuntime().gc();
    }

    /**
     * The floating window gets the channel, current position and replay parameters so it can go on
     * with the same stream; returns false when no channel has been set up.
     */
    @Override
    public boolean startFloatWindowPlayer() {
        if (liveInfo != null) {
            (new FloatingWindowPlayerManager.Builder(getContext())
                    .setBaseInfo(liveInfo)
                    .setPosition(getCurrentPosition())
                    .setPlayBackParams(playBackId, playBackStartTime, playBackEndTime, playBackDayIndex)
                    .setIsClickStart(isFloatingWindow()))
                    .start();
            return true;
        }
        return false;
    }

    /**
     * Receives the outcome of a tv URL request on the main thread: either a non-empty URL or an
     * error.
     */
    public interface RequestAuthUrlCallBack {
        void onSuccess(String url);

        void onError();
    }
}
