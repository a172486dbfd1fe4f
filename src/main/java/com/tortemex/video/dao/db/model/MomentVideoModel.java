package com.tortemex.video.dao.db.model;

import java.util.List;

/**
 * The moments list, read from the server's JSON. Public fields with no accessors, in the manner
 * of MomentTagModel, which shares its item type.
 */
public class MomentVideoModel {
    public DataBean data;
    public String status;

    public static class DataBean {
        public List<ListBean> list;

        /**
         * One moment of a list.
         */
        public static class ListBean {
        }
    }
}
