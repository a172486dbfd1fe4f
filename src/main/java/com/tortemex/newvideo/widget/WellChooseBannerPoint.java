/*
 * Draws a row of page indicator dots, with the current position shown as a wider rounded pill.
 * setData stores the position and count, measureWidth turns the count into the view's width for
 * onMeasure, and draw lays the shapes out left to right, advancing by the same amounts
 * measureWidth counts. Colours can be swapped with setPaintColor, and both setters end in
 * invalidate so changes show on the next frame.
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

/**
 * 精彩推荐banner 自定义point
 */

public class WellChooseBannerPoint extends View{

    private int canvasTotalWidth;
    private int canvasHeight;


    /**
     * Dot radius, 4dp converted to pixels; the view height is twice this and the dots are drawn
     * centred on it.
     */
    private int radius;
    //小圆点之间的间距
    private int gapWidth;
    private int m = 0;
    /**
     * Width of the selected pill: one dot diameter plus 8dp, so 16dp with the 4dp radius.
     */
    private int bigPointWidth = 0;
    private int pos;
    private int size;

    private final Paint whitePaint = new Paint();
    private final Paint whiteTransPaint = new Paint();

    public WellChooseBannerPoint(Context context) {
        this(context, null);
    }

    public WellChooseBannerPoint(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WellChooseBannerPoint(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        whitePaint.setAntiAlias(true);
        whitePaint.setColor(Color.parseColor("#A6FFFFFF"));

        whiteTransPaint.setAntiAlias(true);
        whiteTransPaint.setColor(Color.parseColor("#73FFFFFF"));


        radius = DisplayUtils.convertDipToPixel(getContext(), 4);
        gapWidth =  radius * 2;
        bigPointWidth = radius * 2 + DisplayUtils.convertDipToPixel(getContext(), 8);
    }

    /**
     * Colours of the current position's pill and of the other dots, as colour strings.
     */
    public void setPaintColor(String selectedColor, String normalColor) {
        whitePaint.setColor(Color.parseColor(selectedColor));
        whiteTransPaint.setColor(Color.parseColor(normalColor));
        invalidate();
    }

    /**
     * Only a change of count alters the measured width, so only then is a new layout requested; a
     * new position alone just needs the redraw below.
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

    /**
     *
     * 获取整个view的宽度
     * @return
     */
    public float measureWidth(){
        // （size -1)*(gapWidth + radius * 2) 为未激活状态下自定义 point 的宽度
        //  bigPointWidth 为 激活状态下 丸子宽度
        canvasTotalWidth = (size - 1) * (gapWidth + radius * 2) +  bigPointWidth;

        // Worked in dp: size 3 gives 2 * (8 + 8) + 16 = 48dp, and each extra page adds 16dp.
        Log.d("ImageViewCanvasPointV3", "measureWidth canvasTotalWidth: " + canvasTotalWidth + " size :" + size );
        return canvasTotalWidth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Replaces what super measured, ignoring the incoming specs: the width comes from the page
        // count and the height is one dot diameter.
        setMeasuredDimension((int)measureWidth(), radius * 2);
    }

    @Override
    public void draw(Canvas c) {
        int[] loc = new int[2];
        this.getLocationOnScreen(loc);

        int left = 0;
        float cy = radius;
        // Each shape moves left on by its own width plus gapWidth; in dp with size 3 and pos 1,
        // the first dot centres at 4, the pill spans 16 to 32, and the last dot centres at 44 and
        // ends at 48, matching the measured width.
        for (int i = 0; i < size; i++) {
            int cx;
            int halfWidth;
            if (i == pos) {
                //当前选中背景色的圆心
                cx = left + bigPointWidth / 2;
                // The pill reaches radius + 4dp either side of its centre, the same 16dp as
                // bigPointWidth, and its corner radius equals half its height so both ends are
                // round.
                RectF rectF = new RectF(cx - (radius + DisplayUtils.convertDipToPixel(getContext(), 4)),
                        cy - radius,
                        cx + radius + DisplayUtils.convertDipToPixel(getContext(), 4),
                        cy + radius);
                c.drawRoundRect(rectF, radius, radius, whitePaint);
                halfWidth = bigPointWidth / 2;
            } else {
                //左圆的圆心
                cx = left + radius;
                c.drawCircle(cx, cy, radius, whiteTransPaint);
                halfWidth = radius;
            }
            left = cx + halfWidth + gapWidth;
        }
        // Publishes count and position as the content description, for example "3,1" for size 3 at
        // pos 1, refreshed on every draw.
        setContentDescription(size+","+pos);
        super.draw(c);
    }

}
