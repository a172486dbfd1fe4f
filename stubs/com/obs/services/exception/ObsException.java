/*
 * Stand-in for Huawei Cloud OBS (not served): a failed request, with the HTTP status when the
 * server answered (-1 when it could not be reached).
 */
package com.obs.services.exception;

public class ObsException extends RuntimeException {

    private final int responseCode;

    public ObsException(String message, int responseCode, Throwable cause) {
        super(message, cause);
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
