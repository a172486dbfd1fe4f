/*
 * Builds the middle-size widget as a list of at most two video rows, each a title with a cover
 * image, plus the current day and month. buildRemoteViews chooses which items to show and passes
 * each one to addLeftTextRightImageItem. That method inflates a row layout, fills its cover, title
 * and click action through inherited helpers, and appends the row to the list container.
 */
package com.tortemex.newvideo.business.widgets.video.middle

import android.content.Context
import android.graphics.BitmapFactory
import android.view.View
import android.widget.RemoteViews
import com.elnonor.core.bean.BaseInfo
import com.elnonor.utils.DisplayUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.business.widgets.BaseRemoteView

class VideoMiddleWidgetRemoteView : BaseRemoteView() {

    /**
     * 中宫格样式
     */
    fun buildRemoteViews(context: Context, data: List<BaseInfo>): RemoteViews {
        val remoteViews = RemoteViews(context.packageName, R.layout.widgets_news_middle)
        // Hides the loading view, shows the list, then empties the list so that only the rows
        // added below end up in it.
        remoteViews.setViewVisibility(R.id.tv_loading, View.GONE)
        remoteViews.setViewVisibility(R.id.list_view, View.VISIBLE)
        remoteViews.removeAllViews(R.id.list_view) // 先清除所有列表项

        // One item is used as is, two are shown in random order, and three or more yield a random
        // two; for example, five items give two distinct rows in random order. An empty list also
        // falls into the last branch and yields a view with no rows.
        val newData = if (data.size == 1) {
            data
        } else if (data.size == 2) {
            data.shuffled() // 打乱两条视频列表的顺序
        } else {
            // 随机取两条
            return data.shuffled().take(2).apply {
                forEach {
                    addLeftTextRightImageItem(context, remoteViews, it)
                }
            }.run {
                remoteViews.setTextViewText(R.id.tv_date_day, getNowDay()) // 时间取当前时间
                remoteViews.setTextViewText(R.id.tv_date_mm, "${getNowMonth()}/")
                remoteViews
            }
        }
        newData.forEach {
            addLeftTextRightImageItem(context, remoteViews, it)
        }

        remoteViews.setTextViewText(R.id.tv_date_day, getNowDay()) // 时间取当前时间
        remoteViews.setTextViewText(R.id.tv_date_mm, "${getNowMonth()}/")
        return remoteViews
    }

    private fun addLeftTextRightImageItem(context: Context, remoteViews: RemoteViews, item: BaseInfo) {
        val itemRemoteViews = RemoteViews(context.packageName, R.layout.item_video_widget_img_text_middle)
        // 判断封面是否为网址
        if (item.cover.isNullOrEmpty()) {
            itemRemoteViews.setImageViewResource(R.id.iv_cover, R.drawable.shape_default_imgview_corner_3)
        } else {
            if (item.cover.startsWith("http")) {
                itemRemoteViews.setImageViewResource(R.id.iv_cover, R.drawable.shape_default_imgview_corner_3)
            } else {
                // The cover is cropped to 76x43 dp with a 3 dp corner radius, converted to pixels
                // for the current screen density.
                val radius = DisplayUtils.convertDipToPixel(context, 3f).toFloat()
                val targetWidth = DisplayUtils.convertDipToPixel(context, 76f)
                val targetHeight = DisplayUtils.convertDipToPixel(context, 43f)
                val bitmap = BitmapFactory.decodeFile(item.cover)
                if (bitmap == null) {
                    itemRemoteViews.setImageViewResource(R.id.iv_cover, R.drawable.shape_default_imgview_corner_3)
                } else {
                    val bitmap1 = centerCropAndRoundBitmap(bitmap, targetWidth, targetHeight, radius)
                    itemRemoteViews.setImageViewBitmap(R.id.iv_cover, bitmap1)
                }
            }
        }

        // 标题
        setTitleValue(itemRemoteViews, R.id.tv_title, item)
        setItemClick(context, itemRemoteViews, R.id.item_root, item)

        // 添加
        remoteViews.addView(R.id.list_view, itemRemoteViews)
    }
}
