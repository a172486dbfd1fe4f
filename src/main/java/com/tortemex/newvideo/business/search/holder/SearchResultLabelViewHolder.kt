/*
 * Holds one search-result label row and sets its title view from either a plain string or styled
 * text, using an empty string when the string is null.
 */
package com.tortemex.newvideo.business.search.holder

import android.text.Spanned
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tortemex.newvideo.R

class SearchResultLabelViewHolder(itemView: View):RecyclerView.ViewHolder(itemView) {

    var tvTitle: TextView? = itemView.findViewById(R.id.tv_title)
    fun setTitle(title: String?) {
        tvTitle?.text = title ?: ""
    }

    fun setTitle(span: Spanned) {
        tvTitle?.text = span
    }
}
