/*
 * Encodes a string to bytes in a given charset, choosing the String.getBytes overload by API
 * level.
 */
package com.elnonor.hybrid.core.utils.io;

import android.os.Build;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * 处理String编码工具类
 */
public class StringCodingUtils {
    public static byte[] getBytes(String content, Charset charset) {
        byte[] bytes = null;
        // Below Gingerbread the charset name is used, and an unsupported name is logged and yields
        // null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            try {
                bytes = content.getBytes(charset.name());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            bytes = content.getBytes(charset);
        }
        return bytes;
    }
}
