/*
 * Response whose data item carries the read value as a string, empty by default.
 */
package com.elnonor.core.bean.praise;

import java.io.Serializable;

public class ReadJson extends BasePraiseDataJson<ReadJson.ReadBean> {

    public class ReadBean implements Serializable{

        public String read = "";

    }
}
