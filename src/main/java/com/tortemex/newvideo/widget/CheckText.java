/*
 * A bold text view implementing Checkable that holds two sets of text, text colour and background,
 * one for each state, and repaints from the matching set whenever setChecked runs. The sets come
 * from either the Builder, which supplies defaults for anything left unset, or updateStyle, which
 * reads skin colours and drawables for a style code. Changing a set does not repaint by itself, so
 * updateStyle ends by calling setChecked with the current state. The single-value setters instead
 * apply their value to the view at once.
 */
package com.tortemex.newvideo.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import cn.seldato.skin.manager.loader.SkinManager;

import com.elnonor.language.LanguageUtils;
import com.elnonor.utils.DisplayUtils;
import com.tortemex.newvideo.R;

public class CheckText extends AppCompatTextView implements Checkable {
    /**
     * Written only by setChecked in this class.
     */
    protected boolean checked;
    protected Drawable unCheckDrawable;
    protected Drawable checkedDrawable;
    protected int unCheckTextColor;
    protected int checkTextColor;
    protected String unCheckText;
    protected String checkedText;
    /**
     * Size passed to setTextSize on every state change, in the platform's default unit (sp); it is
     * 14 unless the Builder overrides it.
     */
    protected int textSize = 14;
    /**
     * Style codes compared in updateStyle; any value not listed here falls into the same branch as
     * STYLE_DEFAULT.
     */
    public static final int SUBSCRIBE_CORNER_VIEW_CARD = 5;
    public static final int SUBSCRIBE_CORNER_VIEW_TOP = 6;
    public static final int SUBSCRIBE_PROGRAM_DETAIL = 7;
    public static final int STYLE_PROGRAM = 3;
    public static final int STYLE_DEFAULT = 0;
    public static final int STYLE_NAVIGATION = 1;
    public static final int STYLE_SUBSCRIPTION = 2;
    public static final int STYLE_FOLLOW = 4;
    /**
     * Last code given to updateStyle; the Builder path never sets it, so it stays STYLE_DEFAULT
     * there.
     */
    protected int style = STYLE_DEFAULT;

    public CheckText(Context context) {
        super(context);
        init();
    }

    public CheckText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CheckText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Used by Builder.createCheckText. Fields are copied before setChecked so the first paint
     * already uses the builder's text, colours and background; the typeface is then made bold.
     */
    protected CheckText(Context context, Builder builder) {
        super(context);
        this.unCheckDrawable = builder.unCheckDrawable;
        this.checkedDrawable = builder.checkedDrawable;
        this.unCheckTextColor = builder.unCheckTextColor;
        this.checkTextColor = builder.checkTextColor;
        this.unCheckText = builder.unCheckText;
        this.checkedText = builder.checkedText;
        this.textSize = builder.textSize;
        setChecked(builder.checked);
        setTypeface(Typeface.DEFAULT, Typeface.BOLD);
    }

    private void init() {

    }

