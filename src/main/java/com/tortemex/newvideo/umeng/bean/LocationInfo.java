package com.tortemex.newvideo.umeng.bean;

/**
 * Where on screen a statistics event happened: the page, the module in it and the location
 * (position) in the module. Public fields, set by the list that reports.
 */
public class LocationInfo {
    public String page;
    public String module;
    public String location;
}
