/*
 * A player controller for the live-room list. It extends TxVideoPlayerController with a
 * PlayerStateView overlay that takes over loading and error display, and it hides extra
 * normal-mode controls.
 */
package com.tortemex.newvideo.videoplayer.player.controller;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.live.player.PlayerStateView;
import com.tortemex.newvideo.videoplayer.bean.VideoViewType;

/**
 * 直播间列表
 */
public class LiveListTxVideoPlayerController extends TxVideoPlayerController {

    private PlayerStateView mPlayerStateView;

    /**
     * This constructor never calls initStatusView, so mPlayerStateView stays null.
     * onPlayStateChanged then leaves the base loading and error views in charge.
     */
    public LiveListTxVideoPlayerController(Context context) {
        super(context);
    }

    public LiveListTxVideoPlayerController(Context context, VideoViewType videoViewType) {
        super(context, videoViewType);
        initStatusView();
    }

    /**
     * The overlay fills ly_custom_status and starts hidden. Tapping it restarts playback only when
     * the player is in its error state.
     */
    public void initStatusView() {
        mPlayerStateView = new PlayerStateView(getContext(), null);
        mPlayerStateView.setNormalViewParams(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ((FrameLayout) findViewById(R.id.ly_custom_status)).addView(mPlayerStateView, layoutParams);
        mPlayerStateView.setVisibility(View.GONE);
        mPlayerStateView.setOnClickListener(v -> {
            if (mNiceVideoPlayer.isError()) {
                mNiceVideoPlayer.restart();
            }
        });
    }

    @Override
    public void onPlayStateChanged(int state) {
        // After the base handling, when the state view exists, the base loading and error views
        // are hidden, leaving PlayerStateView to reflect the state.
        super.onPlayStateChanged(state);
        if (mPlayerStateView != null) {
            mLoading.setVisibility(GONE);
            mError.setVisibility(GONE);
            mPlayerStateView.onPlayStateChanged(state, this);
        }
    }

    /**
     * In the list's normal mode, the back, sound/video, more, title and mTv controls are all
     * hidden after the base layout runs.
     */
    @Override
    public void setNormalViewParams() {
        super.setNormalViewParams();
        mBack.setVisibility(GONE);
        mSoundOrVideo.setVisibility(View.GONE);
        ivMore.setVisibility(View.GONE);
        mTitle.setVisibility(View.GONE);
        mTv.setVisibility(GONE);
    }
}
