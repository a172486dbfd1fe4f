package com.tortemex.newvideo.videoplayer.bean;

/**
 * One quality a video can be played in: its shown name (grade), its id (p: LD, SD, HD, FHD...)
 * and the address of that quality.
 */
public class Clarity {
    public String grade;
    public String p;
    public String videoUrl;

    public Clarity(String grade, String p, String videoUrl) {
        this.grade = grade;
        this.p = p;
        this.videoUrl = videoUrl;
    }

    public String getClarityId() {
        return p;
    }
}
