/*
 * Draws the overlay shown over an ad: a seconds countdown, mute toggle, full-screen toggle, back
 * button and a click-through to the ad's target. The countdown is an interval Observable prepared
 * by setAdsDuration and run by onPlayStateChanged: the playing state (3) subscribes to it, pause
 * (4) cancels it and builds a shorter one for the seconds left, and error or completion cancels
 * it. Each tick runs updateProgress on the main thread, which lowers adsDuration by one and shows
 * it. setAdsDuration has to be called before the player reports the playing state, because
 * startProgress subscribes to progressOb.
 */
package com.tortemex.newvideo.videoplayer.player.controller;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elnonor.utils.DisplayUtils;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.ads.AdsHeadBean;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.videoplayer.interfaces.INiceVideoPlayer;
import com.tortemex.newvideo.videoplayer.player.NiceVideoPlayerV3;
import com.tortemex.newvideo.videoplayer.utils.LogUtil;
import com.tortemex.newvideo.widget.PlayerSoundbarView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Ad overlay controller; gesture feedback (seek, volume, brightness) and title, image and length
 * are deliberately left blank.
 */
public class AdsController extends NiceVideoPlayerController {

    private ImageView mMute;
    private TextView mCountdown;
    private ImageView mEnlarge;
    private ImageView mBack;
    private TextView tvLookDetail;
    private Disposable progressDisposable;
    private Observable<Long> progressOb;
    /**
     * Seconds left to show, kept one above the real count because updateProgress decrements before
     * drawing.
     */
    private long adsDuration;
    private View lyTop;
    private View lyBottom;
    private PlayerSoundbarView playerSoundbarView;

    public AdsController(Context context) {
        super(context);
        init();
    }

    /**
     * For duration 5 the field becomes 6 and five ticks, the first with no delay, show 5, 4, 3, 2
     * and 1 seconds.
     */
    public void setAdsDuration(long duration) {
        this.adsDuration = duration + 1;
        // 每秒发射一次，共 duration 次
        progressOb = Observable.intervalRange(0, duration, 0, 1000, TimeUnit.MILLISECONDS, Schedulers.io());
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.controller_ads, this, true);

        mMute = (ImageView) findViewById(R.id.ads_controller_mute);
        mCountdown = (TextView) findViewById(R.id.ads_controller_countDown);
        mEnlarge = (ImageView) findViewById(R.id.ads_controller_enlarge);
        mBack = (ImageView) findViewById(R.id.ads_controller_back);
        tvLookDetail = (TextView) findViewById(R.id.tvLookDetail);
        lyTop = findViewById(R.id.ads_controller_ly_top);
        lyBottom = findViewById(R.id.ads_controller_ly_bottom);
        LinearLayout lySecond = findViewById(R.id.ly_second);
        // Gives the seconds box a rounded 4dp background in the tertiary text color.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ContextCompat.getColor(getContext(), R.color.color_text_tertiary));
        drawable.setCornerRadius(DisplayUtils.convertDipToPixel(getContext(), 4.0F));
        lySecond.setBackground(drawable);
        playerSoundbarView = findViewById(R.id.view_volume);

        // A tap anywhere on the overlay opens the ad target, only when the player can supply the
        // current ad data and that data has a click target.
        setOnClickListener(v -> {
            AdsHeadBean data = null;
            if (mNiceVideoPlayer instanceof NiceVideoPlayerV3) {
                data = ((NiceVideoPlayerV3) mNiceVideoPlayer).getPlayingData();
            }
            if (data != null && !TextUtils.isEmpty(data.click)) {
                IntentUtils.adsRedirect(getContext(), data.click, data.resource_type, data.resource_id, "", data.convert2BaseInfo());
            }
        });

        // Back leaves full screen first; only from the inline view does it close the hosting
        // Activity.
        mBack.setOnClickListener(v -> {
            if (mNiceVideoPlayer != null && mNiceVideoPlayer.isFullScreen()) {
                mNiceVideoPlayer.exitFullScreen();
            } else if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });

        // The icon is toggled first and then passed to the player, so the icon shows muted even
        // when the player cannot be muted this way.
        mMute.setOnClickListener(v -> {
            boolean select = !mMute.isSelected();
            setMuteSelect(select);
            if (mNiceVideoPlayer instanceof NiceVideoPlayerV3) {
                ((NiceVideoPlayerV3) mNiceVideoPlayer).adsMute(select);
            }

        });

