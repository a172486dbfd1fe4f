/*
 * Helpers for views: build a rounded, solid-colour drawable, average the colour of a bitmap, and
 * find which support Fragment hosts a given view. The fragment lookup runs in three steps. First
 * it unwraps the view's context to an Activity. Then it maps every fragment root view of that
 * FragmentActivity, nested children included. Finally it walks the view's parent chain up toward
 * the content view until it reaches a mapped view. The map is rebuilt and cleared on each call, so
 * nothing is kept between calls.
 */
package com.tortemex.newvideo.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.elnonor.utils.DisplayUtils
import java.util.HashMap

object ViewUtil {
    @JvmStatic
    fun createCornerDrawable(context: Context, corner: Float, color: Int): Drawable {
        // The corner argument goes through DisplayUtils.convertDipToPixel, and the result becomes
        // the radius of all four corners.
        val cornerInPx = DisplayUtils.convertDipToPixel(context, corner)
        val drawable = GradientDrawable()
        drawable.setColor( color)

        drawable.cornerRadius = cornerInPx.toFloat()

        return drawable
    }
    /**
     * 读取Bitmap的平均颜色
     *
     * @param resource
     * @return
     */
    @JvmStatic
    fun readBitMapAverageColor(resource: Bitmap): Int {
        var bitMapDrawableColor: Int
        // Long sums keep large bitmaps from overflowing, since each pixel adds up to 255 per
        // channel.
        var red = 0L
        var green = 0L
        var blue = 0L
        var c = 0L
        for (i in 0 until resource.height) {
            for (j in 0 until resource.width) {
                var color = resource.getPixel(j, i)
                c++
                red += Color.red(color)
                green += Color.green(color)
                blue += Color.blue(color)
            }
        }

        // 没有像素时返回 0，避免除以零
        bitMapDrawableColor = if (c != 0L)
            // Each channel is an integer mean and alpha is dropped: one pixel with red 255 and one
            // with red 0 give red 127.
            Color.rgb((red / c).toInt(), (green / c).toInt(), (blue / c).toInt())
        else
            0

        return bitMapDrawableColor
    }

    fun getFragment(view: View): Fragment? {
        val context = view.getContext()
        val activity = findActivity(context)
        if(activity == null){
            return null
        } else if (activity !is androidx.fragment.app.FragmentActivity) {
            return null
        }

        return findSupportFragment(view, activity)
    }

    /**
     * A child fragment's view lies inside its parent's view, so walking upward meets the innermost
     * fragment first. The walk ends without a result at the content view, which itself is never
     * looked up, or when a parent is not a View.
     */
    private fun findSupportFragment(target: View, activity: androidx.fragment.app.FragmentActivity): Fragment? {
        var target = target
        val fragmentResult = HashMap<View, Fragment?>()
        findAllSupportFragmentsWithViews(activity.supportFragmentManager.fragments, fragmentResult)
        val root = activity.findViewById<View>(android.R.id.content)
        var result: Fragment? = null
        while (target != root) {
            result = fragmentResult[target]
            if (result != null) {
                break
            }
            if (target.parent is View) {
                target = target.parent as View
            } else {
                break
            }
        }
        fragmentResult.clear()
        return result
    }

    /**
     * Walks each fragment manager depth-first. A fragment without a view is skipped together with
     * its children.
     */
    private fun findAllSupportFragmentsWithViews(topLevelFragments: Collection<Fragment>?, result: HashMap<View, Fragment?>) {
        if (topLevelFragments == null) {
            return
        }

        for (fragment in topLevelFragments) {
            if (fragment?.view == null) {
                continue
            }
            result[fragment.view!!] = fragment
            findAllSupportFragmentsWithViews(fragment.childFragmentManager.fragments, result)
        }
    }

    /**
     * Unwraps ContextWrapper layers recursively until it finds an Activity, and returns null for
     * any other context.
     */
    private fun findActivity(context: Context): Activity? {
        return if (context is Activity) {
            context
        } else if (context is ContextWrapper) {
            findActivity(context.baseContext)
        } else {
            null
        }
    }


}
