/*
 * Builds one ad entry from a fastjson JSONObject shaped like each element of the pause lists in
 * the sample below. The constructor copies version, then the data object's pos, type, url, length
 * and click as strings, then fills the start, middle and end tracking lists from data.eventlog.
 * data, eventlog and eventlog.start must exist, or construction fails with a bare Exception that
 * has no message. middle and end may be missing, and then they are left empty. id is not read from
 * the JSON and stays null until setId is called. Only id has a setter.
 */
package com.tortemex.video.dao.db.model;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *
 *
 {
    "head": {

    },
    "pause": {
        "focus": [
            {
                "version": "2.0",
                "data": {
                    "pos": "227*2+151",
                    "type": "static",
                    "url": "",
                    "length": "4000",
                    "click": "",
                    "eventlog": {
                        "start": [
                            "events---------1start",
                            "events---------2start",
                            "events----------3start"
                        ],
                        "middle": [
                            "events---------1middle",
                            "events----------3middle"
                        ],
                        "end": [
                            "events---------1end",
                            "events---------2end",
                            "events--------3end"
                        ]
                    }
                }
            }, ...
        ],
        "column": [
            {
                "version": "2.0",
                "data": {
                    "pos": "227*2+151",
                    "type": "static",
                    "url": "",
                    "length": "4000",
                    "click": "",
                    "eventlog": {
                        "start": [
                            "events---------1start",
                            "events----------3start"
                        ],
                        "middle": [
                            "events---------1middle",
                            "events----------3middle"
                        ],
                        "end": [
                            "events---------1end",
                            "events--------3end"
                        ]
                    }
                }
            },...
        ]
    }
}
 */
public class VideoAdInfoModel {

    private static final Logger logger = LoggerFactory.getLogger(VideoAdInfoModel.class);

    private String id;// 广告ID
    private String version;
    private String pos;
    private String type;
    private String url;
    private String length;
    private String click;
    /**
     * The lists start empty rather than null, so the getters never return null even when the
     * document gives no entries.
     */
    private ArrayList<String> start = new ArrayList<>();
    private ArrayList<String> middle = new ArrayList<>();
    private ArrayList<String> end = new ArrayList<>();

    /**
     * getString returns null for a missing key, so pos, type, url, length and click may be null.
     * Only the three checks below reject input.
     */
    public VideoAdInfoModel(JSONObject object) throws Exception {
        version = object.getString("version");
        JSONObject data = object.getJSONObject("data");
        if (data == null) {
            throw new Exception();
        }

        pos = data.getString("pos");
        type = data.getString("type");
        url = data.getString("url");
        length = data.getString("length");
        click = data.getString("click");

        JSONObject eventLog = data.getJSONObject("eventlog");
        if (eventLog == null) {
            throw new Exception();
        }
        JSONArray starts = eventLog.getJSONArray("start");
        if (starts == null) {
            throw new Exception();
        }
        start.clear();
        // Each element is cast to String, so a number or an object inside start raises
        // ClassCastException and aborts construction.
        for (int i = 0; i < starts.size(); i++) {
            start.add((String) starts.get(i));
        }
        // middle and end go through builderLink, which accepts a missing key. For example, with
        // start ["a"] and no middle key, start becomes [a] and middle stays [].
        builderLink(eventLog, "middle", middle);
        builderLink(eventLog, "end", end);

    }

    /**
     * Empties target first, then returns early when the key is missing, so the list ends up empty
     * instead of keeping earlier entries. Elements that are present are appended in order as
     * fetched, through the raw ArrayList, with no cast.
     */
    private void builderLink(JSONObject eventLog, String key, ArrayList target) {
        JSONArray array = eventLog.getJSONArray(key);
        target.clear();
        if (array == null) {
            return;
        }
        for (int i = 0; i < array.size(); i++) {
            target.add(array.get(i));
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVersion() {
        return version;
    }

    public String getPos() {
        return pos;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getLength() {
        return length;
    }

    public String getClick() {
        return click;
    }

    public ArrayList<String> getStart() {
        return start;
    }

    public ArrayList<String> getMiddle() {
        return middle;
    }

    public ArrayList<String> getEnd() {
        return end;
    }

    @Override
    public String toString() {
        return "VideoAdInfoModel{" +
                "id='" + id + '\'' +
                ", version='" + version + '\'' +
                ", pos='" + pos + '\'' +
                ", type='" + type + '\'' +
                ", url='" + url + '\'' +
                ", length='" + length + '\'' +
                ", click='" + click + '\'' +
                ", start=" + start +
                '}';
    }
}
