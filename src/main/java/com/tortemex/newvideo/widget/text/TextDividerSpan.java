/*
 * Inserts a fixed 10 dp gap in place of its range and fills it, at full line height, with the
 * skin's list item background colour.
 */
package com.tortemex.newvideo.widget.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;
import android.util.TypedValue;

import cn.seldato.skin.manager.loader.SkinManager;

import com.tortemex.newvideo.R;

public class TextDividerSpan extends ReplacementSpan {
	private int mDivideSize;
	private Paint mPaint;

	public TextDividerSpan(Context context) {
		mDivideSize = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources()
						.getDisplayMetrics());
		mPaint = new Paint();
		// The colour is read only once, here, so a skin change reaches only spans created after
		// it.
		mPaint.setColor(SkinManager.getInstance().getColor(R.color.list_item_background));
	}

	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end,
			Paint.FontMetricsInt fm) {
		return mDivideSize;
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end,
			float x, int top, int y, int bottom, Paint paint) {
		canvas.drawRect(x, top, x + mDivideSize, bottom, mPaint);
	}

}
