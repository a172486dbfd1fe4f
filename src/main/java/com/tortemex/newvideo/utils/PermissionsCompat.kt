package com.tortemex.newvideo.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.disposables.Disposable

/**
 * Wraps the storage permission checks and the request behind the API level. On TIRAMISU and above
 * every method reports the permissions as granted without asking the system. Below that, each
 * method checks or requests READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE.
 */
object PermissionsCompat {
    fun checkImagePermission(activity: FragmentActivity):Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            true;
        } else {
            // Both permissions must be granted for true; one granted alone gives false.
            ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
                    &&
                    ContextCompat.checkSelfPermission(
                        activity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
        }
    }

    fun requestImage(activity: FragmentActivity, callback: (Boolean) -> Unit,error:(()->Unit)?=null):Disposable? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The callback runs synchronously here and null is returned, so callers must handle a
            // null Disposable.
            callback(true)
            return null
        } else {
            // RxPermissions.request emits one combined result, true only when every listed
            // permission is granted; errors are printed and then forwarded to the optional error
            // callback.
            return RxPermissions(activity).request(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
                .subscribe({ callback(it) }) { it.printStackTrace();
                    error?.invoke()
                }
        }
    }

    /**
     * Returns a PackageManager permission constant rather than a Boolean, for comparison with
     * PERMISSION_GRANTED.
     */
    fun checkWriteExternalPermission(context: Context): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PackageManager.PERMISSION_GRANTED;
        } else {
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }

    fun checkReadExternalPermission(context: Context): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PackageManager.PERMISSION_GRANTED;
        } else {
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }
    }
}
