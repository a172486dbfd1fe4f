/*
 * An ImageView that paints a dot indicator: each item is a circle, except the item at pos, which
 * is drawn as a wider rounded bar. draw recomputes its width, spacing and row extent from the
 * current width and dp conversions on every pass instead of caching them. The shapes are drawn
 * before super.draw, so the image content paints over them. setData only stores pos and size, so
 * the caller must request the redraw.
 */
package com.tortemex.newvideo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.elnonor.utils.DisplayUtils;

/**
 * 圆点指示
 */
public class ImageViewCanvasPointV2 extends ImageView {

    private static final int MID_SCREEN_WIDTH = 720;
    private static final int MAX_SCREEN_WIDTH = 1080;
    private int offset = 0;
    private int canvasLocWidth;
    private int canvasLocHeight;
    /**
     * This is 4dp in pixels. It serves as each dot's radius and as the rounded bar's corner radius
     * and half-height.
     */
    private float radius = DisplayUtils.convertDipToPixel(4.0F);
    private int size;
    private int pos;
    private int pointSpacing = 0;
    /**
     * whitePaint fills the highlighted bar and whiteTransPaint fills the other dots. Both colors
     * are fixed literals, not skin lookups.
     */
    private final Paint whitePaint = new Paint();
    private final Paint whiteTransPaint = new Paint();

    public ImageViewCanvasPointV2(Context context) {
        super(context);
        {
            whitePaint.setAntiAlias(true);//设置画笔为抗锯齿
            whitePaint.setColor(Color.parseColor("#A6FFFFFF"));//设置颜色
        }
        {
            whiteTransPaint.setAntiAlias(true);//设置画笔为抗锯齿
            whiteTransPaint.setColor(Color.parseColor("#73FFFFFF"));//设置颜色
        }// 初始化画笔
    }

    public ImageViewCanvasPointV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        {
            whitePaint.setAntiAlias(true);//设置画笔为抗锯齿
            whitePaint.setColor(Color.parseColor("#A6FFFFFF"));//设置颜色
        }
        {
            whiteTransPaint.setAntiAlias(true);//设置画笔为抗锯齿
            whiteTransPaint.setColor(Color.parseColor("#73FFFFFF"));//设置颜色
        }// 初始化画笔
    }

    public ImageViewCanvasPointV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        {
            whitePaint.setAntiAlias(true);//设置画笔为抗锯齿
            whitePaint.setColor(Color.parseColor("#A6FFFFFF"));//设置颜色
        }
        {
            whiteTransPaint.setAntiAlias(true);//设置画笔为抗锯齿
            whiteTransPaint.setColor(Color.parseColor("#73FFFFFF"));//设置颜色
        }// 初始化画笔
    }

    public void setData(int pos, int size) {
        this.pos = pos;
        this.size = size;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 初始化点之间的距离
     */
    private void initOffset() {
        canvasLocWidth = getWidth();
        canvasLocHeight = getHeight() * 4 / 5;
        offset = DisplayUtils.convertDipToPixel(getContext(), 4.0F);

        if (size >= 6) {
            pointSpacing = offset * 5;
        } else if (size >= 4) {
            pointSpacing = offset * 5;
        } else {
            pointSpacing = offset * 5;
        }
        radius = DisplayUtils.convertDipToPixel(getContext(), 4.0F);
        if (DisplayUtils.getWindowWidth() >= MAX_SCREEN_WIDTH) {
            pointSpacing = offset * 5;
        } else if (DisplayUtils.getWindowWidth() >= MID_SCREEN_WIDTH) {
            pointSpacing = offset * 5;
        } else {
            canvasLocWidth = getWidth();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        canvasLocWidth = getWidth();
        canvasLocHeight = getHeight() * 4 / 5;
        pointSpacing = DisplayUtils.convertDipToPixel(getContext(), 8.0F);
        // allWidth counts the circles side by side with pointSpacing between them. Example: radius
        // 12, spacing 24 and size 4 give 3·24 + 4·24 = 168, so start is half the width plus 84.
        float allWidth = (size - 1) * pointSpacing + size * radius * 2;
        float start = canvasLocWidth / 2 + allWidth / 2.0f;
        int[] loc = new int[2];
        getLocationOnScreen(loc);
        float startL = start;
        // Dot centers sit a fixed 16dp from the top, so the view needs at least 16dp plus the
        // radius of height for the dots to fit.
        float topT = DisplayUtils.convertDipToPixel(getContext(), 16.0F);
        float startOffsetH = DisplayUtils.convertDipToPixel(getContext(), 0.0F);
        float startOffsetV = DisplayUtils.convertDipToPixel(getContext(), 0.0F);
        // Each step of 2·pointSpacing covers one 8dp diameter plus one 8dp gap, given the 4dp
        // radius and 8dp spacing. The steps run right to left, so index 0 is leftmost.
        for (int i = size - 1; i >= 0; i--, startL -= pointSpacing * 2) {
            if (i == pos) {
                // The bar spans radius + 4dp on each side of its center. Half of that is
                // subtracted before the bar and again after it, which shifts the dots to its left
                // further over. Example: with radius 12 and 4dp as 12, the half-width is 24 and
                // each shift is 12.
                startL -= (radius + DisplayUtils.convertDipToPixel(getContext(), 4.0F)) / 2;
                // startOffsetH and startOffsetV are conversions of 0dp, so they leave these
                // positions unchanged.
                final float startLilter = startOffsetH / 2 + startL;
                final float topTfilter = topT + startOffsetV;
                final RectF oval3 = new RectF(startLilter - (radius + DisplayUtils.convertDipToPixel(getContext(), 4.0F)),
                        topTfilter - radius,
                        startLilter + (radius + DisplayUtils.convertDipToPixel(getContext(), 4.0F)),
                        topTfilter + radius);// 当前位置的长条
                canvas.drawRoundRect(oval3, radius, radius, whitePaint);
                startL -= (radius + DisplayUtils.convertDipToPixel(getContext(), 4.0F)) / 2;
            } else {
                canvas.drawCircle(startOffsetH + startL, startOffsetV + topT, radius, whiteTransPaint);
            }
        }
        // The content description is rewritten as "size,pos" on every draw.
        setContentDescription(size + "," + pos);
        super.draw(canvas);
    }
}
