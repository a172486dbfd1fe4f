/*
 * Kotlin extension helpers used across the UI layer: view visibility and rounded backgrounds,
 * null-safe emptiness checks, an after-text-change listener, width counting for mixed-script
 * strings, and a coroutine launch that catches errors. Plain-call wrappers take @JvmName so that
 * their JVM signatures don't clash with the extensions they forward to.
 */
package com.elnonor.utils

import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.elnonor.log.AppLogUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

fun View.hide(){
    this.visibility = View.GONE
}

fun View.show(){
    this.visibility = View.VISIBLE
}

/**
 * Null or "" gives false.
 */
fun String?.hasValue():Boolean = !this.isNullOrEmpty()

/**
 * Null counts as size 0.
 */
fun Collection<*>?.kotlinSize():Int = this?.size ?: 0
fun Collection<*>?.hasValue():Boolean{
    if (this !=null && this.isNotEmpty())return true
    return false
}

// The same checks in the call form hasValue(x)
@JvmName("hasValueOf")
fun hasValue(value: String?): Boolean = value.hasValue()

/**
 * Shares the JVM name of the String overload and is told apart by its parameter type.
 */
@JvmName("hasValueOf")
fun hasValue(value: Collection<*>?): Boolean = value.hasValue()

fun View.setCornerDrawableV2(color: Int, corner: Float) {
    val drawable_bg = GradientDrawable()
    // The corner is used in pixels as given, with no stroke. A call with only color and corner
    // resolves to this overload rather than the defaulted one.
    drawable_bg.setColor(color)
    drawable_bg.cornerRadius = corner
    this.background = drawable_bg
}

fun View.setCornerDrawableV2(
    color: Int,
    corner: Float,
    stokeWidth: Int = 0,
    stokeColor: Int = 0
) {
    val drawable_bg = GradientDrawable()
    drawable_bg.setColor(color)
    // A negative width skips the stroke and only logs. The default of 0 still sets a zero-width
    // stroke.
    if(stokeWidth >= 0) drawable_bg.setStroke(stokeWidth, stokeColor) else AppLogUtils.e("KotlinExpands error"," setCornerDrawableV2 stokeWidthparamsError")
    drawable_bg.cornerRadius = corner
    this.background = drawable_bg
}

fun EditText.addTextChangeAfterListener(listener:(inputStr:String)->Unit){
    this.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        // Only the final text is forwarded, once per edit.
        override fun afterTextChanged(s: Editable?) {
            listener(s.toString())
        }
    })
}

fun String.getSpace():Int{
    var space = 0
    this.toCharArray().forEach { char ->
        if (char >= '\u4e00' && char < '\u9fa5') {
            space +=2
        }else{
            space++
        }
    }
    return space
}
fun String.getMaxSpaceIndex(maxSpace:Int):Int{
    val charIndexs = this.toCharArray()
    var space = 0
    charIndexs.forEachIndexed { index, char ->
        if (char >= '\u4e00' && char < '\u9fa5') {
            space +=2
        }else{
            space++
        }
        // Returns the index of the first character that pushes the width past maxSpace, which is
        // also how many characters fit. For "ab中d" with maxSpace 3 it returns 2, and if everything
        // fits it returns the length.
        if (space > maxSpace)return index
    }
    return charIndexs.size
}

fun View.setCornerDrawable(color: Int, corner:Float) {
    // Unlike setCornerDrawableV2, the corner passes through DisplayUtils.convertDipToPixel first.
    var dipCorner = DisplayUtils.convertDipToPixel(corner)
    val drawable_bg = GradientDrawable()
    drawable_bg.setColor(color)
    drawable_bg.cornerRadius = dipCorner.toFloat()
    this.background = drawable_bg
}

//协程safe
fun CoroutineScope.safeLaunch(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    error: (suspend () -> Unit)? = null,
    block: suspend () -> Unit
): Job =
    this.launch(context, start) {
        try {
            block()
        }catch (e: CancellationException){
            throw e
        }catch (e:Exception){
            e.printStackTrace()
            error?.invoke()
        }

    }

fun String?.isContentUri():Boolean{
    // Null gives false. Otherwise this is a plain prefix test on the text.
    return this !=null && startsWith("content://");
}

// Callers also use these in plain-call form: setCornerDrawable(view, color, corner).
@JvmName("setCornerDrawableOf")
fun setCornerDrawable(view: View, color: Int, corner: Float) = view.setCornerDrawable(color, corner)

@JvmName("setCornerDrawableV2Of")
fun setCornerDrawableV2(view: View, color: Int, corner: Float, stokeWidth: Int = 0, stokeColor: Int = 0) =
    view.setCornerDrawableV2(color, corner, stokeWidth, stokeColor)
