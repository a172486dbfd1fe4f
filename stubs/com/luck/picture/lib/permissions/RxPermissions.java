// Stand-in for PictureSelector's bundled RxPermissions (com.luck.picture.lib.permissions, not
// served): the same answers as the stand-in com.tbruyelle.rxpermissions2.RxPermissions, from the
// app's real permission state.
package com.luck.picture.lib.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;

public class RxPermissions {

    private final Activity activity;
    private boolean logging;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public void setLogging(boolean logging) {
        this.logging = logging;
    }

    public Observable<Boolean> request(String... permissions) {
        if (activity instanceof FragmentActivity) {
            com.tbruyelle.rxpermissions2.RxPermissions delegate = new com.tbruyelle.rxpermissions2.RxPermissions((FragmentActivity) activity);
            delegate.setLogging(logging);
            return delegate.request(permissions);
        }
        // A plain Activity has no fragment to take the system dialog's answer: it gets the
        // current state.
        return Observable.fromCallable(() -> {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        });
    }
}
