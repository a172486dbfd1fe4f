/*
 * Shows a full-screen splash with a logo, a slogan and two texture strips, sized from a 1080×2220
 * design to the real screen. When the window first gains focus, an animator fades both images in
 * over 650 ms after a 200 ms delay, moving the logo down and the slogan up. A tap anywhere on the
 * root layout opens the main tab screen and closes this one, even before the animation has
 * finished.
 */
package com.tortemex.newvideo.ui.activity;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.base.BaseActivity;
import com.tortemex.newvideo.utils.IntentUtils;

/**
 * @Description: 引导页
 */
public class GuideActivity extends BaseActivity {
    /**
     * 顶部logo图标
     */
    private ImageView guideTop;
    /**
     * 底部slogan标语
     */
    private ImageView guideBottom;
    /**
     * 背景纹理
     */
    private ImageView topTexture, bottomTexture;

    private ConstraintLayout constraintLayout;

    private ValueAnimator valueAnimator;

    /**
     * Guards onWindowFocusChanged so that regaining focus later does not restart the animator.
     */
    private boolean animationStarted;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
        );
        setContentView(R.layout.activity_guide_v2);

        constraintLayout = findViewById(R.id.main);

        guideTop = findViewById(R.id.guide_top);
        guideBottom = findViewById(R.id.guide_bottom);

        topTexture = findViewById(R.id.guide_top_texture);
        bottomTexture = findViewById(R.id.guide_bottom_texture);


        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        //ui 图以 1080,2220为标准高宽
        double mWRate = width / 1080.0;
        double mHRate = height / 2220.0;

        topTexture.getLayoutParams().height = (int) (400 * mWRate);
        bottomTexture.getLayoutParams().height = (int) (600 * mWRate);

        // Starting margins, which are also the animation's start values. On a 2220 px tall screen
        // the logo starts 315 px from the top and moves to 465 px; the slogan goes from 50 px to
        // 200 px above the bottom.
        int topMargin = (int) (315 * mHRate);
        int bottomMargin = (int) (50 * mHRate);

        guideTop.setAlpha(0f);
        guideBottom.setAlpha(0f);

        // Runs in onCreate before the first layout, so the margins and sizes it writes directly
        // into the existing layout params apply without calling setLayoutParams.
        resizeView(height, width, (int) (315 * mHRate), (int) (50 * mHRate), guideTop, guideBottom);

        final int fTopMargin = (int) (465 * mHRate);
        final int fBottomMargin = (int) (200 * mHRate);

        valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.setStartDelay(200);
        valueAnimator.setDuration(650);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // A value of 0 is skipped, so frames before movement keep alpha 0 and the margins
                // set by resizeView.
                if (value > 0 && value <= 1) {
                    // Linear blend from start to end margin. At value 0.5 on a 2220 px screen: top
                    // = 150*0.5 + 315 = 390, bottom = 150*0.5 + 50 = 125.
                    int topYMargin = (int) ((fTopMargin - topMargin) * value) + topMargin;
                    int bottomYMargin = (int) ((fBottomMargin - bottomMargin) * value) + bottomMargin;
                    System.out.println("value " + value + "\t\t" +
                            "" + "  topMargin " + topYMargin + " \tbottomMargin " + bottomYMargin + " topMargin " + topMargin + " fTopMargin " + fTopMargin + " (fTopMargin - topMargin * value) " + (fTopMargin - topMargin * value));
                    ConstraintLayout.LayoutParams topLayoutParams = (ConstraintLayout.LayoutParams) guideTop.getLayoutParams();
                    topLayoutParams.topMargin = topYMargin;
                    // Setting the params again requests a new layout, so the changed margin shows
                    // up on this frame.
                    guideTop.setLayoutParams(topLayoutParams);
                    guideTop.setAlpha(value);
                    ConstraintLayout.LayoutParams bottomLayoutParams = (ConstraintLayout.LayoutParams) guideBottom.getLayoutParams();
                    bottomLayoutParams.bottomMargin = bottomYMargin;
                    guideBottom.setLayoutParams(bottomLayoutParams);
                    guideBottom.setAlpha(value);
                }
            }
        });

        constraintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.startMainTabActivity(GuideActivity.this);
                GuideActivity.this.finish();
            }
        });
    }

    private void resizeView(int height, int width, int topMargin, int bottomMargin, View above, View below) {
        // The division happens before the multiply, so sizes fall in whole steps. At 1080×2220 the
        // logo is a 500 px square (1080/54 = 20, × 25) and the slogan is 800×460 px.
        int topSize = (width / 54) * 25;
        above.getLayoutParams().width = topSize;
        above.getLayoutParams().height = topSize;
        ConstraintLayout.LayoutParams topLayoutParams = (ConstraintLayout.LayoutParams) above.getLayoutParams();
        topLayoutParams.topMargin = topMargin;
        int bottomHeight = (height / 111) * 23;
        int bottomWidth = (width / 27) * 20;
        below.getLayoutParams().height = bottomHeight;
        below.getLayoutParams().width = bottomWidth;
        ConstraintLayout.LayoutParams bottomLayoutParams = (ConstraintLayout.LayoutParams) below.getLayoutParams();
        bottomLayoutParams.bottomMargin = bottomMargin;
    }

    /**
     * Starting after focus keeps the first frames visible. The animation starts only once, the
     * first time focus is gained.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && !animationStarted) {
            animationStarted = true;
            valueAnimator.start();
        }
    }
}
