/*
 * Keeps a user profile and mirrors it into the "userInfo" SharedPreferences file. The static
 * getters read each field from that file, not from the instance, so the stored file is what reads
 * see. Setters write one key, while storeUserInfo and updateLoginUserInfo write every field of the
 * instance at once. An instance is filled either from a JSON object or, through the no-arg
 * constructor, from the values already stored. When ContextProvider.getContext() returns null,
 * string reads give null, int reads give -1 and single-key writes do nothing.
 */
package com.elnonor.core.bean;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.elnonor.core.ContextProvider;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class User {
    public static final String ID = "id";
    public static final String PHONE = "phone";
    public static final String NICKNAME = "nickname";
    /**
     * Preference key for the token; the JSON and Gson key is "token" instead.
     */
    public static final String IFENGTOKEN = "ifengToken";
    public static final String GENDER = "gender";
    public static final String NATION = "nation";
    public static final String REGION = "region";
    public static final String ADDRESS = "address";
    public static final String CODE = "code";
    public static final String BIRTHDAY = "birthday";
    public static final String ICON = "icon";
    public static final String CERTIFICATION = "certificate";
    public static final String MEDALS = "medals";
    public static final String HEAD_PICTURE = "head_picture";
    public static final String INTRODUCTION = "memo";

    /**
     * Name of the SharedPreferences file that every read and write here uses.
     */
    public static final String USERINFO = "userInfo";

    private String id;              //用户id
    private String phone;           //用户电话
    private String nickname;        //昵称
    /**
     * Gson fills this from the JSON "token" field, but it is stored under IFENGTOKEN, so the two
     * key names differ.
     */
    @SerializedName("token")
    private String ifengToken;      //token信息
    private String gender;          //性别
    private String nation;          //国家
    private String region;          //地区
    private String address;         //地址
    private String code;            //邮政编号
    private String birthday;        //生日
    private String icon;            //头像
    /**
     * Read back through getIntValue, which yields -1 when the key was never stored.
     */
    private int certificate;        //证书

    @SerializedName("head_picture")
    private String headerPicture;   //头像
    @SerializedName("memo")
    private String introduction;    //自我介绍

    /**
     * optString gives "" and optInt gives 0 for absent keys, so a JSON object without
     * "certificate" leaves certificate at 0, not -1.
     */
    public User(Context context, JSONObject args) {
        id = args.optString(ID);
        phone = args.optString(PHONE);
        nickname = args.optString(NICKNAME);
        // Reads the literal "token" because the JSON key differs from IFENGTOKEN.
        ifengToken = args.optString("token");
        gender = args.optString(GENDER);
        nation = args.optString(NATION);
        region = args.optString(REGION);
        address = args.optString(ADDRESS);
        birthday = args.optString(BIRTHDAY);
        code = args.optString(CODE);
        icon = args.optString(ICON);
        certificate = args.optInt(CERTIFICATION);
        headerPicture = args.optString(HEAD_PICTURE);
        introduction = args.optString(INTRODUCTION);
    }

    public User(Context context) {
    }

    /**
     * Each call is a static read of the preferences, so the new instance is a snapshot of the
     * stored profile: a missing string key gives "", a missing certificate gives -1, and with no
     * context the strings are null.
     */
    public User() {
        id = getId();
        phone = getPhone();
        nickname = getNickname();
        ifengToken = getIfengToken();
        gender = getGender();
        nation = getNation();
        region = getRegion();
        address = getAddress();
        birthday = getBirthday();
        code = getCode();
        icon = getIcon();
        certificate = getCertificate();
        headerPicture = getHeaderPicture();
        introduction = getIntroduction();
    }

    /**
     * 保存
     */
    public synchronized void storeUserInfo() {
        // Skipped when phone is null, as for an instance made with the Context-only constructor;
        // an empty phone string still passes.
        if (phone == null) {
            return;
        }
        SharedPreferences spf = ContextProvider.getContext()
                .getSharedPreferences(USERINFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        // The file is emptied in its own apply before the puts, so no keys beyond the fourteen
        // written below remain.
        editor.clear().apply();
        editor.putString(ID, id);
        editor.putString(PHONE, phone);
        editor.putString(NICKNAME, nickname);
        editor.putString(IFENGTOKEN, ifengToken);
        editor.putString(GENDER, gender);
        editor.putString(NATION, nation);
        editor.putString(REGION, region);
        editor.putString(ADDRESS, address);
        editor.putString(BIRTHDAY, birthday);
        editor.putString(CODE, code);
        editor.putString(ICON, icon);
        editor.putInt(CERTIFICATION, certificate);
        editor.putString(INTRODUCTION, introduction);
        editor.putString(HEAD_PICTURE, headerPicture);
        editor.apply();
    }

    /**
     * 登入或者更新用户信息
     */
    public synchronized void updateLoginUserInfo() {
        if (phone == null) {
            return;
        }
        SharedPreferences spf = ContextProvider.getContext()
                .getSharedPreferences(USERINFO, Context.MODE_PRIVATE);
        // Unlike storeUserInfo, nothing is cleared and IFENGTOKEN is not written, so the stored
        // token, and with it isLogin, stays as it was.
        SharedPreferences.Editor editor = spf.edit();
        editor.putString(ID, id);
        editor.putString(PHONE, phone);
        editor.putString(NICKNAME, nickname);
        editor.putString(GENDER, gender);
        editor.putString(NATION, nation);
        editor.putString(REGION, region);
        editor.putString(ADDRESS, address);
        editor.putString(BIRTHDAY, birthday);
        editor.putString(CODE, code);
        editor.putString(ICON, icon);
        editor.putInt(CERTIFICATION, certificate);
        editor.putString(INTRODUCTION, introduction);
        editor.putString(HEAD_PICTURE, headerPicture);
        editor.apply();
    }

    /**
     * 退出登入 清空
     */
    public synchronized void removeUserInfo() {
        // Clears only when a token is stored; with an empty token the other keys stay in the file.
        if (isLogin()) {
            SharedPreferences spf = ContextProvider.getContext()
                    .getSharedPreferences(USERINFO, Context.MODE_PRIVATE);
            spf.edit().clear().apply();
        }
    }

    /**
     * 是否已登录
     */
    public static boolean isLogin() {
        // TextUtils.isEmpty is true for both null (no context) and "" (key missing), so either
        // case counts as logged out.
        return !TextUtils.isEmpty(getIfengToken());
    }

    /******** ifengToken ********/
    public static String getIfengToken() {
        return getValue(IFENGTOKEN);
    }
    /**
     * Setters write the preference only and leave the instance field unchanged. After
     * setIfengToken("a"), a later saveIfengToken() writes the old field value over "a".
     */
    public void setIfengToken(String ifengToken) {
        saveValue(IFENGTOKEN, ifengToken);
    }
    /**
     * The save methods persist the instance field as it currently is.
     */
    public void saveIfengToken() {
        saveValue(IFENGTOKEN, ifengToken);
    }

    /******** id ********/
    public static String getId() {
        return getValue(ID);
    }

    /******** 电话号码 ********/
    public static String getPhone() {
        return getValue(PHONE);
    }
    public void setPhone(String phone) {
        saveValue(PHONE, phone);
    }
    public void savePhone() {
        saveValue(PHONE, phone);
    }

    /******** 昵称 ********/
    public static String getNickname() {
        return getValue(NICKNAME);
    }
    public void saveNickName() {
        saveValue(NICKNAME, nickname);
    }
    public void setNickname(String nickname) {
        saveValue(NICKNAME, nickname);
    }

    /******** 性别 ********/
    public static String getGender() {
        return getValue(GENDER);
    }
    public void setGender(String gender) {
        saveValue(GENDER, gender);
    }
    public void saveGender() {
        saveValue(GENDER, gender);
    }

    /******** 国家 ********/
    public static String getNation() {
        return getValue(NATION);
    }

    /******** 地区 ********/
    public static String getRegion() {
        return getValue(REGION);
    }

    /******** 地址 ********/
    public static String getAddress() {
        return getValue(ADDRESS);
    }
    /**
     * Some setters are static, so they can be called without an instance.
     */
    public static void setAddress(String address) {
        saveValue(ADDRESS, address);
    }
    public void saveAddress() {
        saveValue(ADDRESS, address);
    }

    /******** 生日 ********/
    public static String getBirthday() {
        return getValue(BIRTHDAY);
    }
    public static void setBirthday(String birthday) {
        saveValue(BIRTHDAY, birthday);
    }
    public void saveBirthday() {
        saveValue(BIRTHDAY, birthday);
    }

    /******** 邮政编号 ********/
    public static String getCode() {
        return getValue(CODE);
    }
    public void setCode(String code) {
        saveValue(CODE, code);
    }

    /******** 头像 ********/
    public static String getIcon() {
        return getValue(ICON);
    }
    public static void setIcon(String icon) {
        saveValue(ICON, icon);
    }
    public void saveIcon() {
        saveValue(ICON, icon);
    }

    /******** 证书 ********/
    public static int getCertificate() {
        // Returns -1 both when no context is available and when the key is missing.
        return getIntValue(CERTIFICATION);
    }
    public static void setCertificate(int certificate) {
        saveValue(CERTIFICATION, certificate);
    }

    /******** 个人简介 ********/
    public static String getIntroduction() {
        return getValue(INTRODUCTION);
    }
    public static void setIntroduction(String introduction) {
        saveValue(INTRODUCTION, introduction);
    }
    public void saveIntroduction() {
        saveValue(INTRODUCTION, introduction);
    }

    /******** 头像 ********/
    public String getHeaderPicture() {
        // An instance method, unlike the other getters, though it also reads only the preferences.
        return getValue(HEAD_PICTURE);
    }
    public static void setHeaderPicture(String headerPicture) {
        saveValue(HEAD_PICTURE, headerPicture);
    }
    public void saveHeaderPicture() {
        saveValue(HEAD_PICTURE, headerPicture);
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background.
     */
    private static void saveValue(String key, String value) {
        if (ContextProvider.getContext() == null) {
            return;
        }
        SharedPreferences sharedPreferences = ContextProvider.getContext()
                .getSharedPreferences(USERINFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Returns null without a context and "" when the key is absent.
     */
    private static String getValue(String key) {
        if (ContextProvider.getContext() == null) {
            return null;
        }
        SharedPreferences sharedPreferences = ContextProvider.getContext()
                .getSharedPreferences(USERINFO, Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, "");
    }

    /**
     * int overload, used for the certificate value.
     */
    private static void saveValue(String key, int value) {
        if (ContextProvider.getContext() == null) {
            return;
        }
        SharedPreferences sharedPreferences = ContextProvider.getContext()
                .getSharedPreferences(USERINFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * Both the no-context case and a missing key give -1, so callers cannot tell the two apart.
     */
    private static int getIntValue(String key) {
        if (ContextProvider.getContext() == null) {
            return -1;
        }
        SharedPreferences sharedPreferences = ContextProvider.getContext()
                .getSharedPreferences(USERINFO, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(key, -1);
    }

}
