/*
 * Holds one station's schedule: station id, name and date, plus a list of PlayBillBean entries,
 * each a timestamp and programme name.
 */
package com.tortemex.newvideo.bean.content;

import java.io.Serializable;
import java.util.List;

public class StationJson extends BaseDataJson<StationJson.StationBean> implements Serializable {

    public class StationBean implements Serializable {
        public String _id;
        public String stationId;
        public String stationName;
        public String date;
        public List<PlayBillBean> bill;
    }

    /**
     * Static, unlike StationBean, so entries can be created without an enclosing StationJson.
     */
    public static class PlayBillBean implements Serializable {
        public long timestamp;
        public String name;
    }

}
