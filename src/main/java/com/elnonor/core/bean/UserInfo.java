package com.elnonor.core.bean;

import com.elnonor.core.bean.counter.CounterInfo;
import com.elnonor.core.bean.favors.FavorsDetailBean;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A user as the server sends it (creator of posts, followers, the user page): the same fields as
 * com.tortemex.newvideo.bean.topic.Creator, plus the user's counters and account status.
 */
public class UserInfo implements Serializable {
    /**
     * Accepts either "_id" or "id" from the JSON.
     */
    @SerializedName(value = "_id", alternate = "id")
    private String _id;//用户ID
    private String name;//用户名称
    private String nickname;//用户昵称
    private String icon;//用户头像
    private int certificate;//认证类型 0普通 1蓝标 2黄标
    private String reg_time;//注册时间
    private List<MedalInfo> medals;//勋章列表
    @SerializedName("favors_detail")
    private FavorsDetailBean favorsDetail;//点赞信息
    /**
     * Stays "user" when the JSON has no type key.
     */
    private String type = "user";
    /**
     * The JSON key is "memo"; defaults to empty rather than null.
     */
    @SerializedName("memo")
    private String introduction = "";
    /**
     * The JSON key is "head_picture"; defaults to empty rather than null.
     */
    @SerializedName("head_picture")
    private String headPicture = "";
    @SerializedName(value = "counter", alternate = "counterInfo")
    private CounterInfo counterInfo;
    /**
     * Account status; 4 is a user who can't be followed.
     */
    private int status;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getCertificate() {
        return certificate;
    }

    public void setCertificate(int certificate) {
        this.certificate = certificate;
    }

    public String getReg_time() {
        return reg_time;
    }

    public void setReg_time(String reg_time) {
        this.reg_time = reg_time;
    }

    public List<MedalInfo> getMedals() {
        return medals;
    }

    public void setMedals(List<MedalInfo> medals) {
        this.medals = medals;
    }

    public FavorsDetailBean getFavorsDetail() {
        return favorsDetail;
    }

    public void setFavorsDetail(FavorsDetailBean favorsDetail) {
        this.favorsDetail = favorsDetail;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getHeadPicture() {
        return headPicture;
    }

    public void setHeadPicture(String headPicture) {
        this.headPicture = headPicture;
    }

    public CounterInfo getCounterInfo() {
        return counterInfo;
    }

    public void setCounterInfo(CounterInfo counterInfo) {
        this.counterInfo = counterInfo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
