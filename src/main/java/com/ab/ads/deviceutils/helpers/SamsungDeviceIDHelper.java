/*
 * Reads a device identifier from a system device ID service. getSumsungID binds to the service and
 * blocks on a one-slot queue that the connection callback fills. It then wraps the binder in
 * DeviceIdSdk.IdClient, passes the ID to the updater and unbinds. The calling thread waits until
 * the binder arrives.
 */
package com.ab.ads.deviceutils.helpers;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.ab.ads.deviceutils.service.DeviceIdSdk;
import com.bellalor.commonlib.utils.LogUtils;

import java.util.concurrent.LinkedBlockingQueue;

public class SamsungDeviceIDHelper {


    private Context mContext;

    public SamsungDeviceIDHelper(Context context) {
        mContext = context;
    }



    /**
     * When bindService returns false, or reading the ID fails, the updater is not called; failures
     * are only logged.
     */
    public void getSumsungID(final ABDevicesIDsHelper.AppIdsUpdater updater) {
        try {
            // If the package is missing, this lookup only logs, and the bind below is still
            // attempted.
            mContext.getPackageManager().getPackageInfo("com.samsung.android.deviceidservice", 0);
        } catch (Exception e) {
            LogUtils.w("ABSdk", e.getMessage(), true);
        }
        Intent intent = new Intent();
        intent.setClassName("com.samsung.android.deviceidservice", "com.samsung.android.deviceidservice.DeviceIdService");
        if (mContext.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
            try {
                // take() has no timeout and returns once onServiceConnected has put the binder;
                // the finally block unbinds even when reading the ID throws.
                IBinder binder = linkedBlockingQueue.take();
                DeviceIdSdk.IdClient client = new DeviceIdSdk.IdClient(binder);
                String sumsungOAID = client.getId();
                if (updater != null)
                    updater.OnIdsAvalid(sumsungOAID);
            } catch (Exception e) {
                LogUtils.w("ABSdk", e.getMessage(), true);
            } finally {
                mContext.unbindService(serviceConnection);
            }
        }
    }

    /**
     * Capacity one holds the single binder handed from the connection callback to the waiting
     * caller; each take empties it again.
     */
    final public LinkedBlockingQueue<IBinder> linkedBlockingQueue = new LinkedBlockingQueue<>(1);

    ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                linkedBlockingQueue.put(service);
            } catch (Exception e) {
                LogUtils.w("ABSdk", e.getMessage(), true);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };
}
