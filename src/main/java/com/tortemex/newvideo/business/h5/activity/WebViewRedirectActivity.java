/*
 * Loads a page and checks each navigation for a "code" query parameter. When one appears, the code
 * is returned to the caller as the "code" extra with RESULT_OK, and the activity finishes. Each
 * navigation without a code sets RESULT_CANCELED, so leaving early returns a cancelled result. The
 * title defaults to the program_video_ad string.
 */
package com.tortemex.newvideo.business.h5.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.base.BaseFragmentActivity;
import com.tortemex.newvideo.business.h5.widget.BaseWebViewClient;
import com.tortemex.newvideo.widget.FengShowLoadingStatusView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @Classname WebViewRedirectActivity
 * @Description 加载网页，从重定向地址中取出code并返回给调用方
 */
public class WebViewRedirectActivity extends BaseFragmentActivity {

    private static final Logger logger = LoggerFactory.getLogger(WebViewRedirectActivity.class);

    private String title;
    private String url;
    /**
     * Holds the last code found. It is overwritten by every navigation with a non-empty URL.
     */
    private String code;
    private WebView webView;
    private FengShowLoadingStatusView loading_view;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_redirect);
        setStatusBarLight();

        if (getIntent() != null) {
            title = getIntent().getStringExtra("webview_title");
            url = getIntent().getStringExtra("webview_url");
            if (TextUtils.isEmpty(title)) {
                title = getString(R.string.program_video_ad);
            }
        }

        // Swipe-to-exit is off here, unlike WebViewActivity.
        enableExitWithSlip(false);
        initView();
    }

    private void initView() {
        loading_view = findViewById(R.id.loading_view);
        TextView tv_title = findViewById(R.id.title);
        tv_title.setText(title);

        webView = findViewById(R.id.wv_forget);
        initWebView();
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initWebView() {
        // Sets the platform's default user agent on this WebView.
        webView.getSettings().setUserAgentString(WebSettings.getDefaultUserAgent(this));
        webView.setWebViewClient(new MyWebViewClient());
        webView.loadUrl(url);
    }

    private class MyWebViewClient extends BaseWebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String orgUrl = request.getUrl().toString();
            // 只记录地址的主机和路径，不记录包含code的参数
            logger.info("response redirect url " + request.getUrl().getHost() + request.getUrl().getPath());
            // saveCode runs for every navigation before the base client handles it, so even a
            // navigation that finishes the activity still reaches super.
            saveCode(orgUrl);
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The loading view is hidden as soon as a page starts.
            loading_view.hide();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            view.loadUrl("javascript:window.local_obj.showSource(document.getElementsByTagName('html')[0].innerHTML);");
            super.onPageFinished(view, url);
        }
    }


    private void saveCode(String orgUrl) {
        if (!TextUtils.isEmpty(orgUrl)) {
            Uri uri = Uri.parse(orgUrl);
            // Opaque URIs such as mailto: give null, because getQueryParameter throws on
            // non-hierarchical URIs.
            code = uri.isHierarchical() ? uri.getQueryParameter("code") : null;
        }
        if (TextUtils.isEmpty(code)) {
            setResult(Activity.RESULT_CANCELED);
        } else {
            Intent intent = new Intent();
            intent.putExtra("code", code);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }
}
