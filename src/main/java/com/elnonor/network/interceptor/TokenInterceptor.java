/*
 * Attaches the current user's token as a "token" header on outgoing requests.
 */
package com.elnonor.network.interceptor;

import android.text.TextUtils;

import com.elnonor.core.bean.User;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TokenInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        String token = User.getIfengToken();

        Response response;
        // The token is added only when one exists and the request has no token header yet, so a
        // token set on a single request takes precedence over the stored one.
        if (!TextUtils.isEmpty(token) && TextUtils.isEmpty(chain.request().header("token"))) {
            Request request;
            Request.Builder builder = chain.request().newBuilder();
            builder.header("token", token);
            request = builder.build();
            response = chain.proceed(request);
        } else {
            response = chain.proceed(chain.request());
        }
        return response;
    }
}
