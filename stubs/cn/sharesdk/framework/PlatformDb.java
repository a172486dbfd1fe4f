/*
 * Stand-in for MobTech ShareSDK (not served): a platform's stored account.
 */
package cn.sharesdk.framework;

public class PlatformDb {

    private String userId;

    public String getUserId() {
        return userId;
    }

    void setUserId(String userId) {
        this.userId = userId;
    }

    public void removeAccount() {
        userId = null;
    }
}
