// Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served): display flags shared by all danmaku of a context.
package master.flame.danmaku.danmaku.model;

public class GlobalFlagValues {
}
