/*
 * Same envelope as BaseDataJson, except the payload is a list of T; its StatusInfoBean is a
 * separate type from BaseDataJson's.
 */
package com.tortemex.newvideo.bean.content;

import java.io.Serializable;
import java.util.List;

public class BaseListDataJson<T> implements Serializable {
    public String status;
    public StatusInfoBean statusInfo;
    public List<T> data;

    public class StatusInfoBean implements Serializable {
        public String message;
    }

}
