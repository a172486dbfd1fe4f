/*
 * Defines the contract each analytics event here follows: it builds and sends its own attributes
 * in statisticsEvent and names itself through getEventId. The interface also holds the shared
 * event id strings. Interface fields are implicitly public static final, so implementing classes
 * use these names unqualified. Because they are compile-time constants, they can serve as String
 * switch case labels, as ProgramPageStatisticsEvent, UpgradePopStatisticsEvent and
 * VideoPageStatisticsEvent do. Classes whose constructor takes an event id accept any of these
 * strings.
 */
package com.tortemex.newvideo.umeng;

import android.content.Context;

/**
 * 统计的事件抽象类
 *
 */
public interface StatisticsEvent {
    /**
     * 发送埋点
     * @param context
     */
    void statisticsEvent(Context context);

    /**
     * 获取eventID
     * @return
     */
    String getEventId();


    //---nav---//
    public static final String NAV_VIEW = "nav_view";
    /**
     * Nav ids are plain strings, so any constructor that takes an event id can carry them, for
     * example SimpleViewClickStatisticsEvent's.
     */
    public static final String NAV_LOGO_CLICK = "nav_logo_click";
    public static final String NAV_SEARCH_CLICK = "nav_search_click";
    public static final String NAV_CHANNEL_VIEW = "nav_channel_view";
    public static final String CLICK_LOGO = "click_logo";

    //---subscribe---//
    public static final String SUBSCRIBE_PROGRAM = "subscribe_program";
    //---cm---//
    public static final String CM_CLICK = "cm_click";
    public static final String ALLPROGRAM_VIEW = "allprogram_view";
    public static final String ALLPROGRAM_CLICK ="allprogram_click";

    //---search---//
    public static final String SEARCH_CHANNEL = "search_channel";
    /**
     * The search ids suit SearchStatisticsEvent, which sends its eventId argument as given. Each
     * send carries the keyword, plus a title when a channel is set.
     */
    public static final String SEARCH_HOTWORD = "search_hotword";
    public static final String SEARCH_KEYWORD = "search_keyword";

    //-----------视频节目页面-----------------------------
    public static final String VIDEO_MODULE_VIEW = "video_module_view";
    /**
     * ProgramPageStatisticsEvent reads duration only for this id and VIDEO_MODULE_VIEW. It sends
     * an empty map for the nine VIDEO_MODEULE_VIEW_ ids below.
     */
    public static final String VIDEO_MODULE_TITBITS_DURATION = "video_module_titbits_duration"; // 花絮视频播放时长
    public static final String VIDEO_MODULE_SECTION_SHOW = "video_module_section_show";
    /**
     * VIDEO_MODULE_SECTION_CLICK and VIDEO_MODULE_ALLALERT_VIEW match no case in
     * ProgramPageStatisticsEvent's switch, so that class would send them with a null map.
     */
    public static final String VIDEO_MODULE_SECTION_CLICK = "video_module_section_click";
    public static final String VIDEO_MODULE_CLICK = "video_module_click";
    public static final String VIDEO_MODULE_ALLALERT_VIEW = "video_module_allalert_view"; // 关注集合
    /**
     * The constant names read MODEULE while their strings begin video_module_view_. Code must use
     * the names exactly as written.
     */
    public static final String VIDEO_MODEULE_VIEW_HOME = "video_module_view_home"; // 生活品质
    public static final String VIDEO_MODEULE_VIEW_HORIZON = "video_module_view_horizon"; // 世界视野
    public static final String VIDEO_MODEULE_VIEW_CULTURE = "video_module_view_culture"; // 人文历史
    public static final String VIDEO_MODEULE_VIEW_CEREMONY = "video_module_view_ceremony"; // 礼乐
    public static final String VIDEO_MODEULE_VIEW_FINANCE= "video_module_view_finance"; // 凤凰财经
    public static final String VIDEO_MODEULE_VIEW_DIALOGUE = "video_module_view_dialogue"; // 首席对话
    public static final String VIDEO_MODEULE_VIEW_HEALTH = "video_module_view_health"; // 食航天下
    public static final String VIDEO_MODEULE_VIEW_MILLITARY = "video_module_view_military"; // 军机处
    public static final String VIDEO_MODEULE_VIEW_DOCUMENTARY = "video_module_view_documentary"; // 大视野
    //-----------------
    public static final String PRAISE = "praise";                       // 视频详情页赞
    public static final String COLLECT = "collect";                     // 视频详情页收藏
    public static final String JIGUANG_PUSH = "view_push";              // 极光推送节目推送
    public static final String COMMENT_CLICK = "comment_click";         // 评论列表入口点击
    public static final String COMMENT_PUBLISH = "comment_publish";
    public static final String FOLLOW_VIEW_ALL_FOLLOW = "follow_view_all_follow"; // 浏览所有关注
    /**
     * UpgradePopStatisticsEvent sends a map only for these four upgrade ids. The two VIEW ids get
     * an empty map, and the two CLICK ids get an action of yes or no.
     */
    public static final String UPGRADE_ALERT_CLICK = "upgrade_alert_click";
    public static final String UPGRADE_ALERT_VIEW = "upgrade_alert_view";
    public static final String UPGRADE_MINE_CLICK = "upgrade_mine_click";
    public static final String UPGRADE_MINE_VIEW = "upgrade_mine_view";
    /**
     * SettingsSkinStyleStatisticsEvent returns this from getEventId.
     */
    public static final String SETTINGS_SKIN_STYLE = "skin_style"; // 换肤的埋点
    public static final String THROWING_SCREEN = "throwing_screen";
    public static final String JIGUANG_RECEIVE = "push_receive";

