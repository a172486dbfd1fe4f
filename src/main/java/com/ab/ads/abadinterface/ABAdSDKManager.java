/*
 * Initializes the ad SDK as one process-wide object and holds the user and device values that
 * other code reads from it. init checks the environment, saves app and device values to shared
 * preferences, and reconciles the OAID and IMEI in a local SQLite table with the values read from
 * the device. It then passes platform ids to AbAdConfigManager and starts a FileDownloader2, which
 * reports back through response and fail. A server config cached by an earlier run is applied
 * first and is replaced when request 104 answers. Both paths go through getJsonData, which builds
 * the sort map handed to updateSortList.
 */
package com.ab.ads.abadinterface;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.ab.ads.core.AdManagerImpl;
import com.ab.ads.core.AdTypeConfig;
import com.ab.ads.abadinterface.listener.ABInitListener;
import com.ab.ads.abadinterface.listener.adlistener.ABShareListener;
import com.ab.ads.abadinterface.listener.adlistener.ABSplashResoureListener;
import com.ab.ads.FileDownloader2;
import com.ab.ads.network.callback.DownloadCallback;
import com.ab.ads.init.AdInitializer;
import com.ab.ads.platform.AdPlatformType;
import com.ab.ads.entity.DeviceEntity;
import com.ab.ads.device.DeviceInfo;
import com.ab.ads.device.SdkEnvironment;
import com.ab.ads.deviceutils.db.DeviceDbHelper;
import com.bellalor.commonlib.utils.ABConstants;
import com.bellalor.commonlib.utils.CheckPermissionUtils;
import com.bellalor.commonlib.utils.LocationInfo;
import com.bellalor.commonlib.utils.LogUtils;
import com.bellalor.commonlib.utils.SharePreferUtil;
import com.bellalor.commonlib.utils.StringUtils;
import com.bellalor.commonlib.utils.Utils;
import com.bellalor.commonlib.utils.UuidUtils;
import com.bellalor.commonlib.utils.cache.ABImageLoaderUtils;
import com.bellalor.devicesdk.ABDeviceSDK;
import com.bellalor.devicesdk.helpers.interfaces.GetOAIDListener;
import com.google.gson.ab.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements DownloadCallback so the downloader started in init reports each request outcome back
 * here, told apart by request code.
 */
public class ABAdSDKManager implements DownloadCallback {
    public final static String TAG = ABAdSDKManager.class.getSimpleName();
    private FileDownloader2 mPresenter;
    private String OAID;
    private String IMEI;
    private List<String> keywords = new ArrayList<>();
    private int gender;
    private int yob;
    private String userId;
    private int testID;
    private String mobileMD5;
    private Context mContext;
    private static final int kGDTRatio = 30;
    private static final int kTTRatio = 60;
    private static final int kAdTypeCount = AdTypeConfig.AdType.values().length;
    private static final String kInitPreference = "InitParams";
    private static final String kLogoKey = "logo";
    private static final String kAdMarkUrl = "http://adx.adsdk.example/image/ssp/20200430/o-6d21e3efbf984cf8a7765ec55959b377.png";

    private AdManagerImpl manager;
    /**
     * Filled by the device SDK callback in initDeviceOaid, so it may still be null when
     * queryAndUpdateDB reads it later in the same init.
     */
    String deviceOAID;

    public Context getContext(){
        return mContext;
    }

    public static ABAdSDKManager getInstance(){
        return SingletonHolder.instance;
    }

    private ABAdSDKManager(){
    }

    /**
     * Holder idiom: the JVM creates the instance once, during class initialization on the first
     * getInstance call.
     */
    private static class SingletonHolder{
        static ABAdSDKManager instance = new ABAdSDKManager();
    }

    protected synchronized ABAdManager getManager(){
        return manager;
    }

    /**
     * Uses the explicitly set OAID first, then the device SDK value, and returns the string "0"
     * when both are null or empty.
     */
    public String getOAID() {
        if (StringUtils.isEmpty(OAID)) {
            if (!StringUtils.isEmpty(deviceOAID)) {
                return deviceOAID;
            } else {
                return "0";
            }

        }
        return OAID;
    }

    public void setOAID(String oaid) {
        this.OAID = oaid;
    }


    /**
     * Zero means no test id was set, so callers get null instead of "0"; for example, setTestID(5)
     * gives "5".
     */
    public String getTestID(){
        if(testID==0){
            return null;
        }
        else{
            return testID+"";
        }
    }

