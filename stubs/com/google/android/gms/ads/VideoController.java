/*
 * Stand-in for Google Mobile Ads (not served): the controller of a native ad's video. No video is
 * played here; stop() reports the end to the callbacks when a video was playing.
 */
package com.google.android.gms.ads;

public class VideoController {

    private VideoLifecycleCallbacks videoLifecycleCallbacks;
    private boolean playing;

    public VideoLifecycleCallbacks getVideoLifecycleCallbacks() {
        return videoLifecycleCallbacks;
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        this.videoLifecycleCallbacks = callbacks;
    }

    public void play() {
        playing = true;
        if (videoLifecycleCallbacks != null) {
            videoLifecycleCallbacks.onVideoStart();
            videoLifecycleCallbacks.onVideoPlay();
        }
    }

    public void stop() {
        if (playing) {
            playing = false;
            if (videoLifecycleCallbacks != null) {
                videoLifecycleCallbacks.onVideoEnd();
            }
        }
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoStart() {
        }

        public void onVideoPlay() {
        }

        public void onVideoPause() {
        }

        public void onVideoEnd() {
        }

        public void onVideoMute(boolean isMuted) {
        }
    }
}
