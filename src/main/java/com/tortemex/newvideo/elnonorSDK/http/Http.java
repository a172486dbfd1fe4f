/*
 * Lets the page make GET or POST calls through OkHttp. client reads url, method, query, headers
 * and body from the params. It builds the request inside a FutureTask run on the shared
 * ThreadPoolManager executor, then blocks in future.get() until the body text arrives. The text
 * has a fixed encoded suffix removed, is parsed with fastjson and is sent back as a success
 * Response. An interruption or execution error becomes Response.fail instead. Every call gets a
 * new OkHttpClient from makeOKHttpClient. getRequestUrl maps custom-scheme URLs whose host is one
 * of the SERVER_ names onto fixed bases by appending the path.
 */
package com.tortemex.newvideo.elnonorSDK.http;

import android.net.Uri;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.elnonor.hybrid.core.bean.FsContext;
import com.elnonor.hybrid.core.bean.Request;
import com.elnonor.hybrid.core.bean.Response;
import com.elnonor.hybrid.core.bean.ThreadPoolManager;
import com.elnonor.network.HttpLogger;
import com.elnonor.network.interceptor.HubInterceptor;
import com.tortemex.newvideo.serverapi.LogJsonInterceptor;
import com.elnonor.network.interceptor.TokenInterceptor;
import com.tortemex.newvideo.utils.ZLog;

