/*
 * A ConstraintLayout that builds a Lottie heart and a count TextView in code, laid out vertically
 * or horizontally from PraiseLayout XML attributes. praise(true) or praise(false) first records
 * the operated state: changeStatus reloads the light or dark praise asset and jumps it to its last
 * or first frame. praise then loads the praise or cancel asset, plays it, and moves the count by
 * one. The count lives in mCountNum. setCount formats it through CounterObservableSources with
 * defaultString, while setCountNum shows the raw number. The skin-manager callbacks forward a new
 * drawable to the heart and a new colour to the text.
 */
package com.elnonor.commonui;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.seldato.skin.manager.cusattr.CusImageSrc;
import cn.seldato.skin.manager.cusattr.CusTextColor;

import com.airbnb.lottie.LottieAnimationView;
import com.elnonor.network.request.CounterObservableSources;

public class PraiseLayout extends ConstraintLayout implements CusImageSrc, CusTextColor {

    /**
     * Values of the orientation attribute; VERTICAL is the default whether or not attributes are
     * given.
     */
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    /**
     * Values of the animation attribute.
     */
    public static final int ANIMATION_ROTATION = 0;
    public static final int ANIMATION_SCALE = 1;

    private LottieAnimationView mHeart;
    private TextView mCount;
    private int mCountNum;
    private static final String PRAISE_LIGHT = "praise_light.json";
    private static final String PRAISE_DARK = "praise_dark.json";
    private static final String PRAISE_LIGHT_CANCEL = "praise_cancel_light.json";
    private static final String PRAISE_DARK_CANCEL = "praise_cancel_dark.json";
    /**
     * Stays -1 when the view is built without attributes; otherwise it is read with
     * ANIMATION_ROTATION as the default.
     */
    private int animationType = -1;

    /**
     * Chooses between the dark and light Lottie assets wherever an animation is loaded.
     */
    private boolean dark;

    /**
     * 默认图片
     */
    protected int defaultDrawable;

    /**
     * 高亮时的图片
     */
    protected int highLightDrawable;
    /**
     * 已经操作过
     */
    private boolean operate;

    /**
     * 默认字符串
     */
    private String defaultString = null;

    public PraiseLayout(Context context) {
        super(context);
        init(context, null);
    }

