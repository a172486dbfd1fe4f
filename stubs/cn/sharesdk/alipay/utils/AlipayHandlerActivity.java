/*
 * Stand-in for MobTech ShareSDK's Alipay share (not served): the activity Alipay answers to. No
 * Alipay exists here; the activity closes at once.
 */
package cn.sharesdk.alipay.utils;

import android.app.Activity;
import android.os.Bundle;

public class AlipayHandlerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
