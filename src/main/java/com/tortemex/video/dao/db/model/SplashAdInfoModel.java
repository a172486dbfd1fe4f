/*
 * Holds one splash ad as a row of the t_splashad table, mapped by ORMLite annotations, with every
 * column kept as a String. The JSON constructor fills the fields from a server object and keeps
 * the nested "link" object twice: as its JSON text in link_str, which is persisted, and as a
 * parsed LinkBean, which has no column. Rows read back by ORMLite through the no-argument
 * constructor therefore carry link_str but a null link until setLink is called. The JSON
 * constructor never assigns id, so the primary key stays null until setId is called.
 */
package com.tortemex.video.dao.db.model;

import com.alibaba.fastjson.JSONObject;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@DatabaseTable (tableName = "t_splashad")
public class SplashAdInfoModel {

    private static final Logger logger = LoggerFactory.getLogger(SplashAdInfoModel.class);

    // Each constant names a database column; those from DURATION to ADVERT_SOURCE also serve as
    // the JSON keys read by the constructor.
    public static final String LINK_STR = "link_str";

    public static final String ID = "id";

    public static final String DURATION = "duration";

    public static final String UPDATETIME = "updateTime";

    public static final String DETAILIMAGE = "detailImage";

    public static final String TITLE = "title";

    public static final String DESC = "desc";

    public static final String BUTTON = "button";

    public static final String H5ZIP = "h5zip";

    public static final String ADPOSITIONID = "adPositionId";

    public static final String ADVERT_SOURCE  = "advert_source";

    public static final String SHOWINFO = "showinfo";

    // Primary key of the table; nothing in this class derives it from the JSON.
    @DatabaseField (columnName = ID, id = true)
    private String id;

    @DatabaseField (columnName = DURATION)
    private String duration;

    @DatabaseField (columnName = UPDATETIME)
    private String updateTime;

    @DatabaseField (columnName = DETAILIMAGE)
    private String detailImage;


    @DatabaseField (columnName = TITLE)
    private String title;

    @DatabaseField (columnName = DESC)
    private String desc;

    @DatabaseField (columnName = BUTTON)
    private String button;

    @DatabaseField (columnName = H5ZIP)
    private String h5zip;

    @DatabaseField (columnName = ADPOSITIONID)
    private String adPositionId;

    @DatabaseField (columnName = ADVERT_SOURCE)
    private String advert_source;

    @DatabaseField (columnName = SHOWINFO)
    private String showInfo;

    // Not annotated, so ORMLite neither stores nor loads it; link_str is the persisted form.
    private LinkBean link;

    @DatabaseField (columnName = LINK_STR)
    private String link_str;

    // Needed by ORMLite, which builds the object with this constructor and then sets the annotated
    // fields directly.
    public SplashAdInfoModel() {

    }

    public SplashAdInfoModel(JSONObject json,String showInfo) throws Exception {
        // Fastjson's getString returns null for an absent key and the string form of non-string
        // values, so a missing key leaves that field null rather than failing.
        duration = json.getString(DURATION);
        updateTime = json.getString(UPDATETIME);
        detailImage = json.getString(DETAILIMAGE);

        title = json.getString(TITLE);
        desc = json.getString(DESC);
        button = json.getString(BUTTON);
        h5zip = json.getString(H5ZIP);
        adPositionId = json.getString(ADPOSITIONID);
        advert_source=json.getString(ADVERT_SOURCE);
        // Taken from the caller rather than the JSON; the SHOWINFO constant, "showinfo", is used
        // only as the column name.
        this.showInfo = showInfo;
        JSONObject jsonLink = json.getJSONObject("link");
        // A missing "link" object is the only case rejected here; a bare Exception is thrown after
        // the other fields were assigned, but the caller never gets the partly built object.
        if (jsonLink == null) {
            throw new Exception();
        }
        // Stores the whole link object as JSON text, including any keys beyond the three copied
        // into LinkBean below, so the full link survives a database round trip.
        link_str = jsonLink.toString();
        link = new LinkBean();
        // Absent keys inside "link" leave the matching LinkBean field null.
        link.type = jsonLink.getString("type");
        link.url = jsonLink.getString("url");
        link.dpl_url = jsonLink.getString("dpl_url");
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getDetailImage() {
        return detailImage;
    }

    public void setDetailImage(String detailImage) {
        this.detailImage = detailImage;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getButton() {
        return button;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public String getH5zip() {
        return h5zip;
    }

    public void setH5zip(String h5zip) {
        this.h5zip = h5zip;
    }

    public String getAdPositionId() {
        return adPositionId;
    }

    public void setAdPositionId(String adPositionId) {
        this.adPositionId = adPositionId;
    }

    public String getAdvert_source() {
        return advert_source;
    }

    public void setAdvert_source(String advert_source) {
        this.advert_source = advert_source;
    }

    public String getShowInfo() {
        return showInfo;
    }

    public void setShowInfo(String showInfo) {
        this.showInfo = showInfo;
    }

    public LinkBean getLink() {
        return link;
    }

    public void setLink(LinkBean link) {
        this.link = link;
    }

    public String getLink_str() {
        return link_str;
    }

    public void setLink_str(String link_str) {
        this.link_str = link_str;
    }

    // Plain holder for the parsed "link" object; it is not a table, and only the JSON constructor
    // or callers using its setters fill it.
    public static class LinkBean {

        private String type;
        private String url;
        private String dpl_url;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getDpl_url() {
            return dpl_url;
        }

        public void setDpl_url(String dpl_url) {
            this.dpl_url = dpl_url;
        }


    }

    // Leaves out link_str, and since LinkBean does not override toString, the link part prints as
    // the default class name and hash.
    @Override
    public String toString() {
        return "SplashAdInfoModel{" +
                "id='" + id + '\'' +
                ", duration='" + duration + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", detailImage='" + detailImage + '\'' +
                ", title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", button='" + button + '\'' +
                ", h5zip='" + h5zip + '\'' +
                ", adPositionId='" + adPositionId + '\'' +
                ", advert_source='" + advert_source + '\'' +
                ", showInfo='" + showInfo + '\'' +
                ", link=" + link +
                '}';
    }
}
