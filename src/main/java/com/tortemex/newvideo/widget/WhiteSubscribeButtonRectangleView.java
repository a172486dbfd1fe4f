/*
 * Subscribe button variant that supplies its own CheckText content with white-themed drawables and
 * text colors, and leaves the rest to its base view.
 */
package com.tortemex.newvideo.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tortemex.newvideo.R;

public class WhiteSubscribeButtonRectangleView extends BaseSubscribeOperateRectangleView {
    public WhiteSubscribeButtonRectangleView(Context context) {
        super(context);
    }

    public WhiteSubscribeButtonRectangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WhiteSubscribeButtonRectangleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public CheckText makeContentView() {
        // Built unchecked; the checked state uses opaque white text and the unchecked state
        // 0xffc59e59, with both drawables resolved against the context's current theme.
        return new CheckText.Builder(getContext())
                .setChecked(false)
                .setCheckTextColor(0xffffffff)
                .setUnCheckTextColor(0xffc59e59)
                .setCheckedDrawable(getContext().getResources().getDrawable(R.drawable.checkbox_white_subscribe, getContext().getTheme()))
                .setUnCheckDrawable(getContext().getResources().getDrawable(R.drawable.checkbox_white_unsubscribe, getContext().getTheme()))
                .build();
    }
}
