/*
 * Immutable ad setup. The constructor is private, so instances come only from Builder.
 * ThirdAdFactory reads adType from it to choose the platform.
 */
package com.elnonor.ads.core

import android.app.Application

import com.elnonor.ads.constant.AdType

class AdConfig private constructor(
        val application: Application,
        val appId: String,
        val adType: AdType,
        val debug: Boolean,
        val splashAdCode: String?,
        val successCallback: (() -> Unit)?
) {
    /**
     * 初始化 Config
     * @param application android application
     * @param appId 注册分给的 appId
     * @param adType 注入广告平台
     * @param debug 默认 false
     * @param splashAdCode 开屏广告位置
     */
    class Builder(private val application: Application, private val appId: String, private val adType: AdType) {
        /**
         * Optional settings start as debug off, no splash code and no callback. Each setter
         * returns the builder for chaining, and the last call wins.
         */
        private var debug = false
        private var splashAdCode: String? = null
        fun debug(debug: Boolean): Builder {
            this.debug = debug
            return this
        }

        fun splashAdCode(code: String?): Builder {
            splashAdCode = code
            return this
        }

        private var successCallback: (() -> Unit)? = null
        fun successCallback (callback:(() -> Unit)?):Builder{
            this.successCallback = callback
            return this
        }
        /**
         * Copies the builder's current values, so later setter calls do not change an AdConfig
         * already built.
         */
        fun build()= AdConfig(application,appId, adType, debug, splashAdCode, successCallback)
    }
}
