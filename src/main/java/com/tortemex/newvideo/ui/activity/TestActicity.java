/*
 * Test screen that plays one fixed remote video through NiceVideoPlayer with a
 * TxVideoPlayerController attached, creates a DanmakuContext and looks up the danmaku view, and
 * releases the player when the activity is destroyed.
 */
package com.tortemex.newvideo.ui.activity;

import android.os.Bundle;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.base.BaseFragmentActivity;
import com.tortemex.newvideo.videoplayer.player.NiceVideoPlayer;
import com.tortemex.newvideo.videoplayer.player.controller.TxVideoPlayerController;

import io.reactivex.Observable;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

public class TestActicity extends BaseFragmentActivity {


    /**
     * Kept as a field so onDestroy can release the same player that onCreate started.
     */
    private NiceVideoPlayer niceVideoPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        // This id comes from com.elnonor.video.R, not the app's own R.
        niceVideoPlayer = findViewById(com.elnonor.video.R.id.nice_video_player);
        TxVideoPlayerController controller = new TxVideoPlayerController(TestActicity.this);
        // The controller is attached before play is called, so playback starts with it in place.
        niceVideoPlayer.setController(controller);
        niceVideoPlayer.play("http://q1.media.example/2020/03/06/82898e2a-258d-4d0e-aead-374de0b9ee71.mp4");
        danmakuContext = DanmakuContext.create();
        danmakuView = findViewById(R.id.danmaku);
    }

    private DanmakuContext danmakuContext;

    private Observable<BaseDanmaku> danmakuOb;
    private DanmakuView danmakuView;
    private BaseDanmakuParser danmakuParser;
    private boolean showDanma = false;
    @Override
    protected void onDestroy() {
        // The player is released here so it does not outlive the screen.
        if (niceVideoPlayer != null) {
            niceVideoPlayer.release();
        }
        super.onDestroy();
    }
}
