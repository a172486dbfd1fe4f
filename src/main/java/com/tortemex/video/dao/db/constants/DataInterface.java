/*
 * Builds the request URLs that the app sends to its content, account, live, subscription, comment,
 * ad and points services, from static templates put together once when the class initializes. Most
 * templates carry %s or %d placeholders. Some getters fill these with String.format; others return
 * the raw template and leave the formatting to the caller. Many content getters pass their result
 * through toFreeUrl, which wraps it in a proxy prefix whenever shouldFree says the free-traffic
 * mode applies. Ad and cover-story getters return an empty string in that mode instead. shouldFree
 * depends on the shared static openFreeUrl flag and the static context field, which other code
 * must set before any wrapping can happen.
 */
package com.tortemex.video.dao.db.constants;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.elnonor.utils.NetUtils;
import com.tortemex.video.core.utils.URLEncoderUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Every member is static, so the field initializers run once, in declaration order, when the class
 * initializes. A constant must stay above every initializer that reads it by simple name, or the
 * code will not compile.
 */
public class DataInterface {

    /**
     * 适配器编号
     */
    public static String ADAPTER_NO = "1.1.2";
    /**
     * Concatenated once during class initialization. Reassigning the public ADAPTER_NO later
     * leaves this value unchanged, and so leaves unchanged every template built from it and
     * HOME_PAGE_URL too.
     */
    private static String ADAPTER_NO_V7 = "&adapterNo=" + ADAPTER_NO;
    private static String SYSTEM_T = "&t=" + System.currentTimeMillis();
    /**
     * Spliced into the middle of several templates, so its three values are always passed in the
     * order operation, userId, deviceId, at whatever position they fall. In the homePageList
     * refresh template they are arguments six to eight of ten: channelId, pageSize, requireTime,
     * isNotModified as an int, isInReview, then these three, then lastDoc and uptimes.
     */
    private static String OPERATION_USERID_DEVICEID = "&operation=%s&userId=%s&deviceId=%s";
    private static String INREVIEW_NO = "0";
    private static String INREVIEW_YES = "1";
    private static Logger logger = LoggerFactory.getLogger(DataInterface.class);
    /**
     * This host and each host below that uses System.getProperty fall back to their own default
     * only while the elnonor.server property is unset. Once it is set, all of them resolve to that
     * one value, while the literal hosts further down keep their own.
     */
    public static String BaseUrl = System.getProperty("elnonor.server", "http://content.tvstation.example");
    public static String user_BaseUrl = System.getProperty("elnonor.server", "https://m-dev.videoportal.example");
    public static String content_BaseUrl = System.getProperty("elnonor.server", "https://m.videoportal.example");
    /**
     * Must be assigned before shouldFree can return true. While it is null, no URL is wrapped and
     * the ad and cover-story getters return real URLs.
     */
    public static Context context;
    public static String UTF_8 = "UTF-8";
    public static String PLATFORM_TYPE_ANDROID = "Android";
    public static String PLATFORM_TYPE_ANDROID_PHONE = "androidPhone";
    private static String TC = "&tc=1";
    private static String PROTOCOL_100 = "&protocol=1.0.0";
    private static String PROTOCOL_101 = "&protocol=1.0.1";
    private static String PROTOCOL_102 = "&protocol=1.0.2";
    private static String PROTOCOL_103 = "&protocol=1.0.3";
    private static String PROTOCOL_104 = "&protocol=1.0.4";
    /**
     * Starts with platformType and has no leading '&', so it can follow '?' directly. The tc=0
     * variant on the next line is used only by the two homePageList templates.
     */
    private static String PLATFORM_TYPE_AND_TC = "platformType=" + PLATFORM_TYPE_ANDROID_PHONE + TC;
    private static String PLATFORM_TYPE_AND_TC0 = "platformType=" + PLATFORM_TYPE_ANDROID_PHONE + "&tc=0";
    private static String HTTP_VCIS_IFENG_COM = System.getProperty("elnonor.server", "http://api.videoportal.example");
    private static String HTTP_VCSP_IFENG_COM = System.getProperty("elnonor.server", "http://vcsp.newsportal.example");
    private static String HTTPS_ID_IFENG_COM = System.getProperty("elnonor.server", "https://id.videoportal.example");
    private static String HTTP_ID_IFENG_COM = System.getProperty("elnonor.server", "https://id.videoportal.example");
    private static String HTTP_V_IFENG_COM = System.getProperty("elnonor.server", "http://v.newsportal.example");
    private static String HTTP_EXP_3G_IFENG_COM = System.getProperty("elnonor.server", "http://exp.3g.newsportal.example");
    private static String HTTP_ELNONOR_COM = System.getProperty("elnonor.server", "http://www.videoportal.example");
    private static String HTTP_SO_IFENG_COM = System.getProperty("elnonor.server", "http://so.v.newsportal.example");
    private static String HTTP_COMMENT_IFENG_COM = System.getProperty("elnonor.server", "http://comment.videoportal.example");
    private static String HTTPS_USER_POINT_COM = System.getProperty("elnonor.server", "https://user.videoportal.example");
    /**
     * PAGESIZE
     */
    public static String PAGESIZE_20 = "20";
    /**
     * The String page sizes are concatenated into templates at initialization. For example,
     * PAGESIZE_20 fixes pageSize=20 in CHANNEL_URL and in both relative-video templates, so those
     * sizes cannot be chosen per request.
     */
    public static String PAGESIZE_18 = "18";
    public static String PAGESIZE_10 = "10";
    public static String PAGESIZE_6 = "6";
    public static String PAGESIZE_8 = "8";
    public static int PAGESIZE_12 = 12;
    public static int PAGESIZE = 15;
    public static int PAGESIZE__8 = 8;
    public static int PAGE_1 = 1;

    /** 请求刷新推荐视频数据地址 */
    public static String CHANNEL_DATA_URL_REFRESH = HTTP_VCIS_IFENG_COM + "/api/homePageList?" + PLATFORM_TYPE_AND_TC0
            + "&channelId=%s&pageSize=%s&requireTime=%s&isNotModified=%d&isInReview=%s"
            + ADAPTER_NO_V7 + PROTOCOL_100 + OPERATION_USERID_DEVICEID + "&lastDoc=%s&uptimes=%s";
    /**
     * 加载更多使用
     */
    public static String CHANNEL_DATA_URL = HTTP_VCIS_IFENG_COM + "/api/homePageList?" + PLATFORM_TYPE_AND_TC0
            + "&channelId=%s&pageSize=%s&positionId=%s&isNotModified=%d&isInReview=%s"
            + ADAPTER_NO_V7 + PROTOCOL_100 + OPERATION_USERID_DEVICEID + "&lastDoc=%s";

