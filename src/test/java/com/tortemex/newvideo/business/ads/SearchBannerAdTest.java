package com.tortemex.newvideo.business.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.elnonor.stub.server.StubServer;
import com.tortemex.newvideo.IfengApplication;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.search.activity.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * An in-feed group ad: the search page asks the ad server for the banner slot its bundled ad config
 * gives the "search" channel; a filled slot is put into the page as a big-image ad whose click
 * opens the advertiser's page, no fill puts in none.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchBannerAdTest {

    @Test
    public void filledBannerSlotShowsTheAdNoFillNone() throws Exception {
        assertNull(openSearch().findViewById(R.id.iv_ad));

        StubServer.state().fillAds();
        View ad = openSearch().findViewById(R.id.iv_ad);
        ad.performClick();
        Intent web = shadowOf(IfengApplication.getInstance()).getNextStartedActivity();
        assertEquals(StubServer.baseUrl() + "/ads/landing/10011", web.getStringExtra("webview_url"));
    }

    private static Activity openSearch() throws InterruptedException {
        Intent intent = new Intent(IfengApplication.getInstance(), SearchActivity.class);
        Activity page = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        for (int i = 0; i < 50 && page.findViewById(R.id.iv_ad) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return page;
    }
}
