/*
 * Shared constants: screen orientation codes (1 vertical, 2 horizontal) and the crash log name.
 */
package com.ab.ads.constans;

public class ABAdConstans {

    /** 竖屏 */
    public static final int VERTICAL = 1;
    /** 横屏 */
    public static final int HORIZONTAL = 2;

    public static final String CRASH_LOG_NAME = "ABCrashLog";
}
