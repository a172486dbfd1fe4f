/*
 * Playback-history record kept in Realm, with video, ad and subscription fields. The constructor
 * fills the text fields with empty strings so the output has no nulls for them. get_id() chooses
 * the identifier that is sent out. copy() builds a plain instance whose _id holds that identifier,
 * and convert2Json() serializes that copy with Gson. convert2PostJsonString() and
 * convert2SubscribeProgramBean() both wrap that JSON string with res_id, res_type and act_time,
 * one as JSON text and one as a bean.
 */
package com.tortemex.newvideo.db.bean;

import android.text.TextUtils;

import com.elnonor.core.bean.favors.SubscribeProgramBean;
import com.google.gson.Gson;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：播放历史
 */
public class WatchHistory extends RealmObject implements Cloneable {
    ////////////////////////////////////// 基本信息 //////////////////////////////////////
    @PrimaryKey
    private String _id;            //主键id
    public String title;        //视频标题
    public String resource_id;  //视频id
    public String resource_type;//资源类型
    public String created_time; //视频创建时间
    public String modified_time;//视频改变时间
    public String cover;        //视频封面
    public int display_type;    //显示类型
    public int allow_comment;    //是否允许评论
    ////////////////////////////////////// 广告信息 /////////////////////////////////////
    public String source;       //源地址
    public String showType;     //显示方式
    public String adUrl;        //广告链接
    public String adVideoUrl;   //广告视频地址
    public int duration;
    public RealmList<String> labels;
    public RealmList<Integer> marks;

    ////////////////////////////////////// 播放历史信息 /////////////////////////////////////
    public long play_backtime; //播放时间戳
    public String act_time;     //播放时间

    ////////////////////////////////////// 订阅信息 //////////////////////////////////////
    public String subscription_id;
    public String subscription_name;
    public String subscription_icon;

    /**
     * Defaults are display_type 10 and allow_comment 1. duration, play_backtime, act_time, labels
     * and marks are not set here, so they stay 0 or null.
     */
    public WatchHistory() {
        set_id("");
        title = "";
        resource_id = "";
        resource_type = "";
        created_time = "";
        modified_time = "";
        cover = "";
        display_type = 10;
        allow_comment = 1;
        source = "";
        showType = "";
        adUrl = "";
        adVideoUrl = "";
        subscription_id = "";
        subscription_name = "";
        subscription_icon = "";
    }

    /**
     * Serializes copy() rather than this object, so the JSON's _id is get_id()'s value and labels
     * and marks are fresh lists. The result is also printed to standard output.
     */
    public String convert2Json() {
        Gson gson = new Gson();
        WatchHistory watchHistory = copy();
        String historyDataJsonString = gson.toJson(watchHistory);
        System.out.println("post history data " + historyDataJsonString);
        return historyDataJsonString;
    }

    public String convert2PostJsonString() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("res_id", get_id());
            jsonObject.put("res_type", resource_type);
            jsonObject.put("act_time", act_time);
            // res_info is put as a string, so the nested record arrives as an escaped JSON string
            // inside the outer object, not as a nested object.
            jsonObject.put("res_info", convert2Json());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Holds the same fields as convert2PostJsonString(), but in a bean instead of JSON text.
     */
    public SubscribeProgramBean convert2SubscribeProgramBean() {
        SubscribeProgramBean subscribeProgramBean = new SubscribeProgramBean();
        subscribeProgramBean.act_time = act_time;
        subscribeProgramBean.res_id = get_id();
        subscribeProgramBean.res_type = resource_type;
        subscribeProgramBean.res_info = convert2Json();
        return subscribeProgramBean;
    }

    /**
     * resource_id wins when it is non-empty. With resource_id "v42" and _id "h1" this returns
     * "v42"; with resource_id "" or null it falls back to _id.
     */
    public String get_id() {
        if (!TextUtils.isEmpty(resource_id)) {
            return resource_id;
        } else {
            return _id;
        }
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    @Override
    public String toString() {
        return "WatchHistory{" +
                "_id='" + _id + '\'' +
                ", title='" + title + '\'' +
                ", resource_id='" + resource_id + '\'' +
                ", resource_type='" + resource_type + '\'' +
                ", created_time='" + created_time + '\'' +
                ", modified_time='" + modified_time + '\'' +
                ", cover='" + cover + '\'' +
                ", display_type=" + display_type +
                ", allow_comment=" + allow_comment +
                ", source='" + source + '\'' +
                ", showType='" + showType + '\'' +
                ", adUrl='" + adUrl + '\'' +
                ", adVideoUrl='" + adVideoUrl + '\'' +
                ", duration=" + duration +
                ", play_backtime=" + play_backtime +
                ", act_time=" + act_time +
                '}';
    }

    /**
     * Copies field by field into a new instance. adUrl, adVideoUrl and this object's own _id value
     * are not carried over, and _id is replaced by get_id().
     */
    public WatchHistory copy() {
        WatchHistory watchHistoryCopy = new WatchHistory();
        watchHistoryCopy.set_id(get_id()); //将resourceid作为_id传给服务器
        watchHistoryCopy.resource_id = resource_id;
        watchHistoryCopy.resource_type = resource_type;
        watchHistoryCopy.act_time = act_time;
        watchHistoryCopy.play_backtime = play_backtime;
        watchHistoryCopy.title = title;
        watchHistoryCopy.source = source;
        watchHistoryCopy.showType = showType;
        watchHistoryCopy.modified_time = modified_time;
        watchHistoryCopy.duration = duration;
        watchHistoryCopy.display_type = display_type;
        watchHistoryCopy.created_time = created_time;
        watchHistoryCopy.cover = cover;
        watchHistoryCopy.allow_comment = allow_comment;
        // New RealmList instances hold the same elements, so changing the copy's lists leaves this
        // object's lists untouched.
        RealmList<String> labelsList = new RealmList<>();
        labelsList.addAll(labels);
        watchHistoryCopy.labels = labelsList;
        RealmList<Integer> marksList = new RealmList<>();
        marksList.addAll(marks);
        watchHistoryCopy.marks = marksList;
        watchHistoryCopy.subscription_id = subscription_id;
        watchHistoryCopy.subscription_name = subscription_name;
        watchHistoryCopy.subscription_icon = subscription_icon;
        return watchHistoryCopy;
    }
}
