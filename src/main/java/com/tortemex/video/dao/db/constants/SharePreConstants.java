/*
 * Names the preference file and the string keys stored in it, grouped by concern: login and
 * device, P2P statistics, home guidance hints, player playback and subtitles, host values,
 * caching, push silence times, danmu display, alarms, skin and agreement versions. A few danmu
 * entries also carry the default value to use when a key has not been written. Each key is only a
 * name, so renaming a string leaves values saved under the old name behind, out of reach of the
 * new constant. The class holds no state beyond these static final fields.
 */
package com.tortemex.video.dao.db.constants;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Defaults differ in type: DANMA_SWITCH_VALUE is an Integer of 1, while DANMA_SIZE_VALUE 18,
 * DANMA_OPACITY_VALUE 1.0, DANMA_DISPLAY_ROWS_VALUE 3 and DANMA_ROLLING_SPEED_VALUE 1 are strings,
 * so the string defaults need parsing before use as numbers, for example Float.parseFloat on 1.0
 * gives 1.0f for opacity.
 */
public class SharePreConstants {

    private static final Logger logger = LoggerFactory.getLogger(SharePreConstants.class);

    //用户登录的时间
    public static final String PREFFERENCE_LOGIN_TIME = "loginTime";
    //是否开启统计推送开关
    public static final String P2P_STATISTICS_ON_OFF = "p2p_statistics_on_off";
    //开启统计的随机因子
    public static final String P2P_STATISTICS_SINGLE_RATIO = "p2p_statistics_single_ratio";
    //开启p2p总的随机因子
    public static final String P2P_STATISTICS_TOTAL_RATIO = "p2p_statistics_total_ratio";
    /*一声存储名称，包含APP所有的sp*/
    public static final String PREFERENCE_FILE_NAME = "ifengVideo6Prefference";
    /*判断是否为第一次安装*/
    public static final String DEVICE_ID = "device_id";
    /*是否显示首页的引导手势提示*/
    public static final String SHOULD_SHOW_HOME_GUID_GESTURE_HINT = "should_show_home_guid_gesture_hint";
    /*是否显示首页的引导手势提示v5.1*/
    public static final String SHOULD_SHOW_HOME_GUID_GESTURE_HINT_V51 = "should_show_home_guid_gesture_hint_v5.1";
    /*是否显示首页的引导手势提示vSpring*/
    public static final String SHOULD_SHOW_HOME_GUID_GESTURE_HINT_VSPRING = "should_show_home_guid_gesture_hint_vspring";
    /*安装完之后第一次进入问答栏目*/
    public static final String COLUMN_ISFIRST = "columnFirstRun";
    /*是否开启播放器硬解*/
    public static final String SHOULD_USE_IJKPLAYER = "shouldUseIJKPlayer";
    // 专题更新
    public static final String CHANNEL_UPDATE = "channelUpdate";
    // 专题更新
    public static final String CHANNEL_UPDATE_LV2 = "channelUpdate_lv2";
    //播放器VIP清晰度信息
    public static final String CLARITY_S = "clarityS";
    //版本更新
    public static final String UPDATE_AVALIABLE = "update_avaliable";
    /*视频上次选择的分辨率*/
    public static final String VIDEO_DEFINITION = "videoDefinition";
    /*视频上次选择的分辨率是否为手动选择*/
    public static final String HAS_USER_SELECTED_VOD_STREAM = "has_user_selected_vod_stream";
    /*视频播放速度*/
    public static final String VIDEO_SPEED = "video_speed";
    /*手机位置，用户广告判断*/
    public static final String HOME_LOCATION = "fengshow_home_location";
    /*视频缓存存储位置（ture为sd卡）*/
    public static final String IF_VIDEO_CACHE_SDCARD = "if_video_catch_sdcard";
    /*大广告host*/
    public static final String AD_HOST = "fengshow_cdn_ad";
    /*常规host*/
    public static final String API_HOST = "fengshow_cdn_api";
    /*图片广告host*/
    public static final String IMAGE_HOST = "fengshow_cdn_image";
    /*视频host*/
    public static final String VIDEO_HOST = "fengshow_cdn_video";
    /*分享host*/
    public static final String SHARE_HOST = "fengshow_cdn_share";
    /*直播流平台号*/
    public static final String LIVE_STREAM = "liveStream";
    /*错误统计统计比例*/
    public static final String ERR_STATISTICS_RATIO = "errStatisticsRatio";
    /*自动缓存清晰度*/
    public static final String CACHE_QUALITY = "cache_quality";
    /*2G/3G网络下是否自动缓存*/
    public static final String CACHE_CELLUAR = "cache_celluar";
    /*控制WIFI下是否自动播放*/
    public static final String PLAYER_AUTOPLAY_WIFI = "player_autoplay_wifi";
    /*控制2G/3G下是否自动播放*/
    public static final String PLAYER_AUTOPLAY_CELLUAR = "player_autoplay_celluar";
    /*控制WIFI下是否自动进入下一个视频*/
    public static final String PLAYER_AUTONEXT_WIFI = "player_autonext_wifi";
    /*控制2G/3G下是否自动进入下一个视频*/
    public static final String PLAYER_AUTONEXT_CELLUAR = "player_autonext_celluar";
    /*播放器字幕语言*/
    public static final String PLAYER_SUBTITLE_LANGUAGE = "player_subtitle_language";
    /*播放器字幕样式*/
    public static final String PLAYER_SUBTITLE_STYLE = "player_subtitle_style";
    /*播放器默认画质*/
    public static final String PLAYER_QUALITY = "player_quality";
    //退出时 记录播放器 <Key, Value> -> < of videoModeSelected is video or Audio,currentStreamFromMenu>
    public static final String PLAYER_MODE = "player_mode";
    /**
     * push静默时间段,开始时间
     */
    public static final String PUSH_TAG_SP_NO = "pushTagSPNo";
    /**
     * push静默时间段,结束时间
     */
    public static final String PUSH_TAG_PSP_NO = "pushTagPSPNo";
    /**
     * 本地时间与服务器时间的差
     */
    public static final String SERVER_LOCAL_TIME_DIFF = "server_local_time_diff";
    /**
     * 版本更新时用于提示更新页面版本更新好了
     */
    public static final String DATA_VERSION_NAME = "dataVersion";
    /**
     * Read and write through this constant rather than retyping the string, since the stored key
     * must match it character for character.
     */
    public static final String PREFFRENCE_VERSION = "prefferenceVersion";

