/*
 * Supplies a CheckText as the checkable content of the subscribe control, and makes the whole
 * control clickable. A tap first runs the base class's subscribe check. When that check starts a
 * subscribe or unsubscribe flow, the optional UmengSubscribeCallBack runs; the extra click
 * listener runs on every tap.
 */
package com.tortemex.newvideo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public abstract class BaseSubscribeOperateRectangleView extends BaseSubscribeOperateView<CheckText> implements View.OnClickListener {

    private CheckText checkText;
    private OnClickListener extrasClickListener;

    /**
     * This is the nested interface of this class, not the one of the same name in the base class;
     * both are kept separately and fire at different points.
     */
    UmengSubscribeCallBack umengSubscribeCallBack;

    public BaseSubscribeOperateRectangleView(Context context) {
        super(context);
    }

    public BaseSubscribeOperateRectangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseSubscribeOperateRectangleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(AttributeSet attrs) {
        int width = LayoutParams.MATCH_PARENT;
        int height = LayoutParams.MATCH_PARENT;
        // The size comes from the integer android layout_width and layout_height attributes. When
        // they are absent, or when inflated without attributes, MATCH_PARENT is used.
        if (attrs != null) {
            width = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "layout_width", LayoutParams.MATCH_PARENT);
            height = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "layout_height", LayoutParams.MATCH_PARENT);
        }

        checkText = makeContentView();

        // Must come before any check-state call, because the base class's setChecked, isChecked
        // and toggle all go through contentView.
        setContentView(checkText);

        this.addView(checkText, new LayoutParams(width, height));

        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A true result also covers the case where the unsubscribe confirmation dialog has only
        // been shown, so the callback can fire before the user confirms.
        if (checkSubscribe()) {
            if (umengSubscribeCallBack != null) {
                umengSubscribeCallBack.umengSubscribe();
            }
        }
        if (extrasClickListener != null) {
            extrasClickListener.onClick(v);
        }
    }

    @Override
    protected void setContentView(CheckText contentView) {
        this.contentView = contentView;
    }

    public void setExtrasClickListener(OnClickListener l) {
        this.extrasClickListener = l;
    }

    public CheckText getContentView() {
        return checkText;
    }

    public void setUmengSubscribeCallBack(UmengSubscribeCallBack callBack) {
        this.umengSubscribeCallBack = callBack;
    }

    public interface UmengSubscribeCallBack {
        void umengSubscribe();
    }
}
