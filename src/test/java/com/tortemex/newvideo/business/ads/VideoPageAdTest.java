package com.tortemex.newvideo.business.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.elnonor.stub.server.StubServer;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAd;
import com.tortemex.newvideo.business.mine.MineTab;
import com.tortemex.newvideo.business.video.VideoScreens;
import com.tortemex.newvideo.preferences.SharePreUtils;
import com.tortemex.newvideo.widget.AdBigImageView;

import java.net.URLDecoder;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The video page's own ad units: the page asks the ad server for the units the ad config gives
 * "page" (780, 799); 780 is put over the content as a text ad, 799 as an image ad above the
 * programme list, whose click opens the advertiser's page. With no fill the page asks the
 * third-party platform (Google outside "cn") and shows its native ad instead.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPageAdTest {

    private static final String TEXT_AD = "Ferry timetable for the holidays >";

    @After
    public void noFill() {
        AdLoader.setTestAd(null);
    }

    @Test
    public void noFillShowsTheThirdPartyAd() throws Exception {
        SharePreUtils.getInstance().setUserIpRegion("HK");
        AdUtils.INSTANCE.initThirdAd();
        NativeAd third = new NativeAd();
        third.setHeadline("Harbour ferry tours");
        AdLoader.setTestAd(third);
        Activity plain = openVideo();
        List<String> shown = VideoScreens.shows(plain, "Harbour ferry tours");
        assertTrue(shown.toString(), shown.contains("Harbour ferry tours"));
        assertFalse(shown.contains(TEXT_AD));
        assertNull(find(plain.getWindow().getDecorView(), AdBigImageView.class));
    }

    @Test
    public void filledPageUnitsShowTextAndImageAd() throws Exception {
        StubServer.state().fillAds();
        Activity page = openVideo();
        List<String> texts = VideoScreens.shows(page, TEXT_AD);
        assertTrue(texts.toString(), texts.contains(TEXT_AD));
        // The player's pre-roll unit (10002) asks the same delivery too, sometimes after the page's units.
        StringBuilder asked = new StringBuilder();
        for (StubServer.Recorded r : StubServer.requests()) {
            if (r.path.contains("/mfp/mfpMultipleDelivery.do")) {
                asked.append(URLDecoder.decode(r.query, "UTF-8")).append('\n');
            }
        }
        assertTrue(asked.toString(), asked.toString().contains("adunitid=780,799"));

        AdBigImageView ad = find(page.getWindow().getDecorView(), AdBigImageView.class);
        // The image ad spans the page at 21:9, the ratio the view gives an ad without its own size.
        Rect at = MineTab.place(ad);
        assertTrue(at.toString(), at.width() == page.getWindow().getDecorView().getWidth() && at.height() > at.width() / 3);
        MineTab.tap(ad);
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StubServer.baseUrl() + "/ads/landing/799", web.getStringExtra("webview_url"));
    }

    /** The user's way to the video page: the launcher (its cover ad skipped), the home tab's row of the video. */
    private static Activity openVideo() throws Exception {
        return VideoScreens.open("Market Watch: chip shares surge").get();
    }

    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
