/*
 * Builds the bar in code as a frame with two overlapping children: a back icon pinned to the start
 * edge and a title view that setTitle fills.
 */
package com.tortemex.newvideo.widget.v6;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortemex.newvideo.R;

/**
 * Top bar of the v6 pages: a back arrow that closes the page and a centred title.
 */
public class TopBarV6 extends FrameLayout {

    private final TextView titleView;

    public TopBarV6(Context context) {
        this(context, null);
    }

    public TopBarV6(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopBarV6(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ImageView back = new ImageView(context);
        back.setImageResource(R.drawable.icon_back_v2);
        back.setOnClickListener(v -> {
            // The context is checked at tap time; when it isn't an Activity, the arrow does
            // nothing.
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).onBackPressed();
            }
        });
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.START | Gravity.CENTER_VERTICAL));
        titleView = new TextView(context);
        // 17 in scaled pixels, the unit setTextSize(float) uses.
        titleView.setTextSize(17);
        // Centred in the whole frame, not in the space after the arrow, so the title stays mid-bar
        // whatever the icon width.
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
