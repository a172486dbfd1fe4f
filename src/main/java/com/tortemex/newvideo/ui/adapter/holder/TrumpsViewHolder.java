/*
 * Binds the header video item of the TrumpsFragment list: a top-to-bottom gradient background, a
 * head image, a faded copy of the cover as a backdrop, a title, and a NiceVideoPlayer with its own
 * controller. The constructor looks up the views once. It also posts a task that sizes and places
 * a border view around the player after layout. Each bind runs updateView, which fills these views
 * from a TrumpsHeadVideoBean and makes the title and the block view over the player open the video
 * detail screen for the bean's _id.
 */
package com.tortemex.newvideo.ui.adapter.holder;

import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.TrumpsHeadVideoBean;
import com.tortemex.newvideo.ui.fragment.TrumpsFragment;
import com.tortemex.newvideo.utils.GlideRequestOptionsManager;
import com.tortemex.newvideo.utils.ImageUrlUtils;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.videoplayer.player.NiceVideoPlayer;
import com.tortemex.newvideo.videoplayer.player.controller.WorldWellMomentVideoPlayerController;
import com.tortemex.newvideo.widget.AlphaTransformation;
import com.tortemex.newvideo.widget.TVBorderView;

/**
 * 头部视频
 */
public class TrumpsViewHolder extends BaseTrumpsViewHolder<TrumpsHeadVideoBean> {
    private ImageView mCoverBackground;
    private ImageView mHeadImage;
    private TextView mVideoTitle;
    private NiceVideoPlayer mNiceVideoPlayer;
    private TVBorderView mPlayerBorder;
    private View mContainerBackground;
    private View mBlockPlayer;
    /**
     * The fragment is the Glide lifecycle owner for every image load here, and it supplies the
     * Context for the controller and the detail intent.
     */
    private TrumpsFragment trumpsFragment;
    public TrumpsViewHolder(TrumpsFragment trumpsFragment, View itemView) {
        super(itemView);
        this.trumpsFragment = trumpsFragment;
        mCoverBackground = (ImageView) itemView.findViewById(R.id.ace_cover_background);
        mHeadImage = (ImageView) itemView.findViewById(R.id.ace_head_image);
        mVideoTitle = (TextView) itemView.findViewById(R.id.ace_video_title);
        mNiceVideoPlayer = (NiceVideoPlayer) itemView.findViewById(R.id.ace_video_player);
        mPlayerBorder = (TVBorderView) itemView.findViewById(R.id.ace_player_border);
        mContainerBackground = itemView.findViewById(R.id.ace_container_background);
        mBlockPlayer = itemView.findViewById(R.id.ace_video_blockPlayer);
        // Deferred with post so the border is placed after the player has been measured and
        // positioned; run directly in the constructor, the player's width, height, x and y would
        // still be zero.
        mNiceVideoPlayer.post(new Runnable() {
            @Override
            public void run() {
                // The border line is twice dp1 wide. The border gets the player's exact size and
                // is shifted left and up by half that width, so a 6 px line puts its top-left
                // corner 3 px outside the player's.
                int width = (int) (dp1 * 2);
                mPlayerBorder.setLineWidth(width);
                mPlayerBorder.getLayoutParams().width = mNiceVideoPlayer.getWidth();
                mPlayerBorder.getLayoutParams().height = mNiceVideoPlayer.getHeight();
                mPlayerBorder.setX(mNiceVideoPlayer.getX() - width / 2.0F);
                mPlayerBorder.setY(mNiceVideoPlayer.getY() - width / 2.0F);
                System.out.println("mNiceVideoPlayer offset x y " + mNiceVideoPlayer.getX() + "  " + mNiceVideoPlayer.getY());
                System.out.println("mPlayerBorder offset x y " + mPlayerBorder.getX() + "  " + mPlayerBorder.getY());
                System.out.println("mNiceVideoPlayer size " + mNiceVideoPlayer.getWidth() + "  " + mNiceVideoPlayer.getHeight());
                System.out.println("mPlayerBorder size " + mNiceVideoPlayer.getWidth() + "  " + mNiceVideoPlayer.getHeight());
                Rect rect = new Rect();
                mNiceVideoPlayer.getDrawingRect(rect);
                System.out.println("mNiceVideoPlayer area " + rect);
            }
        });
    }


