/*
 * Pairs a display label with a float playback speed value.
 */
package com.elnonor.core.bean;

public class VideoSpeed {

    public String speedName;
    public float speed;

    public VideoSpeed(String speedName, float speed) {
        this.speedName = speedName;
        this.speed = speed;
    }
}
