// Stand-in for the LeLink cast SDK (com.hpplay, a vendor SDK no public registry serves): statistics of the QUIC mirroring transport.
package com.hpplay.component.quiche;

public interface IQuicheStatusNotifyListener {
    void onQuicheStatusNotify(QuicheStatusNotifyInfo info);
}
