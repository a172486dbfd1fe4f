// Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served): the view danmaku fly across. The app only places it
// (no danmaku is prepared into it), so it is a plain view here.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class DanmakuView extends View {
    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
