/*
 * Lays out search-history strings as a wrapping run of pill-shaped TextViews, with an optional
 * expand or collapse arrow at the end. setSearchHistory hands the list to setSearchContentView,
 * which sizes each label with its paint and breaks lines against the view's last measured width.
 * It caps the collapsed form at two lines and stores the line count in viewLineCount. onMeasure
 * turns that count into a height, and onLayout repeats the same wrap test on the children's
 * measured widths to place them. Clicking the arrow rebuilds the children in the other mode, and
 * onThemeUpdate re-applies skin colors and drawables to the existing children.
 */
package com.tortemex.newvideo.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.seldato.skin.manager.loader.SkinManager;

import com.elnonor.utils.DisplayUtils;
import com.tortemex.newvideo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史的View
 */
public class SearchHistoryGroupView extends ViewGroup {
    /**
     * These sizes start in dp and are replaced by their pixel values in the three-argument
     * constructor, so after construction all the wrap arithmetic and layout params work in pixels.
     */
    private int itemLeftMargin = 12;
    private int itemBottomMargin = 12;
    private int textViewLeftRightPadding = 16;
    private int ivExpandLeftRightPadding = 16;
    private int ivExpandTopBottomPadding = 7;
    private int itemHeight = 30;
    private int itemMaxWidth = 157;
    private int expandImageViewWidth = 48;

    /**
     * Number of rows the last rebuild produced; it stays 0 until content is first built, which
     * makes onMeasure report a height of 0.
     */
    private int viewLineCount = 0;

    public SearchHistoryGroupView(Context context) {
        this(context, null);
    }