        mEnlarge.setOnClickListener(v -> {
            if (!mNiceVideoPlayer.isFullScreen()) {
                mNiceVideoPlayer.enterFullScreen();
            } else {
                mNiceVideoPlayer.exitFullScreen();
            }
        });
    }


    @Override
    protected void hideChangePosition() {

    }

    @Override
    protected void hideChangeVolume() {

    }

    @Override
    protected void hideChangeBrightness() {

    }


    /**
     * Only normal (10) and full screen (11) change the layout; any other mode leaves it as it is.
     */
    @Override
    public void onPlayModeChanged(int playMode) {
        switch (playMode) {
            case 10: // 普通模式
                setNormalViewParams();
                break;
            case 11: // 全屏模式
                setFullScreenViewParams();
                break;
        }
    }

    /**
     * Inline layout: 6dp side margins on both bars, enlarge button shown, volume bar hidden.
     */
    public void setNormalViewParams() {
        int marginTopBottom = DisplayUtils.convertDipToPixel(getContext(), 6.0F);
        RelativeLayout.LayoutParams lpTop = (RelativeLayout.LayoutParams) lyTop.getLayoutParams();
        lpTop.setMargins(marginTopBottom, 0, marginTopBottom, 0);
        lyTop.setLayoutParams(lpTop);
        RelativeLayout.LayoutParams lpBottom = (RelativeLayout.LayoutParams) lyBottom.getLayoutParams();
        lpBottom.setMargins(marginTopBottom, 0, marginTopBottom, 0);
        lyBottom.setLayoutParams(lpBottom);
        mEnlarge.setVisibility(VISIBLE);
        playerSoundbarView.setVisibility(GONE);
    }

    /**
     * Full-screen layout uses larger margins to clear screen edges and hides the enlarge button;
     * the volume bar's visibility is left as it was.
     */
    public void setFullScreenViewParams() {
        int marginTop = DisplayUtils.convertDipToPixel(getContext(), 50.0F);
        int marginBottom = DisplayUtils.convertDipToPixel(getContext(), 22.0F);
        int marginVBottom = DisplayUtils.convertDipToPixel(getContext(), 54.0F);
        RelativeLayout.LayoutParams lpTop = (RelativeLayout.LayoutParams) lyTop.getLayoutParams();
        lpTop.setMargins(marginTop, marginBottom, marginTop, 0);
        lyTop.setLayoutParams(lpTop);
        RelativeLayout.LayoutParams lpBottom = (RelativeLayout.LayoutParams) lyBottom.getLayoutParams();
        lpBottom.setMargins(marginTop, 0, marginVBottom, marginBottom);
        lyBottom.setLayoutParams(lpBottom);
        mEnlarge.setVisibility(GONE);
    }

    @Override
    public void reset() {
        stopProgress();
    }

    @Override
    protected void updateProgress() {
        // The floor at zero keeps extra ticks from showing negative seconds.
        if (adsDuration >= 1) adsDuration--;
        LogUtil.d("adsDuration " + adsDuration);
        mCountdown.setText(adsDuration + "秒");
    }

    @Override
    protected void showChangePosition(long duration, int newPositionProgress) {
        System.out.println("showChangePosition  " + duration);
    }

    @Override
    protected void showChangeVolume(int newVolumeProgress) {

    }

    @Override
    protected void showChangeBrightness(int newBrightnessProgress) {

    }

    public void setMuteSelect(boolean select) {
        mMute.setSelected(select);
    }

    @Override
    public PlayerSoundbarView getPlayerSoundbarView() {
        return playerSoundbarView;
    }

    @Override
    public void onSystemVolumeChange() {
        // The mute icon follows the system volume: selected exactly when it reaches zero.
        setMuteSelect(mNiceVideoPlayer.getSystemVolume() == 0);
    }

    private void startProgress() {
        // 开始播放时启动更新进度的任务
        if (progressDisposable != null && !progressDisposable.isDisposed()) {
            progressDisposable.dispose();
        }
        // Ticks arrive on the io scheduler and are moved to the main thread because updateProgress
        // writes to a TextView; errors are ignored.
        progressDisposable = progressOb.observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    updateProgress();
                }, throwable -> {

                });
    }

    private void stopProgress() {
        // 结束更新进度的任务
        if (progressDisposable != null && !progressDisposable.isDisposed()) {
            progressDisposable.dispose();
        }
    }

    public void back() {

    }

    @Override
    public void setImage(int resId) {

    }

    @Override
    public void setTitle(String title) {

    }

    @Override
    public void setLenght(long length) {

    }

    @Override
    public ImageView imageView() {
        return null;
    }

    @Override
    public void setNiceVideoPlayer(INiceVideoPlayer niceVideoPlayer) {
        super.setNiceVideoPlayer(niceVideoPlayer);
        // Applies the layout for the player's current mode as soon as the controller is attached.
        if (niceVideoPlayer.isFullScreen()) {
            setFullScreenViewParams();
        } else if (niceVideoPlayer.isNormal()) {
            setNormalViewParams();
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        com.tortemex.newvideo.utils.LogUtil.Le("AdsController", "  playState: " + playState);
        switch (playState) {
            case 3: // 播放中
                // Subscribes to whatever progressOb holds now: the full countdown at first, or the
                // remaining one after a pause.
                startProgress();
                break;
            case 4: // 暂停
                // For example, paused while "3秒" is shown leaves adsDuration at 3, so the new
                // Observable gives two ticks that show 2 and then 1.
                stopProgress();
                // Resuming continues from the remaining seconds, one second after resume.
                progressOb = Observable.intervalRange(0, Math.max(adsDuration - 1, 0), 1000, 1000, TimeUnit.MILLISECONDS, Schedulers.io());
                break;
            case -1: // 出错
                stopProgress();
                break;
            case 7: // 播放完成
                stopProgress();
                break;
        }
    }

}
