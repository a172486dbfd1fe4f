/*
 * Comment-count control built on BaseOperateView. It stores a raw count and shows it formatted by
 * CounterObservableSources, and it tints the icon and label when an icon color is set.
 */
package com.elnonor.commonui;

import android.content.Context;
import android.util.AttributeSet;

import com.elnonor.network.request.CounterObservableSources;

public class CommentOperateView extends BaseOperateView {
    private int count = 0;


    public CommentOperateView(Context context) {
        super(context);
    }

    public CommentOperateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentOperateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void updateView() {
        // Without an iconColor attribute, the base textColor stays; when set, the tint replaces it
        // until a skin callback changes the label color.
        if (iconColor != 0) {
            imageView.setColorFilter(iconColor);
            textView.setTextColor(iconColor);
        }
    }

    /**
     * setDefaultText does not refresh the label, so call it before setCount for its text to be
     * passed to the formatter.
     */
    public void setCount(int count) {
        this.count = count;
        String number = CounterObservableSources.counterNumber2String(count,defaultText,getContext());
        textView.setText(number);
    }

    public void setDefaultText(String defaultText) {
        this.defaultText = defaultText;
    }

    public int getCount() {
        return count;
    }
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }
}
