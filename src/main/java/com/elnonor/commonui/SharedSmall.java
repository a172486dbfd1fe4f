package com.elnonor.commonui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.seldato.skin.manager.cusattr.CusImageSrc;
import cn.seldato.skin.manager.cusattr.CusTextColor;

import com.elnonor.network.request.CounterObservableSources;

/**
 * A ConstraintLayout that builds a share icon and a label/count TextView in code, reusing
 * PraiseLayout's styleable and orientation constants. Vertical puts the text below the icon, and
 * horizontal puts it after the icon. The text starts as the share label string and is replaced by
 * a formatted count once setCount runs; increment and shareSuccess each add one. Effect-motion
 * attributes are read, and the drawable is resolved only in one case. updateViews runs at the end
 * of construction and releaseSharedMotionEffect runs on detach; both are empty here, so overrides
 * run at those points.
 */
public class SharedSmall extends ConstraintLayout implements CusImageSrc, CusTextColor, View.OnClickListener {

    /**
     * All four keys hold the same string, so each refers to the same stored entry.
     */
    public static final String TOPIC_EFFECT_MOTION_KEY = "article_effect_motion";
    public static final String PROGRAM_EFFECT_MOTION_KEY = "article_effect_motion";
    public static final String MEDIA_EFFECT_MOTION_KEY = "article_effect_motion";
    public static final String VIDEO_EFFECT_MOTION_KEY = "article_effect_motion";

    protected TextView sharedCountView;
    protected ImageView sharedIcon;
    private boolean showFontSize;
    private boolean showCollect;
    private ImageView effectMotionImageView;
    private int effectMotionDrawableResId;
    private Drawable effectMotionDrawable;
    private boolean effectMotionFitSkin;
    private float effectMotionXOffset;
    private boolean effectMotionFitStatusBar;
    private String content;
    private String cover;
    private ViewGroup contentLayout;

    /**
     * Resource id of the icon, taken from the imageSrc attribute or setDrawable; 0 when neither
     * supplied one.
     */
    public int drawable;

    private int praiseCount;


    private String defaultString = null;

    public static final int SHARED_MOTION_EFFECT_COUNT_DOWN_TIME = 10000;

    public SharedSmall(Context context) {
        super(context);
        init(null);
    }

