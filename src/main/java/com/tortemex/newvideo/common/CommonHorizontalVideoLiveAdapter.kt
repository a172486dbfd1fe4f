/*
 * Shows a list of BaseInfo items as rows, each backed by a VerticalVideoLiveView created in code.
 * The adapter holds a time display type and a template; it pushes both into the row's view on
 * every bind, before the item itself. A row click passes the view, item and position to the
 * onItemViewDataClick listener.
 */
package com.tortemex.newvideo.common

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.elnonor.commonui.BaseRecyclerViewAdapter
import com.elnonor.core.bean.BaseInfo
import com.elnonor.core.bean.TemplateInfo
import com.tortemex.newvideo.common.v6.widget.VerticalVideoLiveView

class CommonHorizontalVideoLiveAdapter(context: Context) :
    BaseRecyclerViewAdapter<RecyclerView.ViewHolder, BaseInfo>(context) {

    /**
     * Default used until setTimeDisplayType is called; it is passed unchanged to every row's view.
     */
    private var timeDisplayType = 2

    private var templateInfo: TemplateInfo? = null

    /**
     * Only rows bound after this call get the new value; rows already on screen keep the old one
     * until they are rebound.
     */
    fun setTimeDisplayType(timeDisplayType: Int) {
        this.timeDisplayType = timeDisplayType
    }

    fun setTemplateInfo(templateInfo: TemplateInfo?) {
        this.templateInfo = templateInfo
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return HorizontalVideoLiveItemViewHolder(context, parent)
    }

    /**
     * The holder gets the display type and the template before the item data, in this order on
     * every bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val baseInfo = items[position]
        if (holder is HorizontalVideoLiveItemViewHolder) {
            holder.setTimeDisplayType(timeDisplayType)
            holder.bindTemplateInfo(templateInfo)
            holder.bindData(baseInfo)
        }
        // The listener is looked up when the click happens, not at bind time, so one set later
        // still fires and a null listener makes the click do nothing.
        holder.itemView.setOnClickListener {
            onItemViewDataClick?.onItemViewClick(holder.itemView, baseInfo, position)
        }
    }

    open class HorizontalVideoLiveItemViewHolder(private val view: VerticalVideoLiveView) :
        RecyclerView.ViewHolder(view) {

        /**
         * Each holder gets its own new VerticalVideoLiveView built from the context.
         */
        constructor(context: Context, viewGroup: ViewGroup) : this(VerticalVideoLiveView(context))

        fun setTimeDisplayType(timeDisplayType: Int) {
            view.setTimeDisplayType(timeDisplayType)
        }

        fun bindData(baseInfo: BaseInfo) {
            view.bindData(baseInfo)
        }

        fun bindTemplateInfo(templateInfo: TemplateInfo?) {
            view.bindTemplateInfo(templateInfo)
        }
    }

}
