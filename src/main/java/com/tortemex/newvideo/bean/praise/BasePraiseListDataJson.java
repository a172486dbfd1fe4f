/*
 * Serializable response holder with public status, message and a list of typed data items.
 */
package com.tortemex.newvideo.bean.praise;

import java.io.Serializable;
import java.util.List;

/**
 * 全部主播的点赞相关数据返回实体
 *
 */
public class BasePraiseListDataJson<T> implements Serializable {
    public String status;
    public String message;
    public List<T> data;
}
