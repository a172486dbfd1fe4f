/*
 * Timing and naming constants for page auto-refresh and cache expiry. It defines category names
 * home, live and doc, plus keys for a page's category, id and last refresh time. All durations are
 * in milliseconds.
 */
package com.tortemex.newvideo.constants;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 自动刷新，cache过期时间，定义
 */

public class PageRefreshConstants {



    /**
     * 分隔符
     */
    public static final String SEPARATOR = "-";

    /**
     * 首页
     */
    public static final String CATEGORY_HOME = "home";
    /**
     * 视频tab
     */
    public static final String CATEGORY_LIVE = "live";
    /**
     * 纪录片tab
     */
    public static final String CATEGORY_DOC = "doc";

    public static final String PAGE_CATEGORY = "page_category";
    public static final String PAGE_ID = "page_id";
    public static final String PAGE_LAST_REFRESH_TIME = "page_last_refresh_time";
    /**
     * 1000 * 60 * 10 = 600000 ms, or 10 minutes, computed in int and widened to long. By the same
     * method AUTO_REFRESH_TIME is 180000 ms, and threshold is 7200000 ms, which still fits in an
     * int.
     */
    public static final long REFRESH_TIME = 1000 * 60 * 10;

    /**
     * 页面自动刷新
     */
    public static final long AUTO_REFRESH_TIME = 1000 * 60 * 3;

    /**
     * 两小时（毫秒）
     */
    public static final int threshold = 1000 * 60 * 120;

    private static final Logger logger = LoggerFactory.getLogger(PageRefreshConstants.class);

}
