/*
 * Activity base that uses a full status top bar and a transparent content container, whichever
 * setContentView overload is used. Entry and exit use horizontal slide animations.
 */
package com.tortemex.newvideo.base

import android.graphics.Color
import android.view.View

import com.tortemex.newvideo.R

open class BaseDialogFragmentActivity : BaseFragmentActivity() {

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        setFullStatusTopBar()
        // This runs after super.setContentView so that the content container holds the new layout
        // before its background is cleared.
        val view = findViewById<View>(android.R.id.content)
        view.setBackgroundColor(Color.TRANSPARENT)
    }


    override fun setContentView(view: View) {
        super.setContentView(view)
        setFullStatusTopBar()
        val view = findViewById<View>(android.R.id.content)
        view.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun setActivityInAnimation() {
        overridePendingTransition(R.anim.common_slide_left_in, R.anim.common_slide_left_out)
    }


    override fun setActivityOutAnimation() {
        overridePendingTransition(R.anim.common_slide_right_in, R.anim.common_slide_right_out)
    }
}
