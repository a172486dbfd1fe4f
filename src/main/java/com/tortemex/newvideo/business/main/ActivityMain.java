/*
 * Trampoline activity that forwards its launch intent to the main tab screen through IntentUtils
 * and finishes at once, so it does not stay in the back stack.
 */
package com.tortemex.newvideo.business.main;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.tortemex.newvideo.utils.IntentUtils;

public class ActivityMain extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentUtils.startMainTabActivity(this, getIntent());
        finish();
    }
}
