/*
 * Reuses the history news adapter for collected programs, identifying each item by its res_id and
 * restyling the empty-state placeholder. When the list is empty, the message and the login button
 * depend on whether a token is stored for the user.
 */
package com.tortemex.newvideo.business.mine.collection

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter
import com.elnonor.core.bean.User
import com.elnonor.core.bean.favors.SubscribeProgramBean
import com.elnonor.language.getLocalString
import com.tortemex.newvideo.R
import com.tortemex.newvideo.business.history.HistoryNewsFragment

class CollectionAdapter(context: Context) : HistoryNewsFragment.HistoryNewsAdapter(context) {
    override fun getDataKey(item: SubscribeProgramBean): String {
        return item.res_id
    }

    override fun editPlaceHolderView(placeHolderView: View) {
        super.editPlaceHolderView(placeHolderView)
        // Only the EMPTY state is restyled here; every other placeholder state keeps the parent's
        // setup.
        if (dataState == BaseEmptyRecyclerViewAdapter.RecyclerviewState.EMPTY) {
            val emptyText = placeHolderView.findViewById<TextView>(R.id.item_data_nodata_text)
            emptyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            // The ARGB literal is converted to Int because a Long with a set alpha byte does not
            // fit a signed Int literal.
            emptyText.setTextColor(0xff6E6B7E.toInt())

            val goToLogin = placeHolderView.findViewById<TextView>(R.id.tv_go2login)
            // A non-empty token shows the no-collections message and hides the login button. A
            // null or empty token shows the login prompt and the button instead.
            if (!TextUtils.isEmpty(User.getIfengToken())) {
                emptyText.text = getLocalString(R.string.mine_emptyView_nocollect)
                goToLogin.visibility = View.GONE
            } else {
                emptyText.text = getLocalString(R.string.mine_emptyView_nologinCollect)
                goToLogin.visibility = View.VISIBLE
            }
        }
    }
}
