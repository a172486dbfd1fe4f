/*
 * download logs the requested URL at debug level inside a try that logs any exception. getApkName
 * turns a URL into a file name, preferring a URL-decoded apkname query value. Otherwise it uses
 * the last path segment without its query string, and it falls back to "download-temp-file".
 */
package com.tortemex.newvideo.downloader.util;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DownLoadUtils {
    private static final Logger logger = LoggerFactory.getLogger(DownLoadUtils.class);

    public static void download(Context context, String UA, String downloadUrl, ArrayList<String> hosts, ArrayList<String> ips) {
        try {
            logger.debug("WebViewDownLoadListener------> onDownloadStart url is {}", downloadUrl);

        } catch (Exception e) {
            logger.error("WebViewDownLoadListener------> onDownloadStart Exception ! ", e);
        }
    }

    private static String getApkName(String url) {
        String name = "download-temp-file";
        //url 中包 apkname字段 返回字段
        if (url.contains("apkname=")) {
            String[] urlArr = url.split("apkname=");
            // When "apkname=" ends the URL, split drops the trailing empty string, the length is
            // 1, and the default name is kept.
            if (urlArr.length > 1) {
                try {
                    String urlStr = urlArr[1];
                    if (urlStr.contains("&")) {
                        String[] urlPramsAry = urlStr.split("&");
                        // A value that starts with "&" splits to an empty first element, so the
                        // name becomes "".
                        if (urlPramsAry.length > 0) {
                            // Only UnsupportedEncodingException is caught; a malformed % escape
                            // makes URLDecoder throw IllegalArgumentException out of the method.
                            name = URLDecoder.decode(urlPramsAry[0], "utf-8");
                        }
                    } else {
                        name = URLDecoder.decode(urlArr[1], "utf-8");
                    }
                } catch (UnsupportedEncodingException e) {
                    logger.error("download UnsupportedEncodingException error! {}", e);
                }
            }
        } else {
            String[] urlArr = url.split("/");
            if (urlArr.length >= 1) {
                String[] urls = urlArr[urlArr.length - 1].split("\\?");
                name = urls[0];
            }
        }
        return name;
    }


}
