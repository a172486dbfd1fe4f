/*
 * Loads a web page and inspects each navigation URL for a "code" query parameter. When one
 * appears, saveCode sets RESULT_OK with that code in the "code" extra and finishes the activity.
 * Any URL without a code sets RESULT_CANCELED and lets the navigation go on. Because the result
 * goes through setResult, it reaches a caller that started this activity for a result.
 */
package com.tortemex.newvideo.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.ui.basic.BaseFragmentActivity;
import com.tortemex.newvideo.widget.BaseWebViewClient;
import com.tortemex.newvideo.widget.FengShowLoadingStatusView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * h5页面
 */

public class WebViewRedirectActivity extends BaseFragmentActivity {
    private final static Logger logger = LoggerFactory.getLogger(WebViewRedirectActivity.class);
    private String title;
    private String url;
    /**
     * Holds the value parsed by saveCode; once it is non-empty the activity finishes.
     */
    private String code;
    private WebView webView;
    private FengShowLoadingStatusView loading_view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        setStatusBarLight();
        if (getIntent() != null) {
            title = getIntent().getStringExtra("webview_title");
            url = getIntent().getStringExtra("webview_url");
            // A missing title falls back to the ads string; url is not checked and may stay null.
            if (TextUtils.isEmpty(title)) {
                title = getString(R.string.ads);
            }
        }
        enableExitWithSlip(false);
        initView();
    }


    private void initView() {
        loading_view = (FengShowLoadingStatusView) findViewById(com.elnonor.video.R.id.loading_view);
        TextView view = (TextView) findViewById(R.id.title);
        view.setText(title);
        webView = (WebView) findViewById(R.id.wv_forget);
        initWebView();
        findViewById(com.elnonor.video.R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewRedirectActivity.this.finish();
            }
        });
    }

    private void initWebView() {
        WebSettings setting = webView.getSettings();
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        setting.setSavePassword(false);
        setting.setSaveFormData(false);
        setting.setSupportZoom(false);
        setting.setBuiltInZoomControls(true);
        setting.setLoadWithOverviewMode(true);
        setting.setJavaScriptEnabled(true);
        setting.setUseWideViewPort(true);
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // Unlike WebViewActivity, file access is on for any page, and mixed content is always
        // allowed on API 21 and above.
        setting.setAllowFileAccess(true);
        setting.setDomStorageEnabled(true);
        setting.setAppCacheEnabled(true);
        setting.setBlockNetworkImage(false);//解决图片不显示
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Set before loadUrl so that redirects from the first page are inspected too.
        webView.setWebViewClient(new MyWebViewClient());
        webView.loadUrl(url);
    }

    private class MyWebViewClient extends BaseWebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String responseUrl = request.getUrl().toString();
            // the query carries the authorization code, so only host and path are logged
            logger.info("response redirect url " + request.getUrl().getHost() + request.getUrl().getPath());
            // Runs before the base decision, so the result is set for every navigation URL.
            saveCode(responseUrl);
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            loading_view.hide();
        }

        @Override
        public void onPageFinished(final WebView view, String url) {
            view.loadUrl("javascript:window.local_obj.showSource(document.getElementsByTagName('html')[0].innerHTML);");
            super.onPageFinished(view, url);
        }
    }

    /**
     * An empty URL keeps the previous code. Opaque URIs such as mailto: yield null, because only
     * hierarchical URIs are queried. Example: a URL with query code=abc&state=1 gives "abc", so
     * the activity returns RESULT_OK with extra code="abc" and finishes. A URL with no code
     * parameter sets RESULT_CANCELED.
     */
    private void saveCode(String url) {
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            code = uri.isHierarchical() ? uri.getQueryParameter("code") : null;
        }
        if (TextUtils.isEmpty(code)) {
            setResult(RESULT_CANCELED);
        } else {
            Intent data = new Intent();
            data.putExtra("code", code);
            setResult(RESULT_OK, data);
            finish();
        }
    }

}
