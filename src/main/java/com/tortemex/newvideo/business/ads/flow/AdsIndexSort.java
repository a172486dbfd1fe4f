package com.tortemex.newvideo.business.ads.flow;

import java.util.Comparator;

/**
 * Orders keys of the form type-number by their number, comparing only keys whose type parts are
 * equal.
 */
class AdsIndexSort implements Comparator<String> {
    @Override
    public int compare(String source, String copy) {
        String[] sourceNode = source.split("-");
        String[] copyNode = copy.split("-");
        int sourceIndex = Integer.parseInt(sourceNode[1]);
        int copyIndex = Integer.parseInt(copyNode[1]);

        if (!sourceNode[0].equals(copyNode[0])) {
            return 0;
        }

        // Returns -1 only when the first number is smaller; otherwise returns 0, never a positive
        // value.
        return sourceIndex >= copyIndex ? 0 : -1;
    }
}
