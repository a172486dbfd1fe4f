/*
 * Shows a vertical list of playback speed choices over the player. The speed passed in at the
 * start is marked as selected. Tapping an entry moves the selection to it, hides the overlay and
 * reports the chosen VideoSpeed and its position to OnVideoSpeedChange. Tapping the backdrop only
 * hides the overlay.
 */
package com.tortemex.newvideo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnonor.core.bean.VideoSpeed;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.videoplayer.utils.NiceUtil;

import java.util.List;

public class ChangeVideoSpeedLayout extends LinearLayout {

    private OnVideoSpeedChange mOnVideoSpeedChange;
    /**
     * Index of the selected speed entry among the children; a value of -1 or below means no entry
     * is cleared when a new one is chosen.
     */
    private int currentSelectIndex;

    public ChangeVideoSpeedLayout(Context context) {
        super(context);
        init();
    }

    public ChangeVideoSpeedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChangeVideoSpeedLayout(Context context, AttributeSet attrs, int defStyleAttr) {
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

    public void selectVideoSpeeds(final List<VideoSpeed> videoSpeedList, int index) {
        // Old entries are removed without first asking for a relayout; adding the new entries
        // below asks for one.
        removeAllViewsInLayout();
        this.currentSelectIndex = index;
        if (videoSpeedList != null && videoSpeedList.size() > 0) {
            for (int i = 0; i < videoSpeedList.size(); i++) {
                // The item is inflated against this layout but not attached, so it gets
                // LinearLayout params that can be cast and given a margin.
                TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_change_clarity, ChangeVideoSpeedLayout.this, false);
                final VideoSpeed videoSpeed = videoSpeedList.get(i);
                textView.setText(videoSpeed.speedName);
                textView.setSelected(i == index);
                // The position is kept as the view tag so the shared click handler knows which
                // entry was tapped.
                textView.setTag(i);
                LayoutParams layoutParams = (LayoutParams) textView.getLayoutParams();
                // A 12dp gap goes above each entry except the first.
                layoutParams.topMargin = i == 0 ? 0 : NiceUtil.dp2px(getContext(), 12);
                addView(textView, layoutParams);
                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a listener, tapping an entry leaves the selection unchanged and
                        // the overlay visible.
                        if (mOnVideoSpeedChange != null) {
                            int newSelect = (int) v.getTag();
                            // For example, when opened at index 0, tapping the second entry
                            // unselects child 0, selects it, sets the index to 1, hides the
                            // overlay and reports that speed with index 1.
                            if (currentSelectIndex  > -1) {
                                getChildAt(currentSelectIndex).setSelected(false);
                            }
                            v.setSelected(true);
                            currentSelectIndex = newSelect;
                            setVisibility(GONE);
                            mOnVideoSpeedChange.onVideoSpeedChange(videoSpeed, newSelect);
                        }
                    }
                });

            }
        }
    }

    public void setOnVideoSpeedChange(OnVideoSpeedChange onVideoSpeedChange) {
        this.mOnVideoSpeedChange = onVideoSpeedChange;
    }

    public interface OnVideoSpeedChange {
        void onVideoSpeedChange(VideoSpeed videoSpeed, int index);
    }
}
