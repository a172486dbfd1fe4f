/*
 * Collects device, app and screen facts into static fields and builds the parameter strings that
 * statistics and news requests send. init must run first: it reads version, telephony ids, display
 * metrics and persisted values from SharedPreferences (via SharePreUtils and the
 * "ifengVideo6Prefference" file), and later getters only format what it stored. Several values are
 * generated once and then reused across launches: device_id, the statistic id, the login time and
 * the first-install version. The telephony helpers fall back to fixed strings or 0 when the
 * service or SIM data is unavailable.
 */
package com.tortemex.newvideo.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.tortemex.newvideo.IfengApplication;
import com.tortemex.video.core.utils.DistributionInfo;
import com.tortemex.video.core.utils.StringUtils;
import com.tortemex.video.core.utils.URLEncoderUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.util.Enumeration;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PhoneConfig {
    private final static Logger logger = LoggerFactory.getLogger(PhoneConfig.class);
    /**
     * Copied into DistributionInfo.publish_id inside init and compared by isGooglePlay and
     * isGionee, so it must be assigned before init runs for DistributionInfo to see it.
     */
    public static String publishid = "";

    /**
     * 统计ID 的存储键, 首次生成后保存在shared中
     */
    private static final String STATISTIC_ID = "statisticId";

    /**
     * Set from the package versionName by init, or "" if the package lookup fails; getIsUpdate
     * compares it with the stored first-install version.
     */
    public static String softversion;

    /**
     * <p/>
     * 设备像素密度
     */
    public static float screenDensity;
    /**
     * <p/>
     * 设备像素密度dpi , 类似240,320
     */
    public static int screenDensityDpi;
    //系统版本
    public static String mos;
    public static String BRAND; //品牌

    public static String MANUFACTURER;

    //IMSI
    private static String IMSI;

    //手机串号
    public static String IMEI;

    //UID
    public static String UID;

    /**
     * MD5 of UID via StringUtils.md5s, or null when hashing throws NullPointerException.
     */
    public static String userKey;

    /**
     * Fallback user agent, used only when URL-encoding the device model throws; it is lower-cased
     * like the normal result.
     */
    private static final String USER_AGENT = "IFENGVIDEO7_Platform_Android";
    /**
     * 设备UA
     */
    public static String ua;

    /**
     * 统计ID
     */
    public static String stasId;

    //update状态
    private static String isUpdate;

    //登陆时间
    public static long logintime;

    /**
     * 手机宽
     */
    public static int screenWidth = 0;
    /**
     * 手机高
     */
    public static int screenHeight = 0;


    /**
     * Lazily created by getInstance; every field and nearly every method here is static, so the
     * instance holds no state of its own.
     */
    private static PhoneConfig instance = null;

    /**
     * Fills all static fields; the order of calls matters because later steps read fields set by
     * earlier ones.
     */
    public static void init(Context context) {
        softversion = getVersionName(context);
        DistributionInfo.getInstance(context);
        DistributionInfo.publish_id = publishid;
        mos = "android_" + Build.VERSION.RELEASE;

        BRAND = Build.BRAND;

        MANUFACTURER = Build.MANUFACTURER;
        IMSI = getIMSI(context);
        IMEI = getIMEI(context);
        UID = getDeviceID(context);
        // Depends on UID from the previous line, so the two must stay in this order.
        userKey = getUserKey(UID);
        ua = getUA();
        // logintime is read by getStatisticId on the next line, so the statistic id is only built
        // correctly once login time is known.
        logintime = getLoginTime(context);
        stasId = getStatisticId(context);
        // Reads softversion, which was set at the top of init.
        isUpdate = getIsUpdate();

        // Raw pixel size of the default display in its current orientation, so width and height
        // swap if init runs in landscape.
        final DisplayMetrics dm = getDisplayMetrics(context);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        screenDensity = dm.density;
        screenDensityDpi = dm.densityDpi;

    }

    /**
     * 获取当前设备像素分辨率类
     *
     * @param context
     * @return
     */
    private static DisplayMetrics getDisplayMetrics(Context context) {
        final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        final DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    /**
     * Synchronized lazy creation, so concurrent callers get the same object.
     */
    public static synchronized PhoneConfig getInstance() {
        if (instance == null) {
            instance = new PhoneConfig();
        }
        return instance;
    }


    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int convertDipToPx(Context context, int dip) {
        // 获得当前屏幕的密度
        float scale = context.getResources().getDisplayMetrics().density;
        logger.debug("PhoneConfig device density = {}", scale);
        // Adds 0.5 before truncating to round to the nearest pixel: 5 dip at density 1.5 gives 7.5
        // + 0.5 = 8.0, so 8.
        return (int) (dip * scale + 0.5);
    }

    /**
     * Returns null if the Wi-Fi service or connection info throws; the address itself comes
     * unchanged from WifiInfo.
     */
    public static String getDeviceMac(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            return info.getMacAddress();
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 方法名：getPhoneLanguage();
     * 获取手机所属语言
     */
    public static String getPhoneLanguage() {
        Locale locale = Locale.getDefault();
        return locale.getLanguage();
    }

    /**
     * 获取 statisticId, 首次由登陆时间加随机数生成并保存
     */
    public static String getStatisticId(Context ctx) {
        // Same preferences file as getSharePreferences, so the statistic id lives beside
        // device_id.
        SharedPreferences sp = ctx.getSharedPreferences("ifengVideo6Prefference", ctx.MODE_PRIVATE);
        if (sp.contains(STATISTIC_ID)) {
            return sp.getString(STATISTIC_ID, "");
        }
        // Math.random is in [0, 1), so the value lies between 1000 and 9998 and always has four
        // digits.
        int suiji = (int) (Math.random() * 8999.0 + 1000.0);
        // Login time digits followed by the four random digits, for example 1500000000000 and 4321
        // give "15000000000004321".
        String statisticId = logintime + "" + suiji + "";
        // commit writes synchronously, so once stored the id is returned unchanged on every later
        // call.
        sp.edit().putString(STATISTIC_ID, statisticId).commit();
        return statisticId;
    }


    /**
     * Returns null if getSystemService throws; callers treat null as "no telephony".
     */
    private static TelephonyManager getTelephonyManager(Context context) {
        TelephonyManager tm = null;
        try {
            tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        } catch (Exception e) {
            return null;
        }
        return tm;
    }

    /**
     * @Title: getIMSI
     * @Description: 获取IMSI
     */
    private static String getIMSI(Context context) {
        TelephonyManager telephonyManager = getTelephonyManager(context);
        // "UnKnown" covers a missing manager or an exception; a null from getSubscriberId itself
        // is returned as is.
        String str = "UnKnown";
        if (telephonyManager != null) {
            try {
                str = telephonyManager.getSubscriberId();
            } catch (Exception e) {
                logger.error("getIMSI error ! {}", e.getMessage());
                return "UnKnown";
            }
        }
        return str;
    }

    /**
     * Returns "" when the manager is missing or getDeviceId throws, otherwise whatever getDeviceId
     * gives, which may be null.
     */
    public static String getIMEI(Context context) {
        TelephonyManager telephonyManager = getTelephonyManager(context);
        String str = "";
        if (telephonyManager != null) {
            try {
                str = telephonyManager.getDeviceId();
            } catch (Exception e) {
                logger.error("getIMEI error ! {}", e.getMessage());
                return "";
            }
        }
        return str;
    }

    /**
     * Maps the SIM operator code to a short carrier label formatted as a query fragment such as
     * "&sp=cucc".
     */
    private static String getServiceProviderName(Context context) {
        TelephonyManager telephonyManager = getTelephonyManager(context);
        if (telephonyManager == null) {
            return null;
        }
        String ISPCode = telephonyManager.getSimOperator();
        String ret = null;
        if (ISPCode != null) {
            if (ISPCode.equals("46000") || ISPCode.equals("46002") || ISPCode.equals("46007")) {
                ret = "cmcc";// 中国移动
            } else if (ISPCode.equals("46001")) {
                ret = "cucc";// 中国联通
            } else if (ISPCode.equals("46003")) {
                ret = "ctcc";// 中国电信
            } else if (ISPCode.equals("")) {
            } else {
                ret = "other";
            }
            // An empty operator code leaves ret null and becomes ""; null is returned only when
            // the manager or the operator code is null.
            ret = (ret != null) ? ("&sp=" + ret) : "";
        }
        return ret;
    }

    /**
     * 获取sim code  0未知 1移动 2联通 3电信
     */
    public static int getSimCode(Context context) {
        TelephonyManager manager = getTelephonyManager(context);
        if (manager == null) {
            return 0;
        }
        String ISPCode = manager.getSimOperator();
        if (ISPCode != null) {
            if (ISPCode.equals("46000") || ISPCode.equals("46002") || ISPCode.equals("46007")) {
                return 1;
            } else if (ISPCode.equals("46001")) {
                return 2;
            } else if (ISPCode.equals("46003")) {
                return 3;
            } else if (ISPCode.equals("")) {
                return 0;
            } else {
                return 0;
            }
        }
        return 0;
    }

    /**
     * Unlike getSimCode it also checks the SIM state, so a leftover operator code with an absent
     * or unknown SIM still gives "Unknown".
     */
    public static String getSimName(Context context) {
        TelephonyManager telManager = getTelephonyManager(context);
        if (telManager == null) {
            return "Unknown";
        }
        String operator = telManager.getSimOperator();
        if (TextUtils.isEmpty(operator)) {
            return "Unknown";
        }
        if (telManager.getSimState() == TelephonyManager.SIM_STATE_ABSENT || telManager.getSimState() == TelephonyManager.SIM_STATE_UNKNOWN) {
            return "Unknown";
        }
        if (operator.equals("46000") || operator.equals("46002") || operator.equals("46007")) {
            return "移动";
        } else if (operator.equals("46001")) {
            return "联通";
        } else if (operator.equals("46003")) {
            return "电信";
        }
        return "Unknown";
    }

    /**
     * Returns "1" when a first-install version is stored and differs from the current one,
     * otherwise stores the current version and returns "0".
     */
    private static String getIsUpdate() {
        String oldSoftVersion = SharePreUtils.getInstance().getFirstInstallVersionName();
        logger.debug("curSoftVersion = {}, oldSoftVersion = {}", softversion, oldSoftVersion);
        // The stored version is written only when empty or equal, so once an upgrade is detected
        // the old value stays and later calls keep returning "1".
        if (TextUtils.isEmpty(oldSoftVersion) || softversion.equals(oldSoftVersion)) {
            SharePreUtils.getInstance().setFirstInstallVersionName(softversion);
            return "0";
        } else {
            return "1";
        }
    }

    /**
     * Evaluates getIsUpdate again on each call rather than reading the cached isUpdate field, and
     * may write the stored version as a side effect.
     */
    public static boolean isUpdateUser() {
        return "1".equals(getIsUpdate());
    }

    /**
     * 方法名：getRe()
     * 分辨率
     */
    public static String getRe() {
        String strScreen = "";
        // Puts the larger dimension first regardless of orientation: 1080 by 1920 gives
        // "1920*1080".
        if (screenWidth > screenHeight) {
            strScreen = screenWidth + "*" + screenHeight;
        } else {
            strScreen = screenHeight + "*" + screenWidth;
        }
        return strScreen;
    }

    /**
     * Builds the news statistics query string from cached fields plus netState; no value is
     * URL-encoded here except the user agent.
     */
    public static String getCombineStringForNews(String netState, Context context) {
        StringBuilder strSB = new StringBuilder();
        // softversion and publishid are sent as literal values here, not the softversion and
        // publishid fields.
        strSB.append("datatype=").append("newsapp").append("&")
                .append("mos=").append(mos).append("&")
                .append("softversion=").append("5.4.0").append("&")
                .append("publishid=").append("2024").append("&")
                .append("userkey=").append(userKey).append("&")
                .append("ua=").append(getUAForNews()).append("&")
                .append("net=").append(netState).append("&")
                .append("logintime=").append(getLoginTimeForStatistic()).append("&")
                .append("isupdate=").append(isUpdate).append("&")
                .append("md5=").append(getMD5ForNews(context)).append("&")
                .append("sha1=").append(getSHA1ForNews(context));
        return strSB.toString();
    }

    /**
     * A negative stored value is replaced by the current time in milliseconds and saved, so the
     * first recorded time is reused on later launches.
     */
    private static long getLoginTime(Context context){
        long currentTime = SharePreUtils.getInstance().getLoginTimeForStatistics();

        if (currentTime < 0) {
            currentTime = System.currentTimeMillis();
            SharePreUtils.getInstance().setLoginTimeForStatistics(currentTime);
        }
        return currentTime;
    }

    /**
     * 获取手机版本号
     */
    private static String getVersionName(Context context) {
        String verName = "";
        try {
            verName = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            logger.error("getVersionName error !{}", e.toString(), e);
            return "";
        }
        return verName;
    }

    /**
     * 获取设备唯一id
     */
    private static String getDeviceID(Context context) {
        // Tries the stored device_id, then IMEI, then the Wi-Fi MAC; the result can still be null
        // if all three fail.
        String deviceId = getSharePreferences().getString("device_id", null);
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = getIMEI(context);
        }
        // An id containing fifteen zeros in a row is replaced by the MAC, including one read from
        // preferences.
        if (TextUtils.isEmpty(deviceId) || deviceId.contains("000000000000000")) {
            deviceId = getDeviceMac(context);
        }

        // Any non-empty result is written back, so the first usable id sticks.
        if (!TextUtils.isEmpty(deviceId)) {
            getSharePreferences().edit().putString("device_id", deviceId).commit();
        }

        return deviceId;
    }

    /**
     * Uses the application context, so it works without a Context argument but needs
     * IfengApplication to be set up.
     */
    private static SharedPreferences getSharePreferences() {
        return IfengApplication.getAppContext().getSharedPreferences("ifengVideo6Prefference", Context.MODE_PRIVATE);
    }

    /**
     * 获取userkey
     */
    private static String getUserKey(String uid) {
        // A null uid is handled only through the NullPointerException catch, yielding null.
        try {
            return StringUtils.md5s(uid);
        } catch (NullPointerException e) {
            logger.error("getUserKey error !{}", e.toString(), e);
            return null;
        }
    }

    /**
     * 获取UserAgent
     */
    private static String getUA() {
        // The model is URL-encoded in UTF-8 and then lower-cased with the default locale.
        String UA = USER_AGENT;
        try {
            UA = URLEncoderUtils.encodeInUTF8(android.os.Build.MODEL);
        } catch (Exception e) {
        }
        return UA.toLowerCase(Locale.getDefault());
    }

    private static String getUAForNews() {
        String UA = USER_AGENT;
        try {
            // Spaces are turned into underscores before encoding, so the news UA has no "+" or
            // "%20" for spaces.
            UA = URLEncoderUtils.encodeInUTF8(android.os.Build.MODEL.replaceAll(" ", "_"));
        } catch (Exception e) {
        }
        return UA.toLowerCase(Locale.getDefault());
    }

    /**
     * Hex MD5 of the first signing certificate; any failure, including an empty signature array,
     * leaves the result "".
     */
    private static String getMD5ForNews(Context cntxt) {
        String md5 = "";
        if (cntxt == null) {
            return "";
        }
        try {
            PackageInfo packageInfo = cntxt.getPackageManager().getPackageInfo(
                    cntxt.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signs = packageInfo.signatures;
            // Only the first signature is hashed; later signatures are ignored.
            Signature sign = signs[0];

            // compute signature MD5
            MessageDigest digest = MessageDigest
                    .getInstance("MD5");
            digest.update(sign.toByteArray());
            byte[] newByte = digest.digest();
            if (newByte != null)
                md5 = com.tortemex.video.core.utils.FileUtils.toHexString(newByte);
        } catch (Exception ex) {

        }
        return md5;
    }

    /**
     * Same as getMD5ForNews but with SHA1.
     */
    private static String getSHA1ForNews(Context cntxt) {
        String sha1 = "";
        if (cntxt == null) {
            return "";
        }
        try {
            PackageInfo packageInfo = cntxt.getPackageManager().getPackageInfo(
                    cntxt.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signs = packageInfo.signatures;
            Signature sign = signs[0];

            // compute signature SHA1
            MessageDigest digest = MessageDigest
                    .getInstance("SHA1");
            digest.update(sign.toByteArray());
            byte[] newByte = digest.digest();
            if (newByte != null)
                sha1 = com.tortemex.video.core.utils.FileUtils.toHexString(newByte);
        } catch (Exception ex) {

        }
        return sha1;
    }

    /**
     * 获取IP 地址
     */
    public static String getIpAddress() {
        // Returns the first non-loopback IPv4 address found on any interface, else the local host
        // address, else "" on a lookup or socket error.
        try {
            Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
            while (nis != null && nis.hasMoreElements()) {
                Enumeration<InetAddress> addrs = nis.nextElement().getInetAddresses();
                while (addrs.hasMoreElements()) {
                    InetAddress addr = addrs.nextElement();
                    // IPv6 addresses are skipped even when no IPv4 address exists.
                    if (!addr.isLoopbackAddress() && addr instanceof Inet4Address) {
                        return addr.getHostAddress();
                    }
                }
            }
            // Reached only when no interface has a non-loopback IPv4 address.
            return InetAddress.getLocalHost().getHostAddress();
        } catch (UnknownHostException e) {
            logger.error("getIpAddress error !{}", e.toString(), e);
            return "";
        } catch (SocketException e) {
            logger.error("getIpAddress error !{}", e.toString(), e);
            return "";
        }
    }

    /**
     * Width first in the current orientation, joined with "x", unlike getRe which puts the larger
     * side first.
     */
    public static String getScreenForAd() {
        return screenWidth + "x" + screenHeight;
    }

    public static String getScreenForSmartStatistics() {
        return screenWidth + "*" + screenHeight;
    }

    public static String getLoginTimeForStatistic() {
        // Treats values above about 10^10 as milliseconds and divides by 1000: 1500000000000 /
        // 10^9 = 1500 > 10, giving 1500000000, while 1500000000 / 10^9 = 1 is kept as is.
        StringBuilder sb = new StringBuilder();
        // 毫秒值转为秒
        return sb.append(logintime / 1000000000L > 10L ? logintime / 1000L : logintime).append("").toString();
    }

    /**
     * Compares publishid, so it only reflects the value assigned before the call.
     */
    public static boolean isGooglePlay() {
        return publishid.equals("31001");
    }

    public static boolean isGionee() {
        return publishid.equals("31002");
    }


}