    /** 获取热播推荐专题列表地址 */
    public static String CHANNEL_TOPIC_URL = HTTP_VCIS_IFENG_COM + "/api/topicList?"
            + PLATFORM_TYPE_AND_TC
            + "&channelId=%s&itemType=%s&pageSize=%s&positionId=%s" + ADAPTER_NO_V7
            + PROTOCOL_100 + OPERATION_USERID_DEVICEID;
    //get视频、专题具体内容
    public static String DETAIL_TOPIC_LIST_URL = HTTP_VCIS_IFENG_COM + "/api/detailTopic?"
            + PLATFORM_TYPE_AND_TC + "&itemId=%s&itemType=%s&userId=%s&deviceId=%s&isInReview=%s"
            + ADAPTER_NO_V7 + PROTOCOL_100;

    // 聚合页数据接口
    private static String IMCP_TOPIC_DETAIL_URL = "http://api.3g.newsportal.example/getDetailSpecialSubject?code=YOUR_API_CODE&detailID=%s";
    /**
     * Takes three %s values, in the order useType, itemType, itemId. getCmppTopicDetailUrl fills
     * useType with PLATFORM_TYPE_ANDROID_PHONE itself.
     */
    private static String CMPP_TOPIC_DETAIL_URL = HTTP_VCIS_IFENG_COM + "/vcsp/appData/getDetailTopic.do?useType=%s&itemType=%s&itemId=%s";

    // 直播接口
    private static String LIVE_CATEGORY = HTTP_VCIS_IFENG_COM + "/vcsp/appData/liveChannelType.do?useType=androidPhone";
    private static String LIVE_CHANNEL_INFO = HTTP_VCIS_IFENG_COM + "/vcsp/appData/live.do?" + PLATFORM_TYPE_AND_TC + "&channelLid=%s";
    private static String LIVE_CURRENT_PROGRAM = HTTP_VCIS_IFENG_COM + "/vcsp/appData/currentLiveInfo.do?channelLid=%s&isiFeng=%s";
    private static String LIVE_RECOMMEND = HTTP_VCIS_IFENG_COM + "/vcsp/appData/liveRecommend.do?useType=androidPhone&channelLid=%s&isNotModified=0";
    private static String LIVE_IFENG_CHANNEL = HTTP_VCIS_IFENG_COM + "/vcsp/appData/live.do?" + PLATFORM_TYPE_AND_TC + "&channelLid=133583-1";
    /**
     * The first %s goes right after ".do" with no '?' in between, so the caller's params must
     * start the query string themselves. For example, "?channelLid=x" gives
     * "liveInfo.do?channelLid=x&day=...".
     */
    private static String LIVE_EPG_PROGRAM = HTTP_VCIS_IFENG_COM + "/vcsp/appData/liveInfo.do%s&day=%s";

    /** 升级地址 */
    private static String UPGRADE_URL = HTTP_VCIS_IFENG_COM + "/api/updateClient?" + "platformType=%s&channel=%s" + ADAPTER_NO_V7 + PROTOCOL_100;
    /**
     * 启动应用地址
     */
    private static String LAUNCH_APP_URL = HTTP_VCIS_IFENG_COM + "/api/launchApp?" + PLATFORM_TYPE_AND_TC + PROTOCOL_100 + ADAPTER_NO_V7;
    /**
     * 封面故事URL
     */
    private static String COVER_STORY_INFO_URL = HTTP_VCIS_IFENG_COM + "/api/launchAD?" + PLATFORM_TYPE_AND_TC + ADAPTER_NO_V7 + PROTOCOL_100;
    /**
     * 封面故事广告URL
     */
    static String COVER_STORY_AD_INFO_URL = HTTP_EXP_3G_IFENG_COM + "/coverVideoAdversApi?";
    /**
     * splash config
     */
    private static String SPLASH_CONFIG = HTTP_ELNONOR_COM + "/appData/video/phtv_config_androidPhone.js";
    /**
     * Public and used as is by other code. It never passes through toFreeUrl here.
     */
    public static String CONFIG_SO = HTTP_V_IFENG_COM + "/appData/video/config_os.js";
    /**
     * 单个视频数据接口
     */
    private static String MEMBERID_VIDEO_INFO_URL = HTTP_VCIS_IFENG_COM + "/vcsp/appData/video.do?itemId=%s";
    /**
     * 视频频道首页列表url
     */
    public static String CHANNEL_URL = HTTP_VCIS_IFENG_COM + "/api/channelInfo?"
            + PLATFORM_TYPE_AND_TC
            + ADAPTER_NO_V7 + "&pid=&recommendNo=%1$s&positionId=%2$s&pageSize="
            + PAGESIZE_20 + PROTOCOL_100;

    /**
     * 推荐tab首页接口
     */
    static String HOME_PAGE_URL = HTTP_VCIS_IFENG_COM + "/vcsp/appData/homePageList.do?useType=androidPhone&channelId=" + "100409-0" + "&isNotModified=0&adapterNo=" + ADAPTER_NO + "&callBy=new";

    /**
     * 首页热点和底部广告URL
     */
    static String MAIN_HEAD_AD_URL = "http://api.newad.newsportal.example/ClientAdversApi1508?adids=10000312&vdescription=1&proid=ifengvideo&ac=\"\"&qua=\"\"&df=\"\"&gifsupport=\"\"&country=\"\"&type=\"\"&";
    /**
     * Ends with '&' so that callers can append more parameters directly. Several values are
     * literal pairs of double quotes, not empty strings.
     */
    static String MAIN_BODY_AD_URL = "http://api.newad.newsportal.example/ClientAdversApi1508?adids=10000317&vdescription=1&proid=ifengvideo&ac=\"\"&qua=\"\"&df=\"\"&gifsupport=\"\"&country=\"\"&type=\"\"&";

