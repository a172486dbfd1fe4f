/*
 * Response whose data item carries the praise value as a string, empty by default.
 */
package com.elnonor.core.bean.praise;

import java.io.Serializable;

public class PraiseJson extends BasePraiseDataJson<PraiseJson.PraiseBean> {

    public class PraiseBean implements Serializable{

        public String praise = "";

    }
}
