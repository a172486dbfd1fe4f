// Stand-in for the Tencent LiteAV player SDK (com.tencent.rtmp.TXVodPlayConfig, not served):
// settings of the stand-in TXVodPlayer (how often it reports progress).
package com.tencent.rtmp;

public class TXVodPlayConfig {
    int progressIntervalMs = 500;

    public void setProgressInterval(int intervalMs) {
        progressIntervalMs = intervalMs;
    }
}