    /**
     * The "More" variants name the parameter adid instead of adids and add an Index_id parameter,
     * also as a quoted pair.
     */
    static String MAIN_HEAD_AD_URL_MORE = "http://api.newad.newsportal.example/ClientAdversApiMore1508?adid=10000312&vdescription=1&proid=ifengvideo&ac=\"\"&qua=\"\"&df=\"\"&gifsupport=\"\"&country=\"\"&type=\"\"&Index_id=\"\"&";
    static String MAIN_BODY_AD_URL_MORE = "http://api.newad.newsportal.example/ClientAdversApiMore1508?adid=10000317&vdescription=1&proid=ifengvideo&ac=\"\"&qua=\"\"&df=\"\"&gifsupport=\"\"&country=\"\"&type=\"\"&Index_id=\"\"&";


    /**
     * 视频详情播放页url
     */
    private static String GUID_VIDEO_INFO_URL = HTTP_VCIS_IFENG_COM + "/vcsp/appData/videoGuid.do?guid=%s";
    /**
     * Only the item id is formatted at request time; the page size is already fixed.
     */
    private static String RELATIVE_VIDEO_LIST_BY_ID_URL = HTTP_VCIS_IFENG_COM + "/vcsp/appData/getRelativeVideoList.do?itemId=%s&pageSize=" + PAGESIZE_20;
    private static String RELATIVE_VIDEO_LIST_BY_GUID_URL = HTTP_VCIS_IFENG_COM + "/vcsp/appData/getGuidRelativeVideoList.do?guid=%s&pageSize=" + PAGESIZE_20;

    /**视频广告浮层+视频搜索入口位置配置js地址*/
    static String VIDEO_AD_CONFIG_URL = "http://c0.newsportal-img.example/pdt/cfg/vm_phone_show.js";

    /** topic 类型视频广告地址 */
    static String AD_TOPIC_VIDEO_URL = "http://api.newad.newsportal.example/topicVideoAdversApi";
    /**
     * 账户模块相关接口
     */
    //获取邮箱验证码
    private static String EMAIL_ACCREDIT_URL = HTTPS_ID_IFENG_COM + "/index.php/public/authcode";
    //检验手机号是否已经注册
    private static String MOBILE_CHECK = HTTPS_ID_IFENG_COM + "/api/checkMobile?" + "&u=%s";
    // 忘记密码页面
    public static String FORGET_PASSWORD = "http://v.newsportal.example/demo/special/fhwsnqxgmmy/findpass.shtml";
    //获取手机验证码
    private static String PHONE_REGISTER_CODE_URL = HTTP_ID_IFENG_COM + "/api/sendmsg";
    //登录
    private static String LOGIN_URL = HTTP_ID_IFENG_COM + "/api/simplelogin?" + ADAPTER_NO_V7 + PROTOCOL_100;
    //绑定手机号码发送验证码
    private static String BUNDLE_MSG_PHONE_NUMBER = HTTPS_ID_IFENG_COM + "/api/sendrealnamemessage?mobile=%s&auth=%s&sid=%s";
    //绑定手机号码
    private static String BUNDLE_PHONE_NUMBER = HTTPS_ID_IFENG_COM + "/api/bindrealnamemobile?mobile=%s&cert=%s&sid=%s";
    //手机注册
    private static String PHONE_REGISTER_URL = HTTPS_ID_IFENG_COM + "/api/mobileregister?" + "&u=%s&k=%s&cert=%s" + "&comefrom=19&pf=2";
    //第三方登陆
    private static String OTHER_LOGIN_URL = HTTP_ID_IFENG_COM + "/api/trdptylogin?sns=%s&uid=%s" + "&cf=19&pf=2&" + PLATFORM_TYPE_AND_TC + "&deviceId=%s" + ADAPTER_NO_V7 + PROTOCOL_100;
    //第三方注册接口
    private static String OTHER_REGISTER_URL = HTTPS_ID_IFENG_COM + "/api/trdptyreg?uid=%s&sns=%s&n=%s&cf=19&pf=2";
    //检查第三方是否已经绑定
    private static String OTHER_CHECK_BIND_URL = HTTPS_ID_IFENG_COM + "/api/checktrdptybind?sns=%s&uid=%s";
    //获取用户信息
    private static String IFENG_USER_INFO_URL = HTTP_ID_IFENG_COM + "/api/getuserinfo?sid=%s&" + PLATFORM_TYPE_AND_TC + "&deviceId=%s" + ADAPTER_NO_V7 + PROTOCOL_100;
    // 签到接口
    private static String SIGN_IN_URL = HTTP_V_IFENG_COM + "/appData/video/signinInfo.js";
    //意见反馈
    public static String USER_FEED_BACK_STATISTIC_URL = "http://feedback.videoportal.example/feedback/VClientFeedBack";
    public static String USER_FEED_BACK_DNS_URL = "http://nstool.videoportal.example";
    //专栏接口
    private static String COLUMN_VIDEO_LIST_URL = HTTP_VCIS_IFENG_COM + "/vcsp/appData/news/columnVideoList.do?columnName=%s";

    /**
     * 搜索相关
     */
    private static String SEARCH_RECOMMEND_WORDS_V7 = HTTP_VCIS_IFENG_COM + "/api/recommendWord?" + PLATFORM_TYPE_AND_TC + ADAPTER_NO_V7 + "&keyWordType=hot" + PROTOCOL_100;
    /**
     * Ends with '?', and getSearchAssociateWords appends "q=" right after it.
     */
    private static String SEARCH_ASSOCIATE_WORDS_V7 = HTTP_VCIS_IFENG_COM + "/api/suggest?";
    //新搜索结果接口
    private static String SEARCH_RESULT_URL = HTTP_VCIS_IFENG_COM + "/api/vapppc?";
    //搜索结果专栏header
    private static String SEARCH_COLUMN_HEADER = HTTP_VCIS_IFENG_COM + "/vcsp/appData/searchHeadInfo.do?useType=androidPhone&columnName=%s";
    /**
     * Off by default. It is the first test in shouldFree, so while it is false, no other check
     * runs and every URL is returned unwrapped.
     */
    public static boolean openFreeUrl = false; //运营商免流量
    /*查询运营商信息*/
    public static String OPERATOR_URL = HTTP_V_IFENG_COM + "/appData/video/SPInfo_iPhone.js";
    /**
     * toFreeUrl appends the percent-encoded target URL after "url=". isFreeUrl recognises a
     * wrapped URL by finding this prefix as a substring.
     */
    private static String FREE_PREFIX_URL = "http://allapi.cuff.newsportal.example/cuff.php?url=";

