/*
 * Rewrites image URLs to a size tag and to one of two image hosts. getUrl first swaps the URL's
 * width_height path segment for the tag. DataInterface.shouldFree() then picks getFreeUrl, which
 * moves plain-host URLs onto the HTTP_D_CUFF_IFENGIMG_COM host, or getNoFreeUrl, which strips CUFF
 * so URLs stay on the HTTP_D_IFENGIMG_COM host. In both modes, URLs on other hosts are prefixed
 * with the plain host and the tag.
 */
package com.tortemex.video.dao.util;

import android.text.TextUtils;

import com.tortemex.video.dao.db.constants.DataInterface;

public class IfengImgUrlUtils {

    static final String HTTP_PREFIX = "http://";

    static final String HTTP_D_IFENGIMG_COM = "http://d.cdn.example";

    static final String HTTP_D_IFENGIMG_COM_W300_H169 = "http://d.cdn.example/w300_h169/";

    static final String HTTP_D_CUFF_IFENGIMG_COM = "http://d.cuff.cdn.example";

    static final String HTTP_D_CUFF_IFENGIMG_COM_W300_H169 = "http://d.cuff.cdn.example/w300_h169/";

    public static final String CUFF = ".cuff";

    public static final String W300_H169 = "w300_h169";

    public static final String W170_H170 = "w170_h170";

    public static final String W200_H150 = "w200_h150";

    public static final String W300_H300 = "w300_h300";

    public static final String W300_H400 = "w300_h400";

    /**
     * Fixed-tag shortcuts: getImgUrl uses W300_H169 and getAudioImgUrl uses W170_H170.
     */
    public static String getImgUrl(String imgUrl) {
        return getUrl(imgUrl, W300_H169);
    }

    public static String getAudioImgUrl(String imgUrl) {
        return getUrl(imgUrl, W170_H170);
    }

    /**
     * Null or empty input comes back unchanged; any exception yields newUrl as far as it was
     * rewritten, so a failing step never reaches the caller.
     */
    public static String getUrl(String imgUrl, String replaceTag) {
        String newUrl = imgUrl;
        try {
            if (TextUtils.isEmpty(imgUrl)) {
                return imgUrl;
            } else {
                newUrl = replaceWH(newUrl, replaceTag);
                if (DataInterface.shouldFree()) {
                    newUrl = getFreeUrl(newUrl, replaceTag);
                } else {
                    newUrl = getNoFreeUrl(newUrl, replaceTag);
                }
                return newUrl;
            }
        } catch (Exception e) {
            // fall back to the URL as far as it was rewritten
            return newUrl;
        }
    }

    /**
     * Keeps the URL if it already holds the tag; otherwise the first slash-separated segment that
     * starts with w and contains _h, ignoring case, is swapped, so a segment w600_h400 becomes
     * w300_h169. String.replace swaps every occurrence of that text, and a URL with no matching
     * segment is unchanged.
     */
    private static String replaceWH(String imgUrl, String replaceTag) {
        if (imgUrl.contains(replaceTag)) {
            return imgUrl;
        } else {
            String[] splits = imgUrl.split("/");
            for (String split : splits) {
                if (split.toLowerCase().startsWith("w") && split.toLowerCase().contains("_h")) {
                    return imgUrl.replace(split, replaceTag);
                }
            }
        }
        return imgUrl;
    }

    private static String getFreeUrl(String imgUrl, String replaceTag) {
        // Returns a cuff-host URL as is when CUFF occurs only once, because lastIndexOf <= indexOf
        // holds only when the first and last matches coincide.
        if (imgUrl.startsWith(HTTP_D_CUFF_IFENGIMG_COM) && imgUrl.lastIndexOf(CUFF) <= imgUrl.indexOf(CUFF)) {
            return imgUrl;
        }
        // Removing CUFF turns the cuff host back into the plain host, so a cuff-host URL with
        // extra CUFF text is moved back by the next step and keeps a single CUFF at its host.
        if (imgUrl.contains(CUFF)) {
            imgUrl = imgUrl.replace(CUFF, "");
        }
        if (imgUrl.startsWith(HTTP_D_IFENGIMG_COM)) {
            return imgUrl.replace(HTTP_D_IFENGIMG_COM, HTTP_D_CUFF_IFENGIMG_COM);
        }
        // For other hosts, each HTTP_PREFIX is followed by the plain host and the tag, so the old
        // host becomes a path segment; a URL without HTTP_PREFIX, such as https, is returned
        // unchanged.
        return imgUrl.replace(HTTP_PREFIX, HTTP_PREFIX + "d.cdn.example/" + replaceTag + "/");
    }

    private static String getNoFreeUrl(String imgUrl, String replaceTag) {
        if (imgUrl.contains(CUFF)) {
            imgUrl = imgUrl.replace(CUFF, "");
        }
        // After CUFF is stripped, a cuff-host URL has become a plain-host URL and is returned here
        // unchanged.
        if (imgUrl.startsWith(HTTP_D_IFENGIMG_COM)) {
            return imgUrl;
        }
        return imgUrl.replace(HTTP_PREFIX, HTTP_PREFIX + "d.cdn.example/" + replaceTag + "/");
    }
}
