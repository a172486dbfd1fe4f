/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the digest as 32 lowercase hex characters, or
 * an empty string if anything throws, including a null input.
 */
package com.tortemex.newvideo.utils;

import java.security.MessageDigest;

public class MD5Utils {
    
    private static final String STRING_ENCODE = "UTF-8";

    private  MD5Utils(){

    }


    public static String getStringMd5(String plainText){
        try {
            // 获得MD5摘要算法的 MessageDigest 对象
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            // 使用指定的字节更新摘要
            mdInst.update(plainText.getBytes(STRING_ENCODE));
            // 获得摘要
            byte[] md = mdInst.digest();
            //以下过程为将字节数组转换成十六进制字符串
            StringBuilder hexValue = new StringBuilder();
            for (byte aMd : md) {
                int val = ((int) aMd) & 0xff;
                // OR-ing with 0x100 forces three hex digits, and substring keeps the last two, so
                // 0x0a becomes "10a" and then "0a", keeping the leading zero.
                hexValue .append(Integer.toHexString(val | 0x100).substring(1, 3));
            }
            return hexValue.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
