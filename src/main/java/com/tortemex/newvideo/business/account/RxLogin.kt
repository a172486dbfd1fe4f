/*
 * Runs a login flow by delegating to a headless RxLoginFragment kept in a FragmentManager under a
 * fixed tag. Each constructor only picks the manager. The fragment is found or added on the first
 * login that needs it and is held through a weak reference.
 */
package com.tortemex.newvideo.business.account

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.elnonor.core.bean.User
import com.tortemex.newvideo.business.account.fragment.RxLoginFragment
import io.reactivex.Observable
import java.lang.ref.WeakReference

class RxLogin {
    constructor(fragmentActivity: FragmentActivity){
        mRxLoginFragment = getLazySingleton(fragmentActivity.supportFragmentManager)
    }

    constructor(fragment: Fragment){
        mRxLoginFragment = getLazySingleton(fragment.childFragmentManager)
    }

    constructor(view: View):this(view.context)

    /**
     * Accepts an activity, or a ContextThemeWrapper whose base is one; anything else throws.
     * RxLogin(view) also comes through here.
     */
    constructor(context: Context){
        mRxLoginFragment = if (context is FragmentActivity) {
            getLazySingleton(context.supportFragmentManager)
        }else if (context is ContextThemeWrapper && context.baseContext is FragmentActivity) {
            getLazySingleton((context.baseContext as FragmentActivity).supportFragmentManager)
        }else {
            throw Exception("RxLogin constructor context is not FragmentActivity")
        }
    }

    /**
     * 独立登录过程
     */
    private val mRxLoginFragment: Lazy<WeakReference<RxLoginFragment>>


    /**
     * The inner kotlin lazy runs the lookup once per RxLogin. If the manager was already
     * destroyed, the reference holds null for good.
     */
    private fun getLazySingleton(fragmentManager: FragmentManager):Lazy<WeakReference<RxLoginFragment>> = object : Lazy<WeakReference<RxLoginFragment>> {
        private val rxLoginFragment:kotlin.Lazy<WeakReference<RxLoginFragment>> = lazy{
            WeakReference(getRxLoginFragment(fragmentManager))
        }

        private fun getRxLoginFragment(): WeakReference<RxLoginFragment> = rxLoginFragment.value

        override fun get(): WeakReference<RxLoginFragment> = getRxLoginFragment()
    }

    private fun getRxLoginFragment(fragmentManager: FragmentManager): RxLoginFragment? {
        if (fragmentManager.isDestroyed) return null
        // Reusing the tagged fragment lets several RxLogin instances share one. commitNow attaches
        // a new fragment synchronously.
        return findRxLoginFragment(fragmentManager)?:RxLoginFragment().apply {
                fragmentManager.beginTransaction().add(this, TAG).commitNow()
            }
    }

    private fun findRxLoginFragment(fragmentManager: FragmentManager): RxLoginFragment? {
        return fragmentManager.findFragmentByTag(TAG) as RxLoginFragment?
    }

    fun login(): Observable<Boolean> = if (User.isLogin()) {
        Observable.just(true)
    } else {
        // A null or collected fragment yields false.
        mRxLoginFragment.get().get()?.login()?: Observable.just(false)
    }

    companion object {
        private const val TAG = "RxLogin"
    }


    interface Lazy<V> {
        fun get():V
    }
}
