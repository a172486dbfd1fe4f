/*
 * Fetches a sub-channel listing over Volley, parses its JSON into a SubChannelInfoModel, and
 * converts between that model's VideoList entries and PlayerInfoModel. parsePicInfo parses the
 * response twice with fastjson: once into typed beans and once as a raw JSONObject. It then walks
 * bodyList and videoList by index in both trees at once, so each VideoFiles bean can be filled
 * from its raw videoFiles object, whose entries are keyed by the numeric-string constants below.
 * transFromSubChannelInfoModel flattens the parsed tree into player models, and transToVideoList
 * maps one player model back to a VideoList.
 */
package com.tortemex.video.dao.db.dao;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.retrypolicy.DingRetryPolicy;
import com.tortemex.video.core.net.RequestString;
import com.tortemex.video.core.net.VolleyHelper;
import com.elnonor.utils.ListUtils;
import com.tortemex.video.dao.db.constants.DataInterface;
import com.tortemex.video.dao.db.model.PlayerInfoModel;
import com.tortemex.video.dao.db.model.SubChannelInfoModel;
import com.tortemex.video.dao.db.model.SubChannelInfoModel.BodyList;
import com.tortemex.video.dao.db.model.SubChannelInfoModel.BodyList.VideoList;
import com.tortemex.video.dao.db.model.SubChannelInfoModel.MemberItem;
import com.tortemex.video.dao.db.model.SubChannelInfoModel.MemberItem.VideoFiles;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 图片新闻类信息接口
 * 
 */
public class SubChannelPicInfoDao implements Serializable {
    private static final Logger logger = LoggerFactory.getLogger(SubChannelPicInfoDao.class);
    /**
     * Tag attached to every Volley request sent from this class, so they can be identified as a
     * group in the shared queue.
     */
    private static String TAG = SubChannelPicInfoDao.class.getName();
    /** 定格photo */
    public static final String STAGE_PHOTO = "150";
    /** 大海报 */
    public static final String POSTER_BIG = "130";

    /** 小海报 */
    public static final String POSTER_SMALL = "140";
    /** 手机高码率 */
    public static final String MEDIA_HIGH = "102";
    /** PC端高码率 */
    public static final String MEDIA_SUPPER = "103";

    /** PC端原码率 */
    public static final String MEDIA_ORIGINAL = "104";

    /** 手机中码率 */
    public static final String MEDIA_MIDDLE = "280";

    /** 手机低码率 */
    public static final String MEDIA_LOW = "273";

    /** 音频 */
    public static final String AUDIO = "274";

    /**
     * 获取图片新闻信息
     * 
     */
    public static boolean getPicInfoModels(String url, Response.Listener<SubChannelInfoModel> listener,
            Response.ErrorListener errorListener) {
        // volley 使用
        RequestString<SubChannelInfoModel> request = new RequestString<SubChannelInfoModel>(0, url, null, listener,
                errorListener);
        request.setTag(TAG);
        // Caching is enabled here but not for the ding request, so a repeated listing request may
        // be answered from Volley's response cache.
        request.setShouldCache(true);
        VolleyHelper.getRequestQueue().add(request);
        // The return value says nothing about the request, whose result arrives later through
        // listener or errorListener; it is only what DataInterface.isFreeUrl reports for url.
        return DataInterface.isFreeUrl(url);
    }

