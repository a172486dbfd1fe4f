// Stand-in for ijkplayer-java (tv.danmaku.ijk.media.player.misc.ITrackInfo, not served): a track
// of the media; the app's players report none.
package tv.danmaku.ijk.media.player.misc;

public interface ITrackInfo {
}
