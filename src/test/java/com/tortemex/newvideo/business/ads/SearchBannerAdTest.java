package com.tortemex.newvideo.business.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import com.elnonor.stub.server.StubServer;
import com.tortemex.newvideo.IfengApplication;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.ScreenTexts;
import com.tortemex.newvideo.business.main.ActivityMainTab;
import com.tortemex.newvideo.business.mine.MineTab;
import com.tortemex.newvideo.business.search.activity.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * An in-feed group ad: the search page asks the ad server for the banner slot its bundled ad config
 * gives the "search" channel; a filled slot is put into the page as a big-image ad whose click
 * opens the advertiser's page, no fill puts in none.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchBannerAdTest {

    @Test
    public void noFillPutsInNoAd() throws Exception {
        assertNull(openSearch().findViewById(R.id.iv_ad));
    }

    @Test
    public void filledBannerSlotShowsTheAd() throws Exception {
        StubServer.state().fillAds();
        View ad = openSearch().findViewById(R.id.iv_ad);
        // The banner spans the page, less its margins, at its picture's ratio.
        Rect at = MineTab.place(ad.findViewById(R.id.imageView));
        assertTrue(at.toString(), at.width() > ad.getRootView().getWidth() * 3 / 4 && at.height() > at.width() / 5);
        MineTab.tap(ad);
        Intent web = shadowOf(IfengApplication.getInstance()).getNextStartedActivity();
        assertEquals(StubServer.baseUrl() + "/ads/landing/10011", web.getStringExtra("webview_url"));
    }

    /** The user's way to the search page: the launcher (its cover ad skipped) and the home tab's search bar. */
    private static Activity openSearch() throws Exception {
        ActivityMainTab main = MineTab.fromLauncher();
        MineTab.tab(main, "Home");
        MineTab.touch(main.findViewById(R.id.tv_search));
        Activity page = ScreenTexts.next(SearchActivity.class);
        for (int i = 0; i < 50 && page.findViewById(R.id.iv_ad) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return page;
    }
}
