/*
 * A ViewPager that catches two exception types thrown by its base class's touch interception and
 * treats them as not intercepting, instead of letting them propagate.
 */
package com.tortemex.newvideo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CatchTouchViewPage extends ViewPager {
    public CatchTouchViewPage(Context context) {
        super(context);
    }

    public CatchTouchViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false passes the event on to the child views.
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException | IndexOutOfBoundsException ex) {
            return false;
        }
    }
}
