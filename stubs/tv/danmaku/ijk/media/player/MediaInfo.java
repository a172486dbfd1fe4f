// Stand-in for ijkplayer-java (tv.danmaku.ijk.media.player.MediaInfo, not served): media details a
// player may report; the app's players report none.
package tv.danmaku.ijk.media.player;

public class MediaInfo {
}