    /*********** 缓存功能埋点 ************************/
    public static final String CACHE = "cache";
    public static final String DANMA_PUBLISH = "barrage_publish";
    public static final String HISTORY_CLICK = "history_click";

    /**
     * VIDEO_PLAY_DURATION and VIDEO_DURATION are different strings. Only VIDEO_DURATION has a case
     * in VideoPageStatisticsEvent, which sends the stored duration for it.
     */
    public static final String VIDEO_PLAY_DURATION = "video_playduration";
    public static final String VIDEO_DURATION = "video_duration";
    /**
     * VIDEO_VIEW and VIDEO_CLICK are VideoPageStatisticsEvent's other two cases, reached there
     * unqualified through the interface.
     */
    public static final String VIDEO_VIEW = "video_view";
    public static final String VIDEO_CLICK = "video_click";

    //---view---//
    public static final String VIEW_AD = "view_ad";
    public static final String VIEW_ARTICLE = "view_article";
    public static final String VIEW_AWHILE = "view_awhile";
    public static final String VIEW_FEED = "view_feed";
    public static final String VIEW_SPECIAL = "view_special";
    /**
     * VIEW_VIDEO holds the same string as VIDEO_VIEW, so in VideoPageStatisticsEvent's switch
     * either constant selects the VIDEO_VIEW case.
     */
    public static final String VIEW_VIDEO = "video_view";
    public static final String VIEW_VIDEO_COMPLETE = "view_video_complete";
    public static final String VIEW_VIDEO_LESSHALF = "view_video_lesshalf";
    public static final String VIEW_VIDEO_MOREHALF = "view_video_morehalf";


    //登录模块
    public static final String LOGIN_REGISTER="login_register";//注册成功
    public static final String LOGIN_VIEW="login_view";//登录页pv
    public static final String LOGIN_LOGIN_TYPE="login_login_type";//登录成功
    public static final String LOGIN_HOME="login_home";//登录成功返回时
    public static final String LOGIN_REGISTER_TYPE="login_register_type";//发送短信


    //登录流程
    public static final String LOGIN_PHONE_NUMBER_VIEW="login_phonenumber_view";//输入手机号pv
    public static final String LOGIN_PHONE_NUMBER_VIEW_CLICK="login_phonenumber_click";//输入手机号点击

