/*
 * Declares the account, favourites, subscription, QR-login and version HTTP endpoints as a
 * Retrofit interface, together with the string error codes tied to them. Each method maps one
 * request to a path and returns an RxJava Observable of either a raw JSONObject or a typed
 * BaseResponse wrapper. Most calls take a ready-built okhttp RequestBody, so callers build the
 * body before calling. The verification-code send adds a "use-cdn:false" header. scanUrl and
 * passport take a full URL through @Url rather than a fixed path.
 */
package com.tortemex.newvideo.business.account.api;

import com.elnonor.core.bean.User;
import com.elnonor.core.bean.UserInfo;
import com.elnonor.core.bean.favors.FavorsDetailBean;
import com.elnonor.core.bean.favors.SubscribeProgramBean;
import com.elnonor.core.bean.upgrade.UpgradeBaseDateJson;
import com.elnonor.network.bean.BaseDataResponse;
import com.elnonor.network.bean.BaseListResponse;
import com.elnonor.network.bean.BaseResponse;
import com.tortemex.newvideo.bean.ConfigureInfo;
import com.tortemex.newvideo.business.account.bean.BindCheckResult;
import com.tortemex.newvideo.business.account.bean.RandomNickName;
import com.tortemex.newvideo.business.account.bean.ScanResultInfo;

import java.util.Map;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit builds the implementation from these annotations. With an RxJava call adapter, each
 * returned Observable sends its request when it is subscribed, not when the method is called.
 */
public interface UserService {
    /**
     * Holds the shared path prefix, but every annotation below writes "/user" out in full, so
     * changing this value does not move any endpoint.
     */
    String USER = "/user";
    /**
     * Error codes are kept as Strings rather than ints, so callers must compare them as text with
     * equals. The values are not in numeric order: ERROR_CODE_USER_UN_REGISTER is "10002",
     * declared after "10015".
     */
    String ERROR_CODE_WAIT_ONE_MINUTE = "10006";
    /**
     * This name mixes case, unlike the other constants. Rename it only together with every caller
     * that uses it.
     */
    String ERROR_CODE_login_home_toastaccountBinded = "10007";
    String ERROR_CODE_PHONE_HAS_BIND = "10008";
    /**
     * ERROR_CODE_UN_REGISTER ("10012") and ERROR_CODE_USER_UN_REGISTER ("10002") are different
     * codes, so a check against one does not catch the other.
     */
    String ERROR_CODE_UN_REGISTER = "10012";
    /**
     * An incorrect password is "10014" and an incorrect account is "10010", so a login failure
     * needs both codes checked to tell them apart.
     */
    String ERROR_CODE_INCORRECT_PASSWORD = "10014";
    // 该手机号已经绑定了账号，不能新建
    String ERROR_CODE_PHONE_IS_REGISTER = "10015";
    // 该手机号未注册，请注册后再登录
    String ERROR_CODE_USER_UN_REGISTER = "10002";
    /**
     * Account errors stay in the same "100xx" range as the codes above.
     */
    String ERROR_CODE_INCORRECT_ACCOUNT = "10010";
    /**
     * A failed verification-code check is reported as "10016", separate from the one-minute wait
     * "10006" that guards resending.
     */
    String ERROR_CODE_VERIFICATION_CODE_FAIL = "10016";
    /**
     * "10017" is returned for a nickname that is already taken.
     */
    String ERROR_CODE_NICK_NAME_EXIT = "10017";
    /**
     * "10013" marks a disabled account, separate from the unregistered codes.
     */
    String ERROR_CODE_ACCOUNT_DISABLE = "10013";
    //发送验证码
    @Headers(value = "use-cdn:false")
    @POST("/sms-v3/validation/create-v2")
    Observable<JSONObject> userValidationCreate(@Body RequestBody body);

    //验证验证码
    @POST("/user/validation/check")
    Observable<JSONObject> userValidationCheck(@Body RequestBody body);


    //用户注册
    @POST("/user/oauth/register")
    Observable<JSONObject> register(@Body RequestBody body);

    //用户登录
    @POST("/user/oauth/login")
    Observable<BaseDataResponse<User>> login(@Body RequestBody body);

    //短信验证码登录
    @POST("/user/oauth/sms-login")
    Observable<BaseDataResponse<User>> loginWithAuthCode(@Body RequestBody body);

    //修改密码
    @POST("/user/oauth/password")
    Observable<JSONObject> oauthPassword(@Body RequestBody body);

    //用户登出
    @POST("/user/oauth/logout")
    Observable<JSONObject> logout(@Header("token") String token);

    //更新token
    @POST("/user/oauth/update")
    Observable<JSONObject> updateToken(@Body RequestBody body);

    //第三方登录
    @POST("/user/oauth/{sns}")
    Observable<JSONObject> checkOtherBind(@Path(value = "sns") String sns, @Body RequestBody body);

