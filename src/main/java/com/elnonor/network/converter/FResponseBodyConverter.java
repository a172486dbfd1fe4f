/*
 * Retrofit response converter that first checks a JSON object body for a non-OK "status" and turns
 * it into a ResponseException, then parses the same text with the Gson adapter chosen by the
 * factory. The body is read into a String once, so both passes work from that copy.
 */
package com.elnonor.network.converter;

import com.elnonor.network.exception.ResponseException;
import com.elnonor.network.request.BaseServer;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import retrofit2.Converter;

final class FResponseBodyConverter<T> implements Converter<ResponseBody, T> {
  private final Gson gson;
  private final TypeAdapter<T> adapter;

  FResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  @Override public T convert(ResponseBody value) throws IOException {

    String json = value.string();

    try {

      // Only a top-level object that has "status" is checked; arrays, scalars and text that fails
      // to parse skip this block, since their JSONException is caught and only printed.
      if (new JSONTokener(json).nextValue() instanceof JSONObject) {
        JSONObject jsonObject = new JSONObject(json);
        if (jsonObject.has("status")) {
          String status = jsonObject.getString("status");
          // For example status "10005" with message "expired" throws ResponseException("10005",
          // "expired"), while status "0" falls through to normal parsing.
          if (!BaseServer.STATUS_OK.equals(status)) {
            // 提取错误信息...
            String errMsg = jsonObject.getString("message");
            throw new ResponseException(status, errMsg);
          }
        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }

    MediaType mediaType = value.contentType();
    Charset charset = mediaType != null ? mediaType.charset(StandardCharsets.UTF_8) : StandardCharsets.UTF_8;
    // The text is re-encoded in the body's charset, UTF-8 by default, and decoded with the same
    // one, so the reader gets back the characters already read.
    ByteArrayInputStream bytes = new ByteArrayInputStream(json.getBytes(charset));
    Reader reader = new InputStreamReader(bytes, charset);
    JsonReader jsonReader = gson.newJsonReader(reader);

    try {
      T result = adapter.read(jsonReader);
      // Trailing content after the first JSON value is rejected rather than ignored.
      if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
        throw new JsonIOException("JSON document was not fully consumed.");
      }
      return result;
    } finally {
      value.close();
    }
  }
}
