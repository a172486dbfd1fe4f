/*
 * Wraps one tag response: a status string plus data holding the tag's details and a list of
 * MomentVideoModel list items, all as public fields.
 */
package com.tortemex.video.dao.db.model;

import java.util.List;

public class MomentTagModel {
    public TagJson data;
    public String status;

    public static class TagJson {
        public TagInfo tagInfo;
        public List<MomentVideoModel.DataBean.ListBean> list;
    }

    public static class TagInfo {
        public String pic_cover;
        public String status;
        public String _id;
        public String name;
        public String guid;

    }
}
