/*
 * A SharedSmall variant whose layout is one 24dp icon centred in the parent. It adds a way to tint
 * that icon and makes increment do nothing.
 */
package com.tortemex.newvideo.widget;

import android.content.Context;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintSet;

import com.tortemex.newvideo.R;

public class SpecialSharedSmall extends SharedSmall {
    public SpecialSharedSmall(Context context) {
        super(context);
    }

    public SpecialSharedSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpecialSharedSmall(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void updateViews() {
        // Clears any existing children first, so calling this again replaces the icon instead of
        // adding a second one; the image comes from the inherited drawable field.
        super.removeAllViewsInLayout();
        //图标
        sharedIcon = new ImageView(getContext());
        sharedIcon.setId(R.id.praiseLayout_image);
        sharedIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        sharedIcon.setImageResource(drawable);
        // Converts 24dp to pixels by screen density, e.g. 72px at density 3.
        int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        LayoutParams params = new LayoutParams(iconSize, iconSize);
        params.topToTop = ConstraintSet.PARENT_ID;
        params.bottomToBottom = ConstraintSet.PARENT_ID;
        params.leftToLeft = ConstraintSet.PARENT_ID;
        params.rightToRight = ConstraintSet.PARENT_ID;
        addView(sharedIcon, params);
    }

    /**
     * Tints whichever sharedIcon updateViews last created.
     */
    public void setColorFilter(PorterDuffColorFilter colorFilter) {
        sharedIcon.setColorFilter(colorFilter);
    }

    /**
     * Left empty, so the parent's increment does not run for this view.
     */
    @Override
    public void increment() {

    }
}
