/*
 * Holds the app-wide OkHttpClient and Retrofit instances, created lazily from the host, debug flag
 * and interceptors given to init. init must run before the first getRetrofit or getHttpClient
 * call, since both instances are cached and later init calls do not rebuild them. Responses go
 * through FConverterFactory and calls are adapted to RxJava 2.
 */
package com.elnonor.network.request;

import com.elnonor.network.HttpLogger;
import com.elnonor.network.converter.FConverterFactory;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class BaseServer {

  /**
   * STATUS_OK is the status FResponseBodyConverter accepts; any other "status" value there raises
   * a ResponseException.
   */
  public static final String STATUS_OK = "0";
  public static final String STATUS_NETWORK_FAIL = "-10086";
  public static final String STATUS_FAIL = "-1";
  public static final String STATUS_RESOURCE_DELETE = "404";
  public static final String STATUS_TOKEN_TIMEOUT = "10005";
  private static OkHttpClient okHttpClient = null;
  private static Retrofit retrofit;
  private static List<Interceptor> interceptors;
  private static String hostUrl = "";
  private static boolean isDebug = true;

  public static void init(String hostUrl, boolean isDebug, List<Interceptor> interceptors) {
    BaseServer.hostUrl = hostUrl;
    BaseServer.isDebug = isDebug;
    BaseServer.interceptors = interceptors;
  }

  public static Retrofit getRetrofit() {
    // The client is fetched on every call, but Retrofit is built only once, with the client and
    // host present at that time.
    okHttpClient = getHttpClient();
    if (retrofit == null) {

      retrofit = new Retrofit.Builder()
          .addConverterFactory(FConverterFactory.create())
          .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
          .client(okHttpClient)
          .baseUrl(hostUrl)
          .build();
    }
    return retrofit;
  }

  public static OkHttpClient getHttpClient() {
    if (null == okHttpClient) {
      OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
      builder.connectTimeout(30000 /* milliseconds */, TimeUnit.MILLISECONDS);
      // In debug builds the body-level logger is a network interceptor, so it sees requests after
      // all application interceptors, including the server override.
      if (isDebug) {

        HttpLoggingInterceptor loggingInterceptor =
            new HttpLoggingInterceptor(new HttpLogger());
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        builder.addNetworkInterceptor(loggingInterceptor);
      }

      // List interceptors are added as application interceptors and run in list order.
      if (interceptors != null && !interceptors.isEmpty()){
        for (Interceptor interceptor : interceptors) {
          builder.addInterceptor(interceptor);
        }
      }
      // With the "elnonor.server" setting every request goes to that server, whatever host the
      // service, the config's CDN host or an interceptor gave it.
      final String server = System.getProperty("elnonor.server");
      if (server != null) {
        // Added after the list interceptors, so it rewrites scheme, host and port last while path
        // and query stay; HttpUrl.get throws IllegalArgumentException on a malformed value.
        final HttpUrl to = HttpUrl.get(server);
        builder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder().url(chain.request().url()
            .newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build()).build()));
      }
      okHttpClient = builder.build();
    }
    return okHttpClient;
  }

  public static String getHostUrl() {
    return hostUrl;
  }
}
