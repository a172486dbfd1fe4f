/*
 * Gives typed access to one named preferences store. Each setting is a property backed by a
 * delegate made by stringPref, intPref, booleanPref or longPref, which reads and writes its own
 * key with a fixed default. Generic getters and setters by key cover keys that have no property.
 * The companion builds a single lazy instance on a fixed store name. The init block registers
 * every constructed instance with SettingPreferencesProvider.
 */
package com.tortemex.newvideo.preferences

import android.app.Application
import com.tortemex.newvideo.IfengApplication

/**
 * Both constructor arguments go straight to SettingSharePreferences, and every delegated property
 * below stores its value there under its own key.
 */
class SharePreUtils(application: Application, sharePreName: String) : SettingSharePreferences(application, sharePreName) {

    //搜索详情的关键字记录
    private val keyWordDelegate = stringPref( "keyword", "")
    /**
     * With nothing stored, this reads as an empty string.
     */
    var keyWord by keyWordDelegate

    /**
     * Reads as "cn" until another region is written.
     */
    private val userIpRegionDelegate = stringPref( "user_ip_region", "cn")
    var userIpRegion by userIpRegionDelegate

    /**
     * Kept as a string, so the default is the text "0", not a number.
     */
    private val fengshowHomeLocationDelegate = stringPref("fengshow_home_location", "0")
    var fengshowHomeLocation by fengshowHomeLocationDelegate

    //播放结束后是否自动播放下一个（0：不自动播放，1：自动播放）
    private val playerAutonextCelluarDelegate = intPref( "player_autonext_celluar", 0)
    var playerAutonextCelluar by playerAutonextCelluarDelegate

    //wifi情况下是否自动播放（0：不自动播放，1：自动播放）
    private val playerAutoplayWifiDelegate = intPref( "player_autoplay_wifi", 1)
    var playerAutoplayWifi by playerAutoplayWifiDelegate

    //wifi情况下是否自动播放下一个（0：不自动播放，1：自动播放）
    private val playerAutonextWifiDelegate = intPref( "player_autonext_wifi", 1)
    var playerAutonextWifi by playerAutonextWifiDelegate


    /**
     * This class writes the key but exposes no reader for it. A reader must call the base get with
     * the same key and a Long default.
     */
    fun setClosePlayMinTime(value: Long) {
        put("close_play_second_time", value)
    }

    /**
     * Also write-only here; stored as a Long under "time2close_player".
     */
    fun setTime2ClosePlayer(time: Long) {
        put("time2close_player", time)
    }

    /**
     * The literal 0 becomes a Long because longPref expects a Long default.
     */
    private val leaveAppTimeDelegate = longPref("leave_app_time", 0)
    var leaveAppTime by leaveAppTimeDelegate

    /**
     * Defaults to an empty string, not "{}" as getJsonString would return.
     */
    private val hotWordJsonDelegate = stringPref( "search_hot_word", "")
    var hotWordJson by hotWordJsonDelegate

    private val liveSlideGuideDelegate = intPref( "live_slide_guide", 0)
    var liveSlideGuide by liveSlideGuideDelegate

    private val tributeModeDelegate = stringPref( "tributeMode", "0")
    var tributeMode by tributeModeDelegate

    /**
     * Off by default; the inside variant below is a separate key with its own default.
     */
    private val videoFloatPlayOutsideDelegate = booleanPref("video_float_play_outside", false)
    //视频页小窗播放（开启/关闭）
    var videoFloatPlayOutside by videoFloatPlayOutsideDelegate

    private val videoFloatPlayInsideDelegate = booleanPref("video_float_play_inside", false)
    //视频页左右滑动小窗播放（开启/关闭）
    var videoFloatPlayInside by videoFloatPlayInsideDelegate

    //视频页浮窗引导是否需要显示
    private val floatingWindowShowGuideForVideoDelegate = booleanPref("floating_window_guide_video", true)
    /**
     * Defaults to true, so the guide counts as needed until false is written.
     */
    var floatingWindowShowGuideForVideo by floatingWindowShowGuideForVideoDelegate

    //直播页浮窗引导是否需要显示
    private val floatingWindowShowGuideForLiveDelegate = booleanPref("floating_window_guide_live", true)
    var floatingWindowShowGuideForLive by floatingWindowShowGuideForLiveDelegate

    //反馈引导是否需要显示
    private val floatingWindowShowGuideForFeedbackDelegate = booleanPref("floating_window_guide_feedback", true)
    var floatingWindowShowGuideForFeedback by floatingWindowShowGuideForFeedbackDelegate


    //春节精致图标替换默认图标
    private val springFestivalIconDelegate = booleanPref("spring_festival_icon", false)
    var springFestivalIcon by springFestivalIconDelegate

    /**
     * A null value throws NullPointerException at value!! before anything is written, even though
     * the parameter type allows null.
     */
    fun setString(key: String, value: String?) {
        return put(key, value!!)
    }
    /**
     * A missing key yields "{}", so a JSON parser gets an empty object instead of an empty string.
     */
    fun getJsonString(key: String): String {
        return get(key, "{}")
    }
    fun getString(key:String) :String{
        return get(key,"")
    }
    /**
     * The caller's default picks the Boolean overload of the base get and is returned when the key
     * is absent.
     */
    fun getBoolean(key:String,defaultValue:Boolean) :Boolean{
        return get(key,defaultValue)
    }
    fun setBoolean(key:String,value:Boolean){
        put(key,value)
    }
    fun getInt(key:String,defaultValue:Int) :Int{
        return get(key,defaultValue)
    }
    fun setInt(key:String,value:Int){
        put(key,value)
    }

    //滑块验证码url
    private val captchaUrlDelegate = stringPref("captcha_url", "")
    var captchaUrl by captchaUrlDelegate

    //接收上一个版本的版本号
    private val lastVersionDelegate = stringPref("last_version", "")
    var lastVersion by lastVersionDelegate

    //存储用户自定义deviceId
    private val customDeviceIdDelegate = stringPref("custom_deviceId", "")
    /**
     * Empty until a custom id is stored.
     */
    var customDeviceId by customDeviceIdDelegate

    //是否开启AI评论/AI点赞功能
    private val enableAIFeatureDelegate = booleanPref("enable_ai_feature", false)
    var enableAIFeature by enableAIFeatureDelegate

    //广告fid
    private val adFidDelegate = stringPref("ad_fid", "")
    var adFid by adFidDelegate

    /**
     * lazy uses Kotlin's default synchronized mode, so concurrent first accesses build only one
     * instance.
     */
    companion object {
        //One Of The JVM Langeuage Initialization Of Objects Specica Write Simplest Singleton
        @get:JvmName("instanceValue")
        val instance: SharePreUtils by lazy {
            // The application instance is cast to Application. The store name is fixed, so every
            // access shares one file.
            SharePreUtils(IfengApplication.getInstance() as Application, "ifengVideo6Prefference")
        }

        @JvmStatic
        fun getInstance() = instance
    }

    /**
     * Placed last, this runs after all delegate fields above are initialised. Every construction,
     * including the lazy singleton's first access, registers that instance.
     */
    init {
        SettingPreferencesProvider.setPreferences(this)
    }
}
