/*
 * Shows the user agreement as HTML text that the user can only accept or answer by exiting the
 * app, since the back key and outside touches are blocked. Accepting saves the agreement version.
 * Unless the intent's "showUpdate" extra is false, accepting also starts an upgrade check and
 * registers a receiver for it. That receiver is stored in a field shared by the accept handler and
 * onDestroy, which both release it. Links inside the agreement text are rebuilt so a tap opens an
 * in-app agreement page instead of the raw URL.
 */
package com.tortemex.newvideo.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tortemex.newvideo.IfengApplication;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.upgrade.UpgradeBaseDateJson;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.SharePreUtils;
import com.tortemex.video.core.utils.BuildUtils;
import com.tortemex.video.upgrade.IntentConfig;

/**
 * 弹层升级页面
 */

public class UserAgreementUpgradeActivity extends Activity {

    /**
     * Receiver returned by the upgrade registration; null whenever none is held, which
     * unregisterUpgradeReceiver relies on.
     */
    private BroadcastReceiver mUpgradeReceiver;
    /**
     * Taken from the "user_agreement" extra and may be null, in which case the layout's text is
     * kept and no version is saved on accept.
     */
    private UpgradeBaseDateJson.UserAgreementInfo mUserAgreementInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (BuildUtils.hasHoneycomb()) {
            // Keeps this page open when the user touches outside its window.
            setFinishOnTouchOutside(false);
        }
        setContentView(R.layout.activity_user_xieyi);
        mUserAgreementInfo = (UpgradeBaseDateJson.UserAgreementInfo) getIntent().getSerializableExtra("user_agreement");

        Button allowNow = (Button) findViewById(R.id.allow_now);
        Button exitApp = (Button) findViewById(R.id.exit_app);
        TextView tvContent = (TextView) findViewById(com.elnonor.video.R.id.tv_content);
        if (mUserAgreementInfo != null && mUserAgreementInfo.content != null) {
            tvContent.setText(Html.fromHtml(mUserAgreementInfo.content));
        }
        allowNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUserAgreementInfo != null) {
                    SharePreUtils.getInstance().user_agreement_version(mUserAgreementInfo.version);
                }
                // 协议同意以后判断有无 升级信息
                if (getIntent().getBooleanExtra("showUpdate", true)) {
                    IntentConfig.startCheckUpgrade(IfengApplication.getInstance());
                    // Dropping any earlier receiver first means repeated taps on the accept button
                    // leave at most one receiver held.
                    unregisterUpgradeReceiver();
                    mUpgradeReceiver = IntentConfig.registerUIforUpgrade(UserAgreementUpgradeActivity.this, "UserAgreementUpgradeActivity");
                }
            }
        });

        exitApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IfengApplication.getInstance().exit();
            }
        });

        // Must run after the HTML text is set, because it reads the URL spans that Html.fromHtml
        // produced.
        textHtmlClick(this,tvContent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consuming the back key leaves the two buttons as the only way out of this page.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases a receiver still held from an accept tap.
        unregisterUpgradeReceiver();
    }

    private void unregisterUpgradeReceiver() {
        if (mUpgradeReceiver != null) {
            LocalBroadcastManager.getInstance(IfengApplication.getAppContext()).unregisterReceiver(mUpgradeReceiver);
            mUpgradeReceiver = null;
        }
    }

    /**
     * Copies the text, clears every span in the copy, and adds a MyURLSpan over each original
     * link's range; for example, a link spanning characters 10 to 20 still covers 10 to 20 but
     * opens through IntentUtils. Other spans such as bold are lost too, and text that is not a
     * Spannable is left unchanged.
     */
    public void textHtmlClick(Context context, TextView mTvRead ) {
        // Without this movement method, taps never reach the ClickableSpans added below.
        mTvRead.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = mTvRead.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) text;
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            style.clearSpans();
            for (URLSpan url : urls) {
                ClickableSpan myURLSpan = new MyURLSpan(url.getURL(), context);
                style.setSpan(myURLSpan, sp.getSpanStart(url),
                        sp.getSpanEnd(url),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            mTvRead.setText(style);
        }
    }

    /**
     * Handles a tap by passing its stored URL to IntentUtils, with this activity as the starting
     * context rather than mContext.
     */
    private class MyURLSpan extends ClickableSpan {

        private Context mContext;
        private String mUrl;

        MyURLSpan(String url, Context context) {
            mContext = context;
            mUrl = url;
        }

        @Override
        public void onClick(View widget) {
            IntentUtils.startRegisterAgreementActivity(UserAgreementUpgradeActivity.this, mUrl);
        }
    }
}
