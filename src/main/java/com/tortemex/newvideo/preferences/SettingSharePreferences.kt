package com.tortemex.newvideo.preferences

import android.app.Application

/**
 * Each property reads and writes one entry under its quoted key, and returns the given default
 * until a value is saved. Changing a key string leaves earlier saved values unread, so users fall
 * back to the default. Changing a Settings constant used as a default changes only the fallback;
 * values already saved keep the old text. The properties typed with intPref and floatPref store
 * numbers, and all others store strings, so a saved value must keep the type its property
 * declares.
 */
open class SettingSharePreferences(application: Application, sharePreName: String) : BaseSharePreferences(application, sharePreName) {

    /**
     * 是否访问了隐私协议
     */
    var accessPrivacyAgreement by booleanPref(this, "should_show_privacy_agreement", false)

    /**
     * videos地址
     */
    var elnonorCdnVideo by stringPref(this, "fengshow_cdn_video", "media.example")

    /**
     * image 地址
     */
    var elnonorCdnImage by stringPref(this, "fengshow_cdn_image", "media.example")

    /**
     * audio 地址
     */
    var elnonorCdnAudio by stringPref(this, "fengshow_cdn_audio", "media.example")

    /**
     * share 地址
     */
    var elnonorCdnShare by stringPref(this, "fengshow_cdn_share", "mobile.example/share")

    /**
     * api 地址
     */
    var elnonorCdnApi by stringPref(this, "fengshow_cdn_api", "https://mobile.example/api/v3")

    /**
     * 音频模式和视频模式
     */
    var playerMode by stringPref(this, "player_mode", Settings.PlayMode.VIDEO)

    /**
     * 使用数据流量播放视频网络设置
     * 1：始终允许 0：始终不允许
     */
    var playerAutoplayCelluar by intPref(this, "player_autoplay_celluar", 0)

    /**
     * 字幕语言
     * zhhk：繁体中文 zhcn：简体中文 en：英文 close:关闭字幕
     */
    var playerSubtitleLanguage by stringPref(this, "player_subtitle_language", Settings.SubtitleLanguage.ZHHK)

    /**
     * 字幕风格
     * 0：无背景 1：有黑色背景
     */
    var playerSubtitleStyle by intPref(this, "player_subtitle_style", 0)

    /**
     * 播放清晰度
     * LD：标清 SD：高清 FHD：超高清 BD：蓝光
     */
    var playerQuality by stringPref(this, "player_quality", "HD")

    /**
     * 使用移动网络缓存
     * 1：始终允许 0：始终不允许
     */
    var cacheCelluar by intPref(this, "cache_celluar", 0)

    /**
     * 缓存清晰度
     * LD：标清 SD：高清 FHD：超高清 BD：蓝光
     */
    var cacheQuality by stringPref(this, "cache_quality", "LD")

    /**
     * 文章页字体大小
     * 大:font_size_large  中:font_size_normal
     */
    var articleFontSize by stringPref(this, "article_font_size_v2", Settings.FontSize.FONT_SIZE_NORMAL)

    /**
     * 皮肤风格
     * 白天模式:light   夜间模式: dark   春季模式: spring
     */
    var skinStyle by stringPref(this, "skin_style_v2", Settings.SkinStyle.LIGHT)

    /**
     * 跟随系统设置皮肤风格
     */
    var systemAutoSkinStyle by booleanPref(this, "system_skin_style", true)

    /**
     * 播放速度
     */
    var videoSpeed by floatPref(this, "video_speed", 1f)

    /**
     * 隐私权保护网址
     */
    var privacyUrl by stringPref(this, "privacy_url", "")

    /**
     * 服务协议版本号
     */
    var userAgreementVersion by intPref(this, "user_agreement_version", 0)

    /**
     * 弹幕显示和不显示
     */
    var danmaSwitch by intPref(this, "danmu_switch", 1)

    /**
     * 弹幕透明度
     */
    var danmaOpacity by stringPref(this, "danmu_opacity", "1.0")

    /**
     * 弹幕显示行数
     */
    var danmaDisplayRows by stringPref(this, "danmu_display_rows", "3")

    /**
     * 弹幕滚动速度 "1"慢速打A 档，"2"快速打B 档
     */
    var danmaRollingSpeed by stringPref(this, "1", "1")

    /**
     * 弹幕显示字体大小    1.3      1      -0.3
     * 对应的三个值      "20"    "18"    "14"
     */
    var danmaSize by stringPref(this, "danmu_size", "18")
}
