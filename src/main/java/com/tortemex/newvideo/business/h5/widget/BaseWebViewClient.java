/*
 * Handles SSL certificate errors in a WebView by showing a two-button dialog that lets the user
 * continue loading or stop. The open dialog and the handler waiting for an answer are kept in
 * fields, so a newer error replaces an older one. If the dialog cannot be built, the error goes to
 * the default WebViewClient handling.
 */
package com.tortemex.newvideo.business.h5.widget;

import android.app.Dialog;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elnonor.language.LanguageUtils;
import com.tortemex.newvideo.R;
import com.elnonor.commonui.AlertUtils;

public class BaseWebViewClient extends WebViewClient {

    private Dialog sslDialog;

    /**
     * Handler of the error whose dialog is open; either button clears it, so an answered handler
     * is not cancelled later.
     */
    private SslErrorHandler pendingSslHandler;

    @Override
    public void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {

        try {
            // Cancels the request of any earlier error still awaiting an answer and closes its
            // dialog, so at most one is kept in sslDialog.
            if (pendingSslHandler != null) {
                pendingSslHandler.cancel();
                pendingSslHandler = null;
            }
            dismissSslDialog();
            sslDialog = AlertUtils.getInstance().showTwoBtnDialog(view.getContext(), LanguageUtils.getInstance().getString(R.string.alert_web_certificateinvalid)
                    , LanguageUtils.getInstance().getString(R.string.alert_web_continue), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            handler.proceed();
                            pendingSslHandler = null;
                            dismissSslDialog();
                        }
                    } , LanguageUtils.getInstance().getString(R.string.alert_web_stop), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            handler.cancel();
                            pendingSslHandler = null;
                            dismissSslDialog();
                        }
                    }
            );
            // Stored only after the dialog is built; if showTwoBtnDialog throws, this handler goes
            // to the default handling instead.
            pendingSslHandler = handler;
        } catch (Exception e) {
            super.onReceivedSslError(view, handler, error);
        }
    }

    /**
     * Dismisses the dialog if one was created; the field keeps its reference afterwards.
     */
    private void dismissSslDialog() {
        if (sslDialog != null) {
            sslDialog.dismiss();
        }
    }
}
