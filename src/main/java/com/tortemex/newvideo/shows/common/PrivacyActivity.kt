/*
 * Opens the web page for the user agreement, choosing the dark or light address from the saved
 * skin style.
 */
package com.tortemex.newvideo.shows.common

import com.tortemex.newvideo.R
import com.tortemex.newvideo.ui.activity.WebViewActivity
import com.tortemex.newvideo.utils.SharePreUtils
import com.tortemex.video.dao.db.constants.DataInterface

class PrivacyActivity : WebViewActivity() {
    override fun setData() {
        title = getString(R.string.mine_privacy)
        // Only the exact value "dark" selects the dark page; any other stored style gets the light
        // one.
        url = if (SharePreUtils.getInstance().skin_style == "dark") {
            DataInterface.USER_AGREEMENT_DARK
        } else {
            DataInterface.USER_AGREEMENT_LIGHT
        }
    }
}
