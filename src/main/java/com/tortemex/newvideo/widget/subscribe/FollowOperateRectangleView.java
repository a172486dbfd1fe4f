/*
 * Wraps a single CheckText in a follow-control view that fills its bounds. init builds the
 * CheckText from XML attributes, keeps it in this class's field and, through setContentView, in
 * the inherited contentView field, then adds it as a child. The text size comes from
 * android:textSize, style 4 is applied at build time, and setStyleTheme can restyle the view
 * later.
 */
package com.tortemex.newvideo.widget.subscribe;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;

import com.tortemex.newvideo.widget.CheckText;

/**
 * 关注控制view。
 */
public class FollowOperateRectangleView extends BaseSubscribeOperateView<CheckText> {

    protected CheckText checkText;

    public FollowOperateRectangleView(Context context) {
        super(context);
    }

    public FollowOperateRectangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FollowOperateRectangleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(AttributeSet attrs) {
        // Until this runs, checkText is null, so getContentView and setStyleTheme need init to
        // have run first.
        checkText = makeContentView(attrs);
        setContentView(checkText);
        addView(checkText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public CheckText makeContentView(AttributeSet attrs) {
        CheckText.Builder builder = createBuilder();

        // With null attrs no text size is set, so the builder's own default applies.
        if (attrs != null) {
            // This reads the raw string, so a resource reference such as a dimen comes back
            // unresolved and fails parsing.
            String textSizeAttributeValue = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "textSize");
            if (!TextUtils.isEmpty(textSizeAttributeValue)) {
                Log.d("FollowView", "textSizeAttributeValue value is " + textSizeAttributeValue);
                // A literal number, optionally ending in "sp", is read directly and its
                // fraction is truncated, e.g. "16sp" → 16 and "14.5sp" → 14. Other forms
                // (resources, dp, px) are resolved and converted to sp.
                int textSize;
                try {
                    textSize = (int) Float.parseFloat(textSizeAttributeValue.replace("sp", ""));
                } catch (NumberFormatException e) {
                    TypedArray a = getContext().obtainStyledAttributes(attrs, new int[]{android.R.attr.textSize});
                    float px = a.getDimension(0, 0f);
                    a.recycle();
                    // For example, 42px at a scaledDensity of 3.0 gives 14.
                    textSize = Math.round(px / getResources().getDisplayMetrics().scaledDensity);
                }
                builder.setTextSize(textSize);
            } else {
                builder.setTextSize(14);
            }
        }

        CheckText checkText = builder.build();
        checkText.updateStyle(4);
        return checkText;
    }

    protected CheckText.Builder createBuilder() {
        return new CheckText.Builder(getContext());
    }

    @Override
    protected void setContentView(CheckText contentView) {
        // After init, this inherited field and checkText refer to the same object.
        this.contentView = contentView;
    }

    public CheckText getContentView() {
        return checkText;
    }

    public void setStyleTheme(int style) {
        getContentView().updateStyle(style);
    }

}
