// Stand-in for the LeLink cast SDK (com.hpplay, a vendor SDK no public registry serves): screen-mirroring statistics.
package com.hpplay.component.common.protocol;

public interface IMirrorStateListener {
    void onBitrateCallback(int bitrate);

    void onFrameCallback(int fps);
}
