package com.tortemex.params;

import java.util.ArrayList;

/*
 * Stand-in for the in-house ad SDK's request parameters (com.tortemex.params.IFAdvertParam), which
 * can't be had: the ad id and the exposure/click urls to report. Only the members the app calls.
 */
public class IFAdvertParam {

    private String adid;
    private ArrayList<String> urlList;

    public String getAdid() {
        return adid;
    }

    public void setAdid(String adid) {
        this.adid = adid;
    }

    public ArrayList<String> getUrlList() {
        return urlList;
    }

    public void setUrlList(ArrayList<String> urlList) {
        this.urlList = urlList;
    }
}
