/*
 * Answers connectivity questions from the active network that ConnectivityManager reports: whether
 * any network is up, whether it is Wi-Fi or mobile, a coarse type string such as "wifi", "3g" or
 * "offline", the Wi-Fi SSID, and a carrier name from the SIM operator code. Each method looks up
 * system services again through the application context and keeps no state, so a result reflects
 * only the moment of the call. Several entry points log and return a default for a null context,
 * while getWIFISSID does not check for one.
 */
package com.elnonor.utils;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.elnonor.log.AppLogUtils;

public class NetUtils {
    private static final String WIFI = "wifi";
    private static final String MOBILE_2G = "2g";
    private static final String MOBILE_3G = "3g";
    private static final String MOBILE_4G = "4g";
    private static final String OFFLINE = "offline";
    /**
     * getNetType reports "unknow"; getNetTypeForSmartStatistics maps it to UNKNOWN for its own
     * callers.
     */
    private static final String UNKNOW_TYPE = "unknow";
    private static final String UNKNOWN = "unknown";

    public static boolean isNetAvailable(Context context) {
        if (context == null) {
            AppLogUtils.INSTANCE.e("context is null!");
            return false;
        }
        if (!(context instanceof Application)) {
            context = context.getApplicationContext();
        }
        // Any failure, such as a missing service, is logged and reported as no network.
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            // getActiveNetworkInfo gives null when there is no default network, which counts as
            // unavailable.
            return info != null && info.isAvailable();
        } catch (Exception e) {
            AppLogUtils.INSTANCE.e("isNetAvailable error" + e);
        }
        return false;
    }

    public static boolean isWifi(Context context) {
        if (context == null) {
            AppLogUtils.INSTANCE.e("context is null!");
            return false;
        }
        // Unlike isNetAvailable, this has no try block, so a null ConnectivityManager throws
        // NullPointerException.
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        } else {
            return false;
        }
    }


    public static String getWIFISSID(Context context) {
        // The branch is chosen by API level: O and below, plus P, read the SSID from WifiManager;
        // O_MR1 reads the active network's extra info; every level above P skips both and returns
        // "unknown id".
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wm.getConnectionInfo();
            //获取SSID
            String ssId = wifiInfo.getSSID();
            //判断是否获取到
            if (wifiInfo.getSSID().equals("<unknown ssid>")) {
               ssId = "無線網絡";
            } else {
                //有的时候获取到的名字前后多了一对双引号，
                ssId = wifiInfo.getSSID().replace("\"", "");

            }
            return ssId;
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netinfo = cm.getActiveNetworkInfo();
            // Only a connected active network with non-null extra info gives a value, with quotes
            // stripped; otherwise the method falls through to "unknown id".
            if (null != netinfo && netinfo.isConnected()) {
                if (null != netinfo.getExtraInfo()) {
                    return netinfo.getExtraInfo().replace("\"", "");
                }
            }
        }
        return "unknown id";
    }


    public static boolean isMobile(Context context) {
        if (context == null) {
            AppLogUtils.INSTANCE.e("context is null!");
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return true;
        }
        return false;
    }


    public static boolean isMobileNet(Context context) {
        // true only on mobile with no system proxy host, the opposite case from isMobileWap.
        return isMobile(context) && !isMobileWap(context);

    }


    public static boolean isMobileWap(Context context) {
        // A non-empty default proxy host on a mobile connection is treated as WAP access.
        return (!TextUtils.isEmpty(Proxy.getDefaultHost())) && isMobile(context);
    }

    public static String getNetType(Context context) {
        if (context == null) {
            AppLogUtils.INSTANCE.e("context is null!");
            return UNKNOW_TYPE;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network both give "offline", while a null context gives
        // "unknow".
        if (cm == null) {
            return OFFLINE;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null) {
            return OFFLINE;
        }

        // WIMAX is grouped with Wi-Fi; mobile networks are split further by subtype.
        if (info.getType() == ConnectivityManager.TYPE_WIFI
                || info.getType() == ConnectivityManager.TYPE_WIMAX) {
            return WIFI;
        } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return getMobileNetType(info);
        } else {
            return UNKNOW_TYPE;
        }
    }

    public static String getNetTypeForSmartStatistics(Context context) {
        String type = getNetType(context);
        // Of the possible values only "unknow" contains that text, so it alone changes, to
        // "unknown"; "wifi", "2g" and the rest pass through.
        return type.replaceAll(NetUtils.UNKNOW_TYPE, UNKNOWN);
    }

    public static String getNetName(Context context) {
        TelephonyManager manager = getTelephonyManager(context);
        if (manager == null) {
            return "other";
        }
        // getSimOperator returns the operator code; an empty code, or any code not matched below,
        // gives "other".
        String operator = manager.getSimOperator();
        if (TextUtils.isEmpty(operator)) {
            return "other";
        }
        if (operator.equals("46000") || operator.equals("46002") || operator.equals("46007")) {
            return "cmcc"; //中国移动

        } else if (operator.equals("46001")) {
            return "cucc";//中国联通
        } else if (operator.equals("46003")) {
            return "ctcc";//中国电信
        } else {
            return "other";
        }
    }

    /**
     * Maps the mobile subtype to a generation string; any subtype not listed, IWLAN included,
     * gives "unknow".
     */
    private static String getMobileNetType(NetworkInfo info) {
        int subType = info.getSubtype();
        switch (subType) {
            case TelephonyManager.NETWORK_TYPE_CDMA: // 电信的2g
            case TelephonyManager.NETWORK_TYPE_EDGE: // 移动和联通的2g
            case TelephonyManager.NETWORK_TYPE_GPRS: // 移动和联通的2g
                return MOBILE_2G;

            case TelephonyManager.NETWORK_TYPE_EVDO_0://电信的3g
            case TelephonyManager.NETWORK_TYPE_EVDO_A://电信的3g
            case TelephonyManager.NETWORK_TYPE_HSDPA: // 联通的3g
            case TelephonyManager.NETWORK_TYPE_HSPA://联通的3g
            case TelephonyManager.NETWORK_TYPE_HSUPA://联通的3g
            case TelephonyManager.NETWORK_TYPE_UMTS://移动的3G
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return MOBILE_3G;
            case TelephonyManager.NETWORK_TYPE_LTE://来自TD-LTE
                return MOBILE_4G;
            case TelephonyManager.NETWORK_TYPE_IWLAN: //来自WLAN
            default:
                return UNKNOW_TYPE;
        }
    }

    private static TelephonyManager getTelephonyManager(Context context) {
        TelephonyManager manager = null;
        try {
            // Any exception here, including a null context, is swallowed and yields null, which
            // getNetName turns into "other".
            manager = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        } catch (Exception e) {
        }
        return manager;
    }



}
