package com.tortemex.newvideo.business.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.os.Looper;
import android.widget.TextView;

import com.elnonor.stub.server.StubServer;
import com.tortemex.newvideo.IfengApplication;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.main.ActivityMainTab;
import com.tortemex.newvideo.business.main.SplashActivity;
import com.tortemex.newvideo.business.mine.MineTab;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The group's own cover ad at start: the ad server fills the cover unit, the splash saves its
 * image and opens the cover ad page, which counts down the ad's seconds and gives way on "skip".
 */
@RunWith(RobolectricTestRunner.class)
public class GroupCoverAdTest {

    @After
    public void realClock() {
        RxJavaPlugins.setComputationSchedulerHandler(null);
    }

    @Test
    public void filledCoverUnitOpensTheCoverAdPage() throws Exception {
        StubServer.state().fillAds();
        IfengApplication app = IfengApplication.getInstance();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(AdsActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(StubServer.last("GET", "/ads/cover_10001.png"));

        Activity page = Robolectric.buildActivity(AdsActivity.class, next).setup().get();
        TextView skip = page.findViewById(R.id.ads_skip);
        assertEquals("Skip 3", skip.getText().toString());
        // The skip control lies whole in the window, apart from the ad and its logo, and a finger's tap there skips.
        View window = page.getWindow().getDecorView();
        Rect at = MineTab.shownApart(window, R.id.ads_skip, R.id.ads_image, R.id.ads_logo)[0];
        assertTrue(at.toString(), new Rect(0, 0, window.getWidth(), window.getHeight()).contains(at));
        MineTab.touch(skip);
        assertTrue(page.isFinishing());
    }

    /** A skip near the count's end gives way once: the count ending after it opens no second main tab. */
    @Test
    public void skipBeforeTheCountEndsOpensTheMainTabOnce() throws Exception {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        StubServer.state().fillAds();
        IfengApplication app = IfengApplication.getInstance();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(AdsActivity.class.getName(), next.getComponent().getClassName());
        splash.pause().stop().destroy();
        Activity page = Robolectric.buildActivity(AdsActivity.class, next).setup().get();
        Thread.sleep(200);
        clock.advanceTimeBy(2500, TimeUnit.MILLISECONDS);
        MineTab.touch(page.findViewById(R.id.ads_skip));
        clock.advanceTimeBy(1000, TimeUnit.MILLISECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ActivityMainTab.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * The 5 s cap: the ad server holds its answer past it, so the splash goes on to the main tab
     * at 5 s (the cap's clock is a TestScheduler standing in for RxJava's computation scheduler).
     */
    @Test
    public void slowCoverAdGivesWayToTheMainTabAtFiveSeconds() throws Exception {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        StubServer.state().fillAds();
        StubServer.state().delayAds(3000);
        IfengApplication app = IfengApplication.getInstance();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        // The cap starts before the ad requests go out; the delivery request is now held.
        for (int i = 0; i < 200 && StubServer.last("GET", "/mfp/mfpMultipleDelivery.do") == null; i++) {
            Thread.sleep(20);
        }
        clock.advanceTimeBy(4999, TimeUnit.MILLISECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        clock.advanceTimeBy(1, TimeUnit.MILLISECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityMainTab.class.getName(), next.getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
