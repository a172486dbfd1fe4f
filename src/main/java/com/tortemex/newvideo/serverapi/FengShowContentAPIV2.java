/*
 * Declares the Retrofit endpoints for page and component layouts, resource lists, material,
 * counters and live resources; each returns an RxJava Observable. Relative paths resolve against
 * the base URL that ServerV2 passes to BaseServer.init, and ServerV2.getElnoNorContentApi creates
 * and caches the implementation.
 */
package com.tortemex.newvideo.serverapi;

import com.elnonor.core.bean.BaseInfo;
import com.elnonor.core.bean.MaterialInfo;
import com.elnonor.core.bean.counter.CounterInfo;
import com.elnonor.network.bean.BaseDataResponse;
import com.elnonor.network.bean.RowListDataResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface FengShowContentAPIV2 {

    String MP = "/mp";

    /**
     * The "use-hub" header is attached to the request, where the client's interceptors can read
     * it. The second overload adds paging as page and page_size query parameters.
     */
    @GET("/pages/{id}")
    @Headers(value = {"use-hub: /hub"})
    Observable<BaseDataResponse<com.elnonor.core.bean.Module>> getPageInfo(@Path("id") String id);

    @GET("/pages/{id}")
    @Headers(value = {"use-hub: /hub"})
    Observable<BaseDataResponse<com.elnonor.core.bean.Module>> getPageInfo(@Path("id") String id, @Query("page") int page, @Query("page_size") int pageSize);

    @GET("/component/{id}")
    @Headers(value = {"use-hub: /hub"})
    Observable<BaseDataResponse<com.elnonor.core.bean.Module>> getModuleInfo(@Path("id") String id);


    /**
     * An absolute URL here replaces the configured base URL, so these calls go to a fixed host
     * instead.
     */
    @GET("http://10.0.15.144:8989/pages/{id}")
    Observable<BaseDataResponse<com.elnonor.core.bean.Module>> getPageInfoTest(@Path("id") String id);

    @GET("http://10.0.15.144:8989/pages/{id}")
    Observable<BaseDataResponse<com.elnonor.core.bean.Module>> getPageInfoTest(@Path("id") String id, @Query("page") int page, @Query("page_size") int pageSize);

    @GET
    @Headers("use-cdn:false")
    Observable<RowListDataResponse<BaseInfo>> getResourceListByUrl(@Url String url, @Query("page") int page, @Query("page_size") int pageSize);

    @GET("/material/{id}")
    Observable<MaterialInfo> material(@Path("id") String id);

    //counter
    @GET("/counter/{resource_type}/{resource_id}/new?is_actual=1")
    Observable<CounterInfo> getCounterV2(@Path("resource_id") String id, @Path("resource_type") String type);

    @Headers("Queen: WeWillRockYou")
    @POST("/counter/_mget")
    Observable<List<CounterInfo>> counterBatch(@Body RequestBody body);


    /**
     * A live event's items (LiveMixPicTextFragment); the declaration of com.elnonor.network.api.hkv.FengShowContentAPIV2.
     */
    @GET("/api/v3/live/{id}/resources")
    Observable<List<com.elnonor.core.bean.LiveResourceInfo>> liveResources(@Path("id") String liveId,
                                                                           @Query("date") String date,
                                                                           @Query("dir") String dir,
                                                                           @Query("start_time") String start_time,
                                                                           @Query("page") int page,
                                                                           @Query("page_size") int pageSize);
}
