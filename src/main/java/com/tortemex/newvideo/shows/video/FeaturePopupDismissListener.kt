/*
 * Clears the fragment's featurePopupWindow reference when the feature popup closes.
 */
package com.tortemex.newvideo.shows.video

import android.widget.PopupWindow

class FeaturePopupDismissListener(private val fragment: VideoDetailFragment) : PopupWindow.OnDismissListener {

    override fun onDismiss() {
        fragment.featurePopupWindow = null
    }

}
