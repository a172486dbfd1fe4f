package com.tortemex.video.core.utils;

/**
 * Settings of the build's distribution channel, as strings the way channel configs hand them over.
 */
public class DistributionInfo {

    /**
     * "true" when this channel lets the app check for upgrades by itself.
     */
    public static String isopen_autoupdate = "true";
}
