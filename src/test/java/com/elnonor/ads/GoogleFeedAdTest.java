/*
 * Switches the ad factory to the Google platform, loads the feed slot's ad through its Rx API and
 * binds the result into a vertical native holder. AdLoader.setTestAd decides what each load
 * yields: a set NativeAd fills the slot, and null gives no fill. The @After hook clears it so a
 * later test doesn't inherit the ad. Loads finish asynchronously, so settle polls the main looper
 * between short sleeps until a condition holds or its round limit runs out.
 */
package com.elnonor.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.elnonor.ads.base.BaseThirdAdViewHolder;
import com.elnonor.ads.constant.AdType;
import com.elnonor.ads.core.AdConfig;
import com.elnonor.ads.core.AdParams;
import com.elnonor.ads.core.ThirdAdsInfo;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAd;
import com.tortemex.newvideo.IfengApplication;
import com.tortemex.newvideo.business.ads.ThirdAdsCode;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * An in-feed ad as the home feed asks for it: the Google platform loads the feed slot's ad, the
 * feed's vertical ad holder shows it; with no fill the feed gets its empty ad (no slot).
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleFeedAdTest {

    @After
    public void noFill() {
        // Clears the static test ad so that no other test is handed this ad.
        AdLoader.setTestAd(null);
    }

    @Test
    public void filledSlotShowsTheAdAndNoFillGivesNone() throws Exception {
        ThirdAdsCode.INSTANCE.setAdType(AdType.GOOGLE);
        ThirdAdFactory.getInstance().switchPlatform(
                new AdConfig.Builder(IfengApplication.getInstance(), ThirdAdsCode.INSTANCE.getAPP_ID(), AdType.GOOGLE).build());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The condition is never true, so this runs all 100 rounds, about a second of sleeps plus
        // looper idling, to let platform setup finish.
        settle(() -> false);

        NativeAd ad = new NativeAd();
        ad.setHeadline("Harbour ferry tours");
        AdLoader.setTestAd(ad);
        BaseThirdAdViewHolder holder = ThirdAdFactory.getInstance().getViewHolderCreator().createNativeVerticalViewHolder(activity);
        holder.bindData(load(activity));
        TextView headline = holder.itemView.findViewById(com.elnonor.ads.google.R.id.ad_headline);
        assertEquals("Harbour ferry tours", headline.getText().toString());

        AdLoader.setTestAd(null);
        // With no test ad, either the load emits an info or onErrorReturnItem supplies
        // ThirdAdsInfo(null). In both cases the test expects no ad object.
        assertNull(load(activity).getAdObject());
    }

    private static ThirdAdsInfo load(Activity activity) throws InterruptedException {
        AtomicReference<ThirdAdsInfo> result = new AtomicReference<>();
        // onErrorReturnItem turns a failed load into an info, so result is set whether the load
        // succeeds or fails.
        ThirdAdFactory.getInstance().getAdApi()
                .loadFeedAdsRx(activity, ThirdAdsCode.INSTANCE.getWELLCHOSE_RESOURCE_4(), new AdParams())
                .onErrorReturnItem(new ThirdAdsInfo(null))
                .subscribe(result::set);
        // If nothing arrives within the round limit, result stays null and load returns null.
        settle(() -> result.get() != null);
        return result.get();
    }

    private static void settle(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Runs at most 100 rounds of a 10 ms sleep plus a main-looper idle and stops early once
        // done is true. It never fails on its own, so the caller's asserts catch a timeout.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
