/*
 * Plain data holder pairing an app upgrade record with a user agreement record. Both records carry
 * matching version, url, title, tips, content, forced, prompt, platform, product_type and
 * timestamp fields. Every String field starts as an empty string, so it is null only if something
 * later assigns null.
 */
package com.elnonor.core.bean.upgrade;

import java.io.Serializable;

public class UpgradeBaseDateJson {

    public AppUpgradeInfo app;
    public UserAgreementInfo user_agreement;

    /**
     * Declared without static, so creating one needs an enclosing UpgradeBaseDateJson instance, as
     * in outer.new UserAgreementInfo(); the same holds for AppUpgradeInfo.
     */
    public class UserAgreementInfo implements Serializable {
        public String _id = "";
        public int _v;
        public int version;
        public String created_time = "";
        public String modified_time = "";
        public String published_time = "";
        public String url = "";
        public String title = "";
        public String content = "";
        public String tips = "";
        public int forced;
        public int prompt;
        public String platform = "";
        public int product_type;
    }


    public class AppUpgradeInfo {
        public String _id = "";
        public String title = "";
        public String platform = "";
        public int version;
        public String url = "";
        public String creator = "";
        public String tips = "";
        public String content = "";
        public int forced;
        public int prompt;
        public String created_time = "";
        public String published_time = "";
        public String modified_time = "";
        public int product_type;
    }
}
