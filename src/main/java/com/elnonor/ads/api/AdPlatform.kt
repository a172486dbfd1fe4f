/*
 * Bundles one ad network's API, view factories and type, and tears them down through destroy.
 */
package com.elnonor.ads.api

import com.elnonor.ads.constant.AdType

interface AdPlatform {
    fun getAdApi(): ThirdAdApi
    fun getViewHolderCreator(): ViewHolderCreator
    fun getAdViewCreator(): AdViewCreator
    fun getAdType(): AdType?
    fun destroy()
}
