/*
 * Shows the register agreement screen: onCreate only inflates activity_register_agreement after
 * BaseFragmentActivity's own setup, with no further logic.
 */
package com.tortemex.newvideo.ui.activity;

import android.os.Bundle;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.ui.basic.BaseFragmentActivity;

/**
 * 注册协议Activity
 */

public class RegisterAgreementActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_register_agreement);
    }

}
