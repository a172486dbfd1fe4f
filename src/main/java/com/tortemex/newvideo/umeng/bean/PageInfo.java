package com.tortemex.newvideo.umeng.bean;

/**
 * The page a statistics event is about: where the user came from and went to, how long (seconds)
 * the page was shown, and the page's id and name. Public fields, set by the page that reports.
 */
public class PageInfo {
    public String refer_page;
    public String exit_page;
    public int time_on_page;
    public String page_id;
    public String page_name;
}
