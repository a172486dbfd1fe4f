/*
 * Shows and edits the user's playback, subtitle, danma, cache, article font size, skin and
 * notification preferences. Every preference except the auto-stop timer and notifications lives in
 * one ConfigureInfo object, configInfo; each change updates it and uploadConfig sends it whole as
 * JSON. Text-valued rows open a picker activity through startActivityForResult, and
 * onActivityResult maps each request code back to one label, one configInfo setter and one upload.
 * The auto-stop choice instead schedules or cancels an alarm and is saved through SharePreUtils.
 * Cache size is measured on a worker thread started in onResume, and both measuring and clearing
 * report to clearCacheHandler, which rewrites the cache label. A login broadcast receiver,
 * registered in onCreate and unregistered in onDestroy, replaces configInfo with the server's
 * copy.
 */
package com.tortemex.newvideo.ui.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.seldato.skin.manager.listener.ILoaderListener;
import cn.seldato.skin.manager.loader.SkinManager;

import com.google.gson.Gson;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.CommonInfo;
import com.tortemex.newvideo.bean.ConfigureInfo;
import com.tortemex.newvideo.login.entity.User;
import com.tortemex.newvideo.receiver.AlarmBroadcastReceiver;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.service.AudioPlayService;
import com.tortemex.newvideo.setting.SettingsOption;
import com.tortemex.newvideo.ui.basic.BaseActivity;
import com.tortemex.newvideo.umeng.SettingsSkinStyleStatisticsEvent;
import com.tortemex.newvideo.utils.DataCleanManager;
import com.tortemex.newvideo.utils.FileUtils;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.NotificationUtils;
import com.tortemex.newvideo.utils.SharePreUtils;
import com.tortemex.newvideo.widget.SettingsItemSwitch;
import com.tortemex.newvideo.widget.SettingsItemText;
import com.tortemex.video.core.utils.AlertUtils;
import com.tortemex.video.core.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 设置
 */
public class SettingsActivity extends BaseActivity {

    /**
     * Message what codes for clearCacheHandler. The handler switches on them, so they and
     * MSG_CACHE_SIZE (9, 10 and 100) must stay distinct.
     */
    private static final int HANDLE_CLEAR_CACHE_START = 9;
    private static final int HANDLE_CLEAR_CACHE_END = 10;
    private final int MSG_CACHE_SIZE = 100;
    /**
     * Row widgets found in initViews. Each SettingsItemText shows its current choice through
     * getValue(), and each SettingsItemSwitch holds an on/off state.
     */
    private SettingsItemText settingsItemVideoClarity;
    private SettingsItemText settingsItemDanmaOpacity;
    private SettingsItemText settingsItemDanmaDisplayRows;
    private SettingsItemText settingsItemDanmaRollingSpeed;
    private SettingsItemText settingsItemDanmaSize;
    private SettingsItemSwitch settingsItemDanmaSwitch;
    private SettingsItemText settingsItemVideoSpeed;
    private SettingsItemText settingsItemAutoStop;
    /**
     * Each label array pairs by index with its Value array: entry i of videoClarityArray is the
     * text shown for the stored value videoClarityValue[i]. The two resource arrays must keep the
     * same order and length, because the option builders and findValueIndex rely on shared
     * positions.
     */
    protected String[] videoSpeedArray;
    protected String[] videoSpeedValue;
    protected String[] videoClarityArray;
    protected String[] videoClarityValue;
    protected String[] subtitleLanguage;
    protected String[] subtitleLanguageValue;
    protected String[] articleFontSizeArray;
    protected String[] articleFontSizeValue;

    /**
     * Each danma setting uses three arrays. The plain text array labels the row on this screen,
     * the WithDefault array labels the picker options, and the value array holds what is stored.
     * The pickers index the value array with WithDefault positions, so the value array must be at
     * least as long as the WithDefault array.
     */
    private String[] danmaOpacityTextArray;
    private String[] danmaOpacityTextArrayWithDefault;
    private String[] danmaOpacityValueArray;
    private String[] danmaDisplayRowsTextArray;
    private String[] danmaDisplayRowsTextArrayWithDefault;
    private String[] danmaDisplayRowsValueArray;
    private String[] danmaRollingSpeedTextArray;
    private String[] danmaRollingSpeedTextArrayWithDefault;
    private String[] danmaRollingSpeedValueArray;
    private String[] danmaSizeTextArray;
    private String[] danmaSizeTextArrayWithDefault;
    private String[] danmaSizeValueArray;

    private SettingsItemSwitch settingsItemAutoPlayAudio;
    private SettingsItemSwitch settingsItemAutoPlayCellular;

    SettingsItemText settingsItemClearLocalCache;

    private SettingsItemText settingsItemCacheClarity;
    private SettingsItemSwitch settingsItemCacheCellular;
    /**
     * Login row, login button and spacer. Only one of the layout and the spacer is made visible in
     * initViews, depending on whether a user token exists.
     */
    private View settignsLoginButton;
    private View settingsLoginLayout;
    private Space settingsLoginSpace;
    private View settingsBack;

    /**
     * Request code for the article font size picker. Like the other SETTINGS_ codes, it is how
     * onActivityResult tells which picker returned.
     */
    private static final int SETTINGS_ARTICLE_FONT_SIZE_CODE = 1007;
    private SettingsItemText settingsArticleFontSize;
    private SettingsItemText settingsSkinStyle;
    protected String[] skinStyleArray;
    protected String[] skinStyleValue;
    /**
     * Subtitle style values are ints, not strings. That is why an int overload of findValueIndex
     * exists and why the selected option's data is parsed back with Integer.parseInt.
     */
    protected int[] subtitleStyleValue;
    protected String[] subtitleStyleArray;

    /**
     * The single preference model. It is created in initConfigInfo, read by initViews, replaced by
     * the server copy after a login broadcast, changed by every listener and result branch, and
     * serialized whole by uploadConfig.
     */
    private ConfigureInfo configInfo;
    private SettingsItemText settingsItemSubtitleLanguage;
    private SettingsItemText settingsItemSubtitleStyle;
    private SettingsItemSwitch settingsItemNotify;

