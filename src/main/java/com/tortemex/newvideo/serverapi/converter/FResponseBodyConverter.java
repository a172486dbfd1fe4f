/*
 * Turns a response body into a Gson-mapped object for Retrofit, after first checking for a
 * server-side error status. The body is read into a string once, so org.json can inspect it and
 * Gson can read it again. A top-level object whose "status" is not "0" and which has a "data"
 * object throws PIOException carrying data's own status. Anything else goes on to the Gson
 * adapter, which must consume the whole document.
 */
package com.tortemex.newvideo.serverapi.converter;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.tortemex.newvideo.exceptions.PIOException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Converter;

final class FResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    protected final Logger logger = LoggerFactory.getLogger(FResponseBodyConverter.class);

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    FResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        String json = value.string();

        try {
            Object jsonValue = new JSONTokener(json).nextValue();
            if (jsonValue instanceof JSONObject) {
                JSONObject result = new JSONObject(json);
                if (result.has("status")) {
                    // For {"status":"1","data":{"status":"e"}} this throws with "e"; a non-zero
                    // status with no "data" is not rejected here.
                    if (!"0".equals(result.getString("status"))) {
                        if(result.has("data")) {
                            JSONObject datajson = result.getJSONObject("data");
                            throw new PIOException(datajson.getString("status"));
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // Malformed JSON is only logged here; the Gson step below then decides whether the
            // body is usable.
            e.printStackTrace();
        }

        MediaType contentType = value.contentType();
        // Uses the charset from the Content-Type header, or UTF-8 when the header or its charset
        // is absent.
        Charset charset = contentType != null ? contentType.charset(Util.UTF_8) : Util.UTF_8;
        InputStream inputStream = new ByteArrayInputStream(json.getBytes(charset));
        Reader reader = new InputStreamReader(inputStream, charset);
        JsonReader jsonReader = gson.newJsonReader(reader);

        try {
            T result = adapter.read(jsonReader);
            // Trailing content after the first value, as in "{}{}", is treated as an error and not
            // ignored.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            value.close();
        }
    }
}
