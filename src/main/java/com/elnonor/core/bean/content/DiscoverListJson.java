/*
 * Sets BaseListDataJson's item type to DiscoverBean, a serializable record of an id, a guid, a
 * name and a cover-picture string, and adds nothing else.
 */
package com.elnonor.core.bean.content;

import java.io.Serializable;

public class DiscoverListJson extends BaseListDataJson<DiscoverListJson.DiscoverBean> {

    public class DiscoverBean implements Serializable {
        public String guid;
        public String pic_cover;
        public String name;
        public String _id;
    }
}
