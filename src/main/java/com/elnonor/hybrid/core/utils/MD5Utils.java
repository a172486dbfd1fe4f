/*
 * Produces a lowercase hex MD5 digest of a string or of bytes. The string overload encodes with
 * the platform default charset and delegates to the byte overload.
 */
package com.elnonor.hybrid.core.utils;

import java.security.MessageDigest;

public class MD5Utils {

    public static String getMd5(String content){
        byte[] data = content.getBytes();
        return getMd5(data);
    }

    public static String getMd5(byte[] data) {
        String res = "";
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] md5Bytes = messageDigest.digest(data);
            StringBuffer hexValue = new StringBuffer(40);
            for (int i = 0; i < md5Bytes.length; i++) {
                // Masking with 0xff maps the signed byte to 0..255. Values below 16 get a leading
                // zero, so 0x0a becomes 0a and the result is always 32 characters.
                int val = ((int) md5Bytes[i]) & 0xff;
                if (val >> 4 == 0){
                    hexValue.append("0").append(Integer.toHexString(val));
                } else {
                    hexValue.append(Integer.toHexString(val));
                }
            }
            res = hexValue.toString();
        } catch (Exception e) {
            e.printStackTrace();
            res = new String(data);
        }
        return res;
    }
}
