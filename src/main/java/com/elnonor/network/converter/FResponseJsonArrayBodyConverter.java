/*
 * Parses a whole HTTP response body as one top-level JSON array for Retrofit, and turns a parse
 * failure into a ConverterException.
 */
package com.elnonor.network.converter;

import com.tortemex.newvideo.exceptions.ConverterException;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Converter;

public class FResponseJsonArrayBodyConverter implements Converter<ResponseBody, JSONArray> {

    @Override
    public JSONArray convert(ResponseBody value) throws IOException {

        String json = value.string();

        try{
            return new JSONArray(json);
        }catch (JSONException e){
            e.printStackTrace();
            // The message carries the raw body text, so a failed parse shows exactly what arrived.
            throw new ConverterException("json data error "+json);
        }
    }

}
