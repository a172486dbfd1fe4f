/*
 * Wraps a web view in a pull-to-refresh container with a progress bar and an error view, all
 * inflated from one layout, and forwards every load and lifecycle call to the inner FsWebViewCore
 * when it exists. The loadUri overloads register this view as the core's load callback. Each load
 * event is posted to the UI thread, offered first to an optional, weakly held external callback,
 * and updates the progress bar or error view only when that callback is gone or returns false. If
 * constructing the core throws, mCore stays null, so every load, reload and lifecycle call here
 * does nothing.
 */
package com.elnonor.hybrid.core.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elnonor.hybrid.core.R;
import com.elnonor.hybrid.core.logger.FsLogger;
import com.elnonor.hybrid.core.utils.RxLoadError;
import com.elnonor.hybrid.core.utils.io.AppContext;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.lang.ref.WeakReference;
import java.util.Map;

public class FsWebView extends FrameLayout implements FsWebViewCore.UriLoadCallback {
    FsLogger logger=new FsLogger(FsWebView.class);
    private FsWebViewCore mCore;
    private ProgressBar mProgressBar;
    private FsErrorView mErrorView;
    private String mUri;
    private long mStartLoadTime;
    /**
     * Starts as an empty reference, so get() can be called without a null check before any
     * callback is registered. Because the callback is held weakly, the caller must keep its own
     * strong reference or events fall back to the default UI.
     */
    private WeakReference<FsWebViewCore.UriLoadCallback> mUriLoadCallback=new WeakReference<>(null);
    private boolean mUsePage;
    private SmartRefreshLayout mSmartRefreshLayout;



    public FsWebView(@NonNull Context context) {
        super(context);
        init();
    }

    public FsWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FsWebView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){

        LayoutInflater.from(getContext()).inflate(R.layout.view_fs_webview,this,true);
        mSmartRefreshLayout=findViewById(R.id.refreshlayout);
        try {
            mCore = new FsWebViewCore(getContext());
            // Placing the core inside the refresh layout at full size lets the pull-down gesture
            // act on the web content.
            mSmartRefreshLayout.addView(mCore,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        } catch (Exception e) {
            // No usable system WebView: tell the user and close the hosting activity
            e.printStackTrace();
            logger.error(e.getMessage());
            Toast.makeText(AppContext.getInstance(),R.string.webview_missing,Toast.LENGTH_SHORT).show();
            // Only an Activity context can be finished. The return then skips looking up the error
            // view and progress bar.
            if(getContext()!=null&&getContext()instanceof Activity ){
                ((Activity)getContext()).finish();
                return;
            }
        }
        mErrorView=findViewById(R.id.fs_error_view);
        mProgressBar=findViewById(R.id.progress_bar);
    }
    public void enableRefresh(boolean enableRefresh){
        mSmartRefreshLayout.setEnableRefresh(enableRefresh);
    }
    public void setOnRefreshListener(OnRefreshListener listener){
        if(listener!=null){
            mSmartRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                    // Schedules the indicator to close after 500 ms whatever the listener does,
                    // then hands control to the listener. A null listener leaves any earlier one
                    // in place.
                    mSmartRefreshLayout.finishRefresh(500);
                    listener.onRefresh();
                }
            });
        }
    }
    public interface OnRefreshListener {
        void onRefresh();
    }
    public WebView getWebView() {
        return mCore;
    }

    /**
     * This overload leaves mUriLoadCallback untouched, so a callback registered by an earlier call
     * still receives events while it is reachable.
     */
    public void loadUri(String uri) {
        if (mCore != null) {
            this.mUri=uri;
            mUsePage=true;
            mCore.loadUri(uri,this);
            // The start time is kept in whole seconds, for example 1700000000123 ms becomes
            // 1700000000.
            mStartLoadTime = System.currentTimeMillis()/1000;
        }
    }
    public void loadUri(String uri,@Nullable FsWebViewCore.UriLoadCallback callback){
        if(mCore!=null){
            this.mUri=uri;
            this.mUsePage=true;
            if(callback!=null){
                // A null callback does not clear the previous one; it stays registered.
                mUriLoadCallback =new  WeakReference<>(callback);
            }
            mCore.loadUri(uri,this);
            mStartLoadTime = System.currentTimeMillis()/1000;
        }
    }
    public void reload(){
        if(mCore!=null){
            this.mCore.reload();
        }
    }

    // The external callback returns true when it has handled the event itself; otherwise the default UI is updated.
    @Override
    public boolean onStartLoad() {
        // Posting runs the UI change on the view's message queue. The method returns true at once,
        // before the external callback is consulted, so the core always sees the event as handled.
        post(new Runnable() {
            @Override
            public void run() {
                // If the external callback returns true, the progress bar is left alone. If it
                // returns false or has been collected, the bar is shown.
                if(mUriLoadCallback.get()==null||!mUriLoadCallback.get().onStartLoad()){
                    mProgressBar.setVisibility(VISIBLE);
                }
            }
        });
        return true;
    }

    @Override
    public boolean onStartDownloadHtml() {
        post(new Runnable() {
            @Override
            public void run() {
                if(mUriLoadCallback.get()==null||!mUriLoadCallback.get().onStartDownloadHtml()){
                    mProgressBar.setVisibility(VISIBLE);
                }
            }
        });
        return true;
    }

    @Override
    public boolean onSuccess() {
        post(new Runnable() {
            @Override
            public void run() {
                // The bar is hidden on success unless the external callback claims the event.
                if(mUriLoadCallback.get()==null||!mUriLoadCallback.get().onSuccess()){
                    mProgressBar.setVisibility(GONE);
                }
            }
        });
        return true;
    }

    @Override
    public boolean onFail(RxLoadError error) {
        post(new Runnable() {
            @Override
            public void run() {
                if(mUriLoadCallback.get()==null||!mUriLoadCallback.get().onFail(error)){
                    mProgressBar.setVisibility(GONE);
                    // The error view displays the message carried by the failure.
                    mErrorView.show(error.message);
                }
            }
        });
        return true;
    }

    /**
     * Unlike loadUri, this and the other direct load methods do not change mUri, mUsePage or the
     * registered callback; they only reset the start time.
     */
    public void loadUrl(String url) {
        if(mCore!=null){
            mCore.loadUrl(url);
            mStartLoadTime = System.currentTimeMillis()/1000;
        }
    }
    public void loadData(String data,String mineType,String encode){
        if(mCore!=null){
            mCore.loadData(data,mineType,encode);
            mStartLoadTime = System.currentTimeMillis()/1000;
        }
    }
    public void loadUrl(String url,Map<String,String> headers){
        if(mCore!=null){
            mCore.loadUrl(url,headers);
            mStartLoadTime = System.currentTimeMillis()/1000;
        }
    }
    public void loadDataWithBaseURL(String baseUrl, String data, String mineType, String encode, String historyUrl){
        if(mCore!=null){
            mCore.loadDataWithBaseURL(baseUrl,data,mineType,encode,historyUrl);
            mStartLoadTime = System.currentTimeMillis()/1000;
        }
    }
    /**
     * Forwards to WebView.onPause and onResume, so the host should call these two from its own
     * lifecycle callbacks.
     */
    public void onPause(){
        if(mCore!=null){
            mCore.onPause();
        }
    }
    public void onResume(){
        if(mCore!=null){
            mCore.onResume();
        }
    }

}