    /**
     * 使用 fastJson 解析图片信息
     * 
     */
    public static SubChannelInfoModel parsePicInfo(String response) {
        // Null or empty text yields null without attempting a parse.
        if (TextUtils.isEmpty(response)) {
            return null;
        }
        SubChannelInfoModel subChannelInfoModel = null;
        JSONObject result;
        // The bean form holds most fields, while the raw object is kept so the videoFiles entries
        // keyed by numeric strings can be read by key in parseFileFromObj.
        try {
            subChannelInfoModel = JSON.parseObject(response, SubChannelInfoModel.class);
            result = JSON.parseObject(response);
        } catch (Exception e) {
            // Any parse failure is logged and reported as null rather than thrown to the caller.
            logger.error("the json error === {}", e.toString());
            return null;
        }
        if (subChannelInfoModel == null || result == null) {
            return null;
        }
        List<BodyList> bodyLists = subChannelInfoModel.getBodyList();
        JSONArray bodyArray = result.getJSONArray("bodyList");
        // A response with no bodyList entries yields null, not an empty model.
        if (ListUtils.isEmpty(bodyLists) || bodyArray == null) {
            return null;
        }
        // Both lists come from the same bodyList array of the same response, so index i names the
        // same element in the bean list and the raw array.
        int bodyListSize = bodyLists.size();
        for (int i = 0; i < bodyListSize; i++) {
            BodyList bodyList = bodyLists.get(i);
            JSONObject bodyObject = bodyArray.getJSONObject(i);
            // Null entries on either side are skipped and keep whatever the bean parse gave them.
            if (bodyList == null || bodyObject == null) {
                continue;
            }
            List<VideoList> videoLists = bodyList.getVideoList();
            JSONArray videoListArray = bodyObject.getJSONArray("videoList");
            if (ListUtils.isEmpty(videoLists) || videoListArray == null) {
                continue;
            }
            int videoListSize = videoLists.size();
            for (int j = 0; j < videoListSize; j++) {
                VideoList videoList = videoLists.get(j);
                JSONObject videoListObject = videoListArray.getJSONObject(j);
                if (videoList == null || result == null) {
                    continue;
                }
                // Descends memberItem and then videoFiles in both trees; a level missing on either
                // side leaves that entry's VideoFiles as the bean parse produced it.
                MemberItem memberItem = videoList.getMemberItem();
                JSONObject memberItemObject = videoListObject.getJSONObject("memberItem");
                if (memberItem == null || memberItemObject == null) {
                    continue;
                }
                VideoFiles videoFiles = memberItem.getVideoFiles();
                JSONObject videoFilesObject = memberItemObject.getJSONObject("videoFiles");
                if (videoFiles == null || videoFilesObject == null) {
                    continue;
                }
                // Overlays urls and sizes from the raw keyed entries onto the existing bean;
                // parseFileFromObj returns the same instance it was given.
                videoFiles = parseFileFromObj(videoFiles, videoFilesObject);

                // 解析一遍全了
                memberItem.setVideoFiles(videoFiles);
                // These setters store the same instances the lists already hold, so the model is
                // in effect updated in place.
                videoList.setMemberItem(memberItem);
            }
            bodyList.setVideoList(videoLists);
        }
        subChannelInfoModel.setBodyList(bodyLists);
        return subChannelInfoModel;
    }

