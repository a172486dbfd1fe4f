/*
 * A plain View that sizes itself to fit a row of indicator dots and draws them left to right. The
 * item at pos is drawn as a wider rounded bar. setData requests layout only when the count
 * changes, because the measured width depends on size, and it always invalidates. onMeasure
 * replaces the parent's result with the computed width and a height of one dot diameter.
 */
package com.tortemex.newvideo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.elnonor.utils.DisplayUtils;

public class ImageViewCanvasPointV3 extends View {
    private int size; //指示器点的数量
    private int pos;
    private final Paint whitePaint = new Paint();
    private final Paint whiteTransPaint = new Paint();
    private int radius;
    private int gapWidth;
    private int canvasTotalWidth;
    private int canvasHeight;
    private int m = 0;
    private int bigPointWidth = 0;

    public ImageViewCanvasPointV3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        {
            whitePaint.setAntiAlias(true);//设置画笔为抗锯齿
            whitePaint.setColor(Color.parseColor("#A6FFFFFF"));//设置颜色
        }
        {
            whiteTransPaint.setAntiAlias(true);//设置画笔为抗锯齿
            whiteTransPaint.setColor(Color.parseColor("#73FFFFFF"));//设置颜色
        }// 初始化画笔

        // The radius is 4dp. The gap between items equals one diameter, and the selected bar is
        // one diameter plus 8dp wide.
        radius = DisplayUtils.convertDipToPixel(getContext(), 4.0F);
        gapWidth = 2 * radius;
        bigPointWidth = 2 * radius + DisplayUtils.convertDipToPixel(getContext(), 8.0F);
    }

    public ImageViewCanvasPointV3(Context context) {
        // The one- and two-argument constructors chain to the three-argument one, so every path
        // sets up the paints and sizes.
        this(context, null);
    }

    public ImageViewCanvasPointV3(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * A change in count needs requestLayout because measureWidth depends on size. When only pos
     * changes, the width stays the same and invalidate is enough.
     */
    public void setData(int pos, int size) {
        if (this.size != size) {
            this.pos = pos;
            this.size = size;
            requestLayout();
        } else {
            this.pos = pos;
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height is always one diameter, whatever super.onMeasure computed.
        setMeasuredDimension((int) measureWidth(), 2 * radius);
    }

    public float measureWidth() {
        // Each non-selected item takes a diameter plus a gap, and the selected one takes
        // bigPointWidth. Example: radius 12, 8dp as 24 and size 5 give 4·(24+24) + 48 = 240. The
        // gap that draw adds after the last item falls outside this width.
        canvasTotalWidth = (size - 1) * (gapWidth + 2 * radius) + bigPointWidth;
        Log.d("ImageViewCanvasPointV3", "measureWidth canvasTotalWidth: " + canvasTotalWidth + " size :" + size);
        return (float) canvasTotalWidth;
    }

    @Override
    public void draw(Canvas canvas) {
        int[] loc = new int[2];
        getLocationOnScreen(loc); //loc[0]是当前view的左边x坐标，loc[1]是当前View上边y坐标
        float startY = radius;
        int startX = 0;
        for (int i = 0; i < size; i++) {
            if (i == pos) {
                // startX moves half the bar width to the bar's center. The bar spans radius + 4dp
                // on each side, then startX moves the other half. These match when 8dp converts to
                // twice 4dp.
                startX += bigPointWidth / 2;
                RectF oval3 = new RectF(startX - (radius + DisplayUtils.convertDipToPixel(getContext(), 4.0F)),
                        startY - radius,
                        radius + DisplayUtils.convertDipToPixel(getContext(), 4.0F) + startX,
                        radius + startY);// 当前位置的长条
                canvas.drawRoundRect(oval3, radius, radius, whitePaint);
                startX += bigPointWidth / 2;
            } else {
                // A circle moves startX by radius to its center and by radius again past it, so
                // each circle takes one diameter.
                startX += radius;
                canvas.drawCircle(startX, startY, radius, whiteTransPaint);
                startX += radius;
            }
            startX += gapWidth;
        }
        // The content description is rewritten as "size,pos" on every draw.
        setContentDescription(size + "," + pos);
        super.draw(canvas);
    }
}