    /**
     * Built once in onCreate and reused for every auto-stop change, so that set and cancel in
     * onActivityResult always refer to the same PendingIntent.
     */
    private Intent intent;
    private PendingIntent pi;
    private AlarmManager alarmManager;

    //登陆后状态改变的通知
    private BroadcastReceiver mLoginReceiver;
    /**
     * Together with 1007 and 1008 declared above, the twelve request codes 1001 to 1012 are
     * distinct. Reusing one would send a picker's result into the wrong branch.
     */
    private static final int SETTINGS_VIDEO_CLARITY_REQUEST_CODE = 1001;
    private static final int SETTINGS_AUTO_STOP_REQUEST_CODE = 1003;
    private static final int SETTINGS_CACHE_CLARITY_REQUEST_CODE = 1004;
    private static final int SETTINGS_VIDEO_SPEED_REQUEST_CODE = 1005;
    private static final int SETTINGS_SUBTITLE_STYLE_REQUEST_CODE = 1006;
    private static final int SETTINGS_SUBTITLE_LANGUAGE_REQUEST_CODE = 1002;
    private static final int SETTINGS_SKIN_STYLE_CODE = 1008;
    private static final int SETTINGS_DANMA_OPACITY = 1009;
    private static final int SETTINGS_DANMA_DISPLAY_ROWS = 1010;
    private static final int SETTINGS_DANMA_ROLLING_SPEED = 1011;
    private static final int SETTINGS_DANMA_SIZE = 1012;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Colours the status bar with the active skin's background colour. The same call runs
        // again after a skin change so the bar follows the new theme.
        this.setStatusBarLight(SkinManager.getInstance().getColor(R.color.background));
        this.setContentView(R.layout.settings);
        // Order matters here. initViews reads configInfo getters, so configInfo must exist first,
        // and the login receiver touches views that initViews looks up.
        initConfigInfo();
        initViews();
        registerLoginBroadcast();

        // The alarm intent is explicit to AlarmBroadcastReceiver with the action "intent_alarm".
        // It is wrapped once with request code 0, and the auto-stop branch of onActivityResult
        // sets or cancels it.
        alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        intent = new Intent(this, AlarmBroadcastReceiver.class);
        intent.setAction("intent_alarm");
        pi = PendingIntent.getBroadcast(this, 0, intent, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Remeasures the cache each time the screen comes back to the front.
        // startMeasureCacheSizeThread skips starting a thread while an earlier one is still
        // running.
        startMeasureCacheSizeThread();
    }

    /**
     * 初始化配置信息
     */
    private void initConfigInfo() {
        // A freshly constructed ConfigureInfo supplies every starting value shown by initViews.
        // The server's configuration replaces it only when a login broadcast arrives.
        configInfo = new ConfigureInfo();
    }

