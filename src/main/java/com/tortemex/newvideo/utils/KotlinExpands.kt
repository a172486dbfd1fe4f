/*
 * Kotlin extension helpers shared across the app. They cover an after-text-change shortcut, JSON
 * request bodies, view alpha, background, visibility and emptiness checks, and a coroutine launch
 * that catches exceptions. Two width functions count chars in 0x4E00..0x9FA4 as two units and all
 * others as one. The plain functions at the end give the same helpers a non-extension call form.
 */
package com.tortemex.newvideo.utils

import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.elnonor.utils.DisplayUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONObject
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * 处理edittext监听事件
 */
fun EditText.addTextChangeAfterListener(listener: (String) -> Unit) {
    // Only afterTextChanged forwards; a null Editable reaches the listener as the string "null".
    this.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            listener(s.toString())
        }
    })
}

/**
 * 将string,JSONArray, JSONObject转换成RequestBody对象
 */
fun String.toRequestBody(): RequestBody {
    val body = this
    // All three overloads send their text with the same JSON media type.
    return RequestBody.create(
        "application/json; charset=UTF-8".toMediaTypeOrNull(), body)
}

fun JSONObject.toRequestBody(): RequestBody {
    val body = this.toString()
    return RequestBody.create(
        "application/json; charset=UTF-8".toMediaTypeOrNull(), body)
}

fun JSONArray.toRequestBody(): RequestBody {
    val body = this.toString()
    return RequestBody.create(
        "application/json; charset=UTF-8".toMediaTypeOrNull(), body)
}

/**
 * 设置textview的使用，实现view的有效和无效效果
 * isEnable 是否生效
 */
fun TextView.setAlphaEnable(isEnable: Boolean) {
    // A disabled view is drawn at half opacity.
    if(isEnable){
        this.alpha = 1.0f
    }else{
        this.alpha = 0.5f
    }
    this.isEnabled = isEnable
}

/**
 * suspend安全异步执行方法
 */
fun CoroutineScope.safeLaunch(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    error: (suspend () -> Unit)? = null,
    block: suspend () -> Unit
) = launch(context, start) {
    // Exceptions from block are printed and then error runs. A CancellationException is
    // rethrown, and an exception thrown by error itself propagates.
    try {
        block()
    } catch (e: CancellationException) {
        // Cancellation is rethrown so that a cancelled coroutine stops normally instead of running
        // error.
        throw e
    } catch (e: Exception) {
        e.printStackTrace()
        error?.invoke()
    }
}

/**
 * 设置view的圆角
 */
fun View.setCornerDrawable(color: Int, corner: Float) {
    // The radius is converted from dp to pixels, whereas setCornerDrawableV2 uses it as pixels
    // unchanged.
    val corner = DisplayUtils.convertDipToPixel(corner)
    val drawable = GradientDrawable()
    drawable.setColor(color)
    drawable.cornerRadius = corner.toFloat()
    this.background = drawable
}

fun View.setCornerDrawableV2(color: Int, corner: Float) {
    val drawable = GradientDrawable()
    drawable.setColor(color)
    drawable.cornerRadius = corner
    this.background = drawable
}

fun View.hide() {
    visibility = View.GONE
}

fun View.show() {
    this.visibility = View.VISIBLE
}

fun View.isShow() : Boolean{
    return this.visibility == View.VISIBLE
}

fun String?.hasValue() : Boolean{
    // Both null and "" give false.
    return this != null && this.isNotEmpty()
}

fun<T> Collection<T>?.kotlinSize() : Int{
    // A null collection counts as size 0.
    return this?.size?:0
}

fun<T> Collection<T>?.hasValue() : Boolean{
    return this != null && this.isNotEmpty()
}



fun String.getSpace() : Int{
    var space = 0
    this.toCharArray().forEach {
        // For example, "a中" counts 1 + 2 = 3.
        space += if(it.toInt() >= 0x4E00 && it.toInt() < 0x9FA5){
            2
        } else{
            1
        }
    }
    return space
}

fun String.getMaxSpaceIndex(maxSpace : Int) : Int{
    var space = 0
    this.toCharArray().forEachIndexed { index, char ->
        space += if(char.toInt() >= 0x4E00 && char.toInt() < 0x9FA5){
            2
        } else{
            1
        }
        // The result is the index of the first char that pushes the total past maxSpace; for "ab中"
        // with maxSpace 3, the totals are 1, 2, 4, so 2 is returned.
        if(space > maxSpace){
            return index
        }
    }
    // When the limit is never exceeded, the whole length is returned.
    return this.toCharArray().size
}

fun String?.isContentUri(): Boolean {
    // A null string gives false.
    return this != null && startsWith("content://")
}

// Many callers use these helpers in plain-call form: hasValue(s), setCornerDrawable(view, color, corner).
@JvmName("hasValueOf")
fun hasValue(value: String?): Boolean = value.hasValue()

@JvmName("hasValueOfCollection")
fun <T> hasValue(value: Collection<T>?): Boolean = value.hasValue()

/**
 * Delegates to the dp-based extension, so the radius is in dp.
 */
@JvmName("setCornerDrawableOf")
fun setCornerDrawable(view: View, color: Int, radius: Float) = view.setCornerDrawable(color, radius)

/**
 * Delegates to the pixel-based V2 extension.
 */
@JvmName("setCornerDrawableV2Of")
fun setCornerDrawableV2(view: View, color: Int, corner: Float) = view.setCornerDrawableV2(color, corner)

// Plain-call form of show/hide: show(view), hide(view).
@JvmName("showOf")
fun show(view: View) = view.show()

/**
 * Sets GONE, so the view also gives up its layout space.
 */
@JvmName("hideOf")
fun hide(view: View) = view.hide()
