// Stand-in for the Tencent LiteAV live player SDK (com.tencent.live2.V2TXLivePlayer, not served):
// the live player members the app's adapter calls; see impl.V2TXLivePlayerImpl.
package com.tencent.live2;

import android.view.TextureView;

public interface V2TXLivePlayer {
    void setObserver(V2TXLivePlayerObserver observer);

    int setRenderView(TextureView view);

    int setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode mode);

    int setProperty(String key, Object value);

    int startLivePlay(String url);

    int stopPlay();

    int isPlaying();

    int pauseAudio();

    int resumeAudio();

    int pauseVideo();

    int resumeVideo();

    int setPlayoutVolume(int volume);
}
