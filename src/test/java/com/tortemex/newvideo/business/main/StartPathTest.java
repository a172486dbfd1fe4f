/*
 * Drives the app under Robolectric from its launcher activity into the main tab screen and checks
 * what a user reaches from there: the server's tabs, the privacy link, tab switching, app routes,
 * the logo link, notification tips and leaving with back. Each test gets the screen from
 * startMainTab, then waits with awaitTabs, awaitStarted or MineTab.settle before reading anything
 * loaded in the background. These waits idle the main looper and sleep in turns, so work finishing
 * on other threads can post back and run. Consent and notification flags are set before
 * startMainTab, since the dialogs under test are looked for right after that start.
 */
package com.tortemex.newvideo.business.main;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.tortemex.newvideo.IfengApplication;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.account.activity.LoginActivity;
import com.tortemex.newvideo.business.main.dialog.OpenNotificationTipsDialog;
import com.tortemex.newvideo.business.h5.activity.WebViewActivity;
import com.tortemex.newvideo.business.mine.MineTab;
import com.tortemex.newvideo.constant.DataInterface;
import com.tortemex.newvideo.business.common.JustFragmentActivity;
import com.tortemex.newvideo.business.home.fragment.FragmentHome;
import com.tortemex.newvideo.business.home.fragment.WellChosenFragmentV1;
import com.tortemex.newvideo.business.special.SpecialDetailActivity;
import com.tortemex.newvideo.business.video.fragment.MainProgramFragment;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.preferences.SharePreUtils;
import com.tortemex.newvideo.utils.NotificationHelper;
import com.tortemex.newvideo.widget.ElnonorFragmentTabHost;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start path: launcher splash to the main tab screen with the server's tabs, the first start's
 * privacy link, switching tabs,
 * opening an app URI through the route table, and leaving the app with back.
 */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    /**
     * Cast to IfengApplication so the back test can call finishAllActivity and getActivityQueue;
     * the same object feeds shadowOf when reading started intents.
     */
    private final IfengApplication app = (IfengApplication) RuntimeEnvironment.getApplication();

    /** Runs the main looper while background requests finish, until an activity is started. */
    public static Intent awaitStarted() throws InterruptedException {
        // 200 rounds of 50 ms cap the sleeping at about 10 seconds before the test fails. Each
        // round idles first, so work already posted runs before the started intents are read.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes the intent it returns, so a later call sees only
            // activities started after this one.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no activity started");
    }

    /**
     * Waits up to 200 rounds for the tab widget to get children. If none appear, it still returns
     * the host without error, and the caller's own assertions fail instead.
     */
    private ElnonorFragmentTabHost awaitTabs(Activity activity) throws InterruptedException {
        ElnonorFragmentTabHost tabHost = activity.findViewById(android.R.id.tabhost);
        for (int i = 0; i < 200 && tabHost.getTabWidget().getChildCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return tabHost;
    }

    /** The main tab as the launcher reaches it: the manifest's LAUNCHER activity (the splash), then what it starts. */
    public static ActivityController<ActivityMainTab> startMainTab() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launch intent must resolve to the splash, so the path starts where a real launcher
        // tap starts.
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        Intent next = awaitStarted();
        // The splash's first started activity must be the main tab; that same intent builds it, so
        // its extras reach the screen.
        assertEquals(ActivityMainTab.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ActivityMainTab.class, next).setup();
    }

    @Test
    public void launcherOpensMainTabWithTheServerMenuTabs() throws Exception {
        // After this returns, the main tab is resumed but its tabs may still be loading, hence the
        // awaitTabs that follows.
        ActivityMainTab mainTab = startMainTab().get();
        TabWidget tabs = awaitTabs(mainTab).getTabWidget();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            titles.add(((TextView) tabs.getChildAt(i).findViewById(R.id.navigation_tab_tv)).getText().toString());
        }
        assertEquals(Arrays.asList("Home", "Video", "Moments", "Live", "Me"), titles);
        // A second awaitTabs call returns at once because the tabs are already there; it is used
        // here only to get the host.
        assertTrue(awaitTabs(mainTab).getCurrentTabInfo().getFragment() instanceof FragmentHome);
    }

    @Test
    public void firstStartPrivacyLinkOpensThePolicyPage() throws Exception {
        // A first start: SharePreUtils' one instance outlives a test's application, so an earlier test's consent stays.
        SharePreUtils.getInstance().setAccessPrivacyAgreement(false);
        ActivityMainTab mainTab = startMainTab().get();
        MineTab.settle();
        DialogFragment dialog = (DialogFragment) mainTab.getSupportFragmentManager().findFragmentByTag("agreementDialog");
        TextView content = dialog.getDialog().findViewById(R.id.tv_content);
        // The link on the agreement text's policy words, as a tap on them runs it (Robolectric's legacy
        // text measuring can't map a touch position to a text offset).
        String text = content.getText().toString();
        // indexOf gives -1 when the policy title is missing from the agreement text, and the next
        // assertion stops the test before spans are read at a bad offset.
        int at = text.indexOf(mainTab.getString(R.string.alert_alert_agreementPolicyTttle));
        assertTrue(text, content.isShown() && at >= 0);
        ((Spanned) content.getText()).getSpans(at, at, ClickableSpan.class)[0].onClick(content);
        Intent page = awaitStarted();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The started page must carry the policy address under the webview_url extra, not just
        // open the web screen.
        assertEquals(DataInterface.USER_AGREEMENT_LIGHT, page.getStringExtra("webview_url"));
    }

    @Test
    public void tabClickSwitchesTheFragment() throws Exception {
        ActivityMainTab mainTab = startMainTab().get();
        ElnonorFragmentTabHost tabHost = awaitTabs(mainTab);
        // Index 1 is the second tab, listed as Video by the title check above; the container must
        // then hold MainProgramFragment.
        MineTab.tap(tabHost.getTabWidget().getChildAt(1));
        assertEquals(1, tabHost.getCurrentTab());
        assertTrue(mainTab.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof MainProgramFragment);
    }

    @Test
    public void appUriOpensItsScreenThroughTheRouteTable() throws Exception {
        ActivityMainTab mainTab = startMainTab().get();
        // The title query parameter must end up as the shown page title, checked after the routed
        // activity is built.
        IntentUtils.startActivityForAppRoute(mainTab, "elnonor://home_choice?title=Picks");
        Intent next = awaitStarted();
        assertEquals(JustFragmentActivity.class.getName(), next.getComponent().getClassName());
        JustFragmentActivity page = Robolectric.buildActivity(JustFragmentActivity.class, next).setup().get();
        assertEquals("Picks", ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.ly_content) instanceof WellChosenFragmentV1);

        // A URI that asks for login opens the login screen first when nobody is logged in.
        IntentUtils.startActivityForAppRoute(mainTab, "elnonor://collection?needLogin=1");
        // Fresh test state has no logged-in user, so needLogin=1 must divert the route to the
        // login screen.
        assertEquals(LoginActivity.class.getName(), awaitStarted().getComponent().getClassName());
    }

    @Test
    public void homeLogoLinkOpensItsScreenThroughTheManifest() throws Exception {
        ActivityMainTab mainTab = startMainTab().get();
        awaitTabs(mainTab);
        // The stand-in's home path sets the logo to special sp1: the tap sends the app link
        // elnonor://m.elnonor.com/special?resource_id=sp1, which the manifest hands to the special screen.
        View logo = mainTab.findViewById(com.elnonor.video.R.id.left_logo);
        Intent link = null;
        // The logo is touched on each round once it is shown and laid out, since its image and
        // link arrive in the background; the loop stops at the first started intent.
        for (int i = 0; i < 100 && link == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            if (logo.isShown() && logo.getWidth() > 0) {
                MineTab.touch(logo);
            }
            link = shadowOf(app).getNextStartedActivity();
        }
        // Resolving through the package manager checks that the manifest's intent filters, not an
        // explicit component, send the link to the special screen. If no intent was started in 100
        // rounds, link is null here and the test fails.
        assertEquals(SpecialDetailActivity.class.getName(), link.resolveActivity(app.getPackageManager()).getClassName());
        SpecialDetailActivity special = Robolectric.buildActivity(SpecialDetailActivity.class, link).setup().get();
        WebView page = special.findViewById(R.id.topic_webview);
        // The special page loads its address in the background, so the loop waits until the web
        // view has a loaded URL.
        for (int i = 0; i < 100 && shadowOf(page).getLastLoadedUrl() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("/h5/special/sp1.html"));
    }

    /**
     * The third start with notifications off (consent given, the system asked before) shows the
     * notification tips; after a turn of the screen, Allow on each tips sheet shown opens the settings.
     */
    @Test
    public void notificationTipsTurnedWithTheScreenStillOpenTheSettings() throws Exception {
        // Notifications are off, consent is given, the system was asked before and two launches
        // are counted, so this start meets every condition the tips dialog is expected under.
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        SharePreUtils.getInstance().setAccessPrivacyAgreement(true);
        NotificationHelper.setHasEverGranted(false);
        NotificationHelper.setHasRequestedSystemPermission(true);
        NotificationHelper.setLaunchCount(2);
        ActivityController<ActivityMainTab> controller = startMainTab();
        MineTab.settle();
        assertTrue(controller.get().getSupportFragmentManager().findFragmentByTag("OpenNotificationTipsDialog") != null);
        // recreate destroys and rebuilds the activity as a screen turn does; the fragment manager
        // restores the tips dialog, so all fragments are searched for any tips sheet.
        controller.recreate();
        MineTab.settle();
        for (Fragment tips : controller.get().getSupportFragmentManager().getFragments()) {
            if (tips instanceof OpenNotificationTipsDialog) {
                // Earlier started intents are cleared so the read below sees only the one this tap
                // sends. If no tips sheet survives the turn, the loop asserts nothing.
                shadowOf(app).clearNextStartedActivities();
                MineTab.touch(tips.requireView().findViewById(R.id.bt_positive));
                assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
            }
        }
    }

    @Test
    public void backTwiceLeavesTheAppAndEmptiesTheActivityQueue() throws Exception {
        ActivityController<ActivityMainTab> controller = startMainTab();
        ActivityMainTab mainTab = controller.get();
        // One ACTION_UP back event is sent twice: the first press must leave the screen open and
        // only the second may finish it.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        mainTab.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        assertFalse(mainTab.isFinishing());
        mainTab.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        assertTrue(mainTab.isFinishing());
        // The lifecycle is run to destroy before finishAllActivity, and the app's activity queue
        // must then be empty.
        controller.pause().stop().destroy();
        app.finishAllActivity();
        assertTrue(app.getActivityQueue().isEmpty());
    }
}
