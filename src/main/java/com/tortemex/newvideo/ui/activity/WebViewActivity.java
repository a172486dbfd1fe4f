/*
 * Shows a web page in a WebView under a title bar with back and share buttons. onCreate resolves
 * the URL and title from intent extras or the launching URI, calls the overridable setData, then
 * initView builds the views and initWebView configures and loads the page. MyWebViewClient sends
 * each navigation to one of three places: the same view, a new instance of this activity, or
 * another app through an intent. Page file access and the AndroidWebView script bridge are granted
 * only when the starting URL's host is the app's own domain. setData and onReceiveError have empty
 * bodies, so subclasses can override them.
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
import android.widget.ImageView;
import android.widget.TextView;

import cn.seldato.skin.manager.loader.SkinManager;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.BaseInfo;
import com.tortemex.newvideo.customshare.OneKeyShare;
import com.tortemex.newvideo.customshare.OneKeyShareContainer;
import com.tortemex.newvideo.ui.basic.BaseFragmentActivity;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.JsInterface;
import com.tortemex.newvideo.utils.LogUtil;
import com.tortemex.newvideo.utils.ZLog;
import com.tortemex.newvideo.widget.BaseWebViewClient;
import com.tortemex.newvideo.widget.FengShowLoadingStatusView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * h5页面
 */
