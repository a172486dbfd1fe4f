package com.elnonor.network.converter;

import com.elnonor.core.bean.BaseInfo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * A {@linkplain Converter.Factory converter} which uses Gson for JSON.
 * </p>
 * Because Gson is so flexible in the types it supports, this converter assumes that it can handle
 * all types.
 */
public final class FConverterFactory extends Converter.Factory {

  /**
   * Create an instance using a default {@link Gson} instance for conversion.
   *
   * @see #create(Gson)
   */
  public static FConverterFactory create() {
    // The default Gson instance routes every BaseInfo-typed value through
    // BaseInfoJsonDeserializer.
    return create(new GsonBuilder()
        .registerTypeAdapter(BaseInfo.class, new BaseInfoJsonDeserializer())
        .create());
  }

  /**
   * Create an instance using {@code gson} for conversion.
   *
   * @throws NullPointerException if {@code gson == null}
   */
  public static FConverterFactory create(Gson gson) {
    if (gson == null) {
      throw new NullPointerException("gson == null");
    }
    return new FConverterFactory(gson);
  }

  private final Gson gson;

  private FConverterFactory(Gson gson) {
    this.gson = gson;
  }

  /**
   * JSONObject and JSONArray return types bypass Gson and use dedicated converters. The match is
   * by exact type, so any other type, including generic wrappers, goes through Gson.
   */
  @Override public Converter<ResponseBody, ?> responseBodyConverter(Type type,
      Annotation[] annotations, Retrofit retrofit) {
    if (JSONObject.class == type) {
      return new FResponseJsonBodyConverter();
    } else if (JSONArray.class == type) {
      return new FResponseJsonArrayBodyConverter();
    }

    // Retrofit asks for a converter once per service method, so this adapter lookup is not
    // repeated per call.
    TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
    return new FResponseBodyConverter<>(gson, adapter);
  }

  /**
   * Request bodies always go through Gson, even when the parameter type is JSONObject.
   */
  @Override public Converter<?, RequestBody> requestBodyConverter(Type type,
      Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
    TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
    return new FRequestBodyConverter<>(gson, adapter);
  }
}
