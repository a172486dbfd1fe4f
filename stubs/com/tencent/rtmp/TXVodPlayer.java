// Stand-in for the Tencent LiteAV VOD player (com.tencent.rtmp.TXVodPlayer, not served). The real
// one is a decoder and renderer; this engine decodes nothing and plays on a clock instead, so the
// app's controllers run: startVodPlay reports the video size (2009) and prepared (2013) on the main
// looper, then plays at once (auto-play) or on resume(): begin (2004), progress (2005) every
// progress interval, and the end (2006) when the clock reaches the media's duration. pause, seek,
// setStartTime, setRate, setLoop and stopPlay act on that clock (SystemClock.uptimeMillis).
// The media's duration is the URL's query parameter `duration` in seconds (for example
// http://host/v.mp4?duration=95); without one it is DEFAULT_DURATION_MS (60 s). The video size is
// 1280x720. An empty URL is refused (-1) and reports event -2301.
package com.tencent.rtmp;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

public class TXVodPlayer {

    public static final long DEFAULT_DURATION_MS = 60_000L;
    private static final int WIDTH = 1280;
    private static final int HEIGHT = 720;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TXVodPlayConfig config = new TXVodPlayConfig();
    private ITXVodPlayListener listener;
    private boolean autoPlay = true;
    private boolean loop;
    private boolean mute;
    private int volume = 100;
    private float rate = 1f;
    private Surface surface;

    private boolean prepared;
    private boolean playing;
    private boolean begun;
    private long durationMs;
    private long startTimeMs;
    /** Position when the clock last started or stopped. */
    private long basePositionMs;
    /** uptimeMillis when playing started, while playing. */
    private long playingSince;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            long position = positionMs();
            if (position >= durationMs) {
                if (loop) {
                    basePositionMs = 0;
                    playingSince = SystemClock.uptimeMillis();
                    report(position);
                } else {
                    basePositionMs = durationMs;
                    playing = false;
                    report(durationMs);
                    event(2006, new Bundle());
                    return;
                }
            } else {
                report(position);
            }
            schedule();
        }
    };

    public TXVodPlayer(Context context) {
    }

    public void setConfig(TXVodPlayConfig config) {
        this.config = config;
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public void setStartTime(float seconds) {
        startTimeMs = (long) (seconds * 1000);
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public boolean isLoop() {
        return loop;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setAudioPlayoutVolume(int volume) {
        this.volume = volume;
    }

    public void setRate(float rate) {
        if (playing) {
            basePositionMs = positionMs();
            playingSince = SystemClock.uptimeMillis();
        }
        this.rate = rate;
    }

    public int getWidth() {
        return prepared ? WIDTH : 0;
    }

    public int getHeight() {
        return prepared ? HEIGHT : 0;
    }

    public int startVodPlay(String url) {
        stopPlay(false);
        if (url == null || url.isEmpty()) {
            Bundle bundle = new Bundle();
            bundle.putString("EVT_MSG", "empty play url");
            event(-2301, bundle);
            return -1;
        }
        durationMs = durationOf(url);
        basePositionMs = Math.min(Math.max(startTimeMs, 0), durationMs);
        handler.post(() -> {
            prepared = true;
            event(2009, new Bundle());
            event(2013, new Bundle());
            if (autoPlay) {
                resume();
            }
        });
        return 0;
    }

    private static long durationOf(String url) {
        try {
            String seconds = Uri.parse(url).getQueryParameter("duration");
            if (seconds != null) {
                return (long) (Double.parseDouble(seconds) * 1000);
            }
        } catch (RuntimeException ignored) {
            // not a hierarchical URI or not a number: the stand-in length below
        }
        return DEFAULT_DURATION_MS;
    }

    public void resume() {
        if (!prepared || playing || basePositionMs >= durationMs) {
            return;
        }
        playing = true;
        playingSince = SystemClock.uptimeMillis();
        if (!begun) {
            begun = true;
            event(2004, new Bundle());
        }
        handler.removeCallbacks(tick);
        report(basePositionMs);
        schedule();
    }

    public void pause() {
        if (!playing) {
            return;
        }
        basePositionMs = positionMs();
        playing = false;
        handler.removeCallbacks(tick);
    }

    public int stopPlay(boolean clearLastFrame) {
        handler.removeCallbacksAndMessages(null);
        prepared = false;
        playing = false;
        begun = false;
        basePositionMs = 0;
        return 0;
    }

    public void seek(int seconds) {
        long target = Math.min(Math.max(seconds * 1000L, 0), durationMs);
        basePositionMs = target;
        if (playing) {
            playingSince = SystemClock.uptimeMillis();
            handler.removeCallbacks(tick);
            report(target);
            schedule();
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public float getCurrentPlaybackTime() {
        return prepared ? positionMs() / 1000f : 0f;
    }

    public float getDuration() {
        return prepared ? durationMs / 1000f : 0f;
    }

    private long positionMs() {
        if (!playing) {
            return basePositionMs;
        }
        long elapsed = (long) ((SystemClock.uptimeMillis() - playingSince) * rate);
        return Math.min(basePositionMs + elapsed, durationMs);
    }

    private void schedule() {
        long interval = Math.max(config.progressIntervalMs, 10);
        // Rounded up: the clock has then reached the end when the tick runs, at any rate.
        long left = (long) Math.ceil((durationMs - positionMs()) / Math.max(rate, 0.01f));
        handler.postDelayed(tick, Math.max(Math.min(interval, left), 0));
    }

    private void report(long positionMs) {
        Bundle bundle = new Bundle();
        bundle.putInt("EVT_PLAY_PROGRESS_MS", (int) positionMs);
        bundle.putInt("EVT_PLAY_DURATION", (int) (durationMs / 1000));
        bundle.putInt("EVT_PLAYABLE_DURATION", (int) (durationMs / 1000));
        event(2005, bundle);
    }

    private void event(int event, Bundle bundle) {
        if (listener != null) {
            listener.onPlayEvent(this, event, bundle);
        }
    }
}
