/*
 * Builds an icon-plus-text control in code. The constructors all route to init, which reads sizes,
 * icon, colours and text from PraiseLayout attributes, or keeps dp-based defaults when there are
 * none. It then adds an ImageView and a bold TextView whose constraints depend on orientation.
 * Subclasses get both views and the parsed fields as protected state and style them in updateView,
 * which init calls last. The skin callbacks later swap the icon drawable and text colour on those
 * same views.
 */
package com.tortemex.newvideo.widget;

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

import cn.seldato.skin.manager.cusattr.CusImageSrc;
import cn.seldato.skin.manager.cusattr.CusTextColor;

import com.tortemex.newvideo.R;

/**
 * 评论点赞操作基类
 */
public abstract class BaseOperateView extends ConstraintLayout implements CusImageSrc, CusTextColor {

    /**
     * Drawable resource id for the icon; a skin call can replace the shown image without changing
     * this id.
     */
    protected int drawable;
    protected int textColor;
    protected int textColorId;
    protected int iconColor;
    /**
     * Icon width and height in pixels; init overwrites it with LayoutParams.WRAP_CONTENT, a
     * negative flag rather than a size, when imageWrap is true.
     */
    protected float imageSize;
    /**
     * Gap in pixels used as the text's left margin; init forces it to 0 in vertical orientation.
     */
    protected float marginSize;
    protected float textSize;
    /**
     * LinearLayout.VERTICAL puts the text under the icon; any other value places the text to the
     * icon's right.
     */
    protected int orientation;
    protected ImageView imageView;
    protected TextView textView;
    protected String defaultText = null;
    protected boolean imageWrap;

    public BaseOperateView(Context context) {
        super(context);
        init(null);
    }

    public BaseOperateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public BaseOperateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    /**
     * Runs once from each constructor, before any subclass field initializers, so updateView at
     * its end can rely only on fields set here. Defaults are pixels converted from dp: at density
     * 2.0, the 30dp icon is 60px and the 12dp text is 24px.
     */
    public void init(AttributeSet attrs) {

        marginSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getContext().getResources().getDisplayMetrics());
        orientation = LinearLayout.VERTICAL;
        imageSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getContext().getResources().getDisplayMetrics());
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getContext().getResources().getDisplayMetrics());
        drawable = R.drawable.praise_selector;
        textColor = 0xFFA1A7B3;

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.PraiseLayout);
            orientation = a.getInteger(R.styleable.PraiseLayout_orientation, LinearLayout.VERTICAL);
            imageSize = a.getDimension(R.styleable.PraiseLayout_imageSize, imageSize);
            drawable = a.getResourceId(R.styleable.PraiseLayout_imageSrc, drawable);
            textColor = a.getColor(R.styleable.PraiseLayout_textcolor, textColor);
            // textcolor is read once as a colour and once as a resource id. textColorId stays 0
            // when attrs is null.
            textColorId = a.getResourceId(R.styleable.PraiseLayout_textcolor, R.color.color_text_secondary);
            textSize = a.getDimension(R.styleable.PraiseLayout_textsize, textSize);
            // 0 is the no-tint value that subclasses test for, and it is also what an unset
            // attribute or null attrs leaves.
            iconColor = a.getColor(R.styleable.PraiseLayout_iconColor, 0);
            imageWrap = a.getBoolean(R.styleable.PraiseLayout_imageWrap, false);
            // Null when the attribute is absent, so the text view starts empty.
            defaultText = a.getString(R.styleable.PraiseLayout_defaultText);
            a.recycle();
        }

        if (orientation == LinearLayout.VERTICAL) {
            marginSize = 0;
        }
        if (imageWrap) {
            // After the int cast below, WRAP_CONTENT is passed as the size flag for both
            // dimensions.
            imageSize = LayoutParams.WRAP_CONTENT;
        }
        // 图标
        {
            imageView = new ImageView(getContext());
            imageView.setId(R.id.praiseLayout_image);
            imageView.setImageResource(drawable);
            ConstraintLayout.LayoutParams iconLp = new ConstraintLayout.LayoutParams((int) imageSize, (int) imageSize);
            // Vertical centres the icon horizontally and leaves it free vertically; horizontal
            // centres it on both axes of the parent.
            if (orientation == LinearLayout.VERTICAL) {
                iconLp.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                iconLp.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            } else {
                iconLp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                iconLp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                iconLp.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                iconLp.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            }

            addView(imageView, iconLp);
        }
        // 数值
        {
            textView = new TextView(getContext());
            textView.setId(R.id.praiseLayout_text);
            textView.setTextColor(textColor);
            // textSize is already in pixels, so the PX unit avoids scaling it a second time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            textView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            textView.setText(defaultText);
            ConstraintLayout.LayoutParams lpText = new ConstraintLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lpText.leftMargin = (int) marginSize;
            // Vertical pins the text to the parent's bottom, centred under the icon; horizontal
            // starts it right of the icon, centred on the icon's height.
            if (orientation == LinearLayout.VERTICAL) {
                lpText.rightToRight = R.id.praiseLayout_image;
                lpText.leftToLeft = R.id.praiseLayout_image;
                lpText.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            } else {
                lpText.leftToRight = R.id.praiseLayout_image;
                lpText.topToTop = R.id.praiseLayout_image;
                lpText.bottomToBottom = R.id.praiseLayout_image;
            }

            addView(textView, lpText);
        }
        // Called last, so subclasses see both views already added.
        updateView();

    }
    
    public int getDrawable() {
        return drawable;
    }

    public TextView getTextView() {
        return textView;
    }

    public ImageView getImageView() {
        return imageView;
    }
    /**
     * Replaces the icon with a skin drawable; the drawable field still holds the original resource
     * id.
     */
    @Override
    public void skinSetImageSrc(Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    @Override
    public void skinSetTextColor(int textColor) {
        textView.setTextColor(textColor);
    }

    /**
     * Called once at the end of init to apply subclass styling to imageView and textView.
     */
    public abstract void updateView();
}
