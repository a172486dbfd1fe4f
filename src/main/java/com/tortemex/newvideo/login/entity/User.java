/*
 * Keeps the logged-in user's profile in the private SharedPreferences file "userInfo". A
 * constructor copies a login JSON response (org.json or fastjson) into instance fields, and
 * storeUserInfo then replaces the whole file with those fields. Every getter and setter reads or
 * writes the file directly and never touches the fields. Login state comes only from a non-empty
 * stored token, and removeUserInfo wipes the file. The shop cookie entries are written only
 * through their own setters, so any storeUserInfo or removeUserInfo call that clears the file
 * drops them as well.
 */
package com.tortemex.newvideo.login.entity;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tortemex.newvideo.IfengApplication;
import com.tortemex.newvideo.utils.SharePreUtils;

import org.json.JSONObject;

/**
 * 登录用户的基本信息
 */
public class User {

    /**
     * Instance fields hold only what a constructor parsed; storeUserInfo is the only method that
     * reads them.
     */
    private String id;
    private String phone;
    private String nickname;
    private String gender;
    private String nation;
    private String region;
    private String address;
    private String birthday;
    private String code;
    private String icon;
    private int certificate;
    /**
     * These public names serve both as keys in the login JSON and as keys in the preferences file.
     */
    public static final String MEDALS = "medals";
    public static final String HEAD_PICTURE = "head_picture";
    public static final String CERTIFICATION = "certificate";
    public static final String INTRODUCTION = "memo";
    public static final String NICKNAME = "nickname";
    private String headerPicture;
    private String medals;
    private String introduction;

    // 用于标记用户的唯一标识
    private String ifengToken;

    /**
     * Preference keys; they match the JSON keys except the token, which is parsed from "token" but
     * stored under "ifengToken".
     */
    private static final String IFENGTOKEN = "ifengToken";
    private static final String ID = "id";
    private static final String PHONE = "phone";
    private static final String GENDER = "gender";
    private static final String NATION = "nation";
    private static final String REGION = "region";
    private static final String ADDRESS = "address";
    private static final String BIRTHDAY = "birthday";
    private static final String CODE = "code";
    private static final String ICON = "icon";
    private static final String SHOP_COOKIE_VALUE = "shop_cookie_value";
    private static final String SHOP_COOKIE_KEY = "shop_cookie_key";

    /**
     * Leaves every field null and certificate 0, so storeUserInfo on this instance writes nothing;
     * it is useful only for calling the instance setters, which ignore fields.
     */
    public User(Context context) {
    }

    /**
     * org.json optString yields "" for a missing key and optInt yields 0, so phone is never null
     * here and storeUserInfo always writes.
     */
    public User(Context context, JSONObject jsonObject) {
        id = jsonObject.optString(ID);
        phone = jsonObject.optString(PHONE);
        nickname = jsonObject.optString(NICKNAME);
        ifengToken = jsonObject.optString("token");
        gender = jsonObject.optString(GENDER);
        nation = jsonObject.optString(NATION);
        region = jsonObject.optString(REGION);
        address = jsonObject.optString(ADDRESS);
        birthday = jsonObject.optString(BIRTHDAY);
        code = jsonObject.optString(CODE);
        icon = jsonObject.optString(ICON);
        certificate = jsonObject.optInt(CERTIFICATION);
        headerPicture = jsonObject.optString(HEAD_PICTURE);
        medals = jsonObject.optString(MEDALS);
        introduction = jsonObject.optString(INTRODUCTION);
    }

    /**
     * fastjson getString yields null for a missing key, which makes storeUserInfo skip the write
     * when phone is absent. The certificate key must be present, because getInteger returns a null
     * Integer that throws NullPointerException when unboxed to int.
     */
    public User(Context context, com.alibaba.fastjson.JSONObject jsonObject) {
        id = jsonObject.getString(ID);
        phone = jsonObject.getString(PHONE);
        nickname = jsonObject.getString(NICKNAME);
        ifengToken = jsonObject.getString("token");
        gender = jsonObject.getString(GENDER);
        nation = jsonObject.getString(NATION);
        region = jsonObject.getString(REGION);
        address = jsonObject.getString(ADDRESS);
        birthday = jsonObject.getString(BIRTHDAY);
        code = jsonObject.getString(CODE);
        icon = jsonObject.getString(ICON);
        certificate = jsonObject.getInteger(CERTIFICATION);
        headerPicture = jsonObject.getString(HEAD_PICTURE);
        medals = jsonObject.getString(MEDALS);
        introduction = jsonObject.getString(INTRODUCTION);
    }

