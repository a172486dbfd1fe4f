package com.tortemex.newvideo.serverapi;

import com.elnonor.core.bean.content.DiscoverListJson;
import com.elnonor.core.bean.content.StationJson;
import com.elnonor.core.bean.content.TvLiveJson;
import com.tortemex.newvideo.business.ads.AdsConfigJson;
import com.tortemex.video.dao.db.model.TopicModel;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 内容接口
 */

@Deprecated
public interface FengShowContentAPI {

    /**
     * get TV list
     * 获取电视列表信息
     */
    @GET("/live/list_tv")
    Observable<TvLiveJson> getLiveList();

    /**
     * 获取 节目列表
     *
     * @param stationName 显示台
     * @param date        日期
     * @return StationJson
     */
    @GET("/playbill/list")
    Observable<StationJson> getTVShowList(@Query("stationName") String stationName, @Query("date") String date);

    /**
     * 获取推荐 频道列表
     */
    @GET("/awhile/list_tag")
    Observable<DiscoverListJson> getDiscoverTag();


    /**
     * 获取 贴片广告 splashUrl 贴片地址
     */
    @GET
    Observable<JSONObject> getSplashAds(@Url String splashUrl, @Query("adunitid") String adUnitId);

    /**
     * 头部广告
     */
    @GET
    Observable<JSONObject> getHeadAds(@Url String splashUrl, @Query("adunitid") String adUnitId,
                                      @Query("c") String c, @Query("fid") String fid,
                                      @Query("nw") String nw, @Query(value = "custom", encoded = true) String custom);

    /**
     * 获取 广告配置
     */
    @GET
    Observable<AdsConfigJson> getAdsConfig(@Url String adsConfigUrl);

    /**
     * 下载广告图片
     */
    @GET
    Observable<ResponseBody> downloadAdsImage(@Url String adImageUrl);

    /**
     * 获取推荐专题列表
     */
    @GET("/topic/getListByPage")
    Observable<TopicModel> getTopicListByChannelId(@Query("channel_id") String channelId, @Query("page") String pageIndex);
}
