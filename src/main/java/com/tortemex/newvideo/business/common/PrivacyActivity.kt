/*
 * Shows the user agreement in the shared web view screen with a localized title. The agreement URL
 * is picked from the stored skin style: only the exact value "dark" gets the dark page, and every
 * other value gets the light one.
 */
package com.tortemex.newvideo.business.common

import com.elnonor.language.getLocalString
import com.tortemex.newvideo.R
import com.tortemex.newvideo.business.h5.activity.WebViewActivity
import com.tortemex.newvideo.constant.DataInterface
import com.tortemex.newvideo.preferences.SharePreUtils

 class PrivacyActivity:WebViewActivity() {
    override fun setData() {
        title = getLocalString(R.string.mine_mine_agreement)
        url = if (SharePreUtils.getInstance().skinStyle=="dark"){
            DataInterface.USER_AGREEMENT_DARK
        }else{
            DataInterface.USER_AGREEMENT_LIGHT
        }
    }
}
