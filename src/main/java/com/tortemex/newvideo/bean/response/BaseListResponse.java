package com.tortemex.newvideo.bean.response;

import java.util.List;

public class BaseListResponse<T> extends BaseResponse {
    /**
     * null, not an empty list, when the response carries no data.
     */
    private List<T> data;

    public List<T> getData() {
        return data;
    }
}