    /*评论接口地址*/
    private static String COMMENT_PUBLISH_URL = HTTP_COMMENT_IFENG_COM + "/wappost";
    private static String COMMENT_GET_URL = HTTP_COMMENT_IFENG_COM + "/geti";
    /**
     * Ends with '/', so callers append a path segment and not a query string.
     */
    private static String COMMENT_VOTE_URL = HTTP_COMMENT_IFENG_COM + "/vote/";

    /*顶踩接口*/
    private static String COMMENT_DING_URL = "http://survey.videoportal.example/accumulator_ext.php";
    /**
     * The %s is joined straight to "ding" inside a single key value. For example, an id of "abc"
     * gives key=abcding, and the cai template below gives key=abccai.
     */
    public static String VIDEO_DING_URL = COMMENT_DING_URL + "?key=%sding&format=json";
    public static String VIDEO_CAI_URL = COMMENT_DING_URL + "?key=%scai&format=json";

    /**
     * 评论TAB个人消息列表
     */
    public static String COMMENT_MSG_URL = "http://comment.newsportal.example/get/replytouser";
    /**
     * Two %s values in order: guid, then the "after" value that getCommentMsgUrl passes as
     * timedate.
     */
    public static String USER_COMMENT_MSG_URL = COMMENT_MSG_URL + "?guid=%s&after=%s";

    public static String WE_RECOMMEND_INFO = HTTP_VCIS_IFENG_COM + "/api/webRecommendInfo?" + PLATFORM_TYPE_AND_TC + ADAPTER_NO_V7 + PROTOCOL_100;

    /**
     * 直播相关
     */
    private static String LIVE_ADDRESS_V7 = HTTP_VCIS_IFENG_COM + "/api/liveAddress?" + PLATFORM_TYPE_AND_TC + ADAPTER_NO_V7 + PROTOCOL_100;
    private static String CURRENT_LIVE_INFO_V7 = HTTP_VCIS_IFENG_COM + "/api/currentLiveInfo?" + PLATFORM_TYPE_AND_TC + PROTOCOL_100;
    /**
     * channelId is %s but day is %d, so day must be an integer; a String there makes String.format
     * throw.
     */
    private static String LIVE_INFO_V7 = HTTP_VCIS_IFENG_COM + "/api/liveInfo?channelId=%s&" + PLATFORM_TYPE_AND_TC + "&day=%d" + ADAPTER_NO_V7 + PROTOCOL_100;
    /**
     * Placeholders in order: channelLId, isNotModified as %d, positionId, pageSize. liveRecommend
     * passes isNotModified as an int to match.
     */
    private static String LIVE_RECOMMEND_V7 = HTTP_VCIS_IFENG_COM + "/api/liveRecommend?" + PLATFORM_TYPE_AND_TC + "&channelLId=%s&isNotModified=%d&positionId=%s&pageSize=%s" + ADAPTER_NO_V7 + PROTOCOL_100;

    /**
     * 自媒体订阅相关
     */
    private static String SUBSCRIBE_INFO_V7 = HTTP_VCIS_IFENG_COM + "/api/subscribeInfo?" + PLATFORM_TYPE_AND_TC + "&weMediaID=%s&userID=%s" + ADAPTER_NO_V7 + PROTOCOL_100 + "&t=%s";
    /**
     * Each subscription template below ends with "&t=%s", so t is always the last format argument.
     */
    private static String WE_MEDIA_VIDEO_LIST = HTTP_VCIS_IFENG_COM + "/api/weMediaVideoList?" + PLATFORM_TYPE_AND_TC + "&weMediaID=%s&userID=%s&type=%s&pageNo=%s&pageSize=%s" + ADAPTER_NO_V7 + PROTOCOL_100 + "&t=%s";
    /**
     * operate is %d, which is why subscribe takes it as an int.
     */
    private static String SUBSCRIBE_V7 = HTTP_VCIS_IFENG_COM + "/api/subscribe?" + PLATFORM_TYPE_AND_TC + "&weMediaID=%s&userID=%s&operate=%d" + ADAPTER_NO_V7 + PROTOCOL_100 + "&t=%s";
    private static String WE_MEDIA_CATE_V7 = HTTP_VCIS_IFENG_COM + "/api/weMediaCate?" + PLATFORM_TYPE_AND_TC + ADAPTER_NO_V7 + PROTOCOL_100 + "&t=%s";
    private static String WE_MEDIA_LIST_V7 = HTTP_VCIS_IFENG_COM + "/api/weMediaList?" + PLATFORM_TYPE_AND_TC + "&weMediaCid=%s&userID=%s&pageNo=%s&pageSize=%s&positionId=%s" + ADAPTER_NO_V7 + PROTOCOL_100 + "&t=%s";
    /**
     * The keyword goes in raw at this point; searchWeMedia encodes it before formatting.
     */
    private static String SEARCH_WE_MEDIA_V7 = HTTP_VCIS_IFENG_COM + "/api/searchWeMedia?" + PLATFORM_TYPE_AND_TC + "&keyword=%s&userID=%s&pageSize=%s&positionId=%s" + ADAPTER_NO_V7 + PROTOCOL_100 + "&t=%s";
    private static String SUBSCRIBE_WE_MEDIA_V7 = HTTP_VCIS_IFENG_COM + "/api/subscribeWeMedia?" + PLATFORM_TYPE_AND_TC + "&userID=%s&pageSize=%s&positionId=%s" + ADAPTER_NO_V7 + PROTOCOL_100 + "&t=%s";
    private static String WEMEDIA_RECOMMEND_V7 = HTTP_VCIS_IFENG_COM + "/api/weMediaRecommendList?" + PLATFORM_TYPE_AND_TC + "&userID=%s&recommendId=%s&pageSize=%s&positionId=%s" + ADAPTER_NO_V7 + PROTOCOL_100 + "&t=%s";

