/*
 * Replaces its range with a stroked chevron pointing down. It reserves 12 × dp1 and uses the same
 * horizontal layout as CollapseSpan, but its start and end points sit above the vertical centre
 * and its apex sits below it.
 */
package com.tortemex.newvideo.widget.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.style.ReplacementSpan;
import android.util.TypedValue;

/**
 * 加载评论列表
 */
public class LoadMoreSpan extends ReplacementSpan {

    private float dp1;
    protected Path linePath;
    private Paint iconPaint;

    public LoadMoreSpan(Context context) {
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
        float realLength = moreX - plusWidth - (x + plusWidth * 2 + plusWidth);
        float centerX = (realLength) / 2 + x + plusWidth * 3;
        // Float division keeps the exact midpoint of the line box. With top 0, bottom 45 and dp1 =
        // 3, the centre is 22.5 and the chevron spans y 16.5 to 28.5.
        float centerY = top + (bottom - top) / 2f;

        float startX = centerX - plusWidth * 4;
        float startY = centerY - plusWidth * 2;
        float middleX = centerX;
        float middleY = centerY + plusWidth * 2;
        float endX = centerX + plusWidth * 4;
        float endY = centerY - plusWidth * 2;
        // The path is a field reused on every draw, so it is reset before new segments are added.
        linePath.reset();
        linePath.moveTo(startX, startY);
        linePath.lineTo(middleX, middleY);
        linePath.lineTo(endX, endY);
        canvas.drawPath(linePath, iconPaint);
    }

}
