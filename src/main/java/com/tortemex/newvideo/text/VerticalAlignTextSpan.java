/*
 * Replacement span that draws its characters with a copy of the line's paint, resized when a size
 * was given, and centres the glyphs vertically between the line's top and bottom. getSize and draw
 * build the paint the same way, so the measured width matches the drawn text.
 */
package com.tortemex.newvideo.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 图文混排时，文字排在首行的中间位置
 * span
 */

public class VerticalAlignTextSpan extends ReplacementSpan {

    /**
     * 如果外部TextView没有指定字体大小的话，也不知道行高是多少，因此要自己设定行高
     * 这个字体大小在getCustomTextPaint中乘以density
     */
    private int fontSizeSp = -1;

    /**
     * Leaves fontSizeSp at -1, so the source paint's size is used unchanged.
     */
    public VerticalAlignTextSpan() {
    }

    public VerticalAlignTextSpan(int fontSizeSp) {
        this.fontSizeSp = fontSizeSp;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence charSequence, int start, int end,
                       @Nullable Paint.FontMetricsInt paintFontMetricsInt) {
        // The passed font metrics are left untouched, so the line height comes from the
        // surrounding text, not from this span.
        TextPaint customPaint = getCustomTextPaint(paint);
        return (int) customPaint.measureText(charSequence, start, end);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence charSequence, int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint) {
        TextPaint customPaint = getCustomTextPaint(paint);
        Paint.FontMetricsInt fm = customPaint.getFontMetricsInt();
        // Shifts the line's midpoint against the glyph box's midpoint. For example, top 0, bottom
        // 40, baseline 30, ascent -20 and descent 5 give 20 - 22 = -2, so the text is drawn at
        // baseline 28.
        int transY = ((top +bottom) / 2) - ((y + fm.ascent + y + fm.descent) / 2);
        canvas.drawText(charSequence, start, end, x, transY + y, customPaint);
    }
    
    private TextPaint getCustomTextPaint(Paint srcPaint) {
        // A fresh TextPaint per call keeps resizing from changing the paint the layout passed in.
        TextPaint textPaint = new TextPaint(srcPaint);
        if (fontSizeSp != -1){
            textPaint.setTextSize(fontSizeSp * textPaint.density);
        }
        return textPaint;
    }
}
