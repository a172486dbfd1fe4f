/*
 * Runs one page load at a time and reports its stages to the callback given to loadUri.
 * onStartLoad fires before loading and onStartDownloadHtml when the page starts. onSuccess fires
 * when the page finishes, unless a main-frame error has already fired onFail. The mFailed flag,
 * set by the error handler and reset by each loadUri, is what stops a failed load from also
 * reporting success.
 */
package com.elnonor.hybrid.core.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.elnonor.hybrid.core.utils.RxLoadError;

/**
 * The WebView inside FsWebView: runs the hybrid client (bridge commands, routes, resource proxy)
 * and reports the load of a uri to a UriLoadCallback.
 */
public class FsWebViewCore extends WebView {

    /**
     * The boolean results are never read by this class.
     */
    public interface UriLoadCallback {
        boolean onStartLoad();

        boolean onStartDownloadHtml();

        boolean onSuccess();

        boolean onFail(RxLoadError error);
    }

    private UriLoadCallback mCallback;
    private boolean mFailed;

    public FsWebViewCore(Context context) {
        super(context);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        setWebViewClient(new HybridWebViewClient(context) {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (mCallback != null) {
                    mCallback.onStartDownloadHtml();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mCallback != null && !mFailed) {
                    mCallback.onSuccess();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Errors in images, scripts or other subresources are ignored; only an error in
                // the main document marks the load as failed. This onReceivedError overload exists
                // from Android 6.0 (API 23).
                if (mCallback != null && request.isForMainFrame()) {
                    mFailed = true;
                    mCallback.onFail(new RxLoadError(error.getErrorCode(), String.valueOf(error.getDescription())));
                }
            }
        });
    }

    public void loadUri(String uri, UriLoadCallback callback) {
        // Replaces any earlier callback, so events from an earlier load that is still running
        // reach the new callback.
        mCallback = callback;
        mFailed = false;
        if (callback != null) {
            callback.onStartLoad();
        }
        loadUrl(uri);
    }
}
