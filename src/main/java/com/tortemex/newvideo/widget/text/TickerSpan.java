/*
 * Draws a fixed two-character label in white on a filled box in place of its range, sizing
 * everything from 10 sp text and 6 dp padding. getSize and draw use the same width formula, so the
 * box fills exactly the reserved space.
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

public class TickerSpan extends ReplacementSpan {

	private float textSize;
	private float paddingSize;

	private Paint mPaint;

	public TickerSpan(Context context) {
		textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, context.getResources().getDisplayMetrics());
		paddingSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, context.getResources().getDisplayMetrics());

		mPaint = new Paint();
		mPaint.setTextSize(textSize);
		mPaint.setAntiAlias(true);

	}


	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
		// Reported width is two glyphs plus one padding; for example 2 × 20 + 12 = 52 px.
		return (int) (textSize * 2 + paddingSize);
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
		Log.d("TickerSpan", "x = " + x + " y = " + y + " end " + end + " bottom " + bottom + " start " + start + " top " + top + " width " + (textSize + paddingSize * 2));
		float tempTop = top + paddingSize / 2;
		float tempRight = x + textSize * 2 + paddingSize;
		float tempBottom = bottom - paddingSize / 2;
		// Both stops use one colour, so the gradient fills the box solidly. The shader is cleared
		// before the text is drawn so that the text uses the paint's own colour.
		LinearGradient lg = new LinearGradient(x, tempTop, tempRight, tempBottom,
				0xFFF76557, 0xFFF76557, Shader.TileMode.MIRROR);
		mPaint.setShader(lg);
		mPaint.setColor(0xFFF76557);
		// 画背景
		canvas.drawRect(x, tempTop, tempRight, tempBottom, mPaint);

		// 画"快訊"两个字
		mPaint.setShader(null);
		mPaint.setColor(0xFFFFFFFF);
		// The text starts half a padding in from the left, and its baseline sits half a padding
		// above the line's baseline. At 2x density that is 6 px each way.
		canvas.drawText("快訊", x + paddingSize / 2, y - paddingSize / 2, mPaint);

	}

}
