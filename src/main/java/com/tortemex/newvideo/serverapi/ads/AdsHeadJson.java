/*
 * Head ad list whose toString prints only the ads list.
 */
package com.tortemex.newvideo.serverapi.ads;

/**
 * 头部广告 解析类
 */
public class AdsHeadJson extends AdsJson<AdsHeadBean> {

    @Override
    public String toString() {
        return "AdsHeadJson{" +
                "ads=" + ads +
                '}';
    }
}
