// Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served): the data a parser reads danmaku from.
package master.flame.danmaku.danmaku.parser;

public interface IDataSource<T> {
    T data();
}
