package com.elnonor.ads.google.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.elnonor.ads.google.databinding.GoogleAdItemVerticalBinding

/**
 * Upright native ad: the media above the headline.
 */
class GoogleAdVerticalView : GoogleAdView {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(
        context,
        attributeSet,
        defStyle
    ) {
        // The layout is attached before bindView(), which looks up its ids among the children.
        viewBinding = GoogleAdItemVerticalBinding.inflate(LayoutInflater.from(context), this, true)
        bindView()
    }

    val viewBinding: GoogleAdItemVerticalBinding
}
