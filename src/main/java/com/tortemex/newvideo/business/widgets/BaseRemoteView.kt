/*
 * Helpers that fill widget RemoteViews from BaseInfo items and keep no state of their own. They
 * pick a text-only or text-with-image layout type, set titles (ticker items get a red prefix), and
 * attach click intents. A ticker item opens the main tab, and other items open a deep link built
 * from string resources. Cover bitmaps go through centerCropBitmap and then createRoundedBitmap,
 * and each step draws into a new ARGB_8888 bitmap. The date helpers read the current day and month
 * from the default Calendar.
 */
package com.tortemex.newvideo.business.widgets

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.RemoteViews

import com.elnonor.core.bean.BaseInfo
import com.elnonor.core.bean.LiveInfo
import com.tortemex.newvideo.R
import com.tortemex.newvideo.business.main.ActivityMainTab
import com.tortemex.newvideo.utils.hasValue

import java.util.Calendar
import kotlin.math.max

open class BaseRemoteView {

    companion object {
        const val DISPLAY_TYPE_TEXT = 0
        const val DISPLAY_TYPE_TEXT_IMG = 1
    }

    /**
     * The image layout applies only to articles with display_type 1 or 3, so a video with
     * display_type 1 still gets DISPLAY_TYPE_TEXT. downloadCover in the news worker uses the same
     * condition.
     */
    fun getDisplayType(item: BaseInfo): Int {
        return if ((item.display_type == 1 || item.display_type == 3) && item.resource_type == "article") {
            DISPLAY_TYPE_TEXT_IMG
        } else {
            DISPLAY_TYPE_TEXT
        }
    }

