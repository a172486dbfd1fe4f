/*
 * Subscribe response: the base supplies status and message, and data carries the subscribe value
 * as a string, empty by default.
 */
package com.tortemex.newvideo.bean.praise;

import java.io.Serializable;

/**
 * 订阅返回数据实体
 * status, message
 * <p>
 */
public class SubscribeJson extends BasePraiseDataJson<SubscribeJson.SubscribeBean> {
    public class SubscribeBean implements Serializable {
        // subscribe: 0表示当前用户没有关注该主播；大于0表示已关注。
        public String subscribe = "";
    }

}
