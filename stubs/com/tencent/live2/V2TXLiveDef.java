// Stand-in for the Tencent LiteAV live player SDK (com.tencent.live2.V2TXLiveDef, not served):
// the fill mode and statistics types the app's live player adapter names.
package com.tencent.live2;

public class V2TXLiveDef {
    public enum V2TXLiveFillMode {
        V2TXLiveFillModeFill,
        V2TXLiveFillModeFit
    }

    public static class V2TXLivePlayerStatistics {
        public int jitterBufferDelay;
        public int videoPacketLoss;
        public int videoBlockRate;
    }
}
