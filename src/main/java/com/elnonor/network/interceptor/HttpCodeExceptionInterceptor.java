/*
 * Inspects every response on its way back through the OkHttp chain and only acts on HTTP 500
 * responses with a body. It reads the body as a BaseResponse, throws ResponseException when that
 * body reports status "404", and otherwise passes on a rebuilt response carrying the same body
 * text.
 */
package com.elnonor.network.interceptor;

import android.util.Log;

import androidx.annotation.NonNull;

import com.elnonor.network.bean.BaseResponse;
import com.elnonor.network.exception.ResponseException;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.HttpURLConnection;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 拦截500错误
 */
public class HttpCodeExceptionInterceptor implements Interceptor {
    @NonNull
    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response=chain.proceed(chain.request());
        // Checking for a null body first keeps the string() call below from failing.
        if(response.code() ==HttpURLConnection.HTTP_INTERNAL_ERROR && response.body()!=null){
            Log.d("HttpCodeException","攔截到500錯誤");
            // string() reads the whole body and closes it, so it cannot be read again; that is why
            // the response is rebuilt below.
            String body=response.body().string();
            Gson gson=new Gson();
            BaseResponse responseBody=null;
            try {
                // Gson returns null for an empty body, and that case is handled by the null check
                // below.
                responseBody=gson.fromJson(body,BaseResponse.class);
            } catch (JsonParseException e) {
                Log.d("HttpCodeException","500 body is not a BaseResponse");
            }
            // The status is compared as the string "404"; a body without a status field leaves it
            // null and passes through.
            if(responseBody!=null && "404".equals(responseBody.getStatus())){
                throw  new ResponseException("404","找不到相关资源");
            }
            // The original body has been consumed; hand a fresh copy downstream.
            response=response.newBuilder()
                    .body(ResponseBody.create(response.body().contentType(),body))
                    .build();
        }
        // Responses with codes other than 500 are returned untouched.
        return response;
    }
}