    /**
     * 全量视频详情页接口
     */
    public static String VIDEO_GUID = HTTP_VCIS_IFENG_COM + "/api/videoGuid?&guid=%s&shortId=%s" + ADAPTER_NO_V7 + PROTOCOL_100 + TC;
    /**
     * 全量相关视频地址
     */
    public static String GET_GUID_RELATIVE_VIDEO_LIST = HTTP_VCIS_IFENG_COM + "/api/getGuidRelativeVideoList?" + PLATFORM_TYPE_AND_TC + "&guid=%s&shortId=%s&pageSize=%s&userId=%s&deviceId=%s&isInReview=%s" + ADAPTER_NO_V7 + PROTOCOL_100;

    /**
     * 全量同一专栏地址
     */
    public static String GET_GUID_COLUMN_VIDEO_LIST = HTTP_VCIS_IFENG_COM + "/api/getGuidColumnVideoList?" + PLATFORM_TYPE_AND_TC + "&guid=%s&shortId=%s&pageSize=%s" + ADAPTER_NO_V7 + PROTOCOL_100 + "&year=%s&month=%s&weMediaId=%s&isInReview=%s&method=%s&positionId=%s";

    /**
     * 时间专栏分类列表地址
     */
    public static String GET__COLUMN_TIMER_LIST = HTTP_VCIS_IFENG_COM + "/api/columnTimeList?" + PLATFORM_TYPE_AND_TC + "&weMediaId=%s" + ADAPTER_NO_V7 + PROTOCOL_100;

    //私人FM地址
    private static String FM_LIST_URL = HTTP_VCIS_IFENG_COM + "/fm/read/fmd/video/index.html";

    //更多fm数据
    private static String FM_MORELIST_URL = HTTP_VCIS_IFENG_COM + "/fm/read/fmd/video/ios/getProgramList_v1.html";

    //听FM地址
    private static String AUDIO_FM_LIST_URL = HTTP_VCIS_IFENG_COM + "/fm/read/fmd/video/android/getProgramAudioList_v1.html?pid=%s&listorder=desc&pagenum=%d";

    /**
     * The %s is a path segment, not a query value, so getAudioFMDetailUrl URL-encodes the guid
     * before inserting it.
     */
    private static String AUDIO_FM_DETAIL_URL = HTTP_VCIS_IFENG_COM + "/fm/read/fmd/video/ios/%s/getProgramDetails_v1.html";
    //首页引导的tab icon接口
    private static String TAB_ICON_CONFIG_URL = HTTP_VCIS_IFENG_COM + "/api/tabbarUpdate?" + PLATFORM_TYPE_AND_TC + ADAPTER_NO_V7 + PROTOCOL_100;

    /**
     * 专栏时间列表接口
     */
    private static String COLUMN_TIME_LIST_URL = HTTP_VCIS_IFENG_COM + "/api/columnTimeList?" + PLATFORM_TYPE_AND_TC + ADAPTER_NO_V7 + PROTOCOL_100 + "&weMediaId=%s";

    /**
     * 中国移动免流地址获取
     */
    public static String MOBILE_FREE_VIDEO_CHECK_URL = HTTP_VCIS_IFENG_COM + "/api/cmccUser?" + PLATFORM_TYPE_AND_TC + ADAPTER_NO_V7 + PROTOCOL_100 + "&deviceId=%s";
    /**
     * Two placeholders, deviceId then pcId. The check and enter templates around it take only
     * deviceId.
     */
    public static String MOBILE_FREE_VIDEO_FLOW = HTTP_VCIS_IFENG_COM + "/api/cmccFlow?" + PLATFORM_TYPE_AND_TC + ADAPTER_NO_V7 + PROTOCOL_100 + "&deviceId=%s&pcId=%s";
    public static String MOBILE_FREE_VIDEO_ORDER_STATUS = HTTP_VCIS_IFENG_COM + "/api/cmccOrder?" + PLATFORM_TYPE_AND_TC + ADAPTER_NO_V7 + PROTOCOL_100 + "&deviceId=%s&pcId=%s";
    public static String MOBILE_FREE_VIDEO_ENTER_URL = HTTP_VCIS_IFENG_COM + "/api/cmccEnter?" + PLATFORM_TYPE_AND_TC + ADAPTER_NO_V7 + PROTOCOL_100 + "&deviceId=%s";

    /**
     * VIP 会员模块接口
     */
    public static String VIP_DEAL_RECORD = HTTP_VCIS_IFENG_COM + "/api/VIPOrderList?" + PLATFORM_TYPE_AND_TC + "&userId=%s&deviceId=%s" + ADAPTER_NO_V7 + PROTOCOL_100;
    public static String VIP_MARKET_POLICY = HTTP_VCIS_IFENG_COM + "/api/VIPMarketing?" + PLATFORM_TYPE_AND_TC + "&deviceId=%s" + ADAPTER_NO_V7 + PROTOCOL_100;
    /**
     * Placeholders in order: userId, then productId. Unlike most templates, it carries no
     * platformType or adapterNo.
     */
    public static String WEXIN_PAY_PREPAYMENT = HTTP_VCIS_IFENG_COM + "/api/wxpay/prepayment?userId=%s&productId=%s" + PROTOCOL_100;

    /**
     * 用户积分接口
     */
    private static String POINT_TASK_PARAM = "guid=%s&proid=videoapp&os=%s&deviceid=%s&auth=%s&token=%s";
    /**
     * The same five-placeholder query is shared by the four points endpoints below. Callers pass
     * guid, os, deviceid, auth and token in that order.
     */
    public static String GET_POINT_TASK = HTTPS_USER_POINT_COM + "/Commonapp_Credit_Credit/getTasks?" + POINT_TASK_PARAM;
    public static String POINT_TASK_LOGIN = HTTPS_USER_POINT_COM + "/Commonapp_User_Login?" + POINT_TASK_PARAM;
    public static String GET_POINT_TASK_POINT_COUNT = HTTPS_USER_POINT_COM + "/Commonapp_User_User/getSumCredit?" + POINT_TASK_PARAM;
    public static String POINT_TASK_ADD_POINT = HTTPS_USER_POINT_COM + "/Commonapp_Credit_Credit/add?" + POINT_TASK_PARAM;

