/*
 * Maps each recommended item to a content view type: third-party ads get 106, articles with
 * display_type 1 or 3 get 102, and everything else gets 100.
 */
package com.tortemex.newvideo.business.article

import android.content.Context

class ArticleRecommendAdapter(context: Context, categoryId: String, viewLevel: Int) : ArticleRecyclerViewAdapter(context, categoryId, viewLevel) {

    override fun getItemViewContentType(position: Int): Int {
        val info = items[position]
        if (info.resource_type.equals("ad_third")) {
            return 106
        }
        if (info.resource_type == "article") {
            return when (info.display_type) {
                1, 3 -> 102
                else -> 100
            }
        }
        return 100
    }

}
