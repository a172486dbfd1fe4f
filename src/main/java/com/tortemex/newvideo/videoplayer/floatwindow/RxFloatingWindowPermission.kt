/*
 * Checks overlay permission and asks the user for it when missing. If it is already granted, the
 * callback gets true at once. Otherwise a non-cancelable bottom dialog explains the need: cancel
 * yields false, and the settings button hands off to a RxFloatingWindowFragment whose result goes
 * to the callback. Each constructor picks one FragmentManager, used both to host that fragment and
 * to show the dialog.
 */
package com.tortemex.newvideo.videoplayer.floatwindow

import android.content.Context
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.elnonor.commonui.dialog.ConfirmBottomDialog
import com.elnonor.language.getLocalString
import com.tortemex.newvideo.R

class RxFloatingWindowPermission {
    companion object {
        private const val TAG = "RxFloatingWindowPermission"

    }
    /**
     * The fragment is found or added only on the first get(), so no transaction runs unless the
     * user taps the settings button.
     */
    private val mRxFloatingWindowFragment: Lazy<RxFloatingWindowFragment>
    private val supportFragmentManager: FragmentManager
    private val context: Context

    constructor(fragmentActivity: FragmentActivity) {
        mRxFloatingWindowFragment = getLazySingleton(fragmentActivity.supportFragmentManager)
        // Activities store their application context; fragments store their own context.
        context = fragmentActivity.applicationContext
        supportFragmentManager = fragmentActivity.supportFragmentManager
    }

    constructor(fragment: Fragment) {
        mRxFloatingWindowFragment = getLazySingleton(fragment.childFragmentManager)
        context = fragment.requireContext()
        supportFragmentManager = fragment.childFragmentManager
    }

    /**
     * The view's context must itself be a FragmentActivity, or the delegated constructor throws.
     */
    constructor(view: View) : this(view.context)

    constructor(context: Context) {
        this.context = context
        if (context is FragmentActivity) {
            mRxFloatingWindowFragment = getLazySingleton(context.supportFragmentManager)
            supportFragmentManager = context.supportFragmentManager
        } else {
            throw Exception("RxFloatingWindowPermission constructor context is not FragmentActivity")
        }
    }

    /**
     * Wraps Kotlin's lazy so the lookup or creation runs at most once per instance.
     */
    private fun getLazySingleton(fragmentManager: FragmentManager): Lazy<RxFloatingWindowFragment> {
        return object : Lazy<RxFloatingWindowFragment> {

            private val rxFloatingWindowFragmentDelegate = lazy { getRxFloatingWindowFragment(fragmentManager) }

            private fun getRxFloatingWindowFragment(): RxFloatingWindowFragment {
                return rxFloatingWindowFragmentDelegate.value
            }

            override fun get(): RxFloatingWindowFragment {
                return getRxFloatingWindowFragment()
            }
        }
    }


    /**
     * Reuses a fragment already registered under TAG, so instances that share a manager share one
     * fragment; commitNow attaches it before request() launches the settings screen.
     */
    private fun getRxFloatingWindowFragment(fragmentManager: FragmentManager): RxFloatingWindowFragment {
        var rxPermissionsFragment = findRxFloatingWindowFragment(fragmentManager)
        if (rxPermissionsFragment == null) {
            rxPermissionsFragment = RxFloatingWindowFragment()
            fragmentManager
                .beginTransaction()
                .add(rxPermissionsFragment, TAG)
                .commitNow()
        }
        return rxPermissionsFragment
    }

    private fun findRxFloatingWindowFragment(fragmentManager: FragmentManager): RxFloatingWindowFragment? {
        return fragmentManager.findFragmentByTag(TAG) as RxFloatingWindowFragment?
    }

    fun request(callBack: (Boolean) -> Unit) {
        toRequest(callBack, getLocalString(R.string.floating_play_permission_tips))
    }

    fun requestAudio(callBack: (Boolean) -> Unit) {
        toRequest(callBack, getLocalString(R.string.floating_audio_permission_tips))
    }

    private fun toRequest(callBack: (Boolean) -> Unit, content: String) {
        if (FloatingWindowUtils.checkOverlaysPermission(context)) {
            callBack.invoke(true)
        } else {
            ConfirmBottomDialog.Builder()
                .setContent(content)
                .setCancleable(false)
                .setNegativeText(getLocalString(R.string.alert_setting_closeOrNotifyCancel))
                .setNegativeListener {
                    callBack.invoke(false)
                }
                .setPositiveText(getLocalString(R.string.alert_setting_gosetting))
                .setPositiveListener {
                    // The subject emits once, when the user returns from settings, so the callback
                    // runs once with the rechecked permission.
                    mRxFloatingWindowFragment.get().request().subscribe { b -> callBack.invoke(b) }
                }.create().show(supportFragmentManager, "OverlaysPermissionDialog")
        }
    }

    /**
     * Nested interface that shadows kotlin.Lazy inside this class; it is backed by a real Kotlin
     * lazy in getLazySingleton.
     */
    interface Lazy<V> {
        fun get(): V
    }
}
