/*
 * Adds an elnonor-client header to every request, shaped as app(appInfo);BRAND MODEL;SDK_INT, with
 * semicolons in the model replaced by spaces so they only separate fields.
 */
package com.elnonor.network.interceptor;

import android.os.Build;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class VBMVInterceptor implements Interceptor {
  private String appInfo;
  public VBMVInterceptor(String appInfo) {
    this.appInfo = appInfo;
  }

  @Override public Response intercept(Chain chain) throws IOException {
    Request original = chain.request();
    Request.Builder builder = original.newBuilder();
    builder.header("elnonor-client", toHeaderSafe(
        "app("+appInfo + ");" + Build.BRAND + " " + Build.MODEL.replace(";", " ") + ";" + Build.VERSION.SDK_INT));
    Request request = builder.build();
    return chain.proceed(request);
  }

  private static String toHeaderSafe(String value) {
    StringBuilder sb = new StringBuilder(value.length());
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      // Tab and printable ASCII 0x20 to 0x7E stay; any other character, such as é or a newline,
      // becomes ?, because OkHttp rejects such characters in header values.
      sb.append(c == '\t' || (c >= ' ' && c < 0x7f) ? c : '?');
    }
    return sb.toString();
  }
}
