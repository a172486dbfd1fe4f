/*
 * Draws a row of page-indicator dots centred horizontally, 16dp below the view's top, with the
 * selected page shown as a wider rounded bar. setData only stores the index and count. draw
 * recomputes every measurement from them, so new values show on the next redraw, which setData
 * does not request.
 */
package com.tortemex.newvideo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.elnonor.utils.DisplayUtils;

/**
 * 画轮播图下的点
 */
public class MainProgramBannerPoint extends View {

    private static final int MID_SCREEN_WIDTH = 720;
    private static final int MAX_SCREEN_WIDTH = 1080;

    private int canvasLocWidth;
    private int canvasLocHeight;
    private int offset = 0;
    //画点得半径
    private float radius = DisplayUtils.convertDipToPixel(4f);
    //间隔大小
    private int itemSpacing = 0;
    private int pos;
    private int size;
    //点得颜色
    private final Paint whitePaint = new Paint();//选中点颜色
    private final Paint whiteTransPaint = new Paint();//未选中点颜色

    public MainProgramBannerPoint(Context context) {
        super(context);
        whitePaint.setAntiAlias(true);
        whitePaint.setColor(Color.parseColor("#A6FFFFFF"));
        whiteTransPaint.setAntiAlias(true);
        whiteTransPaint.setColor(Color.parseColor("#73FFFFFF"));
    }

    public MainProgramBannerPoint(Context context, AttributeSet attrs) {
        super(context, attrs);
        whitePaint.setAntiAlias(true);
        whitePaint.setColor(Color.parseColor("#A6FFFFFF"));
        whiteTransPaint.setAntiAlias(true);
        whiteTransPaint.setColor(Color.parseColor("#73FFFFFF"));
    }

    public MainProgramBannerPoint(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        whitePaint.setAntiAlias(true);
        whitePaint.setColor(Color.parseColor("#A6FFFFFF"));
        whiteTransPaint.setAntiAlias(true);
        whiteTransPaint.setColor(Color.parseColor("#73FFFFFF"));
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
     * Each branch sets the spacing to five times 4dp, so neither the dot count nor the window
     * width changes the result; draw sets its own spacing.
     */
    private void initOffset() {
        canvasLocWidth = getWidth();
        canvasLocHeight = getHeight() * 4 / 5;
        offset = DisplayUtils.convertDipToPixel(getContext(), 4f);
        if (size >= 6) {
            itemSpacing = 5 * offset;
        } else if (size >= 4) {
            itemSpacing = 5 * offset;
        } else {
            itemSpacing = 5 * offset;
        }
        radius = DisplayUtils.convertDipToPixel(getContext(), 4f);

        if (DisplayUtils.getWindowWidth() >= MAX_SCREEN_WIDTH) {
            itemSpacing = 5 * offset;
        } else if (DisplayUtils.getWindowWidth() >= MID_SCREEN_WIDTH) {
            itemSpacing = 5 * offset;
        } else {
            canvasLocWidth = getWidth();
        }
    }

    @Override
    public void draw(Canvas canvas) {

        canvasLocWidth = getWidth();
        canvasLocHeight = getHeight() * 4 / 5;
        itemSpacing = DisplayUtils.convertDipToPixel(getContext(), 8f);
        // Row width is size diameters plus size - 1 gaps: at density 2 (r = 8px, gap = 16px) three
        // dots give 48 + 32 = 80px.
        float contentWidth = size * radius * 2 + (size - 1) * itemSpacing;
        int [] c = new int[2];
        getLocationOnScreen(c);
        // Begins at the row's right end because the loop walks from the last index down; a
        // 400px-wide view gives 200 + 40 = 240.
        float startLeft = canvasLocWidth / 2 + contentWidth / 2;
        float startTop = DisplayUtils.convertDipToPixel(getContext(), 16f);
        float offsetWidth = DisplayUtils.convertDipToPixel(getContext(), 0f);
        float offsetHeight = DisplayUtils.convertDipToPixel(getContext(), 0f);

        for (int i = size - 1; i >= 0; i--) {
            if (i == pos) {
                // The bar extends r + 4dp to each side of its centre (16px at density 2), and
                // startLeft moves left by half that, 8px, before and after it to make room.
                startLeft -= (radius + DisplayUtils.convertDipToPixel(getContext(), 4f)) / 2;

                RectF rect = new RectF();
                rect.left = startLeft + offsetWidth / 2 - (radius + DisplayUtils.convertDipToPixel(getContext(), 4f));
                rect.top = startTop + offsetHeight + radius;
                rect.right = startLeft + offsetWidth / 2 + (radius + DisplayUtils.convertDipToPixel(getContext(), 4f));
                rect.bottom = startTop + offsetHeight - radius;

                canvas.drawRoundRect(rect, radius, radius, whitePaint);

                startLeft -= (radius + DisplayUtils.convertDipToPixel(getContext(), 4f)) / 2;
            } else {
                canvas.drawCircle(startLeft + offsetWidth, startTop + offsetHeight, radius, whiteTransPaint);
            }
            // Each step is twice the gap, 32px in the example, which equals one diameter plus one
            // gap only while the gap is 2r, as with 8dp against a 4dp radius.
            startLeft -= itemSpacing * 2;
        }
        // Exposes the drawn state as text such as "3,1".
        setContentDescription(size + "," + pos);
        // The dots are painted before View.draw, so a background on this view would be drawn over
        // them.
        super.draw(canvas);
    }
}
