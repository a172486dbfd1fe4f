package com.tortemex.newvideo.business.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elnonor.stub.server.StubServer;
import com.tortemex.newvideo.IfengApplication;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.ScreenTexts;
import com.tortemex.newvideo.business.ads.viewholder.ADBIGPICViewHolder;
import com.tortemex.newvideo.business.main.ActivityMainTab;
import com.tortemex.newvideo.business.mine.MineTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * An in-feed ad in a home channel list: the home tab's "Latest" channel asks the ad
 * server for the feed unit its bundled ad config gives it (10013, the 4th row); a filled unit is a
 * big-picture ad row at that index whose click opens the advertiser's page; no fill puts in none.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelFeedAdTest {

    private static final String FIRST_ROW = "City opens new harbour ferry line";

    @Test
    public void noFillPutsInNoAdRow() throws Exception {
        RecyclerView plain = openLatest();
        assertTrue(plain.getAdapter().getItemCount() > 4);
        assertNull(adRow(plain));
    }

    @Test
    public void filledFeedUnitIsAnAdRow() throws Exception {
        StubServer.state().fillAds();
        RecyclerView.ViewHolder ad = adRow(openLatest());
        assertNotNull(ad);
        assertEquals(3, ad.getAdapterPosition());
        // Title, picture and the source with its "Ad" label lie apart, in a row shorter than the list.
        MineTab.shownApart(ad.itemView, R.id.tv_ab_big_pic_title, R.id.cniv_ad_big_pic, R.id.tv_ad_big_pic_tag, R.id.tv_ad_big_pic_des);
        assertTrue(ad.itemView.getHeight() < ((View) ad.itemView.getParent()).getHeight());
        MineTab.tap(ad.itemView);
        Intent web = shadowOf(IfengApplication.getInstance()).getNextStartedActivity();
        assertEquals(StubServer.baseUrl() + "/ads/landing/10013", web.getStringExtra("webview_url"));
    }

    /** The user's way to the channel: the launcher (its cover ad skipped), the home tab and its "Latest" channel tab. */
    private static RecyclerView openLatest() throws Exception {
        ActivityMainTab main = MineTab.fromLauncher();
        MineTab.tab(main, "Home");
        MineTab.tap(main.getWindow().getDecorView(), "Latest");
        ScreenTexts.until(main, FIRST_ROW);
        RecyclerView list = (RecyclerView) MineTab.row(main.getWindow().getDecorView(), FIRST_ROW).getParent();
        for (int i = 0; i < 60 && adRow(list) == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return list;
    }

    private static RecyclerView.ViewHolder adRow(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder instanceof ADBIGPICViewHolder) {
                return holder;
            }
        }
        return null;
    }
}
