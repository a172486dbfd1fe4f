package com.tortemex.newvideo.business.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.elnonor.stub.server.StubServer;
import com.tortemex.newvideo.IfengApplication;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.main.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The group's own cover ad at start: the ad server fills the cover unit, the splash saves its
 * image and opens the cover ad page, which counts down the ad's seconds and gives way on "skip".
 */
@RunWith(RobolectricTestRunner.class)
public class GroupCoverAdTest {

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
        skip.performClick();
        assertTrue(page.isFinishing());
    }
}
