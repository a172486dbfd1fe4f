package com.tortemex.newvideo.bean;

/**
 * json for each item is the last zip information
 *
 */
public class OfflineZipInfo {
    public String _id = "";
    public String _v = "";
    public String pack_signature = "";
    /**
     * This is a long, so values above Integer.MAX_VALUE (2147483647) still fit.
     */
    public long pack_size = 0l;
    public String download_url = "";
    public String created_time = "";//Generate packet time
    public int client_minimum_version = 0;
    public String content = "";
    public int version = 0;
    public String title = "";
    public String page_id = "";
    public String client_platform = "";//Should be android, compatible with future omission.

}
