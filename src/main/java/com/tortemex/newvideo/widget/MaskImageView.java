/*
 * Draws the image and then darkens it twice: first a faint black wash over the whole view, then a
 * 40dp band at the bottom whose gradient runs from transparent to a stronger black. Both passes
 * reuse one Paint, so its colour and shader are reset before each.
 */
package com.tortemex.newvideo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.elnonor.commonui.DarkImageView;

/**
 * 封面蒙版ImageView
 */
public class MaskImageView extends DarkImageView {

    private static final int GRADIENT_COLORS_5PERCENT_TRANSPARENT_BLACK = 0x0D000000;
    private static final int[] GRADIENT_COLORS_0_TO_30PERCENT = new int[]{0x00000000, 0x4B000000};
    /**
     * In dp; multiplied by dp1 to get pixels.
     */
    private static final int BOTTOM_MASK_HEIGHT = 40;

    private Paint maskPaint;
    private LinearGradient linearGradient;
    private float dp1;
    public MaskImageView(Context context) {
        super(context);
        init();
    }

    public MaskImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MaskImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        maskPaint = new Paint();
        maskPaint.setColor(GRADIENT_COLORS_5PERCENT_TRANSPARENT_BLACK);
        maskPaint.setAntiAlias(true);
        dp1 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Built once from the size at the first draw; a later size change keeps the old gradient
        // coordinates.
        if (linearGradient == null) {
            linearGradient = new LinearGradient(getWidth() / 2, getHeight() - BOTTOM_MASK_HEIGHT * dp1, getWidth() / 2, getHeight(), GRADIENT_COLORS_0_TO_30PERCENT[0], GRADIENT_COLORS_0_TO_30PERCENT[1], Shader.TileMode.MIRROR);
        }

        maskPaint.setColor(GRADIENT_COLORS_5PERCENT_TRANSPARENT_BLACK);
        maskPaint.setShader(null);
        canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);

        maskPaint.setColor(Color.WHITE);
        // With a shader set, the colours come from the gradient; opaque white keeps the paint's
        // alpha from weakening it.
        maskPaint.setShader(linearGradient);
        canvas.drawRect(0, getHeight() - BOTTOM_MASK_HEIGHT * dp1, getWidth(), getHeight(), maskPaint);
    }
}
