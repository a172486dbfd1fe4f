/*
 * Routes calls from a web page to native handler classes. processRequest parses the JSON request
 * and splits its method at the first dot. It looks up the part before the dot in the static
 * DOMAINS table and calls the part after it by reflection on a new instance of the mapped class. A
 * failure before or during that call goes back to the page as a fail Response through
 * sendResponse. On success the handler is left to answer the page itself.
 */
package com.elnonor.hybrid.core;

import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elnonor.hybrid.core.bean.FsContext;
import com.elnonor.hybrid.core.bean.Request;
import com.elnonor.hybrid.core.bean.Response;
import com.elnonor.hybrid.core.logger.FsLogger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * ElnonorSDK: a request {id, method: "domain.name", params} from the page goes to the method
 * "name" of the class registered for "domain", which replies to the page itself.
 */
public class SDK implements ElnonorSDK {

    private static final String APP_SDK = "com.tortemex.newvideo.elnonorSDK.";
    /**
     * Shared by every SDK instance. register adds a domain or replaces one, so a later call for
     * the same domain wins.
     */
    private static final Map<String, String> DOMAINS = new HashMap<>();

    static {
        register("system", APP_SDK + "system.System");
        register("logger", APP_SDK + "logger.Logger");
        register("file", APP_SDK + "file.File");
        register("http", APP_SDK + "http.Http");
        register("configuration", APP_SDK + "configuration.Configuration");
        register("router", APP_SDK + "router.Router");
        register("user", APP_SDK + "data.User");
    }

    private final FsLogger logger = new FsLogger(SDK.class);

    public static void register(String domain, String className) {
        DOMAINS.put(domain, className);
    }

    @Override
    public void processRequest(WebView webview, String url) {
        // A request that arrives as a quoted JSON string holding the object is parsed a second
        // time to unwrap it.
        Object parsed = JSON.parse(url);
        if (parsed instanceof String) {
            parsed = JSON.parse((String) parsed);
        }
        if (!(parsed instanceof JSONObject)) {
            logger.error("request is not an object: " + url);
            return;
        }
        Request request = JSON.toJavaObject((JSONObject) parsed, Request.class);
        String method = request.getMethod();
        // dot > 0 requires a non-empty domain. "user.getInfo" gives domain "user" and name
        // "getInfo", while ".x", "x" or a null method fail as unknown. "a.b.c" splits at the first
        // dot into domain "a" and name "b.c".
        int dot = method == null ? -1 : method.indexOf('.');
        String className = dot > 0 ? DOMAINS.get(method.substring(0, dot)) : null;
        if (className == null) {
            sendResponse(webview, Response.fail(request.getId(), new IllegalArgumentException("unknown method " + method)));
            return;
        }
        try {
            Class<?> clazz = Class.forName(className);
            // The handler must be public and take exactly one FsContext. newInstance needs a
            // public no-argument constructor. Because each request gets a fresh instance, handlers
            // keep no state from one call to the next.
            Method handler = clazz.getMethod(method.substring(dot + 1), FsContext.class);
            handler.invoke(clazz.newInstance(), FsContext.getParams(webview, request));
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException
                | InstantiationException | InvocationTargetException e) {
            // InvocationTargetException wraps any exception thrown inside the handler, so such
            // failures also reach the page as a fail response.
            logger.error(e.getMessage());
            sendResponse(webview, Response.fail(request.getId(), e));
        }
    }

    private void sendResponse(WebView webView, Response response) {
        // Calls the page's global sendResponse function with the serialized Response, so the page
        // must define that function.
        webView.loadUrl("javascript:sendResponse(" + JSON.toJSONString(response) + ")");
    }
}
