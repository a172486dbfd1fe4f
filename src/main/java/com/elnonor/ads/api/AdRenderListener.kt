/*
 * Notifies when a shown ad is closed or when its video finishes.
 */
package com.elnonor.ads.api

interface AdRenderListener {
    fun onAdClose()
    fun onAdVideoComplete()
}
