/*
 * Program-detail subscribe button: it fills the base layout with a ProgramSubscribeView, a
 * centered row of a plus icon and a CheckText. The base class drives subscribing and calls this
 * row's setChecked, which swaps the rounded background colour and hides the icon once subscribed.
 */
package com.tortemex.newvideo.widget.subscribe;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Constraints;
import androidx.core.content.ContextCompat;

import com.elnonor.utils.DisplayUtils;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.CheckText;

public class ProgramDetailSubscribeOperateView extends BaseSubscribeOperateView<ProgramDetailSubscribeOperateView.ProgramSubscribeView> {
    public ProgramDetailSubscribeOperateView(Context context) {
        super(context);
    }

    public ProgramDetailSubscribeOperateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgramDetailSubscribeOperateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(AttributeSet attrs) {
        // Runs from the base constructor, so contentView is ready before the click listener is set
        // and before any setChecked call.
        contentView = makeContentView(attrs);
        Constraints.LayoutParams layoutParams = new Constraints.LayoutParams(Constraints.LayoutParams.MATCH_PARENT, Constraints.LayoutParams.MATCH_PARENT);
        // The child is sized MATCH_PARENT and tied on all four sides to this view's id.
        layoutParams.topToTop = getId();
        layoutParams.leftToLeft = getId();
        layoutParams.rightToRight = getId();
        layoutParams.bottomToBottom = getId();
        setContentView(contentView);
        addView(contentView, layoutParams);
    }

    @Override
    protected void setContentView(ProgramSubscribeView contentView) {
        this.contentView = contentView;
    }

    @Override
    public ProgramSubscribeView makeContentView(AttributeSet attrs) {
        return new ProgramSubscribeView(getContext());
    }

    /**
     * Checkable row whose checked state lives in checkText; it has no background until the first
     * setChecked call.
     */
    protected static class ProgramSubscribeView extends LinearLayout implements Checkable {
        private static final int IMAGE_MARGIN_END = 4;
        private static final int IMAGE_SIZE = 16;

        private CheckText checkText;
        private ImageView ivAdd;

        public ProgramSubscribeView(Context context) {
            this(context, null);
        }

        public ProgramSubscribeView(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public ProgramSubscribeView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initView(context);
        }

        private void initView(Context context) {
            setGravity(Gravity.CENTER);
            LinearLayout llAll = new LinearLayout(context);
            llAll.setOrientation(HORIZONTAL);
            llAll.setGravity(Gravity.CENTER_VERTICAL);
            addView(llAll, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

            ivAdd = new ImageView(context);
            ivAdd.setImageResource(R.drawable.add_white);

            // The icon is a 16dp square with a 4dp gap before the text; both sizes are converted
            // to pixels for this display.
            int wh = DisplayUtils.convertDipToPixel(context, IMAGE_SIZE);
            LinearLayout.LayoutParams paramsAdd = new LinearLayout.LayoutParams(wh, wh);
            paramsAdd.setMargins(0, 0, DisplayUtils.convertDipToPixel(context, IMAGE_MARGIN_END), 0);
            llAll.addView(ivAdd, paramsAdd);

            checkText = new CheckText.Builder(context).setTextSize(16)
                    .build();

            checkText.updateStyle(7);
            LinearLayout.LayoutParams textLl = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            llAll.addView(checkText, textLl);
        }

        private Drawable buildDrawable(int color, int radius) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(color);
            gradientDrawable.setCornerRadius(radius);
            return gradientDrawable;
        }

        /**
         * Checked gives a #40000000 fill and hides the plus icon; unchecked uses color_elnonor and
         * shows it. Both use a 4dp corner radius, and each call builds a new drawable.
         */
        @Override
        public void setChecked(boolean checked) {
            checkText.setChecked(checked);
            int radius = DisplayUtils.convertDipToPixel(getContext(), 4);
            if (checked) {
                setBackground(buildDrawable(Color.parseColor("#40000000"), radius));
                ivAdd.setVisibility(GONE);
            } else {
                setBackground(buildDrawable(ContextCompat.getColor(getContext(), R.color.color_elnonor), radius));
                ivAdd.setVisibility(VISIBLE);
            }
        }

        @Override
        public boolean isChecked() {
            return checkText.isChecked();
        }

        /**
         * Goes through setChecked so the background and icon follow the flip.
         */
        @Override
        public void toggle() {
            setChecked(!isChecked());
        }
    }
}
