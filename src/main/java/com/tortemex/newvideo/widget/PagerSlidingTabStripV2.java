package com.tortemex.newvideo.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The home channel strip: a PagerSlidingTabStrip that can mark a tab with a red dot (new content
 * there).
 */
public class PagerSlidingTabStripV2 extends PagerSlidingTabStrip {

    public PagerSlidingTabStripV2(Context context) {
        super(context);
    }

    public PagerSlidingTabStripV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PagerSlidingTabStripV2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Selects the tab at position as a tap on it would (the pager moves there); positions without
     * a tab are ignored.
     */
    public void setCurrentSelectPosition(int position) {
        if (getChildCount() == 0 || !(getChildAt(0) instanceof ViewGroup)) {
            return;
        }
        ViewGroup tabs = (ViewGroup) getChildAt(0);
        if (position >= 0 && position < tabs.getChildCount()) {
            tabs.getChildAt(position).performClick();
        }
    }

    /**
     * Shows or hides the red dot right of the text tab at position; other kinds of tabs and
     * positions without a tab are left alone.
     */
    public void setTabReadViewShow(int position, boolean show) {
        if (getChildCount() == 0 || !(getChildAt(0) instanceof ViewGroup)) {
            return;
        }
        ViewGroup tabs = (ViewGroup) getChildAt(0);
        if (position < 0 || position >= tabs.getChildCount()) {
            return;
        }
        View tab = tabs.getChildAt(position);
        if (!(tab instanceof TextView)) {
            return;
        }
        TextView text = (TextView) tab;
        if (show) {
            int size = (int) (6 * getResources().getDisplayMetrics().density);
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(Color.parseColor("#F54343"));
            dot.setSize(size, size);
            text.setCompoundDrawablesWithIntrinsicBounds(null, null, dot, null);
            text.setCompoundDrawablePadding(size / 2);
        } else {
            text.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }
}
