/*
 * Extends CheckText so that in style 4 the unchecked state shows a follow icon before the text,
 * and the checked state shows none. updateStyle loads the style-4 colors and drawables from
 * SkinManager, then reapplies setChecked. setChecked swaps text, color, background and start
 * drawable according to the checked flag. The Builder subclass makes the builder produce this
 * class.
 */
package com.tortemex.newvideo.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import cn.seldato.skin.manager.loader.SkinManager;

import com.elnonor.utils.DisplayUtils;
import com.tortemex.newvideo.R;

/**
 * 自定义Text
 * 主要用于当使用@xml中直接定义的选中和未选中的不同样式
 */

public class CheckTextV6 extends CheckText {

	public CheckTextV6(Context context) {
		super(context);
	}

	public CheckTextV6(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CheckTextV6(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CheckTextV6(Context context, CheckText.Builder builder) {
		super(context,builder);
	}

	/**
	 * Start drawable for the unchecked state. It is loaded only in updateStyle for style 4;
	 * otherwise it stays null and the unchecked state shows no icon.
	 */
	private Drawable compoundDrawable;

	@Override
	public void setChecked(boolean checked) {
		this.checked=checked;
		if (this.checked) {
			setText(checkedText);
			setTextColor(checkTextColor);
			setBackgroundDrawable(checkedDrawable);
			setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
		} else {
			setText(unCheckText);
			setTextColor(unCheckTextColor);
			setBackgroundDrawable(unCheckDrawable);
			// Outside style 4 compoundDrawable is null, so this clears the start drawable just as
			// the checked branch does.
			setCompoundDrawablesRelativeWithIntrinsicBounds(compoundDrawable, null, null, null);
		}
		updateFollowStyle();
		// Text size is reapplied after the text, color and drawables have changed.
		setTextSize(textSize);
	}

	private void updateFollowStyle() {
		// Reads the inherited style field, not an argument, so the result depends on what
		// updateStyle or the parent last stored.
		if (style==4) {
			if (checked) {
				setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
			} else {
				setCompoundDrawablesRelativeWithIntrinsicBounds(compoundDrawable, null, null, null);
			}
		}
	}

	@Override
	public void updateStyle(int style) {
		super.updateStyle(style);
		// Tests the argument, not the field. These skin colors and drawables replace the values
		// held in the inherited fields.
		if (style==4) {
			unCheckTextColor = SkinManager.getInstance().getColor(R.color.v6_brand6_normal);
			checkTextColor = SkinManager.getInstance().getColor(R.color.color_text_tertiary);
			unCheckDrawable = SkinManager.getInstance().getDrawable(R.drawable.navigation_follow_button_bg_follow_v6);
			checkedDrawable = SkinManager.getInstance().getDrawable(R.drawable.navigation_follow_button_selected_bg);
			compoundDrawable = SkinManager.getInstance().getDrawable(R.drawable.icon_follow_add_v6);
			setCompoundDrawablesRelativeWithIntrinsicBounds(compoundDrawable, null, null, null);

			// Puts 2dp between the icon and the text, converted to pixels for the screen density.
			int padding2 = DisplayUtils.convertDipToPixel(getContext(), 2.0F);
			setCompoundDrawablePadding(padding2);
		}
		// Reapplies the current checked state so the new colors, backgrounds and icon show at once
		// instead of on the next toggle.
		setChecked(this.checked);
	}

	/**
	 * 自定义builder
	 */
	public static final class Builder extends CheckText.Builder {

		public Builder(Context context) {
			super(context);
		}

		/**
		 * Overrides the factory hook so the builder creates a CheckTextV6 instead of a plain
		 * CheckText.
		 */
		@Override
		protected CheckText createCheckText(Context context,CheckText.Builder builder){
			return new CheckTextV6(context,builder);
		}
	}
}