    public String getMobileMD5() {
        return mobileMD5;
    }

    public void setMobileMD5(String mobileMD5) {
        this.mobileMD5 = mobileMD5;
    }

    public void setTestID(int testID){
        this.testID=testID;
    }

    public void setYearOfBirth(int year){this.yob=year;}

    public void setGender(Integer gender){this.gender=gender;}

    public void setKeywords(List<String> list){this.keywords=list;}

    public void setUserId(String string){this.userId=string;}

    public int getYob(){
        return  this.yob;
    }

    public int getGender(){
        return this.gender;
    }

    public List<String> getKeywords(){
        return this.keywords;
    }

    public String getUserId(){
        return this.userId;
    }


    /**
     * The OAID arrives through a callback, not a return value, so deviceOAID stays null until that
     * callback has run.
     */
    private void initDeviceOaid(Context context) {
        ABDeviceSDK.getInstance().init(context);
        //异步获取oaid，结果通过回调通知
        ABDeviceSDK.getInstance().getOAIDAsync(new GetOAIDListener() {
            @Override
            public void onOAIDCallback(String oaid) {
                deviceOAID = oaid;
                LogUtils.e("print", "初始化获取oaid =" + deviceOAID,true);
            }
        });
    }

    public String getDeviceOAID(){
        return deviceOAID;
    }


