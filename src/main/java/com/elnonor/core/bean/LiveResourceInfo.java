/*
 * Holds one live message item; its string fields default to empty, and the class is Serializable.
 */
package com.elnonor.core.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LiveResourceInfo implements Serializable {
    public String _id = "";
    //直播Id
    public String live_id = "";
    public String type = "";
    public String title = "";
    public String content = "";
    public String event_time = "";
    public String created_time = "";
    public String image_url = "";
    /**
     * Gson maps the JSON key is_replayable here; when the key is absent, the initializer's true
     * remains.
     */
    @SerializedName(value = "is_replayable")
    public boolean isReplayAble = true; //消息是否可以重播

    public long startTime; //开始时间
    public long endTime; //结束时间
}
