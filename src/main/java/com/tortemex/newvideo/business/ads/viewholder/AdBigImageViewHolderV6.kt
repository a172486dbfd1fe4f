/*
 * Wraps an AdImageViewV6 in a vertical list view holder and gives it 16dp of left and right
 * padding when it is built. The module-aware bindData passes the ad data to the view and also
 * attaches a GABundle made from the module's root page id, the module id and the row position. The
 * single-argument bindData only sets the data.
 */
package com.tortemex.newvideo.business.ads.viewholder

import android.content.Context
import android.view.ViewGroup
import com.elnonor.core.bean.BaseInfo
import com.elnonor.core.bean.Module
import com.elnonor.firebase.GABundle
import com.elnonor.utils.DisplayUtils
import com.tortemex.newvideo.business.ads.view.AdImageViewV6
import com.tortemex.newvideo.common.BaseVerticalViewHolder

class AdBigImageViewHolderV6 : BaseVerticalViewHolder {

    private val adImageViewV6: AdImageViewV6

    constructor(view: AdImageViewV6) : super(view) {
        adImageViewV6 = view

        // The 16dp is converted to pixels for this device's density, and the top and bottom
        // padding stay at zero.
        val padding = DisplayUtils.convertDipToPixel(view.context, 16F)
        view.setPadding(padding, 0, padding, 0)
    }

    constructor(context: Context, viewGroup: ViewGroup) : this(AdImageViewV6(context))

    fun bindData(baseInfo: BaseInfo) {
        adImageViewV6.setData(baseInfo)
    }

    override fun bindData(module: Module, baseInfo: BaseInfo, position: Int) {
        adImageViewV6.setData(baseInfo)
        val gaBundle = GABundle()
        gaBundle.addFsLocationPage(module.rootPageId)
        gaBundle.addFsLocationModule(module._id)
        gaBundle.addFsLocationSegment(position)
        adImageViewV6.setGABundle(gaBundle)
    }

    /**
     * This replaces all four padding values, including the 16dp set in the constructor.
     */
    fun setViePadding(left: Int, top: Int, right: Int, bottom: Int) {
        adImageViewV6.setPadding(left, top, right, bottom)
    }

}
