/*
 * Replaces its text range with a small stroked chevron pointing up. getSize reserves 12 × dp1, and
 * draw strokes the chevron inside that width, centred on the line box. Every draw reuses one Path
 * and one Paint built in the constructor and logs the computed points.
 */
package com.tortemex.newvideo.widget.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.style.ReplacementSpan;
import android.util.TypedValue;

import com.tortemex.newvideo.utils.ZLog;

/**
 * 收起评论列表
 */
public class CollapseSpan extends ReplacementSpan {

    /**
     * One sp in px, so the icon scales with both screen density and the user's font scale.
     */
    private float dp1;
    protected Path linePath;
    private Paint iconPaint;

    public CollapseSpan(Context context) {
        dp1 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1, context.getResources().getDisplayMetrics());
        linePath = new Path();
        iconPaint = new Paint();
        iconPaint.setColor(0xff108ee9);
        iconPaint.setAntiAlias(true);
        iconPaint.setStrokeWidth(dp1);
        iconPaint.setStrokeJoin(Paint.Join.ROUND);
        iconPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return (int) (12 * dp1);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        float plusWidth = dp1;
        float length = 12 * plusWidth;

        float moreX = x + length;
        // This reduces to 8 × dp1, which puts centerX at x + 7 × dp1. With dp1 = 3 the chevron
        // runs from x + 9 to x + 33 in a 36 px span, with its apex 6 px above the line's middle.
        float realLength = moreX - plusWidth - (x + plusWidth * 2 + plusWidth);
        float centerX = (realLength) / 2 + x + plusWidth * 3;
        float centerY = top + (bottom - top) / 2;

        float startX = centerX - plusWidth * 4;
        float startY = centerY + plusWidth * 2;
        float middleX = centerX;
        float middleY = centerY - plusWidth * 2;
        float endX = centerX + plusWidth * 4;
        float endY = centerY + plusWidth * 2;
        // The shared path is reset so that segments from earlier draws are not stroked again.
        linePath.reset();
        linePath.moveTo(startX, startY);
        linePath.lineTo(middleX, middleY);
        linePath.lineTo(endX, endY);
        canvas.drawPath(linePath, iconPaint);

        ZLog.d("length " + moreX
                + " centerX " + centerX
                + " centerY " + centerY);

        ZLog.d("startX " + startX
                + " startY " + startY
                + " middleX " + middleX
                + " middleY " + middleY
                + " endX " + endX
                + " endY " + endY);

    }

}
