/*
 * Abstract ConstraintLayout that builds, in code, an icon with a label either below it or beside
 * it. Each constructor calls init, which takes dp defaults, overrides them from PraiseLayout
 * attributes, creates the ImageView and TextView with fixed ids, and constrains them by
 * orientation. At the end, init calls the subclass's updateView for extra styling. Because this
 * happens inside the superclass constructor, subclass field initializers have not yet run at that
 * point. A skin manager can swap the icon and the label color through the CusImageSrc and
 * CusTextColor callbacks.
 */
package com.elnonor.commonui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import cn.seldato.skin.manager.cusattr.CusImageSrc;
import cn.seldato.skin.manager.cusattr.CusTextColor;

public abstract class BaseOperateView extends ConstraintLayout implements CusImageSrc, CusTextColor {

    /**
     * Null unless the defaultText attribute is set; subclasses pass it on when formatting the
     * label.
     */
    protected String defaultText = null;
    protected ImageView imageView;
    protected TextView textView;

    protected int drawable;
    /**
     * In pixels after init, or WRAP_CONTENT (-2) when imageWrap is true.
     */
    protected float imageSize;
    protected float textSize;

    protected int textColor;
    protected int iconColor;
    protected float marginSize;
    /**
     * Only LinearLayout.VERTICAL is tested for; any other value gets the horizontal layout.
     */
    protected int orientation;
    protected boolean imageWrap;


    public BaseOperateView(Context context) {
        super(context);
        init(null);
    }

    public BaseOperateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public BaseOperateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public void init(AttributeSet attrs){
        // Defaults are converted from dp to pixels: 2, 30 and 12 dp become 6, 90 and 36 px at
        // density 3.
        marginSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 2, getContext().getResources().getDisplayMetrics());

        orientation = LinearLayout.VERTICAL;
        imageSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 30, getContext().getResources().getDisplayMetrics());
        textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 12, getContext().getResources().getDisplayMetrics());
        textColor = -6182989;

        if (attrs != null) {
            // Each attribute that is present replaces its default; the array is recycled once
            // read.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.PraiseLayout);
            orientation = typedArray.getInteger(R.styleable.PraiseLayout_orientation, LinearLayout.VERTICAL);
            imageSize = typedArray.getDimension(R.styleable.PraiseLayout_imageSize, imageSize);
            drawable = typedArray.getResourceId(R.styleable.PraiseLayout_imageSrc, drawable);
            textColor = typedArray.getColor(R.styleable.PraiseLayout_textcolor, textColor);
            textSize = typedArray.getDimension(R.styleable.PraiseLayout_textsize, textSize);
            // 0 when the attribute is absent; subclasses treat 0 as "no tint".
            iconColor = typedArray.getColor(R.styleable.PraiseLayout_iconColor, 0);
            imageWrap = typedArray.getBoolean(R.styleable.PraiseLayout_imageWrap, false);
            marginSize = typedArray.getDimension(R.styleable.PraiseLayout_marginSize, marginSize);
            defaultText = typedArray.getString(R.styleable.PraiseLayout_defaultText);
            typedArray.recycle();
        }

        // A vertical layout uses no margin; marginSize is used only as the image's left margin in
        // the horizontal case.
        if (orientation == LinearLayout.VERTICAL) {
            marginSize = 0;
        }

        if (imageWrap) {
            // Casting -2 to int keeps WRAP_CONTENT for both width and height.
            imageSize = LinearLayout.LayoutParams.WRAP_CONTENT;
        }

        imageView = new ImageView(getContext());
        imageView.setId(R.id.baseOperateLayout_image);

        textView = new TextView(getContext());
        textView.setId(R.id.baseOperateLayout_text);

        imageView.setImageResource(drawable);
        // The cast truncates, so 30dp at density 2.625 gives 78.75, which becomes 78 px.
        LayoutParams layoutParams = new LayoutParams((int) imageSize, (int) imageSize);

        if (orientation == LinearLayout.VERTICAL) {
            layoutParams.leftToLeft = ConstraintSet.PARENT_ID;
            layoutParams.rightToRight = ConstraintSet.PARENT_ID;

        } else {
            layoutParams.leftMargin = (int) marginSize;
            layoutParams.topToTop = ConstraintSet.PARENT_ID;
            layoutParams.bottomToBottom = ConstraintSet.PARENT_ID;
        }
        addView(imageView, layoutParams);

        textView.setTextColor(textColor);
        // Uses PX because textSize is already in pixels; the default SP unit would scale it a
        // second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        // Placeholder text until a subclass sets real content.
        textView.setText("0");

        LayoutParams textLayoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);

        // Vertical: the label is centred between the image's left and right edges and pinned to
        // the parent's bottom. Horizontal: the label starts after the image, is centred on it
        // vertically, and has a 2-pixel left margin.
        if (orientation == LinearLayout.VERTICAL) {
            textLayoutParams.rightToRight = R.id.baseOperateLayout_image;
            textLayoutParams.leftToLeft = R.id.baseOperateLayout_image;
            textLayoutParams.bottomToBottom = ConstraintSet.PARENT_ID;
        } else {
            textLayoutParams.startToEnd = R.id.baseOperateLayout_image;
            textLayoutParams.leftMargin = 2;
            textLayoutParams.topToTop = R.id.baseOperateLayout_image;
            textLayoutParams.bottomToBottom = R.id.baseOperateLayout_image;
            textLayoutParams.endToEnd = ConstraintSet.PARENT_ID;
        }
        addView(textView, textLayoutParams);
        // Runs last so that subclasses can style views that already exist.
        updateView();
    }

    public abstract void updateView();
    public int getDrawable() {
        return drawable;
    }

    /**
     * Only the displayed image changes; the drawable field keeps the id read from attributes.
     */
    public void setDrawable(int drawable) {
        imageView.setImageResource(drawable);
    }

    public TextView getTextView() {
        return textView;
    }

    public ImageView getImageView() {
        return imageView;
    }

    @Override
    public void skinSetImageSrc(Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    @Override
    public void skinSetTextColor(int color) {
        textView.setTextColor(color);
    }
}
