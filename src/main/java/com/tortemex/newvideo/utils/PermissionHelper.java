/*
 * Requests Android runtime permissions through RxPermissions for a FragmentActivity and reports
 * grants to an OnPermissionListener. The no-argument request asks for the single permission given
 * to the constructor and sends the result to accept. accept calls the listener on a grant, does
 * nothing if the user can still be asked again, and otherwise shows a one-button dialog that opens
 * this app's system settings page. requestMorePermission gets one combined result for several
 * permissions, and any denial there shows the same dialog. The varargs request subscribes without
 * a handler, so its outcome reaches no listener.
 */
package com.tortemex.newvideo.utils;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.elnonor.language.LanguageUtils;
import com.tortemex.newvideo.R;
import com.elnonor.commonui.AlertUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

/**
 * 运行时权限申请工具类, 忽略特殊权限需求,可组合多权限申请
 */
public class PermissionHelper {

    private final FragmentActivity mContext;
    private final String mPermission;
    /**
     * Used as the dialog text by both accept and requestMorePermission.
     */
    private final String mDeniedMessage;
    /**
     * May be null; both grant paths check before calling it.
     */
    private final OnPermissionListener mOnPermissionListener;

    /*** 申请单一权限可调用此构造，多权限申请用request方法 */
    public PermissionHelper(FragmentActivity context, String permission, String deniedMessage, OnPermissionListener onPermissionListener) {
        mContext = context;
        mPermission = permission;
        mDeniedMessage = deniedMessage;
        mOnPermissionListener = onPermissionListener;
    }

    public void request(String... permissions) {
        new RxPermissions(mContext)
                .requestEach(permissions)
                .subscribe();
    }

    /***   开始请求权限  */
    public void request() {
        // requestEach emits one Permission per name, so with one name accept runs once per call.
        new RxPermissions(mContext)
                .requestEach(mPermission)
                .subscribe(this::accept);
    }

    /**
     * Package-private so it can serve as the method reference above.
     */
    void accept(Permission permission) {
        if (permission.granted) {
            // `permission.name` is granted !
            if (null != mOnPermissionListener) {
                mOnPermissionListener.onPermissionGranted(this);
            }
        } else if (permission.shouldShowRequestPermissionRationale) {
            // Denied permission without ask never again
            // 直接关闭弹框
        } else {
            // Denied permission with ask never again
            // Need to go to the settings
            AlertUtils.getInstance().showOneBtnDialog(mContext, mDeniedMessage,
                    LanguageUtils.getInstance().getString(R.string.alert_permission_confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //通过跳转设置页面的方式开启相关权限
                            Intent permissionIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // A "package" scheme URI with this app's package name points the
                            // details settings screen at this app.
                            Uri uri = Uri.fromParts("package", mContext.getPackageName(), null);
                            permissionIntent.setData(uri);
                            mContext.startActivity(permissionIntent);
                        }
                    });
        }
    }

    /**
     * 请求多权限
     *
     * @param permissions
     */
    public void requestMorePermission(String... permissions) {
        // request emits a single Boolean that is true only when every listed permission is
        // granted.
        new RxPermissions(mContext)
                .request(permissions)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            // All requested permissions are granted
                            if (mOnPermissionListener != null) {
                                mOnPermissionListener.onPermissionGranted(PermissionHelper.this);
                            }
                        } else {
                            // At least one permission is denied
                            //通过跳转设置页面的方式开启相关权限
                            AlertUtils.getInstance().showOneBtnDialog(mContext, mDeniedMessage,
                                    LanguageUtils.getInstance().getString(R.string.alert_permission_confirm), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent permissionIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            Uri uri = Uri.fromParts("package", mContext.getPackageName(), null);
                                            permissionIntent.setData(uri);
                                            mContext.startActivity(permissionIntent);
                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * The helper is passed back so a listener shared by several helpers can tell which one was
     * granted.
     */
    public interface OnPermissionListener {
        void onPermissionGranted(PermissionHelper helper);
    }
}
