/*
 * Comment-count variant of BaseOperateView: updateView tints the icon and text when iconColor is
 * set, and disabling the view switches the text to a skin colour.
 */
package com.tortemex.newvideo.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.seldato.skin.manager.loader.SkinManager;

import com.tortemex.newvideo.R;

public class CommentOperateView extends BaseOperateView {
    private int count = 0;


    public CommentOperateView(Context context) {
        super(context);
    }

    public CommentOperateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentOperateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void updateView() {
        if (iconColor != 0) {
            // Only a nonzero iconColor tints; 0 keeps the original drawable and text colours.
            imageView.setColorFilter(iconColor);
            textView.setTextColor(iconColor);
        }
    }

    /**
     * Stores the value only; the text view is not changed.
     */
    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Only the field changes; the text view keeps the text set during init.
     */
    public void setDefaultText(String str) {
        this.defaultText = str;
    }

    public int getCount() {
        return count;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Re-enabling leaves this colour in place.
        if (!enabled) {
            textView.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_assistant));
        }
    }

}
