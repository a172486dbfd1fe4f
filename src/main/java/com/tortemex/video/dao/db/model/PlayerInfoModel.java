/*
 * Holds what the player uses of one video, and as a RequestWithParser parser it builds such a
 * holder from one entry's JSON. parseJson reads the entry twice: once into the typed VideoList and
 * once as a raw JSONObject. It hands both forms of the video files to SubChannelPicInfoDao, then
 * returns what SubChannelPicInfoDao.transFromVideoList makes of the entry. The instance used as
 * the parser keeps its own fields, since parseJson changes none of them.
 */
package com.tortemex.video.dao.db.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tortemex.video.core.net.RequestWithParser;
import com.tortemex.video.dao.db.dao.SubChannelPicInfoDao;
import com.tortemex.video.dao.db.model.SubChannelInfoModel.BodyList.VideoList;
import com.tortemex.video.dao.db.model.SubChannelInfoModel.MemberItem;

import java.util.HashMap;
import java.util.Map;

/**
 * What the player needs of one video: its name, picture and guid, its stream urls and file sizes
 * by quality, its share urls and its type and id. As a parser it reads one video entry (laid out
 * like an entry of SubChannelInfoModel) into a new model.
 */
public class PlayerInfoModel implements RequestWithParser.ParsesJsonCallBack {

    /**
     * This is the only public field; the others are reached through accessors or set by the long
     * constructor.
     */
    public String id;
    private String name;
    private String imgUrl;
    private String picImgUrl;
    private String guid;
    private String columnName;
    private String originalURL;
    private String supperURL;
    private String higURL;
    private String middleURL;
    private String lowURL;
    private int duration;
    /**
     * Sizes are stored by quality code (SubChannelPicInfoDao.MEDIA_*). The no-arg constructor
     * leaves this map empty, so getFileSize gives 0 for every code.
     */
    private final Map<String, Integer> fileSizes = new HashMap<>();
    private String shareUrl;
    private String newShareUrl;
    private String createDate;
    private String type;
    private String cpName;
    private String topicId;
    private String topicType;
    private String playTime;

    /**
     * Used for the parser instance and leaves every field null or zero.
     */
    public PlayerInfoModel() {
    }

    /**
     * Each file size goes into fileSizes under its quality code rather than into a field of its
     * own. picImgUrl and playTime are left for their setters.
     */
    public PlayerInfoModel(String name, String imgUrl, String guid, String columnName, String originalURL,
                           String supperURL, String higURL, String middleURL, String lowURL, int duration,
                           int originalFileSize, int supperFileSize, int highFileSize, int middleFileSize,
                           int lowFileSize, String shareUrl, String newShareUrl, String createDate, String type,
                           String cpName, String id, String topicId, String topicType) {
        this.name = name;
        this.imgUrl = imgUrl;
        this.guid = guid;
        this.columnName = columnName;
        this.originalURL = originalURL;
        this.supperURL = supperURL;
        this.higURL = higURL;
        this.middleURL = middleURL;
        this.lowURL = lowURL;
        this.duration = duration;
        fileSizes.put(SubChannelPicInfoDao.MEDIA_ORIGINAL, originalFileSize);
        fileSizes.put(SubChannelPicInfoDao.MEDIA_SUPPER, supperFileSize);
        fileSizes.put(SubChannelPicInfoDao.MEDIA_HIGH, highFileSize);
        fileSizes.put(SubChannelPicInfoDao.MEDIA_MIDDLE, middleFileSize);
        fileSizes.put(SubChannelPicInfoDao.MEDIA_LOW, lowFileSize);
        this.shareUrl = shareUrl;
        this.newShareUrl = newShareUrl;
        this.createDate = createDate;
        this.type = type;
        this.cpName = cpName;
        this.id = id;
        this.topicId = topicId;
        this.topicType = topicType;
    }

    @Override
    public Object parseJson(String json) throws Exception {
        // The entry is parsed once as a tree, so videoFiles can be read by key, and once into
        // VideoList for typed access.
        JSONObject object = JSON.parseObject(json);
        VideoList videoList = JSON.parseObject(json, VideoList.class);
        MemberItem memberItem = videoList.getMemberItem();
        JSONObject memberObject = object.getJSONObject("memberItem");
        // Both the typed and the raw videoFiles must be present. If either is missing, the
        // conversion below runs without this step.
        if (memberItem != null && memberItem.getVideoFiles() != null && memberObject != null
                && memberObject.getJSONObject("videoFiles") != null) {
            // This runs before transFromVideoList, so any change it makes to memberItem's files is
            // seen by the conversion.
            SubChannelPicInfoDao.parseFileFromObj(memberItem.getVideoFiles(), memberObject.getJSONObject("videoFiles"));
        }
        // Returns a new object from the conversion, not this. Any exception thrown above reaches
        // RequestWithParser, which turns it into a ParseError.
        return SubChannelPicInfoDao.transFromVideoList(videoList);
    }

    /**
     * The size of the file of one quality, by its code (SubChannelPicInfoDao.MEDIA_*); 0 if unknown.
     */
    public int getFileSize(String mediaCode) {
        // A code that was never stored finds no entry and yields 0, the same result as a stored
        // size of 0.
        Integer size = fileSizes.get(mediaCode);
        return size == null ? 0 : size;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getPicImgUrl() {
        return picImgUrl;
    }

    public void setPicImgUrl(String picImgUrl) {
        this.picImgUrl = picImgUrl;
    }

    public String getGuid() {
        return guid;
    }

    public String getOriginalURL() {
        return originalURL;
    }

    public String getSupperURL() {
        return supperURL;
    }

    public String getHigURL() {
        return higURL;
    }

    public String getMiddleURL() {
        return middleURL;
    }

    public String getLowURL() {
        return lowURL;
    }

    public int getDuration() {
        return duration;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getNewShareUrl() {
        return newShareUrl;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getType() {
        return type;
    }

    public String getPlayTime() {
        return playTime;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }
}
