/*
 * Shows a load error message as centred text. It starts hidden; show sets the text and makes the
 * view visible, and hide only hides it, keeping the last text.
 */
package com.elnonor.hybrid.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 页面加载失败时显示的提示
 */
public class FsErrorView extends AppCompatTextView {

    public FsErrorView(Context context) {
        this(context, null);
    }

    public FsErrorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setVisibility(GONE);
    }

    public void show(String message) {
        setText(message);
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
