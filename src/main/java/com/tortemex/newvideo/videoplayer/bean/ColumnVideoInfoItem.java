/*
 * Holds a video entry together with an ad material in public fields; toString prints both, showing
 * null for unset ones.
 */
package com.tortemex.newvideo.videoplayer.bean;

import com.tortemex.video.dao.db.model.MainAdInfoModel;

public class ColumnVideoInfoItem {
    public VideoItem videoInfo;
    public MainAdInfoModel.AdMaterial adbackend;

    @Override
    public String toString() {
        return "ColumnVideoInfoItem{" +
                "videoInfo=" + videoInfo +
                ", adbackend=" + adbackend +
                '}';
    }
}
