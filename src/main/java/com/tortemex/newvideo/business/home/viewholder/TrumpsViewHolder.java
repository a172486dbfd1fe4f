/*
 * Binds a TrumpsHeadVideoBean into a header card with a gradient background, a head picture, an
 * embedded video player with its cover, a faded cover backdrop and a title. The constructor looks
 * up the views. It also queues a task that runs after layout and fits a border view around the
 * player. updateView is the base holder's bind hook and does all per-item work. On each call it
 * installs a fresh player controller and one click listener that opens the video detail screen.
 * brightenColor derives the lower gradient colour from a fixed upper one.
 */
package com.tortemex.newvideo.business.home.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elnonor.core.bean.TrumpsHeadVideoBean;
import com.elnonor.utils.ImageUrlUtils;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.home.fragment.TrumpsFragment;
import com.tortemex.newvideo.utils.GlideRequestOptionsManager;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.videoplayer.player.NiceVideoPlayer;
import com.tortemex.newvideo.videoplayer.player.controller.WorldWellMomentVideoPlayerController;
import com.tortemex.newvideo.widget.AlphaTransformation;
import com.tortemex.newvideo.widget.TVBorderView;

public class TrumpsViewHolder extends BaseTrumpsViewHolder<TrumpsHeadVideoBean> {

    private ImageView mCoverBackground;
    private ImageView mHeadImage;
    private TextView mVideoTitle;
    private NiceVideoPlayer mNiceVideoPlayer;
    private TVBorderView mPlayerBorder;
    private TrumpsFragment trumpsFragment;
    private View mContainerBackground;
    private View mBlockPlayer;

    public TrumpsViewHolder(TrumpsFragment fragment, View itemView) {
        super(itemView);
        this.trumpsFragment = fragment;
        mCoverBackground = itemView.findViewById(R.id.ace_cover_background);
        mHeadImage = itemView.findViewById(R.id.ace_head_image);
        mVideoTitle = itemView.findViewById(R.id.ace_video_title);
        mNiceVideoPlayer = itemView.findViewById(R.id.ace_video_player);
        mPlayerBorder = itemView.findViewById(R.id.ace_player_border);
        mContainerBackground = itemView.findViewById(R.id.ace_container_background);
        mBlockPlayer = itemView.findViewById(R.id.ace_video_blockPlayer);

        // post defers the work until after the player has been laid out. Before that, its size and
        // position would still read 0.
        mNiceVideoPlayer.post(new Runnable() {
            @Override
            public void run() {
                // dp1 is inherited from the base holder. If dp1 were 3px, the stroke would be 6px
                // and the border would shift 3px up and left.
                int lineWidth = (int) (dp1 * 2);
                mPlayerBorder.setLineWidth(lineWidth);
                // The border gets the player's exact size. It is then shifted by half the stroke
                // so the stroke straddles the player's edge.
                mPlayerBorder.getLayoutParams().width = mNiceVideoPlayer.getWidth();
                mPlayerBorder.getLayoutParams().height = mNiceVideoPlayer.getHeight();
                mPlayerBorder.setX(mNiceVideoPlayer.getX() - (float) lineWidth/2);
                mPlayerBorder.setY(mNiceVideoPlayer.getY() - (float) lineWidth/2);
                System.out.println("mNiceVideoPlayer offset x y "+ mNiceVideoPlayer.getX() + "  " + mNiceVideoPlayer.getY());
                System.out.println("mPlayerBorder offset x y "+ mPlayerBorder.getX() + "  " + mPlayerBorder.getY());

                System.out.println("mNiceVideoPlayer size "+ mNiceVideoPlayer.getWidth() + "  " + mNiceVideoPlayer.getHeight());
                System.out.println("mPlayerBorder size "+ mNiceVideoPlayer.getWidth() + "  " + mNiceVideoPlayer.getHeight());

                Rect rect = new Rect();
                mNiceVideoPlayer.getDrawingRect(rect);
                System.out.println("mNiceVideoPlayer area " + rect);
            }
        });
    }

