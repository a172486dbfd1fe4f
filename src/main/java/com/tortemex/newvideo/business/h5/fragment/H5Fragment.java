/*
 * Shows a web page inside a pull-to-refresh layout, with a progress bar and a network-error
 * overlay. onCreate works out the page address from the fragment arguments and tags http addresses
 * with the current skin theme. initViews then binds the views and calls initWebView, which
 * installs the clients before the first load. Pull-to-refresh and returnTopAndRefresh both end in
 * a WebView reload. A load error on the main address shows a full-size error view, and clicking it
 * retries the same address.
 */
package com.tortemex.newvideo.business.h5.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elnonor.core.bean.category.CategoryInfo;
import com.elnonor.log.AppLogUtils;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.base.BaseNormalFragment;
import com.tortemex.newvideo.business.h5.widget.ScrollConflictWebView;
import com.tortemex.newvideo.preferences.SharePreUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import okhttp3.HttpUrl;

public class H5Fragment extends BaseNormalFragment {
    protected  String mChannel_name;
    protected  CategoryInfo mChannel_info;
    protected  String mChannel_id;
    private   ProgressBar mProgressBar;
    private   ScrollConflictWebView mWebView;
    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Page address set once in onCreate. The error client compares failing requests against it and
     * the error view reloads it, so it has to stay the address that was actually loaded.
     */
    private String url;
    private ConstraintLayout mainView;
    /**
     * Created on the first main-page error and afterwards only made visible again, so at most one
     * error overlay is ever added to mainView.
     */
    private View netWorkErrorView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        if (b != null) {
            mChannel_name = b.getString("channel_name");
            mChannel_info = b.getParcelable("channel_info");
            mChannel_id = b.getString("channelId");
            // The channel's path is the default address. An explicit "url" argument replaces it,
            // even when that argument holds a null value.
            if(mChannel_info!=null){
                url = mChannel_info.path;
            }
            if(b.containsKey("url")){
                url = b.getString("url");
            }
            // Only http(s) addresses that parse and carry no theme parameter are changed. A page
            // whose query is a=1 becomes a=1&theme=<skin style>, while one that already has theme
            // keeps its value.
            if (!TextUtils.isEmpty(url)&&url.startsWith("http")){
                HttpUrl parse = HttpUrl.parse(url);
                if (parse!=null&& parse.queryParameter("theme")==null){
                    HttpUrl.Builder builder = parse.newBuilder();
                    String skinStyle = SharePreUtils.getInstance().getSkinStyle();
                    builder.addQueryParameter("theme", skinStyle);
                    url = builder.build().toString();
                }
            }
            if(!TextUtils.isEmpty(url)){
                Log.d("H5Fragment","url:"+url);
            }
        }
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_h5;
    }

    @Override
    protected void initViews(View view) {
        mainView = view.findViewById(R.id.main);
        mWebView = view.findViewById(R.id.h5_webview);
        mProgressBar = view.findViewById(R.id.h5_progress);
        mSmartRefreshLayout =   view.findViewById(R.id.refreshlayout);

        initWebView();
        // finishRefresh runs right after the reload starts, so the header closes without waiting
        // for the page. Load progress is shown by the progress bar instead.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mWebView.reload();
                mSmartRefreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void returnTopAndRefresh() {
        mWebView.scrollTo(0,0);
        // The autoRefresh, delayed 200 ms, fires the listener above, which reloads the page after
        // the scroll to top.
        mSmartRefreshLayout.autoRefresh(200);
    }

    private void initWebView() {
        // The WebView reports each vertical scroll delta to this listener.
        mWebView.setOnRecyclerViewScrollListener(mOnRecyclerViewScrollListener);
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // The request and error getters used here exist from API 23 on, so older devices
                // never get the overlay.
                if (Build.VERSION.SDK_INT>=  Build.VERSION_CODES.M) {
                    AppLogUtils.INSTANCE.d("webView onReceivedError error code " + error.getErrorCode() + "  des " + error.getDescription() + "  url " + request.getUrl());
                    // Here url is the fragment field, not a parameter. Any request whose address
                    // differs from it, such as an image or script, leaves the page as it is; only
                    // a failure of the main address shows the overlay.
                    if (!url.equals(request.getUrl().toString())){
                        return;
                    }
                    if (netWorkErrorView==null){
                        if (getContext()==null){
                            return;
                        }
                        netWorkErrorView = LayoutInflater.from(getContext()).inflate(R.layout.view_network_error, mainView,false);
                        netWorkErrorView.setBackgroundColor(Color.WHITE);
                        netWorkErrorView.setOnClickListener(v->{
                            mWebView.loadUrl(url);
                            v.setVisibility(View.GONE);
                        });
                        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        // Added at index getChildCount, so it becomes the last child. It is
                        // therefore drawn above the WebView and fills the whole layout.
                        mainView.addView(netWorkErrorView,mainView.getChildCount(),layoutParams);
                    }else {
                        netWorkErrorView.setVisibility(View.VISIBLE);
                    }
                }


            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar hides at 100 and shows again with the current value on any later load,
                // for example a reload reporting 10.
                if (newProgress==100){
                    mProgressBar.setVisibility(View.GONE);
                }else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
            }
        });

        // Loaded last so that the clients set above already receive the first page's callbacks.
        mWebView.loadUrl(url);
    }
}