    public static final String LOGIN_SET_PW_VIEW="login_find_setcode_view";//找回密码设置密码pv
    public static final String LOGIN_SET_PW_VIEW_CLICK="login_find_setcode_click";//找回密码设置密码pv点击

    public static final String LOGIN_PHONE_NUMBER_PW_VIEW="login_find_send_view";//找回密码获取验证码pv
    public static final String LOGIN_PHONE_NUMBER_PW_VIEW_CLICK="login_find_send_click";//找回密码设置验证码pv点击


    public static final String LOGIN_MORE_INFO_VIEW="login_moreinfo_view";//完善资料页view
    public static final String LOGIN_MORE_INFO_CLICK="login_moreinfo_click";//完善资料页点击
    public static final String LOGIN_MORE_INFO_DURATION="login_moreinfo_duration";//完善资料页停留时长

    public static final String LOGIN_PRIVACY_VIEW="login_privacy_view";//隐私政策页面view

    public static final String FOLLOW_CHANGE = "follow_change";
    public static final String FOLLOW_COMMENT = "follow_comment";
    public static final String FOLLOW_PRAISE = "follow_praise";
    public static final String FOLLOW_PLAY = "follow_play";
    public static final String FOLLOW_SHARE = "follow_share";

    // 关注筛选（Tab）
    public static final String FOLLOW_FOLLOW = "follow_follow";
    public static final String FOLLOW_VIEW_CONTENT = "follow_view_content";
    /** 第一代关注 过滤框 */
    public static final String FOLLOW_SUBSCRIPTION_VIEW = "follow_1_view"; // 过滤框 直接展示
    public static final String FOLLOW_SUBSCRIPTION_CREATOR = "follow_1_creator"; // 创作者 跳转
    public static final String FOLLOW_SUBSCRIPTION_LOGIN = "follow_1_login"; // 登录 跳转
    public static final String FOLLOW_SUBSCRIPTION_ADD = "follow_1_add";
    public static final String FOLLOW_SUBSCRIPTION_DISCOVER = "follow_1_discover";
    /** 第二代关注 右滑弹窗 */
    public static final String FOLLOW_RECOMMEND_FOLLOW = "follow_2_follow"; // 单人关注
    public static final String FOLLOW_RECOMMEND_RELOAD = "follow_2_reload"; // 换一批
    public static final String FOLLOW_RECOMMEND_CREATOR = "follow_2_creator"; // 查看更多关注者 跳转
    /** 第三代关注 三级页 */
    public static final String FOLLOW_CARD_PAGE = "follow_3_page"; // 页面加载
    public static final String FOLLOW_CARD_EXPOSURE = "follow_3_exposure"; // 每个卡片的曝光
    public static final String FOLLOW_CARD_FOLLOW = "follow_3_follow"; // 关注创作者
    public static final String FOLLOW_CARD_LIKE = "follow_3_like"; // 卡片点赞
    public static final String FOLLOW_CARD_SHARE = "follow_3_share"; // 卡片分享
    public static final String FOLLOW_CARD_COMMENT = "follow_3_comment"; // 卡片评论
    public static final String FOLLOW_CARD_DETAIL = "follow_3_detail"; // 跳转详情（播放器页 / 图文页）
    public static final String FOLLOW_CARD_CREATOR = "follow_3_creator"; // 跳转 创作者详情页
    /** 二级页 以点带面 */
    public static final String FOLLOW_SLIDE_MINE_FOLLOW = "follow_slide_mine_follow"; // 我的关注 (点击 跳转)
    public static final String FOLLOW_SLIDE_PAGE = "follow_slide_page";
    /** 创作者页面 */
    public static final String FOLLOW_VIEW_MP = "follow_view_mp";
    /**
     * FOLLOW_PAGE_VIEW is page_view, with no follow_ prefix, unlike the follow ids around it.
     */
    public static final String FOLLOW_PAGE_VIEW = "page_view";
}
