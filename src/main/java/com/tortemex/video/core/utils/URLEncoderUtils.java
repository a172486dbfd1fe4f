/*
 * Wraps URLEncoder so that a null string encodes as empty and a null or empty charset name falls
 * back to UTF-8; an unsupported charset name still throws.
 */
package com.tortemex.video.core.utils;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * URL 编码 统一包装类
 */
public class URLEncoderUtils {

    public static String encode(String s, String enc) throws UnsupportedEncodingException {
        s = s == null ? "" : s;
        enc = TextUtils.isEmpty(enc) ? "UTF-8" : enc;
        return URLEncoder.encode(s, enc);
    }

    public static String encodeInUTF8(String s) throws UnsupportedEncodingException {
        return encode(s, "UTF-8");
    }
}
