/*
 * Builds a favourites request from an operate code plus resource info, type and id, on top of the
 * core library's SubscribeProgramBean rather than this package's class of that name.
 */
package com.tortemex.newvideo.bean.favors;

import com.elnonor.core.bean.favors.SubscribeProgramBean;

public class FavorsRequestJson extends SubscribeProgramBean {


    public int operate = 0;

    public FavorsRequestJson(int operate, String resInfo, String resType, String resId) {
        this.operate = operate;
        this.res_info = resInfo;
        this.res_type = resType;
        this.res_id = resId;
    }


    @Override
    public String toString() {
        return "{\"res_id\":\"" + res_id + "\", " +
                "\"res_type\":\"" + res_type + "\", " +
                "\"res_info\":\"" + res_info + "\", " +
                "\"operate\":" + operate +
                '}';
    }


}
