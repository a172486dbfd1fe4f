package com.tortemex.newvideo.business.main;

import android.app.Activity;
import android.app.Application;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TabWidget;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.account.activity.LoginActivity;
import com.tortemex.newvideo.business.ads.AdsActivity;
import com.tortemex.newvideo.business.mine.MineTab;
import com.tortemex.newvideo.preferences.SharePreUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A new user's walk on a 360 x 740 dp phone, by touches from the launcher: the privacy dialog, each tab of the
 * main screen, a home row and the sign-in screen. On each screen every shown control has a size, lies in the
 * window (or in a list or scroll view that brings it there) and gets the touch on its middle.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ScreenWalkTest {

    /** What the walk met on each screen, reported together at its end. */
    private final List<String> faults = new ArrayList<>();

    @Test
    public void firstStartWalkReachesEachControl() throws Exception {
        SharePreUtils.getInstance().setAccessPrivacyAgreement(false);
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        for (int i = 0; i < 50 && shadowOf(app).peekNextStartedActivity() == null; i++) {
            MineTab.settle();
        }
        Activity first = MineTab.next();
        if (first instanceof AdsActivity) {
            assertUsable(first.getWindow().getDecorView());
            MineTab.touch(first.findViewById(R.id.ads_skip));
            first = MineTab.next();
        }
        ActivityMainTab main = (ActivityMainTab) first;
        View agreement = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("agreementDialog")).getDialog().getWindow().getDecorView();
        assertUsable(agreement);
        MineTab.touch(agreement.findViewById(R.id.bt_positive));

        TabWidget tabs = main.findViewById(android.R.id.tabs);
        for (int i = 0; i < 50 && tabs.getChildCount() == 0; i++) {
            MineTab.settle();
        }
        for (int i = 1; i <= tabs.getChildCount(); i++) {
            assertUsable(main.getWindow().getDecorView());
            MineTab.touch(tabs.getChildAt(i % tabs.getChildCount()));
            assertEquals(i % tabs.getChildCount(), ((android.widget.TabHost) main.findViewById(android.R.id.tabhost)).getCurrentTab());
        }
        MineTab.touch(MineTab.row(main.getWindow().getDecorView(), "Harbour ferry line opening"));
        assertUsable(MineTab.next().getWindow().getDecorView());

        MineTab.tab(main, "Me");
        MineTab.touch(main.findViewById(R.id.lyUnLogin));
        Activity login = MineTab.next();
        assertTrue(login instanceof LoginActivity);
        assertUsable(login.getWindow().getDecorView());
        assertTrue(faults.toString(), faults.isEmpty());
    }

    /** Every shown control under root has a size, lies in the window or in a scrolling parent, and takes a touch on its middle. */
    private void assertUsable(View root) {
        check(root, root, faults);
    }

    private static void check(View root, View view, List<String> faults) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A control: a clickable view with an id, not a backdrop as large as the window (a sheet's touch_outside).
        if (view.isClickable() && view.getId() != View.NO_ID && (view.getWidth() < root.getWidth() || view.getHeight() < root.getHeight())) {
            Rect at = MineTab.place(view);
            Rect window = new Rect(0, 0, root.getWidth(), root.getHeight());
            boolean scrolls = scrolls(view);
            if (scrolls && !Rect.intersects(window, at) && !window.contains(at.left, at.top)) {
                return; // on a page or in a row not scrolled in yet
            }
            String name = view.getContext().getClass().getSimpleName() + " " + view.getResources().getResourceEntryName(view.getId()) + " " + at.toShortString();
            View hit = scrolls || view.getWidth() == 0 || view.getHeight() == 0 ? null : hit(root, at.centerX(), at.centerY());
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                faults.add(name + " is 0 px");
            } else if (!scrolls && !window.contains(at)) {
                faults.add(name + " is off the screen");
            } else if (!scrolls && !reaches(view, hit)) {
                faults.add(name + " is covered by " + hit);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                check(root, ((ViewGroup) view).getChildAt(i), faults);
            }
        }
    }

    private static boolean scrolls(View view) {
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent instanceof RecyclerView || parent instanceof ScrollView || parent instanceof NestedScrollView
                    || parent instanceof ViewPager || parent instanceof AbsListView || parent instanceof HorizontalScrollView) {
                return true;
            }
        }
        return false;
    }

    /**
     * A touch that lands on hit reaches view when hit is the view or lies in it; or when hit is a control of the
     * same place and size laid on it (the video page's own back over its player's back).
     */
    private static boolean reaches(View view, View hit) {
        for (View v = hit; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == view) {
                return true;
            }
        }
        return hit.isClickable() && MineTab.place(hit).equals(MineTab.place(view));
    }

    /** The view that a touch at (x, y) of the window meets first: the last drawn shown view there that draws or takes touches. */
    private static View hit(View view, int x, int y) {
        if (view.getVisibility() != View.VISIBLE || view.getAlpha() == 0 || !MineTab.place(view).contains(x, y)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = hit(((ViewGroup) view).getChildAt(i), x, y);
                if (found != null) {
                    return found;
                }
            }
        }
        return view.isClickable() || view.getBackground() != null ? view : null;
    }
}
