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

/**
 * On an SSL certificate error, asks the user whether to continue loading or stop.
 */
public class BaseWebViewClient extends WebViewClient {

    private Dialog sslDialog;

    @Override
    public void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {

        try {
            // Closes any dialog still open from an earlier error, so at most one is kept in
            // sslDialog.
            dismissSslDialog();
            sslDialog = AlertUtils.getInstance().showTwoBtnDialog(view.getContext(), LanguageUtils.getInstance().getString(R.string.alert_web_certificateinvalid)
                    , LanguageUtils.getInstance().getString(R.string.alert_web_continue), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // proceed and cancel both answer this error's handler. The dialog is
                            // closed after the answer.
                            handler.proceed();
                            dismissSslDialog();
                        }
                    } , LanguageUtils.getInstance().getString(R.string.alert_web_stop), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            handler.cancel();
                            dismissSslDialog();
                        }
                    }
            );
        } catch (Exception e) {
            // If the dialog cannot be built or shown, the default WebViewClient behaviour cancels
            // the request.
            super.onReceivedSslError(view, handler, error);
        }
    }

    private void dismissSslDialog() {
        if (sslDialog != null) {
            sslDialog.dismiss();
        }
    }
}
