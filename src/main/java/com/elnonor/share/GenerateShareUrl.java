/*
 * Builds share-page links from URL templates written against a placeholder host segment, which is
 * first swapped for the static cdnShare value and then filled by String.format with the caller's
 * values and the current epoch milliseconds as the time parameter. Because cdnShare is shared
 * static state, setCdnShareUrl must run before the generators for a new host to appear in links.
 */
package com.elnonor.share;

import java.util.Locale;

public class GenerateShareUrl {
    public static String cdnShare = "share.media.example";

    public static void setCdnShareUrl(String url) {
        cdnShare = url;
    }

    public static String gen(String shareUrlPath, String shareId) {
        String url = "https://m.media.example/share/%s.html?id=%s&time=%s"
                .replace("m.media.example/share", cdnShare);
        return String.format(Locale.getDefault(),url,
                shareUrlPath, shareId, System.currentTimeMillis());
    }

    public static String gen(String shareUrlPath, String shareId, String channelCode) {
        String url = "https://m.media.example/share/%s.html?id=%s&time=%s&channelID=%s&channelCode=%s"
                .replace("m.media.example/share", cdnShare);
        // The single channelCode argument fills both the channelID and the channelCode parameters.
        return String.format(Locale.getDefault(),url,
                shareUrlPath, shareId, System.currentTimeMillis(),channelCode,channelCode);
    }

    public static String getUserShareUrl(String userId) {
        String url = "http://m.media.example/share/personalpage.html?id=%s&time=%d"
                .replace("m.media.example/share", cdnShare);
        return String.format(Locale.getDefault(),url, userId, System.currentTimeMillis());
    }

    public static String getDownloadShareUrl() {
        String url = "https://m.media.example/share/download.html?channelID=r01&channelCode=r01&time=%d"
                .replace("m.media.example/share", cdnShare);
        return String.format(Locale.getDefault(),url, System.currentTimeMillis());
    }

    public static String replace(String shareUrl) {
        // Rewrites every occurrence of the placeholder segment in an existing link; a null
        // shareUrl throws NullPointerException.
        return shareUrl.replace("m.media.example/share", cdnShare);

    }

}
