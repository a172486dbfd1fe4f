/*
 * A plain holder with no logic: each of the five credential fields starts null and changes only
 * through its own setter, so a field the filler never sets is read back as null.
 */
package com.tortemex.newvideo.elnonorSDK.bean;

/**
 * The temporary storage credentials an upload gets: key, secret, token, region and bucket.
 */
public class TokenBean {
    private String accessKeyId;
    private String accessKeySecret;
    /**
     * Read together with accessKeyId and accessKeySecret, but nothing here checks that all three
     * are set or that they were set together.
     */
    private String securityToken;
    private String region;
    private String bucket;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }
}