    /** 拿出视频信息，设置进去 */
    public static VideoFiles parseFileFromObj(VideoFiles videoFiles, JSONObject videoObject) throws JSONException {
        // Each key is optional, and an absent key leaves the bean's current values; for example
        // {"102":{"mediaUrl":"u","filesize":5}} sets only the high url to "u" and its size to 5,
        // and a present entry without filesize gives 0 from getIntValue.
        if (videoObject.containsKey(MEDIA_ORIGINAL)) {
            JSONObject originLow = videoObject.getJSONObject(MEDIA_ORIGINAL);
            videoFiles.setMedia_url_original(originLow.getString("mediaUrl"));
            videoFiles.setMedia_original_filesize(originLow.getIntValue("filesize"));
        }
        if (videoObject.containsKey(MEDIA_SUPPER)) {
            JSONObject originLow = videoObject.getJSONObject(MEDIA_SUPPER);
            videoFiles.setMedia_url_supper(originLow.getString("mediaUrl"));
            videoFiles.setMedia_supper_filesize(originLow.getIntValue("filesize"));
        }

        if (videoObject.containsKey(MEDIA_HIGH)) {
            JSONObject originLow = videoObject.getJSONObject(MEDIA_HIGH);
            videoFiles.setMedia_url_high(originLow.getString("mediaUrl"));
            videoFiles.setMedia_high_filesize(originLow.getIntValue("filesize"));
        }
        if (videoObject.containsKey(MEDIA_MIDDLE)) {
            JSONObject originLow = videoObject.getJSONObject(MEDIA_MIDDLE);
            videoFiles.setMedia_url_middle(originLow.getString("mediaUrl"));
            videoFiles.setMedia_middle_filesize(originLow.getIntValue("filesize"));
        }
        if (videoObject.containsKey(MEDIA_LOW)) {
            JSONObject originLow = videoObject.getJSONObject(MEDIA_LOW);
            videoFiles.setMedia_url_low(originLow.getString("mediaUrl"));
            videoFiles.setMedia_low_filesize(originLow.getIntValue("filesize"));
        }
        // Poster and stage photo entries use the same mediaUrl and filesize shape as the media
        // entries.
        if (videoObject.containsKey(POSTER_BIG)) {
            JSONObject originLow = videoObject.getJSONObject(POSTER_BIG);
            videoFiles.setPoster_url_big(originLow.getString("mediaUrl"));
            videoFiles.setPoster_big_filesize(originLow.getIntValue("filesize"));
        }
        if (videoObject.containsKey(POSTER_SMALL)) {
            JSONObject originLow = videoObject.getJSONObject(POSTER_SMALL);
            videoFiles.setPoster_url_small(originLow.getString("mediaUrl"));
            videoFiles.setPoster_small_filesize(originLow.getIntValue("filesize"));
        }
        if (videoObject.containsKey(STAGE_PHOTO)) {
            JSONObject originLow = videoObject.getJSONObject(STAGE_PHOTO);
            videoFiles.setStage_url_photo(originLow.getString("mediaUrl"));
            videoFiles.setStage_photo_filesize(originLow.getIntValue("filesize"));
        }

        // Returns the same instance that was passed in, now mutated.
        return videoFiles;
    }

    /**
     * 将获取的数据逐个转化为 playerInfoModel
     * 
     */
    public static List<PlayerInfoModel> transFromSubChannelInfoModel(SubChannelInfoModel model) {
        if (model == null) {
            return null;
        }
        // The list is created before the bodyList check, but that check returns null, so callers
        // must handle both null and an empty list.
        List<PlayerInfoModel> playerInfoModels = new ArrayList<PlayerInfoModel>();
        // bodyList内容
        List<BodyList> bodyLists = model.getBodyList();
        // A model with no bodyList yields null rather than an empty list.
        if (ListUtils.isEmpty(bodyLists)) {
            return null;
        }

        PlayerInfoModel playerInfoModel = null;
        List<VideoList> videoLists = null;
        int bodyListSize = bodyLists.size();
        for (int i = 0; i < bodyListSize; i++) {
            BodyList bodyList = bodyLists.get(i);
            if (bodyList == null) {
                continue;
            }
            videoLists = bodyList.getVideoList();
            if (ListUtils.isEmpty(videoLists)) {
                continue;
            }
            int videoListSize = videoLists.size();
            for (int j = 0; j < videoListSize; j++) {
                VideoList videoList = videoLists.get(j);
                if (videoList == null) {
                    continue;
                }
                // Entries lacking memberItem or videoFiles convert to null and are dropped, so the
                // result can be empty even when bodyList is not.
                playerInfoModel = transFromVideoList(videoList);
                if (playerInfoModel != null) {
                    playerInfoModels.add(playerInfoModel);
                }
            }
        }
        return playerInfoModels;
    }

