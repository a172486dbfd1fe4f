// Stand-in for BubbleSeekBar (com.xw.repo.BubbleSeekBar, not served): a SeekBar whose steps are
// sections 0..max (android:max in the layout gives the section count), each with a label from the
// CustomSectionTextArray; the current section's label is drawn over the bar. Progress changes go to
// the OnProgressChangedListener.
package com.xw.repo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.widget.SeekBar;

/**
 * Unlike the library's BubbleSeekBar, which extends View and draws a floating bubble, this one
 * extends SeekBar and draws the section label as plain text above the thumb.
 */
public class BubbleSeekBar extends SeekBar {

    private SparseArray<String> sectionTextArray = new SparseArray<>();
    private OnProgressChangedListener progressChangedListener;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                String label = sectionTextArray.get(progress);
                setContentDescription(label);
                if (progressChangedListener != null) {
                    progressChangedListener.onProgressChanged(BubbleSeekBar.this, progress, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public void setCustomSectionTextArray(CustomSectionTextArray customSectionTextArray) {
        sectionTextArray = customSectionTextArray.onCustomize(getMax(), sectionTextArray);
        setContentDescription(sectionTextArray.get(getProgress()));
        invalidate();
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        progressChangedListener = listener;
    }

    /** The label of the current section, or null when it has none. */
    public String getSectionText() {
        return sectionTextArray.get(getProgress());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String label = getSectionText();
        if (label != null && getMax() > 0) {
            float available = getWidth() - getPaddingLeft() - getPaddingRight();
            float x = getPaddingLeft() + available * getProgress() / getMax();
            canvas.drawText(label, x, textPaint.getTextSize(), textPaint);
        }
    }

    public interface CustomSectionTextArray {
        SparseArray<String> onCustomize(int sectionCount, SparseArray<String> array);
    }

    /**
     * The library's listener also has getProgressOnActionUp and getProgressOnFinally callbacks,
     * which this stub neither declares nor calls.
     */
    public interface OnProgressChangedListener {
        void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);
    }

    public abstract static class OnProgressChangedListenerAdapter implements OnProgressChangedListener {
        @Override
        public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
        }
    }
}
