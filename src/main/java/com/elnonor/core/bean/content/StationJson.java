/*
 * Puts one station's schedule in the BaseDataJson envelope: StationBean holds the station id, name
 * and date plus a list of PlayBillBean entries, each a timestamp paired with a name.
 */
package com.elnonor.core.bean.content;

import java.io.Serializable;
import java.util.List;

public class StationJson extends BaseDataJson<StationJson.StationBean> implements Serializable {
    public class StationBean implements Serializable {
        public String date;
        public String stationId;
        public String stationName;
        public String _id;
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
