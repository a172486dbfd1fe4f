/*
 * Hosts an FsWebView that loads a fixed user home page. onCreateView inflates the layout and finds
 * the views, and onActivityCreated then starts the load, so the web view exists before loadUri
 * runs.
 */
package com.tortemex.newvideo.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.elnonor.hybrid.core.widget.FsWebView;
import com.tortemex.newvideo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HybridFragment extends Fragment {

    private FrameLayout rootView;

    private FsWebView mWebView;

    private SmartRefreshLayout mSmartRefreshLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View r = inflater.inflate(R.layout.fragment_hybrid, container, false);
        initView(r);
        return r;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    private void initData() {
        // Loads once per activity creation; the address is fixed in code.
        mWebView.loadUri("http://203.0.113.47:9090/mobile/user/home/index.html");

    }

    private void initView(View r) {
        rootView = r.findViewById(R.id.root_main);
        mWebView = r.findViewById(R.id.fsWebView);
        // Pull-to-refresh inside the web view is turned off.
        mWebView.enableRefresh(false);
    }



}
