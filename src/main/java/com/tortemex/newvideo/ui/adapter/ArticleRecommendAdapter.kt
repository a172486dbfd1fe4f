/*
 * Chooses each row's content view type: an article with display_type 1 or 3 gets 102, and every
 * other row gets 100, e.g. an article with display_type 2.
 */
package com.tortemex.newvideo.ui.adapter

import android.content.Context

class ArticleRecommendAdapter(context: Context, categoryId: String, viewLevel: Int) : ArticleRecyclerViewAdapter(context, categoryId, viewLevel) {

    override fun getItemViewContentType(position: Int): Int {
        val info = items[position]
        if (info.resource_type == "article" && (info.display_type == 1 || info.display_type == 3)) {
            return 102
        }
        return 100
    }
}