    public SearchHistoryGroupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchHistoryGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        itemLeftMargin = DisplayUtils.convertDipToPixel(context, itemLeftMargin);
        itemBottomMargin = DisplayUtils.convertDipToPixel(context, itemBottomMargin);
        textViewLeftRightPadding = DisplayUtils.convertDipToPixel(context, textViewLeftRightPadding);
        ivExpandTopBottomPadding = DisplayUtils.convertDipToPixel(context, ivExpandTopBottomPadding);
        ivExpandLeftRightPadding = DisplayUtils.convertDipToPixel(context, ivExpandLeftRightPadding);
        itemHeight = DisplayUtils.convertDipToPixel(context, itemHeight);
        expandImageViewWidth = DisplayUtils.convertDipToPixel(context, expandImageViewWidth);
        itemMaxWidth = DisplayUtils.convertDipToPixel(context, itemMaxWidth);
    }

    /**
     * 设置搜索历史
     */
    public void setSearchHistory(List<String> searchHistory, final ItemClickListener listener) {
        // A null or empty list clears the children and hides the view; a non-empty list always
        // starts in collapsed mode.
        if (searchHistory == null || searchHistory.size() == 0) {
            removeAllViews();
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            setSearchContentView(searchHistory, false, listener);
        }
    }

    private void setSearchContentView(final List<String> searchHistory, boolean isExpand, final ItemClickListener listener) {
        removeAllViews();
        // Line breaking uses the width from the previous measure pass; before the view has been
        // measured this is 0, so every item fails the fit test.
        int mxWidth = getMeasuredWidth();
        int viewWidth = 0;
        viewLineCount = 1;
        List<View> viewList = new ArrayList<View>();
        List<Integer> viewWidthList = new ArrayList<Integer>();
        for (int index = 0; index < searchHistory.size(); index++) {
            final String text = searchHistory.get(index);
            TextView textView = new TextView(getContext());
            textView.setTextAppearance(getContext(), R.style.Font_Heading_4);
            textView.setPadding(textViewLeftRightPadding, 0, textViewLeftRightPadding, 0);
            textView.setMaxWidth(itemMaxWidth);
            textView.setSingleLine();
            textView.setGravity(Gravity.CENTER);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_primary));
            textView.setBackground(SkinManager.getInstance().getDrawable(R.drawable.shape_history_more_search));
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, itemHeight);
            textView.setLayoutParams(lp);

            final int position = index;
            textView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(v, position, text);
                }
            });

            textView.setText(text);
            // The width is estimated from the text paint plus both paddings and clamped to
            // itemMaxWidth, matching the setMaxWidth limit that ellipsizes long entries.
            int textViewWidth = (int) (textView.getPaint().measureText(text) +
                    textViewLeftRightPadding * 2);
            if (textViewWidth > itemMaxWidth) {
                textViewWidth = itemMaxWidth;
            }

            // The fit test always adds itemLeftMargin, even for the first item of a row. With
            // mxWidth 300, margin 12 and widths of 100: the first item gives 0+12+100=112 and fits
            // (viewWidth 100), the second 100+12+100=212 fits (viewWidth 212), and the third
            // 212+12+100=324 overflows and starts row 2 with viewWidth 100.
            if (viewWidth + itemLeftMargin + textViewWidth > mxWidth) {
                // collapsed mode shows at most two lines
                if (!isExpand && viewLineCount >= 2) {
                    // The remaining entries are not added, and the shorter viewList is what later
                    // brings in the expand arrow.
                    break;
                }
                viewLineCount++;
                // viewWidth tracks only the width used on the current row.
                viewWidth = textViewWidth;
            } else {
                if (viewWidth != 0) {
                    viewWidth += itemLeftMargin + textViewWidth;
                } else {
                    viewWidth = textViewWidth;
                }
            }
            viewList.add(textView);
            viewWidthList.add(textViewWidth);
        }

        // In expanded mode the collapse arrow is added only when there are more than two rows; if
        // it does not fit on the last row it counts as a new row, so onMeasure reserves height for
        // it.
        if (isExpand && viewLineCount > 2) {
            ImageView imageView = createExpanImageView(getContext(), true, v -> setSearchContentView(searchHistory, false, listener));
            if (viewWidth + itemLeftMargin + expandImageViewWidth > mxWidth) {
                viewLineCount++;
            }
            viewList.add(imageView);
        } else if (!isExpand && viewLineCount == 2 &&
                viewList.size() < searchHistory.size()) {
            // drop items from the end until the expand button fits
            while (!viewList.isEmpty() && viewWidth + itemLeftMargin + expandImageViewWidth > mxWidth) {
                TextView removeChild = (TextView) viewList.remove(viewList.size() - 1);
                int removeWidth = viewWidthList.remove(viewWidthList.size() - 1);
                // Subtracting the removed width and its margin mirrors how they were added, so the
                // loop ends once viewWidth + margin + arrow width fits within mxWidth.
                viewWidth = viewWidth - itemLeftMargin - removeWidth;
            }
            // Clicking this arrow rebuilds from the full list in expanded mode; the arrow appears
            // only when the collapsed list was cut short on row two.
            viewList.add(createExpanImageView(getContext(), false, v -> setSearchContentView(searchHistory, true, listener)));
        }

        // Children are attached only after all fit decisions, so items dropped above never become
        // children.
        for (View view : viewList) {
            addView(view);
        }

    }

    /**
     * Builds the arrow at a fixed expandImageViewWidth by itemHeight, so its width matches the
     * value used in the fit checks; isExpand true turns the icon 180 degrees.
     */
    private ImageView createExpanImageView(Context context, boolean isExpand, OnClickListener listener) {
        ImageView imageView = new ImageView(context);
        imageView.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.search_history_expand));
        if (isExpand) {
            imageView.setRotation(180);
        }
        imageView.setBackground(SkinManager.getInstance().getDrawable(R.drawable.shape_history_more_search));
        imageView.setPadding(ivExpandLeftRightPadding, ivExpandTopBottomPadding,
                ivExpandLeftRightPadding, ivExpandTopBottomPadding);
        imageView.setOnClickListener(listener);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(expandImageViewWidth, itemHeight);
        imageView.setLayoutParams(lp);
        return imageView;
    }


    /**
     * The height is rows times itemHeight plus the gaps between rows: 3 rows with itemHeight 30
     * and itemBottomMargin 12 give 90+24=114. The width is taken from the spec size in every mode,
     * and children are measured so onLayout can read their widths.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        if (viewLineCount == 1) {
            height = itemHeight;
        } else if (viewLineCount > 1) {
            height = itemHeight * viewLineCount + (viewLineCount - 1) * itemBottomMargin;
        }
        final int childCount = getChildCount();
        for (int j = 0; j < childCount; j++) {
            final View child = getChildAt(j);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
        }
        setMeasuredDimension(widthSpecSize, height);
    }

    /**
     * Places children left to right with the same margin-inclusive wrap test used while building,
     * so its rows line up with viewLineCount; each row starts at x 0 and rows step down by
     * itemHeight plus itemBottomMargin.
     */
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int childCount = getChildCount();
        int right = getMeasuredWidth();
        int left = 0;
        int top = 0;
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            if (left + childWidth + itemLeftMargin > right) {
                left = 0;
                top = top + itemBottomMargin + itemHeight;
            } else {
                // The gap goes only between items on the same row, never before a row's first
                // item.
                if (left > 0) {
                    left = left + itemLeftMargin;
                }
            }
            child.layout(left, top, left + childWidth, top + itemHeight);
            left = left + childWidth;
        }
    }

    /**
     * Labels get their skin color and background again, and the arrow gets its drawable and
     * background; the arrow's rotation is a view property and is kept.
     */
    public void onThemeUpdate(){
        int childCount = getChildCount();
        for(int index = 0;index<childCount;index++){
            View view = getChildAt(index);
            if(view instanceof TextView){
                TextView textView = (TextView)view;
                textView.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_primary));
                textView.setBackground(SkinManager.getInstance().getDrawable(R.drawable.shape_history_more_search));
            }else if(view instanceof ImageView){
                ImageView imageView = (ImageView)view;
                imageView.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.search_history_expand));
                imageView.setBackground(SkinManager.getInstance().getDrawable(R.drawable.shape_history_more_search));
            }
        }
    }

    /**
     * position is the index in the list given to setSearchHistory, and message is that entry's
     * text.
     */
    public interface ItemClickListener {
        void onClick(View v, int position, String message);
    }
}
