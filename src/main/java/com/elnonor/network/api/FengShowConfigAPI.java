/*
 * Declares Retrofit endpoints, each returning an RxJava Observable of the parsed response: app
 * configuration fetched either from a caller-supplied full URL or by id, a hybrid router queried
 * by platform and environment, and a form POST reporting a finished upload with its title, size
 * and id.
 */
package com.elnonor.network.api;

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

public interface FengShowConfigAPI {

    String API_V3 = "/api/v3";

    @Headers({"use-cdn:false"})
    @GET
    Observable<JSONObject> getAppConfig(@Url String url);

    @Headers({"use-cdn:false"})
    @GET("/Apps/{id}")
    Observable<BaseDataResponse<AppConfig>> getAppConfigV2(@Path("id") String id);

    @GET(API_V3 + "/version/hybrid/router")
    Observable<JSONObject> loadHybridRouter(@Query("client_platform") String client_platform, @Query("env") String env);

    /**
     * Fields are sent form-encoded in the request body, while token travels as the subscriptionid
     * header rather than as a field.
     */
    @FormUrlEncoded
    @POST("/attachment/completed_upload")
    Observable<JSONObject> completed_upload(@Field("title") String title, @Field("width") int width, @Field("height") int height, @Field("_id") String id, @Header("subscriptionid") String token);
}
