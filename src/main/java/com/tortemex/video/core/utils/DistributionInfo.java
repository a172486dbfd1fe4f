package com.tortemex.video.core.utils;

import android.content.Context;

/**
 * Settings of the build's distribution channel, as strings the way channel configs hand them over.
 */
public class DistributionInfo {

    private static DistributionInfo instance;

    /**
     * "true" when this channel lets the app check for upgrades by itself.
     */
    public static String isopen_autoupdate = "true";

    /**
     * The channel's publish id, set by PhoneConfig.init.
     */
    public static String publish_id;

    public static synchronized DistributionInfo getInstance(Context context) {
        if (instance == null) {
            instance = new DistributionInfo();
        }
        return instance;
    }
}
