/*
 * Generic response wrapper holding a status, a message and one typed data value.
 */
package com.elnonor.core.bean.praise;

import java.io.Serializable;

public class BasePraiseDataJson<T> implements Serializable {

    public String status;
    public String message;
    public T data;
}
