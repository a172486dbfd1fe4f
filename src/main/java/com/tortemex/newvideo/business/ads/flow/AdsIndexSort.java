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

        // Returns a negative, zero or positive value as the first number is smaller, equal or
        // larger.
        return Integer.compare(sourceIndex, copyIndex);
    }
}
