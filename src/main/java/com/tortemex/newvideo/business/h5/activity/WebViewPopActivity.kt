/*
 * Shows the page at the URL passed in the "webview_url" intent extra inside a WebView, with pop-up
 * slide animations on opening and closing. onCreate inflates the layout, then initView wires the
 * back button, scrollbar and client and either loads the URL or closes. After that the root layout
 * is pushed down by the status bar height. The inner client opens every followed link in the same
 * WebView.
 */
package com.tortemex.newvideo.business.h5.activity

import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.webkit.WebView
import android.widget.LinearLayout

import cn.seldato.skin.manager.loader.SkinManager

import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseFragmentActivity
import com.tortemex.newvideo.business.h5.widget.BaseWebViewClient
import com.tortemex.newvideo.databinding.ActivityWebviewPopBinding

class WebViewPopActivity : BaseFragmentActivity() {

    private lateinit var viewBinding:ActivityWebviewPopBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The same animation pair is played again in finish, so the page uses one transition for
        // opening and for closing.
        overridePendingTransition(R.anim.popup_up, R.anim.popup_down)
        viewBinding = ActivityWebviewPopBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        initView()
        setFullStatusTopBar()
        val params = viewBinding.lyRoot.layoutParams as LinearLayout.LayoutParams
        // The root's top margin is the status bar height plus one, so a status bar height of 72
        // gives a margin of 73.
        params.topMargin = statusBarHeight + 1
        viewBinding.lyRoot.layoutParams = params
    }

    private fun initView() {
        viewBinding.ivBack.setOnClickListener { finish() }
        viewBinding.wvForget.setVerticalScrollBarEnabled(true)

        // setVerticalScrollbarThumbDrawable exists only from API 29 (Q), so older devices keep the
        // default thumb and do not get the skin colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            viewBinding.wvForget.setVerticalScrollbarThumbDrawable(
                    ColorDrawable(SkinManager.getInstance().getColor(R.color.color_text_tertiary)))
        }

        viewBinding.wvForget.setWebViewClient(MyWebViewClient())

        // TextUtils.isEmpty is true for both null and "", so a missing or empty extra closes the
        // activity. Past that check url is not null, which is why url!! cannot throw there.
        var url = if (intent != null) intent.getStringExtra("webview_url") else null
        if (!TextUtils.isEmpty(url)) {
            viewBinding.wvForget.loadUrl(url!!)
        } else {
            finish()
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.popup_up, R.anim.popup_down)
    }

    private inner class MyWebViewClient : BaseWebViewClient() {
        /**
         * Returning true tells the WebView that the app handled the navigation, and loading the
         * URL here keeps link clicks inside this WebView.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return true
        }
    }

}
