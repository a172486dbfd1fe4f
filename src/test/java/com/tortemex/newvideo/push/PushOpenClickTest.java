package com.tortemex.newvideo.push;

import android.content.Intent;

import com.tortemex.newvideo.business.main.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Push: a tapped notification hands PushOpenClickActivity its message; an article message opens
 * the article screen with the resource id, a message without extras opens the app from its splash.
 */
@RunWith(RobolectricTestRunner.class)
public class PushOpenClickTest {

    @Test
    public void articleNotificationOpensTheArticleAndEmptyOneTheSplash() {
        Intent push = new Intent(RuntimeEnvironment.getApplication(), PushOpenClickActivity.class)
                .putExtra("JMessageExtra", "{\"msg_id\":\"7\",\"n_title\":\"News\",\"n_extras\":"
                        + "{\"resource_type\":\"article\",\"resource_id\":\"a1\"}}");
        PushOpenClickActivity page = Robolectric.buildActivity(PushOpenClickActivity.class, push).setup().get();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals("com.elnonor.video.ArticleDetailActivity", next.getAction());
        assertEquals("a1", next.getStringExtra("resource_id"));
        assertTrue(page.isFinishing());

        page = Robolectric.buildActivity(PushOpenClickActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PushOpenClickActivity.class)).setup().get();
        assertEquals(SplashActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
