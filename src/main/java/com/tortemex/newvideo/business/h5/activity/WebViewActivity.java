/*
 * Shows one web page with a back button and a share button. onCreate resolves the title, the URL
 * and a fullscreen flag, from intent extras first and then from a deep-link URI, and initView then
 * builds the views and loads the page. In fullscreen mode the title bar sits over the page, and
 * its background and icon colours follow the scroll offset. Otherwise skin colours are applied
 * once. MyWebViewClient decides where navigations go: app-scheme links and other schemes go to
 * system intents, and new http(s) pages open in another WebViewActivity. setData and
 * onReceiveError are empty hooks for subclasses.
 */
package com.tortemex.newvideo.business.h5.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import cn.seldato.skin.manager.loader.SkinManager;

import com.elnonor.language.LanguageUtils;
import com.elnonor.log.AppLogUtils;
import com.elnonor.share.content.ShareContent;
import com.elnonor.share.manager.ElnoNorShareBoardManager;
import com.elnonor.utils.DisplayUtils;
import com.elnonor.utils.ImageUrlUtils;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.base.BaseFragmentActivity;
import com.tortemex.newvideo.business.h5.widget.BaseWebViewClient;
import com.tortemex.newvideo.business.h5.widget.ScrollWebView;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.LogUtil;
import com.tortemex.newvideo.widget.FengShowLoadingStatusView;
import com.tortemex.newvideo.widget.SpecialSharedSmall;

/**
 * @Classname WebViewActivity
 * @Description 通用WebView activity，只展示内容，提供内部跳转和分享
 */
public class WebViewActivity extends BaseFragmentActivity {
    /**
     * Can be replaced by the page's own title in onPageFinished when it is empty or equals the
     * default ad string.
     */
    public String title;
    public String url;
    protected RelativeLayout mTitleRl;
    protected SpecialSharedSmall imageView;
    protected TextView mTitleView;
    /**
     * Name of both the query parameter and the intent extra. Only the exact value "true" turns
     * fullscreen on.
     */
    private final static String TransparentStatusBar = "transparentStatusBar";
    private boolean isFullscreen = false;

    /**
     * 48dp in pixels, set in onCreate before initView reads it. It is both the title bar height
     * and the scroll range of the colour fade.
     */
    private int height48 = 0;
    public FengShowLoadingStatusView loadingView;
    protected ScrollWebView webView;
    protected ImageView mBackIv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        height48 = DisplayUtils.convertDipToPixel(this, 48);

