/*
 * Acts as the launch screen: it picks a themed background, updates the festival icon, and chooses
 * the next screen through an ad chain bounded by a five-second timeout. A cover-ad JSON stored
 * under ADS_COVER_JSON_KEY in SharePreUtils and the thirdAdsInfo field connect the ad chain to
 * toNextActivity(), which opens the cover-ad screen, shows a third-party splash ad, or goes
 * straight to the main tab. Alongside this it starts independent background requests for app
 * config, hot search words and, for a logged-in user, a token refresh followed by history sync.
 * Their results go to SharePreUtils and other singletons and do not affect navigation.
 */
package com.tortemex.newvideo.business.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import cn.jpush.android.api.JPushInterface;

import com.elnonor.ads.api.AdLoadListener;
import com.elnonor.ads.api.SimpleRenderListener;
import com.elnonor.ads.core.ThirdAdsInfo;
import com.elnonor.core.bean.HotWordInfo;
import com.elnonor.core.bean.User;
import com.elnonor.firebase.GAPageViewSender;
import com.elnonor.flutter.ElnonorFultter;
import com.elnonor.log.AppLogUtils;
import com.elnonor.message.FsIM;
import com.elnonor.share.GenerateShareUrl;
import com.elnonor.utils.ImageUrlUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.account.api.UserApi;
import com.tortemex.newvideo.business.ads.AdUtils;
import com.tortemex.newvideo.business.ads.AdsCoverJson;
import com.tortemex.newvideo.business.ads.AdsJson;
import com.tortemex.newvideo.business.ads.AdsSourceObservable;
import com.tortemex.newvideo.business.history.HistoryManager;
import com.tortemex.newvideo.business.search.api.SearchApi;
import com.tortemex.newvideo.business.search.utils.HotWordUtils;
import com.tortemex.newvideo.preferences.SharePreUtils;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.elnonor.utils.DeviceInfoUtils;
import com.tortemex.newvideo.utils.IntentUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 引导页
 */
public class SplashActivity extends FragmentActivity {
    /**
     * One Gson instance serves the ad JSON, the hot-word cache and the cache fallback in ads().
     */
    private final Gson gson = new Gson();
    /**
     * The limit covers the whole ad chain, from the ad-source request through loading a
     * third-party ad.
     */
    public static final int AD_MAX_TIME_OUT_MILLISECONDS = 5 * 1000;
    /**
     * The key is written in initData's flatMap and read both by toNextActivity and by the error
     * fallback in ads().
     */
    public static final String ADS_COVER_JSON_KEY = "ads_cover_json_key";

