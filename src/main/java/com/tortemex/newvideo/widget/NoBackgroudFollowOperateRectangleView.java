/*
 * Subscribe button variant whose content is a CheckText with empty ColorDrawables, which are
 * transparent, for both states. Only the text colour changes between checked and unchecked.
 * makeContentView builds that view with a 13-size text and the program_subscribe label passed
 * through the plus-symbol span helper.
 */
package com.tortemex.newvideo.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.ui.text.SpanManager;

public class NoBackgroudFollowOperateRectangleView extends BaseSubscribeOperateRectangleView {
	public NoBackgroudFollowOperateRectangleView(Context context) {
		super(context);
	}

	public NoBackgroudFollowOperateRectangleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoBackgroudFollowOperateRectangleView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public CheckText makeContentView() {
		CheckText contentView = new CheckText.Builder(getContext())
				.setTextSize(13)
				.setUnCheckTextColor(0xfff0b400)
				.setUnCheckDrawable(new ColorDrawable())
				.setCheckTextColor(0xccffffff)
				.setCheckedDrawable(new ColorDrawable())
				.build();
		// 15 sp converted to pixels for the display's scaled density; at a scaled density of 2
		// that gives 30, which is cast to int for the span helper.
		float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
				15, getResources().getDisplayMetrics());
		contentView.setText(SpanManager.makePlusSymbolBiggerSpan(
				getResources().getString(R.string.program_subscribe),
				(int) textSize,
				false));
		// Gravity.BOTTOM aligns the label's text to the bottom of the view.
		contentView.setGravity(Gravity.BOTTOM);
		// setMinEms(0) drops any minimum width set in ems.
		contentView.setMinEms(0);
		return contentView;
	}

}
