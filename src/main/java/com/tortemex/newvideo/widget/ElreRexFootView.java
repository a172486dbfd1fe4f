/*
 * A classic refresh footer with an extra "no more data" row made of a short line, a fixed label
 * and a second line side by side. The constructor builds that row hidden and adds it to the
 * footer; setNoMoreData then swaps it with the footer's own title and progress views, so only one
 * of the two shows at a time.
 */
package com.tortemex.newvideo.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elnonor.utils.DisplayUtils;
import com.tortemex.newvideo.R;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class ElreRexFootView extends ClassicsFooter {

    private LinearLayout noMoreLayout;
    private TextView noMoreTextView;

    public ElreRexFootView(Context context) {
        this(context, null);
    }

    public ElreRexFootView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ElreRexFootView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The parent builds the title and progress children that setNoMoreData later hides.
        super(context, attrs);
        noMoreLayout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        noMoreLayout.setLayoutParams(layoutParams);
        noMoreLayout.setOrientation(LinearLayout.HORIZONTAL);

        View leftView = new View(context);
        // 24dp by 1dp gives a thin rule on each side of the label, centred vertically against the
        // text.
        int viewWidth = DisplayUtils.convertDipToPixel(24);
        int viewHeight = DisplayUtils.convertDipToPixel(1);
        LinearLayout.LayoutParams viewLayoutParams = new LinearLayout.LayoutParams(viewWidth, viewHeight);
        viewLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        leftView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_text_assistant));
        leftView.setLayoutParams(viewLayoutParams);
        noMoreLayout.addView(leftView);

        noMoreTextView = new TextView(context);
        // The context-free setTextAppearance exists from API 23; older releases, and API 23 itself
        // with this check, take the deprecated form with a Context.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.M){
            noMoreTextView.setTextAppearance(R.style.Font_Heading_4);
        }else {
            noMoreTextView.setTextAppearance(context,R.style.Font_Heading_4);
        }
        noMoreTextView.setTextColor(ContextCompat.getColor(context, R.color.color_text_assistant));
        // Fixed literal, not a localised resource, so it shows the same text in every language.
        noMoreTextView.setText("没有更多了");
        LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int margin = DisplayUtils.convertDipToPixel(4);
        // 4dp on both sides keeps the label off the two rules.
        textViewParams.setMargins(margin, 0, margin, 0);
        noMoreTextView.setLayoutParams(textViewParams);
        noMoreLayout.addView(noMoreTextView);

        View rightView = new View(context);
        // Same 24dp by 1dp params as the left rule, so the row is symmetric.
        rightView.setLayoutParams(viewLayoutParams);
        rightView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_text_assistant));
        noMoreLayout.addView(rightView);

        // Hidden until setNoMoreData(true); the footer starts in its normal loading look.
        noMoreLayout.setVisibility(GONE);
        addView(noMoreLayout);
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Only a change of state touches visibility: calling with true twice hides title and
        // progress on the first call and does nothing on the second.
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData;
            View loadingView = mProgressView;
            View textView = mTitleText;
            if (noMoreData) {
                textView.setVisibility(GONE);
                loadingView.setVisibility(GONE);
                noMoreLayout.setVisibility(VISIBLE);
            } else {
                textView.setVisibility(VISIBLE);
                loadingView.setVisibility(VISIBLE);
                noMoreLayout.setVisibility(GONE);
            }
        }
        // Always reports the call as handled, whether or not the state changed.
        return true;
    }
}
