/*
 * Keeps many named settings in one preferences file. Most settings are delegated properties, each
 * pairing its key with a default. Generic key-based getters and setters cover keys chosen at
 * runtime, and string lists are stored as JSON array text. The companion builds the instance
 * lazily from the application object on first access. The init block then registers each new
 * object as SettingPreferencesProvider.preferences.
 */
package com.tortemex.newvideo.utils

import android.app.Application
import com.elnonor.setting.PreferenceDelegateBoolean
import com.elnonor.setting.PreferenceDelegateInt
import com.elnonor.setting.PreferenceDelegateLong
import com.elnonor.setting.PreferenceDelegateString
import com.elnonor.setting.SettingPreferencesProvider
import com.elnonor.setting.SettingSharePreferences
import com.tortemex.newvideo.IfengApplication

class SharePreUtils (
    application: Application,
    sharePreName: String
) :
    SettingSharePreferences(application, sharePreName) {
    companion object {
        /**
         * Renames the Java getter so it does not clash with the static getInstance().
         */
        @get:JvmName("instanceValue")
        val instance: SharePreUtils by lazy {
            val application = IfengApplication.getInstance()
            SharePreUtils(application, "ifengVideo6Prefference")
        }

        @JvmStatic
        fun getInstance() = instance
    }

    //引导提示用户操作手势的状态(5.1新版)
    var homeGuideState51 by PreferenceDelegateBoolean(
            this,
            "should_show_home_guid_gesture_hint_v5.1",
            false
        )

    //6.0引导页是否已看过
    var homeGuideState6 by PreferenceDelegateBoolean(
            this,
            "should_show_home_guide_v6",
            false
        )

    //搜索词
    var keyWord by PreferenceDelegateString(this, "keyword", "")

    //用户所在的地区
    var userIpRegion by PreferenceDelegateString(this, "user_ip_region", "cn")

    /**
     * A null value fails at !! with a NullPointerException before put runs, so nothing is stored.
     */
    fun setString(key: String, value: String?) { put(key, value!!) }

    /**
     * Defaults to "{}" rather than "", so an unset key still parses as an empty JSON object.
     */
    fun getJsonString(key:String): String? { return get(key,"{}") }

    fun getString(key:String): String? { return get(key,"") }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean { return get(key,defaultValue) }

    /** A string list stored as a JSON array under [key]; empty when unset. */
    fun getDataList(key: String): MutableList<String> {
        // Text under the key that is not a JSON array makes this constructor throw JSONException.
        // For example, ["a","b"] becomes a two-element list, and an unset key gives an empty list.
        val array = org.json.JSONArray(get(key, "[]"))
        return MutableList(array.length()) { array.getString(it) }
    }

    /**
     * Writes the list as JSON array text, the form getDataList parses back.
     */
    fun setDataList(key: String, list: List<String>) { put(key, org.json.JSONArray(list).toString()) }

    fun setBoolean(key:String,value: Boolean) { put(key,value) }

    var fengshowHomeLocation by PreferenceDelegateString(this, "fengshow_home_location", "0")

    /**
     * Auto-next on cellular defaults to 0, while both Wi-Fi settings below default to 1.
     */
    var playerAutonextCelluar by PreferenceDelegateInt(this, "player_autonext_celluar", 0)

    var playerAutoplayWifi by PreferenceDelegateInt(this, "player_autoplay_wifi", 1)

    var playerAutonextWifi by PreferenceDelegateInt(this, "player_autonext_wifi", 1)

    /**
     * Both time setters store Long values; this class has no getters for these two keys.
     */
    fun setClosePlayMinTime(value:Long){ put("close_play_second_time", value) }

    fun setTime2ClosePlayer(time:Long) { put("time2close_player", time) }

    //记录app离开的时间
    var leaveAppTime:Long by PreferenceDelegateLong(this, "leave_app_time", 0L)

    var hotWordJson:String by PreferenceDelegateString(this, "search_hot_word", "")

    var liveSlideGuide:Int by PreferenceDelegateInt(this, "live_slide_guide", 0)
    var tributeMode:String by PreferenceDelegateString(this, "tributeMode", "0")

    var videoFloatPlayOutside:Boolean by PreferenceDelegateBoolean(this, "video_float_play_outside", false)
    var videoFloatPlayInside:Boolean by PreferenceDelegateBoolean(this, "video_float_play_inside", false)

    //视频浮窗指引图是否自动显示
    var floatingWindowShowGuideForVideo: Boolean by PreferenceDelegateBoolean(this, "floating_window_guide_video",true)
    //直播浮窗指引图是否自动显示
    var floatingWindowShowGuideForLive: Boolean by PreferenceDelegateBoolean(this, "floating_window_guide_live",true)
    //春节弹窗icon
    var springFestivalIcon: Boolean by PreferenceDelegateBoolean(this, "spring_festival_icon", false)

    //验证码url
    var captchaUrl by PreferenceDelegateString(this, "captcha_url", "")

    //最后一次版本信息
    var lastVersion by PreferenceDelegateString(this, "last_version", "")

    //自定义deviceId
    var customDeviceId by PreferenceDelegateString(this, "custom_deviceId", "")


    var enableAIFeature: Boolean by PreferenceDelegateBoolean(this, "enable_ai_feature", false)

    //首次安装的版本号（PhoneConfig 判断是否升级用户）
    var firstInstallVersionName by PreferenceDelegateString(this, "first_install_version_name", "")

    //首次启动时间（统计用），负数表示尚未记录
    var loginTimeForStatistics: Long by PreferenceDelegateLong(this, "login_time_for_statistics", -1L)

    /**
     * Runs after all property delegates above are created, so the provider gets a fully built
     * object. Constructing another instance replaces the one registered earlier.
     */
    init {
        SettingPreferencesProvider.preferences = this
    }
}