        if (getIntent() != null) {
            title = getIntent().getStringExtra("webview_title");
            url = getIntent().getStringExtra("webview_url");
            // Precedence: the webview_url extra wins. If it is empty, the "_id" extra is the URL,
            // AROUTE_TITLE is the title, and the flag comes from an extra.
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                // Example: a URL ending in "?transparentStatusBar=true" turns fullscreen on.
                isFullscreen = "true".equals(uri.getQueryParameter(TransparentStatusBar));
            } else {
                url = getIntent().getStringExtra("_id");
                title = getIntent().getStringExtra("AROUTE_TITLE");
                isFullscreen = "true".equals(getIntent().getStringExtra(TransparentStatusBar));
            }
        }
        // Deep-link fallback. The flag is always read from the URI, but a URL is taken only when
        // the last path segment is "ad" or "web".
        if (TextUtils.isEmpty(url)) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                isFullscreen = "true".equals(uri.getQueryParameter(TransparentStatusBar));
                if ("ad".equals(uri.getLastPathSegment()) || "web".equals(uri.getLastPathSegment())) {
                    url = uri.getQueryParameter("webview_url");
                }
            }
        }
        if (TextUtils.isEmpty(title)) {
            // Keeps title non-null for toShare and onPageFinished.
            title = "";
        }
        // Runs after url and title are resolved, but before any view exists.
        setData();
        enableExitWithSlip(true);
        initView();
    }

    private void initView() {
        mTitleRl = (RelativeLayout) findViewById(R.id.rl_title);
        mBackIv = (ImageView) findViewById(R.id.iv_back);
        imageView = (SpecialSharedSmall) findViewById(R.id.iv_top_share);
        mTitleView = (TextView) findViewById(R.id.tv_top_title);
        loadingView = (FengShowLoadingStatusView) findViewById(R.id.loading_view);
        webView = (ScrollWebView) findViewById(R.id.webview);
        // Must follow the findViewById calls, because the scroll listener set here uses mBackIv,
        // imageView and mTitleView.
        initWebView();
        mBackIv.setOnClickListener(v -> finish());

        int iconWidth = height48;
        // The share icon becomes a 48dp square with its image centred and unscaled.
        ConstraintLayout.LayoutParams linearParams = (ConstraintLayout.LayoutParams) imageView.getIcon().getLayoutParams();
        // 分享图标宽高设为48dp
        linearParams.height = iconWidth;
        linearParams.width = iconWidth;
        imageView.getIcon().setScaleType(ImageView.ScaleType.CENTER);
        imageView.getIcon().setLayoutParams(linearParams);
        imageView.setVisibility(View.VISIBLE);
        imageView.setOnClickListener(v -> toShare());

        if (isFullscreen) {
            setFullState();
        } else {
            // Without fullscreen the skin colours are set once, and the scroll listener returns
            // early.
            iconColorFilter(SkinManager.getInstance().getColor(R.color.navigation_bar_item_text));
            mTitleRl.setBackgroundColor(SkinManager.getInstance().getColor(R.color.navigation_bar_background));
        }
    }

    private void setFullState() {
        // The bar grows by the status bar height and gets top padding of the same amount, so its
        // content stays below the status bar. Example: 144 + 72 gives a 216px bar.
        setFullStatusTopBar();
        RelativeLayout.LayoutParams titleRlLp = (RelativeLayout.LayoutParams) mTitleRl.getLayoutParams();
        titleRlLp.height = height48 + getStatusBarHeight();
        mTitleRl.setLayoutParams(titleRlLp);
        mTitleRl.setPadding(mTitleRl.getPaddingLeft(), getStatusBarHeight(), mTitleRl.getPaddingRight(), mTitleRl.getPaddingBottom());
        mTitleView.setVisibility(View.GONE);

        // 根据皮肤设置状态栏字体颜色
        if (SkinManager.getInstance().isExternalSkin()) {
            // An external skin gets light status bar icons (false); the default skin gets dark
            // ones (true).
            WindowInsetsControllerCompat windowInsetsController = ViewCompat.getWindowInsetsController(getWindow().getDecorView());
            if (windowInsetsController != null) {
                windowInsetsController.setAppearanceLightStatusBars(false);
            }
        } else {
            WindowInsetsControllerCompat windowInsetsController = ViewCompat.getWindowInsetsController(getWindow().getDecorView());
            if (windowInsetsController != null) {
                windowInsetsController.setAppearanceLightStatusBars(true);
            }
        }

        // 去掉webView位于标题栏下方的规则，使其延伸到状态栏下
        RelativeLayout.LayoutParams webViewRlLp = (RelativeLayout.LayoutParams) webView.getLayoutParams();
        // Once BELOW is removed, the page starts at the top of the screen, under the transparent
        // bar.
        webViewRlLp.removeRule(RelativeLayout.BELOW);
        webView.setLayoutParams(webViewRlLp);
    }

    public void initWebView() {
        webView.setWebViewClient(new MyWebViewClient());

        webView.loadUrl(url);
        webView.setOnScrollChangeListener(new ScrollWebView.OnScrollChangeListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                if (!isFullscreen) {
                    return;
                }
                AppLogUtils.INSTANCE.d("webview scrollChange t:" + t);
                // t is the vertical scroll offset. At or above the top, the bar is fully
                // transparent, the icons are white and the title is hidden.
                if (t <= 0) {
                    // 图标白色
                    iconColorFilter(Color.parseColor("#ffffff"));
                    mTitleRl.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    mTitleView.setVisibility(View.GONE);
                } else if (t <= height48) {
                    // 随滚动渐变标题栏背景和图标颜色
                    final float alpha = 1.0f * t / height48 * 255;
                    final int blue = SkinManager.getInstance().getColor(R.color.navigation_bar_background) & 0xff;
                    mTitleRl.setBackgroundColor(Color.argb((int) alpha, blue, blue, blue));
                    iconColorFilter(Color.rgb(255 - t, 255 - t, 255 - t));
                    mTitleView.setVisibility(View.GONE);
                } else {
                    // Past 48dp the full skin colours return and the title shows.
                    iconColorFilter(SkinManager.getInstance().getColor(R.color.navigation_bar_item_text));
                    mTitleRl.setBackgroundColor(SkinManager.getInstance().getColor(R.color.navigation_bar_background));
                    mTitleView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageEnd(int l, int t, int oldl, int oldt) {
            }

            @Override
            public void onPageTop(int l, int t, int oldl, int oldt) {
            }
        });
    }

    private void iconColorFilter(int color) {
        // SRC_ATOP tints only the icon's opaque pixels, and the same filter is used for both back
        // and share.
        PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        mBackIv.setColorFilter(colorFilter);
        imageView.setColorFilter(colorFilter);
    }

    public void toShare() {
        // 分享当前页面
        ShareContent shareContent = new ShareContent();
        // The current URL is shared and copied. An empty title falls back to the program_video_ad
        // string.
        shareContent.setShareUrl(url);
        shareContent.setTitle(TextUtils.isEmpty(title) ? LanguageUtils.getInstance().getString(R.string.program_video_ad) : title);
        shareContent.setImageUrl(ImageUrlUtils.ImageUrl_360("http://cdn.example/app/2019/05/27/e9e88d10-8033-11e9-9d43-21627a8ba492.png"));
        shareContent.setContent(getString(R.string.mine_mall_shareDesc));
        shareContent.setCopyUrl(url);
        ElnoNorShareBoardManager boardManager = new ElnoNorShareBoardManager(this);
        boardManager.setShareContent(shareContent);
        boardManager.addCopyLinkItem();
        boardManager.showShareBoardDialog(getSupportFragmentManager());
    }

    /**
     * 隐藏加载动画
     */
    public void hideLoading() {
        // Called when the page starts loading, not when it finishes.
        loadingView.hide();
    }

    /**
     * Empty hook, called in onCreate before initView.
     */
    public void setData() {
    }

    public final class MyWebViewClient extends BaseWebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads every URL handed to this String-based overload in this same view.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            LogUtil.Le(TAG, " onPageStarted");
            hideLoading();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs a script that passes the page's HTML to window.local_obj.showSource.
            view.loadUrl("javascript:window.local_obj.showSource(document.getElementsByTagName('html')[0].innerHTML);");
            super.onPageFinished(view, url);
            LogUtil.Le(TAG, " onPageFinished");
            // The page title only replaces an empty title or the default ad string.
            if (TextUtils.isEmpty(title) || title.equals(getString(R.string.program_video_ad))) {
                title = view.getTitle();
                mTitleView.setText(title);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            LogUtil.Le(TAG, " onReceivedError");
            // Forwards to the subclass hook.
            onReceiveError();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            AppLogUtils.INSTANCE.d("web redirect " + request.getUrl());
            // App links, matched by scheme or host, go to an implicit intent with the URI as data.
            // A failure to start is printed, and the load is always consumed.
            if ("elnonor".equalsIgnoreCase(request.getUrl().getScheme()) || "elnonor".equalsIgnoreCase(request.getUrl().getHost())) {
                try {
                    Intent intent = new Intent();
                    intent.setData(request.getUrl());
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
            if ("https".equalsIgnoreCase(request.getUrl().getScheme()) || "http".equalsIgnoreCase(request.getUrl().getScheme())) {
                // http
                if (request.isRedirect()) {
                    // A redirect of this view's own page loads here.
                    return false;
                }
                IntentUtils.startWebViewActivity(WebViewActivity.this, request.getUrl().toString(), "");
                return true;
            } else {
                // other
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(request.getUrl());
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return true;
        }
    }

    /**
     * 加载出错时调用，供子类重写
     */
    public void onReceiveError() {
    }


    /**
     * @Description 页面不可见时暂停音视频播放
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (webView != null) {
            // Media in the page is paused whenever the screen stops being visible.
            webView.pauseVideoOrAudio();
        }
    }
}
