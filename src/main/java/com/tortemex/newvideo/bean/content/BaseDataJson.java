/*
 * Generic envelope pairing a status string and a message-bearing status object with one payload of
 * type T.
 */
package com.tortemex.newvideo.bean.content;

import java.io.Serializable;

public class BaseDataJson<T> implements Serializable {
    public String status;
    public StatusInfoBean statusInfo;
    public T data;

    public class StatusInfoBean implements Serializable {
        public String message;
    }

}
