/*
 * Declares the Retrofit endpoints for accounts, third-party sign-in, profile edits, watch history,
 * favorites and subscriptions, per-user settings and SMS validation. Each method returns an RxJava
 * Observable that sends its request only when subscribed, and sends it again on each new
 * subscription. Replies come either wrapped in BaseDataResponse or BaseListResponse, or as a raw
 * JSONObject that the caller reads itself. Some pairs hit one endpoint and differ only in name or
 * reply type: login and loginV2, oauth and checkOtherBind, otherBind and oauthBind, userInfo and
 * updateUserInfo. The String constants hold server result codes, so a numeric code must become
 * text before it can match one.
 */
package com.elnonor.network.api;

import com.elnonor.core.bean.User;
import com.elnonor.core.bean.UserInfo;
import com.elnonor.core.bean.favors.FavorsDetailBean;
import com.elnonor.core.bean.favors.SubscribeProgramBean;
import com.elnonor.network.bean.BaseDataResponse;
import com.elnonor.network.bean.BaseListResponse;
import com.tortemex.newvideo.bean.ConfigureInfo;
import com.tortemex.newvideo.business.account.bean.BindCheckResult;
import com.tortemex.newvideo.business.account.bean.RandomNickName;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 类描述：用户信息API
 * 包含登录、注册、绑定、第三方登录、获取用户订阅信息，观看历史，修改资料
 */
public interface FengShowUserAPI {
    String USER = "/user";
    //"10013" 账号禁用；
    String ERROR_CODE_ACCOUNT_DISABLE = "10013";
    //"10010" 手机或邮箱不正确”；
    String ERROR_CODE_INCORRECT_ACCOUNT = "10010";
    //"10014" 密码不正确”；
    String ERROR_CODE_INCORRECT_PASSWORD = "10014";

    //"10002" 手机未注册（验证码错误次数超限，需要重新发送验证码）；
    String ERROR_CODE_USER_UN_REGISTER = "10002";
    //"10015" 手机号码已被注册
    String ERROR_CODE_PHONE_IS_REGISTER = "10015";
    //"10008" 手机号已绑定
    String ERROR_CODE_PHONE_HAS_BIND = "10008";
    //"10017" 昵称已被占用
    String ERROR_CODE_NICK_NAME_EXIT = "10017";
    //"10012" 账号未注册
    String ERROR_CODE_UN_REGISTER = "10012";
    //"10016" 验证码错误
    String ERROR_CODE_VERIFICATION_CODE_FAIL = "10016";
    //10006    获取验证码时间少于一分钟
    String ERROR_CODE_WAIT_ONE_MINUTE = "10006";

    //10007 手机号已绑定气泡
    String ERROR_CODE_login_home_toastaccountBinded = "10007";
    /**
     * 账号登录接口
     *
     * @param body 账号 密码 ...
     */
    @POST(USER + "/oauth/login")
    Observable<BaseDataResponse<User>> login(@Body RequestBody body);

    /**
     * 账号登录接口
     *
     * @param body 账号 密码 ...
     */
    @POST(USER + "/oauth/login")
    Observable<BaseDataResponse<User>> loginV2(@Body RequestBody body);

    /**
     * 第三方登录接口
     *
     * @param body 第三方唯一ID ...
     */
    @POST(USER + "/oauth/{sns}")
    Observable<JSONObject> oauth(@Path("sns") String sns, @Body RequestBody body);

    /**
     * 第三方登录接口(未注册绑定)
     *
     * @param body 第三方唯一ID ...
     */
    @POST(USER + "/oauth/bind")
    Observable<JSONObject> otherBind(@Body RequestBody body);

    /**
     * 第三方登录接口（已注册）
     *
     * @param body 第三方唯一ID ...
     */
    @POST(USER + "/oauth/{sns}")
    Observable<JSONObject> checkOtherBind(@Path("sns") String sns, @Body RequestBody body);

    /**
     * 更新第三方token
     *
     * @param body 第三方唯一ID ...
     */
    @POST(USER + "/oauth/update")
    Observable<JSONObject> updateToken(@Body RequestBody body);

    /**
     * 绑定第三方登录接口
     *
     * @param body 第三方唯一ID ...
     */
    @POST(USER + "/oauth/bind")
    Observable<JSONObject> oauthBind(@Body RequestBody body);

    /**
     * 注册
     *
     * @param body 手机号 验证码等
     */
    @POST(USER + "/oauth/register")
    Observable<JSONObject> register(@Body RequestBody body);

    /**
     * 退出登录
     */
    @POST(USER + "/oauth/logout")
    Observable<JSONObject> logout(@Header("token") String token);

    /**
     * 注销账号
     */
    @POST(USER + "/user/logoff")
    Observable<JSONObject> logoff();

    /**
     * 修改用户信息
     */
    @POST(USER + "/user/info")
    Observable<JSONObject> userInfo(@Body RequestBody body);

    /**
     * 修改用户信息
     */
    @POST(USER + "/user/info")
    Observable<BaseDataResponse<User>> updateUserInfo(@Body RequestBody body);

    /**
     * 获取用户信息
     */
    @GET(USER + "/user/{id}/resource")
    Observable<BaseDataResponse<UserInfo>> getUserInfo(@Path("id") String id,
                                                       @Query("ticket") String ticket);

    /**
     * 获取用户的关注列表
     */
    @GET(USER + "/favors/users/{user_id}/subscribe")
    Observable<BaseListResponse<UserInfo>> getFollowers(@Path("user_id") String userId,
                                                        @Query("page") int page,
                                                        @Query("page_size") int pageSize);