    /**
     * Repaints text, colour and background from the set for the new state, then applies textSize
     * again, which replaces any size set directly since.
     */
    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        if (checked) {
            setText(checkedText);
            setTextColor(checkTextColor);
            setBackgroundDrawable(checkedDrawable);
        } else {
            setText(unCheckText);
            setTextColor(unCheckTextColor);
            setBackgroundDrawable(unCheckDrawable);
        }
        setTextSize(textSize);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    /**
     * Rebuilds both state sets for a style code, then calls setChecked with the unchanged state so
     * the view repaints with them. The three subscribe codes build flat rectangles from skin
     * colours; the other codes take prepared drawables from the skin.
     */
    public void updateStyle(int style) {
        this.style = style;
        // 4 dp in pixels, used as the corner radius by the two subscribe corner styles only.
        int radius = DisplayUtils.convertDipToPixel(getContext(), 4);
        if (this.style == SUBSCRIBE_CORNER_VIEW_CARD) {
            SkinManager skinManager = SkinManager.getInstance();
            this.unCheckDrawable = buildDrawable(skinManager.getColor(R.color.color_elnonor_a8), radius);
            this.unCheckTextColor = skinManager.getColor(R.color.color_elnonor);
            this.checkedDrawable = buildDrawable(skinManager.getColor(R.color.color_background_secondary), radius);
            this.checkTextColor = skinManager.getColor(R.color.color_text_tertiary);
        } else if (this.style == SUBSCRIBE_CORNER_VIEW_TOP) {
            SkinManager skinManager = SkinManager.getInstance();
            this.unCheckDrawable = buildDrawable(skinManager.getColor(R.color.color_elnonor), radius);
            this.unCheckTextColor = skinManager.getColor(R.color.white);
            this.checkedDrawable = buildDrawable(skinManager.getColor(R.color.color_elnonor_a8), radius);
            this.checkTextColor = skinManager.getColor(R.color.color_elnonor);
        } else if (this.style == SUBSCRIBE_PROGRAM_DETAIL){
            SkinManager skinManager = SkinManager.getInstance();
            // Both states share a transparent background with no rounding, so only the text colour
            // tells them apart.
            this.unCheckDrawable = buildDrawable(skinManager.getColor(R.color.transparent), 0);
            this.unCheckTextColor = ContextCompat.getColor(getContext(),R.color.white);
            this.checkedDrawable = buildDrawable(skinManager.getColor(R.color.transparent), 0);
            // The checked text uses a fixed colour literal instead of a skin colour.
            this.checkTextColor = Color.parseColor("#73FFFFFF");
        } else if (this.style == STYLE_PROGRAM) {
            this.unCheckTextColor = SkinManager.getInstance().getColor(R.color.home_program_page_focus_button_title);
            this.checkTextColor = SkinManager.getInstance().getColor(R.color.home_program_page_focus_button_title_selected);
            this.unCheckDrawable = SkinManager.getInstance().getDrawable(R.drawable.page_program_follow_button_bg);
            this.checkedDrawable = SkinManager.getInstance().getDrawable(R.drawable.page_program_follow_button_selected_bg);
        } else if (this.style == STYLE_SUBSCRIPTION) {
            this.unCheckTextColor = SkinManager.getInstance().getColor(R.color.home_subscription_page_focus_button_title);
            this.checkTextColor = SkinManager.getInstance().getColor(R.color.home_subscription_page_focus_button_title_selected);
            this.unCheckDrawable = SkinManager.getInstance().getDrawable(R.drawable.page_subscription_follow_button_bg);
            this.checkedDrawable = SkinManager.getInstance().getDrawable(R.drawable.page_subscription_follow_button_selected_bg);
        } else if (this.style == STYLE_NAVIGATION) {
            // The unchecked text is a fixed white here, while the checked colour follows the skin.
            this.unCheckTextColor = Color.parseColor("#FFFFFF");
            this.checkTextColor = SkinManager.getInstance().getColor(R.color.color_text_tertiary);
            this.unCheckDrawable = SkinManager.getInstance().getDrawable(R.drawable.navigation_follow_button_bg);
            this.checkedDrawable = SkinManager.getInstance().getDrawable(R.drawable.navigation_follow_button_selected_bg);
        } else if (this.style == STYLE_FOLLOW) {
            this.unCheckTextColor = SkinManager.getInstance().getColor(R.color.color_elnonor);
            this.checkTextColor = SkinManager.getInstance().getColor(R.color.color_text_tertiary);
            this.unCheckDrawable = SkinManager.getInstance().getDrawable(R.drawable.navigation_follow_button_bg_follow);
            this.checkedDrawable = SkinManager.getInstance().getDrawable(R.drawable.navigation_follow_button_selected_bg);
        } else {
            this.unCheckTextColor = SkinManager.getInstance().getColor(R.color.button_text);
            this.checkTextColor = SkinManager.getInstance().getColor(R.color.button_text_selected);
            this.unCheckDrawable = SkinManager.getInstance().getDrawable(R.drawable.follow_button_bg);
            this.checkedDrawable = SkinManager.getInstance().getDrawable(R.drawable.follow_button_selected_bg);
        }
        setChecked(isChecked());
    }

