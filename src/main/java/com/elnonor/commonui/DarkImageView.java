/*
 * An AppCompatImageView that builds an anti-aliased, half-transparent black Paint when it is
 * constructed; all drawing is left to the superclass.
 */
package com.elnonor.commonui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class DarkImageView extends AppCompatImageView {
    private Paint maskPaint;

    /**
     * Alpha byte 0x7F is 127 of 255, about half opacity, over pure black.
     */
    private static final int MASK_50PERCENT_TRANSPARENT_BLACK = 0x7F000000;
    private static final boolean isUseMask = false;
    public DarkImageView(Context context) {
        super(context);
        init();
    }

    public DarkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DarkImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * All three constructors call this, so maskPaint exists however the view is created.
     */
    private void init() {
        maskPaint = new Paint();
        maskPaint.setColor(MASK_50PERCENT_TRANSPARENT_BLACK);
        maskPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
