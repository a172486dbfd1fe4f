/*
 * Stand-in for Tencent X5 / TBS web view (not served): the X5 WebSettings, passing each setting
 * on to the system WebView's settings. Plugins and the app cache no longer exist in the system
 * WebView; those two settings are only kept.
 */
package com.tencent.smtt.sdk;

/**
 * Wraps the system settings passed to the package-private constructor, which WebView.getSettings
 * calls once per view. Setters forward straight to the system settings, except plugin state and
 * app cache, which are held in fields here (OFF and false until set) and read back by their
 * getters. setLayoutAlgorithm maps onto the system LayoutAlgorithm by constant name.
 */
public class WebSettings {

    private final android.webkit.WebSettings system;
    private PluginState pluginState = PluginState.OFF;
    private boolean appCacheEnabled;

    WebSettings(android.webkit.WebSettings system) {
        this.system = system;
    }

    public void setDefaultTextEncodingName(String encoding) {
        system.setDefaultTextEncodingName(encoding);
    }

    public void setPluginState(PluginState state) {
        pluginState = state;
    }

    public PluginState getPluginState() {
        return pluginState;
    }

    public void setAppCacheEnabled(boolean enabled) {
        appCacheEnabled = enabled;
    }

    public boolean getAppCacheEnabled() {
        return appCacheEnabled;
    }

    public void setJavaScriptEnabled(boolean enabled) {
        system.setJavaScriptEnabled(enabled);
    }

    public void setJavaScriptCanOpenWindowsAutomatically(boolean enabled) {
        system.setJavaScriptCanOpenWindowsAutomatically(enabled);
    }

    public void setDomStorageEnabled(boolean enabled) {
        system.setDomStorageEnabled(enabled);
    }

    public void setLoadsImagesAutomatically(boolean enabled) {
        system.setLoadsImagesAutomatically(enabled);
    }

    public void setDatabaseEnabled(boolean enabled) {
        system.setDatabaseEnabled(enabled);
    }

    public void setLoadWithOverviewMode(boolean enabled) {
        system.setLoadWithOverviewMode(enabled);
    }

    public void setSupportZoom(boolean enabled) {
        system.setSupportZoom(enabled);
    }

    public void setBuiltInZoomControls(boolean enabled) {
        system.setBuiltInZoomControls(enabled);
    }

    public void setCacheMode(int mode) {
        system.setCacheMode(mode);
    }

    public void setLayoutAlgorithm(LayoutAlgorithm algorithm) {
        system.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.valueOf(algorithm.name()));
    }

    public void setUseWideViewPort(boolean enabled) {
        system.setUseWideViewPort(enabled);
    }

    public void setMixedContentMode(int mode) {
        system.setMixedContentMode(mode);
    }

    public void setAllowContentAccess(boolean allow) {
        system.setAllowContentAccess(allow);
    }

    public void setAllowFileAccess(boolean allow) {
        system.setAllowFileAccess(allow);
    }

    public void setAllowUniversalAccessFromFileURLs(boolean allow) {
        system.setAllowUniversalAccessFromFileURLs(allow);
    }

    public void setAllowFileAccessFromFileURLs(boolean allow) {
        system.setAllowFileAccessFromFileURLs(allow);
    }

    public enum PluginState {
        ON, ON_DEMAND, OFF
    }

    public enum LayoutAlgorithm {
        NORMAL, SINGLE_COLUMN, NARROW_COLUMNS, TEXT_AUTOSIZING
    }
}
