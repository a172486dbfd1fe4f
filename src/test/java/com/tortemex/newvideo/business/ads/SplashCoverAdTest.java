package com.tortemex.newvideo.business.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.tortemex.newvideo.IfengApplication;
import com.tortemex.newvideo.business.main.ActivityMainTab;
import com.tortemex.newvideo.business.main.SplashActivity;
import com.tortemex.newvideo.preferences.SharePreUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The cover-ad step of the start: with the ad platform the config's region picks (Google outside
 * "cn", set up as the main tab does after the privacy consent), the launcher splash shows the
 * filled app-open ad and opens the main tab once it is dismissed. (No fill: StartPathTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class SplashCoverAdTest {

    @After
    public void noFill() {
        AppOpenAd.setTestAd(null);
    }

    @Test
    public void splashShowsTheFilledCoverAdThenTheMainTab() throws Exception {
        IfengApplication app = IfengApplication.getInstance();
        SharePreUtils.getInstance().setUserIpRegion("HK");
        AdUtils.INSTANCE.initThirdAd();
        AppOpenAd ad = new AppOpenAd();
        AppOpenAd.setTestAd(ad);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(ad.getFullScreenContentCallback());
        assertEquals(ActivityMainTab.class.getName(), next.getComponent().getClassName());
    }
}
