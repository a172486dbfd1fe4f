// Stand-in for the LeLink cast SDK (com.hpplay, a vendor SDK no public registry serves): one statistics report of the QUIC transport.
package com.hpplay.component.quiche;

public class QuicheStatusNotifyInfo {
    private final int bitrate;
    private final int fps;

    public QuicheStatusNotifyInfo(int bitrate, int fps) {
        this.bitrate = bitrate;
        this.fps = fps;
    }

    public int getBitrate() {
        return bitrate;
    }

    public int getFps() {
        return fps;
    }
}
