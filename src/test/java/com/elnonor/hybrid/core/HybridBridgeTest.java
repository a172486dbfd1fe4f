package com.elnonor.hybrid.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.elnonor.core.bean.User;
import com.elnonor.hybrid.core.widget.FsWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/**
 * A hybrid page's bridge call: the page navigates to command://<request id>, the container asks the
 * page for that request, and the app's handler answers through sendResponse.
 */
@RunWith(RobolectricTestRunner.class)
public class HybridBridgeTest {

    @Test
    public void userGetFromThePageIsAnsweredByTheApp() {
        new User().setNickname("Ann");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebView web = new FsWebView(activity).getWebView();
        ShadowWebView page = shadowOf(web);

        page.getWebViewClient().shouldOverrideUrlLoading(web, "command://req-1");
        assertEquals("javascript:getRequest(\"req-1\")", page.getLastEvaluatedJavascript());

        // What the page's getRequest returns, as the WebView hands it back (a JSON value).
        page.getLastEvaluatedJavascriptCallback().onReceiveValue("{\"id\":\"req-1\",\"method\":\"user.get\",\"params\":{}}");

        String answer = page.getLastLoadedUrl();
        assertTrue(answer, answer.startsWith("javascript:sendResponse({"));
        assertTrue(answer, answer.contains("\"id\":\"req-1\""));
        assertTrue(answer, answer.contains("\"nickname\":\"Ann\""));
        assertTrue(answer, answer.contains("\"status\":200"));
    }

    /** The older String overload keeps a command URL from the WebView, as the newer overload does. */
    @Test
    public void commandUrlIsNotLoadedByTheWebView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebView web = new FsWebView(activity).getWebView();

        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "command://req-4"));
    }

    /** A request id with a quote in it reaches the page's getRequest as that one string. */
    @Test
    public void requestIdWithAQuoteIsAskedForAsOneString() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebView web = new FsWebView(activity).getWebView();

        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "command://ann's-1");
        assertEquals("javascript:getRequest(\"ann's-1\")", shadowOf(web).getLastEvaluatedJavascript());
    }

    @Test
    public void unknownMethodIsAnsweredWithAnError() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebView web = new FsWebView(activity).getWebView();

        new SDK().processRequest(web, "\"{\\\"id\\\":\\\"req-2\\\",\\\"method\\\":\\\"nope.get\\\"}\"");

        String answer = shadowOf(web).getLastLoadedUrl();
        assertTrue(answer, answer.contains("\"id\":\"req-2\""));
        assertTrue(answer, answer.contains("\"status\":500"));
    }

    /** A page's http.client request whose URL can't be parsed is answered with an error, not an empty success. */
    @Test
    public void httpRequestWithABadUrlIsAnsweredWithAnError() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebView web = new FsWebView(activity).getWebView();

        new SDK().processRequest(web, "{\"id\":\"req-3\",\"method\":\"http.client\",\"params\":{\"url\":\"no url\",\"method\":\"get\"}}");

        String answer = shadowOf(web).getLastLoadedUrl();
        assertTrue(answer, answer.contains("\"id\":\"req-3\""));
        assertTrue(answer, answer.contains("\"status\":500"));
    }
}
