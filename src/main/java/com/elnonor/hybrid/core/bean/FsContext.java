/*
 * Holds the WebView and the parsed Request that travel together through request handling;
 * getParams builds one, and both fields have setters.
 */
package com.elnonor.hybrid.core.bean;

import android.webkit.WebView;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 环境上下文对象
 *
 */
@Getter
@ToString
@EqualsAndHashCode
@AllArgsConstructor
@Builder
public class FsContext {
    @Setter
    private WebView webview;

    @Setter
    private Request request;

    /**
     * 封装功能上下文
     *
     * @param webview WebView
     * @param request fengshows请求实体类
     * @return 上下文对象
     */
    public static FsContext getParams(WebView webview, Request request) {
        // Null arguments are stored as they are, since nothing here checks them.
        return FsContext.builder()
                .webview(webview)
                .request(request)
                .build();
    }
}
