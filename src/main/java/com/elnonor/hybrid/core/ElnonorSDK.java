package com.elnonor.hybrid.core;

import android.webkit.WebView;

/**
 * API契约
 *
 */
public interface ElnonorSDK {
    /**
     * webview端使用域名的注册机制处理js请求
     *
     * @param webview WebView
     * @param url     请求地址
     */
    void processRequest(WebView webview, String url);
}
