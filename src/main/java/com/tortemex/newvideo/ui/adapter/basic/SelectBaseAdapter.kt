/*
 * Adds a NORMAL/COLLECT selection mode and a map of selected items, keyed by getDataKey, to an
 * adapter with empty-state support. Leaving selection mode clears the selection, and delete
 * removes the selected values from items.
 */
package com.tortemex.newvideo.ui.adapter.basic

import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.tortemex.newvideo.utils.ObservableHashMap

abstract class SelectBaseAdapter<K> : BaseEmptyRecyclerViewAdapter<RecyclerView.ViewHolder?, K> {
    enum class Mode {
        NORMAL, COLLECT  //选择模式
    }

    /**
     * Every assignment redraws all rows. Returning to NORMAL also drops the current selection.
     */
    var mode = Mode.NORMAL
        set(value) {
            field = value
            if (value == Mode.NORMAL) {
                collections.clear()
            }
            notifyDataSetChanged()
        }
    var collections: ObservableHashMap<String, K> = ObservableHashMap()
        protected set

    abstract fun getDataKey(item: K): String?

     fun delete() {
        if (collections.isNotEmpty()) {
            // Rows are removed by equality with the selected values. The map keys play no part
            // here.
            items.removeAll(collections.values)
            collections.clear()
        }
        notifyDataSetChanged()
    }

    @Suppress("UNCHECKED_CAST")
    fun selectAll() {
        if (items.isNotEmpty()) {
            for (value in items) {
                (collections as MutableMap<String?, K>)[getDataKey(value)] = value
            }
        }
        notifyDataSetChanged()
    }

    fun deSelectAll() {
        collections.clear()
        notifyDataSetChanged()
    }

    constructor(context: Context?) : super(context) {}
}
