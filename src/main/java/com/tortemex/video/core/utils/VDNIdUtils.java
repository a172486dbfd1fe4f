/*
 * Appends a gid query parameter holding a 12-character id to a URL. Empty URLs and any URL
 * containing .m3u8 are returned unchanged.
 */
package com.tortemex.video.core.utils;

import android.text.TextUtils;

import java.util.Date;

/**
 * 为 url 追加 gid 参数
 */
public class VDNIdUtils {

    public static String addId(String url) {
        if (TextUtils.isEmpty(url) || url.contains(".m3u8")) {
            return url;
        }
        // Uses & when the URL already has a query string, and otherwise starts one with ?.
        if (url.contains("?")) {
            return url + "&gid=" + createUid();
        } else {
            return url + "?gid=" + createUid();
        }
    }

    private static String createUid() {

        String id = "";
        // RANDOM PART
        String uid1 = Integer.toString((int) (Math.random() * 268435455), 2);
        String uid2 = Long.toString(new Date().getTime(), 2);
        while (uid1.length() < 28) {
            uid1 = "0" + uid1;
        }
        while (uid2.length() < 44) {
            uid2 = "0" + uid2;
        }
        // 72 bits in all, which are read below as twelve 6-bit groups.
        String uid = uid1 + uid2;
        String[] all = new String[] {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
                "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "a", "b",
                "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n", "o", "p", "q", "r",
                "s", "t", "u", "v", "w", "x", "y", "z", "0", "1", "2", "3", "4", "5", "6", "7",
                "8", "9", "_", "-"};
        // Each group is 0 to 63 and picks one of the 64 symbols in all, so every id has 12
        // characters drawn from letters, digits, _ and -.
        int[] hex = new int[] {Integer.parseInt(uid.substring(0, 6), 2),
                Integer.parseInt(uid.substring(6, 12), 2),
                Integer.parseInt(uid.substring(12, 18), 2),
                Integer.parseInt(uid.substring(18, 24), 2),
                Integer.parseInt(uid.substring(24, 30), 2),
                Integer.parseInt(uid.substring(30, 36), 2),
                Integer.parseInt(uid.substring(36, 42), 2),
                Integer.parseInt(uid.substring(42, 48), 2),
                Integer.parseInt(uid.substring(48, 54), 2),
                Integer.parseInt(uid.substring(54, 60), 2),
                Integer.parseInt(uid.substring(60, 66), 2),
                Integer.parseInt(uid.substring(66, 72), 2)};

        for (int j = 0; j < hex.length; ++j) {
            id += all[hex[j]];
        }

        return id;
    }
}