    /**
     * videoList internal transfer to playerInfotModel
     * 
     * @param videoList
     * @return
     */
    public static PlayerInfoModel transFromVideoList(VideoList videoList) {
        // Any missing level (videoList, memberItem or videoFiles) yields null, which the caller
        // above skips.
        if (videoList == null) {
            return null;
        }
        MemberItem memberItem = videoList.getMemberItem();
        if (memberItem == null) {
            return null;
        }
        VideoFiles videoFiles = memberItem.getVideoFiles();
        if (videoFiles == null) {
            return null;
        }
        // The argument order must match PlayerInfoModel's positional constructor; the null
        // positions are left unset by this conversion.
        PlayerInfoModel playerInfoModel = new PlayerInfoModel(videoList.getTitle(), videoFiles.getStage_url_photo(),
                memberItem.getGuid(), null, videoFiles.getMedia_url_original(), videoFiles.getMedia_url_supper(),
                videoFiles.getMedia_url_high(), videoFiles.getMedia_url_middle(), videoFiles.getMedia_url_low(),
                memberItem.getDuration(), videoFiles.getMedia_original_filesize(), videoFiles.getMedia_supper_filesize(),
                videoFiles.getMedia_high_filesize(), videoFiles.getMedia_middle_filesize(),
                videoFiles.getMedia_low_filesize(), memberItem.getShareUrl(), memberItem.getNewShareUrl(),
                memberItem.getCreateDate(), videoList.getMemberType(), null, videoList.getMemberId(), null, null);
        // Play time and the list image come from videoList and are set separately after
        // construction.
        playerInfoModel.setPlayTime(videoList.getPlayTime());
        playerInfoModel.setPicImgUrl(videoList.getImage());
        return playerInfoModel;
    }

    /**
     * 点赞videoId
     * 
     * @param listener
     * @param errorListener
     */
    public static void videoDing(String videoId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The key is videoId with "ding" appended and no encoding, so videoId 123 gives
        // "?key=123ding&format=json".
        String url = DataInterface.getVideoDingUrl() + "?key=" + videoId + "ding&format=json";
        logger.debug("subchannelpicdao the videoDing === {}", url);
        // volley 使用
        RequestString<JSONObject> request = new RequestString<JSONObject>(0, url, null, listener, errorListener);
        request.setTag(TAG);
        // Uses DingRetryPolicy in place of the queue's default retry behaviour, and no caching
        // flag is set.
        request.setRetryPolicy(new DingRetryPolicy()); // 点赞请求重试策略
        VolleyHelper.getRequestQueue().add(request);
    }

    /**
     * 将 playerInfoModel 转换为 videoList
     * 
     * @param playerInfoModel
     * @return
     */
    public static VideoList transToVideoList(PlayerInfoModel playerInfoModel) {
        // Copies back only media urls and sizes, guid, createDate, member id and type; title,
        // posters, stage photo, duration and share urls stay unset. playerInfoModel must be
        // non-null.
        VideoList videoList = new VideoList();
        MemberItem memberItem = new MemberItem();
        VideoFiles videoFiles = new VideoFiles();
        videoFiles.setMedia_url_original(playerInfoModel.getOriginalURL());
        // Sizes are looked up by the same key constants that parseFileFromObj reads from the JSON.
        videoFiles.setMedia_original_filesize(playerInfoModel.getFileSize(MEDIA_ORIGINAL));
        videoFiles.setMedia_url_supper(playerInfoModel.getSupperURL());
        videoFiles.setMedia_supper_filesize(playerInfoModel.getFileSize(MEDIA_SUPPER));
        videoFiles.setMedia_url_high(playerInfoModel.getHigURL());
        videoFiles.setMedia_high_filesize(playerInfoModel.getFileSize(MEDIA_HIGH));
        videoFiles.setMedia_url_middle(playerInfoModel.getMiddleURL());
        videoFiles.setMedia_middle_filesize(playerInfoModel.getFileSize(MEDIA_MIDDLE));
        videoFiles.setMedia_url_low(playerInfoModel.getLowURL());
        videoFiles.setMedia_low_filesize(playerInfoModel.getFileSize(MEDIA_LOW));

        memberItem.setGuid(playerInfoModel.getGuid());
        memberItem.setCreateDate(playerInfoModel.getCreateDate());
        memberItem.setVideoFiles(videoFiles);
        videoList.setMemberItem(memberItem);
        // The member id is read from the public id field, not through a getter.
        videoList.setMemberId(playerInfoModel.id);
        videoList.setMemberType(playerInfoModel.getType());
        return videoList;
    }
}
