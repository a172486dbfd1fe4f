/*
 * Declares the Retrofit endpoints for a user's favor actions: subscribe, mark (like) and collect,
 * plus favor details, an OSS upload token, the latest likers of a resource and viewing history.
 * Every path starts with the USER prefix. The POST bodies are ready-made JSON RequestBody objects
 * that callers build; the subscribe, marker, collect and detail bodies come from
 * FavorsObservableSources. All calls except the two history calls send the "use-cdn:false" header.
 */
package com.elnonor.network.api.hkv;

import com.elnonor.core.bean.UserInfo;
import com.elnonor.core.bean.favors.FavorsDetailsJson;
import com.elnonor.network.bean.BaseListResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface FengShowUserAPI {
	/**
	 * Compile-time constant prefix, which lets it appear in annotation values; for example, the
	 * collect path resolves to "/user/favors/collect".
	 */
	String USER = "/user";


	/**
	 * 订阅和取消订阅
	 *
	 * @param body RequestBody
	 * @return
	 */
	@Headers(value = {"use-cdn:false"})
	@POST(USER+"/favors/subscribe")
	Observable<JSONObject> subscribe(@Body RequestBody body);




	/**
	 * 点标记 和 取消标记
	 *
	 * @param body RequestBody
	 * @return
	 */
	@Headers(value = {"use-cdn:false"})
	@POST(USER+"/favors/marker")
	Observable<JSONObject> favorsMarker(@Body RequestBody body);


	/**
	 * 收藏和取消收藏
	 *
	 * @param body RequestBody
	 * @return
	 */
	@Headers(value = {"use-cdn:false"})
	@POST(USER+"/favors/collect")
	Observable<JSONObject> collect(@Body RequestBody body);

	/**
	 * 获取关联信息
	 *
	 * @param body RequestBody
	 * @return Observable<FavorsDetailsJson>
	 */

	@Headers(value = {"use-cdn:false"})
	@POST(USER+"/favors/detail")
	Observable<FavorsDetailsJson> favorsDetail(@Body RequestBody body);

	/**
	 * 获取OSS上传Token
	 *
	 * @return
	 */
	@Headers(value = {"use-cdn:false"})
	@GET(USER+"/user/oss/token")
	Observable<JSONObject> ossToken();



	/**
	 * 获取用户最近点赞的3条数据
	 * @param res_type
	 * @param res_id
	 * @return
	 */
	@GET(USER+"/favors/marker/{resource_type}/{resource_id}/users?limit=3")
	@Headers(value = {"use-cdn:false"})
	Observable<BaseListResponse<UserInfo>> getLikeUserList(
			@Path("resource_type") String res_type,
			@Path("resource_id") String res_id);


	/**
	 * Resolves to "/user/history/create" and posts the caller's JSON body unchanged. Unlike the
	 * favor calls above, it sends no use-cdn header.
	 */
	@POST(USER+"/history/create")
	Observable<JSONObject> historyCreate(@Body RequestBody body);

	/**
	 * Resolves to "/user/history/del/_bulk". The caller's body carries everything to delete in one
	 * request.
	 */
	@POST(USER+"/history/del/_bulk")
	Observable<JSONObject> historyDeleteBulk(@Body RequestBody body);
}
