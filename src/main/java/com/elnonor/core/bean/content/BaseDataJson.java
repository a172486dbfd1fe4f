/*
 * Serializable response envelope with a typed payload, a status string and a nested status object
 * holding the message; StatusInfoBean is a non-static inner class, so creating one needs an
 * enclosing BaseDataJson.
 */
package com.elnonor.core.bean.content;

import java.io.Serializable;

public class BaseDataJson<T> implements Serializable {

    public T data;
    public String status;
    public StatusInfoBean statusInfo;

    public class StatusInfoBean implements Serializable {
        public String message;
    }
}