    /**
     * This is set only by a successful third-party ad load, and while it stays null toNextActivity
     * goes straight to the main tab.
     */
    private ThirdAdsInfo thirdAdsInfo;
    /**
     * The reference is kept so that onDestroy can cancel the ad chain and toNextActivity does not
     * run after the screen is gone.
     */
    private Disposable adsDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check runs before setContentView and the ad requests, so an activity that is
        // finished here starts no network work.
        if (!isTaskRoot()) {
            //判断该Activity是不是任务空间的源Activity,“非”也就是说是被系统重新实例化出来
            //如果你就放Activity中onCreate（）方法里，那么，你的应用退到后台后，再从桌面激活桌面时，就会又走一遍onCreate（）创建方法
            finish();
            return;
        }
        AppLogUtils.INSTANCE.d("test debug url https://m.video.example");
        setContentView(R.layout.activity_splash);
        // At start the launcher icon follows the festival period (the alias during it).
        FestivalIconUtils.check(this);
        // The cover image and data loading follow the icon check on the main thread, and initData
        // only subscribes to requests that run asynchronously.
        setCoverImage();
        initData();

    }

    private void setCoverImage() {
        ImageView iv_bg = (ImageView) findViewById(R.id.iv_bg);
        boolean isFollowSystemStyle = SharePreUtils.getInstance().getSystemAutoSkinStyle();
        boolean systemDarkModeStatus = DeviceInfoUtils.getSystemDarkModeStatus(this);
        String currentSkin = SharePreUtils.getInstance().getSkinStyle();
        boolean iBright;
        // Following the system style means the dark-mode status decides alone. Otherwise only a
        // stored skin value of "dark" selects the dark image, for example "dark" gives
        // splash_bg_dark and any other value gives splash_bg.
        if (isFollowSystemStyle) {
            iBright = systemDarkModeStatus;
        } else {
            iBright = "dark".equals(currentSkin);
        }
        if (iBright) {
            iv_bg.setImageResource(R.drawable.splash_bg_dark);
        } else {
            iv_bg.setImageResource(R.drawable.splash_bg);
        }
    }

    private void initData() {
        adsDisposable = ads()
                .flatMap(new Function<AdsJson, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(AdsJson adsJson) throws Exception {
                        // The ad data is saved on every pass, including the cached or empty
                        // fallback from ads(), so toNextActivity always reads what this run
                        // decided from.
                        String json = gson.toJson(adsJson);
                        SharePreUtils.getInstance().setString(ADS_COVER_JSON_KEY, json);
                        if (AdUtils.INSTANCE.canOpenGroupCoverAdsActivity(json)) {
                            return Observable.just(adsJson);
                        } else {
                            // A third-party ad is requested only when the cover ad cannot be
                            // opened, and that inner Observable subscribes on the main thread
                            // despite the outer io scheduler.
                            return thirdAds();
                        }
                    }
                })
                .timeout(AD_MAX_TIME_OUT_MILLISECONDS, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Each source emits one item (Observable.just or the single onNext in
                        // thirdAds), so navigation runs once on success.
                        toNextActivity();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // On any failure, including the timeout or a third-party load error, the
                        // app still moves on, and with thirdAdsInfo unset that means the main tab
                        // unless a cover ad is stored.
                        toNextActivity();
                    }
                });
        // This request's Disposable is not stored, so onDestroy does not cancel it, and its
        // consumer runs on the io thread because there is no observeOn.
        ServerV2.getElnoNorConfigApi().getAppConfig(System.getProperty("elnonor.server", "https://m.video.example") + "/api/v3/config/app")
                .map(new io.reactivex.functions.Function<JSONObject, JSONObject>() {
                    @Override
                    public JSONObject apply(JSONObject object) throws Exception {
                        // The API base is added to the response before it is read, so the
                        // fengshow_cdn_api value saved below comes from this line rather than from
                        // the server.
                        object.put("fengshow_cdn_api", System.getProperty("elnonor.server", "https://m.video.example") + "/api/v3");
                        return object;
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject jsonObject) throws Exception {

                        // optString returns an empty string for missing keys, so absent CDN fields
                        // are saved as empty values.
                        String cdnVideo = jsonObject.optString("fengshow_cdn_video");
                        String cdnAudio = jsonObject.optString("fengshow_cdn_audio");
                        String cdnImage = jsonObject.optString("fengshow_cdn_image");
                        String cdnShare = jsonObject.optString("fengshow_cdn_share");
                        String cdnApi = jsonObject.optString("fengshow_cdn_api");
                        String location = jsonObject.optString("fengshow_home_location");
                        SharePreUtils.getInstance().setElnonorCdnVideo(cdnVideo);
                        SharePreUtils.getInstance().setElnonorCdnImage(cdnImage);
                        // The image host replacement is applied with whatever value arrived, even
                        // an empty one, while the share URL below is only replaced when non-empty.
                        ImageUrlUtils.setReplaceHost(cdnImage);
                        SharePreUtils.getInstance().setElnonorCdnAudio(cdnAudio);
                        SharePreUtils.getInstance().setElnonorCdnShare(cdnShare);
                        if (!TextUtils.isEmpty(cdnShare)) {
                            GenerateShareUrl.setCdnShareUrl(cdnShare);
                        }
                        SharePreUtils.getInstance().setElnonorCdnApi(cdnApi);
                        SharePreUtils.getInstance().setFengshowHomeLocation(location);
                        String tributeMode = jsonObject.optString("elnonor_tribute_mode", "0");
                        SharePreUtils.getInstance().setTributeMode(tributeMode);
                        String captchaUrl = jsonObject.optString("captcha_url_android", "");
                        SharePreUtils.getInstance().setCaptchaUrl(captchaUrl);
                        // The AI feature is on only when the value is exactly 1. Missing or other
                        // values, such as 2, turn it off.
                        int enableAI = jsonObject.optInt("show_ai_choice", 0);
                        SharePreUtils.getInstance().setEnableAIFeature(enableAI == 1);
                        String userIpRegion = jsonObject.optString("user_ip_region", "");
                        SharePreUtils.getInstance().setUserIpRegion(userIpRegion);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        SearchApi.getInstance().hotWord()
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<List<HotWordInfo>>() {
                    @Override
                    public void accept(List<HotWordInfo> hotWordInfoList) throws Exception {
                        // The fresh list goes into memory and is cached as JSON for use when a
                        // later request fails.
                        HotWordUtils.INSTANCE.setHotWordList(hotWordInfoList);
                        SharePreUtils.getInstance().setHotWordJson(gson.toJson(hotWordInfoList));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // On failure the last cached list is restored. With no cache the in-memory
                        // list is left untouched, and a cache that cannot be parsed is only
                        // logged.
                        String hotWorldJson = SharePreUtils.getInstance().getHotWordJson();
                        if (TextUtils.isEmpty(hotWorldJson)) {
                            return;
                        }
                        try {
                            List<HotWordInfo> hotWordInfoList = gson.fromJson(hotWorldJson, new TypeToken<List<HotWordInfo>>() {
                            }.getType());
                            HotWordUtils.INSTANCE.setHotWordList(hotWordInfoList);
                        } catch (Exception throwable1) {
                            throwable1.printStackTrace();
                        }
                    }
                });

        // The token refresh runs only for a user who already holds a token.
        if (!TextUtils.isEmpty(User.getIfengToken())) {
            JSONObject object = new JSONObject();
            try {
                // If the put fails, the body is sent as an empty JSON object.
                object.put("registration_id", JPushInterface.getRegistrationID(this));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), object.toString());

            UserApi.getInstance().updateToken(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<JSONObject>() {
                        @Override
                        public void accept(JSONObject jsonObject) throws Exception {
                            // A missing status defaults to "-1", which matches neither branch, so
                            // nothing changes.
                            String status = jsonObject.optString("status", "-1");
                            if ("0".equals(status)) {
                                // A status of "0" without a data object or token makes
                                // get/getString throw, and RxJava passes that to the error
                                // consumer below.
                                JSONObject data = (JSONObject) jsonObject.get("data");
                                String token = data.getString("token");
                                new User(SplashActivity.this).setIfengToken(token);
                                ElnonorFultter.getInstance().getFsChannelHelper().updateUserInfo();
                                FsIM.getInstance().getUserManager().login(null);
                                AppLogUtils.INSTANCE.d("updateToken", "更新了Token 。");
                                // History sync needs the new token, so it starts only after the
                                // token has been saved and the Flutter and IM layers have been
                                // updated.
                                synchroHistory();
                            } else if (status.equals("10005")) {
                                // Status 10005 clears the stored user, so the next start skips
                                // this refresh.
                                new User(SplashActivity.this).removeUserInfo();
                                AppLogUtils.INSTANCE.d("updateToken", "过期了。");
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                        }
                    });
        }
    }

    private void synchroHistory() {
        UserApi.getInstance().synchroHistory()
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject jsonObject) throws Exception {
                        AppLogUtils.INSTANCE.d("synchroHistory", jsonObject.toString());
                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                        // A missing or empty data array leaves local history as it is. Only a
                        // non-empty array is merged through HistoryManager.
                        if (jsonArray != null && jsonArray.length() > 0) {
                            AppLogUtils.INSTANCE.d("insert count " + jsonArray.length());
                            HistoryManager.synchroHistory(jsonArray);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    private Observable<AdsJson> ads() {
        // Errors from the ad source are turned into a value, so the chain always reaches the
        // flatMap: the cached ad JSON when present, otherwise an empty AdsCoverJson.
        return AdsSourceObservable.getInstance().getAdsSource(AdsSourceObservable.AdsConfig.getCoverConfig(this))
                .onErrorReturn(new Function<Throwable, AdsJson>() {
                    @Override
                    public AdsJson apply(Throwable throwable) throws Exception {
                        String adsJson = SharePreUtils.getInstance().getString(ADS_COVER_JSON_KEY);
                        // 请求失败时使用缓存的广告数据
                        if (!TextUtils.isEmpty(adsJson)) {
                            Log.i("canOpenCoverAds", "getCache");
                            // A cached string that Gson cannot parse throws here, and the timeout
                            // chain then reaches its error consumer.
                            return gson.fromJson(adsJson, AdsCoverJson.class);
                        }
                        return new AdsCoverJson();
                    }
                });
    }

    private Observable<Object> thirdAds() {
        return Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                // The loader is handed the ad container view, which is why this Observable
                // subscribes on the main thread.
                AdUtils.INSTANCE.loadThirdSplashAd(SplashActivity.this, (ViewGroup) findViewById(R.id.jg_ad_container), new AdLoadListener() {
                    @Override
                    public void onAdSuccess(ThirdAdsInfo thirdAdsInfo) {
                        // The field is set even if the emitter has already been disposed, for
                        // example after the timeout, so a late success is still recorded.
                        SplashActivity.this.thirdAdsInfo = thirdAdsInfo;
                        if (!emitter.isDisposed()) {
                            // Emitting one item followed by completion matches the single-item
                            // contract that initData's subscriber relies on.
                            emitter.onNext(1);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onAdFailed(int code, String msg) {
                        if (!emitter.isDisposed()) {
                            // The failure message becomes the error that reaches initData's error
                            // consumer, which then navigates without a third-party ad.
                            emitter.onError(new Throwable(msg));
                        }
                    }
                });
            }
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    private void toNextActivity() {
        String jsonStr = SharePreUtils.getInstance().getJsonString(ADS_COVER_JSON_KEY);
        // The cover-ad screen takes priority and receives this activity's launch extras, so data
        // from the launching intent is passed on.
        if (AdUtils.INSTANCE.canOpenGroupCoverAdsActivity(jsonStr)) {
            IntentUtils.startAdsActivity(SplashActivity.this, jsonStr, getIntent().getExtras());
            finish();
        } else {
            if (thirdAdsInfo != null) {
                // In this branch the splash screen stays open while the third-party ad shows and
                // finishes only when the ad is closed.
                AdUtils.INSTANCE.showThirdSplashAd(this, thirdAdsInfo, new SimpleRenderListener() {

                    @Override
                    public void onAdClose() {
                        super.onAdClose();
                        IntentUtils.startMainTabActivity(SplashActivity.this);
                        SplashActivity.this.finish();
                    }
                });
            } else {
                IntentUtils.startMainTabActivity(this);
                finish();
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng needs onResume and onPause called in pairs for each page, so onPause below matches
        // this call.
        MobclickAgent.onResume(this);
        // google
        new GAPageViewSender()
                .addFsLocationPage(getClass().getSimpleName())
                // 发送page view 信息
                .fireBiuBiu();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy stops a pending ad load or timeout from calling
        // toNextActivity on a destroyed activity. The field is null when onCreate finished early
        // as a non-root task.
        if (adsDisposable != null) {
            adsDisposable.dispose();
        }
        super.onDestroy();
    }
}
