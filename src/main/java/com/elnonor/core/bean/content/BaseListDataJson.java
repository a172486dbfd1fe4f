/*
 * Holds a list response: a status string, a typed item list, and a nested object carrying a status
 * message.
 */
package com.elnonor.core.bean.content;

import java.io.Serializable;
import java.util.List;

public class BaseListDataJson<T> implements Serializable{

    public String status;
    public List<T> data;
    public class StatusInfoBean implements Serializable {

        public String message;
    }
    public StatusInfoBean statusInfo;
  
}
