package com.tortemex.newvideo.upgrade

import androidx.fragment.app.FragmentActivity
import com.elnonor.upgrade.UpGradeHelper

/**
 * The app's entry to the upgrade module: one UpGradeHelper (the broadcast receiver that shows the
 * upgrade dialog) per screen between init and unInit, and the checks, silent or not.
 */
object ElnoNorUpgradeHelper {

    private val helpers = HashMap<FragmentActivity, UpGradeHelper>()

    @JvmStatic
    fun init(fragmentActivity: FragmentActivity) {
        helpers[fragmentActivity] = UpGradeHelper().also { it.init(fragmentActivity) }
    }

    @JvmStatic
    fun unInit(fragmentActivity: FragmentActivity) {
        helpers.remove(fragmentActivity)?.unInit(fragmentActivity)
    }

    @JvmStatic
    fun checkUpGrade(fragmentActivity: FragmentActivity) {
        UpGradeHelper().checkUpGrade(fragmentActivity, false)
    }

    @JvmStatic
    fun checkUpGradeWithSilence(fragmentActivity: FragmentActivity) {
        UpGradeHelper().checkUpGrade(fragmentActivity, true)
    }
}
