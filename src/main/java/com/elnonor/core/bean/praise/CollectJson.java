/*
 * Response whose single data item carries the collect value as a string, empty by default.
 */
package com.elnonor.core.bean.praise;

import java.io.Serializable;

public class CollectJson extends BasePraiseDataJson<CollectJson.CollectBean> {

    public class CollectBean implements Serializable {

        public String collect = "";

    }
}
