/*
 * Shows article HTML in a WebView and routes taps inside it. loadData rewrites the article markup,
 * registers a JavaScript bridge that opens tapped images in an image viewer, and then loads the
 * page. The web client sends app links to an activity and web links to the in-app browser instead
 * of navigating. Page-finished and progress events go to an optional ArticleWebViewListener. The
 * bridge keeps the image URLs parsed at load time, and the index of a tapped image refers to that
 * list.
 */
package com.tortemex.newvideo.business.article.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elnonor.core.bean.ArticleInfo;
import com.elnonor.log.AppLogUtils;
import com.tortemex.newvideo.bean.ConfigureInfo;
import com.tortemex.newvideo.service.AudioPlayService;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.SharePreUtils;
import com.tortemex.newvideo.widget.FengWebView;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ArticleWebView extends FengWebView {
    /**
     * Defines clickImage(url), which the image tags call to open the picture through the
     * "imagelistener" bridge.
     */
    public static final String CLICK_IMAGE_SCRIPT = " <script>\n        function clickImage(url){\n            window.imagelistener.openImage(url)\n        }\n    </script>";


    /**
     * May be set at any time, or to null; each callback reads the field when it fires, so a
     * listener set after loading still gets later events.
     */
    public void setArticleWebViewListener(ArticleWebViewListener articleWebViewListener) {
        this.articleWebViewListener = articleWebViewListener;
    }

    private ArticleWebViewListener articleWebViewListener;

    public ArticleWebView(Context context) {
        this(context, null);
    }

    public ArticleWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArticleWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every constructor chains here, so both clients are installed however the view is created.
     */
    public ArticleWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setWebChromeClient(new MyWebViewChrome());
        setWebViewClient(new MyTextViewWebViewClient());
        setVerticalScrollBarEnabled(false);
        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

    }


    public class MyWebViewChrome extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (articleWebViewListener != null) {
                articleWebViewListener.onProgressChanged(view, newProgress);
            }
        }
    }

    public interface ArticleWebViewListener {
        void onPageFinish(WebView view, String url);

        void onProgressChanged(WebView view, int newProgress);
    }

    public class MyTextViewWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            if (articleWebViewListener != null) {
                articleWebViewListener.onPageFinish(webView, s);
            }

        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            AppLogUtils.INSTANCE.d("article web redirect " + request.getUrl());
            // App links go to an activity, web links open in the in-app browser, anything else loads here
            boolean re = true;
            // Either a "elnonor" scheme or a "elnonor" host counts as an app link. The intent
            // carries only data, so if no activity resolves it, startActivity throws
            // ActivityNotFoundException.
            if ("elnonor".equalsIgnoreCase(request.getUrl().getScheme()) || "elnonor".equalsIgnoreCase(request.getUrl().getHost())) {
                Intent intent = new Intent();
                intent.setData(request.getUrl());
                getContext().startActivity(intent);
            } else if ("https".equalsIgnoreCase(request.getUrl().getScheme()) || "http".equalsIgnoreCase(request.getUrl().getScheme())) {
                IntentUtils.startWebViewActivity(getContext(), request.getUrl().toString(), "");
            } else {
                re = false;
            }
            // Returning true keeps this WebView on the current page. For example, an http link
            // opens the browser activity and the article stays shown, while a non-web scheme
            // returns false and the WebView loads it itself.
            return re;
        }
    }

    /**
     * Builds a full document around the given body: a viewport fixed to device width without zoom,
     * images capped at 100% width, and the clickImage script. For example, "<p>x</p>" becomes the
     * head followed by "<body><p>x</p></body></html>". Markup that already has its own html tags
     * ends up nested inside this one.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style>" +
                CLICK_IMAGE_SCRIPT +
                "</head><body>";
        String foot = "</body></html>";
        return head + bodyHTML + foot;
    }

    /**
     * Exposed to page script as window.imagelistener. imageUrls and articleInfo are fixed when
     * loadData builds it, so taps are matched against the URLs of the article as it was loaded.
     */
    public class MJavascriptInterface {

        private Context mContext;
        private ArrayList<String> imageUrls;
        private ArticleInfo articleInfo;

        public MJavascriptInterface(Context mContext, ArrayList<String> imageUrls, ArticleInfo articleInfo) {
            this.mContext = mContext;
            this.imageUrls = imageUrls;
            this.articleInfo = articleInfo;
        }

        @JavascriptInterface
        public void openImage(String img) {
            Log.d("ArticleDetail--->", "openImage:" + img);
            //这个地方传进来的image有可能是缩略图,有可能是压缩后的图,这个都要去掉
            if (!TextUtils.isEmpty(img)) {
                // Cuts the URL at the first "_750.jpg", e.g. "p/a.png_750.jpg" becomes "p/a.png",
                // so it can match a list entry; a URL not in the list passes index -1 to the
                // viewer.
                if (img.endsWith("_750.jpg")) {
                    int cutIndex = img.indexOf("_750.jpg");
                    img = img.substring(0, cutIndex);
                }
                IntentUtils.startImagePlayActivity(mContext, articleInfo, imageUrls, imageUrls.indexOf(img));
            }
        }
    }

    /**
     * Collects img src values in document order, keeping duplicates. Group 1 is the optional
     * opening quote and group 2 the URL. Without a quote, group 2 can run on into later
     * attributes, so only the text before the first whitespace is kept; e.g. <img src=a.png
     * width=9> gives group 2 "a.png width=9" and yields "a.png".
     */
    public ArrayList<String> returnImageUrlsFromHtml(String html) {
        ArrayList<String> imgSrcList = new ArrayList<>();
        final String IMGURL_REG = "<img\\b[^>]*\\bsrc\\b\\s*=\\s*('|\")?([^'\"\n\r\f>]+(\\.jpg|\\.bmp|\\.eps|\\.gif|\\.mif|\\.miff|\\.png|\\.tif|\\.tiff|\\.svg|\\.wmf|\\.jpe|\\.jpeg|\\.dib|\\.ico|\\.tga|\\.cut|\\.pic|\\b)\\b)[^>]*>";
        Pattern p = Pattern.compile(IMGURL_REG, Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(html);
        while (m.find()) {
            String quote = m.group(1);
            if (quote == null || quote.trim().length() == 0) {
                String[] parts = m.group(2).split("\\s+");
                imgSrcList.add(parts[0]);
            } else {
                imgSrcList.add(m.group(2));
            }
        }
        return imgSrcList;
    }

    /**
     * Does nothing when content is null or empty. The markup is rewritten before the bridge is
     * registered and the page loaded, so the onClick attributes and the clickImage script are in
     * place on first render.
     */
    public void loadData(ArticleInfo articleInfo) {

        String html = articleInfo.content;
        if (!TextUtils.isEmpty(html)) {
            String fontSize = new ConfigureInfo().getArticle_font_size();
            String fontName = "fs-theme-" + SharePreUtils.getInstance().getSkinStyle();
            // Replaces every "<body" with one carrying the font-size class and an "fs-theme-"
            // class built from the skin style.
            html = html.replace("<body", "<body class=\"" + fontSize + " " + fontName + "\" ");
            // Rewrites the first stylesheet reference and the first script reference matching the
            // versioned article pattern to one fixed version, whatever version the content named.
            html = html.replaceFirst("(http|https)://(c|q)1.media-cdn.example/(mp/s|app/common)/css/fs.article-[0-9].[0-9].[0-9].min.css", "https://q1.media-cdn.example/app/common/css/fs.article-1.2.1.min.css");
            html = html.replaceFirst("(http|https)://(c|q)1.media-cdn.example/(mp/s|app/common)/js/fs.article-[0-9].[0-9].[0-9].min.js", "https://q1.media-cdn.example/app/common/js/fs.article-1.2.1.min.js");
            // clickImage is defined here if the HTML contains "</head>". Otherwise it is defined
            // only when getHtmlData wraps the content.
            html = html.replaceFirst("</head>", CLICK_IMAGE_SCRIPT + "\n    </head>");
            // Only tags written as "<img " with a space get the handler; it passes this.src, which
            // openImage then trims and looks up.
            html = html.replaceAll("<img " , "<img onClick =\"clickImage(this.src)\" ");

        }
        if (!TextUtils.isEmpty(html)) {
            //对图片添加监听
            addJavascriptInterface(new MJavascriptInterface(getContext(), returnImageUrlsFromHtml(getHtmlData(html)), articleInfo), "imagelistener");
            if(!TextUtils.isEmpty(articleInfo.subscription_id)){
                loadDataWithBaseURL(null, html, "text/html; charset=UTF-8", "utf-8", null);
            }else{
                //将服务端返回的详情html代码嵌入到WebView中做展示
                loadDataWithBaseURL(null, getHtmlData(html), "text/html; charset=UTF-8", "utf-8", null);
            }
            if(html.contains("</video>")){
                AudioPlayService.release(getContext());
            }
        }


    }


}
