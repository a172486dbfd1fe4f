/*
 * Generic holder for a list of ads of one AdsBean subtype.
 */
package com.tortemex.newvideo.business.ads;

import java.io.Serializable;
import java.util.List;

public class AdsJson<T extends AdsBean> implements Serializable {
    public List<T> ads;
}
