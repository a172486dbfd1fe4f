// Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served): the clock danmaku are timed against.
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {
    public long currMillisecond;
}
