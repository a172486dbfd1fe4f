package com.tortemex.newvideo.utils;

import android.text.TextUtils;

import com.tortemex.newvideo.preferences.SharePreUtils;

/**
 * Media links point at the default CDN host; the host the server configures for video and audio
 * (kept in the settings) replaces it.
 */
public class ConfigUtils {

    private static final String BASE_CDN = "c1.media-cdn.example";

    private static String replace(String url, String host) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(host)) {
            return url;
        }
        return url.contains(BASE_CDN) ? url.replace(BASE_CDN, host) : url;
    }

    public static String video_host_replace(String url) {
        return replace(url, SharePreUtils.getInstance().getElnonorCdnVideo());
    }

    public static String audio_host_replace(String url) {
        return replace(url, SharePreUtils.getInstance().getElnonorCdnAudio());
    }
}
