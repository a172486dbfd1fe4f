// Stand-in for the Tencent LiteAV player SDK (com.tencent.rtmp.ui.TXCloudVideoView, not served):
// the view a Tencent player renders into; the stand-in engines render nothing, so it is a plain
// FrameLayout.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
