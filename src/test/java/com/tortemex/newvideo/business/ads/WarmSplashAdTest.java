package com.tortemex.newvideo.business.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.tortemex.newvideo.IfengApplication;
import com.tortemex.newvideo.business.main.ActivityMainTab;
import com.tortemex.newvideo.preferences.SharePreUtils;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The warm splash as AdUtils opens it when the app comes back to the foreground: the ad platform
 * the config's region picks (Google outside "cn") fills an app-open ad, the splash shows it and
 * gives way once it is dismissed.
 */
@RunWith(RobolectricTestRunner.class)
// AdUtils reads System.currentTimeMillis(): instrumented, it follows the looper's clock (idleFor).
@Config(instrumentedPackages = "com.tortemex.newvideo.business.ads")
public class WarmSplashAdTest {

    @After
    public void noFill() {
        AppOpenAd.setTestAd(null);
    }

    @Test
    public void warmSplashShowsTheFilledAdAndGivesWay() throws Exception {
        SharePreUtils.getInstance().setUserIpRegion("HK");
        AdUtils.INSTANCE.initThirdAd();
        settle(() -> false);
        AppOpenAd ad = new AppOpenAd();
        AppOpenAd.setTestAd(ad);

        Intent intent = new Intent(IfengApplication.getInstance(), ThirdAdSplashActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Activity splash = Robolectric.buildActivity(ThirdAdSplashActivity.class, intent).setup().get();
        settle(splash::isFinishing);

        assertNotNull(ad.getFullScreenContentCallback());
        assertTrue(splash.isFinishing());
    }

    /**
     * The trigger: the main tab has AdUtils watch the process; back in the foreground after five
     * minutes or more away it opens the warm splash, after a shorter absence nothing.
     */
    @Test
    public void returnAfterFiveMinutesOpensTheWarmSplash() throws Exception {
        SharePreUtils.getInstance().setUserIpRegion("HK");
        AdUtils.INSTANCE.initThirdAd();
        IfengApplication app = IfengApplication.getInstance();
        // A device starts ProcessLifecycleOwner by lifecycle-process's manifest provider; Robolectric installs no providers.
        Robolectric.buildContentProvider(ProcessLifecycleOwnerInitializer.class).create();
        ActivityController<ActivityMainTab> main = Robolectric.buildActivity(ActivityMainTab.class,
                new Intent(app, ActivityMainTab.class)).setup();
        settle(() -> false);

        assertNull(awayAndBack(main, Duration.ofMinutes(1)));
        Intent warm = awayAndBack(main, Duration.ofMinutes(6));
        assertEquals(ThirdAdSplashActivity.class.getName(), warm.getComponent().getClassName());
    }

    /** Sends the app to the background for the given time and back; the activity it then starts, if any. */
    private static Intent awayAndBack(ActivityController<ActivityMainTab> main, Duration away) {
        main.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        while (shadowOf(IfengApplication.getInstance()).getNextStartedActivity() != null) {
            // drop what the app started before
        }
        shadowOf(Looper.getMainLooper()).idleFor(away);
        main.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(IfengApplication.getInstance()).getNextStartedActivity();
    }

    /** Runs the main looper while the ad SDK's threads answer, until done or about a second. */
    static void settle(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
