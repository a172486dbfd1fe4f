/*
 * Finds the name of the screen that holds a view: the simple class name of the Fragment that owns
 * it, or, failing that, of the Activity behind its context; a null view or any other context gives
 * null.
 */
package com.elnonor.firebase.utils

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

object LocationPageUtils {
            /**
             * 获取View的位置页面（定位） 获取方式:via fragment.findFragment
             * @param view View
             * @return String? page name
             */
            fun getLocationPage(view: View?): String? {
                try {
                    return if (view == null) null else FragmentManager.findFragment<Fragment>(
                        view
                    ).javaClass.getSimpleName()
                } catch (e: Exception) {
                    // findFragment throws when the view is not attached under a fragment; only
                    // then is the context tried, and a wrapped context that is not itself an
                    // Activity falls through to null.
                    val context: Context? = view?.getContext()

                    //find activity
                    if (context is Activity) {
                        return context.javaClass.getSimpleName()
                    }
                }
                return null
            }
        }
