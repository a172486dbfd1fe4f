/*
 * Shows one ad image row in an AdImageViewV6 with 16dp side padding. It binds the row's BaseInfo
 * and, through the Module overload, a GABundle that locates the row by page, module and list
 * position.
 */
package com.tortemex.newvideo.common.v6.viewholder

import android.content.Context
import android.view.ViewGroup
import com.elnonor.core.bean.BaseInfo
import com.elnonor.core.bean.Module
import com.elnonor.firebase.GABundle
import com.elnonor.utils.DisplayUtils
import com.tortemex.newvideo.common.v6.widget.AdImageViewV6

class AdBigImageViewHolderV6 : BaseVerticalViewHolder {

    private val adImageViewV6: AdImageViewV6

    constructor(context: Context, viewGroup: ViewGroup) : this(AdImageViewV6(context))

    constructor(view: AdImageViewV6) : super(view) {
        this.adImageViewV6 = view
        val padding = DisplayUtils.convertDipToPixel(view.context, 16f)
        adImageViewV6.setPadding(padding, 0, padding, 0)
    }

    /**
     * Sets only the image data, so no GABundle is attached on this path.
     */
    fun bindData(baseInfo: BaseInfo) {
        adImageViewV6.setData(baseInfo)
    }

    override fun bindData(module: Module, baseInfo: BaseInfo, position: Int) {
        adImageViewV6.setData(baseInfo)
        val gaBundle = GABundle()
        gaBundle.addFsLocationPage(module.rootPageId)
        gaBundle.addFsLocationModule(module._id)
        // The segment is the row index the caller passes, so the third row reports 2.
        gaBundle.addFsLocationSegment(position)
        adImageViewV6.setGABundle(gaBundle)
    }

    /**
     * Replaces all four paddings, including the 16dp sides set in the constructor.
     */
    fun setViePadding(left: Int, top: Int, right: Int, bottom: Int) {
        adImageViewV6.setPadding(left, top, right, bottom)
    }
}
