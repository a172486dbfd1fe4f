/*
 * Collects the key strings used with SharedPreferences, plus the name of the preference file they
 * live in. Code that writes a setting and code that reads it must use the same constant to reach
 * the same entry. Changing any string here leaves values already stored under the old key
 * unreachable.
 */
package com.tortemex.newvideo.constant;

/**
 * 描述:常量类
 */
public class SharePreConstants {

    /**
     * ******************公共部分常量******************
     */

    /**
     * 存储SharePreference的文件名
     */
    public static final String PREFERENCE_FILE_NAME = "ifengVideo6Prefference";

    /**
     * 在客户端播放视频 上次关闭App时播放视频的时间
     */
    public static final String CLOSE_PLAY_SECOND_TIME = "close_play_second_time";

    /**
     * This key is written in camel case, unlike most of its neighbours, and stored data stays
     * reachable only while this exact spelling is kept.
     */
    public static final String TRIBUTE_MODE = "tributeMode";

    /**
     * 离开本应用时的时间
     */
    public static final String LEAVE_APP_TIME = "leave_app_time";

    /**
     * 编辑频道模块 呈现给用户频道数据
     */
    public static final String MAIN_TAB_DATA = "main_tab_data";

    /**
     * 搜索热词
     */
    public static final String SEARCH_HOT_WORD = "search_hot_word";
    /**
     * 搜索关键字
     */
    public static final String SEARCH_KEY_WORD = "keyword";

    /**
     * 用来存储首页的定位信息
     */
    public static final String HOME_LOCATION = "fengshow_home_location";

    /**
     * These are four separate keys, one per guide name, so the value stored for one guide never
     * overwrites another's.
     */
    public static final String LIVE_SLIDE_GUIDE = "live_slide_guide";
    public static final String FLOATING_WINDOW_GUIDE_LIVE = "floating_window_guide_live";
    public static final String FLOATING_WINDOW_GUIDE_VIDEO = "floating_window_guide_video";
    public static final String FLOATING_WINDOW_GUIDE_FEEDBACK = "floating_window_guide_feedback";

    /**
     * ******************首页部分常量******************
     */
    /**
     * 在主页面引导页显示手势相关操作
     */
    public static final String SHOULD_SHOW_HOME_GUID_GESTURE_HINT_V51 = "should_show_home_guid_gesture_hint_v5.1";

    /**
     * ******************播放相关******************
     */
    /**
     * Wifi网络下自动播放
     */
    public static final String PLAYER_AUTOPLAY_WIFI = "player_autoplay_wifi";

    /**
     * Wifi网络下自动播放下一个
     */
    public static final String PLAYER_AUTONEXT_WIFI = "player_autonext_wifi";

    /**
     * 移动网络下自动播放下一条
     */
    public static final String PLAYER_AUTONEXT_CELLUAR = "player_autonext_celluar";

    /**
     * 定时关闭播放
     */
    public static final String TIME2CLOSE_PLAYER = "time2close_player";

    /**
     * 内部悬浮播放
     */
    public static final String VIDEO_FLOAT_PLAY_INSIDE = "video_float_play_inside";

    /**
     * 后台悬浮播放
     */
    public static final String VIDEO_FLOAT_PLAY_OUTSIDE = "video_float_play_outside";
}
