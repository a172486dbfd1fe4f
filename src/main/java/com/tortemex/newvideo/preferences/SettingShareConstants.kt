/*
 * Defines the key strings for the settings store, covering agreements, CDN hosts, player options,
 * font size, skin, danmu, and caching over cellular, plus danmu default values.
 */
package com.tortemex.newvideo.preferences

/**
 *  SettingSharePreferences的常量
 */
object SettingShareConstants {

    const val USER_AGREEMENT_VERSION = "user_agreement_version"
    const val PRIVACY_URL = "privacy_url"
    const val SHOULD_SHOW_PRIVACY_AGREEMENT = "should_show_privacy_agreement"

    // CDN域名
    const val API_HOST = "fengshow_cdn_api"
    const val IMAGE_HOST = "fengshow_cdn_image"
    const val VIDEO_HOST = "fengshow_cdn_video"
    const val AUDIO_HOST = "fengshow_cdn_audio"
    const val SHARE_HOST = "fengshow_cdn_share"

    // start---------------------播放器相关
    const val PLAYER_QUALITY = "player_quality"
    const val PLAYER_SUBTITLE_LANGUAGE = "player_subtitle_language"
    const val PLAYER_SUBTITLE_STYLE = "player_subtitle_style"
    const val PLAYER_MODE = "player_mode"
    const val VIDEO_SPEED = "video_speed"
    /**
     * The stored string keeps the celluar spelling; matching keys must use it exactly.
     */
    const val PLAYER_AUTOPLAY_CELLUAR = "player_autoplay_celluar"
    // end---------------------播放器相关

    // 字号调节
    const val ARTICLE_FONT_SIZE="article_font_size_v2"

    // 切换皮肤
    const val SKIN_STYLE="skin_style_v2"
    const val SYSTEM_SKIN_STYLE="system_skin_style"

    // 弹幕：开关、大小、透明度、滚动速度、行数
    const val DANMA_SWITCH= "danmu_switch"
    const val DANMA_SIZE = "danmu_size"
    const val DANMA_OPACITY = "danmu_opacity"
    const val DANMA_ROLLING_SPEED = "danmu_rolling_speed"
    const val DANMA_DISPLAY_ROWS = "danmu_display_rows"

    /**
     * Only the switch default is an Int. The size, opacity, speed and rows defaults are Strings,
     * so they match the String put and get overloads rather than the numeric ones.
     */
    const val DANMA_SWITCH_VALUE = 1
    const val DANMA_SIZE_VALUE = "18"
    const val DANMA_OPACITY_VALUE= "1.0"
    const val DANMA_ROLLING_SPEED_VALUE ="1"
    const val DANMA_DISPLAY_ROWS_VALUE ="3"

    // 流量下缓存及缓存清晰度
    const val CACHE_CELLUAR = "cache_celluar"
    /**
     * Pairs with CACHE_CELLUAR as the cache settings.
     */
    const val CACHE_QUALITY = "cache_quality"

}
