/*
 * Holds an optional ad object; destroy does nothing when it is null.
 */
package com.elnonor.ads.core

import com.elnonor.ads.base.BaseAdObject

class ThirdAdsInfo(val adObject: BaseAdObject?) {
    fun destroy() {
        adObject?.destroy()
    }
}
