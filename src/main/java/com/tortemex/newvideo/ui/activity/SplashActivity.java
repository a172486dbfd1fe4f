/*
 * Runs the launch screen: it races a cover-ad request against a fixed two-second timer, saves
 * whichever result wins as JSON in shared preferences, and then routes to the guide, the cover-ad
 * screen or the main tabs. Alongside the race it starts background requests for history sync, ad
 * config, address config, hot words, a token refresh and the task list. Each of these writes its
 * result to shared preferences, the application class or history storage. toNextActivity reads
 * back the value the race stored, so the race consumer must store before it navigates.
 */
package com.tortemex.newvideo.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import cn.seldato.skin.manager.loader.SkinManager;

import com.google.gson.Gson;
import com.tortemex.newvideo.IfengApplication;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.HotWordInfo;
import com.tortemex.newvideo.login.entity.User;
import com.tortemex.newvideo.serverapi.HistoryManager;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.serverapi.ads.AdsConfigJson;
import com.tortemex.newvideo.serverapi.ads.AdsJson;
import com.tortemex.newvideo.serverapi.ads.AdsSourceObservable;
import com.tortemex.newvideo.ui.basic.BaseFragmentActivity;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.SharePreUtils;
import com.tortemex.newvideo.utils.ZLog;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Retrofit;

public class SplashActivity extends BaseFragmentActivity {

    //广告页中cover_ads，保存数据的key
    public static final String ADS_COVER_JSON_KEY = "ads_cover_json_key";

    //广告配置信息保存数据的key
    public static final String ADS_JSON_KEY = "ads_json_key";

    //显示广告页面的持续时间
    private final int countDownTime = 2000;

