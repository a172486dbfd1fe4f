/*
 * Supplies an icon-only CheckText for the hot point subscribe control. setShowText(false) hides
 * the label, so only the selected and unselected drawables show the state.
 */
package com.tortemex.newvideo.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tortemex.newvideo.R;

/**
 * 热点
 */
public class HotPointFollowOperateRectangleView extends BaseSubscribeOperateRectangleView {

    public HotPointFollowOperateRectangleView(Context context) {
        super(context);
    }

    public HotPointFollowOperateRectangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HotPointFollowOperateRectangleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public CheckText makeContentView() {
        // These drawables are loaded with the single-argument getDrawable, without a theme. No
        // style is applied to the result.
        return new CheckText.Builder(getContext())
                .setCheckedDrawable(getResources().getDrawable(R.drawable.icon_item_hot_point_subscribe_selected))
                .setUnCheckDrawable(getResources().getDrawable(R.drawable.icon_item_hot_point_subscribe_unselected))
                .setShowText(false)
                .build();
    }
}
