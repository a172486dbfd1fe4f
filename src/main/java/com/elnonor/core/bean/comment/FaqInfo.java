package com.elnonor.core.bean.comment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A feedback message (FeedbackActivity): its toString() is the JSON body posted to the feedback call.
 */
public class FaqInfo {
    public String userName;
    public String content;
    public String type;
    public String phone;

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("userName", userName).put("content", content).put("type", type).put("phone", phone);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }
}
