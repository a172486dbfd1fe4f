/*
 * Holds CDN base addresses for image, video, audio, API, share and H5 content, plus privacy and
 * location page addresses; setters are private, so other code only reads these nullable values.
 */
package com.elnonor.core.bean

class Settings {
    var fengshow_cdn_image: String? = null
        private set

    var fengshow_cdn_video: String? = null
        private set

    var fengshow_cdn_audio: String? = null
        private set

    var fengshow_cdn_api: String? = null
        private set

    var privacy_url: String? = null
        private set

    //位置页地址
    var fengshow_home_location: String? = null
        private set

    var fengshow_cdn_share: String? = null
        private set

    var fengshow_cdn_h5: String? = null
        private set
}
