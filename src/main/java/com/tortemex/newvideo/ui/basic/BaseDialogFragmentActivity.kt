/*
 * Plays slide transitions when the activity opens and closes, sets up the full-screen status and
 * navigation bars, and turns the status-bar light and colour setters into no-ops.
 */
package com.tortemex.newvideo.ui.basic

import android.os.Bundle
import com.tortemex.newvideo.R

open class BaseDialogFragmentActivity : BaseFragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setActivityInAnimation()
        setFullStatusTopBar()
        setAutoNavigationBarColor()
    }

    open fun setActivityInAnimation() {
        overridePendingTransition(R.anim.common_slide_left_in, R.anim.common_slide_left_out)
    }

    override fun finish() {
        super.finish()
        // overridePendingTransition is called after super.finish so that it applies to the closing
        // transition.
        setActivityOutAnimation()
    }


    open fun setActivityOutAnimation() {
        overridePendingTransition(R.anim.common_slide_right_in,R.anim.common_slide_right_out)
    }

    /**
     * This is deliberately empty, so calls to set a light status bar do nothing in these
     * activities.
     */
    public override fun setStatusBarLight() {

    }

    public override fun setStatusViewColor(statusColor: Int) {
    }
}
