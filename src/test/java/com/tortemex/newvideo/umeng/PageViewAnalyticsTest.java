/*
 * The recorded events of both analytics senders are emptied, SplashActivity is launched with the
 * package's own launch intent through create, start and resume, and then the first event each
 * sender recorded is checked.
 */
package com.tortemex.newvideo.umeng;

import android.content.Intent;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.tortemex.newvideo.business.main.SplashActivity;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/**
 * Analytics: the launcher screen's page view is recorded by both analytics senders, Firebase
 * (screen_view with the page name) and Umeng (the page's resume).
 */
@RunWith(RobolectricTestRunner.class)
public class PageViewAnalyticsTest {

    @Test
    public void launcherPageViewIsRecordedByBothSenders() {
        // Cleared first, because these static records keep events from earlier work in the
        // process, which would otherwise sit at index 0.
        FirebaseAnalytics.clearEvents();
        MobclickAgent.clearEvents();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Robolectric.buildActivity(SplashActivity.class, launch).setup();

        FirebaseAnalytics.Event view = FirebaseAnalytics.events().get(0);
        assertEquals("screen_view", view.name);
        assertEquals("SplashActivity", view.params.getString("fs_location_page"));
        // Umeng's record prints as onResume(<full class name>).
        assertEquals("onResume(" + SplashActivity.class.getName() + ")", MobclickAgent.events().get(0).toString());
    }
}
