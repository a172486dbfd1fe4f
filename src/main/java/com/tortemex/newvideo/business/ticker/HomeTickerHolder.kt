/*
 * Ticker row for the home page: it inflates its layout without attaching it to the parent. On each
 * bind it gives the row a rounded skin background and feeds the module's ticker entries to the
 * marquee.
 */
package com.tortemex.newvideo.business.ticker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.seldato.skin.manager.loader.SkinManager
import com.elnonor.core.bean.Module
import com.elnonor.core.bean.TickerInfo
import com.tortemex.newvideo.R
import com.tortemex.newvideo.common.v6.viewholder.BaseViewHolder
import com.tortemex.newvideo.utils.setCornerDrawable
import com.tortemex.newvideo.widget.MarqueeViewV6

class HomeTickerHolder(view: View) : BaseViewHolder(view) {
    constructor(context: Context, parent: ViewGroup) : this(
        LayoutInflater.from(context).inflate(
            R.layout.viewholder_ticker,
            parent,
            false
        )
    )

    private val marquee: MarqueeViewV6 = itemView.findViewById(R.id.marquee)
    override fun bindData(module: Module) {
        itemView.setCornerDrawable(
            SkinManager.getInstance().getColor(R.color.v6_background),
            6f
        )
        // Resources that are not TickerInfo are dropped, and a null template, datasource or
        // resource list yields an empty list for the marquee.
        val arrayList = module.templateData?.datasource?.resources
        val list = ArrayList<TickerInfo>()
        arrayList?.forEach {
            if (it is TickerInfo) {
                list.add(it)
            }
        }
        marquee.startWithList(list)
    }
}
