/*
 * Handles the web page's request to go back: it answers the pending call with a success response
 * carrying the request id, then closes the hosting HybridActivity.
 */
package com.tortemex.newvideo.elnonorSDK.router;

import android.content.Context;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.elnonor.hybrid.core.bean.FsContext;
import com.elnonor.hybrid.core.bean.Response;
import com.elnonor.hybrid.core.logger.FsLogger;
import com.tortemex.newvideo.ui.activity.HybridActivity;

public class Router {

    FsLogger logger = new FsLogger(Router.class);

    public void go_back(FsContext fsContext) {
        WebView webview = fsContext.getWebview();
        String id = fsContext.getRequest().getId();
        Context context = webview.getContext();
        // The reply goes out before finish so the page can still receive it; the webview's context
        // must be a HybridActivity.
        sendResponse(webview, Response.success(id, new Object()));
        ((HybridActivity)context).finish();
    }

    private void sendResponse(WebView webview, Response response) {
        String json = JSON.toJSONString(response);
        logger.debug("sendResponse回調給Web的數據:  " + json);
        // Delivered by running a global sendResponse function the page must define, with the JSON
        // as its argument.
        webview.loadUrl("javascript:sendResponse(" + json + ")");
    }
}