public class WebViewActivity extends BaseFragmentActivity {
    private static final Logger logger = LoggerFactory.getLogger(WebViewActivity.class);
    /**
     * Resolved in onCreate; onPageFinished may later replace it with the loaded page's own title.
     */
    public String title;
    public String url;
    public WebView webView;
    public TextView mTitleView;
    public FengShowLoadingStatusView loadingView;
    public OneKeyShare mOnekeyShare;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // webview_url/webview_title are read first; when the URL is empty, the
        // AROUTE_ID/AROUTE_TITLE pair replaces both, even a title already found. An empty or
        // missing title becomes "" so the title view never receives null.
        if (getIntent() != null) {
            title = getIntent().getStringExtra("webview_title");
            url = getIntent().getStringExtra("webview_url");
            if (TextUtils.isEmpty(url)) {
                url = getIntent().getStringExtra("AROUTE_ID");
                title = getIntent().getStringExtra("AROUTE_TITLE");
            }
            if (TextUtils.isEmpty(title)) {
                title = "";
            }
        }
        // Last fallback: a launching URI whose last path segment is "ad" or "web" supplies the
        // page address in its webview_url query parameter. Any other URI leaves url null.
        if (TextUtils.isEmpty(url)) {
            Uri data = getIntent().getData();
            if (data != null) {
                if ("ad".equals(data.getLastPathSegment()) || "web".equals(data.getLastPathSegment())) {
                    url = data.getQueryParameter("webview_url");
                }
            }
        }
        // setData runs before initView, and initView is where the URL is loaded, so an override of
        // setData can still change url or title.
        setData();
        enableExitWithSlip(true);
        initView();
    }

    private void initView() {
        mOnekeyShare = new OneKeyShare(this);
        mTitleView = (TextView) findViewById(R.id.title);
        mTitleView.setText(title);
        // Must be assigned before the page loads, because onPageStarted calls hideLoading on it.
        loadingView = (FengShowLoadingStatusView) findViewById(com.elnonor.video.R.id.loading_view);
        webView = findViewById(R.id.wv_forget);
        // Needs webView found and url already resolved, since it loads the page immediately.
        initWebView();
        findViewById(com.elnonor.video.R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.this.finish();
            }
        });

        ImageView shareBtn = (ImageView) findViewById(com.elnonor.video.R.id.right_image);
        shareBtn.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.icon_follow_share));
        shareBtn.setVisibility(View.VISIBLE);
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toShare();
            }
        });


    }

    public void setData() {

    }

    public void initWebView() {
        // Only the app's own pages (elnonor.com) get file access and the native bridge; any other
        // page, e.g. one that a link from another app names, loads without them.
        String host = TextUtils.isEmpty(url) ? null : Uri.parse(url).getHost();
        boolean ownPage = host != null && (host.equals("elnonor.com") || host.endsWith(".elnonor.com"));
        WebSettings setting = webView.getSettings();
        // Every load goes to the network instead of the HTTP cache.
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        setting.setSavePassword(false);
        setting.setSaveFormData(false);
        setting.setSupportZoom(false);
        setting.setBuiltInZoomControls(true);
        setting.setLoadWithOverviewMode(true);
        setting.setJavaScriptEnabled(true);
        setting.setUseWideViewPort(true);
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        setting.setAllowFileAccess(ownPage);
        setting.setDomStorageEnabled(true);
        setting.setAppCacheEnabled(true);
        setting.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setMixedContentMode exists only from API 21, hence the version check.
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        String ua = webView.getSettings().getUserAgentString();
        // Appends a fixed suffix to the default user agent, so every request from this view
        // carries it.
        webView.getSettings().setUserAgentString(ua + "; elnonor");
        // Set before loadUrl so that navigations from the very first page already pass through the
        // routing client.
        webView.setWebViewClient(new MyWebViewClient());
        webView.loadUrl(url);
        if (ownPage) {
            webView.addJavascriptInterface(new JsInterface(this, null), "AndroidWebView");
        }
    }

    /**
     * Opens the share pop-up for the current page. It uses the page title, or a fixed fallback
     * text when the title is empty, plus a fixed caption and image address. The URL is passed
     * twice, along with an empty BaseInfo.
     */
    private void toShare() {
        // Publishes this activity's share object through the static field before the pop-up opens.
        OneKeyShareContainer.oneKeyShare = mOnekeyShare;
        String title = this.title;
        String description = TextUtils.isEmpty(title) ? "推廣" : title;
        String txt = "點擊查看更多";
        String url = this.url;
        String path = "http://c1.cdn.example/app/2019/06/13/b7e106e0-8dac-11e9-bd55-d1685ca09dc5.png";
        BaseInfo info = new BaseInfo();
        mOnekeyShare.shareVodWithPopWindow(description, txt, path, url, url, webView, null, false, false, info);
    }

    public final class MyWebViewClient extends BaseWebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            LogUtil.Le(TAG, " onPageStarted");
            // The loading view is hidden as soon as a page starts, not when it finishes.
            hideLoading();
        }

        @Override
        public void onPageFinished(final WebView view, String url) {
            // Runs script that passes the markup of the html element to
            // window.local_obj.showSource in the page.
            view.loadUrl("javascript:window.local_obj.showSource(document.getElementsByTagName('html')[0].innerHTML);");
            super.onPageFinished(view, url);
            LogUtil.Le(TAG, " onPageFinished");
            // The document title replaces an empty title or one equal to the ads string. Any other
            // title passed in is kept.
            if (TextUtils.isEmpty(title) || title.equals(getString(R.string.ads))) {
                title = view.getTitle();
                mTitleView.setText(title);
            }

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            LogUtil.Le(TAG, " onReceivedError");
            onReceiveError();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            boolean isNeedOverride;
            ZLog.d("web redirect " + request.getUrl());
            if ("elnonor".equalsIgnoreCase(request.getUrl().getScheme()) || "elnonor".equalsIgnoreCase(request.getUrl().getHost())) {
                Intent intent = new Intent();
                intent.setData(request.getUrl());
                startActivity(intent);
                isNeedOverride = true;
            } else if ("https".equalsIgnoreCase(request.getUrl().getScheme()) || "http".equalsIgnoreCase(request.getUrl().getScheme())) {
                if (request.isRedirect()) {
                    return false;
                }
                // An empty title makes the new screen take its title from the page in
                // onPageFinished.
                IntentUtils.startWebViewActivity(WebViewActivity.this, request.getUrl().toString(), "");
                isNeedOverride = true;
            } else {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(request.getUrl());
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                isNeedOverride = true;
            }
            return isNeedOverride;
        }
    }

    public void onReceiveError() {

    }

    public void hideLoading() {
        loadingView.hide();
    }
}
