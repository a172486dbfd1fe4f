/*
 * Collect response: the base supplies status and message, and data carries the collect value as a
 * string.
 */
package com.tortemex.newvideo.bean.praise;

import java.io.Serializable;

/**
 * 收藏返回数据实体
 *
 */
public class CollectJson extends BasePraiseDataJson<CollectJson.CollectBean>{
    public class CollectBean implements Serializable {
        // collect: 0表示当前用户没有收藏该主播；大于0表示已收藏。
        public String collect = "";
    }
}
