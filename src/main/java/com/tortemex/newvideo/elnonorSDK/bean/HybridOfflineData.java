package com.tortemex.newvideo.elnonorSDK.bean;

/**
 * A hybrid page's offline package as loadHybridOffline answers it: HybridActivity downloads download_url when
 * version is newer than the local package's __version.txt.
 */
public class HybridOfflineData {
    public int version;
    public String download_url;
}
