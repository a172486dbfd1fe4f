package com.tortemex.newvideo.bean.response;

import com.tortemex.newvideo.bean.comment.StatusInfo;

public class BaseResponse {

    /**
     * No setters: all three fields are set by reflection during deserialization. statusInfo is
     * null when absent.
     */
    private String status;
    private String message;
    private StatusInfo statusInfo;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public StatusInfo getStatusInfo() {
        return statusInfo;
    }

}
