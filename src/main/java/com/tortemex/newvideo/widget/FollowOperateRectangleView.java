/*
 * Supplies the content view for a follow rectangle: makeContentView builds a CheckText at text
 * size 14 with one text color and one background drawable for each of the checked and unchecked
 * states, then applies style 4 before returning it.
 */
package com.tortemex.newvideo.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.seldato.skin.manager.loader.SkinManager;

import com.tortemex.newvideo.R;

public class FollowOperateRectangleView extends BaseSubscribeOperateRectangleView {

    public FollowOperateRectangleView(Context context) {
        super(context);
    }

    public FollowOperateRectangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FollowOperateRectangleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Both text colors go through SkinManager and are read when this method runs, so they take the
     * skin active at that moment. The drawables are resolved against the context theme.
     */
    @Override
    public CheckText makeContentView() {
        final CheckText checkText = new CheckText.Builder(getContext())
                .setTextSize(14)
                .setUnCheckTextColor(SkinManager.getInstance().getColor(R.color.color_text_tertiary))
                .setUnCheckDrawable(getResources().getDrawable(R.drawable.bg_unfollow_video_detail, getContext().getTheme()))
                .setCheckTextColor(SkinManager.getInstance().getColor(R.color.color_elnonor_a8))
                .setCheckedDrawable(getResources().getDrawable(R.drawable.bg_follow_video_detail, getContext().getTheme()))
                .build();
        // Style 4 is applied to the fully built CheckText just before it is returned. The effect
        // of 4 is defined in CheckText.
        checkText.updateStyle(4);
        return checkText;
    }

}