    @Override
    public void updateView(final TrumpsHeadVideoBean trumpsBean) {
        // The gradient runs from this fixed dark colour to the same colour lightened by
        // brightenColor with 60 added, which gives 0xff555658.
        int beg_color = 0xff17181a;
        System.out.println(trumpsBean.getHead_picture());
        int end_color = brightenColor(beg_color, 60);
        System.out.println("end color " + Integer.toHexString(end_color));
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{beg_color,end_color});
        mContainerBackground.setBackground(gradientDrawable);
        String head_picture_url = ImageUrlUtils.ImageUrl_750(trumpsBean.getHead_picture());
        // The URL is cut at its last underscore before loading. When the URL is empty or has no
        // underscore, no load is started, and a recycled holder keeps the head image from its
        // previous bind.
        if (!TextUtils.isEmpty(head_picture_url) && head_picture_url.lastIndexOf("_") != -1) {
            head_picture_url = head_picture_url.substring(0, head_picture_url.lastIndexOf("_"));
            Glide.with(trumpsFragment).load(head_picture_url).into(mHeadImage);//    渲染头像
        }
         // 渲染视频
        WorldWellMomentVideoPlayerController controller = new WorldWellMomentVideoPlayerController(trumpsFragment.getContext(), trumpsBean.getMaterial_id());
        mNiceVideoPlayer.setController(controller);
        mNiceVideoPlayer.continueFromLastPosition(false);
        // The same 360-size cover URL is loaded twice: once as the controller's image, and once
        // through AlphaTransformation(25) into the backdrop behind the item.
        Glide.with(trumpsFragment).load(ImageUrlUtils.ImageUrl_360(trumpsBean.cover))
                .into(controller.imageView());
        // 封面做透明处理后作为背景
        Glide.with(trumpsFragment)
                .load(ImageUrlUtils.ImageUrl_360(trumpsBean.cover))
                .apply(GlideRequestOptionsManager.makeEmptyOptions().transform(new AlphaTransformation(25)))
                .into(mCoverBackground);
        mVideoTitle.setText(trumpsBean.title);
        // One listener is shared by the title and the block view over the player, so a tap on
        // either opens the detail screen for the bean's _id.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.toVideoDetailActivity(trumpsFragment.getContext(), trumpsBean.get_id());//  跳转至视频详情
            }
        };
        mVideoTitle.setOnClickListener(onClickListener);
        mBlockPlayer.setOnClickListener(onClickListener);
        System.out.println("head video " + head_picture_url);
    }

    /**
     * Each RGB channel is scaled by 1.1, has brighten added, is truncated to int and is capped at
     * 255, while the alpha byte is kept. For 0xff17181a and 60: red 23 becomes 85.3, then 85;
     * green 24 becomes 86.4, then 86; blue 26 becomes 88.6, then 88; the result is 0xff555658.
     */
    private int brightenColor(int originColor, int brighten) {
        int r, g, b;
        r = (int) (((originColor & 0xff0000) >> 16) * 1.1 + brighten);
        g = (int) (((originColor & 0xff00) >> 8) * 1.1 + brighten);
        b = (int) (((originColor & 0xff)) * 1.1 + brighten);
        // Only the upper bound is clamped. Each channel is masked to 8 bits before scaling, so
        // with a non-negative brighten no channel drops below zero.
        if (r >= 255) {
            r = 255;
        }
        if (g >= 255) {
            g = 255;
        }
        if (b >= 255) {
            b = 255;
        }
        // The alpha byte comes unchanged from originColor, and the three clamped channels are
        // packed back into their byte positions.
        return (originColor & 0xff000000) | (r << 16) | (g << 8) | b;
    }
}
