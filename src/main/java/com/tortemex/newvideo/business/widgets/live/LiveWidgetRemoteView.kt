/*
 * Builds the live widget's RemoteViews from up to three LiveInfo entries. The date fields come
 * from BaseRemoteView helpers, and each entry fills one fixed row of cover, title and click
 * target. Covers are cropped to circles by toCircleBitmap. The logo field is read as a local file
 * path, which LiveWidgetUpdateWorker sets after downloading.
 */
package com.tortemex.newvideo.business.widgets.live

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.widget.RemoteViews

import com.elnonor.core.bean.LiveInfo
import com.tortemex.newvideo.R
import com.tortemex.newvideo.business.widgets.BaseRemoteView

class LiveWidgetRemoteView : BaseRemoteView() {

    fun buildRemoteViews(context: Context, liveInfos: List<LiveInfo>): RemoteViews {
        val views = RemoteViews(context.packageName,
            R.layout.widgets_live
        )
        //设置日期
        views.setTextViewText(R.id.tv_date_day, getNowDay())
        views.setTextViewText(R.id.tv_date_mm, "${getNowMonth()}/")
        // The layout has only three rows; with fewer entries the missing rows are left untouched,
        // so two entries fill rows 1 and 2 only.
        val size = liveInfos.size.coerceAtMost(3)
        for (index in 0 until size) {
            val liveInfo = liveInfos[index]
            when (index) {
                0 -> {
                    // If the file is missing or cannot be decoded, the cover is not set and the
                    // row keeps the image it already had.
                    val bitmap: Bitmap? = BitmapFactory.decodeFile(liveInfo.logo)
                    if (bitmap != null) {
                        views.setImageViewBitmap(R.id.iv_live_cover_1, toCircleBitmap(bitmap))
                    }
                    views.setTextViewText(R.id.tv_live_title_1, liveInfo.title)
                    setItemClick(context, views,
                        R.id.ly_live_1, liveInfo)
                }
                1 -> {
                    val bitmap: Bitmap? = BitmapFactory.decodeFile(liveInfo.logo)
                    if (bitmap != null) {
                        views.setImageViewBitmap(R.id.iv_live_cover_2, toCircleBitmap(bitmap))
                    }
                    views.setTextViewText(R.id.tv_live_title_2, liveInfo.title)
                    setItemClick(context, views,
                        R.id.ly_live_2, liveInfo)
                }
                2 -> {
                    val bitmap: Bitmap? = BitmapFactory.decodeFile(liveInfo.logo)
                    if (bitmap != null) {
                        views.setImageViewBitmap(R.id.iv_live_cover_3, toCircleBitmap(bitmap))
                    }
                    views.setTextViewText(R.id.tv_live_title_3, liveInfo.title)
                    setItemClick(context, views,
                        R.id.ly_live_3, liveInfo)
                }
            }
        }
        return views
    }

    fun toCircleBitmap(src: Bitmap): Bitmap {
        val width = src.width.coerceAtMost(src.height)
        val height = width
        val circleBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(circleBitmap)

        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        val rect = Rect(0, 0, width, height)
        val rectF = RectF(rect)

        // The opaque oval becomes the mask: with SRC_IN set, the next draw keeps source pixels
        // only where the oval was painted.
        canvas.drawOval(rectF, paint)

        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        // This centers the source on the square of the shorter side: a 200x100 source becomes a
        // 100x100 canvas and is drawn at x=-50, y=0, so only its middle 100 columns survive.
        canvas.drawBitmap(src, (width - src.width) / 2F, (height - src.height) / 2F, paint)
        //清除画笔的xfermode属性
        paint.xfermode = null

        return circleBitmap
    }
}
