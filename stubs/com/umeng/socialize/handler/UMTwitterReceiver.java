/*
 * Stand-in for Umeng social share (not served): the receiver of Twitter's share results. No
 * Twitter app exists here; a broadcast is ignored.
 */
package com.umeng.socialize.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class UMTwitterReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
