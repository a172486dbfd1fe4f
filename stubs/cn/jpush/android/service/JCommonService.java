/*
 * Stand-in for JPush (not served): the base of the app's push service, which JPush binds to. No
 * push connection exists here; binding gives nothing.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
