/*
 * Supplies the CheckText for the golden subscribe rectangle. It starts unchecked and uses fixed
 * ARGB text colors, with a checkbox drawable for each state. Unlike the follow rectangles, it sets
 * no text size and applies no style.
 */
package com.tortemex.newvideo.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tortemex.newvideo.R;

public class GoldenSubscribeButtonRectangleView extends BaseSubscribeOperateRectangleView {
    public GoldenSubscribeButtonRectangleView(Context context) {
        super(context);
    }

    public GoldenSubscribeButtonRectangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoldenSubscribeButtonRectangleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public CheckText makeContentView() {
        // setChecked(false) sets the initial state. The drawables are resolved through the
        // context's resources and theme.
        return new CheckText.Builder(getContext())
                .setChecked(false)
                .setCheckTextColor(0xffc59e59)
                .setUnCheckTextColor(0xffffffff)
                .setCheckedDrawable(getContext().getResources().getDrawable(R.drawable.checkbox_golden_subscribe, getContext().getTheme()))
                .setUnCheckDrawable(getContext().getResources().getDrawable(R.drawable.checkbox_golden_unsubscribe, getContext().getTheme()))
                .build();
    }
}
