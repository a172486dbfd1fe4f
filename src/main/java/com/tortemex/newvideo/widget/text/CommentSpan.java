/*
 * Draws a text label over a filled box in place of its range, using bgColor, textColor and
 * drawText from the constructor. getSize measures drawText with the line's own paint. draw takes
 * the box's vertical position from that paint's font metrics and its width from textSize. It then
 * draws the text with the span's tickerPaint, using the reused bounds Rect to place the baseline.
 */
package com.tortemex.newvideo.widget.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.style.ReplacementSpan;
import android.util.Log;
import android.util.TypedValue;

/**
 * 标签
 */
public class CommentSpan extends ReplacementSpan {

    private final int bgColor;  // 背景渐变色
    private final int textColor;  // 文字颜色
    private final String drawText;

    private float textSize;
    private float paddingSize;

    private Paint tickerPaint;
    /**
     * Reused on every draw to hold drawText's bounds, so draw allocates no Rect.
     */
    private Rect bounds;

    public CommentSpan(Context context, int bgColor, int textColor, String drawText) {
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.drawText = drawText;
        bounds = new Rect();

        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, context.getResources().getDisplayMetrics());
        paddingSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, context.getResources().getDisplayMetrics());

        tickerPaint = new Paint();
        tickerPaint.setTextSize(textSize);
        tickerPaint.setAntiAlias(true);

    }


    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return (int) (paint.measureText(drawText) + paddingSize);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Log.d("TickerSpan", "x = " + x + " y = " + y + " end " + end + " bottom " + bottom + " start " + start + " top " + top + " width " + (textSize + paddingSize * 2));
        Paint.FontMetrics fR = paint.getFontMetrics();
        float pb = fR.ascent;// 最上面的那个基线位置
        float pt = fR.descent;// 最小的那个基线位置
        // Ascent is negative, so this is the full font height. For example, ascent −28 and descent
        // 7 give 35.
        float drawHeight = pt - pb;

        // This reduces to top plus descent; with the numbers above pTop is top + 7.
        float pTop = top + pb + drawHeight;
        Log.d("TickerSpan", "====== pb " + drawHeight + " pt " + pTop + " ascent " + fR.ascent + " descent " + fR.descent + " drawHeight " + drawHeight);

        // The box width is two text-size units plus one padding, for example 2 × 20 + 12 = 52 px
        // at 2x density, whatever drawText's length.
        float tempRight = x + textSize * 2 + paddingSize;
        // The rectangle spans descent to drawHeight measured from the line top, so with the
        // numbers above it covers top + 7 to top + 35.
        float tempBottom = top + drawHeight;
        tickerPaint.setColor(bgColor);
        // 画背景
        canvas.drawRect(x, pTop, tempRight, tempBottom, tickerPaint);

        // 画文字
        tickerPaint.setShader(null);
        tickerPaint.setColor(textColor);

        // Bounds are taken from drawText with tickerPaint and set the baseline below pTop.
        tickerPaint.getTextBounds(drawText, 0, drawText.length(), bounds);
        float x1 = x + paddingSize / 2;
        // The baseline sits the label's ink height below pTop, so the top of the tallest glyph
        // lands near the box top. For example, a bounds height of 14 puts the baseline at top +
        // 21.
        float y1 = pTop + bounds.height();
        canvas.drawText(drawText, x1, y1, tickerPaint);

        Log.d("TickerSpan", " (b - t) " + (drawHeight - pTop) + " (bounds.bottom - bounds.top) " + (bounds.bottom - bounds.top));
        Log.d("TickerSpan", "x1 " + x1 + " y1 " + y1 + " b " + drawHeight + "  t " + pTop + " bottom " + bottom + "  top " + top + "  bounds " + bounds);

    }

}
