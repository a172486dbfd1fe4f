/*
 * Follow button variant that restyles the inherited checkText and supplies a CheckTextV6 builder
 * through createBuilder. init first runs the base setup, then sets 12dp horizontal and 3dp
 * vertical padding and a medium mark text appearance. setBaseInfo passes the info to
 * setSubscribeInfo and then applies style 4 to checkText.
 */
package com.tortemex.newvideo.widget.subscribe;

import android.content.Context;
import android.util.AttributeSet;

import com.elnonor.core.bean.BaseInfo;
import com.elnonor.utils.DisplayUtils;
import com.tortemex.newvideo.widget.CheckText;
import com.tortemex.newvideo.widget.CheckTextV6;

public class FollowOperateRectangleViewV6 extends FollowOperateRectangleView {

    public FollowOperateRectangleViewV6(Context context) {
        super(context);
    }

    public FollowOperateRectangleViewV6(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FollowOperateRectangleViewV6(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(AttributeSet attrs) {
        // The padding and text appearance below run after the base init, so they are the last
        // values this method applies to checkText.
        super.init(attrs);
        int padding12px = DisplayUtils.convertDipToPixel(getContext(), 12.0F);
        int padding3px = DisplayUtils.convertDipToPixel(getContext(), 3.0F);
        checkText.setPadding(padding12px, padding3px, padding12px, padding3px);
        // This overload takes a Context and is deprecated from API 23, but it works on all API
        // levels.
        checkText.setTextAppearance(getContext(), com.tortemex.newvideo.R.style.v6_font_size_mark_medium);
    }

    @Override
    protected CheckText.Builder createBuilder() {
        return new CheckTextV6.Builder(getContext());
    }

    public void setBaseInfo(BaseInfo baseInfo) {
        setSubscribeInfo(baseInfo);
        // Style 4 is applied after setSubscribeInfo, so it is the last style this method sets.
        checkText.updateStyle(4);
    }
}
