package com.tortemex.newvideo.common.v6.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.elnonor.core.bean.BaseInfo
import com.elnonor.utils.ImageUrlUtils
import com.elnonor.utils.glide.GlideLoadUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.databinding.ViewVerticalVideoLiveBinding

/**
 * One of the three items of the default cluster: the resource's cover with its title, in the
 * same card layout as VerticalVideoLiveView.
 */
class DefaultClusterThreeItemView : FrameLayout {
    private val viewBinding: ViewVerticalVideoLiveBinding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        viewBinding = ViewVerticalVideoLiveBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * isBig: the module's top item, loaded at the larger image size.
     */
    fun bindData(baseInfo: BaseInfo, isBig: Boolean = false) {
        val cover = if (isBig) ImageUrlUtils.ImageUrl_750(baseInfo.cover) else ImageUrlUtils.ImageUrl_360(baseInfo.cover)
        GlideLoadUtils.loadImage(context, cover, viewBinding.ivVideoCover, R.color.imageview_default_color)
        viewBinding.tvVideoTitle.text = baseInfo.title
    }
}
