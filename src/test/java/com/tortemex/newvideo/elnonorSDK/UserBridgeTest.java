/*
 * A nickname is stored through User, a "user.get" request goes in through SDK.processRequest, and
 * the reply is read as the javascript: URL the WebView last loaded.
 */
package com.tortemex.newvideo.elnonorSDK;

import android.content.Context;
import android.webkit.WebView;

import com.elnonor.core.bean.User;
import com.elnonor.hybrid.core.SDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The page's "user.get" bridge call, answered by the app's data.User handler. */
@RunWith(RobolectricTestRunner.class)
public class UserBridgeTest {

    @Test
    public void pageGetsTheSignedInProfile() {
        Context context = RuntimeEnvironment.getApplication();
        // The profile is written before the request, so the reply can only carry it if the handler
        // reads this stored user.
        new User(context).setNickname("Mei");
        WebView webView = new WebView(context);
        new SDK().processRequest(webView, "{\"id\":\"r1\",\"method\":\"user.get\",\"params\":{}}");
        String js = shadowOf(webView).getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:sendResponse("));
        assertTrue(js, js.contains("\"nickname\":\"Mei\""));
        // The request id "r1" must come back in the response script.
        assertTrue(js, js.contains("r1"));
    }
}
