/*
 * Collects the string names under which values are put into and read from intent extras and route
 * parameters, plus a few int flags and fixed strings. Sender and receiver must use the same
 * constant for a value to arrive. Several constants share one string: ARTICLE_ID, TOPIC_ID,
 * VOD_GUID, MOMENT_GUID, LIVE_ID and RESOURCE_ID are all "resource_id". Putting two of these into
 * one bundle therefore keeps only the last value written.
 */
package com.elnonor.core.constants;

/**
 * intent keys
 */
public class IntentKey {
    public final static String encrypt_str = "ENCRYPT_STR_PLACEHOLDER";
    public final static String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCsMwDFK9QtawzMO7Df8clvO/gmVbpJ10CRz8uvq2pH4+700yURMgHWiMsIsUza0MPEgIffCAFtn4n0wk+arEcm2/vQd+5ebe0urgpGjl64SST0BxMSNgOWHCmKe7jVNWx6OusSUasDD+ieXChjjMDAaoH0Qx2g2Lg5Zu00abJv+QIDAQAB";

    /**
     * Int flags rather than keys: 1 selects the large-picture form and 0 the small one.
     */
    public final static int BIGPIC = 1;
    public final static int SMALLPIC = 0;


    /**
     * Login flags, with 1 meaning logged in and 0 meaning not logged in.
     */
    public final static int LOGINING = 1;
    public final static int UNLOGIN = 0;

    /**
     * Same string as RESOURCE_TYPE, so the two constants are interchangeable as keys.
     */
    public final static String ARTICLE_RESOURCETYPE = "resource_type";
    public final static String COMMENT_BASEINFO = "comment_info";
    public final static String COMMENTINFO = "commentinfo";
    public final static String ARTICLE_LABEL = "label";
    public final static String APP_START_TIME = "app_start_time";
    public final static String CHANNEL_TYPE = "channel_type";


    //list key
    public final static String ARTICLE_ID = "resource_id";

    //album key
    public final static String VOD_MONTH = "vod_month";
    public final static String VOD_YEAR = "vod_year";
    public final static String VOD_WEMEDIAID = "vod_weMediaId";
    /**
     * TOPIC_ID, VOD_GUID and MOMENT_GUID below all reuse the "resource_id" key from ARTICLE_ID.
     */
    public final static String TOPIC_ID = "resource_id";
    public final static String VOD_GUID = "resource_id";
    public final static String MOMENT_GUID = "resource_id";
    public final static String MEDIA_ID = "media_id";
    /**
     * Same key as MOMENT_COMMENT ("top_comment"), so the video and moment screens read the same
     * extra.
     */
    public final static String VOD_TOP_COMMENT = "top_comment";
    public final static String VOD_SCROLL_TO_COMMENT = "scroll_to_comment";
    public final static String VOD_PLAY_BACKTIME = "video_play_backtime";
    public final static String VOD_HAS_DEFAULT_LIST = "vod_has_default_list";

    //live key
    public final static String LIVE_ID = "resource_id";
    public final static String LIVE_BRIEF = "live_brief";
    public final static String LIVE_PLAY_BACKTIME = "live_play_backtime";
    public final static String LIVE_WHICH_CHANNEL = "live_which_channel";
    public final static String LIVE_STATUS = "live_status";
    public final static String LIVE_LOOK_BACK_STARTTIME = "live_look_back_start_time";
    public final static String LIVE_LOOK_BACK_ENDTIME = "live_look_back_end_time";

    //awhile key
    public final static String AWHILE_MODE = "awhile_mode";
    public final static String AWHILE_CREATETIME = "awhile_createtime";
    public final static String AWHILE_TAGID = "awhile_tagid";
    public final static String AWHILE_POSITION = "awhile_position";
    public final static String AWHILE_AWHILE_DATA = "awhile_awhile_data";
    public final static String AWHILE_WHILE_COUNT_DATA = "awhile_count_data";


    //program key
    public final static String PROGRAM_ID = "program_id";


    //moment key
    public final static String MOMENT_TAG = "moment_tag";
    public final static String MOMENT_COMMENT = "top_comment";

    //route key
    public final static String ROUTE_KEY_HTML_URL = "AROUTE_HTML_URL";
    /**
     * The route keys here carry an "AROUTE_" prefix, but ROUTE_KEY_ID is the bare "_id" and
     * ROUTE_KEY_STYLE further down is the bare "style".
     */
    public final static String ROUTE_KEY_CHANNEL_TYPE = "AROUTE_CHANNEL_TYPE";
    public static final String ROUTE_KEY_FRAGMENT_ID = "AROUTE_FRAGMENT_ID";//fragmentId
    public final static String ROUTE_KEY_ID = "_id";

    //playlist
    public final static String EXTRA_PLAY_POSITION = "play_position";

    //user key
    public final static String LOGINSTATE = "state";
    /**
     * These two are broadcast names rather than extra keys. LOGINSTATE and READSTATE are the
     * extras carried with them.
     */
    public final static String LOGINBROADCAST = "loginCast";
    public final static String READTYPEBROADCAST = "readtypeCast";
    /**
     * The value "type" is short and generic, so it can collide with other extras that use the same
     * plain key.
     */
    public final static String READSTATE = "type";

    public static final String WEB_VIEW_TITLE = "webview_title";
    public static final String WEB_VIEW_URL = "webview_url";

    //search key
    public static final String SEARCH_KEYWORD = "search_keyword";

    //channel key
    public static final String CHANNELID = "channelId";
    public static final String CHANNELNAME = "channel_name";
    public static final String CHANNELPATH = "channel_path";

    /**
     * RESOURCE_ID and RESOURCE_TYPE share their strings with ARTICLE_ID and ARTICLE_RESOURCETYPE.
     */
    public static final String RESOURCE_ID = "resource_id";
    public static final String RESOURCE_TYPE = "resource_type";

    public final static String PROGRAM_INFO = "program_info";
    public final static String COMMENT_PARENT_ID = "comment_parent_id";
    public final static String CHANNELINFO = "channel_info";

    /**
     * comment intent key
     */
    public final static String COMMENT_MAX_WORDS = "comment_max_words";
    public final static String COMMENT_TYPE = "comment_type";
    public final static String COMMENT_COUNT = "comment_count";
    public final static String COMMENT_HINT_TEXT = "comment_hint_text";
    public final static String COMMENT_STYLE = "comment_style";


    /**
     * Unprefixed "style", unlike the "AROUTE_" route keys next to it, so it must match exactly
     * whatever reads it.
     */
    public static final String ROUTE_KEY_STYLE = "style";
    public static final String ROUTE_KEY_TITLE = "AROUTE_TITLE";
    public static final String ROUTE_KEY_FROM_ROUTE = "AROUTE_FROM_ROUTE";
    public static final String ROUTE_KEY_DISPLAY_TYPE = "AROUTE_DISPLAY_TYPE";

    public static final String ROUTE_KEY_MENU_BG = "AROUTE_MENU_BG";

    public static final String PROGRAM_COMMENT = "program_comment";
    public static final String FROM_AUDIO_SERVICE = "from_audio";

    /**
     * A generic key with no type implied; the sender and receiver must agree on what it holds.
     */
    public final static String EXTRA = "extra";

    public final static String FROM_NOTIFICATION = "from_notification";



}
