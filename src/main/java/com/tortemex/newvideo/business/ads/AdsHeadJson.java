/*
 * List holder for head ads whose toString prints the ads list.
 */
package com.tortemex.newvideo.business.ads;

public class AdsHeadJson extends AdsJson<AdsHeadBean> {

    @Override
    public String toString() {
        return "AdsHeadJson{" +
                "ads=" + ads +
                '}';
    }
}
