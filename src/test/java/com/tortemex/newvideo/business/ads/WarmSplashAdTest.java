package com.tortemex.newvideo.business.ads;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.tortemex.newvideo.IfengApplication;
import com.tortemex.newvideo.preferences.SharePreUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The warm splash as AdUtils opens it when the app comes back to the foreground: the ad platform
 * the config's region picks (Google outside "cn") fills an app-open ad, the splash shows it and
 * gives way once it is dismissed.
 */
@RunWith(RobolectricTestRunner.class)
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

    /** Runs the main looper while the ad SDK's threads answer, until done or about a second. */
    static void settle(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
