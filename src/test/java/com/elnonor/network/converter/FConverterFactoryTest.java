/*
 * Checks the Retrofit converter factory in both directions. Response bodies are decoded through
 * responseBodyConverter into the requested type, and request bodies are encoded through
 * requestBodyConverter. The convert helper wraps a JSON string as a response body, so each test
 * feeds text straight to the converter the factory picks for a type. The tests cover list items
 * typed by resource_type, a non-zero status turned into a ResponseException, a JSONObject target
 * that bypasses Gson, and UTF-8 JSON output.
 */
package com.elnonor.network.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.elnonor.core.bean.BaseInfo;
import com.elnonor.core.bean.VideoInfo;
import com.elnonor.network.bean.BaseListResponse;
import com.elnonor.network.exception.ResponseException;
import com.google.gson.reflect.TypeToken;
import com.tortemex.newvideo.exceptions.ConverterException;

import org.json.JSONObject;
import org.junit.Test;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Converter;

public class FConverterFactoryTest {

    private final FConverterFactory factory = FConverterFactory.create();

    private Object convert(Type type, String json) throws Exception {
        // No annotations and a null Retrofit instance are passed, so the factory has only the type
        // to choose its converter by.
        Converter<ResponseBody, ?> converter = factory.responseBodyConverter(type, new Annotation[0], null);
        return converter.convert(ResponseBody.create(MediaType.get("application/json"), json));
    }

    @Test
    public void listItemsBecomeTheClassTheirResourceTypeNames() throws Exception {
        // The anonymous TypeToken subclass captures the full generic type, so the factory sees
        // BaseListResponse of BaseInfo and not a raw class.
        Type type = new TypeToken<BaseListResponse<BaseInfo>>() {}.getType();
        @SuppressWarnings("unchecked")
        BaseListResponse<BaseInfo> response = (BaseListResponse<BaseInfo>) convert(type,
                "{\"status\":\"0\",\"data\":[{\"_id\":\"v1\",\"resource_type\":\"video\",\"title\":\"A\",\"duration\":\"90\"},"
                        + "{\"_id\":\"x\",\"resource_type\":\"unknown\"}]}");
        assertTrue(response.getData().get(0) instanceof VideoInfo);
        // The duration arrives as the string "90" and reads back as the number 90, so converting
        // an item also parses numeric text.
        assertEquals(90, response.getData().get(0).duration);
        // An unrecognised resource_type leaves that item a plain BaseInfo instead of failing the
        // whole list.
        assertEquals(BaseInfo.class, response.getData().get(1).getClass());
    }

    @Test
    public void aStatusOtherThanZeroFailsWithTheServersCodeAndMessage() throws Exception {
        try {
            convert(new TypeToken<BaseListResponse<BaseInfo>>() {}.getType(),
                    "{\"status\":\"10005\",\"message\":\"token timeout\"}");
            fail("expected ResponseException");
        } catch (ResponseException e) {
            // The body's status string, not the HTTP code, becomes the exception's response code,
            // and the message field becomes its response message.
            assertEquals("10005", e.getResponseCode());
            assertEquals("token timeout", e.getResponseMessage());
        }
    }

    @Test
    public void jsonObjectResultsSkipGsonAndRejectOtherText() throws Exception {
        JSONObject object = (JSONObject) convert(JSONObject.class, "{\"status\":\"0\",\"n\":2}");
        assertEquals(2, object.getInt("n"));
        try {
            convert(JSONObject.class, "[1,2]");
            fail("expected ConverterException");
        } catch (ConverterException expected) {
            // The rejected body text is carried in the exception message, so a failed conversion
            // shows what the server sent.
            assertTrue(expected.getMessage().contains("[1,2]"));
        }
    }

    @Test
    public void requestBodiesAreWrittenAsUtf8Json() throws Exception {
        @SuppressWarnings("unchecked")
        Converter<Object, RequestBody> converter = (Converter<Object, RequestBody>)
                factory.requestBodyConverter(BaseInfo.class, new Annotation[0], new Annotation[0], null);
        BaseInfo info = new BaseInfo();
        info.title = "标题";
        RequestBody body = converter.convert(info);
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        // The charset is declared in the content type itself.
        assertEquals("application/json; charset=UTF-8", body.contentType().toString());
        // The non-ASCII title must appear as literal characters in the UTF-8 output, not as escape
        // sequences.
        assertTrue(buffer.readUtf8().contains("\"title\":\"标题\""));
    }
}
