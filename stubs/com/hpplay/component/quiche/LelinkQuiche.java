// Stand-in for the LeLink cast SDK (com.hpplay, a vendor SDK no public registry serves): the native QUIC transport that sends a mirrored screen to
// a receiver. There is no receiver to reach: init succeeds (0), connect fails (-1), and with no
// connection send fails (-1) and recv reads nothing (0).
package com.hpplay.component.quiche;

public class LelinkQuiche {
    private boolean initialised;
    private IQuicheStatusNotifyListener listener;

    public int init(int bitRate) {
        initialised = true;
        return 0;
    }

    public void setQuicheStatusNotifyListener(IQuicheStatusNotifyListener listener) {
        this.listener = listener;
    }

    public int connect(String host, int port, String certificate, int timeoutMs) {
        return -1;
    }

    public int send(byte[] data, int offset, int length) {
        return -1;
    }

    public int recv(byte[] buffer, int length) {
        return 0;
    }

    public void close() {
        initialised = false;
    }
}
