/*
 * Builds a share button from an icon and a count label laid out in code, and can play a one-off
 * hint animation beside it. The constructors read PraiseLayout attributes, create both child views
 * and prepare a ten-second timer. sharedMotionEffect checks a count-and-timestamp string in
 * preferences to decide whether the hint may play. If it may, it subscribes to that timer and, on
 * the main thread, animates a floating image added to a caller-supplied root view. Detaching
 * disposes the pending timer, and shareSuccess bumps the share count and calls PraiseManager when
 * praise info is set.
 */
package com.tortemex.newvideo.widget;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.seldato.skin.manager.cusattr.CusImageSrc;
import cn.seldato.skin.manager.cusattr.CusTextColor;
import cn.seldato.skin.manager.loader.SkinManager;

import com.elnonor.core.bean.BaseInfo;
import com.elnonor.core.bean.counter.CounterInfo;
import com.elnonor.log.AppLogUtils;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.preferences.SharePreUtils;
import com.tortemex.newvideo.serverapi.PraiseManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class SharedSmall extends ConstraintLayout implements CusImageSrc, CusTextColor {

    /**
     * Delay between sharedMotionEffect accepting a request and the hint animation starting, in
     * milliseconds (10 s).
     */
    public static final int SHARED_MOTION_EFFECT_COUNT_DOWN_TIME = 10000;

    /**
     * The three keys below hold the same string, so program, topic and media callers read and
     * write one shared display counter.
     */
    public static final String PROGRAM_EFFECT_MOTION_KEY = "article_effect_motion";

    public static final String TOPIC_EFFECT_MOTION_KEY = "article_effect_motion";

    public static final String MEDIA_EFFECT_MOTION_KEY = "article_effect_motion";

    protected ImageView sharedIcon;
    protected TextView sharedCountView;
    /**
     * Resource id of the icon image, not a Drawable object; it defaults to the gray share icon and
     * imageSrc may override it.
     */
    public int drawable;


    /**
     * Built once in init; each subscription starts a fresh 10-second timer whose tick is delivered
     * on the main thread.
     */
    protected Observable<Long> sharedMotionEffectCountDownOb;

    /**
     * Holds the latest timer subscription so releaseSharedMotionEffect can cancel it on detach.
     */
    protected Disposable sharedMotionEffectCountDownDisposable;

    public ImageView getSharedIcon() {
        return sharedIcon;
    }

    public int getDrawable() {
        return drawable;
    }

    /**
     * Share count kept in memory only; setCount stores it without touching sharedCountView.
     */
    private int praiseCount;

    /**
     * Counter from the server; increment raises its share field in step with praiseCount.
     */
    private CounterInfo counterInfo;

    private BaseInfo praiseInfo;

    private String defaultText;

    private int effectMotionDrawableResId;

    private boolean effectMotionFitSkin;

    private boolean effectMotionFitStatusBar;

    private float effectMotionXOffset;

    private Drawable effectMotionDrawable;

    /**
     * Created on the first timer tick that passes the visibility checks, added to the root view
     * given then, and reused on later ticks.
     */
    private ImageView effectMotionImageView;

    public SharedSmall(Context context) {
        super(context);
        init(null);
    }

    public SharedSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public SharedSmall(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    /**
     * Defaults are converted from dp to pixels first, so they share units with the attribute
     * values read through getDimension. Orientation 1 puts the label at the bottom of the parent,
     * centered under the icon; any other value puts it to the icon's right, vertically centered,
     * with margin between them. Example at density 2: the default icon is 60 px square and the
     * margin is 6 px.
     */
    private void init(AttributeSet attrs) {
        float defMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.0f, getContext().getResources().getDisplayMetrics());
        float defWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getContext().getResources().getDisplayMetrics());
        float defTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.0f, getContext().getResources().getDisplayMetrics());
        effectMotionXOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0f, getContext().getResources().getDisplayMetrics());
        drawable = R.drawable.page_article_share_gray;
        effectMotionDrawableResId = R.drawable.icon_shared_motion_effect_white;
        effectMotionFitSkin = true;

        float width = defWidth;
        float textSize = defTextSize;
        int defGravity = 1;
        float margin = defMargin;
        boolean noNeedMargin = false;
        int textColor = 0xFFA1A7B3;
        if (attrs != null) {
            // The TypedArray must be recycled once all attributes are read, as done at the end of
            // this block.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.PraiseLayout);
            defGravity = typedArray.getInteger(R.styleable.PraiseLayout_orientation, 1);
            width = typedArray.getDimension(R.styleable.PraiseLayout_imageSize, defWidth);
            drawable = typedArray.getResourceId(R.styleable.PraiseLayout_imageSrc, R.drawable.page_article_share_gray);
            textColor = typedArray.getColor(R.styleable.PraiseLayout_textcolor, 0xFFA1A7B3);
            textSize = typedArray.getDimension(R.styleable.PraiseLayout_textsize, defTextSize);
            margin = typedArray.getDimension(R.styleable.PraiseLayout_marginSize, defMargin);
            noNeedMargin = typedArray.getBoolean(R.styleable.PraiseLayout_imageWrap, false);
            effectMotionDrawableResId = typedArray.getResourceId(R.styleable.PraiseLayout_effectMotion, R.drawable.icon_shared_motion_effect_white);
            effectMotionFitSkin = typedArray.getBoolean(R.styleable.PraiseLayout_effectMotionFitSkin, true);
            effectMotionXOffset = typedArray.getDimension(R.styleable.PraiseLayout_effectMotionXOffset, effectMotionXOffset);
            effectMotionFitStatusBar = typedArray.getBoolean(R.styleable.PraiseLayout_effectMotionFitStatusBar, false);
            defaultText = typedArray.getString(R.styleable.PraiseLayout_defaultText);
            typedArray.recycle();
        }

        sharedMotionEffectCountDownOb = Observable.timer(SHARED_MOTION_EFFECT_COUNT_DOWN_TIME, TimeUnit.MILLISECONDS,
                Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
        if (effectMotionDrawable == null) {
            // With effectMotionFitSkin the hint image is fetched through SkinManager so it follows
            // the current skin; otherwise it comes straight from app resources.
            if (effectMotionFitSkin) {
                effectMotionDrawable = SkinManager.getInstance().getDrawable(effectMotionDrawableResId);
            } else {
                effectMotionDrawable = getResources().getDrawable(effectMotionDrawableResId);
            }
        }
        // 图片
        float marginEnable = defGravity == 1 ? 0 : margin;
        // With imageWrap, WRAP_CONTENT (-2) survives the float round trip and the int cast, so
        // both icon sides wrap their content instead of using imageSize.
        float widthEnable = noNeedMargin ? ViewGroup.LayoutParams.WRAP_CONTENT : width;
        sharedIcon = new ImageView(getContext());
        // The fixed id lets the label's constraints refer to the icon.
        sharedIcon.setId(R.id.praiseLayout_image);
        sharedIcon.setImageResource(drawable);
        sharedIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        LayoutParams layoutParams = new LayoutParams((int) widthEnable, (int) widthEnable);
        layoutParams.rightMargin = (int) marginEnable;
        // In the side-by-side layout the icon is centered vertically; in orientation 1 it only
        // gets left and right constraints, which center it horizontally.
        if (defGravity != 1) {
            layoutParams.topToTop = LayoutParams.PARENT_ID;
            layoutParams.bottomToBottom = LayoutParams.PARENT_ID;
        }
        layoutParams.leftToLeft = LayoutParams.PARENT_ID;
        layoutParams.rightToRight = LayoutParams.PARENT_ID;
        addView(sharedIcon, layoutParams);

        // 文字
        sharedCountView = new TextView(getContext());
        sharedCountView.setId(R.id.praiseLayout_text);
        sharedCountView.setTextColor(textColor);
        // textSize is already in pixels, so COMPLEX_UNIT_PX keeps it from being scaled a second
        // time.
        sharedCountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        sharedCountView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        sharedCountView.setText(defaultText);
        sharedCountView.setGravity(Gravity.CENTER);
        LayoutParams layoutParamsTxt = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (defGravity == 1) {
            layoutParamsTxt.bottomToBottom = LayoutParams.PARENT_ID;
            layoutParamsTxt.rightToRight = R.id.praiseLayout_image;
            layoutParamsTxt.leftToLeft = R.id.praiseLayout_image;
        } else {
            layoutParamsTxt.leftMargin = (int) marginEnable;
            layoutParamsTxt.leftToRight = R.id.praiseLayout_image;
            layoutParamsTxt.topToTop = R.id.praiseLayout_image;
            layoutParamsTxt.bottomToBottom = R.id.praiseLayout_image;
        }
        addView(sharedCountView, layoutParamsTxt);
        // Hook for subclasses; it is empty here.
        updateViews();
    }

    /**
     * The stored value has the form "<millis>_<count>", and the hint may play at most twice per
     * calendar day, the second time at least four hours after the first. Example: count 1 written
     * 3 hours ago returns early, while at 5 hours it plays and stores count 2. Once count is 2 or
     * more, only a different DAY_OF_YEAR lets it play again, resetting the count so count 1 is
     * written. A value whose parts are not numbers makes parseLong or parseInt throw out of this
     * method.
     */
    public void sharedMotionEffect(ViewGroup rootView, String preferenceKey) {
        String countAndTime = SharePreUtils.getInstance().getString(preferenceKey);
        boolean needEnableMotionEffect = false;
        int count = 0;
        if (!TextUtils.isEmpty(countAndTime) && countAndTime.contains("_")) {
            String[] split = countAndTime.split("_");
            long lastShowTime = Long.parseLong(split[0]);
            count = Integer.parseInt(split[1]);
            if (count >= 2) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(lastShowTime);
                // Only the day number within the year is compared, so the same DAY_OF_YEAR in
                // different years counts as the same day.
                int lastShowDay = calendar.get(Calendar.DAY_OF_YEAR);
                calendar.setTimeInMillis(System.currentTimeMillis());
                int today = calendar.get(Calendar.DAY_OF_YEAR);
                AppLogUtils.INSTANCE.d("effect motion lastDay " + lastShowDay + " today " + today);
                if (today != lastShowDay) { // 当天, 只能显示两次
                    // 新的一天重新计数
                    count = 0;
                    needEnableMotionEffect = true;
                }
            } else if (count == 1) {
                // 第二次显示需要大于4个小时
                long now = System.currentTimeMillis();
                AppLogUtils.INSTANCE.d("effect motion (now - lastShowTime) " + (now - lastShowTime) + " hour_4 " + 4 * 60 * 60 * 1000 + " count " + count);
                // 4 * 60 * 60 * 1000 is 14,400,000 ms, which fits in an int before being widened
                // for the comparison.
                if ((now - lastShowTime) >= 4 * 60 * 60 * 1000) { // 4个小时
                    needEnableMotionEffect = true;
                }
            } else { // count == 0
                needEnableMotionEffect = true;
            }
        } else {
            needEnableMotionEffect = true;
        }
        if (!needEnableMotionEffect) {
            return;
        }
        // The new count is written when the timer starts, not when the animation shows, so a tick
        // that returns early because the view is hidden still uses up a slot.
        SharePreUtils.getInstance().setString(preferenceKey, System.currentTimeMillis() + "_" + (count+1));
        // Timer errors are passed to printStackTrace instead of being rethrown.
        sharedMotionEffectCountDownDisposable = sharedMotionEffectCountDownOb.subscribe(time -> {
            Rect rect = new Rect();
            // getGlobalVisibleRect returns true when any part of this view is visible, so
            // isNotShown is true exactly when something is on screen.
            boolean isNotShown = this.getGlobalVisibleRect(rect);

            AppLogUtils.INSTANCE.d("motion effect shared view is not shown " + isNotShown + " rect " + rect);

            if (!isNotShown) { // 不可见
                return;
            }

            // The whole height must be on screen; a view clipped at the top or bottom gets no
            // animation.
            if (rect.bottom - rect.top < this.getHeight()) { // 不表现出整个view
                return;
            }

            if (effectMotionImageView == null) {
                effectMotionImageView = new ImageView(getContext());
                effectMotionImageView.setImageDrawable(effectMotionDrawable);
                effectMotionImageView.setAlpha(0);
                effectMotionImageView.setLayoutParams(new ViewGroup.LayoutParams(effectMotionDrawable.getIntrinsicWidth(), effectMotionDrawable.getIntrinsicHeight()));
                // Measuring and laying out by hand at the drawable's intrinsic size makes
                // getMeasuredWidth valid right away for the position math below, before any layout
                // pass of rootView.
                effectMotionImageView.measure(MeasureSpec.makeMeasureSpec(effectMotionDrawable.getIntrinsicWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(effectMotionDrawable.getIntrinsicHeight(), MeasureSpec.UNSPECIFIED));
                effectMotionImageView.layout(0, 0, effectMotionDrawable.getIntrinsicWidth(), effectMotionDrawable.getIntrinsicHeight());
                rootView.addView(effectMotionImageView);
            }

            int statusBarHeight = 0;
            // The system status_bar_height dimension is looked up by name; if it is not found the
            // height stays 0.
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = (int) getResources().getDimension(resourceId);
            }

            float bounceOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0f, getResources().getDisplayMetrics());

            int[] motionEffectWindowLocation = new int[2];
            this.getLocationInWindow(motionEffectWindowLocation);

            int[] motionEffectLocation = new int[2];
            this.getLocationOnScreen(motionEffectLocation);

            // Puts the image's right edge effectMotionXOffset pixels past this view's left edge.
            // Example: view at x 300, image 120 wide and offset 10 give x 190.
            effectMotionImageView.setX(motionEffectWindowLocation[0]  - effectMotionImageView.getMeasuredWidth() + effectMotionXOffset);
            // With effectMotionFitStatusBar the window y is used as is; otherwise the status bar
            // height is subtracted from it.
            if (effectMotionFitStatusBar) {
                effectMotionImageView.setY(motionEffectWindowLocation[1]);
            } else {
                effectMotionImageView.setY(motionEffectWindowLocation[1] - statusBarHeight);
            }

            AppLogUtils.INSTANCE.d("motion effect window x " + motionEffectLocation[0] + " y " + motionEffectLocation[1]);
            AppLogUtils.INSTANCE.d("motion effect x " + motionEffectWindowLocation[0] + " y " + motionEffectWindowLocation[1] + "  imageViewWidth " + effectMotionImageView.getMeasuredWidth()
                    + " imageViewHeight " + effectMotionImageView.getMeasuredHeight() + " statusBarHeight " + statusBarHeight);

            // The image was laid out with left 0, so its X equals its translationX, which lets the
            // animators below animate translationX with this value.
            float effectnImageViewX = effectMotionImageView.getX();

            // 开始动画
            PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat("alpha", 0, 1);
            PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat("scaleX", 0.7f, 1);
            PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat("scaleY", 0.7f, 1);
            // The entry slides in from 3 × bounceOffset to the right, which is 30 px at density 2.
            float startTranslationX = effectnImageViewX + 3 * bounceOffset;
            PropertyValuesHolder translationHolder = PropertyValuesHolder.ofFloat("translationX", startTranslationX, effectnImageViewX);
            ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(effectMotionImageView, alphaHolder, scaleXHolder, scaleYHolder, translationHolder).setDuration(500);
            objectAnimator.start();

            // 14 shakes of 300 ms each, alternating left and right by bounceOffset, start at 1000
            // ms, after the 500 ms entry, and run back to back. All are started now and staggered
            // only by start delay, so totalDuration ends at 1000 + 14 × 300 = 5200.
            int cycle = 14;
            int totalDuration = 1000;
            for (int i = 0; i < cycle; i++) {
                int duration = 300;

                if (i % 2 == 0) { // 0, 2, 4, 6, 8, 10, 12 向左运动
                    PropertyValuesHolder translationLeftHolder = PropertyValuesHolder.ofFloat("translationX", effectnImageViewX, effectnImageViewX - bounceOffset);
                    objectAnimator = ObjectAnimator.ofPropertyValuesHolder(effectMotionImageView, translationLeftHolder).setDuration(duration);
                    objectAnimator.setStartDelay(totalDuration);
                    objectAnimator.start();
                } else { // 1, 3, 5, 7, 9, 11, 13 向右运动
                    PropertyValuesHolder translationRightHolder = PropertyValuesHolder.ofFloat("translationX", effectnImageViewX  - bounceOffset, effectnImageViewX);
                    objectAnimator = ObjectAnimator.ofPropertyValuesHolder(effectMotionImageView, translationRightHolder).setDuration(duration);
                    objectAnimator.setStartDelay(totalDuration);
                    objectAnimator.start();
                }

                totalDuration += duration;
            }

            PropertyValuesHolder disappearAlphaHolder = PropertyValuesHolder.ofFloat("alpha", 1, 0);
            PropertyValuesHolder disappearScaleXHolder = PropertyValuesHolder.ofFloat("scaleX", 1, 0.7f);
            PropertyValuesHolder disappearScaleYHolder = PropertyValuesHolder.ofFloat("scaleY", 1, 0.7f);
            PropertyValuesHolder disappearTranslationHolder = PropertyValuesHolder.ofFloat("translationX", effectnImageViewX, startTranslationX);
            objectAnimator = ObjectAnimator.ofPropertyValuesHolder(effectMotionImageView, disappearAlphaHolder, disappearScaleXHolder,
                    disappearScaleYHolder, disappearTranslationHolder).setDuration(500);
            // The exit starts 500 ms after the last shake, at 5700 ms, and reverses the entry back
            // to startTranslationX.
            objectAnimator.setStartDelay(totalDuration + 500);
            objectAnimator.start();

        }, Throwable::printStackTrace);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels a pending timer so its tick cannot run after the view has left the window.
        releaseSharedMotionEffect();
    }

    public void releaseSharedMotionEffect() {
        if (sharedMotionEffectCountDownDisposable != null && !sharedMotionEffectCountDownDisposable.isDisposed()) {
            sharedMotionEffectCountDownDisposable.dispose();
        }
    }

    protected void updateViews() {
    }

    public void setPraiseInfo(BaseInfo praiseInfo) {
        this.praiseInfo = praiseInfo;
    }

    public interface UmengShareCallback {
        void shareClick(BaseInfo info);
    }

    private UmengShareCallback umengShareCallback;
    private boolean showCollect;
    private boolean showFontSize;

    /**
     * Told of each tap on this view, with the praise info, before the click listener runs.
     */
    public void setUmengShareCallback(UmengShareCallback umengShareCallback) {
        this.umengShareCallback = umengShareCallback;
    }

    @Override
    public boolean performClick() {
        // praiseInfo is null here unless setPraiseInfo was called.
        if (umengShareCallback != null) {
            umengShareCallback.shareClick(praiseInfo);
        }
        return super.performClick();
    }

    public void setShowCollect(boolean showCollect) {
        this.showCollect = showCollect;
    }

    public void setShowFontSize(boolean showFontSize) {
        this.showFontSize = showFontSize;
    }

    /**
     * 设置赞数
     */
    public void setCount(int count) {
        this.praiseCount = count;
    }
    /**
     *  设置分享
     */
    public void setDefaultText(String str) {
        this.defaultText = str;
        sharedCountView.setText(str);
    }

    /**
     * 自增
     */
    public void increment() {
        // The label text is not changed here; only the stored counts move.
        setCount(praiseCount + 1);
        if (this.counterInfo != null) {
            counterInfo.share++;
        }
    }

    /**
     * 从后台返回赞统计后调用
     */
    public void setCounterInfo(CounterInfo counterInfo) {
        // Passing null clears the counter but keeps the last count.
        this.counterInfo = counterInfo;
        if (counterInfo != null) {
            setCount(counterInfo.share);
        }
    }

    /**
     * The increment happens even without praiseInfo; only the PraiseManager call needs it.
     */
    public void shareSuccess() {
        this.increment();
        if (this.praiseInfo != null) {
            PraiseManager.sharedV2(praiseInfo);
        }
    }

    public ImageView getIcon() {
        return sharedIcon;
    }


    @Override
    public void skinSetImageSrc(Drawable drawable) {
        // Replaces the icon's image for a skin change; the drawable resource id field stays as it
        // was.
        sharedIcon.setImageDrawable(drawable);
        AppLogUtils.INSTANCE.d("shared small change image src");
    }

    @Override
    public void skinSetTextColor(int color) {
        sharedCountView.setTextColor(color);
    }
}
