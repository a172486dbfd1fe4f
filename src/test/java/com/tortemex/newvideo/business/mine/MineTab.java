package com.tortemex.newvideo.business.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elnonor.stub.server.StubServer;
import com.tortemex.newvideo.business.account.api.UserApi;
import com.tortemex.newvideo.upgrade.ElnoNorUpgradeHelper;

import java.time.Duration;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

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

    /** Signs in with an SMS code as the login screen does (the stand-in keeps the code it sent). */
    public static void signIn(String phone) {
        MediaType type = MediaType.parse("application/json; charset=UTF-8");
        UserApi.getInstance().userValidationCreate(RequestBody.create(type, "{\"region\":\"852\",\"phoneNumber\":\"" + phone + "\"}")).blockingFirst();
        String body = "{\"region\":\"852\",\"phoneNumber\":\"" + phone + "\",\"message\":\"" + StubServer.state().smsCode(phone) + "\"}";
        UserApi.getInstance().loginWithAuthCode(RequestBody.create(type, body)).blockingFirst().getData().saveIfengToken();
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

    /** Taps the mine tab's entry with this id and returns the screen that opens. */
    public static Activity open(int entryId) throws Exception {
        show().findViewById(entryId).performClick();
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
        View row = withText(screen.getWindow().getDecorView(), text);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        settle();
    }

    /** A finger's tap on the middle of v, given to v's window as a device gives it (a view over v gets it first). */
    public static void touch(View v) throws InterruptedException {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        swipe(v.getRootView(), at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f, 0, 0);
    }

    /** A finger put down at (x, y) of root's window, moved by (dx, dy) over 100 ms and lifted; then settles. */
    public static void swipe(View root, float x, float y, float dx, float dy) throws InterruptedException {
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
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