    //请求到广告数据，但显示的时间间隔
    private final int adsDelay = 1000;
    /**
     * Holds only the ad/countdown race so onDestroy can cancel it; once it is disposed, neither
     * the store nor the navigation in its consumers runs.
     */
    private Disposable adsDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When this activity is not the root of its task, it was started on top of an already
        // running task, so it closes without showing the splash or starting any request.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        ZLog.d("test debug url https://m.portal.example");
        // These four calls drop the translucent status flag, lay the content out under hidden
        // system bars and let the window draw a transparent status bar; setStatusBarColor only
        // takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and the translucent flag
        // cleared.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        setContentView(R.layout.activity_splash);
        initViews();
        // History sync runs on the io scheduler and its subscription is not kept, so it is not
        // cancelled with the activity; only a non-empty data array reaches HistoryManager, and a
        // missing or empty one is ignored.
        ServerV2.getFengShowUserApi().synchroHistory()
                .subscribeOn(Schedulers.io())
                .subscribe((json) -> {
                    JSONArray data = json.optJSONArray("data");
                    if (data != null && data.length() > 0) {
                        ZLog.d("insert count " + data.length());
                        HistoryManager.synchroHistory(data);
                    }
                }, Throwable::printStackTrace);
        // Whenever the stored skin style is spring at launch, it is reset to light and the default
        // theme is restored.
        if ("spring".equals(SharePreUtils.getInstance().getSkin_style())) {
            SharePreUtils.getInstance().skin_style("light");
            SkinManager.getInstance().restoreDefaultTheme();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    private void initViews() {
        // ambWith subscribes to both sources and keeps only the first one to signal, disposing the
        // other. ads() holds its item back by adsDelay, so an ad answer arriving within about 1000
        // ms beats the 2000 ms countdown; a slower one loses, and the empty AdsJson from
        // countDown() is used.
        adsDisposable = ads().ambWith(countDown())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    //拿到广告数据或倒计时结束后跳转
                    String json = new Gson().toJson(result);
                    // Every winning item is stored, even the empty countdown AdsJson, so
                    // toNextActivity reads this run's result.
                    SharePreUtils.getInstance().setString(ADS_COVER_JSON_KEY, json);
                    logger.info("coverJson = " + json);
                    toNextActivity();
                }, e -> {
                    // On error nothing is written, so ADS_COVER_JSON_KEY still holds what an
                    // earlier launch stored, and toNextActivity decides from that value.
                    e.printStackTrace();
                    toNextActivity();
                });
        // The config URL comes from AdsConfig for this context; the serialized response is saved
        // under ADS_JSON_KEY, and navigation does not wait for it.
        ServerV2.getElnoNorContentApi().getAdsConfig(AdsSourceObservable.AdsConfig.getAdsConfig(this).adsConfigUrl)
                .map(adsConfigJson -> adsConfigJson)
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<AdsConfigJson>() {
                    @Override
                    public void accept(AdsConfigJson adsConfigJson) throws Exception {
                        String adsJson = new Gson().toJson(adsConfigJson);
                        SharePreUtils.getInstance().setString(ADS_JSON_KEY,adsJson);
                        logger.info("config interface url " + adsConfigJson.newInfoAD.multinterface);
                        logger.info("config json " + adsJson);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        //获取API地址配置信息
        ServerV2.getElnoNorConfigApi()
                .getAppConfig("https://m.portal.example/api/v3/config/app")
                .map(json->{
                    // put overwrites any fengshow_cdn_api value sent by the server, so the stored
                    // API address is always this fixed one.
                    json.put("fengshow_cdn_api","https://m.portal.example/api/v3");
                    return json;
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<JSONObject>() {
            @Override
            public void accept(JSONObject json) throws Exception {
                // A missing key is stored as an empty string, replacing any earlier stored value,
                // rather than being skipped.
                String cdn_video = json.optString("fengshow_cdn_video","");
                String cdn_audio = json.optString("fengshow_cdn_audio","");
                String cdn_image = json.optString("fengshow_cdn_image","");
                String cdn_share = json.optString("fengshow_cdn_share","");
                String cdn_api = json.optString("fengshow_cdn_api","");
                String cdn_home = json.optString("fengshow_home_location","");
                SharePreUtils.getInstance().setFengshow_cdn_video(cdn_video);
                SharePreUtils.getInstance().setFengshow_cdn_image(cdn_image);
                SharePreUtils.getInstance().setFengshow_cdn_audio(cdn_audio);
                SharePreUtils.getInstance().setFengshow_cdn_share(cdn_share);
                SharePreUtils.getInstance().setFengshow_cdn_api(cdn_api);
                SharePreUtils.getInstance().setFengshow_home_location(cdn_home);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });
        //请求热词数据
        ServerV2.getElnoNorContentApi()
                .hotWord()
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<List<HotWordInfo>>() {
                    @Override
                    public void accept(List<HotWordInfo> hotWordInfos) throws Exception {
                        // Hot words go to the application class through a static setter rather
                        // than to preferences.
                        IfengApplication.setHotWordInfoList(hotWordInfos);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        // The User instance is captured by the callback, which saves the refreshed token through
        // it; the current token is read from the static getter.
        User user = new User(this);
        String ifengToken = User.getIfengToken();
        // No refresh request is sent when no token is stored.
        if (!TextUtils.isEmpty(ifengToken)) {
            ServerV2.getFengShowUserApi().updateToken(ifengToken)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<JSONObject>() {
                        @Override
                        public void accept(JSONObject json) throws Exception {
                            // status is read as a string and parsed; only a status of 0 replaces
                            // the token with data.token, and any other status leaves it unchanged.
                            if (Integer.valueOf(json.getString("status")) == 0) {
                                logger.debug("------tokenold={}", User.getIfengToken());
                                String token = ((JSONObject) json.get("data")).getString("token");
                                user.setIfengToken(token);
                                logger.debug("------tokennew={}", token);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                        }
                    });
        }
        //获取任务列表
        ServerV2.getFengShowUserApi()
                .getTaskList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject jsonObject) throws Exception {
                        // The whole response is stored unparsed under task_list.
                        SharePreUtils.getInstance().setString("task_list", jsonObject.toString());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    private void replaceApiUrl(String url) {
        System.out.println("replace "+ url);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Field field0 = Retrofit.class.getDeclaredField("baseUrl");
            field0.setAccessible(true);
            //设置成员变量的值
            field0.set(ServerV2.getRetrofit(), url);

            Field field = Retrofit.class.getDeclaredField("serviceMethodCache");
            field.setAccessible(true);

            Map serviceMethodCache = (Map) field.get(ServerV2.getRetrofit());
            if (serviceMethodCache != null && serviceMethodCache.size() > 0) {
                Set<Map.Entry> entries = serviceMethodCache.entrySet();
                Iterator<Map.Entry> it = entries.iterator();
                while (it.hasNext()) {
                    Map.Entry e = it.next();
                    Field field1 = e.getValue().getClass().getDeclaredField("baseUrl");
                    field1.setAccessible(true);
                    field1.set(e.getValue(),url);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fallback side of the race: Observable.timer emits a single 0 after countDownTime, and
     * flatMap swaps it for a new empty AdsJson, so the race has a value after two seconds unless
     * the ad side signals first.
     */
    private Observable<AdsJson> countDown() {
        return Observable.timer(countDownTime, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<Long, ObservableSource<AdsJson>>() {
                    @Override
                    public ObservableSource<AdsJson> apply(Long aLong) throws Exception {
                        return Observable.just(new AdsJson());
                    }
                });
    }

    /**
     * Ad side of the race, built from the cover config. delay(long, TimeUnit) holds back items and
     * completion but not errors, so an ad-source error passes through at once and, if it comes
     * first, wins the race and reaches the error consumer in initViews.
     */
    private Observable<AdsJson> ads() {
        return AdsSourceObservable.getInstance().getAdsSource(AdsSourceObservable.AdsConfig.getCoverConfig(SplashActivity.this))
                .delay(adsDelay, TimeUnit.MILLISECONDS);
    }

    private void toNextActivity() {
        // Until the guide flag is set, each launch goes to NewGuideActivity with a fade and skips
        // the cover-ad check.
        if (!SharePreUtils.getInstance().getHomeGuideState51()) {
            Intent intent = new Intent(SplashActivity.this, NewGuideActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            finish();
            return;
        }
        String json = SharePreUtils.getInstance().getString(ADS_COVER_JSON_KEY);
        logger.info("ads json " + json);
        // canOpenCoverAdsActivity decides from the stored JSON; when it passes, the launch
        // intent's extras are forwarded to the ad screen, otherwise the main tabs open directly.
        if (canOpenCoverAdsActivity(json)) {
            IntentUtils.startAdsActivity(SplashActivity.this, json, getIntent().getExtras());
        } else {
            IntentUtils.startMainTabActivity(SplashActivity.this);
        }
        // Both branches finish, so the splash is not left on the back stack.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Only the race is cancelled here; the other requests started in onCreate and initViews
        // keep no handle and run to completion on their own.
        if (adsDisposable != null) {
            adsDisposable.dispose();
        }
        super.onDestroy();
    }
}
