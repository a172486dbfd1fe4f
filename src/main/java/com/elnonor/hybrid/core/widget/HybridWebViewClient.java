/*
 * Routes a WebView's navigations and resource loads. Every navigation is consumed: command-scheme
 * URLs make the page's getRequest function return the request for the host id, which goes to the
 * SDK, and every other URL goes to RouterManager. Resource requests try the offline interceptor
 * first, serving a local file, then the CDN interceptor, whose target URL is served from
 * CacheHelper or fetched lazily through ResourceProxy by ElnonorNetworkInputStream, which also
 * stores cacheable responses. A null response lets the WebView load the resource itself.
 */
package com.elnonor.hybrid.core.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.elnonor.hybrid.core.ElnonorSDK;
import com.elnonor.hybrid.core.SDK;
import com.elnonor.hybrid.core.bean.InterceptResult;
import com.elnonor.hybrid.core.interceptors.CDNInterceptor;
import com.elnonor.hybrid.core.interceptors.OfflineInterceptor;
import com.elnonor.hybrid.core.logger.FsLogger;
import com.elnonor.hybrid.core.manage.RouterManager;
import com.elnonor.hybrid.core.resourceproxy.ResourceProxy;
import com.elnonor.hybrid.core.resourceproxy.cache.CacheEntry;
import com.elnonor.hybrid.core.resourceproxy.cache.CacheHelper;
import com.elnonor.hybrid.core.utils.MimeUtils;
import com.elnonor.hybrid.core.utils.Utils;
import com.elnonor.hybrid.core.utils.io.IOUtils;
import com.mob.mobapm.instrumentation.MobInstrumented;
import com.mob.mobapm.proxy.URLConnectionInstrumentation;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.Request;
import okhttp3.Response;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONObject;

@MobInstrumented
public class HybridWebViewClient extends WebViewClient {
    private ElnonorSDK    sdk;
    private Context         mContext;
    /**
     * Host of the most recent command URL; each call of handleCommand overwrites it.
     */
    private String          request_id;
    private FsLogger        logger = new FsLogger(HybridWebViewClient.class);

    public HybridWebViewClient(Context mContext) {
        this.mContext = mContext;
        this.sdk = new SDK();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String request_url = request.getUrl().toString();
        logger.debug("Request_url = "+ request_url);
        Uri uri = request.getUrl();
        if ("command".equals(uri.getScheme())) {
            handleCommand(uri,view);
        } else {
            handleOtherScheme(uri, view);
        }
        // Returning true keeps the WebView from loading the URL itself, so every navigation,
        // ordinary http links included, is handled by the command path or the router.
        return true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        logger.debug("Request_url = "+ url);
        Uri uri = Uri.parse(url);
        if ("command".equals(uri.getScheme())) {
            handleCommand(uri,view);
        } else {
            handleOtherScheme(uri, view);
        }
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        logger.debug("WebView pageStart==============頁面開始加載，url:" + url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {

        super.onPageFinished(view, url);
        logger.debug("WebView pageFinish==============頁面結束加載,url:" + url);
    }


    public void onLoadResource(WebView view, String url) {

        super.onLoadResource(view, url);
        logger.debug("onLoadResource url = "+ url);

    }

    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(final WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        logger.debug("請求資源的url = " + uri.toString());
        WebResourceResponse response = null;
        try {
            response = getWebResourceResponse(request, view);
        } catch (IOException e) {
            e.printStackTrace();
            logger.error(e.getMessage());
        }
        return response;

    }

    private WebResourceResponse getWebResourceResponse(WebResourceRequest request, WebView view) throws IOException {
        WebResourceResponse response = null;

        InterceptResult offlineResult = new OfflineInterceptor().intercept(request.getUrl().toString());
        if (null != offlineResult) {
            if (offlineResult.isHitted()) {
                return handleLocalResourceRequest("file://" + offlineResult.getTargetUrl());
            }
        }

        InterceptResult cdnResult = new CDNInterceptor().intercept(request.getUrl().toString());
        if (null != cdnResult){
            if (cdnResult.isHitted()){
                // This can still be the default null result when the target URL is not an
                // interceptable asset.
                response = handleResourceRequest(request, view, cdnResult.getTargetUrl());
            }
        }
        return response;
    }

    @RequiresApi(api = 23)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Only failures of elnonor-scheme requests are logged; all others get just the default
        // handling.
        if (!"command".equals(request.getUrl().getScheme()) &&
                "elnonor".equals(request.getUrl().getScheme())) {
            logger.debug("資源加載錯誤："+request.getUrl()+error.getDescription() + error.getErrorCode());
        }
    }

    /**
     * Opens the file URL through the APM instrumentation wrapper and takes the content type and an
     * "encoding" header field from that connection; its input stream becomes the response body.
     */
    private WebResourceResponse handleLocalResourceRequest(String url) throws IOException {
        Map<String,String> responseHeaders = new HashMap<String,String>();
        responseHeaders.put("Access-Control-Allow-Origin", "*");
        responseHeaders.put("Access-Control-Allow-Headers", "Content-Type");

        URL localUrl = new URL(url);
        URLConnection localConnection = URLConnectionInstrumentation.openConnection(localUrl.openConnection());

        final String contentType = localConnection.getContentType();
        final String encoding = localConnection.getHeaderField("encoding");

        return new WebResourceResponse(contentType,
                encoding, localConnection.getInputStream());
    }

    /**
     * URLs rejected by shouldIntercept get the default handling. Otherwise the MIME type is
     * guessed from the extension (css for a URL ending in app.css), and the body comes from a
     * valid cache entry or from a network stream opened lazily.
     */
    protected WebResourceResponse handleResourceRequest(WebResourceRequest request, final WebView view, String proxyUrl) {

        if (!shouldIntercept(proxyUrl)) {
            return super.shouldInterceptRequest(view, request);
        } else {
            logger.info("should intercept url = " + proxyUrl);
            String mimeType = MimeUtils.guessMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(proxyUrl));

            CacheEntry cache = null;
            // 先查找緩存
            if (CacheHelper.getInstance().cacheEnabled()) {
                cache = CacheHelper.getInstance().findCache(proxyUrl);
            }
            if (cache != null && cache.isValid()) {
                logger.info("緩存中找到了，url = " + proxyUrl);
                return new WebResourceResponse(mimeType, "utf-8", cache.inputStream);
            } else {
                try {
                    logger.info("start load async :" + proxyUrl);
                    // Constructing the stream does no I/O; the request is sent on the first read,
                    // so network failures surface there rather than in this try block.
                    InputStream inputStream = new ElnonorNetworkInputStream(proxyUrl);
                    WebResourceResponse resourceResponse = new WebResourceResponse(mimeType, "UTF-8", inputStream);
                    // Response headers can be set only from API 21 on; the wildcard CORS headers
                    // let pages from other origins read the proxied body.
                    if (Utils.hasLollipop()) {

                        Map<String, String> responseHeaders = new HashMap<>();
                        responseHeaders.put("Access-Control-Allow-Origin", "*");
                        responseHeaders.put("Access-Control-Allow-Headers", "Content-Type");
                        resourceResponse.setResponseHeaders(responseHeaders);
                    }
                    return resourceResponse;
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    logger.error("url : " + proxyUrl + " " + throwable.getMessage());
                    return super.shouldInterceptRequest(view, request);
                }
            }
        }
    }

