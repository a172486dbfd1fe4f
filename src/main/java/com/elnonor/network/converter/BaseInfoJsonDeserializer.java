package com.elnonor.network.converter;

import com.elnonor.core.bean.BaseInfo;
import com.elnonor.network.utils.BaseInfoAnalysisUtil;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Reads a BaseInfo as the subclass its "resource_type" names (video, live, article, ...), see
 * BaseInfoAnalysisUtil. JSON null reads as null.
 */
public class BaseInfoJsonDeserializer implements JsonDeserializer<BaseInfo> {

    @Override
    public BaseInfo deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        if (!json.isJsonObject()) {
            throw new JsonParseException("BaseInfo must be a JSON object: " + json);
        }
        return BaseInfoAnalysisUtil.jsonObjectToBaseInfo(json.getAsJsonObject());
    }
}
