package com.tortemex.newvideo.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elnonor.network.request.CounterObservableSources;

/**
 * Comment icon
 */
public class CommentOperateViewV1 extends BaseOperateView {
    private int count = 0;

    public CommentOperateViewV1(@NonNull Context context) {
        super(context);
    }

    public CommentOperateViewV1(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentOperateViewV1(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void updateView() {
        if (this.iconColor != 0) {
            this.imageView.setColorFilter(this.iconColor);
            this.textView.setTextColor(this.iconColor);
        }
    }

    /**
     * The count is kept; getCount parses it back from the label when the label is a plain integer.
     */
    public void setCount(int count) {
        this.count = count;
        String text = CounterObservableSources.counterNumber2String(count, "", getContext());
        this.textView.setText(text);
    }

    public int getCount() {
        String text = textView.getText().toString();
        // The 評論 placeholder or an empty label reads as 0; any other text that is not a plain
        // integer returns the count last passed to setCount.
        if ("評論".equals(text) || text.isEmpty()) {
            return 0;
        }
        try {
            return Integer.valueOf(text);
        } catch (NumberFormatException e) {
            return count;
        }
    }
}
