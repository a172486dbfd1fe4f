/*
 * Swaps a fixed host string in a URL for the value returned by SharePreUtils.
 */
package com.tortemex.newvideo.utils;

import android.text.TextUtils;

import com.tortemex.newvideo.preferences.SharePreUtils;

public class UrlReplaceUtils {

    private static final String BASE_LOCAL = "c1.video-cdn.example";

    public static String replaceSubTitleUrl(String url){
        if(TextUtils.isEmpty(url)){
            return null;
        }
        // Null or empty input gives null, and every occurrence is replaced.
        return url.contains(BASE_LOCAL)? url.replace(BASE_LOCAL, SharePreUtils.getInstance().getElnonorCdnVideo()) : url ;
    }

}
