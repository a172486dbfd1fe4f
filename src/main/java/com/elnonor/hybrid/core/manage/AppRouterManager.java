/*
 * Resolves a URI against the route table loaded from routers_app.json and calls the matching
 * method on an AppRouters class by reflection. navigate puts a new InvokeContext in the
 * mInvokeContext field, and findRemoteApp fills it from the first item whose regex matches.
 * navigateToApp and invoke then call the method named by remote_file. If no route matches, the
 * JSON cannot be parsed, or the reflective call fails, navigate calls the routerErrorActivity
 * method instead. The context lives in one instance field that every navigate call on the
 * singleton shares.
 */
package com.elnonor.hybrid.core.manage;

import android.content.Context;
import android.text.TextUtils;

import com.elnonor.hybrid.core.bean.InvokeContext;
import com.elnonor.hybrid.core.logger.FsLogger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本地原生app路由
 */

public class AppRouterManager {
    static FsLogger logger = new FsLogger(AppRouterManager.class);
    private static volatile AppRouterManager mInstance;
    private InvokeContext mInvokeContext;
    // routers_app.json
    private static String app_json;

    static {
        // The path goes to Class.getResourceAsStream, so the leading slash means it is looked up
        // from the classpath root.
        String app_config_path = "/assets/routers_app.json";
        logger.debug("讀取routers_app路由文件 path = " + app_config_path);
        // A static block runs once, when the class first loads, so later edits to the asset are
        // only seen after a restart.
        app_json = getJson(app_config_path);
    }

    /**
     * Double-checked locking; because mInstance is volatile, a thread that skips the lock still
     * sees a fully built instance.
     */
    public static AppRouterManager getInstance() {
        if (mInstance == null) {
            synchronized (AppRouterManager.class) {
                if (mInstance == null) {
                    mInstance = new AppRouterManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 本地原生app路由
     */
    public void navigate(Context context, String uri) {
        logger.debug("原始 uri = " + uri);
        // A fresh context per call keeps fields of an earlier route out of this one.
        mInvokeContext = new InvokeContext();
        try {
            findRemoteApp(context, uri);
        } catch (JSONException e) {
            e.printStackTrace();
            logger.debug(e.getMessage());
        }

        // Dispatch is tried only when findRemoteApp stored a non-empty remote_file; an item with
        // no remote_file key yields "" from optString and is skipped too.
        if (!TextUtils.isEmpty(mInvokeContext.getRemote_file())) {
            try {
                navigateToApp(mInvokeContext);
            } catch (ClassNotFoundException
                    | NoSuchMethodException
                    | InvocationTargetException
                    | InstantiationException
                    | IllegalAccessException e) {
                e.printStackTrace();
                // Clearing remote_file sends a failed dispatch into the 404 branch below.
                mInvokeContext.setRemote_file("");
            }
        }
        // This branch is reached both when nothing matched and when dispatch failed.
        if (TextUtils.isEmpty(mInvokeContext.getRemote_file())) {
            logger.debug("404頁面");
            // 跳轉到404
            mInvokeContext.setContext(context);
            mInvokeContext.setRemote_file("routerErrorActivity");
            try {
                invoke(mInvokeContext);
            } catch (ClassNotFoundException
                    | IllegalAccessException
                    | InstantiationException
                    | NoSuchMethodException
                    | InvocationTargetException e) {
                e.printStackTrace();
                logger.error(e.getMessage());
            }
        }

    }

    /**
     * 全局原生路由
     */
    private void navigateToApp(InvokeContext invokeContext) throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, InstantiationException, IllegalAccessException {
        logger.debug("路由原生，invokeContext = " + invokeContext.toString());
        invoke(invokeContext);
    }

    private void invoke(InvokeContext invokeContext) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        // The class is looked up by name on every call and built with its no-arg constructor. Its
        // method must be public, named exactly like remote_file, and take a single InvokeContext.
        Class<?> clazz = Class.forName("com.tortemex.newvideo.elnonorSDK.router.AppRouters");
        Object obj = clazz.newInstance();
        Method method = clazz.getMethod(invokeContext.getRemote_file(), InvokeContext.class);
        // Exceptions thrown inside the target method arrive wrapped in InvocationTargetException.
        method.invoke(obj, invokeContext);
    }

    /**
     * Items are checked in array order and the first full match wins, so specific patterns must
     * come before general ones. The result reaches navigate through mInvokeContext, not through
     * the return value.
     */
    private String findRemoteApp(Context context, String uri) throws JSONException {
        JSONObject root = new JSONObject(app_json);
        JSONArray items = root.getJSONArray("items");
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            String item_uri = item.optString("uri");
            String remote_file = item.optString("remote_file");
            if (match(uri, item_uri)) {
                logger.debug("路由匹配, url = " + uri + ", 正則 = " + item_uri);
                mInvokeContext.setUrl(uri);
                mInvokeContext.setRemote_file(remote_file);
                mInvokeContext.setUri(item_uri);
                mInvokeContext.setContext(context);
                mInvokeContext.build();
                return remote_file;
            }
        }
        logger.error("未匹配到路由, url = " + uri);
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
     * Lines are read with the default charset and joined with no separator, which keeps valid JSON
     * valid because newlines are only whitespace.
     */
    private static String getJson(String path) {
        StringBuilder sb = new StringBuilder();
        InputStream is = null;
        try {
            is = AppRouterManager.class.getResourceAsStream(path);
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
