/*
 * Holds a single channel code, COPY, matching ShareConstant.CHANNEL_COPY.
 */
package com.elnonor.share.constant

object ShareChannel {
    const val COPY = "r06"
}