    private void handleCommand(Uri uri,WebView view){
        request_id = uri.getHost();
        if (!TextUtils.isEmpty(request_id)) {
            view.evaluateJavascript("javascript:getRequest(" + JSONObject.quote(request_id) + ")", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    sdk.processRequest(view, value);
                }
            });
        }else logger.debug("request id 為空");
    }

    private void handleOtherScheme(Uri uri,WebView view){
        // Any non-command URL, http included, is handed to the router with the WebView's context.
        RouterManager.getInstance().navigate(uri.toString(), view.getContext());
    }

    /**
     * Checks run in order: non-empty; no "localhost" substring; ends with a word character run
     * plus one of the listed static-asset extensions; a fixed address prefix is then accepted at
     * once; otherwise the URL must parse with a non-empty host. Example: a URL ending in app.js
     * passes, but the same URL with ?v=2 appended fails, since the pattern is anchored at the end.
     */
    private boolean shouldIntercept(String url) {
        if (TextUtils.isEmpty(url)) return false;

        if (url.contains("localhost")){
            logger.info("uri has localhost = "+url);
            return false;
        }
        if (!Pattern.compile("\\w+\\.(js|html|css|png|jpg|jpeg|gif|webp)$").matcher(url).find()){
            return false;
        }

        // URLs with this prefix skip the host check below.
        if(url.startsWith("http://10.0.15.47:9090")){
            return true;
        }

        Uri uri = null;
        try {
            uri = Uri.parse(url);
        }catch (Exception e){
            e.printStackTrace();
        }

        if (null == uri) {
            logger.info("uri is null = "+url);
            return false;
        }
        if (TextUtils.isEmpty(uri.getHost())) {
            logger.info("host is null = "+url);
            return false;
        }
        return true;
    }

    /**
     * Defers the network request until the WebView first reads, then serves bytes from the cached
     * copy when the URL is cacheable, otherwise from the response body. Only the single-byte read
     * is overridden, so bulk reads go through InputStream's byte-by-byte default.
     */
    private static class ElnonorNetworkInputStream extends InputStream {

        FsLogger logger = new FsLogger(ElnonorNetworkInputStream.class);

        private InputStream inputStream;
        private String url;
        /**
         * Set in the finally block, so the fetch is attempted once; after a failure every later
         * read returns -1 and the WebView gets an empty body.
         */
        private boolean initialized = false;

        public ElnonorNetworkInputStream(String url) {
            this.url = url;
        }

        @Override
        public int read() throws IOException {
            if (!initialized) {
                logger.info("start initial : "+url);
                try {
                    Request.Builder builder = new Request.Builder().get().url(url);
                    Request request  = builder.build();
                    Response response = ResourceProxy.getInstance().getNetwork().handle(request);
                    if (response.isSuccessful()) {
                        // For a cacheable URL the whole body is read into memory and saved, then
                        // the bytes are re-read through the stored cache entry.
                        if (CacheHelper.getInstance().check_Url(url)) {
                            if (response.body() != null) {
                                CacheHelper.getInstance().saveCache(url, IOUtils.toByteArray(response.body().byteStream()));
                                CacheEntry cacheEntry = CacheHelper.getInstance().findCache(url);
                                if (cacheEntry != null && cacheEntry.isValid()){
                                    inputStream = cacheEntry.inputStream;
                                }
                            }
                        }
                        // A successful response without a body is served as the two-character text
                        // {}.
                        if (inputStream == null && response.body() != null) {
                            inputStream = response.body().byteStream();
                        } else if (response.body() == null) {
                            inputStream = IOUtils.toInputStream("{}");
                        }
                    }
                } catch (SocketTimeoutException e) {
                    e.printStackTrace();
                } catch (ConnectTimeoutException e) {
                    e.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    initialized = true;
                }
            }

            // inputStream stays null when the fetch failed or the response was unsuccessful, and
            // -1 then signals end of stream.
            if (inputStream != null) {
                return inputStream.read();
            }
            return -1; // 结束
        }
    }

}
