/*
 * Central list of string keys and small int codes shared between screens. They carry resource ids,
 * comment options, channel and route data, broadcast names, task lists and notification state.
 * Several keys have the same string value, so they address one entry and cannot hold two different
 * values at once in the same key-value container.
 */
package com.tortemex.newvideo.constants;

public class IntentKey {
    /**
     * Login state codes. Their values 0 and 1 equal SMALLPIC and BIGPIC, so a stored int alone
     * does not show which of the two pairs it came from.
     */
    public static final int UNLOGIN = 0;
    public static final int LOGINING = 1;
    public static final int SMALLPIC = 0;
    public static final int BIGPIC = 1;
    public static final String WEB_VIEW_URL = "webview_url";
    public static final String WEB_VIEW_TITLE = "webview_title";
    /**
     * VOD_GUID, LIVE_ID, RESOURCE_ID, TOPIC_ID, MOMENT_GUID and ARTICLE_ID all equal
     * "resource_id". For example, putting a video id under VOD_GUID and then a live id under
     * LIVE_ID in one container leaves only the live id.
     */
    public static final String VOD_GUID = "resource_id";
    public static final String LIVE_ID = "resource_id";
    public static final String VOD_PLAY_BACKTIME = "video_play_backtime";
    /**
     * 已经通过 LIVE_WHICH_CHANNEL 区别 直播 回看
     */
    public static final String LIVE_PLAY_BACKTIME = "live_play_backtime";
    public static final String LIVE_STATUS = "live_status";
    public static final String LIVE_BRIEF = "live_brief";
    public static final String LIVE_WHICH_CHANNEL = "live_which_channel";
    public static final String RESOURCE_ID = "resource_id";
    /**
     * 本月 活动月份
     */
    public static final String VOD_MONTH = "vod_month";
    /**
     * 本属年份
     */
    public static final String VOD_YEAR = "vod_year";
    public static final String VOD_HAS_DEFAULT_LIST = "vod_has_default_list";
    public static final String VOD_WEMEDIAID = "vod_weMediaId";
    /**
     * Same value as MOMENT_COMMENT, so both names read and write one entry.
     */
    public static final String VOD_TOP_COMMENT = "top_comment";
    /**
     * ucenter 我的回复 进入ifengapp评论列表
     */
    public static final String VOD_SCROLL_TO_COMMENT = "scroll_to_comment";


    /**
     * ucenter 我的回复 进入ifengapp评论列表
     */
    public static final String COMMENT_BASEINFO = "comment_info";
    public static final String EXTRA = "extra";
    public static final String COMMENT_TYPE = "comment_type";
    public static final String COMMENT_STYLE = "comment_style";
    public static final String COMMENT_HINT_TEXT = "comment_hint_text";
    public static final String TOPIC_ID = "resource_id";
    public static final String COMMENTINFO="commentinfo";

    public static final String encrypt_str = "ENCRYPT_STR_PLACEHOLDER";

    // RSA 公钥 (base64)
    public static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCsMwDFK9QtawzMO7Df8clvO/gmVbpJ10CRz8uvq2pH4+700yURMgHWiMsIsUza0MPEgIffCAFtn4n0wk+arEcm2/vQd+5ebe0urgpGjl64SST0BxMSNgOWHCmKe7jVNWx6OusSUasDD+ieXChjjMDAaoH0Qx2g2Lg5Zu00abJv+QIDAQAB";


    public static final String CHANNELPATH = "channel_path";
    /**
     * 栏目名
     */
    public static final String CHANNELNAME = "channel_name";
    /**
     * Unlike most keys here this value is camelCase, and lookups match the string exactly, so
     * "channelid" would not find it.
     */
    public static final String CHANNELID = "channelId";
    public static final String MEDIA_ID = "media_id";
    public static final String SEARCH_KEYWORD = "search_keyword";

    /*登录监听 loginCast*/
    public static final String LOGINBROADCAST = "loginCast";
    /**
     * Goes with LOGINBROADCAST: that constant names the login broadcast, and the login state
     * travels inside it under this key.
     */
    public static final String LOGINSTATE = "state";
    /*已读 readtypeCast */
    public static final String READTYPEBROADCAST = "readtypeCast";
    /**
     * Goes with READTYPEBROADCAST: that constant names the read-status broadcast, and its value
     * travels under "type".
     */
    public static final String READSTATE = "type";
    /*任务列表*/
    public static final String TASK_LIST = "task_list";
    public static final String CHANNEL_TYPE = "channel_type";
    /**
     * Equal to ARTICLE_RESOURCETYPE, so both names resolve to one entry.
     */
    public static final String RESOURCE_TYPE = "resource_type";

    public static final String CHANNELINFO = "channel_info";

    /*直播节目单*/
    public static final String PROGRAM_INFO = "program_info";
    public static final String PROGRAM_ID = "program_id";

    public static final String PROGRAM_COMMENT = "program_comment";
    /*列表做宫格展示等信息*/
    public static final String ROUTE_KEY_TITLE = "AROUTE_TITLE";
    public static final String ROUTE_KEY_MENU_BG  = "AROUTE_MENU_BG";
    public static final String ROUTE_KEY_FRAGMENT_ID  = "AROUTE_FRAGMENT_ID";
    public static final String ROUTE_KEY_CHANNEL_ID  = "AROUTE_CHANNEL_ID";
    public static final String ROUTE_KEY_CHANNEL_TYPE  = "AROUTE_CHANNEL_TYPE";

    /*栏目id*/
    public static final String ROUTE_KEY_ID  = "AROUTE_ID";
    public static final String ROUTE_KEY_DISPLAY_TYPE  = "AROUTE_DISPLAY_TYPE";
    public static final String ROUTE_KEY_HTML_URL  = "AROUTE_HTML_URL";

    /**
     * Same string as VOD_GUID and the other resource id keys, so a moment id shares their entry.
     */
    public static final String MOMENT_GUID = "resource_id";
    public static final String MOMENT_TAG = "moment_tag";
    /*微头条热评*/
    public static final String MOMENT_COMMENT = "top_comment";

    /*ucenter*/
    public static final String COMMENT_PARENT_ID = "comment_parent_id";
    public static final String COMMENT_COUNT = "comment_count";
    public static final String ARTICLE_ID = "resource_id";
    public static final String ARTICLE_RESOURCETYPE = "resource_type";
    public static final String ARTICLE_LABEL = "label";

    /** 资讯流-好看视频**/
    public static final String AWHILE_AWHILE_DATA = "awhile_awhile_data";
    public static final String AWHILE_MODE = "awhile_mode";
    public static final String AWHILE_TAGID = "awhile_tagid";
    public static final String AWHILE_CREATETIME = "awhile_createtime";
    public static final String AWHILE_WHILE_COUNT_DATA="awhile_count_data";
    public static final String AWHILE_POSITION = "awhile_position";


    // 推送时app状态以及信息置入
    public static final String FROM_NOTIFICATION = "from_notification";
    public static final String FROM_AUDIO_SERVICE = "from_audio";
    public static final String APP_START_TIME = "app_start_time";

}
