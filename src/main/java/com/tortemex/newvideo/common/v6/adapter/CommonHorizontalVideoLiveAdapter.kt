/*
 * Feeds a list of BaseInfo items into VerticalVideoLiveView rows. The adapter stores a time
 * display type (2 until set) and an optional TemplateInfo. On every bind it pushes both into the
 * holder before handing over the item, so changes made through the setters reach a row only when
 * that row is bound again.
 */
package com.tortemex.newvideo.common.v6.adapter

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.elnonor.commonui.BaseRecyclerViewAdapter
import com.elnonor.core.bean.BaseInfo
import com.elnonor.core.bean.TemplateInfo
import com.tortemex.newvideo.common.v6.widget.VerticalVideoLiveView

class CommonHorizontalVideoLiveAdapter(context: Context): BaseRecyclerViewAdapter<RecyclerView.ViewHolder, BaseInfo> (context) {

    private var timeDisplayType = 2
    private var templateInfo: TemplateInfo? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return HorizontalVideoLiveItemViewHolder(context,parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val info = items[position]

        if(holder is HorizontalVideoLiveItemViewHolder){
            // Both settings are pushed on each bind because holders are reused and would otherwise
            // keep the values from the item they showed before.
            holder.setTimeDisplayType(timeDisplayType)
            holder.bindTemplateInfo(templateInfo)
            holder.bindData(info)
        }

        // The listener is replaced on each bind and reports the item and position captured at bind
        // time; if no listener is set, a click does nothing.
        holder.itemView.setOnClickListener {
            onItemViewDataClick?.onItemViewClick(holder.itemView,info,position)
        }
    }

    fun setTimeDisplayType(timeDisplayType: Int){
        this.timeDisplayType = timeDisplayType
    }

    fun setTemplateInfo(templateInfo: TemplateInfo?){
        this.templateInfo = templateInfo
    }

    open class HorizontalVideoLiveItemViewHolder(private val view: VerticalVideoLiveView): RecyclerView.ViewHolder(view){

        /**
         * Builds the row view in code from the context, so every row is a VerticalVideoLiveView
         * whatever the view type.
         */
        constructor(context: Context, viewGroup: ViewGroup): this(VerticalVideoLiveView(context))

        fun setTimeDisplayType(timeDisplayType: Int){
            view.setTimeDisplayType(timeDisplayType)
        }

        fun bindData(baseInfo: BaseInfo){
            view.bindData(baseInfo)
        }

        fun bindTemplateInfo(templateInfo: TemplateInfo?){
            view.bindTemplateInfo(templateInfo)
        }
    }
}
