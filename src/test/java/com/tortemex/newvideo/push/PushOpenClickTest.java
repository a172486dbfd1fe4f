/*
 * A tapped push is checked along two paths. The first sends JPush's opened broadcast with a
 * message id and an extras JSON, then idles the main looper and expects the article screen showing
 * its title. The second builds PushOpenClickActivity with a "JMessageExtra" JSON that wraps the
 * extras. It expects the page to finish and the video detail screen to open with the video's
 * title. The variants with a numeric "badge" field check that a non-string value in the extras
 * still routes. An intent without the extra must open the splash.
 */
package com.tortemex.newvideo.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import cn.jpush.android.api.JPushInterface;

import com.tortemex.newvideo.ScreenTexts;
import com.tortemex.newvideo.business.home.HomeNewsTest;
import com.tortemex.newvideo.business.main.SplashActivity;
import com.tortemex.newvideo.business.mine.MineTab;
import com.tortemex.newvideo.business.video.VideoScreens;
import com.tortemex.newvideo.business.video.activity.VideoDetailActivityV2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Push: a tapped notification reaches the app as JPush's "notification opened" broadcast (the
 * push receiver) or, from a phone maker's channel, as PushOpenClickActivity's message; either
 * opens the screen its extras name on that resource. A message without extras opens the splash.
 */
@RunWith(RobolectricTestRunner.class)
public class PushOpenClickTest {

    @Test
    public void openedNotificationShowsTheArticle() throws Exception {
        openedNotificationShowsTheArticle("7", "{\"resource_type\":\"article\",\"resource_id\":\"a1\"}");
    }

    @Test
    public void openedNotificationWithANumberInItsExtrasShowsTheArticle() throws Exception {
        openedNotificationShowsTheArticle("9", "{\"resource_type\":\"article\",\"resource_id\":\"a1\",\"badge\":1}");
    }

    /**
     * The extras string goes in as JPush's EXTRA_EXTRA, as a JSON text carrying resource_type and
     * resource_id.
     */
    private static void openedNotificationShowsTheArticle(String msgId, String extras) throws Exception {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_MSG_ID, msgId)
                .putExtra(JPushInterface.EXTRA_EXTRA, extras));
        // Broadcasts are delivered through the main looper, so idling it lets the receiver run
        // before the article screen is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The article screen opens; its body loads as the web engine would load it.
        Activity article = HomeNewsTest.article();
        String title = "City opens new harbour ferry line";
        assertTrue(ScreenTexts.until(article, title).contains(title));
    }

    @Test
    public void makerChannelMessageWithANumberInItsExtrasShowsTheVideo() throws Exception {
        makerChannelMessageShowsTheVideo("10", "{\"resource_type\":\"video\",\"resource_id\":\"v1\",\"badge\":1}");
    }

    private static void makerChannelMessageShowsTheVideo(String msgId, String extras) throws Exception {
        // The extras are spliced in unquoted as the value of n_extras, so they must be a JSON
        // object. With msgId "10" the extra reads
        // {"msg_id":"10","rom_type":2,"n_title":"Video","n_extras":{...}}.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), PushOpenClickActivity.class)
                .putExtra("JMessageExtra", "{\"msg_id\":\"" + msgId + "\",\"rom_type\":2,\"n_title\":\"Video\",\"n_extras\":"
                        + extras + "}");
        PushOpenClickActivity page = Robolectric.buildActivity(PushOpenClickActivity.class, push).setup().get();
        // The page only dispatches: it must already be finishing once setup returns.
        assertTrue(page.isFinishing());
        Activity video = MineTab.next();
        assertTrue(video instanceof VideoDetailActivityV2);
        String title = "Market Watch: chip shares surge";
        assertTrue(VideoScreens.shows(video, title).contains(title));
    }

    @Test
    public void makerChannelMessageShowsTheVideoAndEmptyOneTheSplash() throws Exception {
        // The video path runs first in this same test, so the splash check below follows a routed
        // message.
        makerChannelMessageShowsTheVideo("8", "{\"resource_type\":\"video\",\"resource_id\":\"v1\"}");

        // This intent has no "JMessageExtra" at all.
        PushOpenClickActivity page = Robolectric.buildActivity(PushOpenClickActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PushOpenClickActivity.class)).setup().get();
        assertEquals(SplashActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
