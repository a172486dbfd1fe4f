/*
 * Shows an error screen: the layout's FsErrorView displays the fixed text "404頁面",
 * enableExitWithSlip is turned on and the status bar is set light.
 */
package com.tortemex.newvideo.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.elnonor.hybrid.core.widget.FsErrorView;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.base.BaseFragmentActivity;

/**
 * 路由错误的页面路由
 */
public class RouterErrorActivity extends BaseFragmentActivity {

    private FsErrorView mFsErrorView;

    @Override

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_router_error);
        enableExitWithSlip(true);
        setStatusBarLight();
        mFsErrorView = (FsErrorView) findViewById(R.id.hybrid_error_view);
        // The message is fixed and does not depend on the intent that opened the screen.
        mFsErrorView.show("404頁面");
    }
}