    /**
     * Each call returns a new GradientDrawable, so every state gets its own instance; radius is in
     * pixels.
     */
    private Drawable buildDrawable(int color, int radius) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        gradientDrawable.setCornerRadius(radius);
        return gradientDrawable;
    }

    public Drawable getUnCheckDrawable() {
        return unCheckDrawable;
    }

    /**
     * Stores the drawable and sets it as the background at once, whatever the current state; the
     * next setChecked chooses by state again.
     */
    public void setUnCheckDrawable(Drawable unCheckDrawable) {
        this.unCheckDrawable = unCheckDrawable;
        setBackgroundDrawable(unCheckDrawable);
    }

    public Drawable getCheckedDrawable() {
        return checkedDrawable;
    }

    public void setCheckedDrawable(Drawable checkedDrawable) {
        this.checkedDrawable = checkedDrawable;
        setBackgroundDrawable(checkedDrawable);
    }

    public int getUnCheckTextColor() {
        return unCheckTextColor;
    }

    /**
     * Like the other setters below, this applies its value to the view immediately without
     * checking the current state.
     */
    public void setUnCheckTextColor(int unCheckTextColor) {
        this.unCheckTextColor = unCheckTextColor;
        setTextColor(unCheckTextColor);
    }

    public int getCheckTextColor() {
        return checkTextColor;
    }

    public void setCheckTextColor(int checkTextColor) {
        this.checkTextColor = checkTextColor;
        setTextColor(checkTextColor);
    }

    public String getUnCheckText() {
        return unCheckText;
    }

    public void setUnCheckText(String unCheckText) {
        this.unCheckText = unCheckText;
        setText(unCheckText);
    }

    public String getCheckedText() {
        return checkedText;
    }

    public void setCheckedText(String checkedText) {
        this.checkedText = checkedText;
        setText(checkedText);
    }

    /**
     * Collects optional appearance values; build fills defaults for anything left unset and then
     * creates the view.
     */
    public static class Builder {
        private Drawable unCheckDrawable;
        private Drawable checkedDrawable;
        private int unCheckTextColor;
        private int checkTextColor;
        private String unCheckText;
        private String checkedText;
        private int textSize = 14;
        /**
         * When false, empty texts stay empty instead of taking the default follow and followed
         * strings.
         */
        private boolean showText = true;

        private boolean checked;
        /**
         * Used by build for resources and the theme.
         */
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setChecked(boolean checked) {
            this.checked = checked;
            return this;
        }

        public Builder setUnCheckDrawable(Drawable unCheckDrawable) {
            this.unCheckDrawable = unCheckDrawable;
            return this;
        }

        public Builder setCheckedDrawable(Drawable checkedDrawable) {
            this.checkedDrawable = checkedDrawable;
            return this;
        }

        public Builder setUnCheckTextColor(int unCheckTextColor) {
            this.unCheckTextColor = unCheckTextColor;
            return this;
        }

        public Builder setCheckTextColor(int checkTextColor) {
            this.checkTextColor = checkTextColor;
            return this;
        }

        public Builder setUnCheckText(String unCheckText) {
            this.unCheckText = unCheckText;
            return this;
        }

        public Builder setCheckedText(String checkedText) {
            this.checkedText = checkedText;
            return this;
        }

        public Builder setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setShowText(boolean showText) {
            this.showText = showText;
            return this;
        }


        /**
         * Fills the defaults, creates the view, then sets the text size again and centres the
         * label.
         */
        public CheckText build() {
            if (unCheckDrawable == null) {
                unCheckDrawable = context.getResources().getDrawable(R.drawable.checkbox_golden_unsubscribe, context.getTheme());
            }

            if (checkedDrawable == null) {
                checkedDrawable = context.getResources().getDrawable(R.drawable.checkbox_golden_subscribe, context.getTheme());
            }


            // Zero counts as unset, so a fully transparent black colour cannot be chosen here; it
            // becomes white.
            if (unCheckTextColor == 0) {
                unCheckTextColor = Color.WHITE;
            }

            // The same zero-as-unset rule applies to the checked colour, which defaults to a fixed
            // opaque colour.
            if (checkTextColor == 0) {
                checkTextColor = 0xFFC59E59;
            }

            // TextUtils.isEmpty treats null and "" alike; each text is taken from LanguageUtils
            // only while showText is true.
            if (TextUtils.isEmpty(this.unCheckText) && showText) {
                this.unCheckText = LanguageUtils.getInstance().getString(R.string.program_program_follow);
            }

            if (TextUtils.isEmpty(this.checkedText) && showText) {
                this.checkedText = LanguageUtils.getInstance().getString(R.string.program_program_followed);
            }

            CheckText checkText = createCheckText(context, this);
            checkText.setTextSize(textSize);
            checkText.setGravity(Gravity.CENTER);
            return checkText;
        }

        /**
         * An overridable factory, so a Builder subclass can return a CheckText subclass through
         * the protected constructor.
         */
        protected CheckText createCheckText(Context context, Builder builder) {
            return new CheckText(context, builder);
        }
    }
}