    /**
     * Steps before the try block run whatever the checks below decide. A failed check reports
     * onInitFailed and returns before a new manager is built. An unexpected exception clears
     * mContext. On a repeat call, an existing manager is reported through onInitSuccess before any
     * check runs.
     */
    protected synchronized void init(final Context mContext, final String abAppId, final String server_url,
                        String ttAppId, String ttAppName, String gdtAppId, String bdAppId, String inmobiAppId, ABInitListener initListener){
        LogUtils.DEBUG_MODE = false;
        this.mContext = mContext;

        AdInitializer.getInstance().init(mContext);
        Utils.init(mContext);
        SdkEnvironment.init();
        AbAdConfigManager.getInstance().initCacheAd();

        // Must come after mContext is assigned, because clearVideoCache reads the external cache
        // dir from it.
        clearVideoCache();

        // Opens and closes a writable handle on the ab_device database before queryAndUpdateDB
        // reads its device table.
        createDB(mContext);
        if(manager!=null&&initListener!=null){
            initListener.onInitSuccess(manager);
        }


        try {
            ABImageLoaderUtils.getInstance().clearCache();
            initDeviceOaid(mContext);

            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                LogUtils.e(TAG, "SDK初始化失败，最低支持api14", false);
                if(initListener!=null){
                    initListener.onInitFailed("SDK初始化失败，最低支持api14");
                }

                return;
            }

            if (mContext == null) {
                LogUtils.e(TAG, "SDK初始化失败，context不能为null", false);
                if(initListener!=null){
                    initListener.onInitFailed("SDK初始化失败，context不能为null");
                }
                return;
            }

            if (StringUtils.isEmpty(server_url)) {
                LogUtils.e(TAG, "SDK初始化失败，非法域名", false);
                if(initListener!=null){
                    initListener.onInitFailed("SDK初始化失败，非法域名");
                }
                return;
            }
            // Stored only after the empty check above, so an empty string never becomes the base
            // URL.
            ABConstants.setBaseUrl(server_url);

            if (StringUtils.isEmpty(abAppId)) {
                LogUtils.e(TAG, "App id cannot be null or empty. Please provide a valid App id.", false);
                if(initListener!=null){
                    initListener.onInitFailed("App id cannot be null or empty. Please provide a valid App id.");
                }
                return;
            }

            if (!CheckPermissionUtils.check(mContext, "android.permission.INTERNET")) {

                LogUtils.e(TAG, "Please grant the mandatory permissions : INTERNET, SDK could not be initialized.", false);
                if(initListener!=null){
                    initListener.onInitFailed("Please grant the mandatory permissions : INTERNET, SDK could not be " +
                            "initialized.");
                }
                return;
            }

            // A missing location permission is only logged and init carries on.
            if (!CheckPermissionUtils.check(mContext, "android.permission.ACCESS_FINE_LOCATION")) {
                LogUtils.d(TAG, "为了更好地获取广告，请添加权限：ACCESS_FINE_LOCATION", false);
            }


            // With storage permission UuidUtils supplies the id. Otherwise a random UUID is
            // written under UUID_S only when none is stored, so it stays the same across later
            // starts.
            if (CheckPermissionUtils.check(mContext, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                UuidUtils.init();
            } else {
                String uuid = SharePreferUtil.getString("UUID_S");
                if (TextUtils.isEmpty(uuid)) {
                    SharePreferUtil.putString("UUID_S", UUID.randomUUID().toString());
                }
            }

            SharePreferUtil.putString("APP_ID_S", abAppId);

            try {
                SharePreferUtil.putString("APP_VERSION",
                        this.mContext.getPackageManager().getPackageInfo(this.mContext.getPackageName(), 0).versionName);
            } catch (Exception e) {
                LogUtils.w(TAG, "SDK init Error \t" + e.toString(), false);
            }

            // The cached IMEI wins. The device is asked only when nothing is cached and
            // READ_PHONE_STATE is granted, so a cached value is never refreshed here.
            IMEI =  SharePreferUtil.getString("IMEI", "");;
            // phone state
            if (TextUtils.isEmpty(IMEI)&&CheckPermissionUtils.check(mContext, "android.permission.READ_PHONE_STATE")) {
                SharePreferUtil.putString("IMEI", DeviceInfo.getImei());
                SharePreferUtil.putString("IMSI", DeviceInfo.getImsi());
                IMEI = DeviceInfo.getImei();
            }

            // Must follow the IMEI lookup, because the reconciliation compares the stored row with
            // the IMEI field.
            queryAndUpdateDB();
            //验证是否不是同一个版本
            if(TextUtils.isEmpty(SharePreferUtil.getString("USER_AGENT"))||!SharePreferUtil.getString("USER_AGENT").contains("Android "+DeviceInfo.getAndroidVersion())){
                SharePreferUtil.putString("USER_AGENT", DeviceInfo.getUserAgent());
                LogUtils.d(TAG,"重新获取userAgent",true);
            }

            LocationInfo.getInstance().init(this.mContext);

            SharedPreferences prefs = this.mContext.getSharedPreferences(kInitPreference, Context.MODE_PRIVATE);
            // Uses the logo saved by the last reply to request 104, or the built-in mark URL when
            // none has been saved yet.
            String logo = prefs.getString(kLogoKey, kAdMarkUrl);
            LogUtils.w(TAG, "logo=" + logo, true);
            AbAdConfigManager confManager = AbAdConfigManager.getInstance();
            confManager.setContext(mContext);
            confManager.setBdAppId(bdAppId);
            confManager.setGdtId(gdtAppId);
            confManager.setInmobiAppId(inmobiAppId);
            confManager.setTtAppId(ttAppId);
            confManager.setTtAppName(ttAppName);


            confManager.setAdMarkUrl(logo);
            confManager.setAbAppid(abAppId);
            confManager.buildPlatform();

            // Built before the cached config is applied and before the downloader starts, so the
            // manager exists when those steps and the final success callback run.
            manager = new AdManagerImpl();
            // Applies the config saved by the previous run, so sort lists are in place before the
            // network reply arrives.
            checkHasInitJson();
            confManager.initModule();
            confManager.initUserAgent();
            mPresenter = new FileDownloader2(this);
            LogUtils.e(TAG, "ABSDK初始化前....", true);
            // Replies come back through response and fail below, possibly after init has returned.
            mPresenter.start();
            LogUtils.e(TAG, "ABSDK初始化后....", true);
            confManager.initOtherSdk();
            // Must follow the creation of mPresenter, since the crash report is sent through it.
            uploadCrashLog(mContext);
            if(initListener!=null){
                initListener.onInitSuccess(manager);
            }

        } catch (Exception e) {
            // Clearing the context on failure means later getContext callers see null instead of a
            // half-initialized state.
            this.mContext = null;
            LogUtils.e(TAG,"SDK could not be initialized; an unexpected error was encountered",false);
            LogUtils.e(TAG, "Encountered unexpected error while initializing the SDK: " + e.getMessage(),true);
            if(initListener!=null){
                initListener.onInitFailed("SDK could not be initialized; an unexpected error was encountered");
            }

        }
    }




