/*
 * Binds the list envelope to DiscoverBean items, each carrying an id, name, guid and cover picture
 * field.
 */
package com.tortemex.newvideo.bean.content;

import java.io.Serializable;

/**
 * 发现页面推荐列表
 */
public class DiscoverListJson extends BaseListDataJson<DiscoverListJson.DiscoverBean> {


    public class DiscoverBean implements Serializable {

        public String _id;
        public String name;
        public String guid;
        public String pic_cover;

    }
}
