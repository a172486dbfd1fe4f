package com.elrerex.subtitle.model;

import java.util.Map;
import java.util.TreeMap;

/**
 * The cues of a subtitle file ordered by start time.
 */
public class TuziSubTitleInfoTreeMap extends TreeMap<Long, SubTitleLine> {

    /**
     * The text on screen at positionMs: the cue that started last at or before it and has not
     * ended yet, else null.
     */
    public String getTextAt(long positionMs) {
        Map.Entry<Long, SubTitleLine> entry = floorEntry(positionMs);
        if (entry == null || positionMs > entry.getValue().endMs) {
            return null;
        }
        return entry.getValue().text;
    }
}
