// Stand-in for the Tencent LiteAV live player (com.tencent.live2.impl.V2TXLivePlayerImpl, not
// served). The real one pulls and renders a live stream; this engine fetches nothing and reports on
// the main looper what a player of a reachable stream reports: startLivePlay -> connected, video
// resolution (1280x720), video and audio playing (first play); pause/resume of audio and video
// keep isPlaying() and report playing again on resume; stopPlay ends it. An empty URL is refused
// (-2) and reported through onError.
package com.tencent.live2.impl;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.TextureView;

import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;

public class V2TXLivePlayerImpl implements V2TXLivePlayer {

    private static final int WIDTH = 1280;
    private static final int HEIGHT = 720;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private V2TXLivePlayerObserver observer = new V2TXLivePlayerObserver() {
    };
    private TextureView renderView;
    private V2TXLiveDef.V2TXLiveFillMode fillMode = V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFill;
    private int volume = 100;
    private boolean playing;
    private boolean videoPaused;
    private boolean audioPaused;

    public V2TXLivePlayerImpl(Context context) {
    }

    @Override
    public void setObserver(V2TXLivePlayerObserver observer) {
        this.observer = observer;
    }

    @Override
    public int setRenderView(TextureView view) {
        renderView = view;
        return 0;
    }

    @Override
    public int setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode mode) {
        fillMode = mode;
        return 0;
    }

    @Override
    public int setProperty(String key, Object value) {
        return 0;
    }

    @Override
    public int startLivePlay(String url) {
        stopPlay();
        if (url == null || url.isEmpty()) {
            handler.post(() -> observer.onError(this, -2, "invalid url", new Bundle()));
            return -2;
        }
        playing = true;
        handler.post(() -> {
            if (!playing) {
                return;
            }
            observer.onConnected(this, new Bundle());
            observer.onVideoResolutionChanged(this, WIDTH, HEIGHT);
            observer.onVideoPlaying(this, true, new Bundle());
            observer.onAudioPlaying(this, true, new Bundle());
        });
        return 0;
    }

    @Override
    public int stopPlay() {
        handler.removeCallbacksAndMessages(null);
        playing = false;
        videoPaused = false;
        audioPaused = false;
        return 0;
    }

    @Override
    public int isPlaying() {
        return playing ? 1 : 0;
    }

    @Override
    public int pauseAudio() {
        audioPaused = true;
        return 0;
    }

    @Override
    public int resumeAudio() {
        if (playing && audioPaused) {
            audioPaused = false;
            handler.post(() -> observer.onAudioPlaying(this, false, new Bundle()));
        }
        return 0;
    }

    @Override
    public int pauseVideo() {
        videoPaused = true;
        return 0;
    }

    @Override
    public int resumeVideo() {
        if (playing && videoPaused) {
            videoPaused = false;
            handler.post(() -> observer.onVideoPlaying(this, false, new Bundle()));
        }
        return 0;
    }

    @Override
    public int setPlayoutVolume(int volume) {
        this.volume = volume;
        return 0;
    }
}
