/*
 * Stand-in for MobTech ShareSDK (cn.sharesdk, not served here): a share / sign-in platform. A
 * platform's client is valid when its app is installed. No platform service exists here:
 * showUser answers as a cancelled sign-in on the main looper, unless a test has set the
 * platform's user data with setTestUserInfo.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public abstract class Platform {

    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;

    private static final Map<String, HashMap<String, Object>> TEST_USER_INFO = new HashMap<>();

    private final String name;
    private final String clientPackage;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener platformActionListener;
    private boolean ssoDisabled;

    protected Platform(String name, String clientPackage) {
        this.name = name;
        this.clientPackage = clientPackage;
    }

    /** Test hook: later showUser calls on the named platform complete with this data; null restores "cancelled". */
    public static synchronized void setTestUserInfo(String platformName, HashMap<String, Object> info) {
        if (info == null) {
            TEST_USER_INFO.remove(platformName);
        } else {
            TEST_USER_INFO.put(platformName, new HashMap<>(info));
        }
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public PlatformActionListener getPlatformActionListener() {
        return platformActionListener;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.platformActionListener = listener;
    }

    public void SSOSetting(boolean disable) {
        ssoDisabled = disable;
    }

    public boolean isClientValid() {
        Context context = ShareSDK.getContext();
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(clientPackage, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void showUser(String account) {
        final HashMap<String, Object> info;
        synchronized (Platform.class) {
            HashMap<String, Object> set = TEST_USER_INFO.get(name);
            info = set == null ? null : new HashMap<>(set);
        }
        final PlatformActionListener listener = platformActionListener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (info != null) {
                    Object id = info.get("id");
                    db.setUserId(id == null ? null : String.valueOf(id));
                }
                if (listener == null) {
                    return;
                }
                if (info != null) {
                    listener.onComplete(Platform.this, ACTION_USER_INFOR, info);
                } else {
                    listener.onCancel(Platform.this, ACTION_USER_INFOR);
                }
            }
        });
    }
}