    public static String HTTPS_SHARE_ICLIENT = "http://iclient.videoportal.example";
    /**
     * Built from HTTPS_SHARE_ICLIENT once at initialization, so changing that public field later
     * does not move this URL.
     */
    public static String HOW_TO_GET_POINT_H5 = HTTPS_SHARE_ICLIENT + "/vintegralTra";
    //兑吧界面
    public static String DUIBA_MARKET = HTTPS_USER_POINT_COM + "/Commonapp_Mall_Duiba?guid=%s&proid=videoapp&redirect=%s";
    //会员特权
    public static String VIP_MEMBER_PRIVILEGE = HTTPS_SHARE_ICLIENT + "/videoVip02?tag=%s&VIP=%s";
    //会员中心
    public static String VIP_MEMBER_PRIVILEGE_HOME = HTTPS_SHARE_ICLIENT + "/videoVip01";
    //会员服务协议
    public static String VIP_MEMBER_AGREEMENT = HTTPS_SHARE_ICLIENT + "/videoVip03";
    // 客户端用户协议
    public static String USER_AGREEMENT = "https://m.videoportal.example/privacy.html";
    public static String USER_AGREEMENT_LIGHT = "https://q1.videoportal-cn.example/app/common/html/privacy-light-202101281810.html";
    public static String USER_AGREEMENT_DARK = "https://q1.videoportal-cn.example/app/common/html/privacy-dark-202101281810.html";

    //评论区域公约地址
    public static String COMMENT_BASELINE = "http://official-web.videoportal-web.example/joinus.html";


    /**
     * 聚合页
     */
    public static String getIMCPTopicDetailUrl(String detailID) {
        // The only formatted getter in this group that skips toFreeUrl, so its result is never
        // wrapped.
        return String.format(IMCP_TOPIC_DETAIL_URL, detailID);
    }

    public static String getCmppTopicDetailUrl(String itemType, String itemId) {
        // useType is fixed to the phone platform string, so callers supply only itemType and
        // itemId.
        return toFreeUrl(String.format(CMPP_TOPIC_DETAIL_URL, PLATFORM_TYPE_ANDROID_PHONE, itemType, itemId));
    }

    /**
     * 直播
     */
    public static String getLiveCategory() {
        // No placeholders. The fixed URL is just wrapped when shouldFree holds.
        return toFreeUrl(LIVE_CATEGORY);
    }

    public static String getLiveChannelInfo(String channelLid) {
        return toFreeUrl(String.format(LIVE_CHANNEL_INFO, channelLid));
    }

    public static String getLiveCurrentProgram(String channelLid, String isiFeng) {
        return toFreeUrl(String.format(LIVE_CURRENT_PROGRAM, channelLid, isiFeng));
    }

    public static String getLiveRecommend(String channelLid) {
        return toFreeUrl(String.format(LIVE_RECOMMEND, channelLid));
    }

    public static String getLiveIfengChannel() {
        return toFreeUrl(LIVE_IFENG_CHANNEL);
    }

    public static String getLiveEpgProgram(String params, String day) {
        // params is inserted verbatim and must already hold the '?' that starts the query, as the
        // template requires.
        return toFreeUrl(String.format(LIVE_EPG_PROGRAM, params, day));
    }

    public static String getUpgradeUrl(String devicePlatform, String channel) {
        // devicePlatform fills platformType and channel fills channel, and both go in without URL
        // encoding.
        return toFreeUrl(String.format(UPGRADE_URL, devicePlatform, channel));
    }

    /**
     * @return 启动应用url
     */
    public static String getLaunchAppUrl() {
        return toFreeUrl(LAUNCH_APP_URL);
    }

    /**
     * @return 封面故事url
     */
    public static String getCoverStoryInfo() {
        // Returns an empty string, not null, in free mode, so callers have to check for empty
        // before requesting.
        return shouldFree() ? "" : COVER_STORY_INFO_URL;
    }

    /**
     * @param params
     * @return 封面故事广告url
     */
    public static String getCoverStoryADInfo(Map<String, String> params) {
        // The base URL ends with '?' and getParamsString removes its leading '&'. A map {a=1}
        // gives ".../coverVideoAdversApi?a=1". In free mode the map is never read.
        return shouldFree() ? "" : COVER_STORY_AD_INFO_URL + getParamsString(params);
    }


    public static String getConfigUrl() {
        return SPLASH_CONFIG;
    }

    /**
     * @return 获取缓存列表
     */
    public static String getCacheVideoUrl() {
        // Returns the same wrapped URL as getHomePageUrl.
        return toFreeUrl(HOME_PAGE_URL);
    }


    /**
     * 获取单个视频数据
     * 缓存使用
     *
     * @param itemId
     */
    public static String getSingleVideoUrl(String itemId) {
        // itemId is inserted without encoding before any wrapping.
        return toFreeUrl(String.format(MEMBERID_VIDEO_INFO_URL, itemId));
    }

    public static String getHomePageUrl() {
        return toFreeUrl(HOME_PAGE_URL);
    }


    /**
     * @return 主页面头部广告URL
     */
    public static String getHeadAdUrl() {
        // Each of these ad getters gives an empty string when shouldFree is true and the fixed ad
        // URL otherwise. None of them passes through toFreeUrl.
        return shouldFree() ? "" : MAIN_HEAD_AD_URL;
    }

    /**
     * @return 主页面底部广告URL
     */
    public static String getBodyAdUrl() {
        return shouldFree() ? "" : MAIN_BODY_AD_URL;
    }

    public static String getHeadMoreAdUrl() {
        return shouldFree() ? "" : MAIN_HEAD_AD_URL_MORE;
    }

    public static String getBodyMoreAdUrl() {
        return shouldFree() ? "" : MAIN_BODY_AD_URL_MORE;
    }

    /**
     * @param guid
     * @return 播放页视频详情URL
     */
    public static String getGuidVideoUrl(String guid) {
        // The guid is formatted in raw, and only the finished URL is percent-encoded, when
        // wrapping applies.
        return toFreeUrl(String.format(GUID_VIDEO_INFO_URL, guid));
    }

    /**
     * @param VideoID
     * @return 播放页相关视频列表URL
     */
    public static String getRelativeListById(String VideoID) {
        // Uses the item id form of the related list. getRelativeList below uses the guid form.
        // Both have the page size of 20 fixed.
        return toFreeUrl(String.format(RELATIVE_VIDEO_LIST_BY_ID_URL, VideoID));
    }

