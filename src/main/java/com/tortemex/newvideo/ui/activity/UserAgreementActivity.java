/*
 * Shows a user-agreement prompt that the user cannot dismiss. Touches outside the window and the
 * back key are ignored, so the only ways out are the two buttons. Accepting stores the home-guide
 * flag in preferences and finishes the activity; declining exits the application through
 * IfengApplication. Tapping the text opens the agreement screen. textHtmlClick can replace URL
 * links in a TextView so that they open the same screen.
 */
package com.tortemex.newvideo.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tortemex.newvideo.IfengApplication;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.upgrade.UpgradeBaseDateJson;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.SharePreUtils;
import com.tortemex.newvideo.utils.TextViewSpannableUtils;
import com.tortemex.video.core.utils.BuildUtils;

@Deprecated
public class UserAgreementActivity extends Activity {
    private BroadcastReceiver mUpgradeReceiver;
    private UpgradeBaseDateJson.UserAgreementInfo mUserAgreementInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (BuildUtils.hasHoneycomb()) {
            // Keeps the window open when the user touches outside it; the call is guarded by a
            // Honeycomb check.
            this.setFinishOnTouchOutside(false); // 点击外部区域时不关闭
        }
        setContentView(R.layout.activity_user_xieyi_hardcode);
        Button allow = (Button) findViewById(R.id.allow_now);
        Button notallow = (Button) findViewById(R.id.exit_app);
        TextView content = (TextView) findViewById(com.elnonor.video.R.id.tv_content);
        // Highlights part of the notice with the given colour; the numeric arguments are passed
        // straight to TextViewSpannableUtils.
        content.setText(TextViewSpannableUtils.setTextSpan("為切實保障用戶權益，請您認真閱讀《鳳凰秀用戶協議和隱私政策》。\n\n如您未滿14周歲，您需要通知您的監護人共同閱讀。點擊同意即表示您和您的監護人已閱讀並同意全部條款。" , 13, 16, 30, "#3270EB"));

        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.startRegisterAgreementActivity(UserAgreementActivity.this);
            }
        });

        allow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records acceptance before finishing, so other code can read the stored flag.
                SharePreUtils.getInstance().setHomeGuideState51(true);
                finish();
            }
        });

        notallow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IfengApplication.getInstance().exit();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Consumes the back key so the prompt cannot be skipped; other keys get the
                // default handling.
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * 处理超链接点击事件
     */
    public void textHtmlClick(Context context, TextView textView) {
        //让超链接可以点击
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = textView.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) text;
            URLSpan[] urlSpans = sp.getSpans(0, end, URLSpan.class);
            // The copy is stripped of every span, including styling, and only the ranges of the
            // original URLSpans get clickable spans again. EXCLUSIVE_INCLUSIVE makes text inserted
            // at a span's end join that span.
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            style.clearSpans();

            for (URLSpan urlSpan : urlSpans) {
                style.setSpan(new MyURLSpan(urlSpan.getURL(), context), sp.getSpanStart(urlSpan), sp.getSpanEnd(urlSpan), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            textView.setText(style);
        }
    }


    private class MyURLSpan extends ClickableSpan {

        private String mUrl;
        private Context mContext;

        MyURLSpan(String url, Context context) {
            mContext = context;
            mUrl = url;
        }

        @Override
        public void onClick(View widget) {
            // Opens the agreement screen with this span's URL instead of the default URL handling.
            IntentUtils.startRegisterAgreementActivity(UserAgreementActivity.this, mUrl);
        }
    }

}
