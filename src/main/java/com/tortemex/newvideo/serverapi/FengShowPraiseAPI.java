/*
 * Retrofit interface for the count service. Four PUT calls record a praise, collect, subscribe or
 * read action on the item whose id fills the {id} path segment. One POST fetches count details.
 * Each call returns an RxJava Observable of the parsed reply.
 */
package com.tortemex.newvideo.serverapi;

import com.elnonor.core.bean.praise.CollectJson;
import com.elnonor.core.bean.praise.CountJson;
import com.elnonor.core.bean.praise.PraiseJson;
import com.elnonor.core.bean.praise.ReadJson;
import com.elnonor.core.bean.praise.SubscribeJson;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface FengShowPraiseAPI {

    @PUT("/count/praise/{id}")
    Observable<PraiseJson> iAmPraise(@Path("id") String id);

    @PUT("/count/collect/{id}")
    Observable<CollectJson> iAmCollect(@Path("id") String id);

    @PUT("/count/subscribe/{id}")
    Observable<SubscribeJson> iAmSubscribe(@Path("id") String id);

    @PUT("/count/read/{id}")
    Observable<ReadJson> iAmRead(@Path("id") String id);

    /**
     * The request body is sent as given, so callers build the RequestBody and choose its content
     * type.
     */
    @POST("/count/detail")
    Observable<CountJson> getCountDetail(@Body RequestBody materials);
}