    fun setTitleValue(views: RemoteViews, viewId : Int, baseInfo: BaseInfo) {
        if (baseInfo.resource_type == "ticker") {
            val builder = SpannableStringBuilder()
            builder.append("快訊 ")
            // The span covers indexes 0 to 2, which is only the two prefix characters. The
            // trailing space and the title keep the view's default colour.
            builder.setSpan(ForegroundColorSpan(Color.parseColor("#EB3832")), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append(baseInfo.title)
            views.setTextViewText(viewId, builder)
        } else {
            views.setTextViewText(viewId, baseInfo.title)
        }
    }

    /**
     * An unknown resource_type returns early, so this call attaches no click intent.
     */
    fun setItemClick(context: Context, views: RemoteViews, viewId : Int, baseInfo: BaseInfo) {
        if (baseInfo.resource_type == "ticker") {
            val clickIntent = Intent(context, ActivityMainTab::class.java)
            clickIntent.putExtra("toLatest", true)
            clickIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Request code 0 with FLAG_UPDATE_CURRENT means equal intents share one PendingIntent
            // and get refreshed extras. Every ticker intent here is identical, so that sharing is
            // harmless.
            views.setOnClickPendingIntent(viewId, PendingIntent.getActivity(context, 0, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
        } else {
            val builder = StringBuilder()
            builder.append(context.getString(R.string.elnonor_scheme))
            builder.append("://")
            builder.append(context.getString(R.string.elnonor_host))
            val id = baseInfo.get_id()
            when (baseInfo.resource_type) {
                "article" -> {
                    builder.append(context.getString(R.string.elnonor_article_path))
                    builder.append("?id=")
                    builder.append(id)
                }
                "program" -> {
                    builder.append(context.getString(R.string.elnonor_program_path))
                    builder.append("?id=")
                    builder.append(id)
                }
                "live" -> {
                    builder.append(context.getString(R.string.elnonor_live_path))
                    builder.append("?id=")
                    builder.append(id)
                    // The live_type parameter is added only for LiveInfo items that have a value,
                    // giving a link such as ...?id=7&live_type=x.
                    if (baseInfo is LiveInfo && hasValue(baseInfo.live_type)) {
                        builder.append("&live_type=")
                        builder.append(baseInfo.live_type)
                    }
                }
                "video" -> {
                    builder.append(context.getString(R.string.elnonor_video_path))
                    builder.append("?id=")
                    builder.append(id)
                }
                "subscription" -> {
                    builder.append(context.getString(R.string.elnonor_subscription_path))
                    builder.append("?id=")
                    builder.append(id)
                }
                else -> {
                    // This returns from the whole method, not just the when block, so no click
                    // intent is set.
                    return
                }
            }

            // Deep-link intents differ by their data URI, so each item gets its own PendingIntent
            // even though all use request code 0.
            val clickIntent = Intent(Intent.ACTION_VIEW, Uri.parse(builder.toString()))
            clickIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            views.setOnClickPendingIntent(viewId, PendingIntent.getActivity(context, 0, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
        }
    }

    /**
     * Cropping runs first, so the corner radius applies at the final target size rather than the
     * source size.
     */
    open fun centerCropAndRoundBitmap(src: Bitmap, targetWidth: Int, targetHeight: Int, radius: Float): Bitmap {
        return createRoundedBitmap(centerCropBitmap(src, targetWidth, targetHeight), radius, radius, radius, radius)
    }

    fun centerCropBitmap(src: Bitmap, targetWidth: Int, targetHeight: Int): Bitmap {
        val dest = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(dest)
        val sBitmapShader = BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val matrix = Matrix()
        val w = src.width.toFloat()
        val h = src.height.toFloat()
        val sdw = targetWidth.toFloat()
        val sdh = targetHeight.toFloat()
        // The larger ratio makes the scaled image cover the whole target. For example, a 400x200
        // source with a 100x100 target gives max(0.25, 0.5) = 0.5, so the image is scaled to
        // 200x100.
        val scale = max(sdw / w, sdh / h)
        matrix.setScale(scale, scale)
        // This translate runs after the scale, so its offsets are in target pixels. Continuing the
        // example, x = (100 - 200) * 0.5 = -50 and y = 0, which keeps the middle 100 pixels of the
        // width.
        matrix.postTranslate((sdw - w * scale) * 0.5f, (sdh - h * scale) * 0.5f)
        sBitmapShader.setLocalMatrix(matrix)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.isFilterBitmap = true
        paint.isDither = true
        paint.shader = sBitmapShader
        canvas.drawRect(0f, 0f, sdw, sdh, paint)
        return dest
    }

    /**
     * The output has the same size as the input. Only the rounded-rect path is painted, so the
     * pixels cut off at the corners stay transparent in the new ARGB_8888 bitmap.
     */
    fun createRoundedBitmap(
            bitmap: Bitmap,
            leftTopRadius: Float,
            rightTopRadius: Float,
            leftBottomRadius: Float,
            rightBottom: Float
    ): Bitmap {

        val dstWidth = bitmap.width
        val dstHeight = bitmap.height

        val output = Bitmap.createBitmap(dstWidth,
                dstHeight, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(output)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            isFilterBitmap = true
            isDither = true
            shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }


        // 四个角均设置圆角数值，数值越大角弧度越大
        val radii = floatArrayOf(
                leftTopRadius, leftTopRadius, rightTopRadius, rightTopRadius,
                rightBottom, rightBottom, leftBottomRadius,
                leftBottomRadius)
        // The rect matches the bitmap exactly, so the shader needs no matrix and maps the pixels
        // one to one.
        val r = RectF(0f, 0f, dstWidth.toFloat(), dstHeight.toFloat())

        val path = Path()
        // Path.addRoundRect reads the radii as x/y pairs, clockwise from top-left. That is why the
        // bottom-right values come before the bottom-left values in radii.
        path.addRoundRect(r, radii, Path.Direction.CW)
        path.close()
        canvas.drawPath(path, paint)
        return output
    }

    /**
     * The day is returned without padding, for example "5" rather than "05".
     */
    fun getNowDay(): String {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH).toString()
    }

    fun getNowMonth(): String {
        // Calendar.MONTH counts from zero, so adding 1 gives 1 to 12, and January becomes "1".
        return (Calendar.getInstance().get(Calendar.MONTH) + 1).toString()
    }
}
