/*
 * Builds non-null RecyclerView view holders for three native ad layouts, unlike AdViewCreator,
 * whose views may be null.
 */
package com.elnonor.ads.api

import android.content.Context

import com.elnonor.ads.base.BaseThirdAdViewHolder

interface ViewHolderCreator {
    fun createNativeOverlayViewHolder(context: Context): BaseThirdAdViewHolder
    fun createNativeLTRIViewHolder(context: Context): BaseThirdAdViewHolder
    fun createNativeVerticalViewHolder(context: Context): BaseThirdAdViewHolder
}
