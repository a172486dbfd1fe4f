// Stand-in for the Tencent LiteAV player SDK (com.tencent.rtmp.TXPlayerGlobalSetting, not
// served): the player-wide cache settings. The stand-in engine fetches no media, so it keeps them
// and caches nothing.
package com.tencent.rtmp;

public class TXPlayerGlobalSetting {
    static String cacheFolderPath;
    static int maxCacheSizeMb;

    public static void setCacheFolderPath(String path) {
        cacheFolderPath = path;
    }

    public static void setMaxCacheSize(int sizeMb) {
        maxCacheSizeMb = sizeMb;
    }
}
