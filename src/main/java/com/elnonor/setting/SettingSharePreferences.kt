/*
 * Holds app settings for CDN hosts, playback, caching, article font, skin, video speed, agreements
 * and danmaku as typed properties. Each property hands its stored key and default to a delegate
 * bound to this instance, so reads and writes go through the base class's named preference store.
 */
package com.elnonor.setting

import android.app.Application

/**
 * Open so subclasses can add more delegated properties on the same store name.
 */
open class SettingSharePreferences(application: Application, sharePreName: String) : BaseSharePreferences(application, sharePreName) {
    var accessPrivacyAgreement: Boolean by PreferenceDelegateBoolean(this, "should_show_privacy_agreement", false)

    /**
     * The video, image and audio hosts share one default host without a scheme; only the API
     * default carries a scheme and path.
     */
    var elnonorCdnVideo: String by PreferenceDelegateString(this, "fengshow_cdn_video", "c1.media-cdn.example")
    var elnonorCdnImage: String by PreferenceDelegateString(this, "fengshow_cdn_image", "c1.media-cdn.example")
    var elnonorCdnAudio: String by PreferenceDelegateString(this, "fengshow_cdn_audio", "c1.media-cdn.example")
    var elnonorCdnShare: String by PreferenceDelegateString(this, "fengshow_cdn_share", "m.mobile-site.example/share")
    var elnonorCdnApi: String by PreferenceDelegateString(this, "fengshow_cdn_api", "https://m.mobile-site.example/api/v3")

    var playerMode: String by PreferenceDelegateString(this, "player_mode", "video")//播放模式
    /**
     * Cellular options are Int flags with default 0, not Boolean.
     */
    var playerAutoplayCelluar: Int by PreferenceDelegateInt(this, "player_autoplay_celluar", 0)//是否启用蜂窝网络自动播放
    var playerSubtitleLanguage: String by PreferenceDelegateString(this, "player_subtitle_language", "zhhk")//字幕默认语言
    var playerSubtitleStyle: Int by PreferenceDelegateInt(this, "player_subtitle_style", 0)//字幕样式
    var playerQuality: String by PreferenceDelegateString(this, "player_quality", "HD")//播放画质

    var cacheCelluar: Int by PreferenceDelegateInt(this, "cache_celluar", 0)//是否启用蜂窝网络下载缓存
    var cacheQuality: String by PreferenceDelegateString(this, "cache_quality", "LD")//缓存画质

    /**
     * Reads only the key with the _v2 suffix, as the skin style below does.
     */
    var articleFontSize: String by PreferenceDelegateString(this, "article_font_size_v2", "font_size_normal")//文章字号


    var skinStyle: String by PreferenceDelegateString(this, "skin_style_v2", "light")
    var systemAutoSkinStyle: Boolean by PreferenceDelegateBoolean(this, "system_skin_style", true)

    var videoSpeed: Float by PreferenceDelegateFloat(this, "video_speed", 1.0f)

    var privacyUrl: String by PreferenceDelegateString(this, "privacy_url", "")

    var userAgreementVersion: Int by PreferenceDelegateInt(this, "user_agreement_version", 0)

    var danmaSwitch: Int by PreferenceDelegateInt(this, "danmu_switch", 1)                //弹幕开关

    /**
     * Opacity, rows and size are kept as strings, so callers must parse them into numbers, for
     * example "1.0" and "3".
     */
    var danmaOpacity: String by PreferenceDelegateString(this, "danmu_opacity", "1.0")//弹幕透明度

    var danmaDisplayRows: String by PreferenceDelegateString(this, "danmu_display_rows", "3")           //弹幕显示行数

    var danmaRollingSpeed: String by PreferenceDelegateString(this, "1", "1")          //弹幕滚动速度

    var danmaSize: String by PreferenceDelegateString(this, "danmu_size", "18") //弹幕字体大小

}