    /**
     * 播放类型
     */
    public static final String PLAY_AUDIO_TYPE = "play_audio_tpye";

    /**
     * 记录用户一次播放时报错，下次走普通链接
     * 此处也用来记录离线：一次下载，下次走视频链接
     */
    public static final String PLAY_HIGH_VIDEO_FAILD = "play_high_video_faild";
    /**
     * 是否播放完当前播放的视频,需要在P2P刚初始化的时候进行校验,如果为true,则pause掉
     */
    public static final String PLAY_COMPLETED_PAUSE_CURRENT_VIDEO = "play_completed_pause_current_video";
    /**
     * 播放器小窗模式左右滑功能引导
     */
    public static final String VIDEO_PLAY_GESTURE_HINT = "vod_play_gesture_hint";
    /**
     * 直播
     */
    public static final String LIVE_PLAY_GESTURE_HINT = "live_play_gesture_hint";
    /**
     * v7guide
     */
    public static final String PLAY_INFO_GUID = "v7_guide";
    /**
     * 老虎机-用户id
     */
    public static final String SIGN_IN_MOBILE = "sign_in_mobile_no";
    /**
     * 老虎机-月份
     */
    public static final String SIGN_MONTH = "sign_in_month";
    /**
     * 老虎机-日期
     */
    public static final String SIGN_DAY = "sign_in_day";
    /**
     * 个人中心皮肤
     */
    public static final String SKIN_STYLE = "skin_style_v2";
    /**
     * 记录导致播放完成停播，用于定时关闭播放的延迟关闭开关时，确定当期播放条目是否重置为默认状态
     */
    public static final String CLOSE_PLAY_SECOND_TIME = "close_play_second_time";
    /**
     * 定时关闭播放设置，radioButton的选中位置状态
     */
    public static final String AUDIO_TIME_CLOSE_OPTION_INDEX = "audio_time_close_option_index";