import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Http {
    private static final Logger log = LoggerFactory.getLogger(Http.class);
    /**
     * The SERVER_ names are the hosts that getRequestUrl recognises, and each one is paired with a
     * base constant below.
     */
    private static final String SERVER_COMMENT = "comment";
    private static final String SERVER_CONTENT = "content";
    private static final String SERVER_SUBSCRIPTION = "subscription";
    private static final String SERVER_USER = "user";
    private static final String SERVER_COUNTER = "counter";
    /**
     * Each of these bases is joined directly with the URI path, so a path is expected to start
     * with a slash.
     */
    private static final String COMMENT = "https://m.video-app.example/api/v3/sns/comment";
    private static final String CONTENT = "https://m.video-app.example/api/v3";
    private static final String BASEURL = "https://m.video-app.example";
    private static final String SUBSCRIPTION = "https://m.video-app.example/api/v3/mp";
    private static final String USER = "https://m.video-app.example/user";
    private static final String COUNTER = "https://m.video-app.example";

    // 只支持get和post请求
    public Http() {
    }

    /**
     * The calling thread waits here until the network call finishes, so the reply is sent from the
     * thread that called client.
     */
    public void client(FsContext fsContext) {
        log.debug("http");
        WebView webView = fsContext.getWebview();
        Request request = fsContext.getRequest();
        String id = request.getId();
        JSONObject param = (JSONObject) request.getParams();

        Map<String, String> queryMap = null;
        // "query" is optional. When it is absent, queryMap stays null and no query parameters are
        // added.
        JSONObject queryJson = param.getJSONObject("query");
        if (null != queryJson) {
            queryMap = JSONObject.parseObject(queryJson.toJSONString(),
                    new TypeReference<Map<String, String>>() {
                    });
        }

        //post需要body
        JSONObject bodyJson = param.getJSONObject("body");

        // When "headers" is absent, the request is built with an empty Headers set instead.
        JSONObject headerJson = param.getJSONObject("headers");
        Map<String, String> headersMap = null;
        if (headerJson != null) {
            headersMap = JSONObject.parseObject(headerJson.toJSONString(),
                    new TypeReference<Map<String, String>>() {
                    });
        }
        // The maps are copied into final locals because the lambdas below capture them.
        final Map<String, String> finalQueryMap = queryMap;
        final Map<String, String> finalHeadersMap = headersMap;
        String url = param.getString("url");
        String method = param.getString("method");
        log.debug("請求網絡的地址:" + url);
        //调用http请求
        Executor executor = ThreadPoolManager.getInstance().getExecutor();
        FutureTask<String> future = null;
        // The method match ignores case, so "GET" and "get" take the same branch.
        if ("get".equalsIgnoreCase(method)) {
            future = new FutureTask<>(() -> {
                // 因为网络请求必须要在子线程中才可以，所以要用线程池或者线程执行
                HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLogger()).setLevel(HttpLoggingInterceptor.Level.BASIC);
                OkHttpClient client = makeOKHttpClient();

                // HttpUrl.parse returns null for a URL that OkHttp cannot parse. The task then
                // throws, the error surfaces at future.get() as ExecutionException, and a fail
                // response is sent.
                HttpUrl.Builder httpBuilder = HttpUrl.parse(url).newBuilder();
                if (finalQueryMap != null) {
                    for (String paramName : finalQueryMap.keySet()) {
                        String paramValue = finalQueryMap.get(paramName);
                        // setQueryParameter replaces any value of the same name already in the
                        // URL. For example, a url ending "?page=1" with query {"page":"2"} ends up
                        // with page=2.
                        httpBuilder.setQueryParameter(paramName, paramValue);
                    }
                }
                okhttp3.Request httpRequest = new okhttp3.Request.Builder()
                        .url(httpBuilder.build())
                        .headers(finalHeadersMap == null ? new Headers.Builder().build() : Headers.of(finalHeadersMap))
                        .get()
                        .build();
                // execute is synchronous, so the call occupies an executor thread until the
                // response arrives.
                okhttp3.Response response = client.newCall(httpRequest).execute();
                response.body();
                // The body text can be read only once, and reading it here also closes the body.
                return response.body().string();
            });
            executor.execute(future);
        } else if ("post".equalsIgnoreCase(method)) {
            future = new FutureTask<>(() -> {
                HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLogger()).setLevel(HttpLoggingInterceptor.Level.BASIC);
                OkHttpClient client = makeOKHttpClient();
                RequestBody requestBody;
                // The body is always sent with a JSON content type. When "body" is absent, an
                // empty body with that type is posted instead.
                MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
                if (bodyJson != null) {
                    requestBody = RequestBody.create(mediaType, bodyJson.toJSONString());
                } else {
                    requestBody = RequestBody.create(mediaType, "");
                }
                okhttp3.Request httpRequest = new okhttp3.Request.Builder()
                        .url(url)
                        .headers(finalHeadersMap == null ? new Headers.Builder().build() : Headers.of(finalHeadersMap))
                        .post(requestBody)
                        .build();
                okhttp3.Response response = client.newCall(httpRequest).execute();
                return response.body().string();
            });
            executor.execute(future);
        }
        String result = "";
        try {
            // This blocks until whichever task was started finishes or fails, and either failure
            // type ends the method after sending a fail response.
            result = future.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
            sendResponse(webView, Response.fail(id, e));
            return;
        } catch (ExecutionException e) {
            e.printStackTrace();
            sendResponse(webView, Response.fail(id, e));
            return;
        }
        // Every occurrence of this exact, lowercase-hex encoded suffix is removed from the raw
        // text, including inside links in the payload, before the text is parsed.
        result = result.replace("?__fs=%7b%22scrollable%22%3a1%2c%22refresh_header%22%3a1%7d", "");
        ZLog.d("future task result " + result);
        // The parsed value is sent as the reply data whatever its type, and the instanceof checks
        // below only lead to a log line.
        Object object = JSON.parse(result);
        if (object instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) object;
        } else if (object instanceof JSONArray) {
            JSONArray jsonArray = (JSONArray) object;
        } else {
            log.debug("Neither jsonobject nor jsonarray is jsonStr");
        }

        Response resp = Response.success(id, object);
        sendResponse(webView, resp);
    }

    //拼接，将本类中定义的常量拼接给url
    private String getRequestUrl(String originUrl) {
        Uri uri = Uri.parse(originUrl);
        //如果是http;https协议直接请求
        if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
            return originUrl;
        }

        String path = uri.getPath();
        log.debug("path = " + path);
        String host = uri.getHost();
        log.debug("host = " + host);
        String url = "";
        if (SERVER_CONTENT.equals(host)) {
            url = CONTENT + path;
        } else if (SERVER_COMMENT.equals(host)) {
            url = COMMENT + path;
        } else if (SERVER_USER.equals(host)) {
            url = USER + path;
        } else if (SERVER_SUBSCRIPTION.equals(host)) {
            url = SUBSCRIPTION + path;
        } else if (SERVER_COUNTER.equals(host)) {
            url = COUNTER + path;
        }
        return url;
    }

    /**
     * The same bridge as in the other handlers: fastjson text passed to the page's global
     * sendResponse through a javascript: URL.
     */
    private void sendResponse(WebView webView, Response resp) {
        String objStr = JSON.toJSONString(resp);
        log.debug("sendResponse回調給Web的數據: " + resp.getId() + " " + objStr);
        webView.loadUrl("javascript:sendResponse(" + objStr + ")");
    }

    @NonNull
    private OkHttpClient makeOKHttpClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLogger()).setLevel(HttpLoggingInterceptor.Level.BASIC);
        // The application interceptors run in the order they are added: token, hub, then JSON log.
        // The logging interceptor is added as a network interceptor, so it sees the request as it
        // is sent on the wire. Only the connect timeout is set, at 30 s, and the other timeouts
        // keep OkHttp's defaults.
        return new OkHttpClient().newBuilder()
                .addNetworkInterceptor(loggingInterceptor)
                .addInterceptor(new TokenInterceptor())
                .addInterceptor(new HubInterceptor())
                .addInterceptor(new LogJsonInterceptor())
                .connectTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                .build();
    }
}
