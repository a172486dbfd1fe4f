package com.tortemex.newvideo.business.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.elnonor.stub.server.StubServer;
import com.tortemex.newvideo.IfengApplication;
import com.tortemex.newvideo.business.ads.viewholder.ADBIGPICViewHolder;
import com.tortemex.newvideo.business.common.JustFragmentActivity;
import com.tortemex.newvideo.utils.IntentUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * An in-feed ad in a home channel list: the "latest" channel (opened by its app link) asks the ad
 * server for the feed unit its bundled ad config gives it (10013, the 4th row); a filled unit is a
 * big-picture ad row at that index whose click opens the advertiser's page; no fill puts in none.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelFeedAdTest {

    @Test
    public void filledFeedUnitIsAnAdRowNoFillNone() throws Exception {
        RecyclerView plain = openLatest();
        assertTrue(plain.getAdapter().getItemCount() > 4);
        assertNull(adRow(plain));

        StubServer.state().fillAds();
        RecyclerView.ViewHolder ad = adRow(openLatest());
        assertNotNull(ad);
        assertEquals(3, ad.getAdapterPosition());
        ad.itemView.performClick();
        Intent web = shadowOf(IfengApplication.getInstance()).getNextStartedActivity();
        assertEquals(StubServer.baseUrl() + "/ads/landing/10013", web.getStringExtra("webview_url"));
    }

    private static RecyclerView openLatest() throws InterruptedException {
        IfengApplication app = IfengApplication.getInstance();
        IntentUtils.startActivityForAppRoute(app, "elnonor://home_channel?_id=latest&title=Latest");
        Intent intent = shadowOf(app).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(JustFragmentActivity.class, intent).setup().get();
        RecyclerView list = null;
        for (int i = 0; i < 60 && (list == null || adRow(list) == null); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            list = find(page.getWindow().getDecorView());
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

    private static RecyclerView find(View root) {
        if (root instanceof RecyclerView) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = find(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
