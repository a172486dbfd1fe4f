package com.elnonor.ads.google.viewholder

import android.content.Context
import android.view.LayoutInflater
import com.elnonor.ads.google.databinding.ViewholderGoogleAdVerticalBinding

/**
 * Feed holder whose item view is the ad view of its layout.
 */
class GoogleAdVerticalViewHolder(context: Context) :
    BaseGoogleAdViewHolder(ViewholderGoogleAdVerticalBinding.inflate(LayoutInflater.from(context)).root)
