/*
 * Stores the user's choice to ignore one upgrade version in shared preferences, with an expiry
 * after two days, and compares versions either as codes or as dotted strings. Ignoring saves the
 * version together with the current time. keepIgnoreTheUpdateVersion reads the stored version and,
 * only when it matches, checks the age and clears an expired entry.
 */
package com.tortemex.video.upgrade;

import android.content.Context;
import android.content.SharedPreferences;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VersionUtils {

    private static final Logger logger = LoggerFactory.getLogger(VersionUtils.class);
    
    /** 忽略版本sharedpre的存储键值名称 格式为:ignore_version_prekey_v1                                                                                       */
    public static final String IGNORE_VERSION_PREKEY = "ignore_version_prekey_v1";

    /** 忽略版本存储的时间名称key值,格式为:ignore_version_time_prekey */
    public static final String IGNORE_VERSION_TIME_PREKEY = "ignore_version_time_prekey";

    /** 忽略版本的时效为两天 */
    private static final long IGNORE_LASTING = 2 * 24 * 60 * 60 * 1000;

    /** sharedpreference操作 */
    private static SharedPreferences sharedPreferences;

    /**
     * 存在的意义:为了保证sharedPreferences不为空，在此处理操作
     * 
     * @param mContext mContext
     */
    private static void ensureInstance(Context mContext) {
        if (mContext == null) {
            throw new IllegalArgumentException("the VersionUtils init context is null");
        }
        // A null context throws above, before any preference access.
        sharedPreferences = mContext.getSharedPreferences("ifengVideo6Prefference", Context.MODE_MULTI_PROCESS);
    }

    /**
     * 获取忽略的版本号
     * @param cxt cxt
     * @return 忽略的版本号
     */
    public static int getIgnoreVersion(Context cxt) {
        ensureInstance(cxt);
        // Returns 0 when nothing is stored and after an expired ignore has been cleared.
        return sharedPreferences.getInt(IGNORE_VERSION_PREKEY, 0);
    }

    /**
     * 存放数据
     * @param cxt cxt
     * @return SharedPreferences.Editor
     */
    private static SharedPreferences.Editor editorForPreference(Context cxt) {
        ensureInstance(cxt);
        return sharedPreferences.edit();
    }

    /**
     * 忽略版本
     * @param cxt 上下文
     * @param version 版本号
     */
    public static void ignoreVersion(Context cxt, int version) {
        SharedPreferences.Editor editor = editorForPreference(cxt);
        editor.putLong(IGNORE_VERSION_TIME_PREKEY, System.currentTimeMillis());
        editor.putInt(IGNORE_VERSION_PREKEY, version);
        // commit writes synchronously before returning.
        editor.commit();
    }

    /**
     * 忽略版本如果超过时效则要取消忽略
     * 
     * @param cxt 上下文
     * @return boolean true符合取消条件
     */
    public static boolean shouldDiscardIgnoreVersionByTime(Context cxt) {
        ensureInstance(cxt);
        // With no stored time, the default is now plus two days, so now minus that is negative and
        // nothing expires.
        long ignoreTime = sharedPreferences.getLong(IGNORE_VERSION_TIME_PREKEY,
                System.currentTimeMillis() + IGNORE_LASTING);
        long diff = System.currentTimeMillis() - ignoreTime - IGNORE_LASTING;
        logger.debug("time difference:{}", diff);
        // Example: ignored at T and checked at T+3 days; 3 days exceeds 2, so the version resets
        // to 0 and true is returned.
        if (System.currentTimeMillis() - ignoreTime > IGNORE_LASTING) {
            SharedPreferences.Editor editor = editorForPreference(cxt);
            editor.putInt(IGNORE_VERSION_PREKEY, 0);
            // The new time is set two days ahead, so the next expiry needs now minus it to pass
            // two days, about four days after this reset, unless ignoreVersion overwrites it.
            editor.putLong(IGNORE_VERSION_TIME_PREKEY, System.currentTimeMillis() + IGNORE_LASTING);
            editor.commit();
            return true;
        }
        return false;
    }

    /**
     * 判断当前版本是否大于另外一个版本
     * 
     * @param ver
     * @param another
     * @return 版本比较大
     */
    public static boolean canUpdate(String ver, String another) {
        try {
            // A null argument or a non-numeric or empty segment throws; the catch swallows it and
            // the result is false.
            String[] versions = ver.split("\\.");
            String[] another_versions = another.split("\\.");
            // The local string has more segments. Shared segments decide first; if all are equal,
            // any extra segment above 0 wins. Example: "1.2.1" vs "1.2" gives true, while "1.2.0"
            // vs "1.2" gives false.
            if (versions.length > another_versions.length) {
                int len = Math.min(another_versions.length, versions.length);
                for (int i = 0; i < len; i++) {// 按照每一个点来比较
                    if (Integer.parseInt(versions[i]) > Integer.parseInt(another_versions[i])) {
                        return true;
                    } else if (Integer.parseInt(versions[i]) < Integer.parseInt(another_versions[i])) {
                        return false;
                    }
                }
                for (int i = another_versions.length; i < versions.length; i++) {
                    if (Integer.parseInt(versions[i]) > 0) {
                        return true;
                    }
                }
                return false;
            } else if (versions.length == another_versions.length) {// 两种版本号的点个数相同，比较每一点的大小
                int len = Math.min(another_versions.length, versions.length);// 点个数相同
                for (int i = 0; i < len; i++) {
                    if (Integer.parseInt(versions[i]) > Integer.parseInt(another_versions[i])) {
                        return true;
                    } else if (Integer.parseInt(versions[i]) < Integer.parseInt(another_versions[i])) {
                        return false;
                    }
                }
                return false;
            } else { // 返回的点个数小于本地点个数，按理说不可能，但是也要算
                // Only the shared prefix is compared. If it is equal the loop ends and the final
                // return gives false; for example, "1.2" vs "1.2.5" is false.
                int len = Math.min(another_versions.length, versions.length);
                for (int i = 0; i < len; i++) {
                    if (Integer.parseInt(versions[i]) > Integer.parseInt(another_versions[i])) {
                        return true;
                    } else if (Integer.parseInt(versions[i]) < Integer.parseInt(another_versions[i])) {
                        return false;
                    }
                }
            }
        } catch (Exception e) {

        }

        return false;
    }

    /**
     * 忽略该版本的检测 true:代表该版本忽略需要用忽略过来阻止更新，并且要尝试取消忽略
     * false:代表该版本忽略，但该版本并不是主动忽略的版本；或者版本不同，但不用阻止需要判断是否符合忽略版本的条件
     * 
     * @param updateInfoVer updateInfoVer
     * @param cxt cxt
     * @return true/false
     */
    public static boolean keepIgnoreTheUpdateVersion(final int updateInfoVer, Context cxt) {
        // Thanks to the short-circuit, the expiry check, and any clearing it does, runs only when
        // the stored version equals the offered one. Example: 5 ignored yesterday and 5 offered
        // gives true; 6 offered gives false, and the stored time is left untouched.
        return getIgnoreVersion(cxt) == updateInfoVer && !shouldDiscardIgnoreVersionByTime(cxt);
    }

    /**
     * <p>
     * Description:根据版本号来判断是否更新
     * 
     * @param serverVersionCode serverVersionCode
     * @param localVersionCode localVersionCode
     * @return boolean true需要更新，false不需要更新
     */
    public static boolean canUpdateByVersionCode(int serverVersionCode, int localVersionCode) {
        // Strictly greater, so equal codes do not trigger an update.
        return serverVersionCode > localVersionCode;
    }
}
