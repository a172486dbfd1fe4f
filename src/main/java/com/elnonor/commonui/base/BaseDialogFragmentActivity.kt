/*
 * Base activity that slides in when created and slides out on finish. It lays content edge to edge
 * under a transparent status bar, stores the status bar height, and applies a custom density after
 * each setContentView. It also times how long the screen stays visible: onResume records the start
 * time, and onStop sends the elapsed whole seconds with a page name, using the class's simple name
 * when no name was set.
 */
package com.elnonor.commonui.base

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import com.elnonor.commonui.R
import com.elnonor.firebase.GAViewDisplayTimeSender
import com.elnonor.utils.DisplayUtils

open class BaseDialogFragmentActivity : BaseSkinActivity() {

    /**
     * Wall-clock millis of the most recent onResume; onStop measures elapsed time from here.
     */
    private var viewStartTime: Long = 0L


    /**
     * When false, onStop sends nothing.
     */
    public var needUploadTime: Boolean = true

    /**
     * Empty means unset. onStop then replaces it with the class's simple name, which is kept for
     * later stops.
     */
    var gaLocationPage: String = ""

    /**
     * Filled during onCreate, so subclasses should read it only after super.onCreate returns.
     */
    protected var mTopBarHeight: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setActivityInAnimation()
        setFullStatusTopBar()
        setAutoNavigationBarColor()
        initTopBarHeight()
    }


    override fun onResume() {
        super.onResume()
        viewStartTime = System.currentTimeMillis()
    }

    private fun initTopBarHeight() {
        mTopBarHeight = DisplayUtils.getStatusBarHeight(this)
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        DisplayUtils.setCustomDensity(this, 375F)
    }

    override fun setContentView(view: View) {
        super.setContentView(view)
        DisplayUtils.setCustomDensity(this, 375F)
    }

    open fun setAutoNavigationBarColor() {

    }

    open fun setFullStatusTopBar(): Boolean {
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        // Cutout mode exists only from API 28; short edges lets the content extend into the notch
        // area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val lp = window.attributes
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        return true
    }

    open fun setActivityInAnimation() {
        overridePendingTransition(R.anim.common_slide_left_in, R.anim.common_slide_left_out)
    }

    open fun setActivityOutAnimation() {
        overridePendingTransition(R.anim.common_slide_right_in, R.anim.common_slide_right_out)
    }

    override fun finish() {
        super.finish()
        // The transition override comes after finish() so the exit animation applies to this
        // close.
        setActivityOutAnimation()

    }


    override fun onStop() {
        super.onStop()
        if (needUploadTime) {

            if (gaLocationPage == "") {
                gaLocationPage = javaClass.simpleName
            }
            val fengGAViewDisplayTimeSender = GAViewDisplayTimeSender()
            fengGAViewDisplayTimeSender
                    .addFsLocationPage(gaLocationPage)
                    .addFsTime((System.currentTimeMillis() - viewStartTime) / 1000).fireBiuBiu()
        }
    }
}
