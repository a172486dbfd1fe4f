/*
 * Holds shared string constants for hybrid screens: jump style values and intent extra keys for
 * the hybrid id and URL.
 */
package com.tortemex.newvideo.elnonorSDK.constants;

public class HybridKey {

    public interface JumpStyle {
        String CARD = "card";
        String OTHER = "other";
    }

    public final static String INTENT_HYBRID_ID = "hybrid_id";

    public final static String INTENT_HYBRID_KEY = "hybrid_url";
}
