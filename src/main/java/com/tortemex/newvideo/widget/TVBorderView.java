/*
 * Draws a translucent rectangle for a player area, with a strip at its bottom holding a centered
 * bitmap that narrows row by row. onMeasure grows the view by lineWidth on both axes and adds the
 * strip height vertically. onSizeChanged then builds the bitmap for the new width, and onDraw
 * fills the area above the strip and draws the bitmap at the strip's top. bottomDiamondHeight is
 * set only by genTvBorder, so the first measure pass adds no strip height.
 */
package com.tortemex.newvideo.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Description : 为播放器生成一个边框
 */

public class TVBorderView extends View {

    private Paint borderPaint;
    /**
     * 0 means unset; onMeasure replaces it with 2 dp.
     */
    private int lineWidth; // 默认是2
    private int bottomDiamondWidth;
    private int bottomDiamondHeight;
    private Bitmap bottomDiamondBitmap;
    private float dp1;

    public TVBorderView(Context context) {
        super(context);
        init(null);
    }

    public TVBorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public TVBorderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        dp1 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getContext().getResources().getDisplayMetrics());
        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.FILL);
        borderPaint.setStrokeJoin(Paint.Join.ROUND);
        borderPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Builds a bitmap 3 dp tall and 80% of the view width. Row 0 is all 0x96998262, and each later
     * row r uses that value only in columns r to width − r − 1, narrowing by one pixel per side
     * per row. Example: with width 10, row 2 fills columns 2 to 7.
     */
    private void genTvBorder(int width) {
        bottomDiamondHeight = (int) (3 * dp1);
        bottomDiamondWidth = (int) (width * 0.8f);

        int[] pixels = new int[bottomDiamondWidth * bottomDiamondHeight];
        for (int i = 0; i < pixels.length; i++) {
            int line = i / bottomDiamondWidth;
            if (line >= 1) { // 右移一个色块
                int column = i % bottomDiamondWidth;
                if (column >= line && column < (bottomDiamondWidth - line)) {
                    pixels[i] = 0x96998262; // 背景色
                } else {
                    pixels[i] = 0xFFFFFF;
                }
            } else {
                pixels[i] = 0x96998262; // 背景色
            }
        }

        // A stride equal to the width makes createBitmap read the array row by row.
        bottomDiamondBitmap = Bitmap.createBitmap(pixels, 0, bottomDiamondWidth,
                bottomDiamondWidth, bottomDiamondHeight, Bitmap.Config.ARGB_8888);
        System.out.println("generate tv border size " + bottomDiamondBitmap.getByteCount());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int measuredHeight = this.getMeasuredHeight();
        int measuredWidth = this.getMeasuredWidth();

        float toX = 0;
        float toY = 0;
        float rightBottomX = measuredWidth;
        // The rectangle stops where the strip begins.
        float rightBottomY = measuredHeight - bottomDiamondHeight;

        borderPaint.setColor(0x32FFF3D9);
        canvas.drawRect(toX, toY, rightBottomX, rightBottomY, borderPaint);
        System.out.println("mPlayerBorder area ( " + toX +", "+ toY + " - " + rightBottomX + " , " + rightBottomY +" )");

        if (bottomDiamondBitmap != null && !bottomDiamondBitmap.isRecycled()) {
            // Centers the strip bitmap horizontally within the measured width.
            int fromLeft = (this.getMeasuredWidth() - bottomDiamondWidth) / 2;
            borderPaint.setColor(Color.WHITE);
            canvas.drawBitmap(bottomDiamondBitmap, fromLeft, (int) rightBottomY, borderPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        System.out.println("widthSpecSize  " + widthSpecSize +  "  heightSpecSize " + heightSpecSize);

        // 将自身放大
        if (lineWidth == 0) {
            lineWidth = (int) (dp1 * 2);
        }
        int width = 0;
        int height = 0;

        // The spec mode is ignored, and a size of 0 leaves that side 0. Example at density 2 with
        // a 6 px strip: a 200×100 spec gives 204×110.
        if (widthSpecSize > 0) {
            width = widthSpecSize + lineWidth;
        }
        if (heightSpecSize > 0) {
            height = heightSpecSize + lineWidth + bottomDiamondHeight;
        }

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Zero sizes are skipped because createBitmap throws for a zero width or height.
        if (w > 0 && h > 0) {
            genTvBorder(w);
        }
        System.out.println("tvBorder onSizeChange width " + w + " height " + h);
    }

    /**
     * Takes pixels and applies on the next measure; 0 restores the 2 dp default.
     */
    public void setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
    }
}
