/*
 * Wraps a list of ColumnVideoInfoItem entries; toString prints the list through each item's own
 * toString.
 */
package com.tortemex.newvideo.videoplayer.bean;

import java.util.List;

public class ColumnVideoInformation {

    public List<ColumnVideoInfoItem> columnVideoInfo;

    @Override
    public String toString() {
        return "ColumnVideoInformation{" +
                "columnVideoInfo=" + columnVideoInfo +
                '}';
    }
}