    /**
     * 获取用户详情信息
     */
    @GET(USER + "/user/detail")
    Observable<BaseDataResponse<User>> userDetails();

    /**
     * 修改手机号
     */
    @POST(USER + "/user/password")
    Observable<JSONObject> userPassword(@Body RequestBody body);


    /**
     * 获取凤凰token
     */
    @POST
    Observable<JSONObject> getFenghuangToken(@Url String url, @Body RequestBody body);

    /**
     * 凤凰用户信息获取
     */
    @POST
    Observable<JSONObject> getFenghaungUserInfo(@Url String url, @Body RequestBody body);

    /**
     * Posts the caller's body to /user/oauth/password and leaves the reply as a raw JSONObject.
     * The path lies under the oauth group, unlike userPassword, which posts to
     * /user/user/password; the two are separate endpoints even though both end in password. The
     * RequestBody goes out as built, with its own media type and no converter involved. Retrofit
     * rejects a null body with IllegalArgumentException before any request is made.
     */
    @POST(USER + "/oauth/password")
    Observable<JSONObject> oauthPassword(@Body RequestBody body);

    ///////////////////////历史记录///////////////////////////////

    /**
     * 获取历史记录
     */
    @GET(USER + "/history/list/{page}")
    Observable<BaseListResponse<SubscribeProgramBean>> historyList(@Path("page") int page,
                                                                   @Query("res_type") String resType);


    /**
     * 更新、新增历史记录（单）
     */
    @POST(USER + "/history/create")
    Observable<JSONObject> historyCreate(@Body RequestBody body);


    /**
     * 更新、新增历史记录（批量）
     */
    @POST(USER + "/history/create/_bulk")
    Observable<JSONObject> historyCreateBulk(@Body RequestBody body);

    /**
     * 删除历史记录（批量）
     */
    @POST(USER + "/history/del/_bulk")
    Observable<JSONObject> historyDeleteBulk(@Body RequestBody body);

    /**
     * 历史记录同步
     */
    @GET(USER + "/history/synchrodata")
    Observable<JSONObject> synchroHistory();

    ////////////////////////////////订阅收藏////////////////////////////////////////

    /**
     * 拉取收藏列表
     */
    @GET(USER + "/favors/list/collect/{type}/{page}")
    Observable<BaseListResponse<SubscribeProgramBean>> collectList(@Path("type") String type,
                                                                   @Path("page") int page);


    /**
     * 标记没人订阅/订阅节目
     */
    @POST(USER + "/favors/subscribe")
    Observable<JSONObject> subscribeProgram(@Body RequestBody params);


    /**
     * 收藏直播
     */
    @POST(USER + "/favors/collect")
    Observable<JSONObject> collect(@Body RequestBody params);

    /**
     * 标记直播或者喜欢
     */
    @POST(USER + "/favors/marker")
    Observable<JSONObject> favorsMarker(@Body RequestBody body);

    /**
     * 查询、订阅、直播、点播详细信息，主需要查看其中的 end 字段标识是否被登陆用户收藏过
     */
    @POST(USER + "/favors/detail")
    Observable<BaseListResponse<FavorsDetailBean>> favorsDetail(@Body RequestBody body);


    /**
     * 拉取订阅列表信息
     */
    @GET(USER + "/favors/list/subscribe/{type}/{page}")
    Observable<BaseListResponse<SubscribeProgramBean>> subscribeListByType(@Path("type") String type, @Path("page") int page);

    /**
     * 拉取订阅列表信息
     */
    @GET(USER + "/favors/list/subscribe/{page}")
    Observable<BaseListResponse<SubscribeProgramBean>> subscribeList(@Path("page") int page);


    /**
     * 获取订阅列表
     */
    @GET("/hub/user/subscription")
    Observable<JSONObject> getUserSubscription();


    /*************************************用户个人配置信息*******************************************/
    @GET(USER + "/user_property")
    Observable<BaseDataResponse<ConfigureInfo>> userConfigure();

    /**
     * Writes back the per-user settings that userConfigure reads with GET from the same
     * /user/user_property path. The read is parsed into BaseDataResponse<ConfigureInfo>, but the
     * reply to this write stays a raw JSONObject, so the caller has to read success from the JSON
     * itself.
     */
    @POST(USER + "/user_property")
    Observable<JSONObject> postUserConfigure(@Body RequestBody params);

    /**********************意见反馈*****************************************/
    @POST
    Observable<JSONObject> feedback(@Url String url, @Body RequestBody params);


    /**
     * 拉取随机昵称
     */
    @GET(USER + "/user/nickname")
    Observable<BaseDataResponse<RandomNickName>> getRandomNickName();


    /**
     * GET to /user/user/oss/token with no parameters, header or body declared here, so the request
     * carries only what the client adds to every call. The reply is a raw JSONObject that the
     * caller parses.
     */
    @GET(USER + "/user/oss/token")
    Observable<JSONObject> ossToken();

    /*************************************绑定手机号修改手机号*******************************************/
    @POST(USER + "/validation/{areaCode}/{phoneNumber}/bind")
    Observable<BaseDataResponse<BindCheckResult>> checkPhoneBind(@Path("areaCode") String areaCode,
                                                                 @Path("phoneNumber") String phoneNumber,
                                                                 @Body RequestBody params);

    /**
     * 提交验证码校验
     */
    @POST(USER + "/validation/check")
    Observable<JSONObject> userValidationCheck(@Body RequestBody params);


    /**
     * 获取验证码
     */
    @Headers({"use-cdn:false"})
    @POST("/sms-v3/validation/create-v2")
    Observable<JSONObject> userValidationCreate(@Body RequestBody params);


}