    /**
     * 初始化View
     */
    private void initViews() {
        //视频分辨率配置文件resource;
        videoClarityArray = getResources().getStringArray(R.array.settings_video_clarity);
        videoClarityValue = getResources().getStringArray(R.array.settings_video_clarity_value);
        subtitleLanguage = getResources().getStringArray(R.array.settings_subtitle_language);
        subtitleLanguageValue = getResources().getStringArray(R.array.settings_subtitle_language_value);

        videoSpeedArray = getResources().getStringArray(R.array.settings_video_speed);
        videoSpeedValue = getResources().getStringArray(R.array.settings_video_speed_value);

        subtitleStyleArray = getResources().getStringArray(R.array.settings_subtitle_style);
        // Read as ints to match the int[] type of subtitleStyleValue.
        subtitleStyleValue = getResources().getIntArray(R.array.settings_subtitle_style_value);

        articleFontSizeArray = getResources().getStringArray(R.array.settings_article_font_size);
        articleFontSizeValue = getResources().getStringArray(R.array.settings_article_font_size_value);

        skinStyleArray = getResources().getStringArray(R.array.settings_skin_style);
        skinStyleValue = getResources().getStringArray(R.array.settings_skin_style_value);

        danmaOpacityTextArray = getResources().getStringArray(R.array.danam_opacity_text);
        danmaOpacityTextArrayWithDefault = getResources().getStringArray(R.array.danam_opacity_text_with_default);
        danmaOpacityValueArray = getResources().getStringArray(R.array.danam_opacity_value);
        danmaDisplayRowsTextArray = getResources().getStringArray(R.array.danma_display_rows_text);
        danmaDisplayRowsTextArrayWithDefault = getResources().getStringArray(R.array.danma_display_rows_text_with_default);
        danmaDisplayRowsValueArray = getResources().getStringArray(R.array.danma_display_rows_value);
        danmaRollingSpeedTextArray = getResources().getStringArray(R.array.danma_rolling_speed_text);
        danmaRollingSpeedTextArrayWithDefault = getResources().getStringArray(R.array.danma_rolling_speed_text_with_default);
        danmaRollingSpeedValueArray = getResources().getStringArray(R.array.danma_rolling_speed_value);
        danmaSizeTextArray = getResources().getStringArray(R.array.danma_size_text);
        danmaSizeTextArrayWithDefault = getResources().getStringArray(R.array.danma_size_text_with_default);
        danmaSizeValueArray = getResources().getStringArray(R.array.danma_size_value);

        settingsItemVideoClarity = (SettingsItemText) findViewById(R.id.settings_video_clarity);
        settingsItemVideoSpeed = (SettingsItemText) findViewById(R.id.settings_video_speed);
        settingsItemSubtitleLanguage = (SettingsItemText) findViewById(R.id.settings_subtitle_language);
        settingsItemSubtitleStyle = (SettingsItemText) findViewById(R.id.settings_subtitle_style);
        settingsItemAutoPlayAudio = (SettingsItemSwitch) findViewById(R.id.settings_auto_play_audio);
        settingsItemAutoPlayCellular = (SettingsItemSwitch) findViewById(R.id.settings_auto_play_cellular);
        settingsItemAutoStop = (SettingsItemText) findViewById(R.id.settings_auto_stop);
        settingsItemCacheClarity = (SettingsItemText) findViewById(R.id.settings_cache_clarity);
        settingsItemCacheCellular = (SettingsItemSwitch) findViewById(R.id.settings_cache_cellular);
        settingsItemClearLocalCache = (SettingsItemText) findViewById(R.id.settings_clear_local_cache);

        settingsArticleFontSize = (SettingsItemText) findViewById(R.id.settings_article_font_size);
        settingsSkinStyle = (SettingsItemText) findViewById(R.id.settings_skin_style);
        settingsItemNotify = (SettingsItemSwitch) findViewById(R.id.settings_notify);
        settingsLoginLayout = findViewById(R.id.settings_login_layout);
        settignsLoginButton = findViewById(R.id.settings_login_button);
        settingsLoginSpace = (Space) findViewById(R.id.settings_login_space);
        // The back view's id is taken from a different R class than the other views.
        settingsBack = findViewById(com.elnonor.video.R.id.back);
        settingsItemDanmaSwitch = (SettingsItemSwitch) findViewById(R.id.settings_danma_switch);
        settingsItemDanmaOpacity = (SettingsItemText) findViewById(R.id.settings_danma_opacity);
        settingsItemDanmaDisplayRows = (SettingsItemText) findViewById(R.id.settings_danma_display_rows);
        settingsItemDanmaRollingSpeed = (SettingsItemText) findViewById(R.id.settings_danma_rolling_speed);
        settingsItemDanmaSize = (SettingsItemText) findViewById(R.id.settings_danma_size);

        //TextUtils.isEmpty(User.getIfengToken())判断当前的用户是否登录了账户，如果没有登录settingsLoginLayout.visible，反之settingsLoginSpace.visible
        if (TextUtils.isEmpty(User.getIfengToken())) {
            settingsLoginLayout.setVisibility(View.VISIBLE);
        } else {
            settingsLoginSpace.setVisibility(View.VISIBLE);
        }

        // The stored auto-stop time is in seconds, and 0 means no timer, so the label is left as
        // the layout sets it. Integer division gives whole minutes: 1800 shows "30分鐘" and 90 shows
        // "1分鐘".
        if (SharePreUtils.getInstance().getClose_play_min_time() != 0) {
            long close_play_min_time = SharePreUtils.getInstance().getClose_play_min_time();
            settingsItemAutoStop.getValue().setText(close_play_min_time / 60 + "分鐘");
        }
        // Any player mode other than "video", including null, checks the audio switch, because
        // "video".equals(null) is false.
        settingsItemAutoPlayAudio.setChecked(!"video".equals(configInfo.getPlayer_mode()));
        // The numeric flags use 1 for on. Any other value, including 0, leaves the switch off.
        settingsItemAutoPlayCellular.setChecked(configInfo.getPlayer_autonext_celluar() == 1);
        settingsItemCacheCellular.setChecked(configInfo.getCache_celluar() == 1);

        // The switch part of the notification row cannot be toggled by tapping it. Its state only
        // mirrors the system setting, which is read here and again in onRestart.
        settingsItemNotify.getValue().setClickable(false);
        settingsItemNotify.setChecked(NotificationUtils.isNotificationEnabled(this));
        // findValueIndex returns 0 when a stored value is missing from the value array. An unknown
        // or null clarity therefore shows the first label instead of failing.
        settingsItemVideoClarity.getValue().setText(videoClarityArray[findValueIndex(videoClarityValue, configInfo.getPlayer_quality())]);
        settingsItemCacheClarity.getValue().setText(videoClarityArray[findValueIndex(videoClarityValue, configInfo.getCache_quality())]);
        settingsItemSubtitleLanguage.getValue().setText(subtitleLanguage[findValueIndex(subtitleLanguageValue, configInfo.getPlayer_subtitle_language())]);
        settingsItemSubtitleStyle.getValue().setText(subtitleStyleArray[findValueIndex(subtitleStyleValue, configInfo.getPlayer_subtitle_style())]);
        // The float speed is compared as text: String.valueOf(1.0f) gives "1.0". A value array
        // entry written as "1" would not match, and the row would fall back to index 0.
        settingsItemVideoSpeed.getValue().setText(videoSpeedArray[findValueIndex(videoSpeedValue, String.valueOf(configInfo.getVideo_speed()))]);
        settingsArticleFontSize.getValue().setText(articleFontSizeArray[findValueIndex(articleFontSizeValue, String.valueOf(configInfo.getArticle_font_size()))]);
        settingsSkinStyle.getValue().setText(skinStyleArray[findValueIndex(skinStyleValue, configInfo.getSkin_style())]);

        settingsItemDanmaSwitch.getValue().setChecked(configInfo.getDanma_switch() == 1);
        // The row shows the plain text label, while the picker shows the WithDefault labels. Both
        // are located through the same index in the value array.
        settingsItemDanmaOpacity.getValue().setText(danmaOpacityTextArray[findValueIndex(danmaOpacityValueArray, configInfo.getDanma_opacity())]);
        settingsItemDanmaDisplayRows.getValue().setText(danmaDisplayRowsTextArray[findValueIndex(danmaDisplayRowsValueArray, configInfo.getDanma_display_rows())]);
        settingsItemDanmaRollingSpeed.getValue().setText(danmaRollingSpeedTextArray[findValueIndex(danmaRollingSpeedValueArray, configInfo.getDanma_rolling_speed())]);
        settingsItemDanmaSize.getValue().setText(danmaSizeTextArray[findValueIndex(danmaSizeValueArray, configInfo.getDanma_size())]);

        // The value-change listeners below are attached only after the initial setChecked calls
        // above, so the starting state cannot trigger an upload.
        settingsBack.setOnClickListener(v -> finish());
        // Switching to audio stores "audio", and switching back stores "video". Either way the
        // whole configInfo is uploaded.
        settingsItemAutoPlayAudio.setOnValueChange((buttonView, isChecked) -> {
            if (isChecked) {
                configInfo.setPlayer_mode("audio");
                ToastUtils.getInstance().showShortToast(R.string.toast_player_audio);
            } else {
                configInfo.setPlayer_mode("video");
                ToastUtils.getInstance().showShortToast(R.string.toast_player_video);
                // Leaving audio mode also releases the audio playback service.
                AudioPlayService.release(getBaseContext());
            }
            uploadConfig();
        });

        /**
         * 自动续播流量播放开关
         */
        settingsItemAutoPlayCellular.setOnValueChange((buttonView, isChecked) -> {
            if (isChecked) {
                ToastUtils.getInstance().showShortToast(R.string.toast_player_auto_player_cellular);
            } else {
                ToastUtils.getInstance().showShortToast(R.string.toast_player_auto_player_wifi);
            }
            // Stored as 1 or 0 to match the == 1 test used when the switch is filled in.
            configInfo.setPlayer_autonext_celluar(isChecked ? 1 : 0);
            uploadConfig();
        });

        settingsItemCacheCellular.setOnValueChange((buttonView, isChecked) -> {
            if (isChecked) {
                ToastUtils.getInstance().showShortToast(R.string.toast_cache_cellular);
            } else {
                ToastUtils.getInstance().showShortToast(R.string.toast_cache_wifi);
            }
            configInfo.setCache_celluar(isChecked ? 1 : 0);
            uploadConfig();
        });

        /**
         * 弹幕总开关
         */
        settingsItemDanmaSwitch.setOnValueChange((buttonView, isChecked) -> {
            // The danma master switch uses the same 1/0 encoding. Turning it off does not change
            // the four danma detail values.
            configInfo.setDanma_switch(isChecked ? 1 : 0);
            uploadConfig();
        });

        /**
         * 弹幕不透明度
         */
        settingsItemDanmaOpacity.setOnClickListener(v -> {
            // Each picker row follows one pattern: build the option list, find the index of the
            // current value to preselect, and launch SettingsOptionsActivity with its request
            // code. The choice is applied in onActivityResult.
            ArrayList<SettingsOption> danmaOpacityOptions = makeDanmaOpacityOption();
            startActivityForResult(makeIntentWithData(SettingsOptionsActivity.class,
                    R.string.settings_danma_opacity, R.string.settings_danma_opacity_remind,
                    findValueIndex(danmaOpacityValueArray, configInfo.getDanma_opacity()), danmaOpacityOptions), SETTINGS_DANMA_OPACITY);
        });
        /**
         * 弹幕显示行数
         */
        settingsItemDanmaDisplayRows.setOnClickListener(v -> {
            ArrayList<SettingsOption> danmaDisplayRowsOptions = makeDanmaDisplayRowsOption();
            startActivityForResult(makeIntentWithData(SettingsOptionsActivity.class,
                    R.string.settings_danma_display_rows, R.string.settings_danma_display_rows_remind,
                    findValueIndex(danmaDisplayRowsValueArray, configInfo.getDanma_display_rows()), danmaDisplayRowsOptions), SETTINGS_DANMA_DISPLAY_ROWS);
        });
        /**
         * 弹幕滚动速度
         */
        settingsItemDanmaRollingSpeed.setOnClickListener(v -> {
            ArrayList<SettingsOption> danmaRollingSpeedOptions = makeDanmaRollingSpeedOption();
            startActivityForResult(makeIntentWithData(SettingsOptionsActivity.class,
                    R.string.settings_danma_rolling_speed, R.string.settings_danma_rolling_speed_remind,
                    findValueIndex(danmaRollingSpeedValueArray, configInfo.getDanma_rolling_speed()), danmaRollingSpeedOptions), SETTINGS_DANMA_ROLLING_SPEED);
        });
        /**
         * 弹幕大小
         */
        settingsItemDanmaSize.setOnClickListener(v -> {
            ArrayList<SettingsOption> danmaSizeOptions = makeDanmaSizeOption();
            startActivityForResult(makeIntentWithData(SettingsOptionsActivity.class,
                    R.string.settings_danma_size, R.string.settings_danma_size_remind,
                    findValueIndex(danmaSizeValueArray, configInfo.getDanma_size()), danmaSizeOptions), SETTINGS_DANMA_SIZE);
        });

        settingsItemVideoClarity.setOnClickListener(v -> {
            ArrayList<SettingsOption> videoClarityOptions = makeVideoClarityOption();
            startActivityForResult(makeIntentWithData(SettingsOptionsActivity.class,
                    R.string.settings_video_clarity, R.string.settings_video_clarity_remind,
                    findValueIndex(videoClarityValue, configInfo.getPlayer_quality()), videoClarityOptions), SETTINGS_VIDEO_CLARITY_REQUEST_CODE);
        });
        settingsItemVideoSpeed.setOnClickListener(v -> {
            ArrayList<SettingsOption> videoSpeedOptions = makeVideoSpeedOption();
            // Passing 0 as the reminder id makes makeIntentWithData leave out the reminder extra,
            // so the speed picker shows only a title.
            startActivityForResult(makeIntentWithData(SettingsOptionsActivity.class,
                    R.string.settings_video_speed, 0,
                    findValueIndex(videoSpeedValue, String.valueOf(configInfo.getVideo_speed())), videoSpeedOptions), SETTINGS_VIDEO_SPEED_REQUEST_CODE);
        });
        settingsItemSubtitleLanguage.setOnClickListener(v -> {
            ArrayList<SettingsOption> subtitleLanguageOptions = makeSubtitleLanguageOption();
            startActivityForResult(makeIntentWithData(SettingsOptionsActivity.class,
                    R.string.settings_default_subtitle_language, R.string.settings_subtitle_language_remind,
                    findValueIndex(subtitleLanguageValue, configInfo.getPlayer_subtitle_language()), subtitleLanguageOptions), SETTINGS_SUBTITLE_LANGUAGE_REQUEST_CODE);
        });

        settingsItemSubtitleStyle.setOnClickListener(v -> {
            ArrayList<SettingsOption> subtitleStyleOptions = makeSubtitleStyleOption();
            startActivityForResult(makeIntentWithData(SettingsOptionsActivity.class,
                    R.string.settings_subtitle_style, R.string.settings_subtitle_style_remind,
                    findValueIndex(subtitleStyleValue, configInfo.getPlayer_subtitle_style()), subtitleStyleOptions), SETTINGS_SUBTITLE_STYLE_REQUEST_CODE);
        });

        settingsArticleFontSize.setOnClickListener(v -> {
            ArrayList<SettingsOption> articleFontSizeOptions = makeArticleFontSizeOption();
            startActivityForResult(makeIntentWithData(SettingsOptionsActivity.class,
                    R.string.settings_article_font_size, R.string.settings_article_font_size_remind,
                    findValueIndex(articleFontSizeValue, String.valueOf(configInfo.getArticle_font_size())), articleFontSizeOptions), SETTINGS_ARTICLE_FONT_SIZE_CODE);
        });

        settingsSkinStyle.setOnClickListener(v -> {
            ArrayList<SettingsOption> skinStyleOptions = makeSkinStyleOption();
            startActivityForResult(makeIntentWithData(SettingsOptionsActivity.class,
                    R.string.settings_skin_style, R.string.settings_skin_style_remind,
                    findValueIndex(skinStyleValue, configInfo.getSkin_style()), skinStyleOptions), SETTINGS_SKIN_STYLE_CODE);
        });


        // Auto-stop reads its current value from SharePreUtils rather than configInfo and uses a
        // different picker activity. The long is turned into text by concatenation, so 1800
        // becomes "1800" for the lookup.
        settingsItemAutoStop.setOnClickListener(v -> {
            ArrayList<SettingsOption> autoStopOptions = makeAutoStopOption();
            String[] stringArray = getResources().getStringArray(R.array.settings_auto_stop_value);
            long close_play_min_time = SharePreUtils.getInstance().getClose_play_min_time();
            startActivityForResult(makeIntentWithData(SettingsOptionsPickerOptionActivity.class,
                    R.string.settings_auto_stop, R.string.settings_auto_stop_remind,
                    findAutoStopValueIndex(stringArray, ("" + close_play_min_time)), autoStopOptions), SETTINGS_AUTO_STOP_REQUEST_CODE);
        });

        // Uses the same option list and label arrays as playback clarity, including the trial mark
        // on the last entry. Only the stored field and the request code differ.
        settingsItemCacheClarity.setOnClickListener(v -> {
            ArrayList<SettingsOption> videoClarityOptions = makeVideoClarityOption();
            startActivityForResult(makeIntentWithData(SettingsOptionsActivity.class,
                    R.string.settings_cache_clarity, R.string.settings_cache_clarity_remind,
                    findValueIndex(videoClarityValue, configInfo.getCache_quality()), videoClarityOptions), SETTINGS_CACHE_CLARITY_REQUEST_CODE);
        });

        settingsItemClearLocalCache.setOnClickListener((View v) -> {
            // 弹框提示是否清除缓存
            AlertUtils.getInstance().showTwoBtnDialog(this, "確認要清除緩存嗎？", getString(R.string.cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }, getString(R.string.confirm), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 清除缓存 的前提 必须是缓存不为０
                    boolean condition = !((TextView) settingsItemClearLocalCache.getValue()).getText().toString().contains("0.0M");
                    if (condition) {
                        cacheClear();
                    }
                }
            });
        });
        // Opens the login screen. The result comes back through the "loginCast" broadcast handled
        // by mLoginReceiver, not through onActivityResult.
        settingsLoginLayout.setOnClickListener(view -> IntentUtils.startLoginActivity(SettingsActivity.this));

        //通知
        settingsItemNotify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertUtils.getInstance().showTwoBtnDialog(SettingsActivity.this, getString(R.string.system_notication), getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }, getString(R.string.go_setting), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NotificationUtils.OpenNotificationSetting(SettingsActivity.this);
                    }
                });
            }
        });
    }

    /**
     * Linear search that returns the first position whose entry equals value. If nothing matches,
     * including a null value, it returns 0, so callers always get a usable index for a non-empty
     * label array.
     */
    private int findValueIndex(String[] values, String value) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(value)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Int version used for subtitle styles. It also falls back to 0 on no match.
     */
    private int findValueIndex(int[] values, int value) {
        for (int i = 0; i < values.length; i++) {
            if (values[i] == value) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Same search as findValueIndex but with a fallback of 4. A stored time not listed in
     * settings_auto_stop_value preselects the fifth option, so the option list needs at least five
     * entries.
     */
    private int findAutoStopValueIndex(String[] values, String value) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(value)) {
                return i;
            }
        }
        return 4;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // data is null when the picker closes without a result. The extra key
        // "settings_options_data" must match the one the picker activities use. Every branch below
        // also requires RESULT_OK and a non-null selection, so a cancelled picker changes nothing.
        SettingsOption selectedItem = (data == null) ? null : data.getParcelableExtra("settings_options_data");
        // Each branch writes the chosen label straight to the row, stores the chosen value in
        // configInfo, and uploads. The label arrays are not consulted again here.
        if (requestCode == SETTINGS_DANMA_OPACITY && resultCode == RESULT_OK && selectedItem != null) {
            settingsItemDanmaOpacity.getValue().setText(selectedItem.text);
            configInfo.setDanma_opacity(selectedItem.data);
            uploadConfig();
        }else if (requestCode == SETTINGS_DANMA_DISPLAY_ROWS && resultCode == RESULT_OK && selectedItem != null) {
            settingsItemDanmaDisplayRows.getValue().setText(selectedItem.text);
            configInfo.setDanma_display_rows(selectedItem.data);
            uploadConfig();
        }else if (requestCode == SETTINGS_DANMA_ROLLING_SPEED && resultCode == RESULT_OK && selectedItem != null) {
            settingsItemDanmaRollingSpeed.getValue().setText(selectedItem.text);
            configInfo.setDanma_rolling_speed(selectedItem.data);
            uploadConfig();
        }else if (requestCode == SETTINGS_DANMA_SIZE && resultCode == RESULT_OK && selectedItem != null) {
            settingsItemDanmaSize.getValue().setText(selectedItem.text);
            configInfo.setDanma_size(selectedItem.data);
            uploadConfig();
        }else if (requestCode == SETTINGS_VIDEO_CLARITY_REQUEST_CODE && resultCode == RESULT_OK && selectedItem != null) {
            settingsItemVideoClarity.getValue().setText(selectedItem.text);
            configInfo.setPlayer_quality(selectedItem.data);
            uploadConfig();
        } else if (requestCode == SETTINGS_SUBTITLE_LANGUAGE_REQUEST_CODE && resultCode == RESULT_OK && selectedItem != null) {
            settingsItemSubtitleLanguage.getValue().setText(selectedItem.text);
            configInfo.setPlayer_subtitle_language(selectedItem.data);
            uploadConfig();
        } else if (requestCode == SETTINGS_SUBTITLE_STYLE_REQUEST_CODE && resultCode == RESULT_OK && selectedItem != null) {
            settingsItemSubtitleStyle.getValue().setText(selectedItem.text);
            // The option data was made with String.valueOf(int) in makeSubtitleStyleOption, so
            // parsing it back gives the original int style.
            configInfo.setPlayer_subtitle_style(Integer.parseInt(selectedItem.data));
            uploadConfig();
        } else if (requestCode == SETTINGS_AUTO_STOP_REQUEST_CODE && resultCode == RESULT_OK && selectedItem != null) {
            // The value is a number of seconds. For 1800 the label becomes "30分鐘", while 0 clears
            // the label and cancels the alarm.
            int recLen = Integer.valueOf(selectedItem.data);
            String minute = (recLen / 60) + "分鐘";
            if (recLen != 0) {
                settingsItemAutoStop.getValue().setText(minute);
            } else {
                settingsItemAutoStop.getValue().setText("");
            }
            // Alarm time is now plus recLen seconds in milliseconds. For example, 1800 gives now +
            // 1,800,000 ms. pi is the single PendingIntent built in onCreate, so AlarmManager
            // replaces any earlier alarm for it instead of adding a second one. 0 cancels it.
            if (recLen != 0) {
                alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + recLen * 1000, pi);
            } else {
                alarmManager.cancel(pi);
            }
            // Saves both the chosen seconds, which initViews and the auto-stop click read back,
            // and the absolute close time in milliseconds. For 0, the close time saved is simply
            // the current time.
            SharePreUtils.getInstance().close_play_min_time(recLen);
            SharePreUtils.getInstance().time2close_player(System.currentTimeMillis() + recLen * 1000);
        } else if (requestCode == SETTINGS_CACHE_CLARITY_REQUEST_CODE && resultCode == RESULT_OK && selectedItem != null) {
            settingsItemCacheClarity.getValue().setText(selectedItem.text);
            configInfo.setCache_quality(selectedItem.data);
            uploadConfig();
        } else if (requestCode == SETTINGS_VIDEO_SPEED_REQUEST_CODE && resultCode == RESULT_OK && selectedItem != null) {
            settingsItemVideoSpeed.getValue().setText(selectedItem.text);
            // The text value becomes a float, for example "1.25" becomes 1.25f. initViews turns it
            // back into "1.25" for its lookup.
            configInfo.setVideo_speed(Float.valueOf(selectedItem.data));
            uploadConfig();
        } else if (requestCode == SETTINGS_ARTICLE_FONT_SIZE_CODE && resultCode == RESULT_OK && selectedItem != null) {
            settingsArticleFontSize.getValue().setText(selectedItem.text);
            configInfo.setArticle_font_size(selectedItem.data);
            uploadConfig();
        } else if (requestCode == SETTINGS_SKIN_STYLE_CODE && resultCode == RESULT_OK && selectedItem != null) {
            settingsSkinStyle.getValue().setText(selectedItem.text);

            // The selected value is both stored in configInfo and used as the skin name below.
            String skinStyle = selectedItem.data;

            configInfo.setSkin_style(skinStyle);
            uploadConfig();

            // 友盟统计
            new SettingsSkinStyleStatisticsEvent(skinStyle).statisticsEvent(this);

            // "light" means the built-in theme. Any other value is treated as the name of a
            // downloaded skin package, "elnonor_<value>.skin", under a "skin" folder in a cache
            // directory.
            if ("light".equals(skinStyle)) {
                SkinManager.getInstance().restoreDefaultTheme();
                setStatusBarLight(SkinManager.getInstance().getColor(R.color.background));
            } else {
                String fileName = "elnonor_" + selectedItem.data + ".skin";
                String skinPackagePath;
                // The app's internal cache directory is used only when external storage is not
                // mounted and is removable. Otherwise the skin file is expected under the external
                // cache directory.
                if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                        && Environment.isExternalStorageRemovable()) {

                    skinPackagePath = getCacheDir().getAbsolutePath() + "/skin" + File.separator + fileName;
                } else {
                    skinPackagePath = getExternalCacheDir().getAbsolutePath() + "/skin" + File.separator + fileName;
                }

                // Only a successful load recolours the status bar. The start and failure callbacks
                // do nothing, so this screen shows no error when a skin file cannot be loaded.
                SkinManager.getInstance().load(skinPackagePath, new ILoaderListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess() {
                        setStatusBarLight(SkinManager.getInstance().getColor(R.color.background));
                    }

                    @Override
                    public void onFailed() {
                    }
                });
            }
        }
        // Runs for every request code after any matching branch, including codes this activity
        // does not handle.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Packs the option list, the preselected index and optional texts for the picker. The title
     * and reminder are added only for ids above 0, while the selected index is always sent. The
     * extra keys must match those the picker activities read.
     */
    private Intent makeIntentWithData(final Class targetClass, int titleId, int remindId, int selectedIndex, ArrayList<SettingsOption> options) {
        Intent intent = new Intent(this, targetClass);
        intent.putParcelableArrayListExtra("settings_options_list", options);
        intent.putExtra("settings_options_select", selectedIndex);
        if (remindId > 0) {
            intent.putExtra("settings_options_remind", getString(remindId));
        }
        if (titleId > 0) {
            intent.putExtra("settings_options_title", getString(titleId));
        }
        return intent;
    }

    /**
     * Pairs clarity labels with clarity values by index, without the trial mark that
     * makeVideoClarityOption adds.
     */
    private ArrayList<SettingsOption> makeCacheClarityOption() {
        ArrayList<SettingsOption> result = new ArrayList<SettingsOption>();
        for (int i = 0; i < videoClarityArray.length; i++) {
            SettingsOption option = new SettingsOption();
            option.text = videoClarityArray[i];
            option.data = videoClarityValue[i];
            result.add(option);
        }
        return result;
    }


    /**
     * Builds the subtitle language options by index. The loop follows the label array, so the
     * value array must be at least as long.
     */
    private ArrayList<SettingsOption> makeSubtitleLanguageOption() {
        ArrayList<SettingsOption> result = new ArrayList<SettingsOption>();
        for (int i = 0; i < subtitleLanguage.length; i++) {
            SettingsOption option = new SettingsOption();
            option.text = subtitleLanguage[i];
            option.data = subtitleLanguageValue[i];
            result.add(option);
        }
        return result;
    }

    /**
     * Loops over the WithDefault labels and takes each stored value from the same position in the
     * value array. The result's text is therefore a WithDefault label, which onActivityResult then
     * writes onto the row.
     */
    private ArrayList<SettingsOption> makeDanmaOpacityOption() {
        ArrayList<SettingsOption> result = new ArrayList<SettingsOption>();
        for (int i = 0; i < danmaOpacityTextArrayWithDefault.length; i++) {
            SettingsOption option = new SettingsOption();
            option.text = danmaOpacityTextArrayWithDefault[i];
            option.data = danmaOpacityValueArray[i];
            result.add(option);
        }
        return result;
    }

    /**
     * Same pairing as the opacity options, for display rows.
     */
    private ArrayList<SettingsOption> makeDanmaDisplayRowsOption() {
        ArrayList<SettingsOption> result = new ArrayList<SettingsOption>();
        for (int i = 0; i < danmaDisplayRowsTextArrayWithDefault.length; i++) {
            SettingsOption option = new SettingsOption();
            option.text = danmaDisplayRowsTextArrayWithDefault[i];
            option.data = danmaDisplayRowsValueArray[i];
            result.add(option);
        }
        return result;
    }

    /**
     * Same pairing as the opacity options, for rolling speed.
     */
    private ArrayList<SettingsOption> makeDanmaRollingSpeedOption() {
        ArrayList<SettingsOption> result = new ArrayList<SettingsOption>();
        for (int i = 0; i < danmaRollingSpeedTextArrayWithDefault.length; i++) {
            SettingsOption option = new SettingsOption();
            option.text = danmaRollingSpeedTextArrayWithDefault[i];
            option.data = danmaRollingSpeedValueArray[i];
            result.add(option);
        }
        return result;
    }

    /**
     * Same pairing as the opacity options, for size.
     */
    private ArrayList<SettingsOption> makeDanmaSizeOption() {
        ArrayList<SettingsOption> result = new ArrayList<SettingsOption>();
        for (int i = 0; i < danmaSizeTextArrayWithDefault.length; i++) {
            SettingsOption option = new SettingsOption();
            option.text = danmaSizeTextArrayWithDefault[i];
            option.data = danmaSizeValueArray[i];
            result.add(option);
        }
        return result;
    }

    private ArrayList<SettingsOption> makeSubtitleStyleOption() {
        ArrayList<SettingsOption> result = new ArrayList<SettingsOption>();
        for (int i = 0; i < subtitleStyleArray.length; i++) {
            SettingsOption option = new SettingsOption();
            option.text = subtitleStyleArray[i];
            // Converts each int style to text because SettingsOption.data is filled with strings.
            // onActivityResult reverses this with Integer.parseInt.
            option.data = String.valueOf(subtitleStyleValue[i]);
            result.add(option);
        }
        return result;
    }

    /**
     * Reads both auto-stop resources on every call. The option count follows the label array, and
     * the value array must be at least as long.
     */
    private ArrayList<SettingsOption> makeAutoStopOption() {
        String[] autoStopArray = getResources().getStringArray(R.array.settings_auto_stop);
        String[] autoStopValueArray = getResources().getStringArray(R.array.settings_auto_stop_value);
        ArrayList<SettingsOption> result = new ArrayList<SettingsOption>();
        for (int i = 0; i < autoStopArray.length; i++) {
            SettingsOption option = new SettingsOption();
            option.text = autoStopArray[i];
            option.data = autoStopValueArray[i];
            result.add(option);
        }
        return result;
    }

    /**
     * Marks only the last option with the trial image. With four clarity entries, index 3 gets
     * R.drawable.mark_trial.
     */
    private ArrayList<SettingsOption> makeVideoClarityOption() {
        ArrayList<SettingsOption> result = new ArrayList<SettingsOption>();
        for (int i = 0; i < videoClarityArray.length; i++) {
            SettingsOption option = new SettingsOption();
            option.text = videoClarityArray[i];
            option.data = videoClarityValue[i];
            if (i == videoClarityArray.length - 1) {
                option.imageRes = R.drawable.mark_trial;
            }
            result.add(option);
        }
        return result;
    }

    private ArrayList<SettingsOption> makeVideoSpeedOption() {
        ArrayList<SettingsOption> result = new ArrayList<SettingsOption>();
        for (int i = 0; i < videoSpeedArray.length; i++) {
            SettingsOption option = new SettingsOption();
            option.text = videoSpeedArray[i];
            option.data = videoSpeedValue[i];
            result.add(option);
        }
        return result;
    }

    private ArrayList<SettingsOption> makeArticleFontSizeOption() {
        ArrayList<SettingsOption> result = new ArrayList<SettingsOption>();
        for (int i = 0; i < articleFontSizeArray.length; i++) {
            SettingsOption option = new SettingsOption();
            option.text = articleFontSizeArray[i];
            option.data = articleFontSizeValue[i];
            result.add(option);
        }
        return result;
    }

    private ArrayList<SettingsOption> makeSkinStyleOption() {
        ArrayList<SettingsOption> result = new ArrayList<SettingsOption>();
        for (int i = 0; i < skinStyleArray.length; i++) {
            SettingsOption option = new SettingsOption();
            option.text = skinStyleArray[i];
            // skinStyleValue already holds strings, so String.valueOf leaves each value unchanged.
            option.data = String.valueOf(skinStyleValue[i]);
            result.add(option);
        }
        return result;
    }

    /**
     * Serializes the whole configInfo with Gson and posts it as a UTF-8 JSON body on the io
     * scheduler. The success result is ignored and errors are only printed, so the screen keeps
     * its local values whether or not the upload succeeds.
     */
    private void uploadConfig() {
        Gson gson = new Gson();
        String configureInfo = gson.toJson(configInfo);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), configureInfo);
        ServerV2.getFengShowUserApi().postUserConfigure(body).subscribeOn(Schedulers.io())
                .subscribe(CommonInfo -> {
                }, Throwable::printStackTrace);
    }


    /**
     * 获取out和in缓存目录大小信息
     */
    private Thread measureCacheSizeThread;

    /**
     * Starts a measuring thread only when none exists or the previous one has finished. A quick
     * second onResume therefore does not start a second measurement.
     */
    public void startMeasureCacheSizeThread() {
        if (measureCacheSizeThread == null || !measureCacheSizeThread.isAlive()) {
            measureCacheSizeThread = new Thread(cacheSizeInitRunnable);
            measureCacheSizeThread.start();
        }
    }


    /**
     * 初始化缓存大小
     *
     */
    private final Runnable cacheSizeInitRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs on the worker thread. The formatted size travels to the main thread in a
            // Message Bundle under "cacheFileSizes", the key clearCacheHandler reads.
            String cacheFileSizes = showCacheSize();
            // Handler消息处理
            Message msg = Message.obtain();
            msg.what = MSG_CACHE_SIZE;

            Bundle data = new Bundle();
            data.putString("cacheFileSizes", cacheFileSizes);
            msg.setData(data);
            clearCacheHandler.sendMessage(msg);
        }
    };

    /**
     * 展示缓存大小信息
     *
     */
    private String showCacheSize() {
        Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        // 这里也许出现空指针
        long cacheSize = 0;
        try {
            // Only the app cache directory's size goes into the total. If measuring throws, the
            // exception is printed and the size stays 0.
            cacheSize = FileUtils.getFileSize(getCacheDir());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            FileUtils.getFileSize(getFilesDir());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The byte total is turned into display text by FileUtils.FormetFileSize, and
        // cacheTextInit adds the prefix.
        long internalSize = cacheSize + 0;
        return FileUtils.FormetFileSize(internalSize);
    }

    //	文件缓存初始化
    private void cacheTextInit(String cacheFileSize) {
        // This text is what the clear-cache confirmation inspects, so its format and the "0.0M"
        // written after a clear must stay in step with that check.
        String str = "當前緩存  " + cacheFileSize;
        settingsItemClearLocalCache.getValue().setText(str);
    }

    /***
     * 清空缓存
     */
    final void cacheClear() {
        // Each confirmation starts a new thread that deletes the internal cache off the main
        // thread.
        new Thread(new ClearCacheRunnable()).start();
    }


    private class ClearCacheRunnable implements Runnable {
        @Override
        public void run() {
            // After cleanInternalCache returns, the END message makes the handler show "0.0M"
            // without measuring again.
            DataCleanManager.cleanInternalCache(SettingsActivity.this);
            clearCacheHandler.sendEmptyMessage(HANDLE_CLEAR_CACHE_END);
        }
    }

    /**
     * 清理缓存的处理类
     */
    private final Handler clearCacheHandler = new Handler() {
        // Created with the no-argument Handler constructor during activity construction, so it
        // runs on the main thread's looper. That is why handleMessage can update views for
        // messages sent from worker threads.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLE_CLEAR_CACHE_END:
                    // Shows "0.0M" and a success toast after a clear.
                    cacheTextInit("0.0M");
                    ToastUtils.getInstance().showShortToast(getString(R.string.setting_clear_cache_success));
                    break;
                // Handler消息处理
                case MSG_CACHE_SIZE:
                    // Reads the size text that cacheSizeInitRunnable stored under
                    // "cacheFileSizes".
                    Bundle bundle = msg.getData();
                    String fileSizes = bundle.getString("cacheFileSizes");
                    cacheTextInit(fileSizes);
                    break;
                // No action is attached to the start code.
                case HANDLE_CLEAR_CACHE_START:
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * 注册登录状态广播
     */
    private void registerLoginBroadcast() {
        // Only the "loginCast" action is registered. A missing state extra defaults to 2, and only
        // state 1 does anything, so other states leave the screen as it is.
        mLoginReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("loginCast")) {
                    int state = intent.getIntExtra("state", 2);
                    if (state == 1) {
                        //隐藏登录按钮
                        settingsLoginLayout.setVisibility(View.GONE);

                        // Fetches the user's stored configuration on the io scheduler and handles
                        // it on the main thread, because the success callback updates views.
                        ServerV2.getFengShowUserApi().userConfigure()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<CommonInfo<ConfigureInfo>>() {
                                    @Override
                                    public void accept(CommonInfo<ConfigureInfo> CommonInfo) throws Exception {
                                        // The server's configuration replaces configInfo, which is
                                        // what later uploads send, and the views are refreshed.
                                        ConfigureInfo config = CommonInfo.data;
                                        configInfo = config;
                                        ((TextView) settingsItemVideoClarity.getValue()).setText(videoClarityArray[findValueIndex(videoClarityValue, config.getPlayer_quality())]);
                                        ((TextView) settingsItemCacheClarity.getValue()).setText(videoClarityArray[findValueIndex(videoClarityValue, config.getCache_quality())]);
                                        ((TextView) settingsItemSubtitleLanguage.getValue()).setText(subtitleLanguage[findValueIndex(subtitleLanguageValue, config.getPlayer_subtitle_language())]);
                                        // The same mappings as initViews are used, so an unknown
                                        // server value falls back to the first label.
                                        settingsItemAutoPlayAudio.setChecked(!"video".equals(config.getPlayer_mode()));
                                        settingsItemAutoPlayCellular.setChecked(config.getPlayer_autonext_celluar() == 1);
                                        settingsItemCacheCellular.setChecked(config.getCache_celluar() == 1);
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        // On failure the error is printed and configInfo keeps its
                                        // previous values.
                                        throwable.printStackTrace();
                                    }
                                });
                    }
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("loginCast");
        // Registered in onCreate and paired with the unregister in onDestroy, so the receiver
        // lives exactly as long as this activity.
        registerReceiver(mLoginReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onCreate, so no login broadcast reaches this
        // activity after it is destroyed.
        unregisterReceiver(mLoginReceiver);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Rereads the system notification permission when the activity restarts, for example after
        // returning from the notification settings opened from the dialog.
        settingsItemNotify.setChecked(NotificationUtils.isNotificationEnabled(this));
    }

}
