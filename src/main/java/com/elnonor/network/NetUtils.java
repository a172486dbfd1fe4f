/*
 * Answers connectivity questions from Android system services: whether a network is up, whether
 * the active network is Wi-Fi or mobile, its type as a short label, the Wi-Fi SSID and a carrier
 * label from the SIM operator code. Each public method looks up the service itself from the
 * application context and keeps no state between calls. getNetType feeds
 * getNetTypeForSmartStatistics, and isMobile feeds isMobileWap and isMobileNet.
 */
package com.elnonor.network;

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

  public static final String NETUTILS_TAG = "NETUTILS_TAG";
  private static final String WIFI = "wifi";
  private static final String MOBILE_2G = "2g";
  private static final String MOBILE_3G = "3g";
  private static final String MOBILE_4G = "4g";
  private static final String UNKNOW_TYPE = "unknow";
  private static final String OFFLINE = "offline";
  private static final String UNKNOWN = "unknown";

  public static boolean isNetAvailable(Context context) {
    if (context == null) {
      AppLogUtils.INSTANCE.e(NETUTILS_TAG, "context is null!");
      return false;
    }
    // Of the connectivity checks, only this one wraps the service lookup in try/catch, so any
    // exception is logged and reported as no network.
    try {
      ConnectivityManager conn =
          (ConnectivityManager) context.getApplicationContext()
              .getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo netInfo = conn.getActiveNetworkInfo();
      return netInfo != null && netInfo.isAvailable();
    } catch (Exception e) {
      AppLogUtils.INSTANCE.e(NETUTILS_TAG, "isNetAvailable error" + e.toString());
      return false;
    }
  }

  public static boolean isWifi(Context context) {
    if (context == null) {
      AppLogUtils.INSTANCE.e(NETUTILS_TAG, "context is null!");
      return false;
    }
    ConnectivityManager conn =
        (ConnectivityManager) context.getApplicationContext()
            .getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo wifiInfo = conn.getActiveNetworkInfo();
    return wifiInfo != null && wifiInfo.getType() == ConnectivityManager.TYPE_WIFI;
  }

  public static String getWIFISSID(Context context) {
    // Android 8.1 and Android 10 or later take this branch; 8.0 and earlier, and 9, read the SSID
    // from WifiManager below.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O
        && Build.VERSION.SDK_INT != Build.VERSION_CODES.P) {
      // On 8.1 the SSID comes from the active NetworkInfo's extra info with quotes removed; with
      // no connection or no extra info, and on every newer version, the result is "unknown id".
      if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
        ConnectivityManager conn =
            (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = conn.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
          if (networkInfo.getExtraInfo() != null) {
            return networkInfo.getExtraInfo().replace("\"", "");
          }
        }
      }
      return "unknown id";
    }
    WifiManager wifiManager =
        (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
    String ssid = wifiInfo.getSSID();
    // When the platform cannot tell the SSID it reports "<unknown ssid>", which maps to a fixed
    // label; otherwise the surrounding quotes are stripped, so a reported "Home" in quotes becomes
    // Home.
    if (ssid.equals("<unknown ssid>")) {
      return "無線網絡";
    } else {
      return wifiInfo.getSSID().replace("\"", "");
    }
  }

  public static boolean isMobile(Context context) {
    if (context == null) {
      AppLogUtils.INSTANCE.e(NETUTILS_TAG, "context is null!");
      return false;
    }
    ConnectivityManager conn =
        (ConnectivityManager) context.getApplicationContext()
            .getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo mobileInfo = conn.getActiveNetworkInfo();
    return mobileInfo != null && mobileInfo.getType() == ConnectivityManager.TYPE_MOBILE;
  }

  public static boolean isMobileNet(Context context) {
    return isMobile(context) && !isMobileWap(context);
  }

  /**
   * A non-empty system default proxy host while on mobile data counts as WAP; isMobileNet is the
   * mobile case without such a proxy.
   */
  public static boolean isMobileWap(Context context) {
    return !TextUtils.isEmpty(Proxy.getDefaultHost()) && NetUtils.isMobile(context);
  }

  public static String getNetType(Context context) {
    if (context == null) {
      AppLogUtils.INSTANCE.e(NETUTILS_TAG, "context is null!");
      return NetUtils.UNKNOW_TYPE;
    }
    ConnectivityManager manager =
        (ConnectivityManager) context.getApplicationContext()
            .getSystemService(Context.CONNECTIVITY_SERVICE);
    // A missing service or no active network both report offline; the unknown label is kept for a
    // null context and for types not matched below, such as Ethernet.
    if (null == manager) {
      return NetUtils.OFFLINE;
    }
    NetworkInfo networkInfo = manager.getActiveNetworkInfo();
    if (null == networkInfo) {
      return NetUtils.OFFLINE;
    }

    // WiMAX is grouped with Wi-Fi, and mobile networks are split by radio subtype.
    if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI
        || networkInfo.getType() == ConnectivityManager.TYPE_WIMAX) {
      return NetUtils.WIFI;
    }

    if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
      return getMobileNetType(networkInfo);
    }
    return NetUtils.UNKNOW_TYPE;
  }

  public static String getNetTypeForSmartStatistics(Context context) {
    // replaceAll takes a regex, but this pattern has no special characters; only the unknown label
    // contains it, so "unknow" becomes "unknown" and every other label passes through unchanged.
    return getNetType(context).replaceAll(UNKNOW_TYPE,
        UNKNOWN); // unknow.length== 6, unknown.length ==7，因為進行映射，做一下歸類替換。
  }

  public static String getNetName(Context context) {
    TelephonyManager manager = getTelephonyManager(context);
    if (manager == null) {
      return "other";
    }
    // getSimOperator returns the SIM's MCC plus MNC; five codes map to three labels, and an empty
    // code, a missing manager or any other code give "other".
    String operator = manager.getSimOperator();
    if (TextUtils.isEmpty(operator)) {
      return "other";
    }
    if (operator.equals("46000") || operator.equals("46002") || operator.equals("46007")) {
      return "cmcc";
    } else if (operator.equals("46001")) {
      return "cucc";
    } else if (operator.equals("46003")) {
      return "ctcc";
    } else {
      return "other";
    }
  }

  private static String getMobileNetType(NetworkInfo networkInfo) {
    int subtype = networkInfo.getSubtype();
    // Subtypes not listed here, such as EVDO_B, EHRPD or NR, fall to the unknown label even on a
    // mobile network.
    switch (subtype) {
      case TelephonyManager.NETWORK_TYPE_GPRS:
      case TelephonyManager.NETWORK_TYPE_EDGE:
      case TelephonyManager.NETWORK_TYPE_CDMA:
        return NetUtils.MOBILE_2G;

      case TelephonyManager.NETWORK_TYPE_UMTS:
      case TelephonyManager.NETWORK_TYPE_EVDO_0:
      case TelephonyManager.NETWORK_TYPE_EVDO_A:
      case TelephonyManager.NETWORK_TYPE_HSDPA:
      case TelephonyManager.NETWORK_TYPE_HSUPA:
      case TelephonyManager.NETWORK_TYPE_HSPA:
      case TelephonyManager.NETWORK_TYPE_HSPAP:
        return NetUtils.MOBILE_3G;
      case TelephonyManager.NETWORK_TYPE_LTE:
        return NetUtils.MOBILE_4G;

      default:
        return NetUtils.UNKNOW_TYPE;
    }
  }

  private static TelephonyManager getTelephonyManager(Context context) {
    // Any exception, including the NullPointerException from a null context, yields null, which
    // getNetName turns into "other".
    try {
      return (TelephonyManager) context.getApplicationContext()
          .getSystemService(Context.TELEPHONY_SERVICE);
    } catch (Exception e) {
      return null;
    }
  }
}
