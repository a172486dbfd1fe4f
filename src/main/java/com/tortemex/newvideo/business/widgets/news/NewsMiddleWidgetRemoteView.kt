/*
 * Builds the middle news widget's RemoteViews. buildRemoteViews appends one row per item into
 * list_view, with each row made by addItem, and then sets today's day and month. addItem chooses
 * between the text-with-cover row and the text-only row using BaseRemoteView's display type.
 * NewsWidgetsUtils.updateAllWidgets makes a new instance for each placed widget.
 */
package com.tortemex.newvideo.business.widgets.news

import android.content.Context
import android.graphics.BitmapFactory
import android.view.View
import android.widget.RemoteViews
import com.elnonor.core.bean.BaseInfo
import com.elnonor.utils.DisplayUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.business.widgets.BaseRemoteView

class NewsMiddleWidgetRemoteView : BaseRemoteView() {

    /**
     * 中宫格样式: the first two items, each as text, or text with its cover on the right.
     */
    fun buildRemoteViews(context: Context, data: List<BaseInfo>): RemoteViews {
        val remoteViews = RemoteViews(context.packageName, R.layout.widgets_news_middle)
        // An empty list returns the layout untouched, so tv_loading keeps its layout state and no
        // date is set.
        if (data.isEmpty()) return remoteViews
        remoteViews.setViewVisibility(R.id.tv_loading, View.GONE)
        remoteViews.setViewVisibility(R.id.list_view, View.VISIBLE)
        remoteViews.removeAllViews(R.id.list_view)
        // At most two rows are added: a one-item list gives one row, and a five-item list gives
        // rows for its first two items.
        data.take(2).forEach { addItem(context, remoteViews, it) }
        remoteViews.setTextViewText(R.id.tv_date_day, getNowDay())
        remoteViews.setTextViewText(R.id.tv_date_mm, "${getNowMonth()}/")
        return remoteViews
    }

    private fun addItem(context: Context, remoteViews: RemoteViews, item: BaseInfo) {
        val itemViews: RemoteViews
        if (getDisplayType(item) == DISPLAY_TYPE_TEXT_IMG) {
            itemViews = RemoteViews(context.packageName, R.layout.item_news_widget_text_img_middle)
            // Only a local file path is decoded. An empty cover, an http cover, or a file that
            // decodeFile cannot read falls back to the placeholder shape.
            val bitmap = if (item.cover.isNullOrEmpty() || item.cover.startsWith("http")) null else BitmapFactory.decodeFile(item.cover)
            if (bitmap == null) {
                itemViews.setImageViewResource(R.id.iv_cover, R.drawable.shape_default_imgview_corner_3)
            } else {
                itemViews.setImageViewBitmap(R.id.iv_cover, centerCropAndRoundBitmap(bitmap,
                        DisplayUtils.convertDipToPixel(context, 76f), DisplayUtils.convertDipToPixel(context, 43f),
                        DisplayUtils.convertDipToPixel(context, 3f).toFloat()))
            }
        } else {
            itemViews = RemoteViews(context.packageName, R.layout.item_news_widget_text_middle)
        }
        setTitleValue(itemViews, R.id.tv_title, item)
        setItemClick(context, itemViews, R.id.item_root, item)
        remoteViews.addView(R.id.list_view, itemViews)
    }
}