    /**
     * 存储用户信息
     */
    public synchronized void storeUserInfo() {
        // A null phone means nothing was parsed, so the existing file is left as it is rather than
        // wiped.
        if (phone != null) {
            SharedPreferences user = IfengApplication.getAppContext().
                    getSharedPreferences("userInfo", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = user.edit();
            // Clears every key first, including the shop cookie entries, so nothing from a
            // previous account survives. The same editor is then filled with the new set and
            // applied.
            editor.clear().apply();
            editor.putString(ID, id)
                    .putString(PHONE, phone)
                    .putString(NICKNAME, nickname)
                    .putString(IFENGTOKEN, ifengToken)
                    .putString(GENDER, gender)
                    .putString(NATION, nation)
                    .putString(REGION, region)
                    .putString(ADDRESS, address)
                    .putString(BIRTHDAY, birthday)
                    .putString(CODE, code)
                    .putString(ICON, icon)
                    .putInt(CERTIFICATION, certificate)
                    .putString(INTRODUCTION, introduction)
                    .putString(HEAD_PICTURE, headerPicture)
                    .putString(MEDALS, medals);
            editor.apply();
            // Mirrors the phone number into the separate SharePreUtils store, which clearing
            // userInfo does not touch.
            SharePreUtils.getInstance().setPhoneNum(phone);
        }
    }

    /**
     * 移除用户信息
     */
    public synchronized void removeUserInfo() {
        // The file is cleared only when a non-empty token is stored; otherwise any remaining keys,
        // such as shop cookies, stay in place.
        if (isLogin()) {
            SharedPreferences user = IfengApplication.getAppContext().
                    getSharedPreferences("userInfo", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = user.edit();
            editor.clear().apply();
        }
    }

    public static boolean isLogin() {
        // getValue returns null when there is no application context and "" when the key is
        // missing, and both count as logged out.
        return !TextUtils.isEmpty(User.getIfengToken());
    }

    public static String getIfengToken() {
        return getValue(IFENGTOKEN);
    }

    /**
     * Writes to the file only; the ifengToken field keeps its parsed value, so a later
     * storeUserInfo on this instance writes the old token back.
     */
    public void setIfengToken(String ifengToken) {
        saveValue(IFENGTOKEN, ifengToken);
    }

    public static String getId() {
        return getValue(ID);
    }

    public static String getPhone() {
        return getValue(PHONE);
    }

    public void setPhone(String phone) {
        saveValue(PHONE, phone);
    }

    public static String getNickname() {
        return getValue(NICKNAME);
    }

    public void setNickname(String nickname) {
        saveValue(NICKNAME, nickname);
    }

    public static String getGender() {
        return getValue(GENDER);
    }

    public void setGender(String gender) {
        saveValue(GENDER, gender);
    }


    public static String getNation() {
        return getValue(NATION);
    }


    public static String getRegion() {
        return getValue(REGION);
    }


    public static String getAddress() {
        return getValue(ADDRESS);
    }

    public static void setAddress(String address) {
        saveValue(ADDRESS, address);
    }

    public static String getBirthday() {
        return getValue(BIRTHDAY);
    }

    public static void setBirthday(String birthday) {
        saveValue(BIRTHDAY, birthday);
    }

    public static String getCode() {
        return getValue(CODE);
    }

    public void setCode(String code) {
        saveValue(CODE, code);
    }

    public static String getIcon() {
        return getValue(ICON);
    }

    public static void setIcon(String icon) {
        saveValue(ICON, icon);
    }

    /**
     * Returns -1 when the key was never stored or there is no context, which differs from the 0
     * that the org.json constructor stores for a missing value.
     */
    public static int getCertificate() {
        return getIntValue(CERTIFICATION);
    }

    public static void setCertificate(int certificate) {
        saveValue(CERTIFICATION, certificate);
    }

    public static String getIntroduction() {
        return getValue(INTRODUCTION);
    }

    public static void setIntroduction(String introduction) {
        saveValue(INTRODUCTION, introduction);
    }

    /**
     * Although this is an instance method, it reads the file, not the headerPicture field.
     */
    public String getHeaderPicture() {
        return getValue(HEAD_PICTURE);
    }

    public static void setHeaderPicture(String headerPicture) {
        saveValue(HEAD_PICTURE, headerPicture);
    }

    public String getMedals() {
        return getValue(MEDALS);
    }

    public static void setMedals(String medals) {
        saveValue(MEDALS, medals);
    }

    /**
     * The cookie key and value are kept in userInfo alongside the profile, but storeUserInfo does
     * not write them.
     */
    public static void setShopCookieKey(String key) {
        saveValue(SHOP_COOKIE_KEY, key);
    }

    public static String getShopCookieKey() {
        return getValue(SHOP_COOKIE_KEY);
    }

    public static void setShopCookieValue(String value) {
        saveValue(SHOP_COOKIE_VALUE, value);
    }

    public static String getShopCookieValue() {
        return getValue(SHOP_COOKIE_VALUE);
    }

    /**
     * With no application context the write is silently dropped. apply() updates memory at once
     * and persists in the background.
     */
    private static void saveValue(String key, String value) {
        if (IfengApplication.getAppContext() == null) {
            return;
        }
        SharedPreferences userSharedPreferences = IfengApplication.getAppContext().
                getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = userSharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * A missing key yields "", while a missing context yields null, so callers that must handle
     * both cases should use TextUtils.isEmpty.
     */
    private static String getValue(String key) {
        if (IfengApplication.getAppContext() == null) {
            return null;
        }
        SharedPreferences userSharedPreferences = IfengApplication.getAppContext().
                getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        return userSharedPreferences.getString(key, "");
    }

    /**
     * Used only for the certificate; the int stored here must be read back with getIntValue, not
     * getValue.
     */
    private static void saveValue(String key, int value) {
        if (IfengApplication.getAppContext() == null) {
            return;
        }
        SharedPreferences userSharedPreferences = IfengApplication.getAppContext().
                getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = userSharedPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * -1 is the fallback both for a missing context and for a missing key.
     */
    private static int getIntValue(String key) {
        if (IfengApplication.getAppContext() == null) {
            return -1;
        }
        SharedPreferences userSharedPreferences = IfengApplication.getAppContext().
                getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        return userSharedPreferences.getInt(key, -1);
    }

}
