/*
 * Timer job that, on each tick, moves to the activity's UI thread and, once location is usable,
 * stops the polling and starts location.
 */
package com.tortemex.newvideo.ui.topic;

import android.util.Log;

import java.util.TimerTask;

class PermissionCheckTask extends TimerTask {
    final FeedLocationActivity activity;

    PermissionCheckTask(FeedLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Log.d(activity.getClass().getSimpleName(), "createCheckPermissionTask--->");
        activity.runOnUiThread(() -> {
            // The null check skips a tick queued after onDestroy or an earlier success cleared the
            // timer.
            if (activity.permissionCheckTimer != null && activity.checkLocationPermission()) {
                activity.permissionCheckTimer.cancel();
                activity.permissionCheckTimer = null;
                activity.initAmap();
            }
        });
    }
}
