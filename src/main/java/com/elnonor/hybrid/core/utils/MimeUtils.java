/*
 * Maps a file extension to a mime type. It answers js, css, html and htm itself and asks Android's
 * MimeTypeMap for any other extension.
 */
package com.elnonor.hybrid.core.utils;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.elnonor.hybrid.core.constants.HybridConstants;

/**
 * 由扩展名推断 mime type
 */
public class MimeUtils {

    public static String guessMimeTypeFromExtension(String extension) {
        if (TextUtils.isEmpty(extension)) {
            return null;
        }
        // Lowercasing makes "JS" and "js" both map to application/javascript. For an extension
        // MimeTypeMap doesn't know, the result is null.
        String ext = extension.toLowerCase();
        if (HybridConstants.EXTENSION_JS.equals(ext)) {
            return "application/javascript";
        }
        if (HybridConstants.EXTENSION_CSS.equals(ext)) {
            return "text/css";
        }
        if (HybridConstants.EXTENSION_HTML.equals(ext) || HybridConstants.EXTENSION_HTM.equals(ext)) {
            return "text/html";
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
    }
}
