/*
 * Wraps a raw SDK ad object together with the way to release it.
 */
package com.elnonor.ads.base

abstract class BaseAdObject {
    abstract val adObject: Any

    abstract fun destroy()
}
