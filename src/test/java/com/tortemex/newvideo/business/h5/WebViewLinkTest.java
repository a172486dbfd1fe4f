package com.tortemex.newvideo.business.h5;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.h5.activity.WebViewActivity;
import com.tortemex.newvideo.utils.IntentUtils;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A web page's link into the app (elnonor://...) reaches the app as an intent with that address. */
@RunWith(RobolectricTestRunner.class)
public class WebViewLinkTest {

    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void appLinkInThePageOpensTheAppPage() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IntentUtils.startWebViewActivity(host, "https://m.elnonor.com/page.html", "Page");
        Intent open = shadowOf(host).getNextStartedActivity();
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
        WebView web = activity.findViewById(R.id.webview);
        assertEquals("https://m.elnonor.com/page.html", shadowOf(web).getLastLoadedUrl());

        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request("elnonor://VideoDetail?_id=v1"));
        assertEquals("elnonor://VideoDetail?_id=v1", shadowOf(activity).getNextStartedActivity().getData().toString());
    }
}
