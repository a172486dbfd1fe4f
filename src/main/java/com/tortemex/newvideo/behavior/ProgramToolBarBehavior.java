/*
 * Fades a toolbar LinearLayout as the program page's app bar collapses. CoordinatorLayout calls
 * onDependentViewChanged whenever the app bar with id program_appBarLayout moves, and its top is
 * turned into a fraction from 1 (expanded) to 0 (collapsed down to its minimum height plus the
 * tabs). That fraction sets the toolbar background alpha, swaps the back and share icons between
 * white and skinned versions, chooses light or dark status bar icons from the resulting color, and
 * fades the avatar, title and follow views. onLayoutChild must run before the first update,
 * because it looks up the views that the update uses.
 */
package com.tortemex.newvideo.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.WindowInsetsControllerCompat;

import cn.seldato.skin.manager.loader.SkinManager;

import com.google.android.material.animation.ArgbEvaluatorCompat;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.base.BaseActivity;
import com.tortemex.newvideo.widget.SharedSmall;

public class ProgramToolBarBehavior extends CoordinatorLayout.Behavior<LinearLayout> {

    /**
     * True while white icons are shown, so icons are swapped only when the fraction crosses 0.2.
     */
    private boolean isExpand = true;
    private ImageView back;
    private SharedSmall shared;
    private TextView title;
    private View avatar;
    private View programFollow;
    private ConstraintLayout.LayoutParams followHeadLayoutParams;
    private LinearLayout.LayoutParams followToolbarLayoutParams;

    /**
     * The two-argument constructor lets the behavior be set from layout XML; attrs is not read.
     */
    public ProgramToolBarBehavior(Context context, AttributeSet attrs) {
        super();
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, LinearLayout child, View dependency) {
        return dependency.getId() == R.id.program_appBarLayout;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, LinearLayout child, int layoutDirection) {
        // The views are looked up again on every layout pass, through the CoordinatorLayout.
        back = parent.findViewById(R.id.program_toolbar_back);
        shared = parent.findViewById(R.id.program_toolbar_share);
        avatar = parent.findViewById(R.id.program_toolbar_icon);
        title = parent.findViewById(R.id.program_toolbar_title);
        programFollow = parent.findViewById(R.id.program_toolbar_follow);

        return super.onLayoutChild(parent, child, layoutDirection);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, LinearLayout child, View dependency) {
        View programTabs = dependency.findViewById(R.id.programTabs);
        CollapsingToolbarLayout collapsingLayout = dependency.findViewById(R.id.program_collapsingToolbarLayout);
        int minHeight = collapsingLayout.getMinimumHeight();
        int programTabsHeight = programTabs.getHeight();
        // targetY is the collapsing range: with a 900 px bar, a 150 px minimum and 100 px tabs it
        // is 650, so a top of 0 gives 1, -325 gives 0.5 and -650 gives 0.
        float targetY = (dependency.getHeight() - (1.0f * minHeight + 1.0f * programTabsHeight));
        float fraction = (dependency.getTop() * 1.0f + targetY) / targetY;
        int color = SkinManager.getInstance().getColor(R.color.home_program_page_navigation_background);
        // Only alpha is blended: fraction 1 gives the skin color fully transparent and 0 gives it
        // at full alpha.
        int newColor = ArgbEvaluatorCompat.getInstance().evaluate(fraction, color, color & 0x00FFFFFF);
        child.setBackgroundColor(newColor);
        // Above 0.2 the background is still mostly transparent, so white icons are used.
        if (fraction > 0.2f && !isExpand) {
            back.setImageResource(R.drawable.icon_back_v2_white);
            shared.getIcon().setImageResource(R.drawable.icon_share_white);
            isExpand = true;
        } else if (fraction <= 0.2f && isExpand) {
            back.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.icon_back_v2));
            shared.getIcon().setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.user_center_share_skin));
            isExpand = false;
        }
        if (parent.getContext() instanceof BaseActivity) {
            // The alpha test below relies on the sign-extending shift, which makes the value
            // negative for any alpha of 0x80 or more.
            int red = (newColor & 0x00FF0000) >> 16;
            int green = (newColor & 0x0000FF00) >> 8;
            int blue = (newColor & 0x000000FF);
            // bright background with alpha of at least 0x80 -> dark status bar icons
            if (((int) (red * 0.3 + green * 0.59 + blue * 0.11) > 128) && ((newColor & 0xFF000000) >> 24) < 0) {
                Window window = ((BaseActivity) parent.getContext()).getWindow();
                WindowInsetsControllerCompat windowInsetsControllerCompat = new WindowInsetsControllerCompat(window, window.getDecorView());
                windowInsetsControllerCompat.setAppearanceLightStatusBars(true);

            } else {
                Window window = ((BaseActivity) parent.getContext()).getWindow();
                WindowInsetsControllerCompat windowInsetsControllerCompat = new WindowInsetsControllerCompat(window, window.getDecorView());
                windowInsetsControllerCompat.setAppearanceLightStatusBars(false);
            }
        }
        // Below 0.8 the views fade in as the bar collapses; for example, a fraction of 0.3 gives
        // alpha 0.7.
        if (fraction < 0.8f) {
            avatar.setAlpha(1 - fraction);
            title.setAlpha(1 - fraction);
            programFollow.setAlpha(1 - fraction);
            avatar.setVisibility(View.VISIBLE);
            title.setVisibility(View.VISIBLE);
            // Only an INVISIBLE follow view is shown again, so one that is GONE stays hidden and
            // takes no space.
            if (programFollow.getVisibility() == View.INVISIBLE) {
                programFollow.setVisibility(View.VISIBLE);
            }
        } else {
            avatar.setVisibility(View.INVISIBLE);
            title.setVisibility(View.INVISIBLE);
            if (programFollow.getVisibility() != View.GONE) {
                programFollow.setVisibility(View.INVISIBLE);
            }

        }

        return super.onDependentViewChanged(parent, child, dependency);

    }
}
