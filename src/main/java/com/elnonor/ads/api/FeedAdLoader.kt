/*
 * Loads a feed ad and reports the result through AdLoadListener.
 */
package com.elnonor.ads.api

import android.app.Activity

import com.elnonor.ads.core.AdParams

interface FeedAdLoader {

    fun loadAd(activity: Activity, adCode: String?, adParams: AdParams?, callback:AdLoadListener?)
}
