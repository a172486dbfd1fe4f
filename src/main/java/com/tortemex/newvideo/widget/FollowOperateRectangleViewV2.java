/*
 * Builds a follow rectangle's CheckText much like the skin-based follow view, but with different
 * state colors. The unchecked text color is read straight from resources, the checked color is a
 * fixed ARGB literal, and the unchecked state uses its own follow background. A localized label is
 * set before style 4 is applied.
 */
package com.tortemex.newvideo.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.elnonor.language.LanguageUtils;
import com.tortemex.newvideo.R;

public class FollowOperateRectangleViewV2 extends BaseSubscribeOperateRectangleView {

    public FollowOperateRectangleViewV2(Context context) {
        super(context);
    }

    public FollowOperateRectangleViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FollowOperateRectangleViewV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This color is read with getResources().getColor and does not pass through SkinManager,
     * unlike the other follow view.
     */
    @Override
    public CheckText makeContentView() {
        final CheckText checkText = new CheckText.Builder(getContext())
                .setTextSize(14)
                .setUnCheckTextColor(getResources().getColor(R.color.color_elnonor))
                .setUnCheckDrawable(getResources().getDrawable(R.drawable.bg_unfollow_video_detail_follow, getContext().getTheme()))
                .setCheckTextColor(0xff55595d)
                .setCheckedDrawable(getResources().getDrawable(R.drawable.bg_follow_video_detail, getContext().getTheme()))
                .build();
        // The label text comes from LanguageUtils rather than from the context. It is set before
        // updateStyle(4) runs.
        checkText.setText(LanguageUtils.getInstance().getString(R.string.program_program_follow));
        checkText.updateStyle(4);
        return checkText;
    }

}
