/*
 * Holds an ad configuration as plain public fields. It has a version and a debug string, and video
 * ad units keyed by slot (cover, head, pause, page), each slot holding a list of strings. It also
 * has information-flow slots (focus, Interstitial, banner, popup, resources), each a list of
 * channel, ad id and index entries.
 */
package com.tortemex.newvideo.serverapi.ads;

import java.io.Serializable;
import java.util.List;

public class AdsConfigJson implements Serializable {
    public String version;
    public String debug;
    public VideoAds videoAD;
    public InfoAD newInfoAD;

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

    public class AdsUnit {
        public AdsCover cover;
        public AdsHead head;
        public AdsPause pause;
        public AdsPage page;

        /**
         * Omits page, so logged output of a unit never shows the page slot.
         */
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

    @Override
    public String toString() {
        // Omits newInfoAD from the output.
        return "AdsConfigJson{" +
                "version='" + version + '\'' +
                ", debug='" + debug + '\'' +
                ", videoAD=" + videoAD +
                '}';
    }

    // 信息流 类型
    public static class InfoAD {
        public String multinterface;
        public List<AdStreamConfig> focus;
        public List<AdStreamConfig> Interstitial;
        public List<AdStreamConfig> banner;
        public List<AdStreamConfig> popup;
        public List<AdStreamConfig> resources;


        /**
         * Starts with empty channel and ad ids and index -1 until set.
         */
        public static class AdStreamConfig {
            public String channelId = "";
            public String adId = "";
            public int index = -1;

            @Override
            public String toString() {
                // Produces JSON-like text, for example {"adId":"a1", "channelId":"c2", "index":3}.
                return "{" +
                        "\"adId\":\"" + adId + "\"" +
                        ", \"channelId\":\"" + channelId + "\"" +
                        ", \"index\":" + index +
                        "}";
            }
        }
    }
}
