/*
 * Stand-in for Tencent X5 / TBS web view (not served): the X5 extension interface. The stand-in
 * WebView has no X5 core and hands out no extension.
 */
package com.tencent.smtt.export.external.extension.interfaces;

public interface IX5WebViewExtension {
    void setScrollBarFadingEnabled(boolean enabled);
}
