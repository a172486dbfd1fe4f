/*
 * On a tap, opens the feature picker popup at the bottom of the activity window and routes the
 * popup's item clicks and its dismissal back to the fragment.
 */
package com.tortemex.newvideo.shows.video

import android.view.Gravity
import android.view.View
import com.tortemex.newvideo.widget.CustomPiecesPopupWindowV2

class FeatureButtonClickListener(private val fragment: VideoDetailFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        val featurePopupWindow = CustomPiecesPopupWindowV2(fragment.requireActivity()).apply {
            init(fragment.videoInfo)
            setOnItemClickListener(FeatureItemClickListener(fragment))
            setOnDismissListener(FeaturePopupDismissListener(fragment))
            showAtLocation(fragment.requireActivity().window.decorView, Gravity.BOTTOM, 0, 0)
        }
        // This reference stays on the fragment until FeaturePopupDismissListener sets it back to
        // null.
        fragment.featurePopupWindow = featurePopupWindow
    }

}