    public PraiseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PraiseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Sizes start as dp defaults converted to pixels, then XML attributes override them; every
     * size is in pixels by the time the children are added.
     */
    private void init(Context context, AttributeSet attrs) {
        int orientation = VERTICAL;
        //默认2dp
        float marginSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getContext().getResources().getDisplayMetrics());
        //默认16dp
        float imageSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        //默认12dp
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());

        int textColor;
        textColor = Color.WHITE;
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.PraiseLayout);
            orientation = typedArray.getInteger(R.styleable.PraiseLayout_orientation, VERTICAL);
            imageSize = typedArray.getDimension(R.styleable.PraiseLayout_imageSize, imageSize);
            defaultDrawable = typedArray.getResourceId(R.styleable.PraiseLayout_imageSrc, 0);
            highLightDrawable = typedArray.getResourceId(R.styleable.PraiseLayout_imageSrcHighLight, 0);
            textColor = typedArray.getColor(R.styleable.PraiseLayout_textcolor, Color.WHITE);
            typedArray.getColor(R.styleable.PraiseLayout_imageTint, Color.WHITE);
            marginSize = typedArray.getDimension(R.styleable.PraiseLayout_marginSize, marginSize);
            textSize = typedArray.getDimension(R.styleable.PraiseLayout_textsize, textSize);
            animationType = typedArray.getInteger(R.styleable.PraiseLayout_animation, ANIMATION_ROTATION);
            typedArray.getBoolean(R.styleable.PraiseLayout_needCenter, true);
            // Null when the attribute is absent; it is later passed as is to the counter
            // formatter.
            defaultString = typedArray.getString(R.styleable.PraiseLayout_defaultText);
            dark = typedArray.getBoolean(R.styleable.PraiseLayout_dark, false);
            typedArray.recycle();
        }
        mHeart = new LottieAnimationView(context);
        // Fixed ids let the count's constraints point at the heart through
        // R.id.praiseLayout_image.
        mHeart.setId(R.id.praiseLayout_image);
        mCount = new TextView(context);
        mCount.setId(R.id.praiseLayout_text);
        if (dark) {
            mHeart.setAnimation(PRAISE_DARK);
        } else {
            mHeart.setAnimation(PRAISE_LIGHT);
        }
        // A square in whole pixels; imageSize is truncated, so 16dp at density 2.625 (42.0)
        // becomes 42.
        LayoutParams layoutParams = new LayoutParams((int) imageSize, (int) imageSize);
        // Vertical pins the heart to the top and centres it horizontally; horizontal anchors it at
        // the start with marginSize and centres it vertically.
        if (orientation == VERTICAL) {
            layoutParams.topToTop = LayoutParams.PARENT_ID;
            layoutParams.leftToLeft = LayoutParams.PARENT_ID;
            layoutParams.rightToRight = LayoutParams.PARENT_ID;
        } else {
            layoutParams.startToStart = LayoutParams.PARENT_ID;
            layoutParams.leftMargin = (int) (marginSize);
            layoutParams.topToTop = LayoutParams.PARENT_ID;
            layoutParams.bottomToBottom = LayoutParams.PARENT_ID;
        }
        addView(mHeart, layoutParams);
        // Stays empty until setCount or setCountNum is called.
        mCount.setText("");
        mCount.setTextColor(textColor);
        // textSize is already in pixels, so the PX unit stops it from being scaled a second time.
        mCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mCount.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        mCount.setGravity(Gravity.CENTER);
        mCount.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // These params, passed to addView below, replace the plain ViewGroup params set just
        // above.
        LayoutParams layoutParamsCount = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Vertical centres the text under the heart's left and right edges and pins it to the
        // parent's bottom. Horizontal puts it after the heart, centred on the heart's height, with
        // a left margin of 2 raw pixels.
        if (orientation == VERTICAL) {
            layoutParamsCount.leftToLeft = R.id.praiseLayout_image;
            layoutParamsCount.rightToRight = R.id.praiseLayout_image;
            layoutParamsCount.bottomToBottom = LayoutParams.PARENT_ID;
        } else {
            layoutParamsCount.startToEnd = R.id.praiseLayout_image;
            layoutParamsCount.endToEnd = LayoutParams.PARENT_ID;
            layoutParamsCount.leftMargin = 2;
            layoutParamsCount.topToTop = R.id.praiseLayout_image;
            layoutParamsCount.bottomToBottom = R.id.praiseLayout_image;
        }
        addView(mCount, layoutParamsCount);
    }

    /**
     * The Lottie view is returned as its ImageView supertype.
     */
    public ImageView getImageView() {
        return mHeart;
    }

    public TextView getTextView() {
        return mCount;
    }

    public int getDefaultDrawable() {
        return defaultDrawable;
    }

    public int getHighLightDrawable() {
        return highLightDrawable;
    }

    /**
     * 设置drawable
     *
     * @param res
     */
    public void setDrawable(@DrawableRes int res) {
        // Swaps the heart for a static resource; a later praise or setOperate call loads a Lottie
        // asset again.
        mHeart.setImageResource(res);
    }

    /**
     * 设置赞的数量
     *
     * @param num
     */
    public void setCountNum(int num) {
        // Shows the raw number with no formatting or clamping, unlike setCount; for example, -3 is
        // shown as "-3".
        mCountNum = num;
        mCount.setText(String.valueOf(num));
    }


    /**
     * 进行点赞，含点赞，取消点赞
     *  @param praise
     *
     */
    public void praise(boolean praise) {
        // The state is set before the asset is swapped, so isOperate already returns the new value
        // while the animation plays.
        setOperate(praise);
        if (praise) {
            if (dark) {
                mHeart.setAnimation(PRAISE_DARK);
            } else {
                mHeart.setAnimation(PRAISE_LIGHT);
            }
            mHeart.playAnimation();
            // The count goes through setCount, so the formatting and the zero floor apply.
            makeCountIncrement();
        } else {
            if (dark) {
                mHeart.setAnimation(PRAISE_DARK_CANCEL);
            } else {
                mHeart.setAnimation(PRAISE_LIGHT_CANCEL);
            }
            mHeart.playAnimation();
            makeCountReduction();
        }
    }

    /**
     * 进行点赞动画
     *
     * @param view
     */
    private void praiseAnimator(View view) {
        // Four animators start together and are ordered by start delay: 0–150 ms fades in, grows
        // to 1.2 and tilts to -15°; 150–300 ms swings to 15° and shrinks back to 1; 300–450 ms
        // swings to -15°; 450–600 ms settles at 0°.
        ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("alpha", 0f, 1f),
                PropertyValuesHolder.ofFloat("scaleX", 1f, 1.2f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 1.2f),
                PropertyValuesHolder.ofFloat("rotation", 0f, -15f)).setDuration(150L).start();

        ObjectAnimator animator1 = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("rotation", -15f, 15f),
                PropertyValuesHolder.ofFloat("scaleX", 1.2f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1.2f, 1f));
        animator1.setDuration(150L);
        animator1.setStartDelay(150L);
        animator1.start();

        ObjectAnimator animator2 = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("rotation", 15f, -15f));
        animator2.setDuration(150L);
        animator2.setStartDelay(300L);
        animator2.start();

        ObjectAnimator animator3 = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("rotation", -15f, 0f));
        animator3.setDuration(150L);
        animator3.setStartDelay(450L);
        animator3.start();
    }

    /**
     * 进行点赞动画（缩放）
     *
     * @param view
     */
    private void praiseScaleAnimator(View view) {
        // Three delayed 150 ms stages: shrink to 0.2, overshoot to 1.2, then settle at 1,
        // finishing after 450 ms.
        ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 1f, 0.2f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 0.2f)).setDuration(150L).start();

        ObjectAnimator animator1 = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 0.2f, 1.2f),
                PropertyValuesHolder.ofFloat("scaleY", 0.2f, 1.2f));
        animator1.setDuration(150L);
        animator1.setStartDelay(150L);
        animator1.start();

        ObjectAnimator animator2 = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 1.2f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1.2f, 1f));
        animator2.setDuration(150L);
        animator2.setStartDelay(300L);
        animator2.start();
    }

    /**
     * 设置赞的数量
     *
     * @param count
     */
    public void setCount(int count) {
        // The text is built from the unclamped value, but the stored count is floored at zero;
        // setCount(-1) stores 0.
        String cnt = CounterObservableSources.counterNumber2String(count, defaultString, getContext());
        mCountNum = (count < 0 ? 0 : count);
        mCount.setText(cnt);
    }

    /**
     * 设置默认字符串
     *
     * @param string
     */
    public void setDefaultText(String string){
        // Only later setCount calls use it; the current text is not refreshed.
        defaultString = string;
    }

    /**
     * Loads the base praise asset, never the cancel one, and jumps it to frame 1.0 or 0 without
     * playing, so it shows a static lit or unlit heart.
     */
    private void changeStatus(boolean operate) {
        this.operate = operate;
        if (dark) {
            mHeart.setAnimation(PRAISE_DARK);
        } else {
            mHeart.setAnimation(PRAISE_LIGHT);
        }
        if (operate) {
            mHeart.setProgress(1.0f);
        } else {
            mHeart.setProgress(0);
        }
    }

    public int getCount() {
        return mCountNum;
    }

    /**
     * 增加计数
     */
    public void makeCountIncrement() {
        setCount(getCount() + 1);
    }

    /**
     * 减少计数
     */
    public void makeCountReduction() {
        // Because setCount floors at zero, cancelling from 0 leaves the stored count at 0.
        setCount(getCount() - 1);
    }

    public boolean isOperate() {
        return operate;
    }

    public void setOperate(boolean operate) {
        // Writes each new state to standard output before applying it.
        System.out.println("operate == " + operate);
        changeStatus(operate);
    }

    /**
     * The skin manager's replacement drawable goes onto the heart view.
     */
    @Override
    public void skinSetImageSrc(Drawable drawable) {
        mHeart.setImageDrawable(drawable);
    }

    @Override
    public void skinSetTextColor(int color) {
        mCount.setTextColor(color);
    }


}
