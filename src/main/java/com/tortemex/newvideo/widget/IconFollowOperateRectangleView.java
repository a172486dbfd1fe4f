/*
 * Supplies an icon-only CheckText for the program subscribe control, built the same way as the hot
 * point one but with the program subscribe icons. No label is shown.
 */
package com.tortemex.newvideo.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tortemex.newvideo.R;

public class IconFollowOperateRectangleView extends BaseSubscribeOperateRectangleView {

    public IconFollowOperateRectangleView(Context context) {
        super(context);
    }

    public IconFollowOperateRectangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IconFollowOperateRectangleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public CheckText makeContentView() {
        // The drawables are resolved without a theme, and the CheckText is returned as built, with
        // no updateStyle call.
        return new CheckText.Builder(getContext())
                .setCheckedDrawable(getResources().getDrawable(R.drawable.icon_item_program_subscribe_selected))
                .setUnCheckDrawable(getResources().getDrawable(R.drawable.icon_item_program_subscribe_unselected))
                .setShowText(false)
                .build();
    }
}
