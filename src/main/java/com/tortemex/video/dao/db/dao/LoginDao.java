package com.tortemex.video.dao.db.dao;

import android.graphics.Bitmap;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;
import com.tortemex.video.core.net.CookieManager;
import com.tortemex.video.core.net.RequestString;
import com.tortemex.video.core.net.VolleyHelper;
import com.tortemex.video.dao.db.constants.DataInterface;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 类描述：从网络获取登录返回信息的数据<br>
 */

public class LoginDao {
	private static final Logger logger = LoggerFactory.getLogger(LoginDao.class);

	/**
	 * Session cookie headers captured by requestAccredit. requestPhoneBundleAccreditNumber and
	 * bundlePhoneNumber send them, so requestAccredit's response must be parsed first. Until then
	 * the map is empty and those calls fall back to inherited headers. This is shared static
	 * state, overwritten on every requestAccredit response.
	 */
	private static Map<String, String> cookie = new HashMap<>();

	/**
	 *方法描述：登录时去检查绑定请求网络
	 * @param type 第三方登录平台参数名
	 * @param uid 第三方登录平台唯一标识uid
	 * @param access_token 第三方登录平台授权access_token
	 * @param listener Response.Listener 为首次绑定成功提供参数
	 * @param errorListener Response.ErrorListener 首次绑定不成功或者请求超时做相应的处理
	 */
	public static void requestCheckBind(final String type, final String uid,final String access_token,final String ticket,
			Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		// type becomes the last path segment, so it selects the endpoint. It is not URL-encoded.
		String url = DataInterface.user_BaseUrl + "/user/oauth/" + type;
		// Method 1 is Volley's Request.Method.POST. The fields come from getParams, which runs
		// when the request is sent and reads the captured final arguments.
		RequestString request = new RequestString(1, url, null, listener, errorListener) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				HashMap<String, String> params = new HashMap<>();
				params.put("access_token", access_token);
				// The platform uid is sent under the name openid.
				params.put("openid", uid);
				params.put("ticket",ticket);
				return params;
			}
		};
		VolleyHelper.getRequestQueue().add(request);
	}

	/**
	 * 方法描述：第三方绑定注册手机号时去请求网络
	 * @param uid 第三方登录平台唯一标识uid
	 * @param type 第三方登录平台参数名
	 * @param username 第三方登录平台名字
	 * @param access_token 第三方登录平台授权access_token
	 * @param icon 除qq微信外其他用户头像url
	 * @param ticket 是否加密登录
     * @param listener Response.Listener 为首次绑定成功提供参数
     * @param errorListener Response.ErrorListener 首次绑定不成功或者请求超时做相应的处理
	 */
	public static void requestOtherRegister(final String uid, final String type, final String username,
			final String access_token, final String icon,final String ticket,final String phone,final String countrycode,
			final Response.Listener<String> listener, final Response.ErrorListener errorListener) {
		String url = DataInterface.user_BaseUrl + "/user/oauth/bind";
		RequestString request = new RequestString(1, url, null, listener, errorListener) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				// Field names differ from the parameters: uid goes as sns_id, type as sns_type,
				// access_token as sns_token, username as sns_name, icon as sns_icon, and
				// countrycode as code.
				HashMap<String, String> params = new HashMap<>();
				params.put("phone", phone);
				params.put("sns_id", uid);
				params.put("sns_type", type);
				params.put("sns_token", access_token);
				params.put("sns_name", username);
				params.put("sns_icon", icon);
				params.put("ticket",ticket);
				params.put("code",countrycode);
				return params;
			}
		};
		VolleyHelper.getRequestQueue().add(request);

	}


	/**
	 * 方法描述：第三方登录时去请求网络
	 * @param uid 第三方登录平台唯一标识uid
	 * @param type 第三方登录平台参数名
	 * @param access_token 第三方登录平台授权access_token
     * @param listener Response.Listener 为首次绑定成功提供参数
     * @param errorListener Response.ErrorListener 首次绑定不成功或者请求超时做相应的处理
	 */
	public static void requestOtherLogin(String uid, String type, String access_token,
			Response.Listener<String> listener, Response.ErrorListener errorListener) {
		// The three values fill the url pattern by position as uid, type, access_token, unencoded.
		// The POST carries no form fields.
		String url = String.format(DataInterface.getOther_login_url(), uid, type, access_token);
		RequestString request = new RequestString(1, url, null, listener, errorListener);
		VolleyHelper.getRequestQueue().add(request);

	}


	/**
	 * 方法描述：通行证登录时去请求网络
	 * @param countrycode
	 * @param username 登录名
	 * @param password 登录密码
	 * @param logintype 登录类型
	 * @param afterencrypt 密文
	 * @param listener Response.Listener 为首次绑定成功提供参数
	 * @param errorListener Response.ErrorListener 首次绑定不成功或者请求超时做相应的处理
	 */
	public static void requestIfengLogin(final String countrycode, final String username,  final String password,final int logintype,
										 String afterencrypt,
										 Response.Listener<String> listener, Response.ErrorListener errorListener) {
		// Copied into a final local so the anonymous subclass below can read it.
		final String ticket = afterencrypt;

		String url = DataInterface.user_BaseUrl + "/user/oauth/login";
		RequestString request = new RequestString(1, url, null, listener, errorListener) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				HashMap<String, String> params = new HashMap<>();
				// The login name is sent as phone, and countrycode as code.
				params.put("phone", username);
				params.put("password", password);
				params.put("ticket", ticket);
				params.put("code", countrycode);
				logger.debug("response_login-->phone={},ticket={}",username,ticket);
				return params;
			}
		};
		VolleyHelper.getRequestQueue().add(request);
	}

	/**
	 * 方法描述：通行证登录验证后登录
	 * @param uid 登录名
	 * @param type 登录类型
	 * @param listener Response.Listener 为首次绑定成功提供参数
	 * @param errorListener Response.ErrorListener 首次绑定不成功或者请求超时做相应的处理
	 */
	public static void requestCheckIfengUser(String uid, String type,
	                                   Response.Listener<String> listener, Response.ErrorListener errorListener) {
		// Positional fill: uid first, then type.
		String url = String.format(DataInterface.getIfengUserInfoUrl(), uid, type);
		RequestString request = new RequestString(1, url, null, listener, errorListener);
		VolleyHelper.getRequestQueue().add(request);

	}
	
	/**
	 * 方法描述：登录时邮箱请求网络
     * @param listener Response.Listener 为首次绑定成功提供参数
     * @param errorListener Response.ErrorListener 首次绑定不成功或者请求超时做相应的处理
	 */
	public static void requestAccredit(Response.Listener<Bitmap> listener, Response.ErrorListener errorListener) {
		String url = DataInterface.getEmailAccreditUrl();

		// A max width and height of 0 decode the image at full size, in RGB_565.
		ImageRequest request = new ImageRequest(url, listener, 0, 0, Bitmap.Config.RGB_565, errorListener) {
			@Override
			protected Response<Bitmap> parseNetworkResponse(NetworkResponse response) {
				// Runs on a Volley worker thread before delivery. The response cookie is checked
				// first. The resulting session cookie map then replaces the static field for the
				// later bundle requests.
				CookieManager.responseCheckSessionCookie(response);
				cookie = CookieManager.requestAddSessionCookie();
				return super.parseNetworkResponse(response);
			}
		};
        // Caching is off so every call reaches the server and yields a fresh image and session
        // cookie. A cached entry would replay old headers.
        request.setShouldCache(false);
		VolleyHelper.getRequestQueue().add(request);
	}

	/**
	 * 方法描述：注册时去请求网络
	 * @param phoneNumber 手机号
	 * @param password 登录密码
	 * @param listener Response.Listener 为首次绑定成功提供参数
	 * @param errorListener Response.ErrorListener 首次绑定不成功或者请求超时做相应的处理
	 */
	public static void requestPhoneRegister(final String code, final String phoneNumber, final String password,
			String afterencrypt,
			Response.Listener<String> listener, Response.ErrorListener errorListener) {
		// Same final copy as in requestIfengLogin.
		final String ticket = afterencrypt;

		String url = DataInterface.user_BaseUrl + "/user/oauth/register";
		RequestString request = new RequestString(1, url, null, listener, errorListener) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params = new HashMap<>();
				params.put("code", code);
				params.put("phone", phoneNumber);
				params.put("password", password);
				params.put("ticket", ticket);
				logger.debug("response_register-->phone={},ticket={}",phoneNumber,ticket);
				return params;
			}
		};
		VolleyHelper.getRequestQueue().add(request);

	}

	/**
	 * 方法描述：检查手机号传回手机号传回手机再次请求网络
	 * @param phoneNumber 手机号
	 * @param listener Response.Listener 为首次绑定成功提供参数
	 * @param errorListener Response.ErrorListener 首次绑定不成功或者请求超时做相应的处理
	 */
	public static void requestPhoneCheck(String phoneNumber, Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		// phoneNumber fills the single placeholder unencoded. It is sent as a POST with no fields.
		String url = String.format(DataInterface.getMobileCheck(), phoneNumber);
		RequestString request = new RequestString(1, url, null, listener, errorListener);
		VolleyHelper.getRequestQueue().add(request);

	}

	/**
	 * 方法描述：注册并绑定手机号时去获取验证码
	 * @param data 请求参数
	 * @param listener Response.Listener 为首次绑定成功提供参数
	 * @param errorListener Response.ErrorListener 首次绑定不成功或者请求超时做相应的处理
	 */
	public static void requestPhoneAccreditNumber(final Map<String, String> data, Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		String url = DataInterface.user_BaseUrl + "/user/validation/create";
		RequestString request = new RequestString(1, url, null, listener,
				errorListener) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				// The caller's map is sent as-is only when it is non-empty. A null or empty map
				// falls back to the inherited getParams.
				if (data != null && data.size() != 0) {
					return data;
				} else {
					return super.getParams();
				}
			}
		};
		VolleyHelper.getRequestQueue().add(request);
	}

	/**
	 * 方法描述：检验激活码去请求网络
	 * @param data 请求参数
	 * @param listener Response.Listener 为首次绑定成功提供参数
	 * @param errorListener Response.ErrorListener 首次绑定不成功或者请求超时做相应的处理
	 */
	public static void requestCheckAccreditNumber(final Map<String, String> data, Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		String url = DataInterface.user_BaseUrl + "/user/validation/check";
		RequestString request = new RequestString(1, url, null, listener,
				errorListener) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				// Same rule as requestPhoneAccreditNumber: only a non-empty map replaces the
				// inherited params.
				if (data != null && data.size() != 0) {
					return data;
				} else {
					return super.getParams();
				}
			}
		};
		VolleyHelper.getRequestQueue().add(request);
	}

	/**
	 * 方法描述：绑定手机号去获取对应的验证码
	 * @param countrycode 国家代码
	 * @param phone 手机号码
	 * @param ticket 是否加密登录
	 * @param listener Response.Listener 为首次绑定成功提供参数
	 * @param errorListener Response.ErrorListener 首次绑定不成功或者请求超时做相应的处理
	 */
	public static void requestPhoneBundleAccreditNumber(String countrycode,String phone, String ticket, Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		// Placeholders are filled as countrycode, phone, ticket, in that order.
		String url = String.format(DataInterface.getBundleMessagePhoneNumberUrl(), countrycode,phone, ticket);
		RequestString request = new RequestString(1, url, null, listener,
				errorListener) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				// When present, the stored session cookie is the entire header map. It replaces
				// the inherited headers rather than merging with them.
				if (cookie != null && cookie.size() != 0) {
					return cookie;
				} else {
					return super.getHeaders();
				}
			}
		};
		VolleyHelper.getRequestQueue().add(request);

	}

	/**
	 * 方法描述：验证手机号码去请求网络
	 * @param countrycode 国家代码
	 * @param phone 手机号码
	 * @param ticket 加密是否可用
	 * @param listener Response.Listener 为首次绑定成功提供参数
	 * @param errorListener Response.ErrorListener 首次绑定不成功或者请求超时做相应的处理
	 */
	public static void bundlePhoneNumber(String countrycode,String phone, String ticket, Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		String url = String.format(DataInterface.getBundlePhoneNumberUrl(),countrycode, phone, ticket);
		RequestString request = new RequestString(1, url, null, listener,
				errorListener) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				// Same header rule as requestPhoneBundleAccreditNumber, and it depends on
				// requestAccredit having run first.
				if (cookie != null && cookie.size() != 0) {
					return cookie;
				} else {
					return super.getHeaders();
				}
			}
		};
		VolleyHelper.getRequestQueue().add(request);
	}

	/**
	 * 方法描述：当客户端弹窗已经登录去请求网络验证
	 * @param listener Response.Listener 为首次绑定成功提供参数
	 * @param errorListener Response.ErrorListener 首次绑定不成功或者请求超时做相应的处理
	 * @param args 请求参数
	 */
	public static void requestServerCheckLogin(Response.Listener listener, Response.ErrorListener errorListener, String args) {
		// args is appended as-is, so it must bring its own separators and encoding.
		String url = DataInterface.getServerCheckLoginUrl() + args;
		logger.debug("Comments dao the requestServerCheckLogin === {}", url);
		RequestString request = new RequestString(1, url, null, listener, errorListener);
		VolleyHelper.getRequestQueue().add(request);
	}


	/**
	 * 方法描述：修改昵称去请求网络
     * @param key  请求参数key
	 * @param modifyStr 修改的昵称
	 * @param token 验证 用户取出token然后去请求网络
	 * @param listener Response.Listener 为首次绑定成功提供参数
	 * @param errorListener Response.ErrorListener 首次绑定不成功或者请求超时做相应的处理
	 */
	public static void requestUserInfo(final String key,final String modifyStr, final String token,
			Response.Listener<String> listener, Response.ErrorListener errorListener) {
		// Same url as requestUserPhone. The caller's key decides which user field is changed.
		String url = DataInterface.user_BaseUrl + "/user/user/info";
		RequestString request = new RequestString(1, url, null, listener, errorListener) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params = new HashMap<>();
				params.put(key, modifyStr);
				logger.debug("response_register-->value={},key={}",modifyStr,key);
				return params;
			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				// Only the token header is sent, replacing the inherited headers.
				Map<String, String> headers = new HashMap<>();
				headers.put("token", token);
				return headers;
			}
		};
		VolleyHelper.getRequestQueue().add(request);
	}


	/**
	 * 方法描述：修改手机号去请求网络
	 * @param key
	 * @param phone 修改的手机号
     * @param spare_key
	 * @param code 修改种类
     * @param token 验证 用户取出token然后去请求网络
     * @param listener Response.Listener 为首次绑定成功提供参数
     * @param errorListener Response.ErrorListener 首次绑定不成功或者请求超时做相应的处理
	 */
	public static void requestUserPhone(final String key, final String phone,final String spare_key, final String code, final String token,
			Response.Listener<String> listener, Response.ErrorListener errorListener) {
		String url = DataInterface.user_BaseUrl + "/user/user/info";
		RequestString request = new RequestString(1, url, null, listener, errorListener) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params = new HashMap<>();
				params.put(key, phone);
                // Both field names come from the caller. If spare_key equals key, code overwrites
                // phone in the map.
                params.put(spare_key, code);
				logger.debug("response_register-->value={},key={}",phone,key);
				return params;
			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> headers = new HashMap<>();
				headers.put("token", token);
				return headers;
			}
		};
		VolleyHelper.getRequestQueue().add(request);
	}

	/**
	 * 方法描述：重置密码时去请求网络
	 * @param pwd 密码
	 * @param token 验证 请求时用户需要的token
	 * @param listener Response.Listener 为首次绑定成功提供参数
	 * @param errorListener Response.ErrorListener 首次绑定不成功或者请求超时做相应的处理
	 */
	public static void requestResetPwd(final String pwd, final String token,
                                       Response.Listener<String> listener, Response.ErrorListener errorListener) {
		String url = DataInterface.user_BaseUrl + "/user/user/password";
		RequestString request = new RequestString(1, url, null, listener, errorListener) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params = new HashMap<>();
				params.put("password", pwd);
				logger.debug("response_reset");
				return params;
			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> headers = new HashMap<>();
				headers.put("token", token);
				return headers;
			}
		};
		VolleyHelper.getRequestQueue().add(request);
	}

	/**
	 * 方法描述：忘记密码修改密码时去请求网络
	 * @param phone 手机号
	 * @param pwd 密码
	 * @param code 国家代码
	 * @param ticket 验证实效
	 * @param listener Response.Listener 为首次绑定成功提供参数
	 * @param errorListener Response.ErrorListener 首次绑定不成功或者请求超时做相应的处理
	 */
	public static void requestForgetPwd(final String phone, final String pwd, final String code, final String ticket,
            Response.Listener<String> listener, Response.ErrorListener errorListener) {
		String url = DataInterface.user_BaseUrl + "/user/oauth/password";
		// Unlike requestResetPwd, no token header is sent. The user is identified by phone, code
		// and ticket.
		RequestString request = new RequestString(1, url, null, listener, errorListener) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params = new HashMap<>();
				params.put("password", pwd);
				params.put("phone",phone);
				params.put("code", code);
				params.put("ticket", ticket);
				logger.debug("response_reset-->phone={}",phone);
				return params;

			}

		};
		VolleyHelper.getRequestQueue().add(request);
	}

	/**
	 * 方法描述：OAuth登录时去请求网络
	 * @param client_id
	 * @param client_secret
	 * @param code
	 * @param listener Response.Listener 为首次绑定成功提供参数
	 * @param errorListener Response.ErrorListener 首次绑定不成功或者请求超时做相应的处理
	 */
	public static void requestFengHuangLogin(final String client_id, final String client_secret, final String code,
			Response.Listener<String> listener, Response.ErrorListener errorListener) {
		// This is its own host, not user_BaseUrl; only the "elnonor.server" setting changes it.
		String url = System.getProperty("elnonor.server", "https://id.account.example") + "/ioauth/access_token";
		RequestString request = new RequestString(1, url, null, listener,
				errorListener) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params = new HashMap<>();
				params.put("client_id", client_id);
				params.put("client_secret", client_secret);
				// In an authorization-code exchange the redirect_uri must equal the one used when
				// the code was issued, so it has to change together with that step.
				params.put("grant_type", "authorization_code");
				params.put("code", code);
				params.put("redirect_uri", "http://share.video.example/apps/h5/index.shtml");
				return params;
			}
		};
		VolleyHelper.getRequestQueue().add(request);
	}

	/**
	 * 方法描述：第三登录时去获取用户信息
	 * @param token
	 * @param listener Response.Listener 为首次绑定成功提供参数
	 * @param errorListener Response.ErrorListener 首次绑定不成功或者请求超时做相应的处理
	 */
	public static void requestFengHuangUserInfo(final String token,
                                                Response.Listener<String> listener, Response.ErrorListener errorListener) {
		String url = System.getProperty("elnonor.server", "https://id.account.example") + "/ioauth/getuserinfo";
		RequestString request = new RequestString(1, url, null, listener,
				errorListener) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params = new HashMap<>();
				// The token goes as a form field here, unlike the user_BaseUrl calls that send it
				// as a header.
				params.put("token", token);
				return params;
			}
		};
		VolleyHelper.getRequestQueue().add(request);
	}

	/**
	 * 方法描述：用户获取登录信息
	 * @param token
	 * @param listener Response.Listener 为首次绑定成功提供参数
	 * @param errorListener Response.ErrorListener 首次绑定不成功或者请求超时做相应的处理
	 */
	public static void requestUserAllInfo(final String token,
			Response.Listener<String> listener, Response.ErrorListener errorListener) {
		String url = DataInterface.user_BaseUrl + "/user/user/detail";
		// Method 0 is GET, so only the token header carries data and no getParams override is
		// needed.
		RequestString request = new RequestString(0, url, null, listener,
				errorListener) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> headers = new HashMap<>();
				headers.put("token", token);
				return headers;
			}

		};
		VolleyHelper.getRequestQueue().add(request);
	}
}
