/*
 * Shared envelope for network responses holding status, message and statusInfo, which
 * BaseDataResponse and BaseListResponse extend with a typed data field.
 */
package com.elnonor.network.bean;

import com.elnonor.core.bean.StatusInfo;

public class BaseResponse {

    /**
     * Set by reflection during deserialization; statusInfo is null when absent.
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

    /**
     * Read-only here: there is no setter, so only deserialization fills it.
     */
    public StatusInfo getStatusInfo() {
        return statusInfo;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
