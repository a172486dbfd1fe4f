/*
 * Holds a single package-visible type string for a scan result.
 */
package com.tortemex.newvideo.business.scan;

public class ScanResultInfo {

    String type;
}
