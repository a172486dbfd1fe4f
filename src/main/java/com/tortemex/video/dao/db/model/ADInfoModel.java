/*
 * Holds one advertisement as an ORMLite row in table ad_info and builds lists of such rows from
 * two JSON layouts. parsesCoverStoryJson reads an object whose ADInfo array carries flat fields,
 * while parsesCoverStoryADJson reads a top-level array whose items nest link and adAction objects.
 * Both create a fresh model per element and read each field inside its own try block, so a bad
 * field is only logged. Both join URL arrays into one semicolon-separated string and keep an item
 * only when its id and image are non-blank. Each returns null when the parse as a whole fails and
 * an empty list when there are no items.
 */
package com.tortemex.video.dao.db.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tortemex.video.core.utils.StringUtils;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @ClassName: ADInfoModel
 * @describe 广告信息实体类
 */
@DatabaseTable(tableName = "ad_info")
public class ADInfoModel implements Serializable {

    /**
     * 日志类
     */
    private static final Logger logger = LoggerFactory.getLogger(ADInfoModel.class);
    /**
     * 属性名title
     */
    public static final String TITLE = "title";
    /**
     * 属性名image
     */
    public static final String IMAGE = "image";
    /**
     * 属性名statue
     */
    public static final String STATUE = "statue";
    /**
     * 属性名statue,value为 online
     */
    public static final String STATUS_ONLINE = "online";
    /**
     * 属性名AD_ID
     */
    public static final String AD_ID = "AD_Id";
    /**
     * 属性名click_type
     */
    public static final String CLICK_TYPE = "click_type";
    /**
     * 属性名level
     */
    public static final String LEVEL = "level";
    /**
     * 属性名level,value为 0
     */
    public static final String LEVEL_0 = "0";
    /**
     * 属性名level,value为 1
     */
    public static final String LEVEL_1 = "1";
    /**
     * 属性名level,value为 2
     */
    public static final String LEVEL_2 = "2";
    /**
     * 属性名click_url
     */
    public static final String CLICK_URL = "click_url";
    /**
     * 属性名start_time
     */
    public static final String START_TIME = "start_time";
    /**
     * 属性名end_time
     */
    public static final String END_TIME = "end_time";
    /**
     * 属性名impressions
     */
    public static final String IMPRESSIONS = "impressions";
    /**
     * 属性名asyncClick
     */
    public static final String ASYNC_CLICK = "asyncClick";
    /**
     * 属性名shouldShowADTag
     */
    public static final String SHOULD_SHOW_AD_TAG = "shouldShowADTag";
    /**
     * ID
     */
    @DatabaseField(columnName = AD_ID, id = true)
    String ADId;
    /**
     * 标题
     */
    @DatabaseField(columnName = TITLE)
    String title;
    /**
     * 广告图片链接
     */
    @DatabaseField(columnName = IMAGE)
    String image;
    /**
     * 状态
     */
    @DatabaseField(columnName = STATUE)
    String statue;
    /**
     * 层级
     */
    @DatabaseField(columnName = LEVEL)
    String level;
    /**
     * 开始时间
     */
    @DatabaseField(columnName = START_TIME)
    String startTime;
    /**
     * 结束时间
     */
    @DatabaseField(columnName = END_TIME)
    String endTime;
    /**
     * 点击链接
     */
    @DatabaseField(columnName = CLICK_URL)
    String clickUrl;
    /**
     * 点击类型
     */
    @DatabaseField(columnName = CLICK_TYPE)
    String clickType;

    /**
     * 曝光上报地址，以;分隔
     */
    @DatabaseField(columnName = IMPRESSIONS)
    String impressions;

    /**
     * 点击上报地址，以;分隔
     */
    @DatabaseField(columnName = ASYNC_CLICK)
    String asyncClick;

    /**
     * 是否显示广告标识
     */
    @DatabaseField(columnName = SHOULD_SHOW_AD_TAG)
    boolean shouldShowADTag;

    /**
     * Start and end times are kept as the raw strings from the JSON; nothing here parses or
     * compares them as dates.
     */
    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Holds one of the LEVEL_ strings or whatever the JSON supplied; parsesCoverStoryADJson always
     * sets LEVEL_1, while parsesCoverStoryJson copies the level field as given.
     */
    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Stored in the "statue" column; parsesCoverStoryJson fills it from the JSON key "status" and
     * falls back to "statue" when that is empty.
     */
    public String getStatue() {
        return statue;
    }

