/*
 * Response wrapper for subscription status; its data item holds the subscribe value as a string,
 * empty by default.
 */
package com.elnonor.core.bean.praise;

import java.io.Serializable;

/**
 * 订阅状态
 */

public class SubscribeJson extends BasePraiseDataJson<SubscribeJson.SubscribeBean> {
    public class SubscribeBean implements Serializable {
        public String subscribe = "";
    }
}
