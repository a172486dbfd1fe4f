package com.tortemex.newvideo.serverapi.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Objects;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Converter
 *
 */
public final class FConverterFactory extends Converter.Factory {
    /**
     * Create an instance using a default {@link Gson} instance for conversion. Encoding to JSON and
     * decoding from JSON (when no charset is specified by a header) will use UTF-8.
     */
    public static FConverterFactory create() {
        return create(new Gson());
    }

    /**
     * Create an instance using {@code gson} for conversion. Encoding to JSON and
     * decoding from JSON (when no charset is specified by a header) will use UTF-8.
     */
    public static FConverterFactory create(Gson gson) {
        Objects.requireNonNull(gson, "gson == null");
        return new FConverterFactory(gson);
    }

    private final Gson gson;

    private FConverterFactory(Gson gson) {
        this.gson = gson;
    }

    /**
     * Only the exact types JSONObject and JSONArray bypass Gson and use org.json. Every other
     * type, including subclasses, goes through Gson with the status check.
     */
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {
        if (JSONObject.class == type) {
            return new FResponseJsonBodyConverter();
        } else if (JSONArray.class == type) {
            return new FResponseJsonArrayBodyConverter();
        } else {
            // Looking up the adapter here makes an unsupported type fail when the converter is
            // created, before any request runs.
            TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
            return new FResponseBodyConverter<>(gson, adapter);
        }
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // Request bodies always use Gson, even for JSONObject parameters.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new FRequestBodyConverter<>(gson, adapter);
    }
}