    @Override
    public void updateView(TrumpsHeadVideoBean trumpsHeadVideoBean) {
        System.out.println(trumpsHeadVideoBean.getHead_picture());

        // This fixed colour is the top of a top-to-bottom gradient. The bottom stop is the same
        // colour brightened with p = 60.
        int toColor = -15263718;
        int endColor = brightenColor(toColor, 60);
        System.out.println("end color " + Integer.toHexString(endColor));
        int[] colors = {toColor, endColor};
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,colors);
        mContainerBackground.setBackground(drawable);

        String headVideo = com.elnonor.utils.ImageUrlUtils.ImageUrl_750(trumpsHeadVideoBean.getHead_picture());
        // If the sized URL is empty, or has no underscore, the head image is not loaded and the
        // view keeps whatever it showed before.
        if(!TextUtils.isEmpty(headVideo)) {
            int end = headVideo.lastIndexOf("_");
            if(end != -1) {
                // The URL is cut at its last underscore, dropping the underscore and everything
                // after it. For example, "a/b_c_d" becomes "a/b_c".
                headVideo = headVideo.substring(0, end);
                Glide.with(trumpsFragment).load(headVideo).into(mHeadImage);
            }
        }

        Context context = trumpsFragment.getContext();
        // A new controller is created on every bind and replaces the player's previous one. Its
        // image view then receives the cover.
        WorldWellMomentVideoPlayerController trumpsHeadPlayerController = new WorldWellMomentVideoPlayerController(context);
        mNiceVideoPlayer.setController(trumpsHeadPlayerController);
        mNiceVideoPlayer.continueFromLastPosition(false);
        Glide.with(trumpsFragment)
                .load(com.elnonor.utils.ImageUrlUtils.ImageUrl_360(trumpsHeadVideoBean.cover))
                .into(trumpsHeadPlayerController.imageView());

        // The same 360-sized cover is loaded a second time, through AlphaTransformation(25), as
        // the faded backdrop behind the card.
        Glide.with(trumpsFragment)
                .load(com.elnonor.utils.ImageUrlUtils.ImageUrl_360(trumpsHeadVideoBean.cover))
                .apply(GlideRequestOptionsManager.makeEmptyOptions().transform(new AlphaTransformation(25)))
                .into(mCoverBackground);

        mVideoTitle.setText(trumpsHeadVideoBean.title);
        // One listener is shared by the title and the blocking overlay. It captures this bind's
        // bean, so a tap opens that bean's id.
        View.OnClickListener onClickListener = (v)->{
            IntentUtils.toVideoDetailActivity(trumpsFragment.getContext(), trumpsHeadVideoBean.get_id());
        };
        mVideoTitle.setOnClickListener(onClickListener);
        mBlockPlayer.setOnClickListener(onClickListener);

        System.out.println("head video " + headVideo);

    }

    /**各通道乘1.1后加p使颜色变亮，透明度不变*/
    private int brightenColor(int color,int p){
        // The mask and shift pull each 8-bit channel out of the ARGB int, giving values from 0 to
        // 255.
        int red = ( color & 0x00FF0000 ) >> 16;
        int green = ( color & 0x0000FF00 ) >> 8;
        int blue = ( color & 0x000000FF );
        // Worked example: a channel of 100 becomes (int)(110 + 60) = 170. A channel of 200 becomes
        // 280 and is clamped to 255 below.
        red =(int)(red*1.1 + p);
        green =(int)(green*1.1 + p);
        blue =(int)(blue*1.1 + p);
        if(red>=255) red = 255;
        if(green>=255) green = 255;
        if(blue>=255) blue = 255;

        // The original alpha byte is masked back in, and the clamped channels are repacked into
        // their usual positions.
        return (color & 0xff000000) | (red <<16 ) | (green<<8) | blue;
    }


}
