/*
 * Maps an optional id to an integer view type, then builds a RecyclerView holder for that type, or
 * null.
 */
package com.elnonor.viewmodule

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

interface ViewHolderCreate {
    fun getViewHolderType(id: String?):Int

    fun createViewHolder(viewType: Int, context: Context, parent: ViewGroup):RecyclerView.ViewHolder?
}
