/*
 * Stand-in for Tencent GDT / Youlianghui ads (com.qq.e, not served here): SDK initialisation. It
 * records the app id; no ad service is contacted, and no GDT ad is ever loaded here.
 */
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTADManager {

    private static final GDTADManager INSTANCE = new GDTADManager();

    private volatile String appId;

    private GDTADManager() {
    }

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    public boolean initWith(Context context, String appId) {
        this.appId = appId;
        return true;
    }

    public boolean isInitialized() {
        return appId != null;
    }
}
