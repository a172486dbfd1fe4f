/*
 * Helpers that build query strings and classify URL strings. Parameter values are appended as
 * given, while the uri value in remoteFileAddUri passes through URLEncoderUtils.encodeInUTF8.
 */
package com.elnonor.hybrid.core.utils;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.tortemex.video.core.utils.URLEncoderUtils;

import java.io.UnsupportedEncodingException;
import java.util.Map;
import java.util.regex.Pattern;

public class StringUtils {

    public static String getRequestUrl(String url, Map<String, String> paramsMap) {
        StringBuilder builder = new StringBuilder(url);
        boolean isFirst = true;
        for (String key : paramsMap.keySet()) {
            // Pairs with a null key or null value are skipped.
            if (key == null || paramsMap.get(key) == null) {
                continue;
            }
            // '?' is used only for the first kept pair, and only when url has none; every other
            // pair gets '&'. For example, a/b with x=1 and y=2 gives a/b?x=1&y=2.
            if (isFirst && !url.contains("?")) {
                isFirst = false;
                builder.append("?");
            } else {
                builder.append("&");
            }
            builder.append(key).append("=").append(paramsMap.get(key));
        }
        return builder.toString();
    }

    public static String remoteFileAddUri(String basicUrl, String uri) throws UnsupportedEncodingException {
        String url;
        if (!basicUrl.contains("?")) {
            url = basicUrl + "?uri=" + URLEncoderUtils.encodeInUTF8(uri);
        } else {
            url = basicUrl + "&uri=" + URLEncoderUtils.encodeInUTF8(uri);
        }
        return url;
    }

    public static boolean isHtmlResource(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Uses the platform extension parser rather than MimeTypeMapUtils, then compares the
        // result with html and htm.
        String mime = MimeTypeMap.getFileExtensionFromUrl(url);
        return TextUtils.equals(mime, "html") || TextUtils.equals(mime, "htm");
    }

    public static boolean isNumeric(String str) {
        // The star allows zero digits, so an empty string counts as numeric.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }
}
