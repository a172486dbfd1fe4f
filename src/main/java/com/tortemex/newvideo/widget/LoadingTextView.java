/*
 * Stacks a centred text and a small indeterminate spinner in one frame and switches between them
 * in setViewStatus; callers style and fill the text through getTextView.
 */
package com.tortemex.newvideo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A send button that shows a spinner instead of its text while a request runs.
 * setViewStatus("loading") shows the spinner and disables the button; "error" and "complete"
 * bring the text back.
 */
public class LoadingTextView extends FrameLayout {

    private final TextView textView;
    private final ProgressBar progressBar;

    public LoadingTextView(Context context) {
        this(context, null);
    }

    public LoadingTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        // Hidden at first, so a new view shows its text.
        progressBar.setVisibility(View.GONE);
        // 20dp in pixels: at density 2.0 the spinner is 40px square.
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        addView(progressBar, new LayoutParams(size, size, Gravity.CENTER));
    }

    public TextView getTextView() {
        return textView;
    }

    public void setViewStatus(String status) {
        // Only the exact string "loading" counts; null or any other value shows the text and
        // enables the view.
        boolean loading = "loading".equals(status);
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        // INVISIBLE rather than GONE keeps the text measured, so the button keeps its size while
        // the smaller spinner shows.
        textView.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
        setEnabled(!loading);
    }
}
