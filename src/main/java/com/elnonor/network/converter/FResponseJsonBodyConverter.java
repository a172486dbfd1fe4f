/*
 * Parses a whole HTTP response body as one top-level JSON object for Retrofit, and turns a parse
 * failure into a ConverterException.
 */
package com.elnonor.network.converter;

import com.tortemex.newvideo.exceptions.ConverterException;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

public class FResponseJsonBodyConverter implements Converter<ResponseBody, JSONObject> {

    @Override
    public JSONObject convert(ResponseBody value) throws IOException {

        String json = value.string();

        try{
            return new JSONObject(json);
        }catch (JSONException e){
            e.printStackTrace();
            // The raw body text is appended so a failed parse shows exactly what the server sent.
            throw new ConverterException("json data error "+json);
        }
    }

}
