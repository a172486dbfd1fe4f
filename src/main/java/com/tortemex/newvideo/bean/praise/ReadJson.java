/*
 * Read-count response whose data carries the read value as a string, empty by default.
 */
package com.tortemex.newvideo.bean.praise;

import java.io.Serializable;

/**
 * 阅读数数据返回实体
 * status, message
 *
 */
public class ReadJson extends BasePraiseDataJson<ReadJson.ReadBean>{

    public class ReadBean implements Serializable {
        //read 阅读数
        public String read = "";
    }
}
