/*
 * Single-line text view that scrolls its own text by posting itself as a Runnable every 10 ms and
 * moving 2 px each tick. startScroll resets the state and starts the loop. The first draw after
 * that measures the text width. When the scroll reaches that width, scrolling stops and the
 * callback is told. stopScroll sets a flag that ends the loop on the next tick.
 */
package com.tortemex.newvideo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeTextView extends AppCompatTextView implements
		Runnable {
	
	private int currentScrollX;// 当前滚动的位置  
	private boolean isStop = false;  
	private int textWidth;  
	private boolean isMeasure = false;  
	private ICallback callback;
	
	
	
	public void setCallback(ICallback callback) {
		this.callback = callback;
	}

	public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public MarqueeTextView(Context context) {
		this(context, null);
	}

	public MarqueeTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	private void initView() {
		setSingleLine();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Text width is measured on the first draw after each startScroll.
		if (!isMeasure) {
			// 文字宽度  
			getTextWidth();
			isMeasure = true;
		}
	}

	

	private void getTextWidth() {
		Paint paint = this.getPaint();
		String str = this.getText().toString();
		textWidth = (int) paint.measureText(str);
	}

	@Override
	public void run() {
		// At 2 px per 10 ms the text moves about 200 px a second, so a 300 px text finishes after
		// 150 ticks.
		currentScrollX += 2;// 滚动速度
		scrollTo(currentScrollX, 0);
		if (isStop) {
			return;
		}
		if(textWidth!=0){// view 为 GONE 时 textWidth 为 0
			if (currentScrollX >= textWidth) {
				stopScroll();
				// callback must be set before the text reaches its end, or this throws
				// NullPointerException.
				callback.onScrollFinish();
				removeCallbacks(this);
				return;
			}
		}
		postDelayed(this, 10);
	}

	/** 
	 * 开始滚动 
	 */
	public void startScroll() {
		currentScrollX = 0;
		isStop = false;
		// The width is zeroed and marked unmeasured so the next onDraw measures the current text.
		// Until then run keeps scrolling without an end check.
		textWidth = 0;
		isMeasure = false;
		// Pending runs are removed first, so repeated startScroll calls keep only one loop going.
		removeCallbacks(this);
		post(this);
	}

	/** 
	 * 停止滚动 
	 */
	public void stopScroll() {
		isStop = true;
		currentScrollX = 0;
	}  

	public interface ICallback{
		void onScrollFinish();
	}
}
