/*
 * Shows up to three tag labels from a string list as skinned, clickable text views and lays them
 * out by hand. addTag rebuilds the children; onMeasure then sizes the group; onLayout places each
 * child using the same child count. With three tags the first sits alone on the top row and the
 * other two share a second row. With one or two tags they sit in a single row. A tap on a label
 * passes its tag string to the registered OnTagClickListener.
 */
package com.tortemex.newvideo.widget;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.seldato.skin.manager.entity.DynamicAttr;
import cn.seldato.skin.manager.loader.SkinManager;

import com.elnonor.commonui.base.BaseSkinActivity;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.text.SpanManager;

import java.util.ArrayList;
import java.util.List;

public class AwhileTagGroup extends ViewGroup {


    private ViewGroup.LayoutParams matchParams;
    private ViewGroup.LayoutParams wrapParams;
    /**
     * Number of pixels in one dp on this display, used to scale the label padding.
     */
    private float dp1;
    // 视图之间的空隙
    private int outSizeGap;
    // 视图之间的空隙
    private int inSizeGap;

    private List<String> tags;

    private OnTagClickListener onTagClickListener;


    private TextPaint textPaint;

    public AwhileTagGroup(Context context) {
        super(context);
        init(null);
    }

    public AwhileTagGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public AwhileTagGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }


    /**
     * Every constructor calls this, so the pixel sizes are ready before any tags are added or
     * measured.
     */
    private void init(AttributeSet attrs) {
        matchParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        wrapParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        dp1 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());

        outSizeGap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        inSizeGap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());

        textPaint = new TextPaint();
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics()));
    }


    /**
     * Replaces all current labels with new ones built from the list, then asks for a redraw.
     */
    public void addTag(List<String> tags) {
        // A null or empty list is ignored, so the labels and stored tags from the previous call
        // stay in place.
        if (tags == null || tags.size() == 0) {
            return;
        }

        removeAllViews();
        this.tags = tags;

        int paddingH = (int) (6 * dp1);
        int paddingV = (int) (4 * dp1);
        final int spanTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());


        // Only the first three tags get a view, because the measure and layout code handle at most
        // three children.
        int totalCount = tags.size() > 3 ? 3 : tags.size();

        // One attribute list is shared by every label; it names the background and text colour the
        // skin system should apply again when the skin changes.
        List<DynamicAttr> dynamicAttrs = new ArrayList<>();

        dynamicAttrs.add(new DynamicAttr("background", R.drawable.page_awhile_tag_bg));
        dynamicAttrs.add(new DynamicAttr("textColor", R.color.awhile_page_tags_title));

        for (int i = 0; i < totalCount; i++) {

            final String tag = tags.get(i);
            TextView textView = new TextView(getContext(), null, 0, R.style.common_textview_shadow);

            textView.setText(SpanManager.makeHushTagSpan(tag, spanTextSize, false));
            textView.setTextSize(13);
            // The colour and background are read from the skin that is active when the label is
            // created.
            textView.setTextColor(SkinManager.getInstance().getColor(R.color.awhile_page_tags_title));
            textView.setPadding(paddingH, paddingV, paddingH, paddingV);
            textView.setBackground(SkinManager.getInstance().getDrawable(R.drawable.page_awhile_tag_bg));
            textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            // Each listener captures its own final tag string, so a tap reports the text of the
            // tapped label, not its index.
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTagClickListener != null) {
                        onTagClickListener.click(tag);
                    }
                }
            });
            // Labels are registered for skin updates only when the context is a BaseSkinActivity;
            // otherwise they keep the colours set above.
            if (getContext() instanceof BaseSkinActivity) {
                BaseSkinActivity baseSkinActivity = (BaseSkinActivity) getContext();
                baseSkinActivity.dynamicAddView(textView, dynamicAttrs);
            }
            if (totalCount == 3 && i == 0) {
                addView(textView, wrapParams);
            } else {
                addView(textView, wrapParams);
            }
        }
        invalidate();
    }

    // 三个标签时第一个独占一行，其余排在第二行；否则排成一行
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Positions are counted from this view's own origin, and the available width and padding
        // are not used.
        int childCount = getChildCount();
        int viewLeft = 0;
        int viewTop = 0;
        int viewRight = 0;
        int viewBottom = 0;
        //         遍历所有childView根据其宽和高进行布局
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            // A gap goes before the third of three labels (the second item on the lower row) and
            // before the second of one or two labels. For example, with widths 100 and 80 and a
            // 24px gap, the two labels span 0–100 and 124–204.
            if ((childCount == 3 && i == 2) || (childCount < 3 && i % 2 == 1)) {
                viewLeft += outSizeGap;
            }
            viewRight = viewLeft + width;
            viewBottom = viewTop + height;
            child.layout(viewLeft, viewTop, viewRight, viewBottom);
            Log.d("View", " vl " + viewLeft + " vt " + viewTop + " vr " + viewRight + " vb " + viewBottom);
            // After the first of three labels, the next row starts at the first label's height
            // plus inSizeGap, back at left 0; in every other case the next label starts where this
            // one ends.
            if (childCount == 3 && i == 0) {
                viewTop += height + inSizeGap;
                viewLeft = 0;
            } else {
                viewLeft += width;
            }
        }
    }

    //    对自己和子控件进行测量
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Called first so that the view already has default dimensions if it returns early below
        // because it has no children.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int childCount = getChildCount();
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int measureHeight = 0;

        View textView = getChildAt(0);
        if (textView == null) {
            return;
        }
        // The children are measured first, so this holds the height from the current pass.
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);
        }
        // The first label's height stands in for every row, so taller labels in other rows are not
        // taken into account.
        int textHeight = textView.getMeasuredHeight();

        Log.d("View", " textHeight " + textHeight);
        // For example, with labels 60px tall and a 16px inSizeGap, one or two labels give a height
        // of 60 and three give 60*2+16 = 136.
        if (childCount > 0 && childCount < 3) {
            measureHeight = textHeight;
        } else {
            if (childCount == 3) {
                measureHeight = (textHeight * 2) + inSizeGap;
            }
        }
        // The width always takes the size given by the parent's spec, whatever its mode; the
        // height mode and size are not used.
        setMeasuredDimension(widthSize, measureHeight);
    }

    public OnTagClickListener getOnTagClickListener() {
        return onTagClickListener;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public interface OnTagClickListener {
        void click(String tag);
    }
}
