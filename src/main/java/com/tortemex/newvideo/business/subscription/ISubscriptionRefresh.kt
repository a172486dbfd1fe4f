/*
 * Declares a single no-argument callback, onRefresh, for implementers to act on.
 */
package com.tortemex.newvideo.business.subscription

interface ISubscriptionRefresh {

    fun onRefresh()
}
