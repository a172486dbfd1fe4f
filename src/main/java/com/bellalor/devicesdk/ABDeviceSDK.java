/*
 * Singleton facade for reading device data. init chooses an OAID path from the upper-cased
 * manufacturer: it calls the vendor helper's fetchOaid, it builds an OaidProvider that is asked
 * asynchronously, or it reads the OAID synchronously and reports it at once. All paths report
 * through the helper's pendingCallback, cast to OaidCallback, with codes -1005, -1006 and -1009
 * for failures. getOAIDAsync answers from DeviceInfoHelper.oaid, or queues the listener while that
 * field is null. The other getters delegate to DeviceInfoHelper, and several of them return ""
 * when a permission check fails.
 */
package com.bellalor.devicesdk;

import device.sdk.impl.vendor.OaidVendorHelper;
import device.sdk.impl.vendor.LenovoOaidProvider;
import device.sdk.impl.vendor.MeizuOaidProvider;
import device.sdk.impl.vendor.NubiaOaidProvider;
import device.sdk.impl.vendor.SamsungOaidProvider;
import device.sdk.impl.vendor.VivoOaidProvider;
import device.sdk.impl.vendor.XiaomiOaidProvider;
import device.sdk.impl.vendor.provider.OaidProvider;
import device.sdk.impl.info.OaidCallback;
import device.sdk.impl.info.DeviceInfoHelper;
import device.sdk.impl.info.OaidValidator;
import device.sdk.impl.permission.PermissionNames;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.bellalor.devicesdk.helpers.interfaces.GetOAIDListener;

/**
 * @Description: 设备工具模块
 */
public final class ABDeviceSDK {

    public volatile static ABDeviceSDK instance;

    public Context mContext;

    //oaid
    public String deviceOAID = "0";

