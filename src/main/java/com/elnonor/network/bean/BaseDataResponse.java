package com.elnonor.network.bean;

public class BaseDataResponse<T> extends BaseResponse {
    /**
     * Filled by reflection during deserialization, and null when absent.
     */
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
