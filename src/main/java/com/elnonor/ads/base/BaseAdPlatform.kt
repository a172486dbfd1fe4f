/*
 * Base platform that keeps its config and makes destroy a no-op by default.
 */
package com.elnonor.ads.base

import com.elnonor.ads.api.AdPlatform
import com.elnonor.ads.core.AdConfig

abstract class BaseAdPlatform(protected val config: AdConfig?) : AdPlatform {
    override fun destroy() = Unit
}
