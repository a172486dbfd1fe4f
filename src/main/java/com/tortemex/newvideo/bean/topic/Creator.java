/*
 * Gson-mapped user record for a content creator, made of plain fields with getters and setters.
 * Annotations rename JSON keys, and initializers give fallbacks for keys the JSON leaves out.
 * FeedInfo holds one as its creator.
 */
package com.tortemex.newvideo.bean.topic;

import com.google.gson.annotations.SerializedName;
import com.elnonor.core.bean.MedalInfo;
import com.elnonor.core.bean.favors.FavorsDetailBean;

import java.util.List;

/**
 * 数据节点发现 creator
 */
public class Creator {
    /**
     * Gson accepts either "_id" or "id" for this field; if a JSON object carries both, the last
     * one read wins.
     */
    @SerializedName(value = "_id", alternate = "id")
    private String _id;//用户ID
    private String name;//用户名称
    private String nickname;//用户昵称
    private String icon;//用户头像
    private int certificate;//是否是认证用户
    private String reg_time;//注册时间
    /**
     * Null when the JSON has no medals key, so callers must check before iterating; the same holds
     * for favors_detail.
     */
    private List<MedalInfo> medals;//勋章列表
    private FavorsDetailBean favors_detail;//点赞信息
    /**
     * Stays "user" unless the JSON supplies a type key.
     */
    private String type = "user";
    /**
     * JSON key "memo" maps here; it stays an empty string when the key is absent.
     */
    @SerializedName("memo")
    private String introduction = "";
    /**
     * JSON key "head_picture" maps here, separate from icon; it stays an empty string when the key
     * is absent.
     */
    @SerializedName("head_picture")
    private String headPicture = "";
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

    public void setFavors_detail(FavorsDetailBean favors_detail) {
        this.favors_detail = favors_detail;
    }

    public FavorsDetailBean getFavors_detail() {
        return favors_detail;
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
}
