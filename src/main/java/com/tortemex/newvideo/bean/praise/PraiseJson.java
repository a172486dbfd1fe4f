/*
 * Praise response whose data carries the praise count as a string, empty by default.
 */
package com.tortemex.newvideo.bean.praise;

import java.io.Serializable;

/**
 * 单个主播点赞返回实体
 * status, message
 *
 */
public class PraiseJson extends BasePraiseDataJson<PraiseJson.PraiseBean>{

    public class PraiseBean implements Serializable {
        //praise 点赞数
        public String praise = "";
    }
}
