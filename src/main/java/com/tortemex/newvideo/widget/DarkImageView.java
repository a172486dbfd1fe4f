/*
 * An AppCompatImageView whose constructors each prepare an anti-aliased, semi-transparent black
 * Paint, while drawing is left entirely to the superclass.
 */
package com.tortemex.newvideo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class DarkImageView extends AppCompatImageView {

    // 模式50%黑色透明蒙板
    private static final int MASK_50PERCENT_TRANSPARENT_BLACK = 0x7f000000;
    private Paint maskPaint;
    private static final boolean isUseMask = false;

    public DarkImageView(Context context) {
        super(context);
        init();
    }

    public DarkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    public DarkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Shared by all three constructors, so the paint exists whichever one inflation calls.
     */
    private void init() {
        // 初始化画笔
        maskPaint = new Paint();
        maskPaint.setColor(MASK_50PERCENT_TRANSPARENT_BLACK);
        maskPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
