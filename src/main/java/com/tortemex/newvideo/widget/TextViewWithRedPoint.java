/*
 * A horizontal layout that inflates a text label and a CircleView from layout_textview_with_point
 * into itself, hides the circle at construction, and hands both children out through getters so
 * callers set the text and decide when the circle shows.
 */
package com.tortemex.newvideo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortemex.newvideo.R;

public class TextViewWithRedPoint extends LinearLayout {

    private TextView mTextView;
    private CircleView mCircleView;

    public TextViewWithRedPoint(Context context) {
        this(context, null);
    }

    public TextViewWithRedPoint(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextViewWithRedPoint(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.layout_textview_with_point, this);
        mTextView = (TextView) findViewById(R.id.tv_text);
        mCircleView = (CircleView) findViewById(R.id.view_circle);
        // Starts hidden, and GONE also frees its space, so the circle only appears after a caller
        // makes it visible through getCircleView().
        mCircleView.setVisibility(GONE);
    }

    public TextView getTextView() {
        return mTextView;
    }

    public CircleView getCircleView() {
        return mCircleView;
    }
}
