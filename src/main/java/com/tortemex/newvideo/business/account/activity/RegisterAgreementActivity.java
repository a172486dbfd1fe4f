/*
 * Activity that shows the register-agreement layout by its resource id and adds no behaviour to
 * BaseFragmentActivity beyond that in onCreate.
 */
package com.tortemex.newvideo.business.account.activity;

import android.os.Bundle;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.base.BaseFragmentActivity;

public class RegisterAgreementActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_agreement);
    }


}
