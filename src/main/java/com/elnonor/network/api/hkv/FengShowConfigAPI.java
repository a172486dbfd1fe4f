/*
 * Declares the Retrofit endpoints for app configuration, upload completion and the hybrid router,
 * each returning an RxJava Observable that sends its request when subscribed. App config can be
 * fetched by id, unwrapped from a BaseDataResponse, or from an absolute URL as raw JSON. The
 * upload-completion call posts form fields and passes a subscription id as a header. The three
 * calls that set the "use-cdn:false" header are the app-config fetches and upload completion.
 */
package com.elnonor.network.api.hkv;

import com.elnonor.core.bean.AppConfig;
import com.elnonor.network.bean.BaseDataResponse;

import io.reactivex.Observable;

import org.json.JSONObject;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * file: FengShowConfigAPI.java
 */

public interface FengShowConfigAPI {
    /**
     * Path prefix for relative endpoints. As an interface field it is implicitly static final, so
     * it is a compile-time constant and can be concatenated inside annotation values.
     */
    String API_V3 = "/api/v3";

    /**
     * 获取Apps配置
     *
     * @return Observable<AppConfig>
     */
    @Headers(value = {"use-cdn:false"})
    @GET("/Apps/{id}")
    Observable<BaseDataResponse<AppConfig>> getAppConfigV2(@Path("id") String id);

    /**
     * 根据url直接获取
     *
     * @param url
     * @return
     */
    @Headers(value = {"use-cdn:false"})
    @GET
    Observable<JSONObject> getAppConfig(@Url String url);

    /**
     * 上传图片头像时完成
     *
     * @param imgId
     * @return Observable<JSONObject>
     */
    @FormUrlEncoded
    @POST("/attachment/completed_upload")
    Observable<JSONObject> completed_upload(@Field("title") String userName,
                                            @Field("width") int width,
                                            @Field("height") int height,
                                            @Field("_id") String imgId,
                                            @Header("subscriptionid") String subscriptionid);

    /**
     * Resolves to "/api/v3/version/hybrid/router" with both query values appended, and it sets no
     * use-cdn header.
     */
    @GET(API_V3 + "/version/hybrid/router")
    Observable<JSONObject> loadHybridRouter(@Query("client_platform") String client_platform, @Query("env") String env);
}
