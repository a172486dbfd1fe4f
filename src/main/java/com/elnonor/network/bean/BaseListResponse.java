/*
 * Response envelope that adds a list of T as data to the inherited status fields.
 */
package com.elnonor.network.bean;

import java.util.List;

public class BaseListResponse<T> extends BaseResponse {
    private List<T> data;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
