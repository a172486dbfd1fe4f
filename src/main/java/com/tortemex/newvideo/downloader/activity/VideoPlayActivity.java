/*
 * Plays one video handed in through the launching Intent, using a player that enters full screen
 * at once and a controller built for local video. The extras "url", "title" and an optional
 * "MaterialInfo" feed the player and the controller. The lifecycle methods start playback on
 * resume, pause it on pause and release the player on destroy. The activity finishes when the
 * controller's back view is tapped or the player reports state 7.
 */
package com.tortemex.newvideo.downloader.activity;

import android.content.Context;
import android.os.Bundle;

import com.elnonor.core.bean.MaterialInfo;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.base.BaseActivity;
import com.tortemex.newvideo.videoplayer.bean.VideoViewType;
import com.tortemex.newvideo.videoplayer.player.NiceVideoPlayer;
import com.tortemex.newvideo.videoplayer.player.controller.TxVideoPlayerController;

public class VideoPlayActivity extends BaseActivity {

    private NiceVideoPlayer niceVideoPlayer;

    /**
     * The override does not call the superclass, so mode 11 is the only mode that leads to any
     * action here.
     */
    private static class LocalVideoPlayerController extends TxVideoPlayerController {

        public LocalVideoPlayerController(Context context) {
            super(context);
        }

        public LocalVideoPlayerController(Context context, VideoViewType viewType) {
            super(context, viewType);
        }

        @Override
        public void onPlayModeChanged(int mode) {
            if (mode == 11) {
                setFullScreenViewParams();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videoplay);

        niceVideoPlayer = findViewById(R.id.player);

        String videoUrl = getIntent().getStringExtra("url");
        MaterialInfo materialInfo = getIntent().getParcelableExtra("MaterialInfo");
        String title = getIntent().getStringExtra("title");

        niceVideoPlayer.setUp(videoUrl, null);
        LocalVideoPlayerController controller = new LocalVideoPlayerController(this, VideoViewType.LOCAL_VIDEO);
        niceVideoPlayer.setController(controller);
        // MaterialInfo is optional; when it is absent no subtitles are set and only the title is
        // applied.
        if (materialInfo != null) {
            controller.setMaterialInfo(materialInfo);
            controller.setSubTitle(materialInfo.subtitles, materialInfo.use_subtitle);
        }

        controller.setTitle(title);
        niceVideoPlayer.enterFullScreen();

        controller.mBack.setOnClickListener(view -> finish());
        // Every state other than 7 is ignored, so the activity stays open.
        niceVideoPlayer.setPlayerStateChangeListener(state -> {
            switch (state) {
                case 7:
                    finish();
                    break;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs after onCreate, so playback starts on first display as well as after
        // each return from onPause.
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
