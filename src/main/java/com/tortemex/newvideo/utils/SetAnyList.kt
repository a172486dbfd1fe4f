/*
 * Lets callers pass a list of unknown element type to setItems by casting it unchecked to List<T>.
 */
package com.tortemex.newvideo.utils

import androidx.recyclerview.widget.RecyclerView
import com.elnonor.commonui.BaseRecyclerViewAdapter

@Suppress("UNCHECKED_CAST")
fun <K : RecyclerView.ViewHolder, T> BaseRecyclerViewAdapter<K, T>.setAnyList(newList: List<*>?) {
    setItems(newList as List<T>?)
}
