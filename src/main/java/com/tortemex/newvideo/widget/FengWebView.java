package com.tortemex.newvideo.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The app's base WebView (article body, web pages, specials). Pages are the app's own HTML with
 * scripts and JS bridges, so script and DOM storage are on. The subclasses add their clients.
 */
public class FengWebView extends WebView {

    public FengWebView(Context context) {
        super(context);
        init();
    }

    public FengWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FengWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public FengWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
    }

    /**
     * Pauses every video and audio element of the page, e.g. when its screen goes to the
     * background.
     */
    public void pauseVideoOrAudio() {
        loadUrl("javascript:(function(){var m=document.querySelectorAll('video,audio');"
                + "for(var i=0;i<m.length;i++){m[i].pause();}})()");
    }
}
