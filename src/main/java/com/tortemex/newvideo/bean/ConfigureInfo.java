/*
 * Holds the user's player, cache, reading, skin and danmaku settings and keeps them in step with
 * the SharePreUtils store. The constructor loads every field from that store, and each setter
 * writes the new value to the store before updating the field, so the object and the stored
 * preferences agree after any setter call. uploadConfig turns the whole object into JSON with Gson
 * and posts it through UserApi on the io scheduler, but only when a user token is present. Getters
 * read only the in-memory field and never touch the store.
 */
package com.tortemex.newvideo.bean;

import android.text.TextUtils;

import com.elnonor.core.bean.User;
import com.google.gson.Gson;
import com.tortemex.newvideo.business.account.api.UserApi;
import com.tortemex.newvideo.preferences.SharePreUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ConfigureInfo {
    /**
     * Gson uses these field names as the JSON keys in uploadConfig, so renaming a field changes
     * the uploaded payload, and any new non-transient instance field is uploaded too.
     */
    private String player_mode = "video";
    /**
     * The integer settings are plain ints with no range check; the defaults are 1 for the wifi
     * autoplay and autonext flags and 0 for their cellular ones.
     */
    private int player_autoplay_celluar = 0;
    private int player_autoplay_wifi = 1;
    private int player_autonext_wifi = 1;
    private int player_autonext_celluar = 0;
    private String player_subtitle_language = "zhhk";
    private int player_subtitle_style = 1;
    private String player_quality = "LD";
    private int cache_celluar = 0;
    private String cache_quality = "LD";//默认标清

    /**
     * Stored as a float, so it serializes as a JSON number such as 1.0.
     */
    private float video_speed = 1f;//倍速
    private String article_font_size = "font_size_normal";
    private String skin_style = "light";
    /**
     * The danmaku opacity, rows, speed and size are kept as strings, so they serialize as JSON
     * strings, e.g. "18" rather than 18.
     */
    private String danma_opacity = "1.0";
    private String danma_display_rows = "3";
    private String danma_rolling_speed = "1";
    private String danma_size = "18";
    private int danma_switch = 1;//1 开 0 关


    /**
     * Each initial value above is replaced here by what SharePreUtils returns, so the value of a
     * setting that was never saved depends on the store's own defaults.
     */
    public ConfigureInfo() {
        SharePreUtils preUtils = SharePreUtils.getInstance();

        this.cache_celluar = preUtils.getCacheCelluar();
        this.cache_quality = preUtils.getCacheQuality();
        this.player_autonext_celluar = preUtils.getPlayerAutonextCelluar();
        this.player_autonext_wifi = preUtils.getPlayerAutonextWifi();
        this.player_autoplay_celluar = preUtils.getPlayerAutoplayCelluar();
        this.player_autoplay_wifi = preUtils.getPlayerAutoplayWifi();
        this.player_mode = preUtils.getPlayerMode();
        this.player_quality = preUtils.getPlayerQuality();
        this.player_subtitle_language = preUtils.getPlayerSubtitleLanguage();
        this.player_subtitle_style = preUtils.getPlayerSubtitleStyle();

        this.video_speed = preUtils.getVideoSpeed();
        this.article_font_size = preUtils.getArticleFontSize();
        this.skin_style = preUtils.getSkinStyle();
        this.danma_opacity = preUtils.getDanmaOpacity();
        this.danma_display_rows = preUtils.getDanmaDisplayRows();
        this.danma_rolling_speed = preUtils.getDanmaRollingSpeed();
        this.danma_size = preUtils.getDanmaSize();
        this.danma_switch = preUtils.getDanmaSwitch();
    }

    public String getPlayer_mode() {
        return player_mode;
    }

    public void setPlayer_mode(String player_mode) {
        // The store is written first and then the field; every setter below follows the same order
        // and passes the value through unchecked, including null for string settings.
        SharePreUtils.getInstance().setPlayerMode(player_mode);
        this.player_mode = player_mode;
    }

    public int getPlayer_autoplay_celluar() {
        return player_autoplay_celluar;
    }

    public void setPlayer_autoplay_celluar(int player_autoplay_celluar) {
        SharePreUtils.getInstance().setPlayerAutoplayCelluar(player_autoplay_celluar);
        this.player_autoplay_celluar = player_autoplay_celluar;
    }

    public int getPlayer_autoplay_wifi() {
        return player_autoplay_wifi;
    }

    public void setPlayer_autoplay_wifi(int player_autoplay_wifi) {
        SharePreUtils.getInstance().setPlayerAutoplayWifi(player_autoplay_wifi);
        this.player_autoplay_wifi = player_autoplay_wifi;
    }

    public int getPlayer_autonext_wifi() {
        return player_autonext_wifi;
    }

    public void setPlayer_autonext_wifi(int player_autonext_wifi) {
        SharePreUtils.getInstance().setPlayerAutonextWifi(player_autonext_wifi);
        this.player_autonext_wifi = player_autonext_wifi;
    }

    public int getPlayer_autonext_celluar() {
        return player_autonext_celluar;
    }

    public void setPlayer_autonext_celluar(int player_autonext_celluar) {
        SharePreUtils.getInstance().setPlayerAutonextCelluar(player_autonext_celluar);
        this.player_autonext_celluar = player_autonext_celluar;
    }

    public String getPlayer_subtitle_language() {
        return player_subtitle_language;
    }

    public void setPlayer_subtitle_language(String player_subtitle_language) {
        SharePreUtils.getInstance().setPlayerSubtitleLanguage(player_subtitle_language);
        this.player_subtitle_language = player_subtitle_language;
    }

    public int getPlayer_subtitle_style() {
        return player_subtitle_style;
    }

    public void setPlayer_subtitle_style(int player_subtitle_style) {
        SharePreUtils.getInstance().setPlayerSubtitleStyle(player_subtitle_style);
        this.player_subtitle_style = player_subtitle_style;
    }

    public String getPlayer_quality() {
        return player_quality;
    }

    public void setPlayer_quality(String player_quality) {
        SharePreUtils.getInstance().setPlayerQuality(player_quality);
        this.player_quality = player_quality;
    }

    public int getCache_celluar() {
        return cache_celluar;
    }

    public void setCache_celluar(int cache_celluar) {
        SharePreUtils.getInstance().setCacheCelluar(cache_celluar);
        this.cache_celluar = cache_celluar;
    }

    public String getCache_quality() {
        return cache_quality;
    }

    public void setCache_quality(String cache_quality) {
        SharePreUtils.getInstance().setCacheQuality(cache_quality);
        this.cache_quality = cache_quality;
    }

    public float getVideo_speed() {
        return video_speed;
    }

    public void setVideo_speed(float video_speed) {
        // Any float is accepted here, for example 0 or a negative speed, with no clamping.
        SharePreUtils.getInstance().setVideoSpeed(video_speed);
        this.video_speed = video_speed;
    }

    public String getArticle_font_size() {
        return article_font_size;
    }

    public void setArticle_font_size(String article_font_size) {
        SharePreUtils.getInstance().setArticleFontSize(article_font_size);
        this.article_font_size = article_font_size;
    }

    public String getSkin_style() {
        return skin_style;
    }

    public void setSkin_style(String skin_style) {
        SharePreUtils.getInstance().setSkinStyle(skin_style);
        this.skin_style = skin_style;
    }

    public String getDanma_opacity() {
        return danma_opacity;
    }

    public void setDanma_opacity(String danma_opacity) {
        SharePreUtils.getInstance().setDanmaOpacity(danma_opacity);
        this.danma_opacity = danma_opacity;
    }

    public String getDanma_display_rows() {
        return danma_display_rows;
    }

    public void setDanma_display_rows(String danma_display_rows) {
        SharePreUtils.getInstance().setDanmaDisplayRows(danma_display_rows);
        this.danma_display_rows = danma_display_rows;
    }

    public String getDanma_rolling_speed() {
        return danma_rolling_speed;
    }

    public void setDanma_rolling_speed(String danma_rolling_speed) {
        SharePreUtils.getInstance().setDanmaRollingSpeed(danma_rolling_speed);
        this.danma_rolling_speed = danma_rolling_speed;
    }

    public String getDanma_size() {
        return danma_size;
    }

    public void setDanma_size(String danma_size) {
        SharePreUtils.getInstance().setDanmaSize(danma_size);
        this.danma_size = danma_size;
    }

    public int getDanma_switch() {
        return danma_switch;
    }

    public void setDanma_switch(int danma_switch) {
        SharePreUtils.getInstance().setDanmaSwitch(danma_switch);
        this.danma_switch = danma_switch;
    }

    /**
     * Sends the current in-memory values, so callers should apply their setters before calling
     * this.
     */
    public void uploadConfig() {
        // TextUtils.isEmpty treats a null token and an empty token alike, and the method then
        // returns without sending anything.
        if (TextUtils.isEmpty(User.getIfengToken())) return;
        Gson gson = new Gson();
        // Serializes this object itself, so every field is included, not only the ones that
        // changed.
        String configJson = gson.toJson(this);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), configJson);
        // Not bound to any lifecycle; the request runs on an io thread and this method returns at
        // once without waiting for the result.
        UserApi.getInstance().postUserConfigure(body)
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Object>() {
                               // A successful response is ignored; nothing is read from it.
                               @Override
                               public void accept(Object o) {
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                // A failed request is only printed; there is no retry and the
                                // caller is not told.
                                throwable.printStackTrace();
                            }
                        });
    }
}
