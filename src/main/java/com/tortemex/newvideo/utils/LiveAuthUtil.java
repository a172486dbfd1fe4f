/*
 * Adds time-limited signed query parameters to a stream URL, with auth choosing the scheme by
 * playType. Each scheme builds a string from a key, a path or stream name and a time value, hashes
 * it with md5s, and appends the result. txAuth, txAuth2 and aliAuth drop any existing query before
 * appending. getMD5UrlForLive keeps the query and appends with "&".
 */
package com.tortemex.newvideo.utils;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 处理播放鉴权问题
 */
public class LiveAuthUtil {

    /**
     * 根据播放器类型处理鉴权
     */

    public static String auth(String url, int playType){
        // Any playType other than 0, 1 or 2 returns the url unchanged.
        String result = url;
        switch (playType){
            case 0:
                //阿里
                result = aliAuth(url);
                break;
            case 1:
                //腾讯
                result = txAuth(url);
                break;
            case 2:
                //android原生
                result = getMD5UrlForLive(url);
                break;
            default:
        }

        return result;
    }

    /**
     * 腾讯
     */
    public static String txAuth(String url) {
        System.out.println("LiveAuthUtil url " + url);
        if(TextUtils.isEmpty(url))
            return url;

        Uri parse = Uri.parse(url);
        // Expiry is Unix seconds plus 1800 (half an hour), written as lowercase hex and signed
        // together with the stream name.
        String txTime = Integer.toHexString((int) (System.currentTimeMillis() / 1000L + 1800));
        // Any extension is dropped; "/live/abc.flv" gives "/live/abc", with its leading slash.
        String streamName = parse.getPath().indexOf(".") < 0 ? parse.getPath() : parse.getPath().substring(0, parse.getPath().indexOf("."));
        String input = "YOUR_AUTH_KEY" + streamName + txTime;
        String txSecret = md5s(input);
        if(url.contains("?")){
            url = url.substring(0,url.indexOf("?"));
        }
        String newUrl = url + "?txSecret=" + txSecret + "&txTime=" + txTime;

        System.out.println("LiveAuthUtil streamName " + streamName);
        System.out.println("LiveAuthUtil txTime " + txTime);
        System.out.println("LiveAuthUtil txSecret " + txSecret);
        System.out.println("LiveAuthUtil newUrl " + newUrl);

        return newUrl;
    }

    /**
     * 腾讯
     */
    public static String txAuth2(String url) {
        System.out.println("LiveAuthUtil url " + url);
        if(TextUtils.isEmpty(url))
            return url;

        Uri parse = Uri.parse(url);
        // Same expiry as txAuth but in uppercase hex, and only the last path segment is signed, so
        // "/live/abc.flv" gives "abc".
        String txTime = Integer.toHexString((int) (System.currentTimeMillis() / 1000L + 1800)).toUpperCase();
        String streamName ="";
        if(!TextUtils.isEmpty(parse.getPath())) {
            streamName = parse.getPath().indexOf(".") < 0 ? parse.getPath() : parse.getPath().substring(0, parse.getPath().indexOf("."));
            streamName = streamName.substring(streamName.lastIndexOf("/") + 1, streamName.length());
        }
        String input = "YOUR_TX_AUTH_KEY_2" + streamName + txTime;
        String txSecret = md5s(input);
        if(url.contains("?")){
            url = url.substring(0,url.indexOf("?"));
        }
        String newUrl = url + "?txSecret=" + txSecret + "&txTime=" + txTime;

        System.out.println("LiveAuthUtil streamName " + streamName);
        System.out.println("LiveAuthUtil txTime " + txTime);
        System.out.println("LiveAuthUtil txSecret " + txSecret);
        System.out.println("LiveAuthUtil newUrl " + newUrl);

        return newUrl;
    }

    /**
     * 阿里鉴权
     */
    public static String aliAuth(String url) {
        Uri parse = Uri.parse(url);
        // Unlike the hex form above, this expiry is written in decimal.
        int timeout = (int) (System.currentTimeMillis() / 1000L + 1800);
        String key = "YOUR_AUTH_KEY";
        String suffix = "-" + timeout + "-" + "1-" + "0-" + key;
        String signPath = parse.getPath();
        // For path "/live/abc.flv" and timeout T, this hashes "/live/abc.flv-T-1-0-" followed by
        // the key, and the parameter becomes "T-1-0-" followed by that hash.
        String sign = md5s(signPath + suffix);
        String auth = timeout + "-1-0-" + sign;
         if(url.contains("?")){
            url = url.substring(0,url.indexOf("?"));
        }
        String newUrl = url + "?auth_key=" + auth;
        System.out.println("newUrl " + newUrl);
        return newUrl;
    }

    /**
     * android原生鉴权
     */

    public static String getMD5UrlForLive(String url) {
        try {
            String key = "YOUR_LIVE_TOKEN_KEY";
            String path = "/" + getRelativePath(url);
            //当前时间戳（毫秒级）
            long time = System.currentTimeMillis();
            String result = time + path + key;
            String md5 = md5s(result); // 开始md5加密

            String newUrl;
            if (url.contains("?")) {
                newUrl = url + "&ts=" + time + "&token=" + md5;
            } else {
                newUrl = url + "?ts=" + time + "&token=" + md5;
            }
            Log.d("LiveAuth", newUrl);
            return newUrl;
        } catch (Exception e) {
            Log.d("LiveAuth", e.getMessage());
        }
        return url;
    }

    //单纯的去除url的域名端口部分，只留下剩下的部分，进行MD5加密
    private static String getRelativePath(String fullURL) {

        String relativePath = fullURL;

        if (fullURL.contains("?")) {//去掉参数
            relativePath = relativePath.substring(0, relativePath.indexOf("?"));
        }
        //全量 IP or Domain name
        String DOMAIN_NAME_PATTERN = "(?<=//|)((\\w)+\\.)+\\w+(:\\d+)?";
        Pattern p = Pattern.compile(DOMAIN_NAME_PATTERN);
        Matcher m = p.matcher(relativePath);
        /*
         * 根据明确规则去掉域名以及HTTP协议部分：
            * http://domain.example//abc/def.mp4
            * https://domain.example//abc/def.mp4
            * //abc/def.mp4
         * */
        if (m.find()) {
            String domainName = m.group();
            if (relativePath.startsWith("http://")) {
                relativePath = relativePath.substring(7 + domainName.length() + 1);
            } else if (relativePath.startsWith("https://")) {
                relativePath = relativePath.substring(8 + domainName.length() + 1);
            } else if (relativePath.startsWith("//")) {
                relativePath = relativePath.substring(2 + domainName.length() + 1);
            }
        }
        return relativePath;

    }

    /**
     * MD5加密
     */
    public static String md5s(String s) {
        // Null input gives null; if MD5 is unavailable, the input itself is returned instead of a
        // hash.
        if (s == null) {
            return null;
        }
        try {
            MessageDigest messagedigest = MessageDigest.getInstance("MD5");
            messagedigest.update(s.getBytes());
            byte bytes[] = messagedigest.digest();
            String result = "";
            for (int i = 0; i < bytes.length; i++) {
                // Bytes are signed, so adding 256 maps, for example, -1 to 255; values below 16
                // get a leading zero, so 10 becomes "0a" and every hash is 32 lowercase hex
                // characters.
                int temp = bytes[i];
                if (temp < 0)
                    temp += 256;
                if (temp < 16)
                    result += "0";
                result += Integer.toHexString(temp);
            }
            return result;
        } catch (NoSuchAlgorithmException e) {
            Log.d("LiveAuth", e.toString());
        }
        return s;
    }

}
