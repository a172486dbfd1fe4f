/*
 * Builds share links by swapping the host and path of a fixed URL template for the value held in
 * SharePreUtils, then filling it with the caller's values and the current time in milliseconds.
 */
package com.tortemex.newvideo.apshare;

import com.tortemex.newvideo.utils.SharePreUtils;

import java.util.Locale;

public class GenerateShareUrl {
    /**
     * 分享连接地址
     */
    private static final String SHARE = "https://m.videoshare.example/share/%s.html?id=%s";

    public static String gen(String id, String channel) {
        // The first argument fills the page name and the second fills the id query value; for
        // example id "12" and channel "7" give ".../12.html?id=7&time=" followed by the millis.
        String format = SHARE.replace("m.videoshare.example/share", SharePreUtils.getInstance().getFengshow_cdn_share()) + "&time=%s";
        return String.format(Locale.getDefault(), format, id, channel, System.currentTimeMillis());
    }

    public static String gen(String id, String code, String about) {
        String format = SHARE.replace("m.videoshare.example/share", SharePreUtils.getInstance().getFengshow_cdn_share()) + "&time=%s&channelID=%s&channelCode=%s";
        // about fills both channelID and channelCode.
        return String.format(Locale.getDefault(), format, id, code, System.currentTimeMillis(), about, about);
    }
}
