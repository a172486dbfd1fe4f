/*
 * Shows a cover image inside a video player controller: the constructor inflates a layout into the
 * controller and looks up its views, and setImage and imageView then work on the image view found
 * there. Play state, progress and gesture callbacks from the base class do nothing here.
 */
package com.tortemex.newvideo.videoplayer.player.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.tortemex.newvideo.R;

/**
 * 类描述：世界那么大最精美的小视频
 */
public class WorldWellMomentVideoPlayerController extends NiceVideoPlayerController {
    private Context mContext;
    private ImageView mImage;
    private ImageView mCenterStart;
    private View mShadow;


    public WorldWellMomentVideoPlayerController(Context context) {
        super(context);
        mContext = context;
        // init reads mContext, so the context must be stored first; mImage stays null until init
        // runs, and setImage depends on it.
        init();

    }

    private void init() {
        // Passing this with attachToRoot true puts the inflated views inside this controller, so
        // the findViewById calls below can find them.
        LayoutInflater.from(mContext).inflate(R.layout.tx_video_palyer_controller, this, true);
        mCenterStart = (ImageView) findViewById(R.id.center_start);
        mShadow = findViewById(R.id.shadow);
        mImage = (ImageView) findViewById(R.id.image);
    }

    @Override
    public void onPlayStateChanged(int playState) {

    }

    @Override
    protected void updateProgress() {

    }

    @Override
    protected void showChangePosition(long duration, int newPositionProgress) {

    }

    @Override
    protected void hideChangePosition() {

    }

    @Override
    protected void showChangeVolume(int newVolumeProgress) {

    }

    @Override
    protected void hideChangeVolume() {

    }

    @Override
    protected void showChangeBrightness(int newBrightnessProgress) {

    }

    @Override
    protected void hideChangeBrightness() {

    }

    @Override
    public void setTitle(String tv) {

    }

    @Override
    public void setLenght(long length) {

    }

    @Override
    public void setImage(int resuseid) {
        mImage.setImageResource(resuseid);
    }

    @Override
    public ImageView imageView() {
        // Hands out the same view setImage fills, so callers can load a cover into it some other
        // way.
        return mImage;
    }

    @Override
    public void reset() {

    }


}
