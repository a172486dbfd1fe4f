// Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served): one danmaku (bullet comment): its text, look and time.
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {
    public static final int TYPE_SCROLL_RL = 1;

    private final int type;
    private DanmakuTimer timer;
    private long time;

    public CharSequence text;
    public int padding;
    public float textSize;
    public int textColor;
    public int textShadowColor;
    public Object obj;
    public GlobalFlagValues flags;

    /**
     * The type is only stored here, whereas the library builds a subclass for each type.
     */
    public BaseDanmaku(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setTimer(DanmakuTimer timer) {
        this.timer = timer;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }
}
