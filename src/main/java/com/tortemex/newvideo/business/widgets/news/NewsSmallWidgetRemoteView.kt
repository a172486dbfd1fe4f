/*
 * Builds the small news widget's RemoteViews from the first item of a news list. The item becomes
 * an image card when its display type is text-with-image and its cover is a local file. Otherwise
 * it becomes a ticker card with the date beside the title. NewsWidgetsUtils.updateAllWidgets makes
 * a new instance for each placed widget.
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

class NewsSmallWidgetRemoteView : BaseRemoteView() {

    /**
     * 小宫格样式: the first item, as an image card when it has a downloaded cover, else as text.
     */
    fun buildRemoteViews(context: Context, data: List<BaseInfo>): RemoteViews {
        val remoteViews = RemoteViews(context.packageName, R.layout.widgets_news_small)
        // An empty list returns the bare layout, leaving tv_loading as the layout sets it.
        if (data.isEmpty()) return remoteViews
        remoteViews.setViewVisibility(R.id.tv_loading, View.GONE)
        remoteViews.removeAllViews(R.id.item_root)
        val item = data[0]
        val itemViews: RemoteViews
        if (getDisplayType(item) == DISPLAY_TYPE_TEXT_IMG && !item.cover.isNullOrEmpty() && !item.cover.startsWith("http")) {
            itemViews = RemoteViews(context.packageName, R.layout.widgets_item_video_small)
            val radius = DisplayUtils.convertDipToPixel(context, 19f).toFloat()
            // If decodeFile returns null, ly_image_cover keeps the layout's image, but the date
            // and title are still set.
            val bitmap = BitmapFactory.decodeFile(item.cover)
            if (bitmap != null) {
                itemViews.setImageViewBitmap(R.id.ly_image_cover, centerCropAndRoundBitmap(bitmap,
                        DisplayUtils.convertDipToPixel(context, 150f), DisplayUtils.convertDipToPixel(context, 150f), radius))
            }
            itemViews.setTextViewText(R.id.ly_image_date, "${getNowMonth()}/${getNowDay()}")
            setTitleValue(itemViews, R.id.ly_image_title, item)
        } else {
            itemViews = RemoteViews(context.packageName, R.layout.widgets_item_ticker_small)
            itemViews.setTextViewText(R.id.tv_date_day, getNowDay())
            itemViews.setTextViewText(R.id.tv_date_mm, "${getNowMonth()}/")
            setTitleValue(itemViews, R.id.ly_text_title, item)
        }
        remoteViews.addView(R.id.item_root, itemViews)
        // The click is set on the outer item_root, so it covers whichever card was added.
        setItemClick(context, remoteViews, R.id.item_root, item)
        return remoteViews
    }
}