    //清理缓存
    private void clearVideoCache() {
        // Runs at most once per 7 days (7*24*60*60*1000 = 604,800,000 ms). On the first run
        // lastTime is 0, so nothing is deleted but the time is saved, and the folder is only
        // removed from the next interval on. The time is saved even when deletion throws.
        long currentTime = System.currentTimeMillis();
        long lastTime = SharePreferUtil.getLong("LAST_CLEAR_VIDEO_TIME", 0);
        if (currentTime - lastTime > 7 * 24 * 60 * 60 * 1000) {
            if (lastTime != 0 && mContext.getExternalCacheDir() != null) {
                String videoDir = mContext.getExternalCacheDir().getAbsolutePath() + "/ABVideoCache";
                File ClearDir = new File(videoDir);
                if (ClearDir.exists() && ClearDir.isDirectory()) {
                    try {
                        deleteFolder(ClearDir);
                    } catch (Exception e) {
                        LogUtils.e(Log.getStackTraceString(e),true);
                    }

                }
            }

            SharePreferUtil.putLong("LAST_CLEAR_VIDEO_TIME", currentTime);
        }
    }

    /**
     * Deletes depth-first so each directory is already empty when dir.delete runs. Results of
     * individual deletes are not checked.
     */
    public void deleteFolder(File dir) {
        if (!dir.exists()) {
            return;
        }

        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteFolder(file);
                } else {
                    file.delete();
                }
            }
        }
        dir.delete();
    }

    /**
     * Parses the file contents as a JSON object into a map and sends it through the downloader.
     * The file is deleted only when parsing and the hand-off succeed, so an unreadable log stays
     * for the next start.
     */
    private void uploadCrashLog(Context mContext) {
        File file = new File(mContext.getCacheDir() + "/ABCrashLog");
        if (file.exists()) {
            String result = readFileContent(file.getAbsolutePath());
            if (!TextUtils.isEmpty(result)) {
                try {
                    HashMap<String, String> contentMap = new Gson().fromJson(result, HashMap.class);
                    mPresenter.reportCrashLog(contentMap);
                    file.delete();
                } catch (Exception e) {
                    LogUtils.e(Log.getStackTraceString(e),true);
                }
            }
        }
    }

    /**
     * Lines are joined without separators, so line breaks are lost. On IOException it returns
     * whatever was read so far, which may be an empty string.
     */
    public static String readFileContent(String fileName) {
        File file = new File(fileName);
        BufferedReader reader = null;
        StringBuffer sbf = new StringBuffer();
        try {
            reader = new BufferedReader(new FileReader(file));
            String tempStr;
            while ((tempStr = reader.readLine()) != null) {
                sbf.append(tempStr);
            }
            reader.close();
            return sbf.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return sbf.toString();
    }

    /**
     * JSON and null-pointer errors are only logged, so sort lists set earlier are left as they
     * were.
     */
    private void checkHasInitJson() {
        String json = SharePreferUtil.getString("ab_app_init_json");
        LogUtils.e(TAG, "init: json数据" + json, true);
        if (!StringUtils.isEmpty(json)) {
            try {


                JSONObject jsonObject = new JSONObject(json);
                LogUtils.e(TAG, "init: jsonObect 数据" + jsonObject, true);
                getJsonData(jsonObject);


            } catch (JSONException e) {
                LogUtils.e(TAG, e.getMessage(),true);
            } catch (NullPointerException e) {
                LogUtils.e(TAG, e.getMessage(),true);
            }
        }
    }

    @Override
    public synchronized void response(int requestCode, Object obj, String desc, Object extras) {
        // Request 104 is the init config. The reply is cached for the next start, its logo URL is
        // saved and applied, and then it is parsed. Any exception on this path resets the sort
        // lists to null.
        if (requestCode == 104) {
            LogUtils.d(TAG, "SDK init success：" + (JSONObject) obj,true);
            try {
                JSONObject jsonObject = (JSONObject) obj;
                if (jsonObject != null) {
                    SharePreferUtil.putString("ab_app_init_json", jsonObject.toString());

                    String logo = jsonObject.optString("logo_url");
                    // commit writes synchronously, so the next init reads this logo even if the
                    // process ends right after.
                    SharedPreferences.Editor editor = mContext.getSharedPreferences(kInitPreference, Context.MODE_PRIVATE).edit();
                    editor.putString(kLogoKey, logo);
                    editor.commit();

                    AbAdConfigManager.getInstance().setAdMarkUrl(logo);
                    getJsonData(jsonObject);

                }
            } catch (Exception e) {
              AbAdConfigManager.getInstance().updateSortList(null);
            }

        } else if (requestCode == 121) {
            // Request 121 is the crash-log upload started in uploadCrashLog.
            LogUtils.d(TAG, "联盟异常crash log 上报成功",true);
        }
    }

    /**
     * Maps keys 1 through the number of AdPlatformType values to an ordered list. Each key starts
     * with the global flow_funnel.sort list, then ad_type_sort entries override single keys.
     * Example: with 3 values and sort [2,1], keys 1 to 3 map to [2,1], and an entry {ad_type:2,
     * sort:[]} turns key 2 into an empty list. A missing flow_funnel passes null, and an empty
     * ad_type_sort clears the whole map.
     */
    private void getJsonData(JSONObject jsonObject) {

        String url = jsonObject.optString("report_domain");
        boolean isOpenEcpm = jsonObject.optBoolean("auto_ecpm");
        SharePreferUtil.putString("REPORT_DOMAIN", url);
        SharePreferUtil.putBoolean("AUTO_ECPM", isOpenEcpm);

        if (!jsonObject.has("flow_funnel")) {
            AbAdConfigManager.getInstance().updateSortList(null);
            return;
        }

        Map<Integer, List<Integer>> sortMap=null;
        JSONObject flowFunnel = jsonObject.optJSONObject("flow_funnel");

        JSONArray sortJsonArray = flowFunnel.optJSONArray("sort");

        List<Integer> sortJson = new ArrayList<>();
        for (int i = 0; i < sortJsonArray.length(); i++) {
            sortJson.add(sortJsonArray.optInt(i));
        }


        sortMap = new ConcurrentHashMap<>();

        int adplateformSize=AdPlatformType.values().length+1;
        for (int i = 1; i < adplateformSize; i++) {
            // Every default key shares the same list instance; overrides put new lists instead of
            // editing it.
            sortMap.put(i, sortJson);
        }


        if (flowFunnel.has("ad_type_sort")) {
            JSONArray jsonArray = flowFunnel.optJSONArray("ad_type_sort");
            if (jsonArray.length() == 0) {
                sortMap.clear();
            } else {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject adJsonObject = jsonArray.optJSONObject(i);
                    int adType = adJsonObject.optInt("ad_type");

                    // Parsing stops at the first entry whose ad_type is past the key range, so any
                    // entries after it are skipped too.
                    if (adType >= adplateformSize) {
                        break;
                    }
                    JSONArray sortMap2JsonArray = adJsonObject.optJSONArray("sort");
                    List<Integer> sortList2 = new ArrayList<>();
                    if (sortMap2JsonArray.length() == 0) {
                        sortMap.put(adType, new ArrayList<Integer>());
                    } else {
                        for (int j = 0; j < sortMap2JsonArray.length(); j++) {
                            sortList2.add(sortMap2JsonArray.optInt(j));
                        }
                        sortMap.put(adType, sortList2);
                    }

                }
            }
        }

        AbAdConfigManager.getInstance().updateSortList(sortMap);
    }

    @Override
    public synchronized void fail(int errorCode, String desc, int requestCode, Object extras, Exception e) {
        if (requestCode == 104) {
            LogUtils.e(TAG, desc + "," + e.getMessage(), false);
            AbAdConfigManager.getInstance().updateSortList(null);
        } else if (requestCode == 121) {
            LogUtils.e(TAG, "联盟异常crash log 上报失败:" + Log.getStackTraceString(e),true);
        }
    }



    private void createDB(Context context){
        DeviceDbHelper helper = new DeviceDbHelper(context,"ab_device");
        SQLiteDatabase db = helper.getWritableDatabase();
        db.close();


    }
    /**
     * Writes the first row when the table is empty and mirrors both values into DeviceEntity.
     */
    private void insertDB(String oaid,String imei){
        DeviceDbHelper helper = new DeviceDbHelper(getContext(),"ab_device",1,(byte) 0);
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("oaid",oaid);
        cv.put("imei",imei);
        db.insert("device",null,cv);
        setDeviceOAID(oaid);
        setDeviceImei(imei);
        db.close();

    }
    /**
     * Overwrites both columns of the row with the given id; the caller must pass the value it
     * wants kept for the other column.
     */
    private void updateDB(String id,String oaid,String imei){
        DeviceDbHelper helper = new DeviceDbHelper(getContext(),"ab_device",1,(byte) 0);
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("oaid",oaid);
        cv.put("imei",imei);
        String[] args = {id};
        db.update("device",cv,"id=?",args);
        db.close();

    }
    /**
     * Reads every row and keeps the last row's values. With no row, the current values are
     * inserted. Otherwise OAID and IMEI are reconciled in turn: a non-empty stored value is kept
     * when the device value is null, a different non-null device value overwrites the row, and an
     * empty stored value is replaced by the device value. The chosen value is copied into
     * DeviceEntity.
     */
    private void queryAndUpdateDB(){

        DeviceDbHelper helper = new DeviceDbHelper(getContext(),"ab_device",1,(byte) 0);
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = db.query("device",new String[]{"id","oaid","imei"},null,null,null,null,null);
        String id=null;
        String oaid=null;
        String imei=null;
        while(cursor.moveToNext()){
            id = cursor.getString(cursor.getColumnIndex("id"));
            oaid = cursor.getString(cursor.getColumnIndex("oaid"));
            imei = cursor.getString(cursor.getColumnIndex("imei"));

        }
        cursor.close();
        if(id==null){
            db.close();
            insertDB(getDeviceOAID(),IMEI);
            return;
        }

        /*
        1.oaid与db不同，update 这种是oaid发现变更的时候
             a.db oaid不为空 oaid=deviceoaid
             b.db oaid为空   数据库和静态变量都=deviceoaid
        2.db oaid相同，静态变量=db oaid
         */
        if(!StringUtils.isEmpty(oaid)){//数据库不为空
            if(oaid.equals(getDeviceOAID())){//数据库里的id 与设备上获取的id相同 静态变量相同
                setDeviceOAID(oaid);

            } else {//数据库里的id 与设备上获取的id不相同

                if(getDeviceOAID()==null){//数据库里的id 与设备上获取的id不相同,且设备上获取的id=null
                    setDeviceOAID(oaid);

                } else{//数据库里的id 与设备上获取的id不相同,且设备上获取的id不等于null，update

                    updateDB(id,getDeviceOAID(),imei);
                    // Carries the new OAID into the IMEI step below, so its updateDB call does not
                    // write the old OAID back.
                    oaid = getDeviceOAID();
                    setDeviceOAID(getDeviceOAID());

                }
            }
        } else {//数据库为null
                updateDB(id,getDeviceOAID(),imei);
                oaid = getDeviceOAID();
                setDeviceOAID(getDeviceOAID());


        }

        /*
        3.imei与db不同，update 这种是imei发现变更的时候
        a.db imei不为空 imei=deviceimei
        b.db imei为空   数据库和静态变量都=deviceimei
        4.db imei相同，静态变量=db imei
         */
        if(!StringUtils.isEmpty(imei)){//数据库不为空
            // IMEI is the value read during init, from preferences or the device.
            if(imei.equals(IMEI)){//数据库里的id 与设备上获取的id相同 静态变量相同
                setDeviceImei(imei);

            } else {//数据库里的id 与设备上获取的id不相同

                if(IMEI==null){//数据库里的id 与设备上获取的id不相同,且设备上获取的id=null
                    setDeviceImei(imei);

                } else{//数据库里的id 与设备上获取的id不相同,且设备上获取的id不等于null，update

                    // Uses oaid as settled above, keeping both columns in step in one row.
                    updateDB(id,oaid,IMEI);
                    setDeviceImei(IMEI);

                }
            }
        } else {//数据库为null
            updateDB(id,oaid,IMEI);
            setDeviceImei(IMEI);


        }
        db.close();
    }

    /**
     * DeviceEntity holds the values that the rest of the SDK reads, separate from the table.
     */
    private void setDeviceImei(String imei){
        DeviceEntity.getInstance().setImei(imei);
    }
    private void setDeviceOAID(String id){
        DeviceEntity.getInstance().setOaid(id);
    }


    /**
     * Stored for other code to fetch through getListener; nothing here calls it.
     */
    ABSplashResoureListener mResoureListener;

    public void setListener(ABSplashResoureListener listener){
        this.mResoureListener = listener;
    }

    public ABSplashResoureListener getListener(){
        return mResoureListener;
    }

    ABShareListener mShareListener;

    public void setShareListener(ABShareListener listener){
        this.mShareListener = listener;
    }

    public ABShareListener getShareListener(){
        return mShareListener;
    }


}
