/*
 * Holds shared values for network calls: a user base URL read from the system property
 * elnonor.server with a fixed fallback, two agreement page addresses, paging sizes of 15 and 8,
 * and the platform label.
 */
package com.tortemex.newvideo.constant;

public class DataInterface {
    public static String user_BaseUrl=System.getProperty("elnonor.server", "https://m-dev.videoportal.example");

    public static String USER_AGREEMENT_DARK = "https://q1.videocdn.example/app/common/html/privacy-dark-202101281810.html";
    public static String USER_AGREEMENT_LIGHT = "https://q1.videocdn.example/app/common/html/privacy-light-202101281810.html";
    public static int PAGE_1 = 1;
    public static int PAGESIZE = 15;
    public static int PAGESIZE__8 = 8;
    public static String PLATFORM_TYPE_ANDROID = "Android";
}