    public static String getRelativeList(String guid) {
        return toFreeUrl(String.format(RELATIVE_VIDEO_LIST_BY_GUID_URL, guid));
    }

    /**
     * @return 视频广告配置URL
     */
    public static String getVideoAdConfigUrl() {
        // Like the other ad getters, returns an empty string in free mode.
        return shouldFree() ? "" : VIDEO_AD_CONFIG_URL;
    }

    /**
     * @return topic视频（视频专题广告）
     */
    public static String getAdTopicVideoUrl() {
        return shouldFree() ? "" : AD_TOPIC_VIDEO_URL;
    }

    /**
     * @return 邮箱注册时的验证码
     */
    public static String getEmailAccreditUrl() {
        // The account getters below return their templates as they are, never wrapped, whatever
        // shouldFree says.
        return EMAIL_ACCREDIT_URL;
    }

    /**
     * @return 检验手机号是否已注册
     */
    public static String getMobileCheck() {
        // The returned string still holds a %s for the number, so the caller must format it.
        return MOBILE_CHECK;
    }

    /**
     * @return 手机验证码
     */
    public static String getPhoneRegisterCodeUrl() {
        return PHONE_REGISTER_CODE_URL;
    }

    /**
     * @return 登录地址
     */
    public static String getLoginUrl() {
        return LOGIN_URL;
    }

    /**
     * @return 发送绑定手机短信
     */
    public static String getBundleMessagePhoneNumberUrl() {
        // Three %s values in order: mobile, auth, sid. The caller formats them.
        return BUNDLE_MSG_PHONE_NUMBER;
    }

    /**
     * @return 绑定手机号
     */
    public static String getBundlePhoneNumberUrl() {
        return BUNDLE_PHONE_NUMBER;
    }

    /**
     * @return 手机注册地址
     */
    public static String getPhone_register_url() {
        // Placeholders in order: u, k, cert. The comefrom and pf values are fixed.
        return PHONE_REGISTER_URL;
    }

    /**
     * @return 第三方登录地址
     */
    public static String getOther_login_url() {
        // Placeholders in order: sns, uid, deviceId.
        return OTHER_LOGIN_URL;
    }

    /**
     * @return 第三方注册地址
     */
    public static String getOtherRegisterUrl() {
        // Takes uid before sns, the reverse of the login and check-bind templates, so the
        // arguments must be ordered per template.
        return OTHER_REGISTER_URL;
    }

    /**
     * @return 检测第三方是否绑定
     */
    public static String getCheckOtherBindUrl() {
        return OTHER_CHECK_BIND_URL;
    }

    /**
     * @return 获取用户信息
     */
    public static String getIfengUserInfoUrl() {
        // Two placeholders, sid then deviceId.
        return IFENG_USER_INFO_URL;
    }

    /**
     * @return 判断用户是否登录 url
     */
    public static String getServerCheckLoginUrl() {
        // Concatenated on every call instead of held in a field. The result is the same each time
        // because every part is a static value set at initialization.
        return HTTP_ID_IFENG_COM + "/api/checksinglelogin?" + PLATFORM_TYPE_AND_TC + "&" + ADAPTER_NO_V7 + PROTOCOL_100;
    }

    /**
     * @return 签到 url
     */
    public static String getSignInUrl() {
        return SIGN_IN_URL;
    }

    /**
     * 专栏接口
     *
     * @param columnName
     * @throws UnsupportedEncodingException
     */
    public static String getColumnVideoUrl(String columnName) throws UnsupportedEncodingException {
        // A null name becomes "", so the request goes out with an empty columnName instead of
        // failing inside URLEncoder.
        columnName = columnName == null ? "" : columnName;
        // UTF-8 is a charset every Java platform must support, so the declared
        // UnsupportedEncodingException is not expected at run time.
        return toFreeUrl(String.format(COLUMN_VIDEO_LIST_URL, URLEncoder.encode(columnName, UTF_8)));
    }

    /**
     * @return 搜索推荐词
     */
    public static String getSearchRecommendWords() {
        return SEARCH_RECOMMEND_WORDS_V7;
    }

    /**
     * @param params
     * @return 搜索联想词
     */
    public static String getSearchAssociateWords(String params) {
        try {
            // Encoding first keeps reserved characters out of the query structure. For example, "a
            // b&c" becomes "a+b%26c".
            params = URLEncoder.encode(params, UTF_8);
            params = SEARCH_ASSOCIATE_WORDS_V7 + "q=" + params + "&wt=json" + PROTOCOL_100 + "&" + PLATFORM_TYPE_AND_TC;
        } catch (Exception e) {
            // If encoding throws, the method returns whatever params held at that point, which can
            // be the raw input instead of a URL. Callers cannot tell the difference from the
            // return value.
            logger.error("getAssociateSearch error !{}", e.toString());
        }
        return params;
    }

    /**
     * @param params search_params
     * @return 搜索结果URL
     */
    public static String getSearchResultUrl(Map<String, String> params) {
        // Never wrapped. Map values are appended exactly as given, so the caller must encode them.
        return SEARCH_RESULT_URL + getParamsString(params);
    }

    public static String getSearchColumnHeader(String params) {
        try {
            // Encoding and wrapping run inside one try, so any failure in either leads to the
            // empty-string result below.
            return toFreeUrl(String.format(SEARCH_COLUMN_HEADER, URLEncoder.encode(params, UTF_8)));
        } catch (Exception e) {
            logger.error("getSearchColumnHeader error !{}", e.toString());
        }
        // Callers receive an empty string, not null, when building the URL fails.
        return "";
    }

    public static boolean isFreeUrl(String url) {
        // TextUtils.isEmpty covers both null and "", so neither counts as a free URL.
        return !TextUtils.isEmpty(url) && url.contains(FREE_PREFIX_URL);
    }

    public static String toFreeUrl(String url) {
        // Only the wrapped branch changes the URL; otherwise the input comes back unchanged.
        if (shouldFree()) {
            try {
                url = FREE_PREFIX_URL + URLEncoder.encode(url, UTF_8);
            } catch (UnsupportedEncodingException e) {
                // On failure the original, unwrapped url is returned.
                logger.error("toFreeUrl url is error! {}", e.toString());
            }
        }
        return url;
    }

