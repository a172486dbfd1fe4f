package com.tortemex.newvideo.bean.response;

public class BaseDataResponse<T> extends BaseResponse {
    /**
     * No setter; filled by reflection during deserialization, and null when absent.
     */
    private T data;

    public T getData() {
        return data;
    }
}
