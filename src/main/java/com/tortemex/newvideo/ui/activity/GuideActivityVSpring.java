/*
 * Shows a full-screen guide screen, and a tap anywhere on its root view opens the main tab screen
 * and closes this one. Creation sets up an edge-to-edge window, sets the spring guide state
 * through SharePreUtils and looks up two images. Animation waits for window focus, when the views
 * have been measured. A linear value animator runs over the first image's height while the second
 * image wobbles on a repeating rotation loop. That loop is kept in a field so a later focus gain
 * can cancel it.
 */
package com.tortemex.newvideo.ui.activity;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.ui.basic.BaseActivity;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.SharePreUtils;
import com.tortemex.newvideo.utils.ZLog;

public class GuideActivityVSpring extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 透明状态栏, 全屏显示
        getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().getDecorView()
                .setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                );
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(
                Color.TRANSPARENT);

        setContentView(R.layout.activity_guide_vspring);
        // Set on every creation, before the user taps anything.
        SharePreUtils.getInstance().setHomeGuideStateSpring(true);
        happyImageView = (ImageView) findViewById(R.id.guide_happy_spring);
        buttonImageView = (ImageView) findViewById(R.id.guide_button_spring);
        // finish() removes the guide from the back stack, so Back from the main screen does not
        // return here.
        findViewById(R.id.main).setOnClickListener(v -> {
            IntentUtils.startMainTabActivity(GuideActivityVSpring.this);
            finish();
        });
    }


    private ImageView happyImageView;
    private ImageView buttonImageView;
    private ObjectAnimator rotationAnimator;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus can be gained several times, for example after a dialog closes, so this block can
        // run repeatedly.
        if (hasFocus) {
            // Sizes are non-zero here because layout has completed by the time the window gains
            // focus; in onCreate they would still be 0.
            int height = happyImageView.getHeight();
            happyImageView.getWidth();

            ValueAnimator valueAnimator = ValueAnimator.ofInt(0, height);
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.setStartDelay(500L);
            valueAnimator.setDuration(700L);
            valueAnimator.addUpdateListener(animation ->
                    ZLog.d("spring happy currentHeight " + (int) animation.getAnimatedValue() + " height " + height));
            valueAnimator.start();

            // 21 keyframes spread evenly over 1490 ms give 20 steps of 74.5 ms. The first 8 steps
            // swing 0→5→0→-5 degrees twice (596 ms) and the remaining 12 hold at 0 (894 ms), so
            // each loop is a short wobble followed by a pause.
            PropertyValuesHolder holder = PropertyValuesHolder.ofFloat("rotation", 0.0f, 5.0f, 0.0f, -5.0f, 0.0f, 5.0f, 0.0f, -5.0f, 0.0f,
                    0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f);
            // Cancelling the previous loop keeps repeated focus gains from stacking endless
            // animators on the same view.
            if (rotationAnimator != null) {
                rotationAnimator.cancel();
            }
            ObjectAnimator rotation = ObjectAnimator.ofPropertyValuesHolder(buttonImageView, holder);
            rotationAnimator = rotation;
            // The start delay applies only before the first run; with a repeat count of -1
            // (INFINITE), later loops follow back to back.
            rotation.setStartDelay(2000L);
            rotation.setDuration(1490L);
            rotation.setRepeatCount(-1);
            rotation.start();
        }
    }

}
