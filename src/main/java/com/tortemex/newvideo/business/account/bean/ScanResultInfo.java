/*
 * Holds the type string of a scanned result.
 */
package com.tortemex.newvideo.business.account.bean;

public class ScanResultInfo {
    public String type;
}
