// Stand-in for Cling (UPnP/DLNA, org.fourthline.cling, not served): the transport states of a renderer.
package org.fourthline.cling.support.model;

public enum TransportState {
    STOPPED,
    PLAYING,
    TRANSITIONING,
    PAUSED_PLAYBACK,
    NO_MEDIA_PRESENT
}
