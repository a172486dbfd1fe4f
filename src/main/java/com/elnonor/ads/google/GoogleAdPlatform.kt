/*
 * Builds the Google ad API, view-holder creator and ad-view creator once, returns them through the
 * base getters, starts the SDK from a non-null config and releases the API after base teardown.
 */
package com.elnonor.ads.google

import com.elnonor.ads.api.ThirdAdApi
import com.elnonor.ads.base.BaseAdPlatform
import com.elnonor.ads.constant.AdType
import com.elnonor.ads.core.AdConfig
import com.elnonor.ads.google.view.GoogleAdViewCreator
import com.elnonor.ads.google.viewholder.GoogleViewHolderCreator

/**
 * Ad Google implement
 * [上该类为平台入口类]
 */
class GoogleAdPlatform(config: AdConfig?) : BaseAdPlatform(config) {
    override fun getAdType() = AdType.GOOGLE
    override fun getAdApi(): ThirdAdApi = api
    override fun getViewHolderCreator(): GoogleViewHolderCreator = viewHolderCreator
    override fun getAdViewCreator(): GoogleAdViewCreator = adViewCreator

    private val api: ThirdAdApi = GoogleAdMobImpl()
    private val viewHolderCreator: GoogleViewHolderCreator = GoogleViewHolderCreator()
    private val adViewCreator: GoogleAdViewCreator = GoogleAdViewCreator()

    /**
     * Runs after the field initializers above, so api is already set here; a null config skips
     * starting the SDK.
     */
    init {
        config?.run {
            api.initSDK(application, appId, debug, successCallback)
        }
    }

    override fun destroy() {
        super.destroy()
        api.release()
    }
}
