/*
 * Stand-in for Huawei Cloud OBS (com.huaweicloud:esdk-obs-android, not served here; see
 * ObsClient): an object to upload from a file.
 */
package com.obs.services.model;

import java.io.File;

public class PutObjectRequest {

    private String bucketName;
    private String objectKey;
    private File file;

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public void setObjectKey(String objectKey) {
        this.objectKey = objectKey;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
