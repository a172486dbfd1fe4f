/*
 * Styles a text view as a button whose look comes from one mutable GradientDrawable. setButtonSize
 * sets text style, corner radius, padding and layout params, and setButtonType sets fill, stroke
 * and text color. Both edit the same drawable and then reapply it as the background. The
 * constructors run init, which sets a skin color for the text and applies MEDIUM.
 */
package com.tortemex.newvideo.widget.v4;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import cn.seldato.skin.manager.loader.SkinManager;

import com.tortemex.newvideo.R;

public class ElnonorButton extends AppCompatTextView {
    /**
     * Only one instance exists per view, so corner radius from a size call and stroke from a type
     * call persist across later calls.
     */
    private GradientDrawable currentBackground;

    public ElnonorButton(Context context) {
        super(context);
        init(null);
    }

    public ElnonorButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ElnonorButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    /**
     * currentBackground must exist before setButtonSize runs. The attrs argument is not read.
     */
    private void init(AttributeSet attrs) {
        currentBackground = new GradientDrawable();
        setTextColor(SkinManager.getInstance().getColor(R.color.color_elnonor));
        setButtonSize(Size.MEDIUM);
    }

    /**
     * 重置按钮的大小
     *
     * @param size 按钮的大小
     */
    public void setButtonSize(Size size) {
        // Every size call resets the fill. Calling setButtonSize after setButtonType therefore
        // drops the type's fill but keeps its stroke and text color, so set the size first.
        currentBackground.setColor(0xffd8af68);
        setTypeface(Typeface.DEFAULT_BOLD);
        //2dp in pixel
        float twoDp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        // -2 is WRAP_CONTENT and -1 is MATCH_PARENT. Params the parent assigned are changed in
        // place, so their own fields (weights, gravity, other margins) stay.
        ViewGroup.MarginLayoutParams params = getLayoutParams() instanceof ViewGroup.MarginLayoutParams
                ? (ViewGroup.MarginLayoutParams) getLayoutParams() : new ViewGroup.MarginLayoutParams(-2, -2);
        // A null size matches no branch, so only the fill, bold typeface and background change.
        if (size == Size.SMALL) {
            setTextAppearance(getContext(),R.style.Font_Paragraph_1);
            currentBackground.setCornerRadius(twoDp);
            // At density 3, twoDp is 6px, so SMALL gets 36px by 12px of padding and a 6px radius.
            // The int cast truncates any fractional pixels.
            int horizontalPadding = (int) (6 * twoDp);
            int verticalPadding = (int) (2 * twoDp);
            setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            params.width = -2;
            params.height = -2;
            setLayoutParams(params);

        } else if (size == Size.MEDIUM) {
            setTextAppearance(getContext(),R.style.Font_Paragraph_2);
            currentBackground.setCornerRadius(2 * twoDp);
            // MEDIUM is 56dp by 10dp of padding with an 8dp radius.
            int horizontalPadding = (int) (28 * twoDp);
            int verticalPadding = (int) (5 * twoDp);
            setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            params.width = -2;
            params.height = -2;
            setLayoutParams(params);
        } else if (size == Size.LARGE) {
            setTextAppearance(getContext(),R.style.Font_Paragraph_3);
            currentBackground.setCornerRadius(4 * twoDp);
            int horizontalPadding = (int) (12 * twoDp);
            int verticalPadding = (int) (8 * twoDp);
            setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            // LARGE fills the parent's width and reuses its 16dp vertical padding as the left and
            // right margins.
            params.width = -1;
            params.height = -2;
            params.leftMargin = verticalPadding;
            params.rightMargin = verticalPadding;
            setLayoutParams(params);
        }
        setBackground(currentBackground);
    }

    /**
     * 重置按钮的类型
     *
     * @param type 按钮的类型
     */
    public void setButtonType(Type type) {
        float twoDp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        if (type == Type.PRIMARY) {
            currentBackground.setColor(SkinManager.getInstance().getColor(R.color.color_elnonor_a8));
            // A zero-width stroke clears any outline left by an earlier GHOST call.
            currentBackground.setStroke(0, 0);
            setTextColor(0xffe6bb67);
        } else if (type == Type.SECONDARY) {
            currentBackground.setColor(0xffffffff);
            currentBackground.setStroke(0, 0);
            setTextColor(0xffe6bb67);
        } else if (type == Type.EMPHASIZE) {
            currentBackground.setColor(0xffe6bb67);
            currentBackground.setStroke(0, 0);
            setTextColor(0xffffffff);
        } else if (type == Type.GHOST) {
            currentBackground.setColor(0xffffffff);
            // The stroke width is twoDp truncated to whole pixels.
            currentBackground.setStroke((int) twoDp, 0xffe6bb67);
            setTextColor(0xffe6bb67);
        }
        // The drawable is reapplied even when a null type leaves it unchanged.
        setBackground(currentBackground);
    }

    public enum Type {PRIMARY, SECONDARY, EMPHASIZE, GHOST}

    public enum Size {SMALL, MEDIUM, LARGE}

}
