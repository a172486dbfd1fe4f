/*
 * Derives a lowercase file extension from a URL by hand. It strips the fragment and the query,
 * then takes the text after the last dot of the final path segment. MIME lookups go through the
 * platform MimeTypeMap.
 */
package com.elnonor.hybrid.core.utils;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

/**
 * mine type工具类,传入URL，获取MimeType
 */
public class MimeTypeMapUtils {

    // MimeTypeMap只会去拿url中最后一个字符串，若使用原有方法，http://live.example/live/459.shtml?a=b会得不到正确的js后缀，所以用其他方法
    public static String getFileExtensionFromUrl(String url) {
        String extension = "";
        url = url.toLowerCase();
        if (!TextUtils.isEmpty(url)) {
            int fragment = url.lastIndexOf('#');
            // A '#' or '?' at index 0 is not stripped, since only positions above zero count.
            if (fragment > 0) {
                url = url.substring(0, fragment);
            }

            int query = url.lastIndexOf('?');
            if (query > 0) {
                url = url.substring(0, query);
            }

            int filenamePos = url.lastIndexOf('/');
            String filename = 0 <= filenamePos ? url.substring(filenamePos + 1) : url;

            if (!filename.isEmpty()) {
                int dotPos = filename.lastIndexOf('.');
                if (0 <= dotPos) {
                    extension = filename.substring(dotPos + 1);
                }
            }
        }
        return extension;
    }

    public static String getMimeTypeFromUrl(final String url) {
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(getFileExtensionFromUrl(url));
    }

    /**
     * Passes its argument straight to MimeTypeMap as an extension, without parsing it.
     */
    public static String getMimeTypeFromExtension(final String url) {
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(url);
    }
}
