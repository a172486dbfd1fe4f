/*
 * Shows a vertical ticker of TickerInfo titles as a ViewFlipper. Layout attributes set the flip
 * interval, animation duration, text size, colour, gravity and line count, and start turns each
 * stored notice title into a bold TextView child. With more than one notice the flipper cycles
 * through them every interval milliseconds using the marquee in and out animations. Each child is
 * tagged with its list index, which getPosition and getCurrentText read back, and clicks report
 * that index to the registered OnItemClickListener. Text colours are resolved through SkinManager
 * and, inside a BaseSkinActivity, registered with the activity together with their colour
 * resource.
 */
package com.tortemex.newvideo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.seldato.skin.manager.entity.DynamicAttr;
import cn.seldato.skin.manager.loader.SkinManager;

import com.elnonor.commonui.base.BaseSkinActivity;
import com.elnonor.core.bean.TickerInfo;
import com.tortemex.newvideo.R;

import java.util.ArrayList;
import java.util.List;

public class MarqueeView extends ViewFlipper {

    private static final int TEXT_GRAVITY_LEFT = 0;
    private static final int TEXT_GRAVITY_CENTER = 1;
    private static final int TEXT_GRAVITY_RIGHT = 2;

    private Context mContext;
    private boolean isSetAnimDuration = false;
    private int interval = 2000;
    private int animDuration = 500;
    private int textSize = 16;
    private int textColor = Color.WHITE;
    private int maxLine = 2;
    private int gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
    private List<TickerInfo> notices;
    private OnItemClickListener onItemClickListener;
    private boolean isList = false;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        this.mContext = context;
        // notices is always null at this point; creating the list here lets setNotices call clear
        // on it without a null check.
        if(notices == null) {
            notices = new ArrayList<>();
        }

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MarqueeViewStyle, defStyleAttr,
                0);
        interval = typedArray.getInteger(R.styleable.MarqueeViewStyle_mvInterval, interval);
        // When set, the duration read below overrides the durations of both loaded animations;
        // otherwise the animation resources keep their own.
        isSetAnimDuration = typedArray.hasValue(0);
        animDuration = typedArray.getInteger(R.styleable.MarqueeViewStyle_mvAnimDuration, animDuration);
        if (typedArray.hasValue(5)) {
            // getDimension returns pixels, but setTextSize(float) treats its value as sp, so the
            // size is converted: 48px at a scaled density of 3 becomes 16.
            textSize = (int) typedArray.getDimension(R.styleable.MarqueeViewStyle_mvTextSize, textSize);
            textSize = px2sp(textSize);
        }
        // Holds a colour resource id, not a colour; -1 (attribute absent) replaces the white
        // default and later selects color_text_primary.
        textColor = typedArray.getResourceId(R.styleable.MarqueeViewStyle_mvTextColor, -1);
        int textGravity = typedArray.getInt(R.styleable.MarqueeViewStyle_mvGravity, 0);
        // Left, or any unknown value, keeps the default vertical-centre, left gravity.
        switch (textGravity) {
            case TEXT_GRAVITY_LEFT:
                break;
            case TEXT_GRAVITY_CENTER:
                gravity = Gravity.CENTER | Gravity.CENTER_HORIZONTAL;
                break;
            case TEXT_GRAVITY_RIGHT:
                gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                break;
            default:
                break;
        }
        maxLine = typedArray.getInt(R.styleable.MarqueeViewStyle_mvMaxLine, maxLine);
        typedArray.recycle();

        setFlipInterval(interval);
        Animation animIn = AnimationUtils.loadAnimation(mContext, R.anim.anim_marquee_in);
        if (isSetAnimDuration) animIn.setDuration(animDuration);
        setInAnimation(animIn);
        Animation animOut = AnimationUtils.loadAnimation(mContext, R.anim.anim_marquee_out);
        if (isSetAnimDuration) animOut.setDuration(animDuration);
        setOutAnimation(animOut);
    }

    public void startWithText(String text) {
        if(TextUtils.isEmpty(text)) return;
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    public void startWithList(List<TickerInfo> notices) {
        // Set before start so every TextView it builds is ellipsized at the end.
        isList = true;
        setNotices(notices);
        start();
    }

    /**
     * Starts the list with the item at index shown first.
     */
    public void startWithList(List<TickerInfo> notices, int index) {
        startWithList(notices);
        // Index 0, or an index outside the current children, leaves the first child showing.
        if (index > 0 && index < getChildCount()) {
            setDisplayedChild(index);
        }
    }

    public void pauseFlipping() {
        stopFlipping();
    }

    public void continueFlipping() {
        startFlipping();
    }

    /**
     * 开启
     */
    public boolean start() {
        boolean canStart = true;
        // Returns false without touching the existing children when there is nothing to show.
        if (notices == null || notices.size() == 0) {
            canStart = false;
            return canStart;
        }
        // Rebuilds every child, so each view's tag and click index match its place in notices at
        // this moment.
        removeAllViews();
        for (int i = 0; i < notices.size(); i++) {
            final TextView textView = createTextView(notices.get(i).title, i);
            final int finalI = i;
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(finalI, textView);
                    }
                }
            });
            addView(textView);
        }

        // A single notice stays static; flipping starts only with two or more.
        if (notices.size() > 1) {
            startFlipping();
        }
        return canStart;
    }

    private TextView createTextView(String item, int i) {
        TextView tv = new TextView(mContext);
        tv.setGravity(gravity);
        tv.setText(item);
        if (textColor != -1) {
            tv.setTextColor(SkinManager.getInstance().getColor(textColor));
        } else {
            tv.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_primary));
        }
        tv.setMaxLines(maxLine);
        // maxLine 1 truncates with an ellipsis and larger values wrap without one, but list mode
        // forces end ellipsizing either way.
        if (maxLine == 1) {
            tv.setEllipsize(TextUtils.TruncateAt.END);
        } else {
            tv.setEllipsize(null);
        }
        tv.setTextSize(textSize);
        tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Adds 2px to each line's height and multiplies it by 1.1.
        tv.setLineSpacing(2.0F, 1.1F);
        if (isList) {
            tv.setEllipsize(TextUtils.TruncateAt.END);
        }
        // getPosition reads this Integer tag back.
        tv.setTag(Integer.valueOf(i));
        if(getContext() instanceof BaseSkinActivity) {
            List<DynamicAttr> dynamicAttrs = new ArrayList<>();
            dynamicAttrs.add(new DynamicAttr("textColor", textColor != -1 ? textColor : R.color.color_text_primary));
            ((BaseSkinActivity) getContext()).dynamicAddView(tv, dynamicAttrs);
        }
        return tv;
    }

    public int getPosition() {
        // Needs at least one child built by start; with none, getCurrentView returns null and this
        // throws.
        return (int) getCurrentView().getTag();
    }

    public List<TickerInfo> getNotices() {
        return notices;
    }

    public void setNotices(List<TickerInfo> notices) {
        // A list returned earlier by getNotices is emptied here, unless it is the one passed in.
        // The caller's list is then copied, so later changes to it are not seen.
        if (this.notices != notices) {
            this.notices.clear();
        }
        this.notices = new ArrayList<>(notices);
    }

    public String getCurrentText() {
        // Indexes notices by the shown child's tag, which matches only while notices is the list
        // the children were built from.
        return this.notices.get(getPosition()).title;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public int px2dip(float pxValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest value: 45px at density 3 gives 15.
        return (int) (pxValue / scale + 0.5f);
    }

    public int px2sp(float pxValue) {
        final float fontScale = mContext.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }
}
