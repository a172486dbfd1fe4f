/*
 * Holds ad configuration as plain public fields whose names are the data keys as written,
 * including ADUNITID and Interstitial. Video ads group per-slot string lists under cover, head,
 * pause and page. newInfoAD groups lists of ad-slot configs for each placement.
 */
package com.tortemex.newvideo.business.ads;

import java.io.Serializable;
import java.util.List;

/**
 * toString prints version, debug and videoAD, but not newInfoAD.
 */
public class AdsConfigJson implements Serializable {
    public String version;
    public String debug;
    public VideoAds videoAD;
    public InfoAD newInfoAD;

    @Override
    public String toString() {
        return "AdsConfigJson{" +
                "version='" + version + '\'' +
                ", debug='" + debug + '\'' +
                ", videoAD=" + videoAD +
                '}';
    }

    /**
     * A non-static inner class, so each instance belongs to an enclosing AdsConfigJson instance.
     */
    public class VideoAds {
        public String multinterface;
        public AdsUnit ADUNITID;

        @Override
        public String toString() {
            return "VideoAds{" +
                    "multinterface='" + multinterface + '\'' +
                    ", ADUNITID=" + ADUNITID +
                    '}';
        }
    }

    /**
     * toString leaves out page, so it only shows cover, head and pause.
     */
    public class AdsUnit {
        public AdsCover cover;
        public AdsHead head;
        public AdsPause pause;
        public AdsPage page;

        @Override
        public String toString() {
            return "AdsUnit{" +
                    "cover=" + cover +
                    ", head=" + head +
                    ", pause=" + pause +
                    '}';
        }
    }

    public class AdsCover {
        public List<String> show;
    }

    public class AdsHead {
        public List<String> wemedia;
    }

    public class AdsPause {
        public List<String> wemedia;
    }

    public class AdsPage {
        public List<String> wemedia;
    }

    /**
     * Static, so it can be created without an outer instance. Every list may be null when its
     * placement has no entry.
     */
    public static class InfoAD {
        public List<AdStreamConfig> resources; // 媒体列表页信息流广告
        public List<AdStreamConfig> focus; // 媒体焦点图广告
        public List<AdStreamConfig> Interstitial; // 媒体插屏插屏广告
        public String multinterface;
        public List<AdStreamConfig> popup;  // 弹窗广告
        public List<AdStreamConfig> banner; // banner广告

        public static class AdStreamConfig {
            /**
             * These defaults hold for instances made through the constructor.
             */
            public String adId = "";
            public String channelId = "";
            public int index = -1;

            @Override
            public String toString() {
                // Builds JSON-like text by hand. Example: adId "a1", channelId "c", index 3 gives
                // {"adId":"a1", "channelId":"c", "index":3}.
                return "{" +
                        "\"adId\":" + "\"" + adId + "\"" +
                        ", \"channelId\":" + "\"" + channelId + "\"" +
                        ", \"index\":" + index +
                        '}';
            }
        }
    }
}
