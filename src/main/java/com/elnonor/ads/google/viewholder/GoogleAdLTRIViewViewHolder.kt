package com.elnonor.ads.google.viewholder

import android.content.Context
import android.view.LayoutInflater
import com.elnonor.ads.google.databinding.ViewholderGoogleAdLeftTextRightImgBinding

/**
 * Feed holder whose item view is the ad view of its layout.
 */
class GoogleAdLTRIViewViewHolder(context: Context) :
    BaseGoogleAdViewHolder(ViewholderGoogleAdLeftTextRightImgBinding.inflate(LayoutInflater.from(context)).root)
