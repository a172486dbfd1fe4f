/*
 * Converts colour values for UI code: it puts an alpha channel on a colour, resolves a colour
 * written as a resource reference or hex string, and sorts a colour into light or dark.
 */
package com.elnonor.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.text.TextUtils

object ColorUtil {

    fun getColorWithAlpha(alpha:Float,baseColor:Int):Int{
        // Alpha is clamped to 0..255 and placed in the top byte over the base RGB. For example,
        // 0.5 gives 127, and 1.0 on 0x00FF00 gives 0xFF00FF00.
        val a = minOf( 255, maxOf(0,(alpha * 255).toInt()))
        return (a shl 24) + (baseColor and 0x00FFFFFF);
    }
    //@color  #00ff00
    fun parseMenuColor(context: Context,resources: Resources,colorName:String?,defaultColor:Int):Int{
        var color = defaultColor
        if(TextUtils.isEmpty(colorName)){
            return color
        }
        // A name starting with '@' is looked up as a colour resource in the app's own package. A
        // name starting with '#' goes to Color.parseColor. Any other text keeps the default.
        if(colorName!!.startsWith("@")){//@color
            val colorKey = colorName.substring(1,colorName.length)
            val identifier = resources.getIdentifier(colorKey,"color",context.packageName);
            color = resources.getColor(identifier)
        }else if(colorName.startsWith("#")) {//#hex
            color = Color.parseColor(colorName)
        }

        return color

    }

    //颜色区间在 中间色以上为 亮色 小于为暗色
    fun checkColorIsLight(color:Int):Boolean{
        val r = (color and 0x00FF0000) shr 16
        val g = (color and 0x0000FF00) shr 8
        val b = (color and 0x000000FF)
        // Weighted grey of the RGB bytes, with alpha ignored. Pure red gives 76.5, which is below
        // the 122.4 cut-off, so it counts as dark.
        val grey = r * 0.3 + g * 0.59 + b * 0.11
        return  grey.toInt() > 255 * 0.48
    }
}
