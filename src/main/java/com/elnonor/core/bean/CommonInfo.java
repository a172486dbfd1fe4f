/*
 * Generic serializable envelope that pairs a payload of type T with a message string and a status
 * string.
 */
package com.elnonor.core.bean;

import java.io.Serializable;

public class CommonInfo<T> implements Serializable {
    public T data;
    public String message;
    public String status;
}
