/*
 * Defines compile-time string keys naming each argument of the audio playback page.
 */
package com.tortemex.newvideo.business.audio

/**
 * 音频播放页参数键名
 */
object AudioPlayRouteParams {
    /**
     * Being const, each key string is inlined wherever it is referenced.
     */
    const val PARAM_URL = "url"
    const val PARAM_TITLE = "title"
    const val PARAM_IS_LIVE = "is_live"
    const val PARAM_DURATION = "duration"
    const val PARAM_COVER = "cover"
    const val PARAM_RESOURCE_TYPE = "resource_type"
    const val PARAM_RESOURCE_ID = "resource_id"
}
