/*
 * Builds the small widget around one randomly chosen video: a rounded cover, a shadow strip tinted
 * from the cover's colours, the current month/day and a title, with a click action on the root.
 * The list overload picks the item, and the second overload fills a RemoteViews passed in by the
 * caller. The cover is center-cropped and rounded through an override of the inherited helper. The
 * shadow strip is then drawn from the average colour of that processed cover.
 */
package com.tortemex.newvideo.business.widgets.video.small

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.View
import android.widget.RemoteViews
import com.elnonor.core.bean.BaseInfo
import com.elnonor.utils.DisplayUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.business.widgets.BaseRemoteView

class VideoSmallRemoteView : BaseRemoteView() {

    /**
     * 小宫格样式
     */
    fun buildRemoteViews(context: Context, data: List<BaseInfo>): RemoteViews {
        val remoteViews = RemoteViews(context.packageName, R.layout.widgets_video_small)
        // random() throws on an empty list, so callers must pass at least one item; the small
        // widget provider returns early on empty data.
        val item = data.random() // 随机取一条视频
        return buildRemoteViews(context, remoteViews, item)
    }

    fun buildRemoteViews(context: Context, remoteViews: RemoteViews, data: BaseInfo): RemoteViews {
        setVideoItem(context, remoteViews, data)
        return remoteViews
    }

    private fun setVideoItem(context: Context, remoteViews: RemoteViews, item: BaseInfo) {
        remoteViews.setViewVisibility(R.id.tv_loading, View.GONE)
        remoteViews.setViewVisibility(R.id.ly_image, View.VISIBLE)
        // 判断封面是否为网址
        if (item.cover.isNullOrEmpty()) {
            remoteViews.setImageViewResource(R.id.ly_image_cover, R.drawable.shape_default_imgview_corner_20)
        } else {
            if (item.cover.startsWith("http")) {
                remoteViews.setImageViewResource(R.id.ly_image_cover, R.drawable.shape_default_imgview_corner_20)
            } else {
                // 长图卡片圆角尺寸为19dp
                val radius = DisplayUtils.convertDipToPixel(context, 19f).toFloat()
                // The cover is 150x85 dp, while the shadow strip drawn later is 150x65 dp with the
                // same 19 dp radius.
                val targetWidth = DisplayUtils.convertDipToPixel(context, 150f)
                val targetHeight = DisplayUtils.convertDipToPixel(context, 85f)
                // 加载传入的图片，并进行圆角处理
                val bitmap = BitmapFactory.decodeFile(item.cover)
                if (bitmap == null) {
                    remoteViews.setImageViewResource(R.id.ly_image_cover, R.drawable.shape_default_imgview_corner_20)
                } else {
                    val bitmap1 = centerCropAndRoundBitmap(bitmap, targetWidth, targetHeight, radius)

                    remoteViews.setImageViewBitmap(R.id.ly_image_cover, bitmap1)
                    // The shadow is derived from the already cropped and rounded bitmap, so its
                    // tint follows only the part of the cover that is shown.
                    remoteViews.setImageViewBitmap(R.id.ly_image_shadow, getVideoTextShadow(context, bitmap1))
                }
            }
        }

        // 页面底部，阴影、时间、标题
        // 时间
        remoteViews.setTextViewText(R.id.ly_image_date, "${getNowMonth()}/${getNowDay()}") // 时间取当前时间

        // 标题
        setTitleValue(remoteViews, R.id.ly_image_title, item)
        setItemClick(context, remoteViews, R.id.item_root, item)
    }

    /**
     * Overrides the inherited version to crop first and then round, passing the radius only as the
     * first two corner arguments and 0 for the last two.
     */
    override fun centerCropAndRoundBitmap(
        src: Bitmap,
        targetWidth: Int,
        targetHeight: Int,
        radius: Float
    ): Bitmap {
        val bitmap = centerCropBitmap(src, targetWidth, targetHeight)
        return createRoundedBitmap(bitmap, radius, radius, 0.0f, 0.0f)
    }

    private fun getVideoTextShadow(context: Context, bitmap: Bitmap): Bitmap {

        val width = DisplayUtils.convertDipToPixel(context, 150f)
        val height = DisplayUtils.convertDipToPixel(context, 65f)
        // 长图卡片圆角尺寸为19dp
        val radius = DisplayUtils.convertDipToPixel(context, 19f).toFloat()
        // 取缩小后图片的平均颜色
        val averageColor = getAverageColor(bitmap)
        // 创建一个新的Bitmap空间来承载绘制
        val shadow = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val resultCanvas = Canvas(shadow)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            isFilterBitmap = true // 设置为true，可以优化图片的采样过程
            isDither = true      // 设置为true，可以优化图片的抖动效果
        }

        // 仅底部两角为圆角
        val corners = floatArrayOf(0f, 0f, 0f, 0f, radius, radius, radius, radius)
        val rect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        // 创建路径，并设置为圆角矩形
        val path = Path().apply {
            addRoundRect(rect, corners, Path.Direction.CW)
            close()
        }
        // 裁剪掉圆角矩形之外的部分
        resultCanvas.clipPath(path)

        // 先绘制平均色，再叠加半透明灰色遮罩
        paint.color = averageColor
        resultCanvas.drawRect(rect, paint)

        // The grey carries alpha, so the finished strip mixes grey with the average colour rather
        // than covering it.
        paint.color = Color.parseColor("#80666666")
        resultCanvas.drawRect(rect, paint)

        return shadow
    }

    private fun getAverageColor(bitmap: Bitmap): Int {
        // Filtered scaling to 8x8 lets 64 pixels stand for the whole cover; each channel sum is at
        // most 64 x 255 = 16320, so the Int counters cannot overflow.
        val scaledBitmap = Bitmap.createScaledBitmap(bitmap, 8, 8, true)

        var r: Int = 0
        var g: Int = 0
        var b: Int = 0

        // 遍历缩小后的 Bitmap 中每个像素点
        for (x in 0 until 8) {
            for (y in 0 until 8) {
                val color = scaledBitmap.getPixel(x, y)
                r += Color.red(color)
                g += Color.green(color)
                b += Color.blue(color)
            }
        }

        // The scaled copy is only needed for the sums, so it is released before the colour is
        // returned.
        scaledBitmap.recycle()

        // Integer division by 64 gives the mean of each channel; for example, sums of 6400, 3200
        // and 0 become rgb(100, 50, 0). Alpha is not included, so the result is always opaque.
        return Color.rgb(r / 64, g / 64, b / 64)
    }
}
