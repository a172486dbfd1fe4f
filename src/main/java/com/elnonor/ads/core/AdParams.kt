package com.elnonor.ads.core

import com.elnonor.ads.constant.AdTagLocation

/**
 * What a caller asks of a feed ad: its size in px (0 = the loader's own) and the corner of the
 * ad mark.
 */
class AdParams {
    var width: Int = 0
    var height: Int = 0
    var adTagLocation: AdTagLocation? = null
}
