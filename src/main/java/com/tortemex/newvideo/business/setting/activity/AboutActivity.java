/*
 * Shows the about screen with the status bar tinted from the skin's background colour and a title
 * taken from LanguageUtils rather than the layout. Two taps are wired: the back icon closes the
 * activity, and the agreement text opens the registration agreement screen through IntentUtils
 * with this activity as the context.
 */
package com.tortemex.newvideo.business.setting.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.seldato.skin.manager.loader.SkinManager;

import com.elnonor.language.LanguageUtils;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.base.BaseFragmentActivity;
import com.tortemex.newvideo.utils.IntentUtils;

/**
 * @Description: 关于我们的界面
 */

public class AboutActivity extends BaseFragmentActivity {

    private ImageView icon;
    ImageView mBackIv;
    private TextView mTitle;
    private TextView mXieyi;
    private int iconCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        setStatusBarLight(SkinManager.getInstance().getColor(R.color.background));
        mBackIv = (ImageView) findViewById(R.id.back);
        mTitle=(TextView)findViewById(R.id.title);
        mXieyi=(TextView)findViewById(R.id.tv_xieyi);
        mTitle.setText(LanguageUtils.getInstance().getString(R.string.mine_about_title));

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

    }

}
