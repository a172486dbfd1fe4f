/*
 * Platform entry for the UNKNOWN ad type. It pairs the no-op ad API with the placeholder view
 * holder creator and ad view creator, and each getter returns the same instance created with the
 * platform.
 */
package com.elnonor.ads.unknow

import com.elnonor.ads.api.ThirdAdApi
import com.elnonor.ads.base.BaseAdPlatform
import com.elnonor.ads.constant.AdType
import com.elnonor.ads.core.AdConfig

class UnKnowAdPlatform(config: AdConfig?) : BaseAdPlatform(config) {
    private val adType = AdType.UNKNOWN

    private val adApi: ThirdAdApi = UnKnowAdMobImpl()

    override fun getAdType(): AdType {
        return adType
    }
    private val viewHolderCreator = UnKnowViewHolderCreator()
    override fun getAdApi(): ThirdAdApi {
        return adApi
    }

    override fun getViewHolderCreator(): UnKnowViewHolderCreator {
        return viewHolderCreator
    }

    private val adViewCreator = UnKnowAdViewCreator()
    override fun getAdViewCreator(): UnKnowAdViewCreator {
        return adViewCreator
    }

    override fun destroy() {
        // This goes through getAdApi, so it calls the empty release in UnKnowAdMobImpl.
        getAdApi().release()
    }
}
