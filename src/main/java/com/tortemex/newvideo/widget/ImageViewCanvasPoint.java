/*
 * An ImageView that paints a row of flat bars as a page indicator, one bar per item. The bar at
 * pos uses the selected skin color and the others use the plain indicator color. setData supplies
 * pos and size. The geometry is computed on the first draw, once layout has given a width and
 * height, and cached after that. The bars are drawn before super.draw, so the image content paints
 * over them.
 */
package com.tortemex.newvideo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.seldato.skin.manager.loader.SkinManager;

import com.elnonor.utils.DisplayUtils;
import com.tortemex.newvideo.R;

public class ImageViewCanvasPoint extends ImageView {

    private static final int MID_SCREEN_WIDTH = 720;
    private static final int MAX_SCREEN_WIDTH = 1080;
    /**
     * Zero means the geometry has not been computed yet. draw calls initOffset while it is still
     * zero.
     */
    private int offset = 0;
    private int canvasLocWidth;
    private int canvasLocHeight;
    private float radius = 6;
    /**
     * size is the number of bars. A pos outside 0..size−1 leaves every bar in the plain color.
     */
    private int size;
    private int pos;
    private int pointSpacing = 0;
    /**
     * These paints are colored from SkinManager once, in the constructor. They are not recolored
     * after that.
     */
    private final Paint grayPaint = new Paint();
    private final Paint whitePaint = new Paint();

    public ImageViewCanvasPoint(Context context) {
        super(context);
        {
            grayPaint.setAntiAlias(true);//设置画笔为抗锯齿
            grayPaint.setColor(SkinManager.getInstance().getColor(R.color.banner_indicator));//设置颜色
            grayPaint.setStrokeWidth(5);
        }
        {
            whitePaint.setAntiAlias(true);//设置画笔为抗锯齿
            whitePaint.setColor(SkinManager.getInstance().getColor(R.color.banner_indicator_selected));//设置颜色
            whitePaint.setStrokeWidth(5);
        }// 初始化画笔
    }

    public ImageViewCanvasPoint(Context context, AttributeSet attrs) {
        super(context, attrs);
        {
            grayPaint.setAntiAlias(true);//设置画笔为抗锯齿
            grayPaint.setColor(SkinManager.getInstance().getColor(R.color.banner_indicator));//设置颜色
            grayPaint.setStrokeWidth(5);
        }
        {
            whitePaint.setAntiAlias(true);//设置画笔为抗锯齿
            whitePaint.setColor(SkinManager.getInstance().getColor(R.color.banner_indicator_selected));//设置颜色
            whitePaint.setStrokeWidth(5);
        }// 初始化画笔
    }

    public ImageViewCanvasPoint(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        {
            grayPaint.setAntiAlias(true);//设置画笔为抗锯齿
            grayPaint.setColor(SkinManager.getInstance().getColor(R.color.banner_indicator));//设置颜色
            grayPaint.setStrokeWidth(5);
        }
        {
            whitePaint.setAntiAlias(true);//设置画笔为抗锯齿
            whitePaint.setColor(SkinManager.getInstance().getColor(R.color.banner_indicator_selected));//设置颜色
            whitePaint.setStrokeWidth(5);
        }// 初始化画笔
    }

    /**
     * This only stores the values. It neither invalidates nor requests layout, so the caller must
     * trigger a redraw.
     */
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
        offset = DisplayUtils.convertDipToPixel(4.0F);

        if (size >= 6) {
            pointSpacing = offset * 5;
        } else if (size >= 4) {
            pointSpacing = offset * 5;
        } else {
            pointSpacing = offset * 5;
        }
        radius = DisplayUtils.convertDipToPixel(3.0F) + 1;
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
        if (offset == 0) {
            initOffset();
        }
        // start is the left edge of the rightmost bar: half the width plus half the total spacing.
        // Example: width 1080, size 5 and spacing 60 give 540 + 4·60/2 = 660. The bars then start
        // at 660, 600, 540, 480 and 420.
        float start = canvasLocWidth / 2 + (size - 1) * pointSpacing / 2.0f;

        int[] loc = new int[2];
        getLocationOnScreen(loc);
        float startL = start;
        float topT = canvasLocHeight;
        int w = DisplayUtils.convertDipToPixel(13.0F);
        int h = DisplayUtils.convertDipToPixel(2.0F);

        // The loop runs from the last index down, stepping left one spacing each time, so index 0
        // ends up leftmost. With size 0 nothing is drawn.
        for (int i = size - 1; i >= 0; i--, startL -= pointSpacing) {
            if (i == pos) {
                canvas.drawRect(startL, topT, startL + w, topT + h, whitePaint);
            } else {
                canvas.drawRect(startL, topT, startL + w, topT + h, grayPaint);

            }
        }
        // The content description is rewritten as "size,pos" on every draw.
        setContentDescription(size + "," + pos);
        super.draw(canvas);
    }
}