    public SharedSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public SharedSmall(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public ImageView getSharedIcon() {
        return sharedIcon;
    }

    public TextView getSharedCountView() {
        return sharedCountView;
    }

    public int getDrawable() {
        return drawable;
    }

    /**
     * Records the id so getDrawable returns it, then shows it.
     */
    public void setDrawable( int res2) {
        drawable = res2;
        sharedIcon.setImageResource(res2);
    }

    private void init(AttributeSet attrs) {
        // Reads the PraiseLayout styleable, so both views accept the same XML attribute names.
        int orientation = PraiseLayout.VERTICAL;
        //默认3dp
        float marginSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getContext().getResources().getDisplayMetrics());
        //默认30dp
        float imageSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getContext().getResources().getDisplayMetrics());
        //默认12dp
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getContext().getResources().getDisplayMetrics());

        int textColor;
        // Used when there are no attributes, and also as the textcolor attribute's default.
        textColor = 0xFFA1A7B3;
        boolean imageWrap = false;

        // Set before the attributes are read, so it serves as the default for effectMotionXOffset.
        effectMotionXOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getContext().getResources().getDisplayMetrics());

        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.PraiseLayout);
            orientation = typedArray.getInteger(R.styleable.PraiseLayout_orientation, PraiseLayout.VERTICAL);
            imageSize = typedArray.getDimension(R.styleable.PraiseLayout_imageSize, imageSize);
            drawable = typedArray.getResourceId(R.styleable.PraiseLayout_imageSrc, 0);
            textColor = typedArray.getColor(R.styleable.PraiseLayout_textcolor, 0xFFA1A7B3);
            textSize = typedArray.getDimension(R.styleable.PraiseLayout_textsize, textSize);
            marginSize = typedArray.getDimension(R.styleable.PraiseLayout_marginSize, marginSize);
            typedArray.getInteger(R.styleable.PraiseLayout_textEms, 0);
            imageWrap = typedArray.getBoolean(R.styleable.PraiseLayout_imageWrap, imageWrap);
            effectMotionDrawableResId = typedArray.getResourceId(R.styleable.PraiseLayout_effectMotion, 0);
            // Defaults to true, which skips eager drawable loading below unless XML turns it off.
            effectMotionFitSkin = typedArray.getBoolean(R.styleable.PraiseLayout_effectMotionFitSkin, true);
            effectMotionXOffset = typedArray.getDimension(R.styleable.PraiseLayout_effectMotionXOffset, effectMotionXOffset);
            effectMotionFitStatusBar = typedArray.getBoolean(R.styleable.PraiseLayout_effectMotionFitStatusBar, false);
            defaultString = typedArray.getString(R.styleable.PraiseLayout_defaultText);
            typedArray.recycle();
        }
        // The drawable is resolved now only when skin fitting is off and a resource id was given;
        // otherwise effectMotionDrawable stays null.
        if (effectMotionDrawable == null && !effectMotionFitSkin && effectMotionDrawableResId != 0) {
            effectMotionDrawable = getResources().getDrawable(effectMotionDrawableResId);
        }
        if (orientation == PraiseLayout.VERTICAL) {
            marginSize = 0;
        }
        // WRAP_CONTENT is -2, and the int cast below keeps -2, so both dimensions wrap the image
        // instead of using a fixed size.
        if (imageWrap) {
            imageSize = LayoutParams.WRAP_CONTENT;
        }
        sharedIcon = new ImageView(getContext());
        sharedIcon.setId(R.id.sharedSmallLayout_image);
        sharedCountView = new TextView(getContext());
        sharedCountView.setId(R.id.sharedSmallLayout_text);
        sharedIcon.setImageResource(drawable);
        sharedIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        LayoutParams layoutParams = new LayoutParams((int) imageSize, (int) imageSize);
        // Same icon placement as PraiseLayout: top and horizontally centred for vertical, or
        // start-anchored with marginSize and vertically centred for horizontal.
        if (orientation == PraiseLayout.VERTICAL) {
            layoutParams.topToTop = LayoutParams.PARENT_ID;
            layoutParams.leftToLeft = LayoutParams.PARENT_ID;
            layoutParams.rightToRight = LayoutParams.PARENT_ID;
        } else {
            layoutParams.startToStart = LayoutParams.PARENT_ID;
            layoutParams.leftMargin = (int) (marginSize);
            layoutParams.topToTop = LayoutParams.PARENT_ID;
            layoutParams.bottomToBottom = LayoutParams.PARENT_ID;
        }
        addView(sharedIcon, layoutParams);
        sharedCountView.setTextColor(textColor);
        sharedCountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        sharedCountView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        // This label shows until setCount replaces it with a number.
        sharedCountView.setText(R.string.share_sharecard_share);
        sharedCountView.setGravity(Gravity.CENTER);
        sharedCountView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        LayoutParams layoutParamsCount = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Vertical places the text below the icon, centred on the icon's edges and pinned to the
        // parent bottom. Horizontal puts it after the icon, centred on the icon's height, with a
        // 2-pixel left margin.
        if (orientation == PraiseLayout.VERTICAL) {
            layoutParamsCount.topToBottom = R.id.sharedSmallLayout_image;
            layoutParamsCount.bottomToBottom = LayoutParams.PARENT_ID;
            layoutParamsCount.rightToRight = R.id.sharedSmallLayout_image;
            layoutParamsCount.leftToLeft = R.id.sharedSmallLayout_image;
        } else {
            layoutParamsCount.startToEnd = R.id.sharedSmallLayout_image;
            layoutParamsCount.endToEnd = LayoutParams.PARENT_ID;
            layoutParamsCount.leftMargin = 2;
            layoutParamsCount.topToTop = R.id.sharedSmallLayout_image;
            layoutParamsCount.bottomToBottom = R.id.sharedSmallLayout_image;
        }
        addView(sharedCountView, layoutParamsCount);
        // Both children are added first, so an override can reach them.
        updateViews();
    }

    public void hideShareMotionEffect() {
        // Does nothing while effectMotionImageView is null or fully transparent.
        if (effectMotionImageView != null && effectMotionImageView.getAlpha() > 0) {
            effectMotionImageView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Calls the release hook every time the view leaves a window.
        releaseSharedMotionEffect();
    }

    protected void updateViews() {

    }

    public void releaseSharedMotionEffect() {

    }

    public int getPraiseCount() {
        return praiseCount;
    }

    /**
     * The raw value is stored without clamping, unlike PraiseLayout, so negative counts are kept.
     */
    public void setCount(int num) {
        praiseCount = num;

        String count = CounterObservableSources.counterNumber2String(num, defaultString, getContext());
        sharedCountView.setText( count);
    }

    /**
     * 设置默认字符串
     *
     * @param string
     */
    public void setDefaultText(String string){
        // Only affects later setCount calls; the current text is not refreshed.
        defaultString = string;
    }
    /**
     * Goes through setCount, so the new value is formatted and shown at once.
     */
    public void increment() {
        setCount(getPraiseCount() + 1);
    }

    public void shareSuccess() {
        increment();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * These flags are only stored; nothing in this class reads them to change the views.
     */
    public boolean isShowCollect() {
        return showCollect;
    }

    public void setShowCollect(boolean showCollect) {
        this.showCollect = showCollect;
    }

    public boolean isShowFontSize() {
        return showFontSize;
    }

    public void setShowFontSize(boolean showFontSize) {
        this.showFontSize = showFontSize;
    }

    /**
     * Returns the same view as getSharedIcon.
     */
    public ImageView getIcon() {
        return sharedIcon;
    }

    @Override
    public void skinSetImageSrc(Drawable drawable) {
        // The skin manager's replacement drawable goes onto the icon; the drawable field keeps the
        // old resource id.
        sharedIcon.setImageDrawable(drawable);
    }

    @Override
    public void skinSetTextColor(int color) {
        sharedCountView.setTextColor(color);
    }

    public interface UmengShareCallback {
    }

    public UmengShareCallback umengShareCallback;

    public void setUmengShareCallback(UmengShareCallback umengShareCallback) {
        this.umengShareCallback = umengShareCallback;
    }


}