    /**
     * Double-checked locking over the volatile instance, as in the image loader.
     */
    public static ABDeviceSDK getInstance() {
        if (instance == null) {
            synchronized (ABDeviceSDK.class) {
                if (instance == null) {
                    instance = new ABDeviceSDK();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化，按设备厂商获取OAID
     *
     * @param context
     */
    public final void init(Context context) {

        DeviceInfoHelper deviceInfoHelper = DeviceInfoHelper.getInstance();

        // Each init call builds a new helper and callback, both bound to the shared
        // DeviceInfoHelper instance.
        OaidVendorHelper vendorHelper = new OaidVendorHelper(new OaidCallback(deviceInfoHelper));

        try {

            Log.e("getManufacturer", "getManufacturer===> " + Build.MANUFACTURER.toUpperCase());

            // Upper-casing makes the matching case-insensitive; for example, "Xiaomi" matches
            // "XIAOMI".
            String manufacturer = Build.MANUFACTURER.toUpperCase();
            // 为true表示OAID已同步取得，直接回调结果
            boolean requested = false;
            // Each branch below does exactly one of three things: it calls fetchOaid, it sets
            // provider, or it sets oaid together with requested.
            OaidProvider provider = null;
            String oaid = null;
            if ("ASUS".equals(manufacturer)) {
                vendorHelper.fetchOaid(context);
            } else if ("HUAWEI".equals(manufacturer)) {
                vendorHelper.fetchOaid(context);
            } else if ("LENOVO".equals(manufacturer)) {
                provider = new LenovoOaidProvider(context);
            } else if ("MOTOLORA".equals(manufacturer)) {
                provider = new LenovoOaidProvider(context);
            } else if ("MEIZU".equals(manufacturer)) {
                provider = new MeizuOaidProvider(context);
            } else if ("NUBIA".equals(manufacturer)) {
                // Read synchronously; requested makes the check below report the value.
                oaid = new NubiaOaidProvider(context).getOaid();
                requested = true;
            } else if ("OPPO".equals(manufacturer) || "REALME".equals(manufacturer)) {
                vendorHelper.fetchOaid(context);
            } else if ("SAMSUNG".equals(manufacturer)) {
                provider = new SamsungOaidProvider(context);
            } else if ("VIVO".equals(manufacturer)) {
                oaid = new VivoOaidProvider(context).getOaid();
                requested = true;
            } else if ("XIAOMI".equals(manufacturer)) {
                oaid = new XiaomiOaidProvider(context).getOaid();
                requested = true;
            } else if ("BLACKSHARK".equals(manufacturer)) {
                oaid = new XiaomiOaidProvider(context).getOaid();
                requested = true;
            } else if ("ONEPLUS".equals(manufacturer)) {
                vendorHelper.fetchOaid(context);
            } else if ("ZTE".equals(manufacturer)) {
                vendorHelper.fetchOaid(context);
            } else if ("FERRMEOS".equals(manufacturer) || OaidVendorHelper.isFreeme()) {
                vendorHelper.fetchOaid(context);
            } else if ("SSUI".equals(manufacturer) || OaidVendorHelper.isSsui()) {
                vendorHelper.fetchOaid(context);
            } else if (vendorHelper.pendingCallback != null) {
                // -1005：不支持
                ((OaidCallback) vendorHelper.pendingCallback).onFailure(-1005, "不支持的设备厂商：" + manufacturer);
                return;
            }

            // Synchronous reads are checked with OaidValidator.isEmpty: an empty value fails with
            // -1009, and any other value succeeds.
            if (vendorHelper.pendingCallback != null && requested) {
                if (OaidValidator.isEmpty(oaid)) {
                    // -1009：oaid为空
                    ((OaidCallback) vendorHelper.pendingCallback).onFailure(-1009, "empty oaid");
                } else {
                    ((OaidCallback) vendorHelper.pendingCallback).onSuccess(oaid);
                }
                return;
            }
            // The provider delivers its result to the pendingCallback later. If pendingCallback is
            // null, nothing is requested or reported.
            if (provider != null && provider.isAvailable() && vendorHelper.pendingCallback != null) {
                provider.request(vendorHelper.pendingCallback);
                return;
            }

            // A provider that reports it is unavailable fails with -1005.
            if (provider != null && !provider.isAvailable() && vendorHelper.pendingCallback != null) {
                ((OaidCallback) vendorHelper.pendingCallback).onFailure(-1005, "not support to get oaid");
            }
        } catch (Exception e) {
            // Any exception during selection or reading is logged and reported as -1006 with the
            // stack trace.
            Log.e("devicesdk", Log.getStackTraceString(e));
            // -1006：获取过程异常
            ((OaidCallback) vendorHelper.pendingCallback).onFailure(-1006, Log.getStackTraceString(e));
        }
    }


    /**
     * 获取OAID
     */
    public final void getOAIDAsync(GetOAIDListener callback) {

        DeviceInfoHelper deviceInfoHelper = DeviceInfoHelper.getInstance();

        // A null oaid means no result yet, so the listener is queued; a null callback is ignored
        // in both branches.
        if(deviceInfoHelper.oaid == null && callback != null){
            deviceInfoHelper.oaidListeners.add(callback);
        }else if(callback != null){
            //如果值存在，直接回调
            if(!"".equals(deviceInfoHelper.oaid) && !"0".equals(deviceInfoHelper.oaid)){
                callback.onOAIDCallback(deviceInfoHelper.oaid);
            }else{
                callback.onOAIDCallback("");
            }
        }
    }

    public final String getIMEI(Context context) {
        return DeviceInfoHelper.getInstance().getImei(context);
    }

    public final String getIMEI2(Context context) {
        return DeviceInfoHelper.getInstance().getImei2(context);
    }

    public final String getBrand() {
        return DeviceInfoHelper.getInstance().getBrand();
    }

    public final String getModel() {
        return DeviceInfoHelper.getInstance().getModel();
    }

    //获取操作系统
    public final String getOS() {
        return DeviceInfoHelper.getInstance().getOS();
    }

    //获取分辨率
    public final String getResolution(Context context) {
        return DeviceInfoHelper.getInstance().getResolution(context);
    }

    //获取手机运营商
    public final String getNetOperator(Context context) {
        return DeviceInfoHelper.getInstance().getNetOperator(context);
    }

    //获取手机网络模式
    public final String getNetMode(Context context) {
        // Returns "" unless this package holds the permission named by PermissionNames.NETWORK.
        if (!checkPermission(context, PermissionNames.NETWORK)) {
            return "";
        } else {
            return DeviceInfoHelper.getInstance().getNetMode(context);
        }
    }
    //获取手机网络运营商编码（移动、电信、联通）
    public final String getNetOperatorCode(Context context) {
        return  DeviceInfoHelper.getInstance().getNetOperatorCode(context);
    }

    public final String getMEID(Context context) {
        // Without the phone permission, returns "" before touching TelephonyManager.
        if (!DeviceInfoHelper.getInstance().hasPhonePermission(context)){
            Log.w("ABDeviceInfoModel", "获取唯一设备号-getMEID: 无权限");
            return "";
        }
        String meid = "";
        // If the service is unavailable, meid stays "".
        TelephonyManager phoneMgr = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (null != phoneMgr) {
            // From API 26 getMeid is used; earlier versions use getDeviceId.
            if ((android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)) {
                meid = phoneMgr.getMeid();
                Log.i("ABDeviceInfoModel", "Android版本大于o-26-优化后的获取---meid:"+meid);
            } else {
                meid = phoneMgr.getDeviceId();
            }
        }
        Log.i("ABDeviceInfoModel", "优化后的获取---meid:"+meid);
        return meid;
    }

    //获取手机ip地址
    public final String getIpAddress(Context context) {
        if (!checkPermission(context, PermissionNames.NETWORK)) {
            return "";
        } else {
            return DeviceInfoHelper.getInstance().getIpAddress(context);
        }
    }

    //获取手机Mac地址
    public final String getMacAddress(Context context) {
        // Returns "" unless the permission named by PermissionNames.WIFI is granted.
        if (!checkPermission(context, PermissionNames.WIFI)) {
            return "";
        } else {
            return DeviceInfoHelper.getInstance().getMacAddress(context);
        }
    }

    //获取手机AndroidId
    public final String getAndroidId(Context context) {
        return DeviceInfoHelper.getInstance().getAndroidId(context);
    }

    //获取操作系统版本号
    public final String getOsVersion() {
        return DeviceInfoHelper.getInstance().getOsVersion();
    }

    //获取操作系统API级别
    public final int getOsApi() {
        return DeviceInfoHelper.getInstance().getOsApi();
    }

    //获取手机系统信息userAgent
    public final String getUserAgent(Context context) {
        return DeviceInfoHelper.getInstance().getUserAgent(context);
    }

    //判断手机是否root
    public final boolean isRoot() {
        return DeviceInfoHelper.getInstance().isRoot();
    }

    public final String getPackageName(Context context) {
        return DeviceInfoHelper.getInstance().getPackageName(context);
    }

    public final String getAppName(Context context) {
        return DeviceInfoHelper.getInstance().getAppName(context);
    }

    //获取手机versionName
    public synchronized final String getVersionName(Context context) {
        return DeviceInfoHelper.getInstance().getVersionName(context);
    }

    public synchronized final int getVersionCode(Context context) {
        return DeviceInfoHelper.getInstance().getVersionCode(context);
    }

    //获取手机硬盘容量
    public synchronized final long getHardDiskSize() {
        return DeviceInfoHelper.getInstance().getHardDiskSize();
    }

    //获取手机内存容量
    public synchronized final long getMemorySize(Context context) {
        return DeviceInfoHelper.getInstance().getMemorySize(context);
    }

    //获取系统启动时间
    public synchronized final long getBootTime() {
        return DeviceInfoHelper.getInstance().getBootTime();
    }

    //获取手机国家代码
    public synchronized final String getCountryCode(Context context) {
        return DeviceInfoHelper.getInstance().getCountryCode(context);
    }

    //获取设备用户名
    public synchronized final String getDeviceUserName() {
        return DeviceInfoHelper.getInstance().getDeviceUserName();
    }

    /**
     * True only when PackageManager grants the named permission to this app's own package name.
     */
    private boolean checkPermission(Context context, String permissionName) {
        PackageManager pm = context.getPackageManager();
        return PackageManager.PERMISSION_GRANTED ==
                pm.checkPermission(permissionName, context.getPackageName());
    }
}
