/*
 * Binds the list envelope to TvLiveBean items describing live streams.
 */
package com.tortemex.newvideo.bean.content;

import java.io.Serializable;

public class TvLiveJson extends BaseListDataJson<TvLiveJson.TvLiveBean> {


    public class TvLiveBean implements Serializable {

        /**
         * Every field starts as an empty string rather than null when an instance is constructed.
         */
        public String start_time = "";
        public String guid = "";
        public String logo = "";
        public String live_url = "";
        public String title = "";
        public String type = "";
        public String pic_preview = "";
        public String status = "";
    }
}
