/*
 * A dimmed overlay that lists video clarity options as a vertical column of text rows and hides
 * itself when a row or the backdrop is tapped. setClarity rebuilds the rows and records the
 * selected index. Each row's tag holds its list position, which is also its child index because
 * rows are added in list order after clearing. A row click moves the selection mark from the
 * recorded index to the clicked row, hides the overlay and reports the index to the listener.
 */
package com.tortemex.newvideo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnonor.language.LanguageUtils;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.videoplayer.bean.Clarity;
import com.tortemex.newvideo.videoplayer.utils.NiceUtil;

import java.util.List;

public class ClarityLayout extends LinearLayout {
    private OnClarityChange onClarityChange;
    private int mCurrentCheckedIndex;
    private String[] subtitleLanguageValue;

    public ClarityLayout(Context context) {
        super(context);
        init();
    }

    public ClarityLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClarityLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        this.setGravity(Gravity.CENTER);
        this.setOrientation(VERTICAL);
        // Semi-transparent black behind the rows; the click listener on the next line hides the
        // whole overlay when the backdrop is tapped.
        this.setBackgroundColor(0xb3000000);
        this.setOnClickListener(v -> setVisibility(View.GONE));
        subtitleLanguageValue = getResources().getStringArray(R.array.settings_video_clarity_value);
    }

    public void setClarity(List<Clarity> list, int checkedIndex) {
        // Clears the old rows first, so child indexes match list indexes and
        // getChildAt(mCurrentCheckedIndex) finds the selected row.
        this.removeAllViewsInLayout();
        final int currentValueIndex = checkedIndex;
        mCurrentCheckedIndex = currentValueIndex;
        // With a null or empty list the layout stays empty, but the index has already been
        // recorded.
        if (list == null || list.size() < 1) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            TextView view = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_change_clarity, this, false);
            view.setText(list.get(i).grade);
            // A row whose grade equals the localized full-HD string gets a trailing mark drawable.
            if (list.get(i).grade.equals(LanguageUtils.getInstance().getString(R.string.program_video_fhd))) {
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.mark_trial, 0);
                view.setCompoundDrawablePadding(6);
            }
            view.setSelected(i == currentValueIndex);
            view.setTag(i);
            LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
            // A 16 dp gap above every row except the first.
            layoutParams.topMargin = i == 0 ? 0 : NiceUtil.dp2px(getContext(), 16f);

            addView(view, layoutParams);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks do nothing until a listener is set; the listener is read at click
                    // time, so it may be set after setClarity.
                    if (onClarityChange != null) {
                        int valueIndex = (int) v.getTag();

                        // 取消上次的选中状态
                        View previous = getChildAt(mCurrentCheckedIndex);
                        if (previous != null) {
                            previous.setSelected(false);
                        }
                        //设置此次选中状态
                        v.setSelected(true);
                        mCurrentCheckedIndex = valueIndex;
                        ClarityLayout.this.setVisibility(View.GONE);
                        onClarityChange.onClarityChanged(valueIndex);
                    }
                }
            });
        }
    }

    /**
     * Returns the first index whose entry equals currentValue, or 0 when none does, which cannot
     * be told apart from a match at index 0.
     */
    private int findValueIndex(String[] stringList, String currentValue) {
        int valueIndex = 0;
        for (int i = 0; i < stringList.length; i++) {
            if (currentValue.equals(stringList[i])) {
                valueIndex = i;
                break;
            }
        }
        return valueIndex;
    }

    public interface OnClarityChange {
        void onClarityChanged(int valueIndex);
    }

    public void setOnClarityChange(OnClarityChange onClarityChange) {
        this.onClarityChange = onClarityChange;
    }
}
