/*
 * Main entry point for URL routing. navigate drops the query string and checks the scheme. For
 * elnonor URLs it looks up routers.json and opens the matched remote_file in hybridActivity, or
 * hands the full URL to AppRouterManager when there is no match. Other URLs go to hybridActivity
 * if WhiteListInterceptor hits, else to threeWebActivity. Each navigate call fills a new
 * InvokeContext kept in the mInvokeContext field before the target method on AppRouters is called
 * by reflection.
 */
package com.elnonor.hybrid.core.manage;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.elnonor.hybrid.core.bean.InvokeContext;
import com.elnonor.hybrid.core.interceptors.WhiteListInterceptor;
import com.elnonor.hybrid.core.logger.FsLogger;
import com.elnonor.hybrid.core.utils.StringUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RouterManager {
    static FsLogger logger = new FsLogger(RouterManager.class);
    private static volatile RouterManager mInstance;
    private InvokeContext mInvokeContext;
    // routers.json
    private static String json;

    static {
        String config_path = "/assets/routers.json";
        logger.debug("讀取routers路由文件 path = " + config_path);
        json = getJson(config_path);
    }

    /**
     * The private constructor makes getInstance the only way to get an instance.
     */
    private RouterManager() {}

    public static RouterManager getInstance() {
        if (mInstance == null) {
            synchronized (RouterManager.class) {
                if (mInstance == null) {
                    mInstance = new RouterManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * navigate入口 傳入url,外部調用
     */
    public void navigate(String url, Context context) {
        logger.debug("路由，uri = " + url);
        // Each navigate call replaces the shared context, and the helper methods below fill that
        // field rather than take a context argument.
        mInvokeContext = new InvokeContext();
        String webUrl = url;
        String remote_file;

        if (url.contains("?")) {
            webUrl = url.substring(0, url.indexOf("?"));
        }
        logger.debug("路由全局，uri = " + webUrl);
        Uri uri = Uri.parse(webUrl);
        String scheme = uri.getScheme();
        //elnonor scheme 是app内部路由
        if (!TextUtils.isEmpty(scheme) && "elnonor".equals(scheme)) {
            remote_file = null;
            try {
                remote_file = findRemoteFile(webUrl);
            } catch (JSONException e) {
                e.printStackTrace();
                logger.error(e.getMessage());
            }
            // remote_file is null if the JSON failed to parse and "" if nothing matched; either
            // way the app routes are tried next.
            if (!TextUtils.isEmpty(remote_file)) {
                navigateToWeb(webUrl, remote_file, context);
            } else {
                // AppRouterManager gets the original URL with its query, so patterns in
                // routers_app.json must allow for query strings.
                AppRouterManager.getInstance().navigate(context, url);
            }
        } else {//webUrl是web地址
            //路由白名单
            if (new WhiteListInterceptor().intercept(url).isHitted()) {
                navigateToWeb(url, context);
            } else {
                navigateTo3rdWeb(url, context);
            }
        }

    }

    /**
     * 统一通过反射调用
     */
    private void invoke(String remote_file, InvokeContext invokeContext) {
        // Unlike AppRouterManager.invoke, failures are only printed here, so navigate has no
        // fallback page for them.
        try {
            Class<?> clazz = Class.forName("com.tortemex.newvideo.elnonorSDK.router.AppRouters");
            Object obj = clazz.newInstance();
            Method method = clazz.getMethod(remote_file, InvokeContext.class);
            method.invoke(obj, invokeContext);
        } catch (ClassNotFoundException
                | IllegalAccessException
                | InvocationTargetException
                | InstantiationException
                | NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    /**
     * 黑名单（第三方网页）
     */
    private void navigateTo3rdWeb(String webUrl, Context context) {
        logger.debug("路由黑名單，url" + webUrl);
        mInvokeContext.setUrl(webUrl);
        // For plain web pages the URL itself is stored as remote_file, url and uri.
        mInvokeContext.setRemote_file(webUrl);
        mInvokeContext.setUri(webUrl);
        mInvokeContext.setContext(context);
        mInvokeContext.build();
        invoke("threeWebActivity", mInvokeContext);
    }

    /**
     * 白名单（内部跳转使用）
     */
    private void navigateToWeb(String webUrl, Context context) {
        logger.debug("fsWebView內部跳轉事件，路由白名單，url" + webUrl);
        mInvokeContext.setUrl(webUrl);
        mInvokeContext.setRemote_file(webUrl);
        mInvokeContext.setUri(webUrl);
        mInvokeContext.setContext(context);
        mInvokeContext.build();
        invoke("hybridActivity", mInvokeContext);
    }

    /**
     * 全局路由匹配，跳转hybrid页面
     */
    private void navigateToWeb(String webUrl, String remote_file, Context context) {
        // If remoteFileAddUri throws, this empty string is what gets stored as remote_file.
        String remote_file_add_uri = "";
        logger.debug("remote_file = " + remote_file);
        try {
            remote_file_add_uri = StringUtils.remoteFileAddUri(remote_file, webUrl);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            logger.error(e.getMessage());
        }
        logger.debug("remote_file_add_uri = " + remote_file_add_uri);
        // webUrl here has already lost its query string in navigate.
        mInvokeContext.setUrl(webUrl);
        mInvokeContext.setRemote_file(remote_file_add_uri);
        mInvokeContext.setUri(webUrl);
        mInvokeContext.setContext(context);
        mInvokeContext.build();
        invoke("hybridActivity", mInvokeContext);
    }

    /**
     * 查找 remote_file
     */
    private String findRemoteFile(String url) throws JSONException {
        // The JSON text is parsed again on every lookup; a parse error goes up to navigate, which
        // then tries app routing.
        JSONObject root = new JSONObject(json);
        JSONArray items = root.getJSONArray("items");
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            String uri = item.optString("uri");//匹配路徑
            String remote_file = item.optString("remote_file");//跳轉需要
            // Same full-match rule as in AppRouterManager: the first item whose uri regex covers
            // the whole query-free URL wins.
            if (match(url, uri)) {
                logger.debug("全局路由匹配成功, url = " + url + ", 正則 = " + uri);
                return remote_file;
            }
        }
        logger.debug("未匹配到全局路由, url = " + url);
        return "";
    }


    /**
     * 判斷正則是否匹配
     */
    private boolean match(String url, String regx) {
        Pattern p = Pattern.compile(regx);
        Matcher m = p.matcher(url);
        return m.matches();
    }

    /**
     * Same loader as in AppRouterManager: lines are joined with no separator, using the default
     * charset.
     */
    private static String getJson(String path) {
        StringBuilder sb = new StringBuilder();
        InputStream is = null;
        try {
            is = RouterManager.class.getResourceAsStream(path);
            BufferedReader in = new BufferedReader(new InputStreamReader(is));
            String line = "";
            while ((line = in.readLine()) != null) {
                sb.append(line);
            }
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
            logger.debug(e.getMessage());
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
                logger.debug(e.getMessage());
            }
        }

        return sb.toString();
    }

}