    public static boolean shouldFree() {
        // The && chain stops early, so the NetUtils checks run only when the flag is on and
        // context is non-null. isMobile gets the application context, while isMobileWap gets the
        // stored context itself.
        return openFreeUrl && context != null && NetUtils.isMobile(context.getApplicationContext()) && !NetUtils.isMobileWap(context);
    }

    /**
     * Joins the map entries into "k=v" pairs separated by '&', with no leading separator. A null
     * map gives "". Keys and values are neither encoded nor checked for null, and StringBuilder
     * writes a null one as "null". The order follows the map's own iteration order.
     */
    public static String getParamsString(Map<String, String> params) {
        StringBuilder paramsBuilder = new StringBuilder();
        if (params != null) {
            Iterator<Entry<String, String>> iterator = params.entrySet().iterator();
            while (iterator.hasNext()) {
                Entry<String, String> entry = iterator.next();
                // Skips any null entry that the map's iterator returns.
                if (entry != null) {
                    paramsBuilder.append("&").append(entry.getKey()).append("=");
                    paramsBuilder.append(entry.getValue());
                }
            }
        }
        // 去掉开头多余的 "&"
        if (paramsBuilder.length() > 1) {
            // Once at least one entry has been written, the builder holds at least "&=", so this
            // removes the leading '&'. {a=1, b=2} becomes "a=1&b=2".
            paramsBuilder.delete(0, 1);
        }
        return paramsBuilder.toString();
    }

    public static String getCommentPublishUrl() {
        return COMMENT_PUBLISH_URL;
    }

    public static String getCommentGetUrl() {
        return COMMENT_GET_URL;
    }

    public static String getCommentVoteUrl() {
        return COMMENT_VOTE_URL;
    }

    /**
     * Returns the bare endpoint without the key and format query that VIDEO_DING_URL and
     * VIDEO_CAI_URL add.
     */
    public static String getVideoDingUrl() {
        return COMMENT_DING_URL;
    }

    /*获取用户消息*/
    public static String getCommentMsgUrl(String guid, String timedate) {
        // Neither value is encoded and the result is never wrapped. timedate fills the "after"
        // parameter.
        return String.format(USER_COMMENT_MSG_URL, guid, timedate);
    }


    /**
     * 直播相关
     */

    public static String getLiveAddress() {
        return LIVE_ADDRESS_V7;
    }

    public static String currentLiveInfo() {
        return CURRENT_LIVE_INFO_V7;
    }

    public static String liveInfo(String channelId, int day) {
        // Because the template uses %d for the day, day stays an int here.
        return String.format(LIVE_INFO_V7, channelId, day);
    }

    public static String liveRecommend(String channelLId, int isNotModified, String positionId, String pageSize) {
        // Arguments are passed in template order. Swapping positionId and pageSize would silently
        // swap them in the URL.
        return String.format(LIVE_RECOMMEND_V7, channelLId, isNotModified, positionId, pageSize);
    }


    /**
     * 自媒体订阅相关接口
     */

    public static String subscribeInfo(String weMediaID, String userID, String t) {
        // This subscription getter and the ones below format without encoding and without
        // toFreeUrl. t always fills the trailing &t parameter.
        return String.format(SUBSCRIBE_INFO_V7, weMediaID, userID, t);
    }

    public static String getWeMediaVideoList(String weMediaID, String userID, String type, String pageNo, String pageSize, String t) {
        // Six arguments in template order: weMediaID, userID, type, pageNo, pageSize, t.
        return String.format(WE_MEDIA_VIDEO_LIST, weMediaID, userID, type, pageNo, pageSize, t);
    }

    public static String subscribe(String weMediaID, String userID, int operate, String t) {
        // operate is an int to match its %d placeholder.
        return String.format(SUBSCRIBE_V7, weMediaID, userID, operate, t);
    }

    public static String weMediaCate(String t) {
        return String.format(WE_MEDIA_CATE_V7, t);
    }

    public static String weMediaList(String weMediaCid, String userID, String pageNo, String pageSize, String positionID, String t) {
        return String.format(WE_MEDIA_LIST_V7, weMediaCid, userID, pageNo, pageSize, positionID, t);
    }

    public static String searchWeMedia(String keyword, String userID, String pageSize, String positionId, String t) {
        // Only the keyword is encoded, with Android's Uri.encode. Unlike URLEncoder, it turns a
        // space into %20 and not '+'.
        return String.format(SEARCH_WE_MEDIA_V7, Uri.encode(keyword), userID, pageSize, positionId, t);
    }

    public static String subscribeWeMedia(String userID, String pageSize, String positionId, String t) {
        return String.format(SUBSCRIBE_WE_MEDIA_V7, userID, pageSize, positionId, t);
    }

    public static String weMediaRecommend(String userID, String recommendID, String pageSize, String positionId, String t) {
        return String.format(WEMEDIA_RECOMMEND_V7, userID, recommendID, pageSize, positionId, t);
    }

    public static String getFmListUrl() {
        return FM_LIST_URL;
    }

    public static String getFmMoreListUrl() {
        return FM_MORELIST_URL;
    }

    /**
     * 获取听FM地址
     */
    public static String getAudioFMUrl(String pid, int pagenum) throws UnsupportedEncodingException {
        // A null pid becomes "" before encoding, so the URL gets an empty pid instead of a failure
        // in the encoder. pagenum fills the %d.
        pid = pid == null ? "" : pid;
        return toFreeUrl(
                String.format(AUDIO_FM_LIST_URL, URLEncoderUtils.encodeInUTF8(pid), pagenum));
    }

    public static String getAudioFMDetailUrl(String guid) throws UnsupportedEncodingException {
        guid = guid == null ? "" : guid;
        // The guid is encoded because it becomes a path segment of the URL.
        return toFreeUrl(String.format(AUDIO_FM_DETAIL_URL, URLEncoder.encode(guid, UTF_8)));
    }

    /**
     * 首页引导的tab icon接口
     */

    public static String getTabIconConfigUrl() {
        return TAB_ICON_CONFIG_URL;
    }

    /**
     * 专栏时间列表接口
     */
    public static String getColumnTimeListUrl() {
        // Returns the template with its trailing weMediaId %s still unformatted. The caller
        // supplies that one value.
        return COLUMN_TIME_LIST_URL;
    }
}
