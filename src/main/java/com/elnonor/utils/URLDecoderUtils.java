package com.elnonor.utils;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * URL 解码 统一包装类
 */
public class URLDecoderUtils {

    /**
     * A null s is decoded as "", and a null or empty charset name falls back to UTF-8.
     */
    public static String decode(String s, String enc) throws UnsupportedEncodingException {
        s = s == null ? "" : s;
        enc = TextUtils.isEmpty(enc) ? "UTF-8" : enc;
        return URLDecoder.decode(s, enc);
    }

    public static String decodeInUTF8(String s) throws UnsupportedEncodingException {
        return decode(s, "UTF-8");
    }
}
