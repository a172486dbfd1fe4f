/*
 * Plays one video, given by the url extra, in a full-screen NiceVideoPlayer with a controller set
 * up for downloaded videos. Playback follows the lifecycle: it starts in onResume, pauses in
 * onPause, and the player is released in onDestroy. The controller's back view closes the page.
 */
package com.tortemex.newvideo.ui.activity;

import android.os.Bundle;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.MaterialInfo;
import com.tortemex.newvideo.ui.basic.BaseActivity;
import com.tortemex.newvideo.videoplayer.player.NiceVideoPlayer;
import com.tortemex.newvideo.videoplayer.player.controller.TxVideoPlayerController;

public class VideoPlayActivity  extends BaseActivity{

    private NiceVideoPlayer niceVideoPlayer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videoplay);
        niceVideoPlayer = findViewById(R.id.player);

        String url = getIntent().getStringExtra("url");
        MaterialInfo materialInfo = getIntent().getParcelableExtra("MaterialInfo");
        System.out.println("VideoPlayActivity " + url);
        niceVideoPlayer.setUp(url,null);

        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        controller.showView4DownloadVideo();
        niceVideoPlayer.setController(controller);
        niceVideoPlayer.enterFullScreen();
        setFullScreen();
        controller.mBack.setOnClickListener(v->{
            finish();
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        niceVideoPlayer.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        niceVideoPlayer.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        niceVideoPlayer.release();
    }

}
