/*
 * An image view from the RoundedImageView library that paints two gradient overlays over its
 * picture after the normal drawing. The first covers the whole view with the same four corner
 * radii as the image. The second covers a band at the bottom with only its lower corners rounded,
 * so both overlays stay inside the rounded shape.
 */
package com.tortemex.newvideo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 加入遮罩层
 */

public class RoundedMaskImageView extends RoundedImageView {
    private final static int[] GRADIENT_COLORS_50PERCENT = {0x7F000000, 0x7F000000};
    private final static int[] GRADIENT_COLORS_0_TO_30PERCENT = {0x00000000, 0x4b000000};
    private final static int[] GRADIENT_COLORS_5PERCENT_TRANSPARENT_BLACK = {0x00000000, 0x4c000000};
    /**
     * Height of the bottom band in dp; onDraw multiplies it by dp1 to get pixels.
     */
    private final static int BOTTOM_MASK_HEIGHT = 40;

    private Paint maskPaint;
    private float dp1;
    private GradientDrawable topColorDrawable;
    private GradientDrawable bottomGradientDrawable;
    private GradientDrawable maskDrawable;

    public RoundedMaskImageView(Context context) {
        super(context);
        init();
    }

    public RoundedMaskImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundedMaskImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        // Pixels per dp; e.g. 2 on a density-2 screen, which turns the 40dp band into 80 px.
        dp1 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        maskDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, GRADIENT_COLORS_50PERCENT);
        topColorDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, GRADIENT_COLORS_0_TO_30PERCENT);
        bottomGradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, GRADIENT_COLORS_5PERCENT_TRANSPARENT_BLACK);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The image is drawn first so the overlays land on top of it.
        super.onDraw(canvas);
        //中间颜色
        maskPaint.setColor(0xFFFFFFFF);
        maskPaint.setShader(null);
        // Bounds and radii are set again on every draw, so size and corner changes are followed.
        topColorDrawable.setBounds(0, 0, getWidth(), getHeight());
        topColorDrawable.setCornerRadii(getBottomMaskCorner());
        topColorDrawable.draw(canvas);

        //底部阴影
        bottomGradientDrawable.setGradientRadius(10);
        // The band's top edge is the height minus 40dp; e.g. a 300 px tall view at density 2 gets
        // a band from y 220 to 300.
        bottomGradientDrawable.setBounds(0, (int) (getHeight() - dp1 * BOTTOM_MASK_HEIGHT), getWidth(), getHeight());
        bottomGradientDrawable.setCornerRadii(getTopMaskCorner());
        bottomGradientDrawable.draw(canvas);
    }

    private float[] getBottomMaskCorner() {
        // GradientDrawable takes eight values, an x and y radius for each corner in the order
        // top-left, top-right, bottom-right, bottom-left; each pair here repeats the image's
        // radius for corner indices 0 to 3.
        float[] corner = new float[8];
        //分别设置四个角
        corner[0] = getCornerRadius(0);
        corner[1] = corner[0];
        corner[2] = getCornerRadius(1);
        corner[3] = corner[2];
        corner[4] = getCornerRadius(2);
        corner[5] = corner[4];
        corner[6] = getCornerRadius(3);
        corner[7] = corner[6];
        return corner;
    }

    private float[] getTopMaskCorner() {
        float[] corner = new float[8];
        // The first two corners are square so the band's top edge is straight; the last two copy
        // the image's corner indices 2 and 3.
        corner[0] = 0;
        corner[1] = corner[0];
        corner[2] = 0;
        corner[3] = corner[2];
        corner[4] = getCornerRadius(2);
        corner[5] = corner[4];
        corner[6] = getCornerRadius(3);
        corner[7] = corner[6];
        return corner;
    }
}
