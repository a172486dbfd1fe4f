/*
 * Factory that gives each native layout (LTRI, vertical, overlay) its Google view holder, built
 * from a context alone.
 */
package com.elnonor.ads.google.viewholder

import android.content.Context

import com.elnonor.ads.api.ViewHolderCreator
import com.elnonor.ads.base.BaseThirdAdViewHolder

class GoogleViewHolderCreator : ViewHolderCreator {

    /**
     * Each call builds a new holder, and no holder is cached.
     */
    override fun createNativeLTRIViewHolder(context: Context): BaseThirdAdViewHolder {
        return GoogleAdLTRIViewViewHolder(context)
    }

    override fun createNativeVerticalViewHolder(context: Context): BaseThirdAdViewHolder {
        return GoogleAdVerticalViewHolder(context)
    }

    override fun createNativeOverlayViewHolder(context: Context): BaseThirdAdViewHolder {
        return GoogleAdOverlayViewHolder(context)
    }
}
