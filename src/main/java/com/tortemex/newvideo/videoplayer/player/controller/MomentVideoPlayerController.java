/*
 * A compact player overlay that inflates a layout with a cover image, a centre start icon, a
 * loading panel and a thin seek bar, and sets their visibility from the numeric play states the
 * player reports through onPlayStateChanged. While the progress timer runs, updateProgress
 * increments a tick counter, passes it to an optional OnProgressListener, and maps position and
 * buffer percentage onto the seek bar. Tapping the view pauses, resumes or starts the attached
 * player depending on its state, and completion restarts playback so the clip loops. Volume,
 * brightness, title, length and play-mode hooks are left empty.
 */
package com.tortemex.newvideo.videoplayer.player.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.utils.ScreenSwitchUtils;
import com.tortemex.newvideo.videoplayer.interfaces.INiceVideoPlayer;

public class MomentVideoPlayerController extends NiceVideoPlayerController
        implements View.OnClickListener {

    private Context mContext;
    private ImageView mCenterStart;
    private ImageView mImage;
    private LinearLayout mLoading;
    private TextView mLoadText;
    private SeekBar mSeek;
    /**
     * Holds the last value given to setCenterStartVisible, so onClick can flip the icon;
     * visibility changes made in onPlayStateChanged or reset do not update it.
     */
    private boolean CenterStartVisible;
    private OnProgressListener onProgressListener;
    /**
     * Counts updateProgress calls since the last reset, state 0 or loop restart; the new count is
     * passed to the listener on each tick.
     */
    private int mSecondCount = 0;

    public MomentVideoPlayerController(Context context) {
        super(context);
        mContext = context;
        init();
        // Calls stop on the object ScreenSwitchUtils.init returns for this context, once the child
        // views have been looked up.
        ScreenSwitchUtils.init(getContext()).stop();
    }

    private void init() {
        LayoutInflater.from(mContext).inflate(R.layout.moment_video_player_controller, this, true);
        mCenterStart = (ImageView) findViewById(R.id.center_start);
        mImage = (ImageView) findViewById(R.id.image);
        mLoading = (LinearLayout) findViewById(R.id.loading);
        mLoadText = (TextView) findViewById(R.id.load_text);
        mSeek = (SeekBar) findViewById(R.id.seek);
        // Zero padding lets the seek bar span the full width of the overlay.
        mSeek.setPadding(0,0,0,0);
        // The controller is its own click target; onClick ignores clicks from any other view.
        setOnClickListener(this);
    }

    @Override
    public void setImage(int resId) {
        mImage.setImageResource(resId);
    }

    @Override
    public ImageView imageView() {
        return mImage;
    }

    @Override
    public void setNiceVideoPlayer(INiceVideoPlayer niceVideoPlayer) {
        super.setNiceVideoPlayer(niceVideoPlayer);
    }


    @Override
    public void setTitle(String title) {}

    @Override
    public void setLenght(long length) {}

    @Override
    public void onPlayStateChanged(int playState) {
        // Each case touches only the views and timer named in it; states with no case, such as 2,
        // fall to default and change nothing.
        switch (playState) {
            case -1:
                cancelUpdateProgressTimer();
                break;
            case 0:
                // Cleared here so counting starts again from 1 on the next run.
                mSecondCount = 0;
                cancelUpdateProgressTimer();
                break;
            case 1:
                mImage.setVisibility(View.VISIBLE);
                mLoading.setVisibility(View.VISIBLE);
                mLoadText.setText("正在准备...");
                mCenterStart.setVisibility(GONE);
                break;
            // Overlays are hidden so the video shows, and the timer starts driving the seek bar.
            case 3:
                mLoading.setVisibility(View.GONE);
                mImage.setVisibility(View.GONE);
                mCenterStart.setVisibility(View.GONE);
                startUpdateProgressTimer();
                break;
            case 4:
                mLoading.setVisibility(View.GONE);
                mCenterStart.setVisibility(View.VISIBLE);
                cancelUpdateProgressTimer();
                break;
            case 5:
                mLoading.setVisibility(View.VISIBLE);
                mLoadText.setText("正在缓冲...");
                // In this state the timer keeps running, whereas state 6 shows the same text but
                // stops it.
                startUpdateProgressTimer();
                break;
            case 6:
                mLoading.setVisibility(View.VISIBLE);
                mLoadText.setText("正在缓冲...");
                cancelUpdateProgressTimer();
                break;
            case 7:
                // Loop playback on completion
                mImage.setVisibility(View.VISIBLE);
                // restart is called on the attached player and the counter is cleared, so each
                // loop is counted as a fresh run by the listener.
                mNiceVideoPlayer.restart();
                mSecondCount = 0;
                break;
            default:
                break;
        }

    }

    @Override
    public void reset(){
        // The timer is stopped first so no later tick repaints the bar after it is zeroed.
        cancelUpdateProgressTimer();
        mSeek.setProgress(0);
        mSeek.setSecondaryProgress(0);
        mCenterStart.setVisibility(View.VISIBLE);
        mImage.setVisibility(VISIBLE);
        mLoading.setVisibility(GONE);
        mSecondCount = 0;
    }


    @Override
    public void onPlayModeChanged(int playMode) {}

    @Override
    protected void updateProgress() {
        mSecondCount++;
        if(onProgressListener != null){
            onProgressListener.updateProgress(mSecondCount);
        }
        long position = mNiceVideoPlayer.getCurrentPosition();
        long duration = mNiceVideoPlayer.getDuration();
        int bufferPercentage = mNiceVideoPlayer.getBufferPercentage();
        // The buffer percentage is set directly as secondary progress, on the same scale as the
        // percentage computed below.
        mSeek.setSecondaryProgress(bufferPercentage);
        // Position is scaled to a percentage in float before truncation, e.g. 15000 of 60000 gives
        // 25.
        int progress = (int) (100f * position / duration);
        mSeek.setProgress(progress);
    }

    @Override
    protected void showChangeVolume(int newVolumeProgress) {}

    @Override
    protected void hideChangeVolume() {}

    @Override
    protected void showChangeBrightness(int newBrightnessProgress) {}

    @Override
    protected void hideChangeBrightness() {}

    @Override
    protected void showChangePosition(long newPositionProgress, int newPositionProgressL) {
        // Only the integer argument is used; the long value is ignored.
        mSeek.setProgress(newPositionProgressL);
    }

    @Override
    protected void hideChangePosition() {}

    @Override
    public void onClick(View v) {
        if(v == this){
            // Playing or buffering-while-playing pauses; the paused states resume through restart;
            // idle or error calls start; in any other state the click does nothing.
            if (mNiceVideoPlayer.isPlaying() || mNiceVideoPlayer.isBufferingPlaying()) {
                setCenterStartVisible(!CenterStartVisible);
                mNiceVideoPlayer.pause();
            } else if (mNiceVideoPlayer.isPaused() || mNiceVideoPlayer.isBufferingPaused()) {
                setCenterStartVisible(!CenterStartVisible);
                mNiceVideoPlayer.restart();
            } else if (mNiceVideoPlayer.isIdle() || mNiceVideoPlayer.isError()) {
                setCenterStartVisible(!CenterStartVisible);
                mNiceVideoPlayer.start();
            }
        }
    }

    private void setCenterStartVisible(boolean visible) {
        mCenterStart.setVisibility(visible ? View.VISIBLE : View.GONE);
        CenterStartVisible = visible;
    }

    public void setOnProgressListener(OnProgressListener onProgressListener){
        this.onProgressListener = onProgressListener;
    }

    public interface OnProgressListener{
        void updateProgress(int secondCount);
    }
}
