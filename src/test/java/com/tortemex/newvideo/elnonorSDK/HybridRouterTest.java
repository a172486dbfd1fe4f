/*
 * Each test builds a bare Robolectric activity and hands it to RouterManager.navigate with one
 * URL. It then reads the next activity that page started from its shadow. An https link should
 * open WebViewActivity, and an app-scheme link with no matching route should open
 * RouterErrorActivity.
 */
package com.tortemex.newvideo.elnonorSDK;

import android.app.Activity;
import android.content.Intent;

import com.elnonor.hybrid.core.manage.RouterManager;
import com.tortemex.newvideo.business.h5.activity.WebViewActivity;
import com.tortemex.newvideo.ui.activity.RouterErrorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The hybrid web client's router reaches elnonorSDK.router.AppRouters by reflection and opens the program's screens. */
@RunWith(RobolectricTestRunner.class)
public class HybridRouterTest {

    @Test
    public void outsideLinkOpensThePlainWebPage() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // The navigation starts its screen from the given activity, so the started intent is
        // recorded on that page's shadow.
        RouterManager.getInstance().navigate("https://example.org/news?id=1", page);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        // The URL is expected back unchanged, query string included.
        assertEquals("https://example.org/news?id=1", next.getStringExtra("webview_url"));
    }

    @Test
    public void appLinkWithoutARouteOpensTheRouteErrorPage() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // The path "notice" after the app's host is what has no route here.
        RouterManager.getInstance().navigate("elnonor://mp.elnonor.com/notice", page);
        assertEquals(RouterErrorActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