    //绑定第三方
    @POST("/user/oauth/bind")
    Observable<JSONObject> otherBind(@Body RequestBody body);

    //绑定手机号
    @POST("/user/oauth/bind-phone")
    Observable<JSONObject> bindPhone(@Body RequestBody body);

    //重置密码
    @POST("/user/oauth/reset-password")
    Observable<JSONObject> resetPassword(@Body RequestBody body);

    //获取oss token
    @GET("/user/user/upload/token")
    Observable<JSONObject> ossToken2();

    //获取oss token
    @GET("/user/user/oss/token")
    Observable<JSONObject> ossToken();

    //修改用户名
    @POST("/user/user/info")
    Observable<BaseDataResponse<User>> updateUserInfo(@Body RequestBody body);

    /**
     * Posts to the same path as updateUserInfo but keeps the reply as a raw JSONObject instead of
     * parsing it into a User. Choose by which response shape the caller needs.
     */
    @POST("/user/user/info")
    Observable<JSONObject> userInfo(@Body RequestBody body);

    // 上传css配置
    @POST("/user/user_property")
    Observable<JSONObject> postUserConfigure(@Body RequestBody body);

    // 查看css配置
    @GET("/user/user_property")
    Observable<BaseDataResponse<ConfigureInfo>> userConfigure();

    //为用户收藏栏目打标签
    @POST("/user/favors/marker")
    Observable<JSONObject> favorsMarker(@Body RequestBody body);

    //获取用户详细信息
    @GET("/user/user/detail")
    Observable<BaseDataResponse<User>> userDetails();

    //获取我所有的订阅列表
    @GET("/hub/user/subscription")
    Observable<JSONObject> getUserSubscription();

    //用户收藏
    @POST("/user/favors/collect")
    Observable<JSONObject> collect(@Body RequestBody body);

    //用户订阅
    @POST("/user/favors/subscribe")
    Observable<JSONObject> subscribeProgram(@Body RequestBody body);

    /**
     * Unlike the collect and subscribe list calls, which page through path segments, favourite
     * details are fetched by POST with the criteria in the body, and return a list wrapper.
     */
    @POST("/user/favors/detail")
    Observable<BaseListResponse<FavorsDetailBean>> favorsDetail(@Body RequestBody body);

    //用户收藏的节目列表
    @GET("/user/favors/list/collect/{type}/{page}")
    Observable<BaseListResponse<SubscribeProgramBean>> collectList(@Path("type") String type,
                                                                   @Path("page") int page);

    //用户订阅的节目列表
    @GET("/user/favors/list/subscribe/{page}")
    Observable<BaseListResponse<SubscribeProgramBean>> subscribeList(@Path("page") int page);

    //传用户收藏、观看历史记录数据
    @GET("/user/history/synchrodata")
    Observable<JSONObject> synchroHistory();

    //随机昵称
    @GET("/user/user/nickname")
    Observable<BaseDataResponse<RandomNickName>> getRandomNickName();

    //注销
    @POST("/user/user/logoff")
    Observable<JSONObject> logoff();

    //user批发接口：获取用户信息
    @GET("/user/user/{id}/resource")
    Observable<BaseDataResponse<UserInfo>> getUserInfo(@Path("id") String userId, @Query("ticket") String ticket);

    //user批发接口：用户关注
    @GET("/user/favors/users/{user_id}/subscribe")
    Observable<BaseListResponse<UserInfo>> getFollowers(@Path("user_id") String userId, @Query("page") int page, @Query("page_size") int pageSize);

    //hub批发接口：已读
    @PUT("/hub/user/read/{user_type}/{user_id}")
    Observable<BaseResponse> readUserResource(@Path("user_id") String userId, @Path("user_type") String type);

    //扫描二维码地址
    @GET
    Observable<BaseDataResponse<ScanResultInfo>> scanUrl(@Url String url);

    //确认登录
    @POST("/user/oauth/qrcode/confirm")
    Observable<BaseResponse> confirmQRLogin(@Body RequestBody body);

    /**
     * Queries the latest version record filtered by the "types" and "platform" query values, and
     * parses it as upgrade JSON rather than a BaseResponse wrapper.
     */
    @GET("/version/latest")
    Observable<UpgradeBaseDateJson> userAgreement(@Query("types") String types, @Query("platform") String platform);

    //手机号验证
    @POST("/user/validation/{areaCode}/{phoneNumber}/bind")
    Observable<BaseDataResponse<BindCheckResult>> checkPhoneBind(@Path("areaCode") String areaCode, @Path("phoneNumber") String phoneNumber, @Body RequestBody body);

    //通行证：授权码换 token、取用户信息（表单提交到通行证站点）
    @FormUrlEncoded
    @POST
    Observable<JSONObject> passport(@Url String url, @FieldMap Map<String, String> fields);
}
