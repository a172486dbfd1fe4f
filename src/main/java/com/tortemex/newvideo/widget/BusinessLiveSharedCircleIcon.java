/*
 * Restyles the shared circle icon with a dark background and a dark count badge. Each constructor
 * calls updateViews after the superclass constructor, and updateViews expects both looked-up ids
 * to already exist in the view hierarchy at that point.
 */
package com.tortemex.newvideo.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.tortemex.newvideo.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class BusinessLiveSharedCircleIcon extends SharedCircleIcon {

    public BusinessLiveSharedCircleIcon(Context context) {
        super(context);
        updateViews();
    }

    public BusinessLiveSharedCircleIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateViews();
    }

    public BusinessLiveSharedCircleIcon(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        updateViews();
    }

    private void updateViews() {
        RoundedImageView roundedImageView = (RoundedImageView) findViewById(R.id.praiseLayout_background);
        roundedImageView.setBorderWidth(0f);
        // 0xCC000000 is black at alpha 204 of 255, a mostly opaque dark fill, and the zero border
        // width removes any border around it.
        roundedImageView.setImageDrawable(new ColorDrawable(0xCC000000));
        float density = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        TextView textView = (TextView) findViewById(R.id.praiseLayout_text);
        textView.setBackgroundResource(R.drawable.shape_praise_dark_mode_count_num);
        // The cast binds before the arithmetic: at density 2.625, 4dp is 10.5px and is cast to 10,
        // giving 30px horizontal and 5px vertical padding.
        textView.setPadding((int) density * 3, (int) density / 2, (int) density * 3, (int) density / 2);
    }
}
