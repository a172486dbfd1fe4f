package com.tortemex.newvideo.elnonorSDK.bean;

/**
 * What the server hands out for one upload: the credentials, the object path and the upload id.
 */
public class H5ForOssDataBean {
    private TokenBean token;
    private String path;
    private String _id;

    public TokenBean getToken() {
        return token;
    }

    public void setToken(TokenBean token) {
        this.token = token;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }
}
