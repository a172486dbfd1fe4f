package com.tortemex.newvideo.bean.content;

public class TvLiveJson extends BaseListDataJson<TvLiveJson.TvLiveBean> {


    public class TvLiveBean {

        /**
         * Every field starts as an empty string instead of null.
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
