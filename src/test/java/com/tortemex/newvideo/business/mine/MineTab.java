package com.tortemex.newvideo.business.mine;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.widget.TabWidget;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elnonor.core.bean.User;
import com.elnonor.stub.server.StubServer;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.ads.AdsActivity;
import com.tortemex.newvideo.business.main.ActivityMainTab;
import com.tortemex.newvideo.business.main.SplashActivity;
import com.tortemex.newvideo.business.account.api.UserApi;
import com.tortemex.newvideo.preferences.SharePreUtils;
import com.tortemex.newvideo.upgrade.ElnoNorUpgradeHelper;

import java.time.Duration;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import cn.seldato.skin.manager.loader.SkinManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Test helper: the mine tab as the main tab builds it (ARouter /elnonor/mine_home), its entries
 * tapped, and the screen the app then starts run as the device would run it.
 */
public final class MineTab {

    private MineTab() {
    }

    /** Lets the app's requests to the server stand-in finish and the main looper run what they post. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 8; i++) {
            Thread.sleep(40);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Signs in with an SMS code as the login screen does (the stand-in keeps the code it sent); returns the account the server answered. */
    public static User signIn(String phone) {
        MediaType type = MediaType.parse("application/json; charset=UTF-8");
        UserApi.getInstance().userValidationCreate(RequestBody.create(type, "{\"region\":\"852\",\"phoneNumber\":\"" + phone + "\"}")).blockingFirst();
        String body = "{\"region\":\"852\",\"phoneNumber\":\"" + phone + "\",\"message\":\"" + StubServer.state().smsCode(phone) + "\"}";
        User user = UserApi.getInstance().loginWithAuthCode(RequestBody.create(type, body)).blockingFirst().getData();
        user.saveIfengToken();
        return user;
    }

    /** The mine tab in a screen standing for the main tab (which also starts the upgrade helper). */
    public static FragmentActivity show() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ElnoNorUpgradeHelper.init(host);
        Fragment mine = (Fragment) ARouter.getInstance().build("/elnonor/mine_home").navigation();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        settle();
        return host;
    }

    /**
     * The user's way to the mine tab: the launcher, the cover ad page (when the ad server fills it)
     * skipped by its control, the privacy agreement accepted by a tap, then a tap on the "Me" tab.
     * Returns the main tab screen.
     */
    public static ActivityMainTab fromLauncher() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        for (int i = 0; i < 50 && shadowOf(app).peekNextStartedActivity() == null; i++) {
            settle();
        }
        Activity first = next();
        if (first instanceof AdsActivity) {
            // The finished splash is gone (as the system ends it) by the time the user skips the ad.
            splash.pause().stop().destroy();
            tap(first.findViewById(R.id.ads_skip));
            first = next();
        }
        ActivityMainTab main = (ActivityMainTab) first;
        DialogFragment agreement = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("agreementDialog");
        if (agreement != null) {
            tap(agreement.getDialog().findViewById(R.id.bt_positive));
        }
        tab(main, "Me");
        return main;
    }

    /** The user turns dark mode on: Me, Settings, the Dark mode box. Returns the main screen. */
    public static ActivityMainTab dark(ActivityMainTab main) throws Exception {
        tap(main.findViewById(R.id.lySetting));
        tap(next().findViewById(R.id.checkBox_dark_mode));
        return main;
    }

    /** Puts back the light skin and the automatic mode, which outlive a test in the app-wide preferences. */
    public static void light() {
        SkinManager.getInstance().restoreDefaultTheme();
        SharePreUtils.getInstance().setSkinStyle("light");
        SharePreUtils.getInstance().setSystemAutoSkinStyle(true);
    }

    /** Taps the main screen's tab with this title (once the server menu has made the tabs). */
    public static void tab(ActivityMainTab main, String title) throws InterruptedException {
        TabWidget tabs = main.findViewById(android.R.id.tabs);
        for (int i = 0; i < 50 && tabs.getChildCount() == 0; i++) {
            settle();
        }
        tap(tabs, title);
    }

    /** A user's tap: the view must show and have a size. */
    public static void tap(View view) throws InterruptedException {
        assertTrue("not shown or without size: " + view, view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
        settle();
    }

    /**
     * The views under root with these ids show, have a size and lie apart from one another; returns
     * their places in the window, in the order of the ids, for a caller's own checks.
     */
    public static Rect[] shownApart(View root, int... ids) {
        Rect[] places = new Rect[ids.length];
        for (int i = 0; i < ids.length; i++) {
            View view = root.findViewById(ids[i]);
            String name = root.getResources().getResourceEntryName(ids[i]);
            assertTrue("not shown or without size: " + name, view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
            places[i] = place(view);
            for (int j = 0; j < i; j++) {
                assertFalse(name + " " + places[i] + " over " + root.getResources().getResourceEntryName(ids[j]) + " " + places[j],
                        Rect.intersects(places[i], places[j]));
            }
        }
        return places;
    }

    /** Where v lies in its window. */
    public static Rect place(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    /** A tap on the shown text: the touch goes to the nearest clickable view that holds it. */
    public static void tap(View root, CharSequence text) throws InterruptedException {
        View view = withText(root, text);
        assertNotNull("not shown: " + text, view);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    /** From the launcher, taps the mine tab's entry with this id and returns the screen that opens. */
    public static Activity open(int entryId) throws Exception {
        tap(fromLauncher().findViewById(entryId));
        return next();
    }

    /** Runs the activity the app started last (resolving an implicit intent from the manifest). */
    public static Activity next() throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent.getComponent() == null) {
            intent.setComponent(intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()));
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Taps the list row (RecyclerView item) that shows this text. */
    public static void tapRow(Activity screen, CharSequence text) throws InterruptedException {
        tap(row(screen.getWindow().getDecorView(), text));
    }

    /** The list row (RecyclerView item) under root that shows this text. */
    public static View row(View root, CharSequence text) {
        View row = withText(root, text);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** A finger's tap on the middle of v, given to v's window as a device gives it (a view over v gets it first). */
    public static void touch(View v) throws InterruptedException {
        assertTrue("not shown or without size: " + v, v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        Rect at = place(v);
        swipe(v.getRootView(), at.exactCenterX(), at.exactCenterY(), 0, 0);
    }

    /** A finger put down at (x, y) of root's window, moved by (dx, dy) over 100 ms, held and lifted; then settles. */
    public static void swipe(View root, float x, float y, float dx, float dy) throws InterruptedException {
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
        }
        // Held still before it is lifted, so a scrolling view stops where the finger left it (no fling).
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 310, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        settle();
    }

    /** The first shown view under root whose text is this, or null. */
    public static TextView withText(View root, CharSequence text) {
        if (root instanceof TextView && root.isShown() && text.toString().contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
