/*
 * Static logging shortcuts that pass to AppLogUtils; v is logged at info level and test at debug
 * level.
 */
package com.tortemex.newvideo.cast;

import com.elnonor.log.AppLogUtils;

public class Logger {

    /**
     * Verbose calls are raised to info, not kept at a separate verbose level.
     */
    public static void v(String tag, String s) {
        AppLogUtils.INSTANCE.i(tag, s);
    }

    public static void d(String tag, String s) {
        AppLogUtils.INSTANCE.d(tag, s);
    }

    public static void i(String tag, String s) {
        AppLogUtils.INSTANCE.i(tag, s);
    }

    public static void w(String tag, String s) {
        AppLogUtils.INSTANCE.w(tag, s);
    }

    public static void test(String tag, String s) {
        AppLogUtils.INSTANCE.d(tag, s);
    }
}
