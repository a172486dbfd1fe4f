/*
 * Stand-in for Huawei Cloud OBS (not served): the answer to an upload.
 */
package com.obs.services.model;

public class PutObjectResult {

    private final int statusCode;

    public PutObjectResult(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