    /* --------------- 弹屏相关Key值:START ------------- */
    /**
     * 弹屏开关="danmu_switch"
     */
    public static final String DANMA_SWITCH = "danmu_switch";
    /**
     * 弹屏开关默认值=1
     */
    public static final Integer DANMA_SWITCH_VALUE = 1;

    /**
     * 字体大小="danmu_size"
     */
    public static final String DANMA_SIZE = "danmu_size";
    /**
     * 字体大小默认值="18"
     */
    public static final String DANMA_SIZE_VALUE = "18";

    /**
     * 不透明度="danmu_opacity";
     */
    public static final String DANMA_OPACITY = "danmu_opacity";
    /**
     * 不透明度="1.0";
     */
    public static final String DANMA_OPACITY_VALUE = "1.0";


    /**
     * 显示行数="danmu_display_rows";
     */
    public static final String DANMA_DISPLAY_ROWS = "danmu_display_rows";
    /**
     * 显示行数="3";
     */
    public static final String DANMA_DISPLAY_ROWS_VALUE = "3";

    /**
     * 滚动速度="danmu_rolling_speed";
     */
    public static final String DANMA_ROLLING_SPEED = "danmu_rolling_speed";
    /**
     * 滚动速度="1";
     */
    public static final String DANMA_ROLLING_SPEED_VALUE = "1";
    /* --------------- 弹屏相关Key值:END ------------- */


    public static final String PLAYER_MODE_AUDIO = "audio";
    /**
     * Values for the audio or video choice recorded under PLAYER_MODE; they equal
     * IfengType.TYPE_AUDIO and IfengType.TYPE_VIDEO, so a check against either constant sees the
     * same text.
     */
    public static final String PLAYER_MODE_VIDEO = "video";


    /**
     * String keys are compared exactly, so a key that differs only in case, such as userinfo
     * against userInfo, names a different entry.
     */
    public static final String INREVIEW = "inreview";
    public static final String ISOVERFLOW = "isoverflow";
    public static final String DOWNLOAD_FIRST_ENTER = "download_first_enter";
    public static final String USERINFO = "userInfo";
    /**
     * 是否需要展示隐私协议界面
     */
    public static final String SHOULD_SHOW_PRIVACY_AGREEMENT = "should_show_privacy_agreement";
    /**
     * 用户已安装过快捷方式的最新版本号
     */
    public static final String DESK_SHORTCUT_VERSION = "desk_shortcut_version";
    /**
     * 用户应用内系统设置是否选择了跟随系统
     */
    public static final String SYSTEM_SETTING_SKIN = "system_setting_skin";
    /**
     * 用户应用内系统设置选择的是浅色还是深色
     */
    public static final String SYSTEM_SKIN_STYLE = "system_skin_style";
    /**
     * 用户已同意的最新版本的用户协议
     */
    public static final String USER_AGREEMENT_VERSION = "user_agreement_version";
    /**
     * 离开app的时间
     */
    public static final String LEAVE_APP_TIME = "leave_app_time";

    /**
     * 有没有上报过，音频进入后台60秒后的统计
     */
    public static final String HAS_SEND_STATISTIC_FOR_AUDIO_STOP = "has_send_statistic_for_audio_stop";

    /**
     * 记录阅读模式是否关闭
     */
    public static final String READMODE = "readmode";

    /**
     * Alarm keys mix styles: ALARM_HOUR and ALARM_MINUTE are stored under upper-case names while
     * the rest use camelCase, so each must be read through its own constant.
     */
    public static final String ALARM_REPEAT = "alarmRepeat";
    public static final String ALARM_PROGRAMME = "alarmProgramme";
    public static final String ALARM_HOUR = "ALARM_HOUR";
    public static final String ALARM_MINUTE = "ALARM_MINUTE";
    public static final String ALARM_SWITCH = "alarmSwitch";
    public static final String ALARM_REPORT = "alarmReport";
    /**
     * 关闭播放
     */
    public static final String TIME2CLOSE_PLAYER = "time2close_player";
    /**
     *  文章页面字体大小设置
     */
    public static final String ARTICLE_FONT_SIZE = "article_font_size_v2";

    /**
     * 音频host
     */
    public static final String AUDIO_HOST = "fengshow_cdn_audio";

}
