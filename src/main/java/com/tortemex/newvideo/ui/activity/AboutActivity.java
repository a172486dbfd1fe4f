/*
 * Shows an about screen with a fixed title. The back button closes it, the agreement label opens
 * the registration agreement, and taps on the icon are counted to open hidden web pages.
 */
package com.tortemex.newvideo.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.seldato.skin.manager.loader.SkinManager;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.ui.basic.BaseFragmentActivity;
import com.tortemex.newvideo.utils.IntentUtils;

public class AboutActivity extends BaseFragmentActivity {

    ImageView mBackIv;
    private TextView mTitle;
    private TextView mXieyi;
    private ImageView icon;
    private int iconCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about_us);

        // The status bar color comes from the skin manager's current background color, so it
        // follows the active skin.
        setStatusBarLight(SkinManager.getInstance().getColor(R.color.background));

        // The back button id is taken from another package's R class, so the layout must contain a
        // view with that id.
        mBackIv = (ImageView) findViewById(com.elnonor.video.R.id.back);
        mTitle = (TextView) findViewById(R.id.title);
        mXieyi = (TextView) findViewById(R.id.tv_xieyi);
        mTitle.setText("關於我們");

        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mXieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.startRegisterAgreementActivity(AboutActivity.this);
            }
        });

        // hidden entry: tapping the icon repeatedly opens test pages
        icon = findViewById(R.id.icon);
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The counter never resets while this activity lives. Only the 10th tap opens the
                // first page, taps 11 to 15 do nothing, and every tap from the 16th on opens the
                // redirect page.
                iconCount++;
                if (iconCount == 10) {
                    IntentUtils.startWebViewActivity(AboutActivity.this, "http://share.example/zt/2020/03/02/c4395550-5c8c-11ea-8fe9-b7292b58d888.html","示例");
                } else if (iconCount > 15) {
                    IntentUtils.startWebViewRedirectActivity(AboutActivity.this, "http://deliver.example/mfp/surl/get?yuInYv","示例");
                }
            }
        });
    }

}
