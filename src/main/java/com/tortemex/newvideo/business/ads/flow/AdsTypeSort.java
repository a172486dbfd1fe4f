/*
 * Orders "prefix-number" keys by the text before the dash, putting longer prefixes first, so
 * "resources-2" sorts before "focus-1".
 */
package com.tortemex.newvideo.business.ads.flow;

import java.util.Comparator;

class AdsTypeSort implements Comparator<String> {
    @Override
    public int compare(String source, String copy) {
        String[] sourceNode = source.split("-");
        String[] copyNode = copy.split("-");

        if (sourceNode[0].length() > copyNode[0].length()) {
            return -1;
        }

        // When both prefixes have the same length, this returns -1 if any character is lower than
        // the other's at the same position, and 0 otherwise.
        if (sourceNode[0].length() == copyNode[0].length()) {
            char[] src = sourceNode[0].toCharArray();
            char[] cp = copyNode[0].toCharArray();
            for (int i = 0; i < src.length; i++) {
                if (src[i] < cp[i]) {
                    return -1;
                }
            }
        }

        return 0;
    }
}
