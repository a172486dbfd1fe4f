package com.tortemex.newvideo.business.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import com.elnonor.stub.server.StubServer;
import com.tortemex.newvideo.IfengApplication;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.main.ActivityMainTab;
import com.tortemex.newvideo.preferences.SharePreUtils;
import com.tortemex.newvideo.business.mine.MineTab;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The interstitial on the main screen: a start of the main tab fetches the home interstitial unit
 * (10005) and keeps it with its image; the next start shows it, a tap on its image opens the
 * advertiser's page and closes it; once shown, another start within four hours shows none.
 */
@RunWith(RobolectricTestRunner.class)
public class MainInterstitialAdTest {

    /**
     * The app's preferences singleton outlives a test: an earlier main tab's cached fetch (no fill) must
     * not stand for this test's, and later main tabs start as before it.
     */
    @Before
    @After
    public void forget() {
        SharePreUtils.getInstance().setString("ads_home_interstitial_json_key", "");
        SharePreUtils.getInstance().setString("home_Interstitial", "");
        SharePreUtils.getInstance().setAccessPrivacyAgreement(false);
    }

    @Test
    public void cachedInterstitialShowsOnTheNextStartThenRests() throws Exception {
        SharePreUtils.getInstance().setAccessPrivacyAgreement(true);
        StubServer.state().fillAds();
        ActivityMainTab first = start();
        for (int i = 0; i < 100 && !SharePreUtils.getInstance().getJsonString("ads_home_interstitial_json_key").contains("ads"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(first.getSupportFragmentManager().findFragmentByTag("abc"));

        DialogFragment shown = (DialogFragment) start().getSupportFragmentManager().findFragmentByTag("abc");
        assertTrue(shown.getDialog().isShowing());
        MineTab.tap(shown.getDialog().findViewById(R.id.interstitial_image));
        Intent web = shadowOf(IfengApplication.getInstance()).getNextStartedActivity();
        assertEquals(StubServer.baseUrl() + "/ads/landing/10005", web.getStringExtra("webview_url"));
        assertNull(shown.getDialog());

        DialogFragment again = (DialogFragment) start().getSupportFragmentManager().findFragmentByTag("abc");
        assertFalse(again != null && again.getDialog() != null && again.getDialog().isShowing());
    }

    private static ActivityMainTab start() {
        Intent intent = new Intent(IfengApplication.getInstance(), ActivityMainTab.class);
        ActivityMainTab tab = Robolectric.buildActivity(ActivityMainTab.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return tab;
    }
}
