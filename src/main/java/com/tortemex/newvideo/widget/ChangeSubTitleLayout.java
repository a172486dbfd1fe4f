/*
 * Shows a vertical list of subtitle choices over the player. The choice passed in at the start is
 * marked as selected. Tapping an entry moves the selection to it, hides the overlay and reports
 * the entry and its position to OnSubtitleChange. Tapping the backdrop outside an entry only hides
 * the overlay.
 */
package com.tortemex.newvideo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnonor.core.bean.SubTitleInfo;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.videoplayer.utils.NiceUtil;

import java.util.List;

public class ChangeSubTitleLayout extends LinearLayout {

    private OnSubtitleChange onSubtitleChange;
    /**
     * Position of the selected child, also used as a child index to clear the old selection; -1 or
     * below means nothing needs clearing.
     */
    private int currentSelectIndex;

    public ChangeSubTitleLayout(Context context) {
        super(context);
        init();
    }

    public ChangeSubTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChangeSubTitleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER);
        setOrientation(VERTICAL);
        setBackgroundColor(0xB3000000);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
            }
        });
    }

    public void selectSubtitles(final List<SubTitleInfo> subTitleInfos, int index) {
        // Each call rebuilds the list from scratch, so the old entries and their listeners are
        // dropped.
        removeAllViewsInLayout();
        this.currentSelectIndex = index;
        if (subTitleInfos != null && subTitleInfos.size() > 0) {
            for (int i = 0; i < subTitleInfos.size(); i++) {
                // Inflating with this view as the parent, without attaching, gives the item
                // LinearLayout params, which makes the cast below valid.
                TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_change_clarity, ChangeSubTitleLayout.this, false);
                final SubTitleInfo subTitleInfo = subTitleInfos.get(i);
                textView.setText(subTitleInfo.title);
                textView.setSelected(i == index);
                // The tag stores the entry's position, which the click handler reads back as the
                // new selection index.
                textView.setTag(i);
                LayoutParams layoutParams = (LayoutParams) textView.getLayoutParams();
                // Every entry after the first gets a 12dp top margin, so entries are spaced apart
                // but the first starts flush.
                layoutParams.topMargin = i == 0 ? 0 : NiceUtil.dp2px(getContext(), 12);
                addView(textView, layoutParams);
                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When no listener is set a tap on an entry does nothing at all, not even
                        // hiding the overlay, because the entry's own listener takes the tap
                        // instead of the backdrop.
                        if (onSubtitleChange != null) {
                            int newSelect = (int) v.getTag();
                            // For example, with three entries opened at index 1, tapping entry 2
                            // clears child 1, selects child 2, stores 2, hides the overlay and
                            // reports the third subtitle with index 2.
                            if (currentSelectIndex  > -1) {
                                getChildAt(currentSelectIndex).setSelected(false);
                            }
                            v.setSelected(true);
                            currentSelectIndex = newSelect;
                            setVisibility(GONE);
                            onSubtitleChange.onSubtitleChange(subTitleInfo, newSelect);
                        }
                    }
                });

            }
        }
    }

    public void setOnSubtitleChange(OnSubtitleChange onSubtitleChange) {
        this.onSubtitleChange = onSubtitleChange;
    }

    public interface OnSubtitleChange {
        void onSubtitleChange(SubTitleInfo subTitleInfo, int index);
    }
}
