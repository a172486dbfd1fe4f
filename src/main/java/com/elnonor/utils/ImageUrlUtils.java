/*
 * Rewrites image URLs for the app's image hosts. replace swaps a configured original host for a
 * replacement host, and getImageUrl adds a width-based ".jpg" suffix to non-GIF URLs on either
 * host. Both hosts are static state shared by every caller, so the setters must run before any
 * rewriting is wanted.
 */
package com.elnonor.utils;

import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

public class ImageUrlUtils {
    private static String originalHost = "";
    private static String replaceHost = "";

    public static void setOriginalHost(String host) {
        originalHost = host;
    }

    public static void setReplaceHost(String host) {
        replaceHost = host;
    }

    public static String getImageUrl(String url, int extra) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // Strings that do not begin with "http", such as local paths, pass through unchanged.
        if (!url.startsWith("http") && !url.startsWith("https")) {
            return url;
        }
        url = replace(url);

        if (url.contains(originalHost) || url.contains(replaceHost)) {
            if (url.endsWith(".gif")) {
                return url;
            }
            // extra 0 means no suffix, which is what ImageUrl_0 relies on to return only the
            // host-swapped URL.
            if (extra != 0) {
                url = String.format(Locale.getDefault(), "%s_%d.jpg", url, extra);
            }
        }
        return url;
    }

    /**
     * Returns http(s) links with the original host swapped for the replacement host.
     * @param url
     * @return
     */
    public static String getImageUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (!url.startsWith("http") && !url.startsWith("https")) {
            return url;
        }
        return replace(url);
    }

    public static String ImageUrl_0(String originalPath) {
        return getImageUrl(originalPath, 0);
    }

    public static String ImageUrl_128(String originalPath) {
        return getImageUrl(originalPath, 128);
    }

    public static String ImageUrl_360(String originalPath) {
        return getImageUrl(originalPath, 360);
    }


    public static String ImageUrl_750(String originalPath) {
        return getImageUrl(originalPath, 750);
    }

    public static String ImageUrl_1080(String originalPath) {
        return getImageUrl(originalPath, 1080);
    }

    public static String ImageUrl_1500(String originalPath) {
        return getImageUrl(originalPath, 1500);
    }
    public static String replace(String baseUrl) {
        if (TextUtils.isEmpty(baseUrl)) {
            return "";
        }
        String host = "";
        try {
            // On MalformedURLException the stack trace is printed and host stays empty.
            host = new URL(baseUrl).getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        if (baseUrl.contains(host) && originalHost.equals(host)) {
            return baseUrl.replaceAll(host, replaceHost);
        } else {
            return baseUrl;
        }
    }

}
