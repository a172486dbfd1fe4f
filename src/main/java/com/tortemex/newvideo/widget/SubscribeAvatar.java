/*
 * A round avatar with a small subscribe badge at its bottom edge, exposed as a Checkable.
 * Unchecked shows the golden badge, and checked hides it and sets the gray image.
 * subscribeAnimator plays the subscribe transition: the badge shrinks and fades, turns gray, grows
 * back with an overshoot, is disabled, and is hidden 3.5 seconds later by an Rx timer.
 * subscribeAnimator and setChecked share hideDisposable, so a pending hide is cancelled when the
 * animation restarts or the view is unchecked.
 */
package com.tortemex.newvideo.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.Checkable;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import cn.seldato.skin.manager.loader.SkinManager;

import com.tortemex.newvideo.R;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class SubscribeAvatar extends ConstraintLayout implements Checkable {
    private ImageView operate;
    private RoundedImageView avatar;
    /**
     * Backing value for Checkable; changed only through setChecked.
     */
    private boolean checked;
    /**
     * Pending 3.5-second hide timer from subscribeAnimator; null until the first animation.
     */
    private Disposable hideDisposable;

    public SubscribeAvatar(Context context) {
        super(context);
        init(null);
    }

    public SubscribeAvatar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public SubscribeAvatar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        int avatarSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, getResources().getDisplayMetrics());
        int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22, getResources().getDisplayMetrics());
        int iconPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        // The badge box includes padding on both sides: 22dp + 2×2dp = 26dp, so the drawn icon
        // stays 22dp after setPadding.
        final int ICON_SIZE = iconSize + iconPadding * 2;

        avatar = new RoundedImageView(getContext());
        avatar.setImageResource(R.drawable.avatar_default);
        avatar.setId(R.id.subscription_avatar);
        // Border colour is read from the skin manager once, at construction.
        avatar.setBorderColor(SkinManager.getInstance().getColor(R.color.awhile_page_image_border));
        avatar.setBorderWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, getResources().getDisplayMetrics()));
        avatar.setOval(true);
        LayoutParams avatarParams = new LayoutParams(avatarSize, avatarSize);
        avatarParams.leftToLeft = ConstraintSet.PARENT_ID;
        avatarParams.rightToRight = ConstraintSet.PARENT_ID;
        avatarParams.topToTop = ConstraintSet.PARENT_ID;
        avatarParams.bottomToBottom = ConstraintSet.PARENT_ID;
        addView(avatar, avatarParams);

        operate = new ImageView(getContext());
        // Starts hidden; setChecked(false) is what makes it visible.
        operate.setVisibility(View.INVISIBLE);
        operate.setId(R.id.subscription_operate);
        operate.setImageResource(R.drawable.icon_awhile_subscribe_golden);
        LayoutParams operateLayoutParams = new LayoutParams(ICON_SIZE, ICON_SIZE);
        // Circular constraint around the avatar's centre; in ConstraintLayout angle 180 points
        // straight down, so the badge sits at the bottom.
        operateLayoutParams.circleConstraint = R.id.subscription_avatar;
        operateLayoutParams.circleAngle = 180;
        // Puts the badge centre just inside the avatar edge, e.g. at density 2: 90px / 2 − 4px =
        // radius 41px.
        operateLayoutParams.circleRadius = avatarSize / 2 - iconPadding;
        operate.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        addView(operate, operateLayoutParams);
    }

    /**
     * 点击订阅特效
     * 金色加号变灰，原地放大缩小消失
     */
    public void subscribeAnimator() {
        ImageView operateView = operate;

        // 金色加号变灰，原地放大缩小消失
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 1, 0);
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1, 0f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1, 0f);
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(operateView,
                alpha, scaleX, scaleY);
        // Phase one lasts 200ms; the image is swapped to gray at its end, while the badge is
        // transparent and at zero scale.
        anim.setDuration(200);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                operateView.setImageResource(R.drawable.icon_awhile_subscribe_gray);
            }
        });
        anim.start();

        // 灰色加号放大趋于正常状态
        PropertyValuesHolder alpha2 = PropertyValuesHolder.ofFloat("alpha", 0, 1);
        PropertyValuesHolder scaleX2 = PropertyValuesHolder.ofFloat("scaleX", 0f, 1);
        PropertyValuesHolder scaleY2 = PropertyValuesHolder.ofFloat("scaleY", 0f, 1);
        ObjectAnimator anim2 = ObjectAnimator.ofPropertyValuesHolder(operateView,
                alpha2, scaleX2, scaleY2);
        anim2.setDuration(300);
        anim2.setInterpolator(new OvershootInterpolator());
        // The delay equals phase one's duration; both animators start at once and are sequenced
        // only by this delay.
        anim2.setStartDelay(200);
        anim2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The badge stays disabled after it regrows; nothing in this class enables it
                // again.
                operateView.setEnabled(false);
            }
        });
        anim2.start();

        // 3.5秒后隐藏加号图标
        if (hideDisposable != null) {
            hideDisposable.dispose();
        }
        // Waits on a computation thread and delivers on the main thread, where view visibility may
        // be changed.
        hideDisposable = Observable.timer(3500L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        operateView.setVisibility(View.INVISIBLE);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void setChecked(boolean b) {
        this.checked = b;
        if (b) {
            // Checked hides the badge at once and presets the gray image; no animation runs here.
            operate.setVisibility(View.INVISIBLE);
            operate.setImageResource(R.drawable.icon_awhile_subscribe_gray);
        } else {
            // Cancels any pending hide, so the golden badge shown below is not hidden later by an
            // earlier subscribe timer.
            if (hideDisposable != null) {
                hideDisposable.dispose();
            }
            operate.setVisibility(View.VISIBLE);
            operate.setImageResource(R.drawable.icon_awhile_subscribe_golden);
        }
    }

    @Override
    public boolean isChecked() {
        return this.checked;
    }

    @Override
    public void toggle() {
        setChecked(!isChecked());
    }

    /**
     * Returns the round avatar view, not the badge.
     */
    public ImageView getImageView() {
        return avatar;
    }

    public ImageView getOperateView() {
        return operate;
    }
}