    public void setStatue(String statue) {
        this.statue = statue;
    }

    /**
     * ADId is the field marked id = true, so it is the table's primary key and two models with the
     * same ADId address the same row.
     */
    public String getADId() {
        return ADId;
    }

    public void setADId(String ADId) {
        this.ADId = ADId;
    }

    public String getClickType() {
        return clickType;
    }

    public void setClickType(String clickType) {
        this.clickType = clickType;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    /**
     * Holds every exposure URL joined with ';', e.g. "u1;u2", or null when the source had no
     * non-empty array.
     */
    public String getImpressions() {
        return impressions;
    }

    public void setImpressions(String impressions) {
        this.impressions = impressions;
    }

    /**
     * Only parsesCoverStoryADJson fills this, from adAction.async_click, so models from
     * parsesCoverStoryJson keep it null.
     */
    public String getAsyncClick() {
        return asyncClick;
    }

    public void setAsyncClick(String asyncClick) {
        this.asyncClick = asyncClick;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * A primitive boolean, so it reads false until set; parsesCoverStoryJson sets false and
     * parsesCoverStoryADJson sets true.
     */
    public boolean getShouldShowADTag() {
        return shouldShowADTag;
    }

    public void setShouldShowADTag(boolean shouldShowADTag) {
        this.shouldShowADTag = shouldShowADTag;
    }

    /**
     * @param jsonString
     * @return List<ADInfoModel> 解析失败时返回null
     * @Title: parsesCoverStoryJson
     * @describe 解析广告信息, 封面信息
     */

    public static List<ADInfoModel> parsesCoverStoryJson(String jsonString) {
        // Only entries that pass the id and image check below are added, so the list can be
        // shorter than the JSON array.
        List<ADInfoModel> ADInfoList = new ArrayList<ADInfoModel>();
        logger.debug("ADInfoDAO parsesCoverStoryJson is start!!!");
        try {
            // A malformed string throws here into the outer catch, so the caller gets null rather
            // than an empty list.
            JSONObject items = JSON.parseObject(jsonString);
            // If the parse gave no object, or ADInfo is not an array, this line throws and the
            // method also returns null.
            JSONArray jsonArray = (JSONArray) items.get("ADInfo");
            // A missing or empty ADInfo array yields an empty list, which callers can tell apart
            // from the null of a failed parse.
            if (null == jsonArray || jsonArray.isEmpty()) {
                return ADInfoList;
            }
            for (int i = 0; i < jsonArray.size(); i++) {
                ADInfoModel adInfo = new ADInfoModel();
                JSONObject object = jsonArray.getJSONObject(i);
                // Null elements are skipped, so they add nothing to the list.
                if (null == object) {
                    continue;
                }
                // Entries from this layout are never marked to show the ad tag.
                adInfo.setShouldShowADTag(false);
                try {
                    // The image key matches the column constant, but the time keys below are the
                    // camelCase "startTime" and "endTime", not the column names.
                    adInfo.setImage(object.getString(ADInfoModel.IMAGE));
                } catch (Exception e) {
                    logger.error("parsesCoverStoryJson image error {}", e.toString());
                }
                try {
                    adInfo.setStartTime(object.getString("startTime"));
                } catch (Exception e) {
                    logger.error("parsesCoverStoryJson  startTime error {}", e.toString());
                }
                try {
                    adInfo.setEndTime(object.getString("endTime"));
                } catch (Exception e) {
                    logger.error("parsesCoverStoryJson  endTime error {}", e.toString());
                }
                try {
                    adInfo.setLevel(object.getString(ADInfoModel.LEVEL));
                } catch (Exception e) {
                    logger.error("parsesCoverStoryJson level error  {}", e.toString());
                }
                try {
                    adInfo.setStatue(object.getString("status"));
                } catch (Exception e) {
                    logger.error("parsesCoverStoryJson status error  {}", e.toString());
                }
                try {
                    // Fallback for sources that spell the key "statue"; e.g. {"statue":"online"}
                    // leaves the "status" read empty, so this read sets "online".
                    if (TextUtils.isEmpty(adInfo.getStatue())) {
                        adInfo.setStatue(object.getString("statue"));
                    }
                } catch (Exception e) {
                    logger.error("parsesCoverStoryJson statue error  {}", e.toString());
                }
                try {
                    adInfo.setADId(object.getString("ADId"));
                } catch (Exception e) {
                    logger.error("parsesCoverStoryJson ADId error  {}", e.toString());
                }
                try {
                    // Same fallback for the id: "ADId" is tried first, then "adId" when the first
                    // gave an empty value.
                    if (TextUtils.isEmpty(adInfo.getADId())) {
                        adInfo.setADId(object.getString("adId"));
                    }
                } catch (Exception e) {
                    logger.error("parsesCoverStoryJson adId error  {}", e.toString());
                }
                try {
                    adInfo.setClickType(object.getString("clickType"));
                } catch (Exception e) {
                    logger.error("parsesCoverStoryJson  clickType error {}", e.toString());
                }
                try {
                    adInfo.setClickUrl(object.getString("clickUrl"));
                } catch (Exception e) {
                    logger.error("parsesCoverStoryJson  clickUrl error {}", e.toString());
                }
                // An entry without a non-blank id or image is dropped. The list holds the object
                // itself, so impressions set after this point still appear in the listed model.
                if (!StringUtils.isBlank(adInfo.getADId()) && !StringUtils.isBlank(adInfo.getImage())) {
                    ADInfoList.add(adInfo);

                }

                try {
                    
                    // Joins the impressions array into one string; ["a","b","c"] becomes "a;b;c"
                    // and a one-element array gives just "a".
                    JSONArray impressionArray = (JSONArray) object.get(ADInfoModel.IMPRESSIONS);
                    if (null != impressionArray && !impressionArray.isEmpty()) {
                        StringBuffer sBuffer = new StringBuffer();
                        for (int j = 0; j < impressionArray.size(); j++) {
                            String impression = impressionArray.getString(j);
                            sBuffer.append(impression);
                            // The separator is only written between elements, so there is no
                            // trailing ';'.
                            if (j != (impressionArray.size() - 1)) {
                                sBuffer.append(";");
                            }
                        }
                        adInfo.setImpressions(sBuffer.toString());
                    }
                } catch (Exception e) {
                    logger.error("parsesCoverStoryJson impressions error {}", e.toString());
                }
            }
        } catch (Exception e) {
            // Any exception outside the per-field try blocks discards the items built so far and
            // makes the method return null.
            logger.error("ADInfoDAO parsesCoverStoryJson error  {}", e.toString());
            return null;
        }
        // Logs the whole list through each model's toString.
        logger.debug("ADInfoDAO parsesCoverStoryJson is {}", ADInfoList.toString());
        return ADInfoList;
    }

    /**
     * @param resultJson
     * @return List<ADInfoModel> 解析失败时返回null
     * @Title: parsesCoverStoryADJson
     * @describe 解析广告信息, 封面信息
     */

    public static List<ADInfoModel> parsesCoverStoryADJson(String resultJson) {
        // Filled only with items that pass the id and image check at the end of the loop.
        List<ADInfoModel> adList = new ArrayList<ADInfoModel>();
        logger.debug("ADInfoDAO parsesCoverStoryADJson is start!!!");
        try {
            // This layout must be a top-level array; an object or malformed text throws into the
            // outer catch and the method returns null.
            JSONArray adItems = JSONArray.parseArray(resultJson);
            if (null == adItems || adItems.isEmpty()) {
                return adList;
            }
            for (int i = 0; i < adItems.size(); i++) {
                ADInfoModel adInfo = new ADInfoModel();
                JSONObject object = adItems.getJSONObject(i);
                if (null == object) {
                    continue;
                }
                // Every item from this layout is marked to show the ad tag.
                adInfo.setShouldShowADTag(true);
                try {
                    // The image comes from "detailImage", not from the "image" key used by the
                    // other parser.
                    adInfo.setImage(object.getString("detailImage"));
                } catch (Exception e) {
                    logger.error("parsesCoverStoryADJson detailImage error {}", e.toString());
                }
                try {
                    adInfo.setTitle(object.getString(ADInfoModel.TITLE));
                } catch (Exception e) {
                    logger.error("parsesCoverStoryADJson title error {}", e.toString());
                }
                // The level is fixed to LEVEL_1 whatever the input holds.
                adInfo.setLevel(ADInfoModel.LEVEL_1);
                // This lookup sits outside any inner try. A missing "link" gives null, so both
                // reads below throw into their own catches and clickType and clickUrl stay null.
                JSONObject linkObj = object.getJSONObject("link");
                try {
                    adInfo.setClickType(linkObj.getString("type"));
                } catch (Exception e) {
                    logger.error("parsesCoverStoryADJson type error {}", e.toString());
                }
                try {
                    adInfo.setClickUrl(linkObj.getString("url"));
                } catch (Exception e) {
                    logger.error("parsesCoverStoryADJson url error {}", e.toString());
                }
                // A missing "adAction" gives null in the same way. The adId read then fails, and
                // the blank-id check drops the item.
                JSONObject adAction = object.getJSONObject("adAction");
                try {
                    adInfo.setADId(adAction.getString("adId"));
                } catch (Exception e) {
                    logger.error("parsesCoverStoryADJson adId error {}", e.toString());
                }
                try {
                    adInfo.setStartTime(adAction.getString("adStartTime"));
                } catch (Exception e) {
                    logger.error("parsesCoverStoryADJson adStartTime error {}", e.toString());
                }
                try {
                    adInfo.setEndTime(adAction.getString("adEndTime"));
                } catch (Exception e) {
                    logger.error("parsesCoverStoryADJson adEndTime error {}", e.toString());
                }

                try {
                    // pvurl is joined into impressions with the same rule as the other parser,
                    // e.g. ["p1","p2"] becomes "p1;p2".
                    JSONArray pvArray = (JSONArray) adAction.get("pvurl");
                    if (null != pvArray && !pvArray.isEmpty()) {
                        StringBuffer sBuffer = new StringBuffer();
                        for (int k = 0; k < pvArray.size(); k++) {
                            String impressionItem = pvArray.getString(k);
                            sBuffer.append(impressionItem);
                            if (k != (pvArray.size() - 1)) {
                                sBuffer.append(";");
                            }
                        }
                        adInfo.setImpressions(sBuffer.toString());
                    }
                } catch (Exception e) {
                    logger.error("parsesCoverStoryADJson pvurl error! {}", e.toString());
                }
                try {

                    // async_click is joined the same way but stored in asyncClick.
                    JSONArray asyncArray = (JSONArray) adAction.get("async_click");
                    if (null != asyncArray && !asyncArray.isEmpty()) {
                        StringBuffer sBuffer = new StringBuffer();
                        for (int k = 0; k < asyncArray.size(); k++) {
                            String impressionItem = asyncArray.getString(k);
                            sBuffer.append(impressionItem);
                            if (k != (asyncArray.size() - 1)) {
                                sBuffer.append(";");
                            }
                        }
                        adInfo.setAsyncClick(sBuffer.toString());
                    }
                } catch (Exception e) {
                    logger.error("parsesCoverStoryADJson async_click error! {}", e.toString());
                }

                // Here the check runs after all fields are filled, so only complete models with a
                // non-blank id and image are added.
                if (!StringUtils.isBlank(adInfo.getADId()) && !StringUtils.isBlank(adInfo.getImage())) {
                    adList.add(adInfo);
                }
            }
        } catch (Exception e) {
            // As in the other parser, a failure outside the per-field blocks returns null instead
            // of the partial list.
            logger.error("ADInfoDAO parsesCoverStoryADJson error is {}", e.toString());
            return null;
        }
        logger.debug("ADInfoDAO parsesCoverStoryADJson is {}", adList.toString());
        return adList;
    }

    @Override
    public String toString() {
        // Each record starts with a line break and ">>>", so the debug log of a list shows one ad
        // per line.
        return "ADInfoModel{" +
                '\n' + ">>>" + "ADId='" + ADId + '\'' +
                ", title='" + title + '\'' +
                ", image='" + image + '\'' +
                ", statue='" + statue + '\'' +
                ", level='" + level + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", clickUrl='" + clickUrl + '\'' +
                ", clickType='" + clickType + '\'' +
                ", impressions='" + impressions + '\'' +
                ", asyncClick='" + asyncClick + '\'' +
                ", shouldShowADTag='" + shouldShowADTag + '\'' +
                '}';
    }
}
