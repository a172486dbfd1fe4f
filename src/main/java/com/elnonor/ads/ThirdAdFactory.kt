/*
 * Holds one process-wide ad platform and forwards API, view and view-holder requests to it.
 * switchPlatform picks the platform from the config's ad type. It loads the JG or Google class by
 * name through reflection, so this module has no compile-time reference to them. Any other type,
 * or a failed load, gives UnKnowAdPlatform.
 */
package com.elnonor.ads

import android.util.Log

import com.elnonor.ads.api.AdPlatform
import com.elnonor.ads.api.AdViewCreator
import com.elnonor.ads.api.ThirdAdApi
import com.elnonor.ads.api.ViewHolderCreator
import com.elnonor.ads.constant.AdType
import com.elnonor.ads.core.AdConfig
import com.elnonor.ads.unknow.UnKnowAdPlatform

/**
 * @Description 三方广告工厂
 */
class ThirdAdFactory {
    companion object {
        /**
         * For Java, the property getter is named instanceValue, because a default getInstance
         * getter would clash with the getInstance function.
         */
        @get:JvmName("instanceValue")
        val instance = ThirdAdFactory()

        @JvmStatic
        fun getInstance() = instance
    }

    fun init(config: AdConfig) {
        switchPlatform(config)
    }

    private var currentPlatform: AdPlatform = UnKnowAdPlatform(null)

    fun switchPlatform(config: AdConfig) {
        // Asking again for the same ad type keeps the existing platform. A different type destroys
        // the old platform before building its replacement.
        if (currentPlatform.getAdType() == config.adType) {
            Log.d("ThirdAdFactory", "当前平台已初始化 && 平台相同，无需其他操作")
            return
        }
        Log.d("ThirdAdFactory", "adType: ${config.adType}")
        currentPlatform.destroy()
        currentPlatform = when (config.adType) {
            AdType.JG -> initAdPlatform("com.elnonor.ads.jg.JGAdPlatform", config)
            AdType.GOOGLE -> initAdPlatform("com.elnonor.ads.google.GoogleAdPlatform", config)
            else -> UnKnowAdPlatform(config)
        }
    }

    /**
     * The class needs a public constructor that takes AdConfig. A missing class or constructor, a
     * throwing constructor or a non-AdPlatform class all fall back to UnKnowAdPlatform(config).
     */
    private fun initAdPlatform(className: String, config: AdConfig): AdPlatform = try {
        val clazz = Class.forName(className)
        val constructor = clazz.getConstructor(AdConfig::class.java)
        constructor.newInstance(config) as AdPlatform
    } catch (e: Exception) {
        Log.d("ThirdAdFactory", "className AdPlatform init error: ${e.message}")
        UnKnowAdPlatform(config)
    }

    fun getAdApi(): ThirdAdApi {
        return currentPlatform.getAdApi()
    }

    fun getViewHolderCreator(): ViewHolderCreator {
        return currentPlatform.getViewHolderCreator()
    }

    fun getAdViewCreator(): AdViewCreator {
        return currentPlatform.getAdViewCreator()
    }

    fun getAdType() = currentPlatform.getAdType()

}
