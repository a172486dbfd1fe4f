/*
 * Serializable bundle of feed sections: several lists of videos, a list of programs, and banner
 * videos held in a SparseArray keyed by int.
 */
package com.elnonor.core.bean;

import android.util.SparseArray;

import java.io.Serializable;
import java.util.List;

public class VideoPathResourcesJson implements Serializable {

    public List<VideoInfo> resources;

    public SparseArray<VideoInfo> banner;

    public List<VideoInfo> tops;

    public List<VideoInfo> updates;

    public List<ProgramInfo> programs;

    public List<VideoInfo> recommends;

    public List<VideoInfo> focuses;

    public List<VideoInfo> tickers;
}
