/*
 * Holds a load error code and its text; FsWebViewCore fills both from a WebResourceError.
 */
package com.elnonor.hybrid.core.utils;

/**
 * 页面加载失败的原因
 */
public class RxLoadError {

    public final int type;
    public final String message;

    public RxLoadError(int type, String message) {
        this.type = type;
        this.message = message;
    }
}
