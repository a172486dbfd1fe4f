/*
 * Stream ad record with an extra position string its conversions don't read.
 */
package com.tortemex.newvideo.business.ads;

public class AdsPageBean extends AdsStreamBean {
    public String position;

}
