/*
 * Color helpers: judges whether a color is light from weighted RGB, turns a menu color string into
 * a color int, and replaces a color's alpha.
 */
package com.tortemex.newvideo.utils

import android.content.res.Resources
import android.graphics.Color
import android.text.TextUtils
import com.tortemex.newvideo.IfengApplication

object ColorUtil {

    /**
     * The weights sum to 1.0, so a gray keeps its level; for example, 0x808080 gives 128, which is
     * above 122, so it counts as light.
     */
    fun checkColorIsLight(color: Int) : Boolean {
        val red = color and 0xff0000 shr 16
        val green = color and 0x00ff00 shr 8
        val blue = color and 0x0000ff
        val suggestBlue: Int = (red * 0.3 + green * 0.59 + blue * 0.11).toInt()
        return suggestBlue > 122
    }

    /**
     * 0x000000 黑色， 0xffffff 白色
     */
    fun parseMenuColor(resources: Resources, colorName: String?, color: Int) : Int{
        var ret = color
        if(!TextUtils.isEmpty(colorName)) {
            // "@name" is looked up as a color resource in the app package, and "#..." is passed to
            // Color.parseColor. Null, empty or other strings return the given color.
            if(colorName!!.startsWith("@")) {
                val colorRes = colorName.substring(1, colorName.length)
                val subColorId = resources.getIdentifier(colorRes, "color", IfengApplication.getAppContext().packageName)
                ret = resources.getColor(subColorId)
            } else if(colorName.startsWith("#")) {
                ret = Color.parseColor(colorName)
            }
        }
        return ret
    }

    fun getColorWithAlpha(alpha: Float, baseColor: Int): Int {
        // Alpha is scaled and clamped to 0..255; for example, 0.5 gives 127, that is 0x7F000000,
        // which is then added to the RGB bits of baseColor.
        val ratio = Math.max(0, (alpha * 255).toInt())
        val newAlpha = Math.min(255, ratio)
        val newColor = newAlpha shl 24
        return newColor + (baseColor and 0x00FFFFFF) //设置透明度
    }
}
