package com.elnonor.ads.google.viewholder

import android.content.Context
import android.view.LayoutInflater
import com.elnonor.ads.google.databinding.ViewholderGoogleAdOverlayBinding

/**
 * Feed holder whose item view is the ad view of its layout.
 */
class GoogleAdOverlayViewHolder(context: Context) :
    BaseGoogleAdViewHolder(ViewholderGoogleAdOverlayBinding.inflate(LayoutInflater.from(context)).root)
