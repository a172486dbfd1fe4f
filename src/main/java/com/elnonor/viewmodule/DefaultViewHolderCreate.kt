/*
 * Fallback ViewHolderCreate that handles no type: it maps every id to -1 and always returns a null
 * holder.
 */
package com.elnonor.viewmodule

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class DefaultViewHolderCreate: ViewHolderCreate {
    override fun getViewHolderType(id: String?): Int {
        return -1
    }
    override fun createViewHolder(viewType: Int, context: Context, parent: ViewGroup): RecyclerView.ViewHolder? {
        return null
    }

}
