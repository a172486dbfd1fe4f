/*
 * Callback interface reporting a subscription id and whether it is now subscribed.
 */
package com.tortemex.newvideo.utils.subcribe

interface SubscriptionStatusObserver {
    fun onSubscriptionStatusChanged(subscribeId: String, isSubscribed: Boolean)
}
