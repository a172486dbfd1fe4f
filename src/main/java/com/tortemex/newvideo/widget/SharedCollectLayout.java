/*
 * Collect button that draws a 60dp circular icon with a caption centered beneath it, built inside
 * CollectOperateLayout. paintCollectView creates both children and sets a click listener on the
 * whole layout that calls collect(). The collected state lives only in the icon's selected flag,
 * which changeCollectStatus writes and isCollected reads.
 */
package com.tortemex.newvideo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tortemex.newvideo.R;

public class SharedCollectLayout extends CollectOperateLayout {

    private ImageView collectView;
    private TextView collectTextView;

    private float iconSize;
    private float marginSize;

    public SharedCollectLayout(Context context) {
        super(context);
    }

    public SharedCollectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SharedCollectLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isCollected() {
        return collectView.isSelected();
    }

    @Override
    public void changeCollectStatus(int mo) {
        // Status 0 marks the item collected; any other value clears the flag.
        if (mo == 0) {
            collectView.setSelected(true);
        } else {
            collectView.setSelected(false);
        }

    }

    @Override
    public void paintCollectView(Context context, AttributeSet attrs) {
        // lineWidth is 1dp in pixels; the caption's top margin below is 2*5 of it, so 10dp.
        float lineWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getContext().getResources().getDisplayMetrics());
        iconSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getContext().getResources().getDisplayMetrics());
        marginSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getContext().getResources().getDisplayMetrics());

        collectView = new ImageView(getContext());
        collectView.setId(R.id.praiseLayout_image);
        collectView.setImageResource(R.drawable.bg_collect_circle);
        collectView.setSelected(false);
        // Constraining both the left and right sides to the parent centers the icon horizontally,
        // and the 8dp bottom margin leaves space under it.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams((int) iconSize, (int) iconSize);
        params.bottomMargin = (int) (marginSize);
        params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        addView(collectView, params);

        collectTextView = new TextView(getContext());
        collectTextView.setId(R.id.praiseLayout_text);
        collectTextView.setTextColor(0xFF232323);
        collectTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        collectTextView.setText(R.string.collect);
        collectTextView.setGravity(Gravity.CENTER);
        ConstraintLayout.LayoutParams paramsText = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        // The caption is pinned below the icon and to both of its sides, so it stays centered on
        // the icon whatever the width of its text.
        paramsText.topToBottom = R.id.praiseLayout_image;
        paramsText.rightToRight = R.id.praiseLayout_image;
        paramsText.leftToLeft = R.id.praiseLayout_image;
        paramsText.topMargin = (int) (2 * lineWidth * 5);
        addView(collectTextView, paramsText);
        // The whole layout, not just the icon, takes the click.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                collect();
            }
        });
    }

    /**
     * Copies only the width and height into the icon's existing params object; it relies on
     * paintCollectView having created collectView, and nothing here requests a new layout.
     */
    public void setImageParams(ViewGroup.LayoutParams params) {
        collectView.getLayoutParams().height = params.height;
        collectView.getLayoutParams().width = params.width;
    }
}
