/*
 * Draws a text label over a filled box in place of its range, with the label, background colour
 * and text colour given at construction. getSize and draw both measure the label with the span's
 * own tickerPaint, so the reserved width and the drawn box agree. Within draw, that one paint
 * first fills the box and then, once its shader is cleared, draws the text.
 */
package com.tortemex.newvideo.widget.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.style.ReplacementSpan;
import android.util.Log;
import android.util.TypedValue;

public class CommentCreatorSpan extends ReplacementSpan {

    private final int bgColor;  // 背景渐变色
    private final int textColor;  // 文字颜色
    private final String drawText;

    private float textSize;
    /**
     * Six dp in px. Half of it insets the box from the line's top and bottom, and also moves the
     * text in from the left and up from the baseline.
     */
    private float paddingSize;

    private Paint tickerPaint;

    public CommentCreatorSpan(Context context, int bg_color, int text_color, String drawText) {
        this.bgColor = bg_color;
        this.textColor = text_color;
        this.drawText = drawText;

        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, context.getResources().getDisplayMetrics());
        paddingSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, context.getResources().getDisplayMetrics());

        tickerPaint = new Paint();
        tickerPaint.setTextSize(textSize);
        tickerPaint.setAntiAlias(true);
    }


    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Measured with tickerPaint, the paint that draws the label, plus one padding.
        return (int) (tickerPaint.measureText(drawText) + paddingSize);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Log.d("TickerSpan", "x = " + x + " y = " + y + " end " + end + " bottom " + bottom + " start " + start + " top " + top + " width " + (textSize + paddingSize * 2));
        float tempTop = top + paddingSize / 2;
        // Background width is drawText's measured width plus one padding.
        float tempRight = x + tickerPaint.measureText(drawText) + paddingSize;
        float tempBottom = bottom - paddingSize / 2;
        // Both gradient stops are bgColor, so the shader gives a solid fill.
        LinearGradient lg = new LinearGradient(x, tempTop, tempRight, tempBottom,
                bgColor, bgColor, Shader.TileMode.MIRROR);
        tickerPaint.setShader(lg);
        tickerPaint.setColor(bgColor);
        // 画背景
        canvas.drawRect(x, tempTop, tempRight, tempBottom, tickerPaint);

        // 画文字
        tickerPaint.setShader(null);
        // The shader was cleared just above because a Paint with a shader ignores its colour.
        // Without that step the text would come out in the background colour.
        tickerPaint.setColor(textColor);
        canvas.drawText(drawText, x + paddingSize / 2, y - paddingSize / 2, tickerPaint);

    }

}
