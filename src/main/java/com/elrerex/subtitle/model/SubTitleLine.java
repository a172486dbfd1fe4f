package com.elrerex.subtitle.model;

/**
 * One cue of an SRT file: shown from startMs up to endMs.
 */
public class SubTitleLine {
    public final int index;
    public final long startMs;
    public final long endMs;
    public final String text;

    public SubTitleLine(int index, long startMs, long endMs, String text) {
        this.index = index;
        this.startMs = startMs;
        this.endMs = endMs;
        this.text = text;
    }
}
