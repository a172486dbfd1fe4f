/*
 * Draws a row of banner position markers: translucent circles for unselected items and a wider
 * rounded bar, in the theme's dark neutral color, for the selected one. setData stores the
 * selected index and the count. It re-lays out the view only when the count changes, because the
 * measured width depends on it. onMeasure sizes the view to fit the row exactly, and draw lays the
 * items out left to right from x = 0.
 */
package com.elnonor.commonui.banner.normal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.elnonor.commonui.R;
import com.elnonor.utils.DisplayUtils;

/**
 * 轮播点
 */
public class NormalBannerCanvasPoint extends View {
    private int pos;//选中banner的位置
    private int size;//banner的个数
    private int m = 0;
    private int bigPointWidth = 0;
    private int radius;//半径
    private int gapWidth;//小球间的间隔
    private int canvasHeight;
    private int canvasTotalWidth;

    private final Paint selectPaint = new Paint();
    private final Paint unSelectPaint = new Paint();

    public NormalBannerCanvasPoint(final Context context) {
        this(context, null);
    }

    public NormalBannerCanvasPoint(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NormalBannerCanvasPoint(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        selectPaint.setAntiAlias(true);
        selectPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_neutral_primary_dark));
        unSelectPaint.setAntiAlias(true);
        unSelectPaint.setColor(Color.parseColor("#73FFFFFF"));
        // The 2dp radius sets both the dot diameter and the view height; the gap between items
        // equals one diameter.
        radius = DisplayUtils.convertDipToPixel(getContext(), 2f);
        gapWidth = radius << 1;
        bigPointWidth = DisplayUtils.convertDipToPixel(getContext(), 8f);
    }

    public void setData(int i, int size) {
        // Width depends only on size, so a new count needs a fresh measure. A position change
        // alone only needs the redraw below.
        if (this.size != size) {
            this.pos = i;
            this.size = size;
            requestLayout();
        } else {
            this.pos = i;
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        float measureWidth = measureWidth();
        // The incoming specs are ignored; the height is exactly one dot diameter.
        setMeasuredDimension((int) measureWidth, radius << 1);
    }

    public float measureWidth() {
        // Each unselected item takes its diameter plus one gap, and the selected bar takes
        // bigPointWidth. For example, radius 4px, gap 8px, bar 16px and 5 items give 4*(8+8)+16 =
        // 80px. The gap after the last item falls outside this width.
        canvasTotalWidth = (size - 1) * (gapWidth + (radius << 1)) + bigPointWidth;
        Log.d("ImageViewCanvasPointV3", "measureWidth canvasTotalWidth: " + canvasTotalWidth + " size :" + size);
        return canvasTotalWidth;
    }

    @Override
    public void draw(Canvas canvas) {
        int[] array = new int[2];
        getLocationOnScreen(array);
        float cy = radius;
        float x = 0;
        for (int i = 0; i < size; i++) {
            if (i == pos) {
                RectF rect = new RectF(x, cy - radius, x + bigPointWidth, cy + radius);
                // A corner radius equal to half the bar's height rounds its ends into a pill.
                canvas.drawRoundRect(rect, radius, radius, selectPaint);
                x += (bigPointWidth + gapWidth);
            } else {
                // drawCircle takes the centre, so x advances by one radius before drawing and by
                // radius plus gap after.
                x += radius;
                canvas.drawCircle(x, cy, radius, unSelectPaint);
                x += (radius + gapWidth);
            }
        }
        // Exposes the count and selected index as the content description, e.g. "5,2".
        this.setContentDescription(size + "," + pos);
        super.draw(canvas);
    }
}
