/*
 * Callback that receives either a loaded ad or an error code and message.
 */
package com.elnonor.ads.api

import com.elnonor.ads.core.ThirdAdsInfo

interface AdLoadListener {
    fun onAdSuccess(ad: ThirdAdsInfo?)
    fun onAdFailed(errorCode: Int, errorMsg: String?)
}
