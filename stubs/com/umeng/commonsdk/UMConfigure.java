/*
 * Stand-in for Umeng common SDK (com.umeng.umsdk:common, not served here): init only records that
 * it ran and with which device type; nothing is sent.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    private static volatile boolean initialized;
    private static volatile int deviceType;

    private UMConfigure() {
    }

    public static void init(Context context, int deviceType, String pushSecret) {
        UMConfigure.deviceType = deviceType;
        initialized = true;
    }

    public static boolean isInit() {
        return initialized;
    }

    public static int getDeviceType() {
        return deviceType;
    }
}
